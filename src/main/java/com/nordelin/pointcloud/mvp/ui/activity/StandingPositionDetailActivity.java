/*
 * Shows the detail screen for one standing position. It reads the position's identifiers from the
 * launching Intent and hands them to the injected presenter. It then displays the stored device
 * MAC addresses, local file names and a horizontal card gallery whose adapter comes back from the
 * presenter. A self-rescheduling 1.5-second poll keeps two connection labels current until
 * onDestroy clears the handler, and event-bus subscribers filtered by standingPositionUUID route
 * image download events to the presenter. Device selection uses a hotspot client list below API 29
 * and a manual IP/MAC dialog from 29 up, and scanning or photo capture only proceeds once a device
 * of the matching kind is stored.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.di.component.DaggerStandingPositionDetailComponent;
import com.nordelin.pointcloud.di.module.StandingPositionDetailModule;
import com.nordelin.pointcloud.event.LoadThetaEvent;
import com.nordelin.pointcloud.event.ThetaChangeEvent;
import com.nordelin.pointcloud.mvp.contract.StandingPositionDetailContract;
import com.nordelin.pointcloud.mvp.model.entity.DeviceInfo;
import com.nordelin.pointcloud.mvp.presenter.StandingPositionDetailPresenter;
import com.nordelin.pointcloud.mvp.ui.adapter.CardAdapter;
import com.nordelin.pointcloud.retrofit.response.StandThetaResponse;
import com.nordelin.pointcloud.utils.DeviceStateManager;
import com.nordelin.pointcloud.utils.DeviceUtils;
import com.nordelin.pointcloud.utils.SpfManager;
import com.nordelin.pointcloud.utils.WiFiUtil;
import com.nordelin.pointcloud.widget.cardgallery.CardScaleHelper;
import com.nordelin.pointcloud.widget.cardgallery.SpeedRecyclerView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.mvp.ui.activity.TakePhotoActivity;
import com.jalnevo.mvp.ui.activity.ThetaMActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * <p>
 * 站点信息
 * </p>
 */

public class StandingPositionDetailActivity extends BaseActivity<StandingPositionDetailPresenter> implements StandingPositionDetailContract.View {
    
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_faro_state)
    TextView mTvFaroState;
    @BindView(R.id.tv_theta_state)
    TextView mTvThetaState;
    @BindView(R.id.tv_faro_mac)
    TextView mTvFaroMac;
    @BindView(R.id.tv_theta_mac)
    TextView mTvThetaMac;
    @BindView(R.id.tv_faro_file_name)
    TextView mTvFaroFileName;
    @BindView(R.id.tv_theta_file_name)
    TextView mTvThetaFileName;
    /**
     * Card gallery; it gets its adapter only when the presenter calls setAdapter after
     * initAdapter.
     */
    @BindView(R.id.recyclerView)
    SpeedRecyclerView mRecyclerView;

    /**
     * Horizontal, non-reversed layout manager, so the cards scroll sideways.
     */
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * projectId, locationId, floorPlanPictureId and projectName are filled in getExtra and
     * forwarded to the presenter and to TakePhotoActivity; locationId is read from the "standId"
     * extra, not a "locationId" one.
     */
    public long projectId;
    /**
     * Used only in the toolbar title; 0 when the extra is missing.
     */
    private int id;
    public long locationId;
    public long floorPlanPictureId;
    public String projectName;
    /**
     * Key that ties this screen to one position: it filters both event subscribers and is passed
     * to the presenter and the photo activity.
     */
    private String standingPositionUUID;
    private String time;
    /**
     * Compared with the logged-in user's name when the toolbar is tapped.
     */
    private String uploadName;
    private boolean isNewStand;
    /**
     * Set to true when ThetaMActivity returns result code 20.
     */
    private boolean isThetaChange;

    /**
     * Deserialized user record; stays null if deserialization throws in initUserInfo.
     */
    private Constant mConstant;

    /**
     * Progress dialog owned by showDialog/dismissDialog; created once and reused, with only its
     * text changing on later calls.
     */
    private MaterialDialog materialDialog;
    
    /**
     * These four fields hold what the user last typed into the manual IP/MAC dialog, so reopening
     * it (even after cancel) shows the edits rather than the stored device. They are seeded from
     * the saved device only while still null.
     */
    private String tempFaroIp;
    private String tempFaroMac;
    private String tempThetaIp;
    private String tempThetaMac;

    /**
     * Created on the main thread while the activity is constructed, so runnables posted here,
     * including the status poll, run on the UI thread and may touch views.
     */
    Handler mMainHandler = new Handler();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger wires the module with this activity as the contract View and injects mPresenter;
        // the builder class is generated at build time.
        DaggerStandingPositionDetailComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .standingPositionDetailModule(new StandingPositionDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The base class inflates this layout; the bound views are then available to initData.
        return R.layout.activity_standing_position_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getExtra must run first: it pushes the position ids and this activity into the
        // presenter, which the later adapter, file-name and data calls rely on.
        getExtra();
        initAdapter();
        initUserInfo();
        initToolBar();
        setDeviceInfo();
        setLocalFileName();
        initDeviceConnectState();
        //获取站点数据内容
        mPresenter.getStandingAllData();
    }
    private void initAdapter() {
        // The presenter builds the CardAdapter; it reaches the RecyclerView through setAdapter,
        // not here.
        mPresenter.initAdapter();
        //设置卡片式合集
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        //在recyclerview初始化之后

        CardScaleHelper mCardScaleHelper = new CardScaleHelper();
        // The helper starts centred on the first card and must attach after the layout manager is
        // set.
        mCardScaleHelper.setCurrentItemPos(0);
        mCardScaleHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * 设备检测连接情况
     */
    private void initDeviceConnectState() {
        // The connected flag is checked before the hotspot, so a connected scanner shows green
        // even if the hotspot reads as off. Otherwise, hotspot off gives a red "turn on hotspot"
        // prompt, and hotspot on gives red "not connected".
        if (DeviceStateManager.getInstance().isFaroConnected) {
            mTvFaroState.setTextColor(Color.GREEN);
            mTvFaroState.setText("已连接");
        } else if (!DeviceStateManager.getInstance().isWifiApEnabled()){
            mTvFaroState.setTextColor(Color.RED);
            mTvFaroState.setText("请先打开手机热点");
        } else {
            mTvFaroState.setTextColor(Color.RED);
            mTvFaroState.setText("未连接");
        }

        // The Theta label has only two states and does not look at the hotspot.
        if (DeviceStateManager.getInstance().isThetaConnected) {
            mTvThetaState.setTextColor(Color.GREEN);
            mTvThetaState.setText("已连接");
        } else {
            mTvThetaState.setTextColor(Color.RED);
            mTvThetaState.setText("未连接");
        }
        // Each run posts exactly one new run 1500 ms later, giving a single endless poll per call;
        // initData calls this once. Only the removeCallbacksAndMessages in onDestroy stops it.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initDeviceConnectState();
            }
        },1500);
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(LoadThetaEvent event) {
        // Events for other standing positions are dropped; the argument-side equals tolerates a
        // null event uuid.
        if (event.standUuid.equals(standingPositionUUID)) {
            // GET_THUMB adds a thumbnail, PROGRESS only refreshes the adapter, GET_THETA reloads
            // local Theta data, and START_DOWN shows the file name and then adds the thumbnail.
            // Other types are ignored.
            switch (event.type) {
                case LoadThetaEvent.GET_THUMB:
                    mPresenter.addThumb(event.mImageRow);
                    break;
                case LoadThetaEvent.PROGRESS:
                    mPresenter.notifyDatas();
                    break;
                case LoadThetaEvent.GET_THETA:
                    mPresenter.getLocalThetaData();
                    break;
                case LoadThetaEvent.START_DOWN:
                    mTvThetaFileName.setText(event.mImageRow.getOriginalFileName());
                    mPresenter.addThumb(event.mImageRow);
                    break;
            }
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(ThetaChangeEvent event){
        // Reloads only when the event is for this position and its change flag is true;
        // showLoading and hideLoading bracket the reload.
        if (standingPositionUUID.equals(event.standUuid) && event.change) {
            showLoading();
            mPresenter.getLocalThetaData();
            hideLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending runnable, including the status poll; without it the poll would keep
        // running and setting text on the destroyed activity's views.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void setLocalFileName() {
       // Results come back asynchronously through showFaroFileName and showThetaFileName.
       mPresenter.getLocalFaroData();
       mPresenter.getLocalThetaData();
    }

    private void setDeviceInfo() {
        // Shows whatever MAC the stored devices hold when the screen opens; the labels change
        // later only after a device is saved from a dialog.
        mTvFaroMac.setText(DeviceUtils.getInstance().getFaroDevice().mac);
        mTvThetaMac.setText(DeviceUtils.getInstance().getThetaDevice().mac);
    }

    /**
     * 获取user信息
     */
    private void initUserInfo() {
        try {
            // Reads the serialized user object from shared preferences; on IOException or
            // ClassNotFoundException it only prints the trace, leaving mConstant null.
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(getApplication(), SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从intent中获取传递的信息
     */
    private void getExtra() {
        Intent intent = getIntent();
        // Missing extras fall back to 0 for numbers, false for "new" and null for strings.
        id = intent.getIntExtra("id", 0);
        locationId = intent.getLongExtra("standId", 0);
        floorPlanPictureId = intent.getLongExtra("floorPlanPictureId", 0);
        projectName = intent.getStringExtra("projectName");
        projectId = intent.getLongExtra("projectId", 0);
        standingPositionUUID = intent.getStringExtra("standingPositionUUID");
        time = intent.getStringExtra("time");
        uploadName = intent.getStringExtra("uploadName");
        isNewStand = intent.getBooleanExtra("new", false);
        // Also registers this activity with the presenter; both calls precede any presenter work
        // started in initData.
        mPresenter.setStandingPositionInfo(standingPositionUUID, floorPlanPictureId, projectName, projectId, locationId);
        mPresenter.setActivity(this);
    }

    /**
     * 设置ToolBar
     */
    private void initToolBar() {
        setSupportActionBar(mToolbar);
        // The title is "ID:", the id, three line breaks and the time; for id 7 it reads "ID:7",
        // three newlines, then the time, and a missing time prints as "null".
        setTitle("ID:" + id + "\n\n\n" + time);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // Back navigation simply finishes the activity.
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * 监听事件
     *
     * @param view View
     */
    @OnClick({R.id.down_img, R.id.toolbar, R.id.bind_fls_img, R.id.auto_scan_button, R.id.rl_faro_mac, R.id.rl_theta_mac, R.id.btn_manual_take_pic})
    public void onClick(View view) {
        // Hotspot state is read once per click; only the auto-scan and manual-photo branches use
        // it.
        boolean wifiApEnabled = WiFiUtil.getInstance(MyAppclication.getInstance()).isWifiApEnabled();
        switch (view.getId()) {
            case R.id.toolbar:
                // Tapping the toolbar only shows a message when the uploader differs from the
                // current user; otherwise nothing happens.
                if (!uploadName.equals(mConstant.userName)) {
                    showMessage(getString(R.string.user_can_edit));
                }
                break;
            case R.id.down_img://下载图片, 根据项目id
                // projectId travels inside a nested Bundle under the "bundle" key. Request code 1
                // pairs with onActivityResult, which closes this screen when that activity returns
                // result 3.
                Intent intent = new Intent(this, FlsDownActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("projectId", projectId);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 1);
                break;
            case R.id.bind_fls_img://绑定站点图片
                // A snapshot copy of the presenter's list, so dialog positions index the same
                // ImageRow objects the names were built from.
                ArrayList<ImageRow> imgList = new ArrayList<>();
                imgList.addAll(mPresenter.getStandingPositionImgList());//站点图片列表
                ArrayList<String> names = new ArrayList<>();
                for (ImageRow imageRow:imgList) {
                    names.add(imageRow.getOriginalFileName());
                }

                // The return leaves onClick entirely, so no dialog opens for a position without
                // images.
                if(names.isEmpty()){
                    showMessage("该站点未有图像");
                    return;
                }

                MaterialDialog dialog = new MaterialDialog.Builder(StandingPositionDetailActivity.this)
                        .items(names)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {

                                ImageRow img = imgList.get(position);

                                // Not uploaded gives a message, and uploaded and unbound
                                // (isBindFls 0) binds it. An already bound image does nothing.
                                if(!img.getUpload()){
                                    showMessage("此图片还未上传");
                                }else if(img.getIsBindFls() == 0){
                                    mPresenter.setStandingPositionBindedImg(img);
                                }
                            }
                        })
                        .show();

                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
                    // Widens the dialog by 20%, e.g. 500 px becomes 600. Negative layout constants
                    // survive the cast because it truncates toward zero: -1 gives -1.2 and then
                    // -1, and -2 gives -2.4 and then -2.
                    windowLayoutParams.width = (int) (windowLayoutParams.width * 1.2);
                    window.setAttributes(windowLayoutParams);
                }

                break;
            case R.id.rl_faro_mac:
                // API 29 and above always use manual IP/MAC entry; lower levels list the hotspot's
                // connected clients.
                if (Build.VERSION.SDK_INT >= 29) {
                    showManualDeviceInfoInputDialog(false);
                } else {
                    ArrayList<DeviceInfo> deviceInfoList = WiFiUtil.getHotspotInfoList();
                    if (deviceInfoList.isEmpty()) {
                        showMessage("未检测到有设备连接");
                    } else {
                        MaterialDialog  dialog1 = new MaterialDialog.Builder(StandingPositionDetailActivity.this)
                                .items(deviceInfoList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        DeviceInfo deviceInfo = deviceInfoList.get(position);
                                        // Scanner selection is saved and shown at once, unlike the
                                        // Theta branch, which needs a device number first.
                                        DeviceUtils.getInstance().saveFaroDevice(deviceInfo);
                                        Log.e(TAG, "onSelection: " + deviceInfo);
                                        mTvFaroMac.setText(deviceInfo.mac);
                                    }
                                })
                                .show();

                        Window window1 = dialog1.getWindow();
                        if (window1 != null) {
                            WindowManager.LayoutParams windowLayoutParams = window1.getAttributes();
                            windowLayoutParams.width = (int) (windowLayoutParams.width * 1.2);
                            window1.setAttributes(windowLayoutParams);
                        }
                    }
                }
                break;
            case R.id.rl_theta_mac:
                if (Build.VERSION.SDK_INT >= 29) {
                    showManualDeviceInfoInputDialog(true);
                } else {
                    ArrayList<DeviceInfo> deviceInfoList = WiFiUtil.getHotspotInfoList();
                    if (deviceInfoList.isEmpty()) {
                        showMessage("未检测到有设备连接");
                    } else {

                        MaterialDialog dialog2 = new MaterialDialog.Builder(this)
                                .items(deviceInfoList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        // The chosen client is saved only after the number dialog
                                        // succeeds.
                                        showInputDeviceNumDialog(deviceInfoList.get(position));
                                    }
                                })
                                .show();

                        Window window2 = dialog2.getWindow();
                        if (window2 != null) {
                            WindowManager.LayoutParams windowLayoutParams = window2.getAttributes();
                            windowLayoutParams.width = (int) (windowLayoutParams.width * 1.2);
                            window2.setAttributes(windowLayoutParams);
                        }

                    }
                }
                break;
            case R.id.auto_scan_button:
                if (!wifiApEnabled) {
                    showMessage("请打开热点");
                } else {
                    // Existing scan data triggers an overwrite confirmation; only the positive
                    // button calls scan, and cancel leaves everything unchanged.
                    if (mPresenter.hasFaroFile()) {
                        new MaterialDialog.Builder(StandingPositionDetailActivity.this)
                                .title("提示")
                                .content("当前站点已有扫描数据，是否覆盖当前数据")
                                .cancelable(true)
                                .canceledOnTouchOutside(true)
                                .negativeText("取消")
                                .positiveText("确认")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        scan();
                                    }
                                })
                                .show();
                    } else {
                        scan();
                    }
                }
                break;
            case R.id.btn_manual_take_pic:
                if (!wifiApEnabled) {
                    showMessage("请打开热点");
                } else {
                    // With a stored Theta device the photo screen opens directly; otherwise the
                    // branch only registers a device, and the user must tap again to take the
                    // photo.
                    if(DeviceUtils.getInstance().hasThetaDevice()){
                        takeThetaPhoto();
                    }else {
                        if (Build.VERSION.SDK_INT >= 29) {
                            showManualDeviceInfoInputDialog(true);
                        } else {
                            ArrayList<DeviceInfo> deviceInfoList = WiFiUtil.getHotspotInfoList();
                            if (deviceInfoList.isEmpty()) {
                                showMessage("未检测到有设备连接");
                            } else {
                                new MaterialDialog.Builder(StandingPositionDetailActivity.this)
                                        .items(deviceInfoList)
                                        .itemsCallback(new MaterialDialog.ListCallback() {
                                            @Override
                                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                                DeviceInfo deviceInfo = deviceInfoList.get(position);
                                                // The Theta device is saved only after its device
                                                // number is entered, which sets num and username.
                                                showInputDeviceNumDialog(deviceInfo);
                                                Log.e(TAG, "onSelection: " + deviceInfo);
                                            }
                                        })
                                        .show();
                            }
                        }
                    }
                }
            default:
        }
    }

    /**
     * 此扫描方法为调用FARO设备进行扫描
     */
    private void scan() {
        // With a stored scanner, doScan runs now. Below API 29, choosing a client saves it and
        // scans immediately. From API 29, the manual dialog only saves the device, so the scan
        // needs another tap.
        if (DeviceUtils.getInstance().hasFaroDevice()) {
            doScan();
        } else {
            if (Build.VERSION.SDK_INT >= 29) {
                showManualDeviceInfoInputDialog(false);
            } else {
                ArrayList<DeviceInfo> deviceInfoList = WiFiUtil.getHotspotInfoList();
                if (deviceInfoList.isEmpty()) {
                    showMessage("未检测到有设备连接");
                } else {
                    new MaterialDialog.Builder(this)
                            .items(deviceInfoList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    DeviceInfo deviceInfo = deviceInfoList.get(position);
                                    DeviceUtils.getInstance().saveFaroDevice(deviceInfo);
                                    Log.e(TAG, "onSelection: " + deviceInfo);
                                    doScan();
                                }
                            })
                            .show();
                }
            }
        }
    }

    private void showManualDeviceInfoInputDialog(boolean isTheta) {
        // Inflated without a parent because MaterialDialog hosts it as a custom view.
        View inputView = LayoutInflater.from(this).inflate(R.layout.layout_theta_info_input, null);
        final EditText etIp = inputView.findViewById(R.id.et_ip);
        final EditText etMac = inputView.findViewById(R.id.et_mac);
        // Prefill order: the temp value typed earlier wins, then the stored device, then an empty
        // field.
        if (isTheta) {
            if(DeviceUtils.getInstance().hasThetaDevice()){
                DeviceInfo deviceInfo = DeviceUtils.getInstance().getThetaDevice();
                if(tempThetaIp == null){
                    tempThetaIp = deviceInfo.ip;
                }
                if(tempThetaMac == null){
                    tempThetaMac = deviceInfo.mac;
                }
            }
            etIp.setText(tempThetaIp == null ? "" : tempThetaIp);
            etMac.setText(tempThetaMac == null ? "" : tempThetaMac);
        } else {
            if (DeviceUtils.getInstance().hasFaroDevice()) {
                DeviceInfo deviceInfo = DeviceUtils.getInstance().getFaroDevice();
                if (tempFaroIp == null) {
                    tempFaroIp = deviceInfo.ip;
                }
                if (tempFaroMac == null) {
                    tempFaroMac = deviceInfo.mac;
                }
            }
            etIp.setText(tempFaroIp == null ? "" : tempFaroIp);
            etMac.setText(tempFaroMac == null ? "" : tempFaroMac);
        }

        // Each edit copies the trimmed text into the matching temp field, which is why typed
        // values persist across cancel and reopen.
        etIp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isTheta) {
                    tempThetaIp = s.toString().trim();
                } else {
                    tempFaroIp = s.toString().trim();
                }
            }
        });
        etMac.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isTheta) {
                    tempThetaMac = s.toString().trim();
                } else {
                    tempFaroMac = s.toString().trim();
                }
            }
        });

        // This local dialog is separate from the materialDialog field, so showDialog and
        // dismissDialog never touch it.
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .customView(inputView, false)
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        String ip = etIp.getText().toString().trim();
                        String mac = etMac.getText().toString().trim();
                        // Both fields must be non-empty after trimming; otherwise nothing is saved
                        // and a message is shown.
                        if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(mac)) {
                            DeviceInfo deviceInfo = new DeviceInfo();
                            deviceInfo.ip = ip;
                            deviceInfo.mac = mac;

                            // Theta entries go on to the device-number dialog before saving;
                            // scanner entries are saved and shown immediately.
                            if (isTheta) {
                                showInputDeviceNumDialog(deviceInfo);
                            } else {
                                DeviceUtils.getInstance().saveFaroDevice(deviceInfo);
                                Log.e(TAG, "onSelection: " + deviceInfo);
                                mTvFaroMac.setText(deviceInfo.mac);
                            }
                        } else {
                            showMessage("IP/MAC不能为空");
                        }
                    }
                })
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .show();

        Window window = materialDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
            windowLayoutParams.width = (int) (windowLayoutParams.width * 1.2);
            window.setAttributes(windowLayoutParams);
        }
    }

    private void showInputDeviceNumDialog(final DeviceInfo deviceInfo){
        new MaterialDialog.Builder(this)
                .title("输入设备编号")
                .content("提示：查看设备底部的10个字符")
                .input("请输入正确的设备编号(10个字符)", null, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                    }
                })
                .inputRange(10, 10)
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        String username = dialog.getInputEditText().getText().toString();
                        // num drops the first two characters while username keeps all ten;
                        // "AB12345678" gives num "12345678". The device is saved only here, then
                        // its MAC is shown.
                        String num = username.substring(2);
                        deviceInfo.num = num;
                        deviceInfo.username = username;
                        DeviceUtils.getInstance().saveThetaDevice(deviceInfo);
                        mTvThetaMac.setText(deviceInfo.mac);
                        Log.e(TAG, "onSelection: " + deviceInfo);
                    }
                })
                .show();
    }

    private void takeThetaPhoto() {
        String thetaHost = "http://" + DeviceUtils.getInstance().getThetaDevice().ip + "/" ;
        String thetaNum = DeviceUtils.getInstance().getThetaDevice().num ;
        String userName = "THETA" + DeviceUtils.getInstance().getThetaDevice().username ;
        Intent i = new Intent(this, TakePhotoActivity.class);
        i.putExtra("standingPositionUUID", standingPositionUUID);
        i.putExtra("locationId", locationId);
        i.putExtra("floorPlanPictureId", floorPlanPictureId);
        i.putExtra("projectName", projectName);
        i.putExtra("projectId", projectId);

        i.putExtra("thetaIp", thetaHost);
        i.putExtra("userName", userName);
        i.putExtra("password", thetaNum);
        startActivity(i);
    }

    /**
     * 调用FARO扫描
     */
    private void doScan() {
        // If the presenter already holds scan data, the scan starts only after the user confirms
        // replacement; cancel just closes the dialog.
        if (mPresenter.haveFaro()) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.tip))
                    .setMessage(getString(R.string.replace_faro))
                    .setPositiveButton(getString(R.string.define), (dialog, which) ->
                            mPresenter.isFaroScanning())
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();
        } else {
            mPresenter.isFaroScanning();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Messages go to a snackbar through UiUtils, not a Toast; showToast is the Toast path.
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showDialog(String msg) {
        // The first call creates a non-cancelable indeterminate progress dialog; later calls only
        // replace its text.
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(this).content(msg).cancelable(false).progress(true, 0).show();
        } else {
            materialDialog.setContent(msg);
        }
    }

    @Override
    public void dismissDialog() {
        // Dismisses but keeps the reference, so a later showDialog updates this same instance
        // instead of building a new one.
        materialDialog.dismiss();
    }

    @Override
    public void showFaroFileName(String fileName) {
        mTvFaroFileName.setText(fileName);
    }

    @Override
    public void showThetaFileName(String fileName) {
        // Posts to the UI thread so callers on any thread can use it; the null check skips the
        // update when the view is not bound.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTvThetaFileName != null) {
                    mTvThetaFileName.setText(fileName);
                }
            }
        });
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setAdapter(CardAdapter mImgPlanAdapter) {
        mRecyclerView.setAdapter(mImgPlanAdapter);
    }

    @Override
    public void getAllStandData(StandThetaResponse standThetaResponse) {
        // A null response is ignored. Scanner infos go to the one-argument refreshData, and Theta
        // infos go to the two-argument overload with 0.
        if(standThetaResponse != null){
            ((StandingPositionDetailPresenter)mPresenter).refreshData(standThetaResponse.getData().getFaroInfos());
            ((StandingPositionDetailPresenter)mPresenter).refreshData(standThetaResponse.getData().getThetaInfos(),0);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A Theta result (START_TAKE, code 20) marks the change, logs each setting, hands the list
        // to the presenter and reloads local Theta data. Result 3 for request 1 from
        // FlsDownActivity finishes this screen.
        if (requestCode == ThetaMActivity.START_TAKE && resultCode == 20) {
            isThetaChange = true;
            ArrayList<String> setList = data.getStringArrayListExtra("setList");
            for (Object o : setList) {
                KLog.d(o);
            }
            ((StandingPositionDetailPresenter)mPresenter).setSettings(setList);
            mPresenter.getLocalThetaData();
        }else if(requestCode == 1 && resultCode == 3) {
            killMyself();
        }
    }
}
