/*
 * Shows one project's floor-plan album in a single-page pager and switches the toolbar icon, the
 * floating menu and the selection icons between four menu modes. The project name, display name
 * and id come from the launching intent, and they drive the list loads and the album fragment.
 * List results come back through setList, which splits pictures by completion and feeds the album
 * part to the fragment. refreshType records which kind of reload is pending, so setList,
 * showLoading and delete calls all treat the result the same way. menuType is changed only through
 * ChangeMenu, and it decides whether back and the toolbar arrow leave the screen or just leave
 * selection mode.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.folderselector.FileChooserDialog;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.custom.CustomViewPager;
import com.nordelin.pointcloud.di.component.DaggerProjectComponent;
import com.nordelin.pointcloud.di.module.ProjectModule;
import com.nordelin.pointcloud.event.RefreshImgEvent;
import com.nordelin.pointcloud.event.RefreshPicDataEvent;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.listen.ProjectListener;
import com.nordelin.pointcloud.mvp.contract.ProjectContract;
import com.nordelin.pointcloud.mvp.presenter.ProjectPresenter;
import com.nordelin.pointcloud.mvp.ui.adapter.AtlasAdapter;
import com.nordelin.pointcloud.mvp.ui.fragment.AlbumFragment;
import com.nordelin.pointcloud.utils.WiFiUtil;
import com.github.clans.fab.FloatingActionMenu;
import com.jess.arms.base.AdapterViewPager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and also as the file chooser callback, which forwards chosen
 * files to the album fragment.
 */
public class ProjectActivity extends BaseActivity<ProjectPresenter> implements ProjectContract.View, SwipeRefreshLayout.OnRefreshListener, ProjectListener, FileChooserDialog.FileCallback {

    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fab_menu)
    FloatingActionMenu mFloatingActionMenu;
    @BindView(R.id.plan_img)
    ImageView planImg;
    @BindView(R.id.delete_img)
    ImageView deleteImg;
    /**
     * The only page of the pager, and most actions delegate to it, so initViewPager must create it
     * before any click or presenter callback arrives.
     */
    private AlbumFragment mAlbumFragment;
    private String projectName;
    private String name;
    private long projectId;
    /**
     * Picks the plain menu that selection returns to: 0 gives COMMON_ADD_MENU with the floating
     * menu, and any other value gives COMMON_MENU.
     */
    private int fragmentPosition;
    /**
     * The photo picker and DragActivity share this one request code, so onActivityResult tells
     * their replies apart by result code alone.
     */
    public static int OPEN_REQUEST = 10;
    public static final int DRAW_XY_OK = 20;
    public static final int MERGE_OK = 30;
    public static final int MERGE_LOCAL_OK = 35;
    /**
     * Hold the pictures from the last setList call, split by getIsComplete; both lists are cleared
     * on every call.
     */
    private List<FloorPlanPicture> mAlbumList = new ArrayList<>();
    private List<FloorPlanPicture> mMergeList = new ArrayList<>();
    /**
     * The pending reload kind: "all", "album" or "merge". It is set before each presenter request
     * and read when that request's result arrives.
     */
    private String refreshType = "all";
    /**
     * The screen starts in the plain mode with the floating add menu visible.
     */
    private String menuType = COMMON_ADD_MENU;
    public final static String ALBUM_MENU = "ALBUM_MENU";
    public final static String MERGE_MENU = "MERGE_MENU";
    public final static String COMMON_MENU = "COMMON_MENU";
    public final static String COMMON_ADD_MENU = "COMMON_ADD_MENU";
    /**
     * Created by the delete confirmation and closed in hideProgress; it stays null until a delete
     * is confirmed.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the project component with this activity as the view and fills mPresenter, which
        // initData relies on.
        DaggerProjectComponent
                .builder()
                .appComponent(appComponent)
                .projectModule(new ProjectModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_project;
    }

    /**
     * Overridden without calling super, so the framework's default saving of view and fragment
     * state is skipped.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Network setup is switched whenever APP_STATUS is not 1.
        if (BaseUrl.APP_STATUS != 1) {
            BaseUrl.changeNet(this);
        }
        // initToolBar reads projectName and projectId from the intent, so it has to run before the
        // list load and before the album fragment is created with those values.
        initToolBar();
        initData();
        initViewPager();
        initFab();
        // Mirrors onBackPressed: in a plain menu the arrow closes the screen, and in a selection
        // menu it only returns to the plain menu.
        mToolbar.setNavigationOnClickListener(v -> {
            if (menuType.equals(COMMON_MENU) || menuType.equals(COMMON_ADD_MENU)) {
                finish();
            } else if (fragmentPosition == 0) {
                ChangeMenu(COMMON_ADD_MENU);
            } else {
                ChangeMenu(COMMON_MENU);
            }
        });
        mPresenter.setContext(this);
    }

    /**
     * Runs on the main thread. A REFRESH event shows the album spinner and reloads everything from
     * the database; other event types are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(RefreshPicDataEvent event) {
        switch (event.type) {
            case RefreshPicDataEvent.REFRESH:
                mAlbumFragment.showLoading();
                refreshType = "all";
                mPresenter.getAllDbDatas(projectName, projectId);
                break;
        }
    }

    /**
     * Setting refreshType first makes setList and showLoading treat the reply as an album-only
     * refresh.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(RefreshImgEvent event) {
        refreshType = "album";
        mPresenter.getAblumPicData();
    }

    private void initData() {
        mPresenter.getList(projectName, projectId);
        mPresenter.getProjectWorkersColor(projectId);     // 获取项目中人物默认颜色
    }

    private void initToolBar() {
        setSupportActionBar(mToolbar);
        projectName = getIntent().getStringExtra("projectName");
        name = getIntent().getStringExtra("name");
        // Defaults to 0 when the intent carries no id.
        projectId = getIntent().getLongExtra("projectId", 0);
        setTitle(name);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

    }

    private void initFab() {
        mFloatingActionMenu.setClosedOnTouchOutside(true);
        mFloatingActionMenu.setIconAnimated(false);
        // Icon animation is turned off above, so this listener alone swaps the menu icon between
        // close and input image on each toggle.
        mFloatingActionMenu.setOnMenuToggleListener(opened -> mFloatingActionMenu.getMenuIconView().setImageResource(
                mFloatingActionMenu.isOpened() ? R.drawable.ic_close_white_24dp : R.drawable.ic_input_img));
    }

    @Override
    public void onBackPressed() {
        // Plain menus leave the screen; selection menus only drop back to the plain menu.
        if (menuType.equals(COMMON_MENU) || menuType.equals(COMMON_ADD_MENU)) {
            super.onBackPressed();
        } else if (fragmentPosition == 0) {
            ChangeMenu(COMMON_ADD_MENU);
            return;
        } else {
            ChangeMenu(COMMON_MENU);
            return;
        }
        // Reached only when a plain menu was showing, so back ends in finish().
        if (menuType.equals(COMMON_MENU) || menuType.equals(COMMON_ADD_MENU)) {
            finish();
        }
    }

    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Built from the values read from the intent, so initToolBar must have run first.
        mAlbumFragment = AlbumFragment.newInstance(projectName, projectId);
        fragments.add(mAlbumFragment);
        String[] titles = new String[] {getString(R.string.album)};
        AdapterViewPager pagerAdapter = new AdapterViewPager(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setOffscreenPageLimit(2);
    }


    @OnClick({R.id.fab_pic, R.id.fab_tango, R.id.fab_ply, R.id.fab_lad, R.id.plan_img, R.id.delete_img})
    public void onClick(View view) {
        // Reads the album fragment's current selection before the switch so the plan and delete
        // cases share it.
        List<FloorPlanPicture> mBitmaps = mAlbumFragment.getLongClicks();
        switch (view.getId()) {
            case R.id.fab_pic:       //拍照
                // Only one floor plan is allowed per project: if the album already holds any
                // picture, the camera is refused with a message.
                if (mAlbumFragment.getAlbumSize() > 0) {
                    showMessage("仅允许单张平面图");
                } else {
                    mAlbumFragment.intentPhoto();
                    mFloatingActionMenu.toggle(false);
                }
                break;
            case R.id.fab_tango:
                mAlbumFragment.intoRtabmap();
                mFloatingActionMenu.toggle(false);
                break;
            case R.id.fab_ply:      //  导入
                mAlbumFragment.showFileChooseDialog();
                mFloatingActionMenu.toggle(false);
                break;
            case R.id.fab_lad:      //  扫描
                // The user confirms first. A connect-WiFi message appears when the check result is
                // not 15, and the presenter is asked to start the scan in both cases.
                new AlertDialog.Builder(this).setMessage(getString(R.string.is_lidar_scan)).setPositiveButton(R.string.yes, (dialog, which) -> {
                    if (WiFiUtil.checkWifi(getApplicationContext()) != 15) {
                        showMessage(getString(R.string.connect_slam_wifi));
                    }
                    mPresenter.startLidarScan();
                }).setNegativeButton(R.string.no, null).setCancelable(false).show();
                mFloatingActionMenu.toggle(false);
                break;
            case R.id.plan_img:     //  合并平面图
                // Needs at least one selected picture. The selection goes to DragActivity as a
                // parcelable list under OPEN_REQUEST, and the menu leaves selection mode at once
                // without waiting for the result.
                if (mBitmaps.size() > 0) {
                    Intent intent = new Intent(this, DragActivity.class);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("projectId", projectId);
                    intent.putParcelableArrayListExtra("bitmaps", (ArrayList) mBitmaps);
                    startActivityForResult(intent, OPEN_REQUEST);
                    if (fragmentPosition == 0) {
                        ChangeMenu(COMMON_ADD_MENU);
                    } else {
                        ChangeMenu(COMMON_MENU);
                    }
                } else {
                    UiUtils.snackbarText("mBitmaps size = 0");
                }
                break;
            case R.id.delete_img:
                // Delete acts only in ALBUM_MENU; a press in MERGE_MENU does nothing.
                if (menuType.equals(ALBUM_MENU)) {
                    if (mBitmaps.size() > 0) {
                        new AlertDialog.Builder(this).setMessage(R.string.delete_dialog_message).setPositiveButton(R.string.yes, (dialog, which) -> {
                            mProgressDialog = ProgressDialog.show(this, "", getString(R.string.delete_ing), true, false);
                            refreshType = "album";
                            // Local pictures are removed by id only. Other pictures also add a
                            // path, so ids and filePaths stay index-aligned; for example,
                            // projectName "A" with save name "p.jpg" gives PROJECT_PATH +
                            // "A/album/p.jpg".
                            List<Long> ids = new ArrayList<>();
                            List<Long> localIds = new ArrayList<>();
                            List<String> filePaths = new ArrayList<>();
                            for (int i = 0; i < mBitmaps.size(); i++) {
                                if (mBitmaps.get(i).isLocal) {
                                    localIds.add(mBitmaps.get(i).getFloorPlanPictureId());
                                } else {
                                    ids.add(mBitmaps.get(i).getFloorPlanPictureId());
                                    filePaths.add(GetFileImg.PROJECT_PATH + projectName + "/album/" + mBitmaps.get(i).getSaveFileName()); // 服务器上
                                }
                            }
                            // The presenter gets the refreshType "album", and hideProgress is what
                            // closes the dialog opened above.
                            mPresenter.deletePlanPic(ids, localIds, filePaths, refreshType);
                        }).setNegativeButton(R.string.no, null).show();
                    } else {
                        UiUtils.snackbarText("mBitmaps size = 0");
                    }
                } else if (menuType.equals(MERGE_MENU)) {
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        KLog.e("onActivityResult  requestCode；" + requestCode + "  resultCode:" + resultCode);
        // For RESULT_OK only the first returned path is used, so the picker result must hold at
        // least one path.
        if (requestCode == OPEN_REQUEST && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            mAlbumFragment.onFileSelection(null, new File(paths.get(0)));
        } else if (requestCode == OPEN_REQUEST && resultCode == DRAW_XY_OK) {
            refreshType = "album";
            mPresenter.getAblumPicData();
        } else if (requestCode == OPEN_REQUEST && resultCode == MERGE_OK) {
            refreshType = "all";
            mPresenter.getList(projectName, projectId);
        } else if (requestCode == OPEN_REQUEST && resultCode == MERGE_LOCAL_OK) {
            KLog.e("resultCode == MERGE_LOCAL_OK");
        }
    }

    @Override
    public void showLoading() {
        // The spinner shows only when the device is not on the special WiFi and only for album
        // reloads; "all" and "merge" requests show none here.
        if (!WifiUtils.isSpecialWifi(getApplicationContext())) {
            if (refreshType.equals("album")) {
                mAlbumFragment.showLoading();
            } else if (refreshType.equals("merge")) {
            }
        }
    }

    @Override
    public void hideLoading() {
        // Always hides the album spinner, whatever refreshType was.
        mAlbumFragment.hideLoading();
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
    public void bottomShow(boolean isShow) {
    }

    @Override
    public void albumMenu(boolean isShow) {
    }


    @Override
    public void setList(List<FloorPlanPicture> list) {
        // Gets a fresh full list: incomplete pictures go to the album list and completed ones to
        // the merge list. The album is refreshed for any type except "merge". The menu always
        // falls back to a plain mode, which also clears any selection.
        mAlbumList.clear();
        mMergeList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getIsComplete()) {  //新添加的，未合并前
                mAlbumList.add(list.get(i));
            } else {
                mMergeList.add(list.get(i));
            }
        }
        if (refreshType.equals("album")) {
            mAlbumFragment.setAlbumList(mAlbumList);
        } else if (refreshType.equals("merge")) {
        } else {
            mAlbumFragment.setAlbumList(mAlbumList);
        }
        if (fragmentPosition == 0) {
            ChangeMenu(COMMON_ADD_MENU);
        } else {
            ChangeMenu(COMMON_MENU);
        }
    }

    @Override
    public void showFileChooseDialog() {
        // Lists only .ply files, starting at PROJECT_PATH; the chosen file comes back through
        // onFileSelection below.
        new FileChooserDialog.Builder(this)
                .initialPath(GetFileImg.PROJECT_PATH)  // changes initial path, defaults to external storage directory
                .mimeType("*/*") // Optional MIME type filter
                .extensionsFilter(".ply") // Optional extension filter, will override mimeType()
                .tag("optional-identifier")
                .show(this);
    }

    @Override
    public void showDialog(String msg) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void hideProgress() {
        // Does nothing when no delete dialog exists or when it is already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Ties the presenter's Rx streams to this activity's lifecycle so they end at the matching
        // lifecycle event.
        return bindToLifecycle();
    }

    @Override
    public void deleteLocalSuccess(String type, boolean changeMenu) {
        // Album deletions refresh the fragment from local data, and changeMenu decides whether
        // selection mode also closes.
        if (type.equals("album")) {
            mAlbumFragment.refreshLocal();
        }
        KLog.e("changeMenu:" + changeMenu);
        if (changeMenu) {
            if (fragmentPosition == 0) {
                ChangeMenu(COMMON_ADD_MENU);
            } else {
                ChangeMenu(COMMON_MENU);
            }
        }
    }

    @Override
    public void intentPhoto() {

    }

    @Override
    public void getFlsSuccess(File file) {
        // A file fetched by the presenter goes to the fragment the same way as a file picked in
        // the chooser, but without a dialog.
        mAlbumFragment.onFileSelection(null, file);
    }


    @Override
    public void onFileSelection(@NonNull FileChooserDialog dialog, @NonNull File file) {
        mAlbumFragment.onFileSelection(dialog, file);
    }

    @Override
    public void onFileChooserDismissed(@NonNull FileChooserDialog dialog) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void setAdapter(AtlasAdapter mAdapter) {

    }

    @Override
    public void FragmentRefresh(String type) {
        // The type is stored before loading so setList, called with the result, knows which list
        // to push. Every type except "merge" shows the album spinner.
        refreshType = type;
        if (refreshType.equals("merge")) {
        } else if (refreshType.equals("album")) {
            mAlbumFragment.showLoading();
        } else {
            mAlbumFragment.showLoading();
        }
        mPresenter.getList(projectName, projectId);
    }

    @Override
    public void ChangeMenu(String type) {
        // menuType is assigned first because hideImgs reads it. Selection modes lock pager swiping
        // and show a close icon, while plain modes restore the back arrow, clear the fragment's
        // check views and unlock swiping.
        menuType = type;
        if (type.equals(ALBUM_MENU) || type.equals(MERGE_MENU)) {
            mToolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);
            mViewPager.setTouchEnabled(false);
        } else {
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            mAlbumFragment.hideCheckView();
            mViewPager.setTouchEnabled(true);
        }
        hideImgs();
    }

    private void hideImgs() {
        // MERGE_MENU leaves planImg as it was, so moving from ALBUM_MENU to MERGE_MENU keeps it
        // visible. COMMON_MENU hides all three controls.
        if (menuType.equals(ALBUM_MENU)) {
            deleteImg.setVisibility(View.VISIBLE);
            planImg.setVisibility(View.VISIBLE);
            mFloatingActionMenu.setVisibility(View.GONE);
        } else if (menuType.equals(MERGE_MENU)) {
            deleteImg.setVisibility(View.VISIBLE);
            mFloatingActionMenu.setVisibility(View.GONE);
        } else if (menuType.equals(COMMON_ADD_MENU)) {
            deleteImg.setVisibility(View.GONE);
            planImg.setVisibility(View.GONE);
            mFloatingActionMenu.setVisibility(View.VISIBLE);
        } else {
            deleteImg.setVisibility(View.GONE);
            planImg.setVisibility(View.GONE);
            mFloatingActionMenu.setVisibility(View.GONE);
        }
    }
}
