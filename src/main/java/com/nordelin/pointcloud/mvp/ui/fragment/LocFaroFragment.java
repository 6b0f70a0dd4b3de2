/*
 * Runs the Faro connection screen for one standing position. It reads the position, floor picture
 * and project values from its arguments, hands them to an injected presenter and asks it to load
 * local data. A handler task polls FaroStateManager every 1.5 s to update and colour the
 * connection label. Presenter callbacks update the network status, file name and point-cloud URL.
 * Pull-to-refresh and successful-upload events go through the host activity, which must implement
 * FaroFragmentListen. The scan button collects hotspot client addresses and starts a scan through
 * the presenter, asking for confirmation first when haveFaro reports true.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.di.component.DaggerLocFaroComponent;
import com.nordelin.pointcloud.di.module.LocFaroModule;
import com.nordelin.pointcloud.event.FaroChangeEvent;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.mvp.contract.LocFaroContract;
import com.nordelin.pointcloud.mvp.presenter.LocFaroPresenter;
import com.nordelin.pointcloud.mvp.ui.activity.CloudPointWebActivity;
import com.nordelin.pointcloud.utils.FaroStateManager;
import com.nordelin.pointcloud.utils.WiFiUtil;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Uses the inherited mPresenter, which is set when setupFragmentComponent injects it. The fragment
 * also acts as its own SwipeRefreshLayout listener.
 */
public class LocFaroFragment extends BaseFragment<LocFaroPresenter> implements LocFaroContract.View,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * The position this fragment serves. Upload events that carry any other position id are
     * ignored.
     */
    private String standingPositionUUID;
    /**
     * Floor picture id. refreshFloorId replaces it and forwards the new value to the presenter.
     */
    private long floorPlanPictureId;
    /**
     * Host activity, set in onAttach. onAttach throws when the host does not implement the
     * interface, so this is non-null after attach.
     */
    private FaroFragmentListen mListen;
    @BindView(R.id.iv_open_point_cloud)
    ImageView ivOpenPointCloud;

    private boolean wifiChecked;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private String wifiNameCheckValue, projectName;
    private long projectId;
    @BindView(R.id.tv_computer_wifi_state)
    TextView tvComputerWifiState;
    @BindView(R.id.tv_network_connection_state)
    TextView tvNetworkConnectionState;
    @BindView(R.id.iv_network_connection_state)
    ImageView ivNetworkConnectionState;
    @BindView(R.id.iv_computer_wifi_state)
    ImageView ivComputerWifiState;
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    /**
     * URL handed to the web activity. setPointCloudUrl prefers a value containing BaseUrl.wifiIp
     * over later ones.
     */
    private String pointCloudUrl;
    String pointCloudOssPath;

    /**
     * Packs the four values under the keys that initData reads back, so the keys must match on
     * both sides.
     */
    public static LocFaroFragment newInstance(String standingPositionUUID, long floorPicId, String projectName, long projectId) {
        LocFaroFragment fragment = new LocFaroFragment();
        Bundle args = new Bundle();
        args.putString("standingPositionUUID", standingPositionUUID);
        args.putLong("floorPlanPictureId", floorPicId);
        args.putString("projectName", projectName);
        args.putLong("projectId", projectId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the component with a module that wraps this view, then injects the presenter. This
     * must happen before initData uses mPresenter.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerLocFaroComponent
                .builder()
                .appComponent(appComponent)
                .locFaroModule(new LocFaroModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loc_faro, container, false);
    }

    /**
     * The order matters: the presenter receives the ids before getLocalFaroData runs. getFaroState
     * starts the polling loop that onDestroyView stops.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The arguments are present when the fragment was made through newInstance. getLong
        // returns 0 for a missing key.
        standingPositionUUID = getArguments().getString("standingPositionUUID");
        floorPlanPictureId = getArguments().getLong("floorPlanPictureId");
        projectName = getArguments().getString("projectName");
        projectId = getArguments().getLong("projectId");
        mPresenter.setUUid(standingPositionUUID, floorPlanPictureId, projectName, projectId);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mPresenter.getLocalFaroData();
        getFaroState();
    }

    /**
     * Recursive poll. Each run updates the label from FaroStateManager and schedules the next run
     * 1500 ms later, so polling continues until the handler's callbacks are removed.
     */
    private void getFaroState() {
        tvComputerWifiState.setText(FaroStateManager.getInstance().getFaroState());
        // Only the exact state text compared here turns the label red; every other state is shown
        // in green.
        if (FaroStateManager.getInstance().getFaroState().equals("未连接")) {
            tvComputerWifiState.setTextColor(Color.RED);
        } else {
            tvComputerWifiState.setTextColor(Color.GREEN);
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getFaroState();
            }
        }, 1500);
    }

    /**
     * Handler tied to the looper of the thread that constructs the fragment. It carries the
     * polling loop.
     */
    private Handler mainHandler = new Handler();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending callback. This ends the polling loop, so no later run
        // touches views that have been released.
        mainHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Null only stops the refresh spinner. Any other value must be a List, and it is passed to the
     * presenter.
     */
    @Override
    public void setData(Object data) {
        if (data == null) {
            hideLoading();
            return;
        }
        mPresenter.refreshData((List) data);
    }

    public void refreshFloorId(long picId) {
        floorPlanPictureId = picId;
        mPresenter.setFloorPicId(floorPlanPictureId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FaroFragmentListen) {
            mListen = (FaroFragmentListen) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement FaroFragmentListen");
        }
    }

    /**
     * Delivered on the main thread. A refresh through the host happens only for an UPLOAD_STATE
     * event whose standUuid matches this position and whose upload succeeded. Other event types
     * fall through the switch and do nothing.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(FaroChangeEvent message) {
        switch (message.type) {
            case FaroChangeEvent.UPLOAD_STATE:
                if (standingPositionUUID.equals(message.standUuid)) {
                    if (message.isUploadOk) {
                        showLoading();
                        mListen.faroRefresh();
                    }
                }
                break;
        }
    }

    @Override
    public void refreshFaroDb(String projectName) {

    }

    /**
     * Reuses one progress dialog. The first call creates and shows a non-cancelable indeterminate
     * dialog, and later calls only change its text.
     */
    @Override
    public void showDialog(String info) {
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(getActivity())
                    .content(info)
                    .cancelable(false)
                    .progress(true, 0)
                    .show();
        } else {
            materialDialog.setContent(info);
        }
    }


    @Override
    public void dismissDialog() {
        materialDialog.dismiss();
    }

    @Override
    public void getFaroDb(FaroEntity faroEntity) {

    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        return bindToLifecycle();
    }

    /**
     * Posts the toast to the UI thread, so the presenter can call this from a background thread.
     */
    @Override
    public void showToast(String msg) {
        getActivity()
                .runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Always shows the open button. The stored URL is replaced only while it is null or lacks
     * BaseUrl.wifiIp. For example, once a URL containing wifiIp is stored, a later URL without it
     * does not replace it.
     */
    @Override
    public void setPointCloudUrl(String url) {
        ivOpenPointCloud.setVisibility(View.VISIBLE);
        if (pointCloudUrl == null || !pointCloudUrl.contains(BaseUrl.wifiIp)) {
            pointCloudUrl = url;
        }
    }

    @Override
    public void networkIsOk() {
        KLog.d("networkIsOk");
        tvNetworkConnectionState.setText(getString(R.string.net_ok));
        // ARGB colour with full alpha: green for the online state here, and an orange for the
        // offline state below.
        tvNetworkConnectionState.setTextColor(0xff42b842);
        ivNetworkConnectionState.setImageResource(R.drawable.ic_internet);
    }

    @Override
    public void networkIsBad() {
        KLog.d("networkIsBad");
        tvNetworkConnectionState.setText(getString(R.string.no_net_1));
        tvNetworkConnectionState.setTextColor(0xffdf9637);
        ivNetworkConnectionState.setImageResource(R.drawable.ic_no_internet);
    }

    @Override
    public void setWifiState(String wifiName, int rssi) {

    }

    @Override
    public void showFaroFileName(String faroProjectName) {
        tvFileName.setText(faroProjectName);
    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * The null check lets this run when the layout's views are absent.
     */
    @Override
    public void hideLoading() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Rejects a null message before showing it as a snackbar.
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

    }

    /**
     * 获取设备网络IP地址
     */
    public String getNetworkIpAddress() {
        // Returns the first non-loopback IPv4 address, taking interfaces in the order the system
        // lists them and logging every address it visits. Returns an empty string when no address
        // matches or the enumeration throws.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();
                for (Enumeration<InetAddress> inet = nif.getInetAddresses(); inet.hasMoreElements(); ) {
                    InetAddress ip = inet.nextElement();
                    KLog.d(nif.getDisplayName() + "  " + ip.getHostAddress());
                    if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                        return ip.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * One handler for the listed views. It branches on the view id, and an id that matches no case
     * does nothing.
     */
    @OnClick({2131821073, 2131821286, 2131821285})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.auto_scan_button: {
                // The hotspot IP is cleared before any choice is made, so an earlier selection
                // does not remain when no client qualifies.
                final WiFiUtil wiFiUtil = WiFiUtil.getInstance(MyAppclication.getInstance());
                wiFiUtil.isWifiApEnabled();
                getNetworkIpAddress();
                ArrayList<String> connectedIP = wiFiUtil.getConnectedIP();
                wiFiUtil.setHotSpotIp(null);
                List<String> list = new ArrayList<>();
                for (String ip : connectedIP) {
                    KLog.d("connectedIP:" + ip);
                    if (ip.startsWith("192.168.43.") && (!"192.168.43.1".equals(ip)) && (!"192.168.43.255".equals(ip))) {
                        list.add(ip);
                    }

                }

                // With no candidates, only a message is shown. With exactly one, it is scanned at
                // once. With several, the user picks one from a list dialog.
                if (list.isEmpty()) {
                    showMessage("设备未连接热点");
                } else if (list.size() == 1) {
                    doScan(wiFiUtil, list.get(0));
                } else {
                    //弹出选择IP的对话框
                    new MaterialDialog.Builder(getActivity())
                            .items(list)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                                    doScan(wiFiUtil, (String) charSequence);
                                }
                            }).show();
                }
            }
            break;
            case R.id.iv_open_point_cloud: {
                // Passes the project name, path and URL in a nested bundle under the extra key
                // "bundle", which the receiving activity has to unpack.
                Intent intent = new Intent(getActivity(), CloudPointWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("projectName", projectName);
                bundle.putString("pointPath", pointCloudOssPath);
                bundle.putString("pointCloudUrl", pointCloudUrl);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        }
    }


    /**
     * Records the chosen address on WiFiUtil first, then asks the presenter to check scanning.
     * When haveFaro is true, the user must confirm the replacement first, and Cancel leaves only
     * the address set.
     */
    private void doScan(WiFiUtil wiFiUtil, String ip) {
        wiFiUtil.setHotSpotIp(ip);
        if (mPresenter.haveFaro()) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.tip))
                    .setMessage(getString(R.string.replace_faro))
                    .setPositiveButton(getString(R.string.define),
                            (dialog, which) -> mPresenter.isFaroScanning())
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();
        } else {
            mPresenter.isFaroScanning();
        }
    }

    /**
     * Pull-to-refresh hands the reload to the host. The spinner stays on until setData receives
     * null or hideLoading is called.
     */
    @Override
    public void onRefresh() {
        showLoading();
        mListen.faroRefresh();
    }

    MaterialDialog materialDialog;

    /**
     * The host activity must implement this, and onAttach enforces it by throwing otherwise.
     */
    public interface FaroFragmentListen {
        void faroFinish();

        void faroRefresh();

        void connectFalashWifi(boolean haveFaro, boolean isEnableWifi, String wifiName);
    }
}
