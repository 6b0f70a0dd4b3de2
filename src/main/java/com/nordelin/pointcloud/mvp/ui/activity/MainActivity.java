/*
 * Runs the main project list screen. The Dagger component built in setupActivityComponent injects
 * the presenter, and nearly every other method hands work to it: loading pages, filtering,
 * searching, item taps, deletes and update checks. The presenter then calls back through the view
 * methods here, such as setAdapter, setLoadMore and the onLoadMore callbacks. initData starts
 * three background services and binds five more, registers a network receiver and a WeChat refresh
 * receiver. onDestroy stops, unbinds and unregisters all of them. The shared flags are searchEd
 * and the presenter's check mode, which toggle the header, the search icon and the add button
 * between normal, search and multi-select delete states.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.broadcast.NetStateChangeReceiver;
import com.nordelin.pointcloud.di.component.DaggerMainComponent;
import com.nordelin.pointcloud.di.module.MainModule;
import com.nordelin.pointcloud.event.DownApkEvent;
import com.nordelin.pointcloud.mvp.contract.MainContract;
import com.nordelin.pointcloud.mvp.presenter.MainPresenter;
import com.nordelin.pointcloud.retrofit.response.PhotographicEquipmentBean;
import com.nordelin.pointcloud.retrofit.response.UpdateInfoBean;
import com.nordelin.pointcloud.service.AutoUpPictureService;
import com.nordelin.pointcloud.service.AutoUploadService;
import com.nordelin.pointcloud.service.DataUploadService;
import com.nordelin.pointcloud.service.DownLoadCameraService;
import com.nordelin.pointcloud.service.DownLoadFaroService;
import com.nordelin.pointcloud.service.DownloadFlsService;
import com.nordelin.pointcloud.service.StandPostService;
import com.nordelin.pointcloud.service.WinServerService;
import com.nordelin.pointcloud.utils.AppUpdateUtils;
import com.nordelin.pointcloud.utils.DensityUtil;
import com.nordelin.pointcloud.utils.DeviceUtils;
import com.nordelin.pointcloud.utils.KeyboardUtils;
import com.nordelin.pointcloud.utils.ToolUtils;
import com.nordelin.pointcloud.utils.Util;
import com.nordelin.pointcloud.widget.ScrollAwareFABBehavior;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SpaceItemDecoration;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.socks.library.LogcatHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wyt.searchbox.SearchFragment;
import com.wyt.searchbox.custom.IOnSearchClickListener;
import com.wyt.searchbox.utils.KeyBoardUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 个人主页
 */
public class MainActivity extends BaseActivity<MainPresenter>
        implements MainContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        SwipeMenuRecyclerView.LoadMoreListener, IOnSearchClickListener {
    /**
     * Request code for the project creation screen; when it returns CREATE_OK, onActivityResult
     * reloads the list from page 0.
     */
    public static final int MAIN_REQUEST = 10;
    public static final int CREATE_OK = 30;
    /**
     * Request code for the device binding screen; on RESULT_OK the device label is rebuilt from
     * the name saved in DeviceUtils.
     */
    private static final int REQUEST_CODE_BINGING_FARO = 34;
    /**
     * When a result comes back with this request code, onActivityResult re-runs the presenter's
     * checkOreo whatever the result code is.
     */
    public static final int GET_UNKNOWN_APP_SOURCES = 35;
    /**
     * SETTING is the request code for the settings screen; only a SETTING_CHANGE result makes the
     * activity recreate itself.
     */
    public static final int SETTING = 40;
    public static final int SETTING_CHANGE = 41;
    /**
     * Passed both to the WeChat API factory and to every registerApp call, at startup and again in
     * mWxReceiver.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.add_fab)
    FloatingActionButton addFab;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_text_clear)
    TextView tvTextClear;
    @BindView(R.id.search_text)
    TextView tvSearch;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.user_name_text)
    TextView userNameText;
    @BindView(R.id.tv_all_project)
    TextView tvAllProject;
    /**
     * Rebuilt on each tap of the project filter label; onClick dismisses it first, so choosing an
     * option also closes it.
     */
    PopupWindow popWindow;
    /**
     * Built once in initMorePopup during initData, so the more button works only after initData
     * has run.
     */
    private PopupWindow pwMore;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    /**
     * True while a non-empty keyword search is active; it decides whether a tap on search_img
     * cancels the search or opens the search dialog.
     */
    private boolean searchEd;
    /**
     * Content root found in onContentChanged; dispatchTouchEvent moves focus here to pull it away
     * from an EditText.
     */
    private View layout;
    /**
     * Null until regToWx runs; the WeChat receiver checks for null before re-registering.
     */
    private IWXAPI api;

    /**
     * Builds the component from the app component and a MainModule bound to this view, then
     * injects this activity's fields, including mPresenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMainComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.app_bar_main;
    }

    /**
     * The search fragment and the more popup are created before the first load, because the clicks
     * that use them would otherwise hit null fields.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // BaseUrl.changeNet runs only when BaseUrl.APP_STATUS is anything other than 1.
        if (BaseUrl.APP_STATUS != 1)
            BaseUrl.changeNet(this);
        setSupportActionBar(mToolbar);
        searchFragment = SearchFragment.newInstance();
        searchFragment.setOnSearchClickListener(this);

        setTitle("");
        initMorePopup();

        // The first load uses the ALL filter, which matches the default filter label.
        mPresenter.getProjectList(MainPresenter.ALL);
        mPresenter.setActivity(this);

        mPresenter.checkNotify();//检查通知

        mPresenter.getMyPhotographicEquipment();//获取照片设备

        //检查应用更新
        mPresenter.getUpdateInfo();

        // Five of these services are only bound, not started; the three below are only started.
        // onDestroy reverses both sets.
        Intent dataUploadIntent = new Intent(this, DataUploadService.class);
        Intent downFlsIntent = new Intent(this, DownloadFlsService.class);
        Intent standPostIntent = new Intent(this, StandPostService.class);
        Intent autoUploadIntent = new Intent(this, AutoUploadService.class);
        Intent autoUpPictureIntent = new Intent(this, AutoUpPictureService.class);

        startService(new Intent(this, DownLoadFaroService.class));//启动服务
        startService(new Intent(this, DownLoadCameraService.class));
        startService(new Intent(this, WinServerService.class));

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        // BIND_AUTO_CREATE creates a bound service if it is not running and keeps it alive while
        // the binding lasts; BIND_IMPORTANT gives the service the client's priority.
        int flags = Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT;

        //注册网络状态监听
        NetStateChangeReceiver.registerReceiver(this);

        // Each connection only logs, so the binding is used to keep the service alive, not to call
        // into it.
        bindService(dataUploadIntent, dataUploadServiceConnection, flags);
        bindService(standPostIntent, standPostServiceConnection, flags);
        bindService(downFlsIntent, downloadFlsServiceConnection, flags);
        bindService(autoUploadIntent, autoUploadServiceConnection, flags);
        bindService(autoUpPictureIntent, autoUpPicServiceConnection, flags);

        regToWx();
    }


    /**
     * Creates the WeChat API with signature checking turned on and registers the app id. It also
     * listens for the WeChat refresh broadcast so the id can be registered again; onDestroy
     * unregisters that receiver.
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        // 将应用的appId注册到微信
        api.registerApp(WX_APP_ID);

        //建议动态监听微信启动广播进行注册到微信
        registerReceiver(mWxReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Skips the pull-to-refresh spinner when WifiUtils reports the special Wi-Fi; hideLoading
     * still clears it either way.
     */
    @Override
    public void showLoading() {
        if (!WifiUtils.isSpecialWifi(getApplicationContext()))
            mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Ends every kind of loading at once: the refresh spinner, the load-more footer, and the
     * progress dialog if one was ever created.
     */
    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
        mRecyclerView.loadMoreFinish(false, true);
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Fails fast on a null message, then shows the text in a snackbar.
     */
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

    /**
     * In check mode, back only leaves that mode. Otherwise the task moves to the background
     * instead of finishing, so onDestroy and its service teardown do not run.
     */
    @Override
    public void onBackPressed() {
        if (mPresenter.getCheckMode())
            restoreMain();
        else
            moveTaskToBack(true);
    }

    /**
     * Handles the views bound by ButterKnife as well as the three filter options, which
     * initPopWindow wires to this listener. The clicked TextView's label is captured first, so a
     * filter option can copy its own text into tvAllProject.
     */
    @SuppressWarnings({"RedundantCast", "ConstantConditions"})
    @Override
    @OnClick({R.id.iv_more, R.id.tv_all_project, R.id.seetting_img, R.id.search_img, R.id.tv_device,
            R.id.search_text, R.id.add_fab})
    public void onClick(View v) {
        CharSequence text = "";
        if (v instanceof TextView)
            text = ((TextView) v).getText();

        if (popWindow != null && popWindow.isShowing())
            popWindow.dismiss();

        switch (v.getId()) {
            case R.id.iv_more:           //右上角更多选项
                // Drops the more menu below the toolbar, aligned to its end edge.
                pwMore.showAsDropDown(mToolbar, 0, 0, Gravity.END);
                break;
            case R.id.tv_device://跳转绑定设备界面
                startActivityForResult(new Intent(this, BindingFaroActivity.class), REQUEST_CODE_BINGING_FARO);
                break;
            case R.id.tv_all_project://选择全部/我的/分享了的项目
                initPopWindow(v);
                break;
            // Each filter option sets the label and reloads with ALL, MY or PUBLIC.
            case R.id.tv_option_all:
                tvAllProject.setText(text);
                mPresenter.getProjectList(MainPresenter.ALL);
                break;
            case R.id.tv_option_my:
                tvAllProject.setText(text);
                mPresenter.getProjectList(MainPresenter.MY);
                break;
            case R.id.tv_option_public:
                tvAllProject.setText(text);
                mPresenter.getProjectList(MainPresenter.PUBLIC);
                break;
            case R.id.seetting_img:
                startActivityForResult(new Intent(this, SettingsActivity.class), SETTING);
                break;
            case R.id.search_img:
                // search_img has three roles. During a search it cancels the search and asks the
                // presenter for the unfiltered list with an empty keyword. In check mode it leaves
                // that mode. Otherwise it opens the search dialog.
                if (searchEd) {
                    resetSearch();
                    mPresenter.search("");
                } else if (mPresenter.getCheckMode())
                    restoreMain();
                else
                    searchFragment.show(getSupportFragmentManager(), "SearchFragment");
                break;
            case R.id.search_text:
                searchFragment.show(getSupportFragmentManager(), "SearchFragment");
                break;
            // In check mode the add button becomes the delete-selected button. Otherwise it opens
            // the creation screen with type "create", and the result comes back under
            // MAIN_REQUEST.
            case R.id.add_fab://添加按钮
                if (mPresenter.getCheckMode())
                    showConfirmDialog();
                else {
                    Intent intent = new Intent(this, CreateProjectV2Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "create");
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, MAIN_REQUEST);
                }
                break;
        }
    }

    //点击删除项目-弹框确认
    private void showConfirmDialog() {
        // The dialog appears only when the presenter's isDelete is true, and its message includes
        // the selected count. On confirm, a worker thread turns off the special Wi-Fi and waits
        // 1.5 s. Then deleteSelectedProjects runs on the main thread. bindToLifecycle drops the
        // result if the activity ends first.
        if (mPresenter.isDelete())
            new AlertDialog.Builder(this).setTitle(R.string.tip).setMessage(getString(R.string.is_sure_delete_prohect, String.valueOf(mPresenter.getCheckNum())))
                    .setPositiveButton(R.string.define, (dialog, which) -> {
                        showDialog(getString(R.string.check_net));
                        Flowable.fromCallable(() -> {
                            if (WifiUtils.isSpecialWifi(getApplicationContext())) {
                                WifiUtils.toggleWiFi(getApplicationContext(), false);
                                SystemClock.sleep(1500);
                            }
                            // Flowable.fromCallable may not emit null, so an empty string is
                            // returned only to signal completion.
                            return "";
                        }).subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindToLifecycle())
                                .subscribe(s -> mPresenter.deleteSelectedProjects());
                    }).setNegativeButton(R.string.cancel, null).show();
    }

    //主页面右上角 更多 弹窗样式
    private void initMorePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_main_more, null, false);
        // The width is 240 dp converted to pixels; the focusable flag lets the popup take focus
        // while it is shown.
        pwMore = new PopupWindow(contentView, DensityUtil.dip2px(this, 240), ViewGroup.LayoutParams.WRAP_CONTENT,
                true);

        TextView tvIncome = contentView.findViewById(R.id.tv_income);
        TextView tvAssignedOrders = contentView.findViewById(R.id.tv_assigned_orders);
        TextView tvFeedback = contentView.findViewById(R.id.tv_feedback);
        TextView tvLogout = contentView.findViewById(R.id.tv_logout);

        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when Util.isInvalidClick reports true, so the popup stays open and
                // nothing starts.
                if (Util.isInvalidClick())
                    return;
                pwMore.dismiss();
                switch (v.getId()) {
                    case R.id.tv_income:
                        startActivity(new Intent(MainActivity.this, IncomesActivity.class));
                        break;
                    case R.id.tv_assigned_orders:
                        startActivity(new Intent(MainActivity.this, AssignedOrdersActivity.class));
                        break;
                    case R.id.tv_feedback:
                        startActivity(new Intent(MainActivity.this, FeedbackActivity.class));
                        break;
                    // Logout opens the login screen and finishes this one, which runs onDestroy
                    // and its teardown.
                    case R.id.tv_logout:
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        killMyself();//消除自身,finish()
                        break;
                }
            }
        };

        tvIncome.setOnClickListener(l);
        tvAssignedOrders.setOnClickListener(l);
        tvFeedback.setOnClickListener(l);
        tvLogout.setOnClickListener(l);
    }

    /**
     * Ignores a null reply or one without an apk URL. The dialog shows only when the server's
     * version code is strictly higher than the installed one. For example, 12 against 11 shows it,
     * and 11 against 11 does not.
     */
    @Override
    public void getUpdateInfoRet(UpdateInfoBean data) {
        if (null != data) {
            //是否是正确的apk
            if (data.getApkUrl() == null) {
                return;
            }
            //校验版本号
            if (data.getVersionCode() > ToolUtils.getVersionCode(getApplicationContext())) {
                AppUpdateUtils.getInstance().showUpdateDialog(this, data.getVersionName(), data.getApkUrl());
            }
        }
    }

    /**
     * AppUpdateUtils sees every result first, then the request code picks one branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUpdateUtils.getInstance().onActivityResult(requestCode, resultCode, data);
        //刷新项目列表
        if (requestCode == MAIN_REQUEST && resultCode == CREATE_OK) {
            // The same page reset and reload that pull-to-refresh performs, so a newly created
            // project appears.
            mPresenter.setPage(0);
            mPresenter.getProjectList(true);
        } else if (requestCode == GET_UNKNOWN_APP_SOURCES) {
            mPresenter.checkOreo();
        } else if (requestCode == SETTING && resultCode == SETTING_CHANGE) {
            recreate();
        }else if (requestCode == REQUEST_CODE_BINGING_FARO && resultCode == Activity.RESULT_OK) {
            String equipmentName = DeviceUtils.getInstance().getEquipmentName();
            // A null name clears the label instead of formatting the text "null" into it.
            tvDevice.setText(equipmentName == null ? null : String.format(Locale.CHINA, "您的法如设备号：%s", equipmentName));
        }
    }

    //全部/我的/分享了的项目 弹窗样式
    private void initPopWindow(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_popup_project_option, null, false);
        TextView tvOptionAll = view.findViewById(R.id.tv_option_all);
        TextView tvOptionMy = view.findViewById(R.id.tv_option_my);
        TextView tvOptionPublic = view.findViewById(R.id.tv_option_public);
        tvOptionAll.setOnClickListener(this);
        tvOptionMy.setOnClickListener(this);
        tvOptionPublic.setOnClickListener(this);

        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // A fully transparent background; on older platform versions a PopupWindow needs a
        // background to dismiss on an outside touch.
        popWindow.setBackgroundDrawable(new ColorDrawable(0));

        popWindow.showAsDropDown(v, 0, 0);
    }

    /**
     * The presenter delivers its adapter here. Recycler and search setup happen at this point, so
     * each call adds another item decoration and another text watcher.
     */
    @Override
    public void setAdapter(@NonNull DefaultAdapter adapter) {
        initRecyclerView();
        mRecyclerView.setAdapter(adapter);
        initSearch();
    }

    /**
     * Any new page result also leaves check mode and resets the search header. resetSearch does
     * not clear the search label text.
     */
    @Override
    public void setLoadMore(boolean canLoadMore) {
        mRecyclerView.setAutoLoadMore(canLoadMore);
        if (mPresenter.getCheckMode())
            restoreMain();
        if (searchEd)
            resetSearch();
    }

    @Override
    public void setSelectNums(String str) {
    }

    private ProgressDialog progressDialog;

    /**
     * Reuses a single ProgressDialog. The first call creates it as indeterminate and not
     * cancelable. Later calls change the message and show it again if it was dismissed.
     */
    @Override
    public void showDialog(String str) {
        if (progressDialog == null)
            progressDialog = ProgressDialog.show(this, "", str, true, false, null);
        else if (progressDialog.isShowing())
            progressDialog.setMessage(str);
        else if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(str);
            progressDialog.show();
        }
    }

    @Override
    public void batchGone() {
        restoreMain();
    }

    /**
     * Lets the presenter bind its streams to this activity's lifecycle.
     */
    @Override
    public <T> LifecycleTransformer<T> life() {
        return bindToLifecycle();
    }

    /**
     * Only the user name is shown; companyName is not used.
     */
    @Override
    public void showMyInfo(String userName, String companyName) {
        userNameText.setText(userName);
    }

    /**
     * A null reply means no device is bound, and the saved MAC, the name and the label are left
     * unchanged.
     */
    @Override
    public void getMyPhotographicEquipmentRet(PhotographicEquipmentBean data) {
        if (data != null) {//防止设备没有绑定
            DeviceUtils.getInstance().saveFaroMac(data.spareEquipmentMac);
            DeviceUtils.getInstance().saveEquipmentName(data.equipmentName);
            tvDevice.setText(String.format(Locale.CHINA, "您的法如设备号：%s", data.equipmentName));
        }
    }

    /**
     * Check mode is set to false before it is read back. So the else branch runs whenever the
     * presenter returns the value it was just given. That branch restores the add icon, turns
     * ScrollAwareFABBehavior.offDrag off, and if the search label still has text, clears the
     * search through OnSearchClick("").
     */
    private void restoreMain() {
        mPresenter.setCheckMode(false);
        searchImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.search_img));
        if (mPresenter.getCheckMode()) {
            tvAllProject.setVisibility(View.GONE);
            mSwipeRefreshLayout.setEnabled(false);
        } else {
            addFab.setImageResource(R.drawable.ic_add_icon);
            ScrollAwareFABBehavior.offDrag = false;
            if (!tvSearch.getText().toString().isEmpty())
                OnSearchClick("");
        }
    }

    private void initRecyclerView() {
        // Three colors cycle in the refresh spinner; the activity itself handles refresh through
        // onRefresh.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(1, 6, false));
        mRecyclerView.setLoadMoreListener(this);
        // Auto load-more starts off; the lambda below turns it back on when a page is requested.
        mRecyclerView.setAutoLoadMore(false);
        // Re-enables auto load-more and asks the presenter for the next page without a reset.
        mRecyclerView.setLoadMoreListener(() -> {
            mRecyclerView.setAutoLoadMore(true);
            mPresenter.getProjectList(false);
        });
        // A row tap passes only its position to the presenter.
        mRecyclerView.setSwipeItemClickListener((itemView, position) -> mPresenter.onItemClick(position));

        //设置删除图标
        mRecyclerView.setSwipeMenuCreator((SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                    .setImage(R.drawable.delete_black)
                    .setBackground(R.drawable.main_item_click)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        });
        mRecyclerView.setSwipeMenuItemClickListener(menuBridge -> {
            // Closes the swiped row before the delete, so it does not stay open while the list
            // changes.
            menuBridge.closeMenu();                                  //关闭要删除的item
            int adapterPosition = menuBridge.getAdapterPosition();
            mPresenter.deleteProject(adapterPosition);
        });
    }


    /**
     * Marks the footer finished with more data still expected.
     */
    @Override
    public void onLoadMoreComplete() {
        mRecyclerView.loadMoreFinish(false, true);
    }

    /**
     * Shows the footer's error state with code 0 and the text "error".
     */
    @Override
    public void onLoadMoreError() {
        mRecyclerView.loadMoreError(0, "error");
    }


    /**
     * Finishes the footer with the first flag set to true, stops auto load-more and clears the
     * search label text.
     */
    @Override
    public void onLoadMoreEnd() {
        mRecyclerView.loadMoreFinish(true, true);
        mRecyclerView.setAutoLoadMore(false);
        tvSearch.setText("");
    }

    /**
     * A pull-to-refresh resets to page 0 and reloads. Auto load-more stays off until the load-more
     * listener turns it on again.
     */
    @Override
    public void onRefresh() {
        mPresenter.setPage(0);
        mPresenter.getProjectList(true);
        mRecyclerView.setAutoLoadMore(false);
    }


    /**
     * This exact instance must be passed to unbindService in onDestroy; each connection here only
     * logs.
     */
    private ServiceConnection dataUploadServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(TAG, "onServiceConnected: " + name);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(TAG, "onServiceDisconnected: " + name);
        }
    };
    private ServiceConnection downloadFlsServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(TAG, "onServiceConnected: " + name);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(TAG, "onServiceDisconnected: " + name);
        }
    };
    private ServiceConnection standPostServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(TAG, "onServiceConnected: " + name);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(TAG, "onServiceDisconnected: " + name);
        }
    };
    private ServiceConnection autoUploadServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(TAG, "onServiceConnected: " + name);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(TAG, "onServiceDisconnected: " + name);
        }
    };
    private ServiceConnection autoUpPicServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(TAG, "onServiceConnected: " + name);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(TAG, "onServiceDisconnected: " + name);
        }
    };

    /**
     * Releases the list's view holders, stops seven services, and unbinds the five connections
     * made in initData. It also unregisters the network and WeChat receivers, then calls super
     * last.
     */
    @Override
    protected void onDestroy() {
        DefaultAdapter.releaseAllHolder(mRecyclerView);
        stopService(new Intent(this, DownloadFlsService.class));
        stopService(new Intent(this, StandPostService.class));
        stopService(new Intent(this, AutoUploadService.class));
        stopService(new Intent(this, DownLoadFaroService.class));
        stopService(new Intent(this, DownLoadCameraService.class));
        stopService(new Intent(this, WinServerService.class));
        stopService(new Intent(this, AutoUpPictureService.class));
        NetStateChangeReceiver.unregisterReceiver(this);
        unbindService(dataUploadServiceConnection);
        unbindService(standPostServiceConnection);
        unbindService(downloadFlsServiceConnection);
        unbindService(autoUploadServiceConnection);
        unbindService(autoUpPicServiceConnection);
        //注销
        unregisterReceiver(mWxReceiver);
        super.onDestroy();
    }

    /**
     * The LoadMoreListener callback; it requests the next page without a reset.
     */
    @Override
    public void onLoadMore() {
        mPresenter.getProjectList(false);
    }

    /**
     * Called by the search dialog and by restoreMain with an empty keyword. An empty keyword
     * restores the normal header. Any other keyword hides the user and device labels, shows the
     * keyword and turns the icon into cancel. Both paths pass the keyword to the presenter.
     */
    @Override
    public void OnSearchClick(String keyword) {
        if (keyword.isEmpty())
            resetSearch();
        else {
            searchEd = true;
            userNameText.setVisibility(View.GONE);
            tvDevice.setVisibility(View.GONE);
            tvSearch.setVisibility(View.VISIBLE);
            searchImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.cancel_img));
        }
        tvSearch.setText(keyword);
        mPresenter.search(keyword);
    }

    /**
     * Only restores the header views and the flag; it neither clears the search label nor asks the
     * presenter to search.
     */
    private void resetSearch() {
        searchEd = false;
        userNameText.setVisibility(View.VISIBLE);
        tvDevice.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.GONE);
        searchImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.search_img));
    }

    //更新安装apk
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(DownApkEvent downApkEvent) {
        mPresenter.toIntentServiceUpdate();
    }

    //输出日志
    @Override
    protected void onResume() {
        super.onResume();
        LogcatHelper.getInstance(this).start();
    }

    private SearchFragment searchFragment;

    /**
     * Clearing the box fires afterTextChanged, which searches with an empty string and so restores
     * the full list.
     */
    private void initSearch() {
        tvTextClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                tvTextClear.setVisibility(View.GONE);
                KeyBoardUtils.closeKeyboard(MainActivity.this, etSearch);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Searches live on every edit with the trimmed text. For example, typing two spaces
            // trims to "", hides the clear button and searches with an empty keyword.
            @Override
            public void afterTextChanged(Editable editable) {
                String tmp = etSearch.getText().toString().trim();
                if (tmp.length() > 0) {
                    tvTextClear.setVisibility(View.VISIBLE);
                } else {
                    tvTextClear.setVisibility(View.GONE);
                }
                doSearch(tmp);
            }
        });


        // Only the IME search action is consumed. A blank query shows a prompt; otherwise the
        // keyboard closes and the search runs. Any other action returns false for default
        // handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean flag = false;
                if (i == EditorInfo.IME_ACTION_SEARCH) {

                    String search = etSearch.getText().toString().trim();
                    if (search.isEmpty()) {
                        showMessage("请输入搜索内容");
                    } else {
                        KeyBoardUtils.closeKeyboard(MainActivity.this, etSearch);
                        doSearch(search);
                    }
                    flag = true;
                }
                return flag;
            }
        });
    }

    private void doSearch(String keywords) {

        mPresenter.search(keywords);
    }


    /**
     * Runs once the content view is set. It makes the root focusable so it can take focus from an
     * EditText; when the root gains focus, a visible soft keyboard is hidden.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        layout = findViewById(android.R.id.content);
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);

        layout.requestFocus();
        layout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (KeyboardUtils.isSoftInputVisible(MainActivity.this)) {
                        KeyboardUtils.hideSoftInput(MainActivity.this);
                    }
                }
            }
        });
    }

    /**
     * 点击EditText之外时让根布局获取焦点
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (isOutOfEditText(getCurrentFocus(), ev)) {
            layout.requestFocus();
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * EditText竟然没有失去焦点,只好手动写方法了.
     * 判断是否点击在了EditText控件之外
     */
    private boolean isOutOfEditText(View v, MotionEvent event) {

        boolean ret = false;
        if (v instanceof EditText) {
            //EditText控件的的坐标
            int[] locationEdit = {0, 0};
            //获取控件在窗口中的坐标.
            v.getLocationInWindow(locationEdit);
            //区域坐标
            int left = locationEdit[0];
            int right = left + v.getWidth();
            int top = locationEdit[1];
            int bottom = top + v.getHeight();

            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 保留点击EditText的事件
                ret = false;
            } else {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Registered in regToWx and unregistered in onDestroy; each refresh broadcast registers the
     * app id with WeChat again.
     */
    private final BroadcastReceiver mWxReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 将该app注册到微信
            if (api != null) {
                api.registerApp(WX_APP_ID);
            }

        }
    };
}
