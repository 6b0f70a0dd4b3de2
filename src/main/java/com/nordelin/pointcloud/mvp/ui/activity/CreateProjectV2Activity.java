/*
 * Lets the user create a project and then attach a floor-plan image to it, acting as the View for
 * a presenter supplied through Dagger. Typing a name and pressing done, or tapping the create
 * image, sends the trimmed name to the presenter. Its createProjectRet callback stores the Project
 * and reveals the remaining controls. The plan comes from a tab bar offering a blank image, a map
 * screenshot or an album photo; each non-blank source is picked in another activity and returned
 * through onActivityResult, which caches its path so reselecting the tab reuses it. Confirm hands
 * the chosen plan file to the presenter, and point-cloud files picked for import are passed on as
 * a preload list.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.di.component.DaggerCreateProjectV2Component;
import com.nordelin.pointcloud.di.module.CreateProjectV2Module;
import com.nordelin.pointcloud.greendao.entity.Project;
import com.nordelin.pointcloud.mvp.contract.CreateProjectV2Contract;
import com.nordelin.pointcloud.mvp.presenter.CreateProjectV2Presenter;
import com.nordelin.pointcloud.utils.DeviceStateManager;
import com.nordelin.pointcloud.utils.Util;
import com.nordelin.pointcloud.widget.PlanSourceTabBar;
import com.bumptech.glide.Glide;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wyt.searchbox.utils.KeyBoardUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 创建项目
 */
public class CreateProjectV2Activity extends BaseActivity<CreateProjectV2Presenter> implements CreateProjectV2Contract.View {
    /**
     * Request codes for startActivityForResult; each value is distinct so onActivityResult can
     * tell which picker answered.
     */
    private static final int REQUEST_CODE_GET_ALBUM_PHOTO = 3;
    private static final int REQUEST_CODE_GET_MAP_SCREENSHOT = 4;
    private static final int REQUEST_CODE_ADD_STANDING_FROM_FILE = 10;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_create)
    ImageView ivCreate;
    @BindView(R.id.ll_mode_scanner)
    LinearLayout llModeScanner;
    @BindView(R.id.tv_tips_scanner)
    TextView tvTipsScanner;
    @BindView(R.id.ll_mode_import)
    LinearLayout llModeImport;
    @BindView(R.id.tv_tips_import)
    TextView tvTipsImport;
    @BindView(R.id.tabBar)
    PlanSourceTabBar planSourceTabBar;
    @BindView(R.id.iv_plan)
    ImageView ivPlan;
    @BindView(R.id.et_project_name)
    EditText etProjectName;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Set only by createProjectRet; while it is null the confirm click does nothing.
     */
    private Project mProject;
    /**
     * Cached paths of the last map screenshot and album photo; null means that source has not been
     * picked yet, so its tab opens the picker instead of showing an image.
     */
    private String mapPlanPath;
    private String albumPlanPath;

    private ProgressDialog progressDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component and a module holding this view, then injects
        // this activity to fill mPresenter; initView calls the presenter, so it must already be
        // set by then.
        DaggerCreateProjectV2Component.builder()
                .appComponent(appComponent)
                .createProjectV2Module(new CreateProjectV2Module(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_create_project_v2;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // When BaseUrl.APP_STATUS holds anything other than 1, BaseUrl.changeNet runs before the
        // toolbar and views are set up.
        if (BaseUrl.APP_STATUS != 1) {
            BaseUrl.changeNet(this);
        }
        initToolBar();
        initView();
    }

    private void initToolBar() {
        setSupportActionBar(mToolbar);
        setTitle(R.string.creat_project);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void initView() {
        // Always starts on tab 0, the blank plan, regardless of what was picked before.
        planSourceTabBar.setSelected(0);
        planSourceTabBar.setOnTabClickListener(new PlanSourceTabBar.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                KLog.e("onTabClick:" + position);
                // Tab 0 is selected at once and clears the image. Tabs 1 and 2 are selected here
                // only when a path is cached. Otherwise they launch the picker, and the tab is
                // selected later in onActivityResult only if a path comes back, so a cancelled
                // pick leaves the previous tab selected.
                switch (position) {
                    case 0:
                        planSourceTabBar.setSelected(position);
                        ivPlan.setImageResource(R.drawable.blank_img);
                        break;
                    case 1:
                        if (mapPlanPath == null) {
                            startActivityForResult(new Intent(CreateProjectV2Activity.this, MapScreenShotActivity.class), REQUEST_CODE_GET_MAP_SCREENSHOT);
                        } else {
                            planSourceTabBar.setSelected(position);
                            Glide.with(CreateProjectV2Activity.this).load(mapPlanPath).into(ivPlan);
                        }
                        break;
                    case 2:
                        if (albumPlanPath == null) {
                            openPhotoSelector();
                        } else {
                            planSourceTabBar.setSelected(position);
                            Glide.with(CreateProjectV2Activity.this).load(albumPlanPath).into(ivPlan);
                        }
                        break;
                }
            }
        });

        etProjectName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 当actionId == XX_DONE时触发
                // 或者event.getKeyCode == ENTER 且 event.getAction == ACTION_DOWN时也触发
                // 注意，这是一定要判断event != null。因为在某些输入法上会返回null。
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode())
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    //处理事件
                    if (!Util.isInvalidClick()) {
                        createProject();
                    }
                    // Returning true marks the action as handled even when Util.isInvalidClick()
                    // blocked the create call.
                    return true;
                }
                // Other actions and key-up events are left to the default handling.
                return false;
            }
        });

        // Both requests start as soon as the views are ready, whether or not a project exists yet.
        mPresenter.getLocation();
        mPresenter.getCompanyWorkers();
    }

    @Override
    public void showLoading() {
        // Indeterminate and not cancelable, so the dialog stays until hideLoading dismisses it.
        progressDialog = ProgressDialog.show(this, "", "", true, false, null);
    }

    @Override
    public void hideLoading() {
        // Guards a hideLoading call that arrives before any showLoading.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Streams composed with this transformer are disposed by RxLifecycle at the lifecycle
        // event matching the one in which they were bound.
        return this.bindToLifecycle();
    }

    @Override
    public void createProjectRet(Project project) {
        // The Project is kept for the later confirm step, and the plan section and confirm button
        // become visible.
        mProject = project;
        llContent.setVisibility(View.VISIBLE);
        tvConfirm.setVisibility(View.VISIBLE);
        ivCreate.setSelected(true);
    }

    @OnClick({R.id.iv_create, R.id.ll_mode_scanner, R.id.tv_tips_scanner, R.id.iv_tips_scanner,
            R.id.ll_mode_import, R.id.tv_tips_import, R.id.iv_tips_import, R.id.iv_plan, R.id.tv_confirm})
    public void onClick(View v) {
        // Every click routed here is dropped when Util.isInvalidClick() returns true, before the
        // view id is checked.
        if (Util.isInvalidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_create:
                createProject();
                break;
            case R.id.tv_tips_scanner:
            case R.id.iv_tips_scanner:
                //上传扫描仪指南
                launchActivity(new Intent(this, WebViewActivity.class)
                        .putExtra(WebViewActivity.EXTRA_URL, "https://docs.example/doc/scanner-guide"));

                break;
            case R.id.ll_mode_scanner:
                // Three outcomes: a connected device selects the scanner mode. Otherwise the mode
                // stays unselected, with a message that depends on whether the Wi-Fi hotspot is
                // on. The two colours match those used for the selected and unselected states in
                // setSelectedData.
                if (DeviceStateManager.getInstance().isFaroConnected()) {
                    llModeScanner.setSelected(true);
                    tvTipsScanner.setText("扫描仪已连接");
                    tvTipsScanner.setTextColor(Color.parseColor("#34C759"));
                } else if (DeviceStateManager.getInstance().isWifiApEnabled()) {
                    llModeScanner.setSelected(false);
                    tvTipsScanner.setText("扫描仪未连接");
                    tvTipsScanner.setTextColor(Color.parseColor("#FF3B30"));
                } else {
                    llModeScanner.setSelected(false);
                    tvTipsScanner.setText("请先打开手机热点");
                    tvTipsScanner.setTextColor(Color.parseColor("#FF3B30"));
                }

                break;
            case R.id.tv_tips_import:
            case R.id.iv_tips_import:
                //上传文件点云指南
                launchActivity(new Intent(this, WebViewActivity.class)
                        .putExtra(WebViewActivity.EXTRA_URL, "https://docs.example/doc/import-guide"));
                break;
            case R.id.ll_mode_import:
                //离线数据
                startActivityForResult(new Intent(this, PointCloudFileSelectorActivity.class), REQUEST_CODE_ADD_STANDING_FROM_FILE);
                break;
            case R.id.iv_plan:
                // Tapping the plan image picks again for the current source, replacing any cached
                // path on success; on tab 0 it does nothing.
                switch (planSourceTabBar.getSelected()) {
                    case 1:
                        startActivityForResult(new Intent(this, MapScreenShotActivity.class), REQUEST_CODE_GET_MAP_SCREENSHOT);
                        break;
                    case 2:
                        openPhotoSelector();
                        break;
                }
                break;
            case R.id.tv_confirm:
                // Before a project is created nothing happens. On tab 0, or when the selected
                // source has no path, file stays null and the presenter receives null.
                if (mProject != null) {
                    File file = null;
                    switch (planSourceTabBar.getSelected()) {
                        case 1:
                            if (!TextUtils.isEmpty(mapPlanPath)) {
                                file = new File(mapPlanPath);
                            }
                            break;
                        case 2:
                            if (!TextUtils.isEmpty(albumPlanPath)) {
                                file = new File(albumPlanPath);
                            }
                            break;
                    }
                    mPresenter.savePlanToOSS(file);
                }
                break;
        }
    }

    private void createProject() {
        // Hides the keyboard first, then sends the name with surrounding whitespace removed; a
        // blank name reaches the presenter as an empty string, with no check here.
        KeyBoardUtils.closeKeyboard(this, etProjectName);
        mPresenter.createProject(etProjectName.getText().toString().trim());
    }

    private void openPhotoSelector() {
        // The permission request is tied to this activity, and errors from its stream are logged
        // with KLog.e. The picker allows a single image, returned under
        // REQUEST_CODE_GET_ALBUM_PHOTO.
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> Matisse.from(CreateProjectV2Activity.this)
                        .choose(MimeType.ofImage())
                        .theme(R.style.photo_dialog_style)
                        .countable(false)
                        .maxSelectable(1)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .imageEngine(new GlideEngine())
                        .forResult(REQUEST_CODE_GET_ALBUM_PHOTO), KLog::e);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch requires RESULT_OK, so a cancelled picker changes nothing. For photo and map
        // results, the tab switches and the image loads only when a non-empty path came back.
        if (requestCode == REQUEST_CODE_GET_ALBUM_PHOTO && resultCode == RESULT_OK && data != null) {
            List<String> photoPathList = Matisse.obtainPathResult(data);
            if (photoPathList != null && photoPathList.size() > 0) {
                planSourceTabBar.setSelected(2);
                // Only the first path is used, matching the single-image limit set in
                // openPhotoSelector.
                albumPlanPath = photoPathList.get(0);
                Glide.with(this).load(albumPlanPath).into(ivPlan);
            }
        } else if (requestCode == REQUEST_CODE_GET_MAP_SCREENSHOT && resultCode == RESULT_OK && data != null) {
            String filePath = data.getStringExtra(MapScreenShotActivity.RESULT_DATA_KEY);
            if (!TextUtils.isEmpty(filePath)) {
                planSourceTabBar.setSelected(1);
                mapPlanPath = filePath;
                Glide.with(this).load(mapPlanPath).into(ivPlan);
            }
        } else if (requestCode == REQUEST_CODE_ADD_STANDING_FROM_FILE && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> rets = data.getStringArrayListExtra(PointCloudFileSelectorActivity.RESULT_DATA_KEY);
                if (rets != null && rets.size() > 0) {
                    // A copy of the list is passed to the presenter, then the count is shown; for
                    // example, three files mark the import mode selected and format 3 into the tip
                    // text.
                    mPresenter.setPreloadFileList(new ArrayList<>(rets));
                    setSelectedData(rets.size());
                    return;
                }
            }
            setSelectedData(null);
        }
    }

    private void setSelectedData(Integer count) {
        // null means nothing selected. Any count switches the import mode to selected and is
        // formatted with Locale.CHINA.
        if (count == null) {
            llModeImport.setSelected(false);
            tvTipsImport.setTextColor(Color.parseColor("#FF3B30"));
            tvTipsImport.setText("未选中数据");
        } else {
            llModeImport.setSelected(true);
            tvTipsImport.setTextColor(Color.parseColor("#34C759"));
            tvTipsImport.setText(String.format(Locale.CHINA, "已选%d站数据", count));
        }
    }
}
