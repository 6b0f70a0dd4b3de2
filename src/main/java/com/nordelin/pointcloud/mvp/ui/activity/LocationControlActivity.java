/*
 * Runs the screen for one standing position, with three tabs: a FARO scanner tab, a Theta tab and
 * a camera tab. All three are built from the same UUID, floor plan id, project and location id,
 * which are read from the launching Intent. The fragments call back through their listener
 * interfaces. The activity records which device is connecting (connectType) or which tab asked for
 * a reload (refreshType), then calls the presenter. Presenter results come back through the View
 * methods and go to the fragment those fields select. On exit, a result code tells the caller what
 * changed.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.di.component.DaggerLocationControlComponent;
import com.nordelin.pointcloud.di.module.LocationControlModule;
import com.nordelin.pointcloud.event.RefreshPicDataEvent;
import com.nordelin.pointcloud.mvp.contract.LocationControlContract;
import com.nordelin.pointcloud.mvp.presenter.LocationControlPresenter;
import com.nordelin.pointcloud.mvp.ui.fragment.CameraFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.LocFaroFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.LocThetaFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.ThetaTipFragment;
import com.nordelin.pointcloud.retrofit.response.StandThetaResponse;
import com.nordelin.pointcloud.utils.SpfManager;
import com.jess.arms.base.AdapterViewPager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;
import com.jalnevo.mvp.ui.activity.ThetaMActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * <b>功能描述：</b>
 * <p>定点控制器：三个不同板块，faro，theta，相机； 为了方便管理数据，均以定点ID为单位</p>
 */
public class LocationControlActivity extends BaseActivity<LocationControlPresenter> implements LocationControlContract.View, LocFaroFragment.FaroFragmentListen, LocThetaFragment.ThetaListener, CameraFragment.CameraFragmentListener, ThetaTipFragment.OnFragmentInteractionListener {
    public static final int DELETE_LOCA = 90;
    /**
     * Result code for when Theta or camera data changed and the position id also changed. 10 means
     * only the data changed and 20 means only the id changed.
     */
    public static final int RESULT_FARO = 30;
    /**
     * FARO, THETA and CAMERA are the values of connectType and refreshType. ALL is only the
     * starting refreshType.
     */
    public static final String FARO = "FARO";
    public static final String THETA = "THETA";
    public static final String CAMERA = "CAMERA";
    public static final String ALL = "ALL";

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private LocThetaFragment mThetaFragment;
    private CameraFragment mCameraFragment;
    private LocFaroFragment mFaroFragment;
    private Constant mConstant;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Starts empty, so flashWifiOk and connectErorr do nothing until a fragment has asked to
     * connect. The Wi-Fi chooser also shows the Theta title in this state.
     */
    private String connectType = "";
    /**
     * Starts as ALL so that the first getAllStandData result fills the FARO tab.
     */
    private String refreshType = ALL;
    /**
     * Becomes true only when a ThetaMActivity capture returns result code 20.
     */
    private boolean isThetaChange;

    public long floorPlanPictureId;//所属板块的ID
    public String projectName;//所属项目的名
    public long projectId;//所属项目的ID
    public long locationId;//定点的ID
    private int id;//定点的上传时的ID

    private String standingPositionUUID;//定点详情的大键
    private String time;
    private String uploadName;//上传者用户名

    /**
     * Created once in initData and reused by showProgressDialog and dismissProgressDialog.
     */
    ProgressDialog wifiDialog;
    /**
     * Set by changeIdOk and read on exit to choose between result codes 10/30, or to send 20.
     */
    private boolean isStandIdChange;
    /**
     * True for a position just created. initData then skips the full data load.
     */
    private boolean isNewStand;
    /**
     * A new dialog is assigned on each showDialog call, so only the latest one can be dismissed.
     */
    private ProgressDialog progressDialog;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLocationControlComponent
                .builder()
                .appComponent(appComponent)
                .locationControlModule(new LocationControlModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_location_control;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // For any APP_STATUS other than 1, BaseUrl.changeNet runs before the presenter makes any
        // request.
        if (BaseUrl.APP_STATUS != 1) {
            BaseUrl.changeNet(this);
        }
        Intent intent = getIntent();
        // Missing extras fall back to 0 for the numbers and null for the strings.
        id = intent.getIntExtra("id", 0);
        locationId = intent.getLongExtra("standId", 0);
        floorPlanPictureId = intent.getLongExtra("floorPlanPictureId", 0);
        projectName = intent.getStringExtra("projectName");
        projectId = intent.getLongExtra("projectId", 0);
        standingPositionUUID = intent.getStringExtra("standingPositionUUID");
        time = intent.getStringExtra("time");
        uploadName = intent.getStringExtra("uploadName");
        isNewStand = intent.getBooleanExtra("new", false);
        wifiDialog = new ProgressDialog(this);
        // The fragments are created before the presenter is started, because presenter callbacks
        // such as getAllStandData and netWork call the fragments directly.
        initViewPager();
        // If deserialization fails, the exception is only printed and mConstant stays null. The
        // toolbar click handler reads mConstant.userName.
        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(getApplication(), SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }

        initToolBar();

        // The presenter first receives the position keys, then the activity and the uploader info.
        // Only after that does it load all standing data and start network detection.
        mPresenter.getLocalStandingData(standingPositionUUID, floorPlanPictureId, locationId, projectName, projectId);
        mPresenter.setActivity(this);
        mPresenter.setInfo(id, uploadName);
        if (!isNewStand) {
            mPresenter.getStandingAllData();
        }
        mPresenter.detectNetworkState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initToolBar() {
        setSupportActionBar(mToolbar);
        // Puts the upload id, uploader and time on separate lines. changeIdOk rebuilds the title
        // in the same format with the new id.
        setTitle("ID:" + id + "\n\n\n" + uploadName + "\n\n\n" + time);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener((v) -> {
            // Example: camera data changed and the id changed gives 30. Only Theta changed gives
            // 10. Only the id changed gives 20. Nothing changed leaves the result unset.
            if (isThetaChange||mCameraFragment.isDataChange) {
                if (isStandIdChange) setResult(RESULT_FARO);
                else setResult(10);
            }else {
                if (isStandIdChange)setResult(20);
            }
            finish();
        });
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(RefreshPicDataEvent event) {
        // Only REFRESH events are handled. Other types are ignored.
        switch (event.type){
            case RefreshPicDataEvent.REFRESH://板块的修改
                long oldFloorPicId = event.oldFloorPicId;
                long newFloorPicId = event.newFloorPicId;
                // The id is replaced only when the event names this position's current floor plan
                // id. Otherwise the existing id is sent unchanged.
                if (floorPlanPictureId == oldFloorPicId) {//如果删除的或修改的是改板块 则覆盖成新的id
                   floorPlanPictureId = newFloorPicId;
                }
                // The presenter and all three fragments each keep their own copy of the floor plan
                // id, so every one of them must be updated.
                mPresenter.refrshFloorId(floorPlanPictureId);
                mFaroFragment.refreshFloorId(floorPlanPictureId);
                mThetaFragment.refreshFloorId(floorPlanPictureId);
                mCameraFragment.refreshFloorId(floorPlanPictureId);
                break;
        }
    }

    @OnClick({R.id.toolbar,R.id.down_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                // Only the user who uploaded the position may change its id. Everyone else sees a
                // message.
                if (uploadName.equals(mConstant.userName))mPresenter.changStandId();
                else showMessage(getString(R.string.user_can_edit));
                break;
            case R.id.down_img:
                Intent intent = new Intent(this, FlsDownActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("projectId"  , projectId);
                intent.putExtra("bundle", bundle);
                // Request code 1 is matched in onActivityResult, where result 3 closes this
                // activity.
                startActivityForResult(intent, 1);
                break;
        }
    }

    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        mFaroFragment = LocFaroFragment.newInstance(standingPositionUUID, floorPlanPictureId, projectName, projectId);
        mThetaFragment = LocThetaFragment.newInstance(standingPositionUUID, floorPlanPictureId, projectName, projectId, locationId);
        mCameraFragment = CameraFragment.newInstance(standingPositionUUID, projectName, projectId,floorPlanPictureId);
        // The order of this list sets the tab order and must match the titles array below.
        fragments.add(mFaroFragment);
        fragments.add(mThetaFragment);
        fragments.add(mCameraFragment);
        String[] titles = {getString(R.string.faro_), getString(R.string.theta), getString(R.string.sony_camera)};
        AdapterViewPager adapterViewPager = new AdapterViewPager(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapterViewPager);
        // A limit of 2 with three pages keeps every fragment alive. The activity calls all three
        // directly even when a tab is off screen.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A Theta capture returning 20 passes the "setList" settings to the Theta tab and marks
        // Theta data as changed for the exit result.
        if (requestCode == ThetaMActivity.START_TAKE && resultCode == 20) {
            isThetaChange = true;
            ArrayList<String> settings = data.getStringArrayListExtra("setList");
            mThetaFragment.setSettings(settings);
            mThetaFragment.dbData();
        }else if (requestCode == 1 && resultCode == 3) {
            killMyself();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the same result codes as the toolbar arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK && (isThetaChange||mCameraFragment.isDataChange||isStandIdChange)) {
            if (isThetaChange||mCameraFragment.isDataChange) setResult(isStandIdChange ? RESULT_FARO : 10);
            else setResult(20);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
    public void showDialog(String msg) {
        KLog.e("showDialog:"+progressDialog);
        if (progressDialog!=null){
            KLog.e(progressDialog.isShowing());
        }
        // Cancelling the dialog with Back cancels the presenter's connection attempt. Touching
        // outside the dialog does not cancel it.
        progressDialog = ProgressDialog.show(this, "", msg, true, true, dialog -> {
            mPresenter.cancelConnecting();
        });
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismissDialog() {
        KLog.e("dismissDialog  "+progressDialog);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    @Override
    public void showChooseWifiDialog(List<ScanResult> faroWifiList) {
        // The SSIDs are kept in list order, so the index clicked below picks the matching
        // ScanResult.
        String[] wifiNames = new String[faroWifiList.size()];
        for (int i = 0; i < faroWifiList.size(); i++) {
            wifiNames[i] = faroWifiList.get(i).SSID;
        }
        int title;
        if (connectType.equals(FARO)) {
            title = R.string.choose_faro_wifi;
        } else if (connectType.equals(CAMERA)) {
            title = R.string.choose_camera_wifi;
        } else {
            // Used for THETA and also when no connection type has been set yet.
            title = R.string.choose_theta_wifi;
        }
        new AlertDialog.Builder(this)
                .setTitle(title).setCancelable(false).setItems(wifiNames, (dialog, which) -> {
            mPresenter.connectDevice(faroWifiList.get(which));
        }).show();

    }
    @Override
    public void showProgressDialog(String msg, boolean cancelable) {
        wifiDialog.setMessage(msg);
        wifiDialog.setCanceledOnTouchOutside(false);
        wifiDialog.setCancelable(cancelable);
        // Repeated calls only update the message and cancel flag of the dialog already showing.
        if (!wifiDialog.isShowing()) {
            wifiDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (wifiDialog != null) {
            wifiDialog.dismiss();
        }
    }

    @Override
    public void flashWifiOk(String wifiName) {
        // FARO connections get no success callback here. Only the camera and Theta tabs are told.
        if (!connectType.equals(FARO)) {
            if (connectType.equals(CAMERA)) mCameraFragment.flashWifiOk(wifiName);
            else if (connectType.equals(THETA)) mThetaFragment.connectWifiOk(wifiName);
        }
    }

    @Override
    public void connectErorr(String msg) {
        if (!connectType.equals(FARO)) {
            if (connectType.equals(CAMERA)) mCameraFragment.connectErorr(msg);
            else if (connectType.equals(THETA)) mThetaFragment.connectWifiError();
        }
    }

    @Override
    public void getAllStandData(StandThetaResponse standThetaResponse) {//theta相机和faro 公用的数据
        KLog.e(refreshType + "   " + standThetaResponse);
        // Both ALL and FARO refreshes go to the FARO tab. THETA and CAMERA refreshes do not update
        // any tab here. A null response clears the FARO tab with null.
        if (refreshType.equals(ALL)) {
            if (standThetaResponse == null) {
                mFaroFragment.setData(null);
            } else {
                mFaroFragment.setData(standThetaResponse.getData().getFaroInfos());
            }
        } else if (refreshType.equals(FARO)) {
            if (standThetaResponse == null) {
                mFaroFragment.setData(null);
            } else {
                mFaroFragment.setData(standThetaResponse.getData().getFaroInfos());
            }
        }

    }

    @Override
    public void showCameraWifiDisconnected() {
        // Reports a lost Wi-Fi link to the camera tab.
        mCameraFragment.connectErorr(getString(R.string.wifi_disconnected));
    }

    @Override
    public void setWifiState(String ssid, final int resId) {
        // The FARO tab gets the SSID and an icon resource. The Theta tab gets only the name.
        mFaroFragment.setWifiState(ssid,resId);
        mThetaFragment.setWifiName(ssid);
    }

    @Override
    public void netWork(boolean ok) {
        if (ok) {
            mFaroFragment.networkIsOk();
            mThetaFragment.networkIsOk();
        }else {
            mFaroFragment.networkIsBad();
            mThetaFragment.networkIsBad();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        return bindToLifecycle();
    }

    @Override
    public void changeIdOk(String idStr) {
        // Records the change so that leaving the screen reports 20 or 30.
        isStandIdChange = true;
        setTitle("ID:" + idStr + "\n\n\n" + uploadName + "\n\n\n" + time);
    }

    /**
     * faro----------------------------------------------------------------------
     */

    @Override
    public void connectFalashWifi(boolean reConnect, boolean checked, String wifiName) {
        // Set before the presenter call so that its later success, error and chooser callbacks go
        // to the FARO flow.
        connectType = FARO;
        mPresenter.searchFlashAirWifi(reConnect, connectType, checked, wifiName);
    }

    @Override
    public void faroFinish() {
        finish();
    }

    @Override
    public void faroRefresh() {
        // Sets the refresh type that getAllStandData checks when the reload result arrives.
        refreshType = FARO;
        mPresenter.getStandingAllData();
    }

    /**
     * theta----------------------------------------------------------------------
     */
    @Override
    public void takePhoto(boolean checked, String wifiName) {
        // Sends later connection results to the Theta tab.
        connectType = THETA;
        mPresenter.test();
    }

    @Override
    public void thetaRefresh() {
        refreshType = THETA;
        mPresenter.getStandingAllData();
    }

    /**
     * 相机-----------------------------------------------------------------------
     */
    @Override
    public void connectCameraFalashWifi(boolean reConnect, boolean checked, String wifiName) {
        // Sends later connection results and the camera chooser title to the camera tab.
        connectType = CAMERA;
        mPresenter.searchFlashAirWifi(reConnect, connectType, checked, wifiName);
    }

    @Override
    public void cameraFinish() {
        finish();
    }

    @Override
    public void cameraRfresh() {
        refreshType = CAMERA;
        mPresenter.getStandingAllData();
    }

    @Override
    public void onFragmentOk() {
        // Passes the ThetaTipFragment confirmation on to the Theta tab.
        mThetaFragment.onFragmentOk();
    }
}
