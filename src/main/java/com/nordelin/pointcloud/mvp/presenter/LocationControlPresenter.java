/*
 * Connects the phone to a device's Wi-Fi network, watches the Wi-Fi and internet link, and lets
 * the user renumber a standing position both locally and on the server. The searchWifi and
 * searchFlashAirWifi methods set shared mode fields (isFaro, isFlashair, checked, wifiName). They
 * then either ask the system to enable Wi-Fi, with NetworkConnectChangedReceiver calling
 * findAndConnect once it is enabled, or call findAndConnect directly. findAndConnect filters scan
 * results into none, one (connectDevice) or several (a choice dialog). connectDevice adds the
 * network and sets deviceConnecting, and the resulting connection broadcast, read by the receiver,
 * opens the next screen or reports an error. setActivity must run before anything that uses
 * mActivity or expects broadcasts, and getLocalStandingData and setInfo must run before the
 * methods that read the standing context.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.mvp.contract.LocationControlContract;
import com.nordelin.pointcloud.mvp.ui.activity.FaroControlActivity;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.response.StandThetaResponse;
import com.nordelin.pointcloud.utils.WiFiUtil;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.CustomUtils;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.mvp.ui.activity.TakePhotoActivity;
import com.jalnevo.mvp.ui.activity.ThetaMActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class LocationControlPresenter extends BasePresenter<LocationControlContract.Model, LocationControlContract.View> {
    /**
     * The injected collaborators below are kept only for this presenter's lifetime; onDestroy
     * drops most of them.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    /**
     * Retrofit service used for fetching a standing position by UUID and for pushing an edited
     * view number to the server.
     */
    private ScanApi mScanApi;
    /**
     * Set by connectDevice and cleared by cancelConnecting or by the receiver after a successful
     * join. The receiver dismisses the dialog and launches screens only while this is true, so
     * broadcasts unrelated to a pending connection are ignored for launching.
     */
    boolean deviceConnecting;
    /**
     * The standing context fields below are filled by getLocalStandingData and copied as extras
     * into every TakePhotoActivity intent this class builds.
     */
    private String standingPositionUUID;
    /**
     * Also replaced by refrshFloorId; the new value is used by any later intent.
     */
    private long floorPlanPictureId;
    private long locationId;
    private String projectName;
    private long projectId;
    boolean isFaro;//true表示faro 否则为Theta
    boolean isFlashair;//true表示flashatr 否则为Theta

    /**
     * Read only by the detectWifiConnect poller.
     */
    private WifiManager mWifiManager;
    /**
     * Registered on the activity in setActivity and unregistered in onDestroy, so both must see
     * the same instance.
     */
    NetworkConnectChangedReceiver networkConnectChangedReceiver;
    private Activity mActivity;
    /**
     * True only between a request to enable Wi-Fi and the matching enabled or disabled broadcast.
     * While true, the ENABLED broadcast starts a delayed scan instead of being ignored.
     */
    boolean wifiOpening;
    /**
     * Holds the latest getStandingAllData subscription; each call overwrites it, and it is also
     * added to the presenter's dispose list.
     */
    private Disposable mDisposable;
    /**
     * Name filter shared by scan filtering and the receiver: when checked is true and wifiName is
     * non-empty, only an SSID equal to wifiName is accepted; otherwise any SSID of the current
     * device family passes.
     */
    private String wifiName;
    private boolean checked;
    private StandingsDao mStandDao;
    /**
     * The currently shown number of the standing, set through setInfo and used as the base when
     * computing idLess.
     */
    private int standId;
    private String uploadName;
    private String connectType = "FARO";
    /**
     * Offset written to the standing's standAddIdNum after an edit; see showEditDialog for the
     * formula.
     */
    private int idLess;


    /**
     * Dagger builds this per activity scope; WifiManager is taken from the application context and
     * the DAO is created directly rather than injected.
     */
    @Inject
    public LocationControlPresenter(LocationControlContract.Model model, LocationControlContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager, ScanApi scanApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = scanApi;
        mWifiManager = (WifiManager) mApplication.getSystemService(Context.WIFI_SERVICE);
        mStandDao = new StandingsDao();
    }

    /**
     * Must be called before any search, since connect results arrive only through the receiver
     * registered here and several paths start activities from mActivity.
     */
    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkConnectChangedReceiver = new NetworkConnectChangedReceiver();
        // Registration is tied to the activity, so onDestroy has to unregister it through the same
        // activity.
        mActivity.registerReceiver(networkConnectChangedReceiver, filter);
    }

    /**
     * Unregistering must happen before mActivity is set to null, because the activity reference is
     * what the receiver was registered on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.unregisterReceiver(networkConnectChangedReceiver);
        this.networkConnectChangedReceiver = null;
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        this.mActivity = null;
    }


    /**
     * Changes only the floor id; the other standing context from getLocalStandingData is kept.
     */
    public void refrshFloorId(long id) {
        floorPlanPictureId = id;
    }

    /**
     * changStandId and the edit dialog read both values, so this must be called before them.
     */
    public void setInfo(int standId, String uploadName) {
        this.standId = standId;
        this.uploadName = uploadName;
    }

    /**
     * 连接设备 (连接wifi)
     */
    public void connectDevice(ScanResult scanResult) {
        // The outcome is not returned here: addWiFiNetwork only starts the join, and success or
        // failure is seen later by the receiver's NETWORK_STATE_CHANGED branch, which acts only
        // because deviceConnecting is set first.
        KLog.e("connectDevice");
        deviceConnecting = true;
        // The dialog text depends on the mode flags left by the last search call: FlashAir first,
        // then FARO versus THETA.
        if (isFlashair) {
            mRootView.showDialog(mApplication.getString(R.string.connecting_sdcasrd));
        } else {
            mRootView.showDialog(isFaro ? mApplication.getString(R.string.connecting_faro) : mApplication.getString(R.string.connecting_theta));
        }

        WiFiUtil wifiUtil = WiFiUtil.getInstance(mApplication);
        // FlashAir networks use a fixed passphrase, while every other network gets a key derived
        // from its SSID by CustomUtils.strNum; all are added as WPA2.
        String s;
        if (isFlashair) {
            s = "12345678";
        } else {
            s = CustomUtils.strNum(scanResult.SSID);
        }
        KLog.e("addWiFiNetwork " + " " + s);
        wifiUtil.addWiFiNetwork(scanResult.SSID, s, WiFiUtil.Data.WIFI_CIPHER_WPA2);
    }

    /**
     * 取消连接
     */
    public void cancelConnecting() {
        // Only clears the flag, so a connection that still completes afterwards neither dismisses
        // the dialog nor opens a screen; the added network itself stays configured.
        deviceConnecting = false;
    }

    /**
     * Opens TakePhotoActivity with the five context extras using startActivity, so unlike the
     * searchWifi path no result comes back to the activity.
     */
    public void test() {
        Intent intent = new Intent(mApplication, TakePhotoActivity.class);
        intent.putExtra("standingPositionUUID", standingPositionUUID);
        intent.putExtra("locationId", locationId);
        intent.putExtra("floorPlanPictureId", floorPlanPictureId);
        intent.putExtra("projectName", projectName);
        intent.putExtra("projectId", projectId);
        mActivity.startActivity(intent);
    }


    /**
     * 扫描wifi 搜找Theta 并连接
     */
    public void searchWifi(boolean isChecked, String wifiName) {
        // Both flags are reset because findAndConnect and the receiver read them to pick the THETA
        // family; a FlashAir or FARO mode left over from an earlier call would otherwise change
        // the filter.
        isFaro = false;
        isFlashair = false;
        checked = isChecked;
        this.wifiName = wifiName;
        // With Wi-Fi off there is no scan here; the flow resumes in the receiver when the ENABLED
        // broadcast arrives.
        if (WiFiUtil.getInstance(mApplication).isWifiEnabled()) {
            WifiInfo wifiInfo = WifiUtils.getWifi(mApplication);
            String ssid = wifiInfo.getSSID();
            int netId = wifiInfo.getNetworkId();

            // getSSID returns the name wrapped in double quotes, so contains still works here.
            // Example: ssid "\"THETA01\"" with netId 5 gives reConnect false and the current link
            // is reused; netId -1 means no configured network, which forces a fresh scan.
            boolean reConnect = !ssid.contains("THETA") || netId == -1;
            if (reConnect) {
                // The current network is dropped before scanning with no delay, so the next join
                // goes through connectDevice and the receiver.
                WifiUtils.DisWiFi(mApplication);
                findAndConnect(0);
            } else {
                //已经连接设备wifi  正确名称  打开扫点
                if (isChecked) {
                    // The quotes are stripped before comparing with wifiName, e.g. "\"THETA01\""
                    // becomes "THETA01"; a different name causes a disconnect and a new scan.
                    if (ssid.replace("\"", "").equals(wifiName)) {
                        mRootView.flashWifiOk(ssid);
                        mRootView.showCameraWifiDisconnected();
                        Intent intent = new Intent(mApplication, TakePhotoActivity.class);
                        intent.putExtra("standingPositionUUID", standingPositionUUID);
                        intent.putExtra("projectName", projectName);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("floorPlanPictureId", floorPlanPictureId);
                        intent.putExtra("locationId", locationId);
                        // Started for a result under ThetaMActivity.START_TAKE, so the hosting
                        // activity receives the outcome of the photo screen.
                        mActivity.startActivityForResult(intent, ThetaMActivity.START_TAKE);
                    } else {
                        WifiUtils.DisWiFi(mApplication);
                        findAndConnect(0);

                    }
                } else {
                    mRootView.flashWifiOk(ssid);
                    mRootView.showCameraWifiDisconnected();
                    Intent intent = new Intent(mApplication, TakePhotoActivity.class);
                    intent.putExtra("standingPositionUUID", standingPositionUUID);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("floorPlanPictureId", floorPlanPictureId);
                    intent.putExtra("locationId", locationId);
                    mActivity.startActivityForResult(intent, ThetaMActivity.START_TAKE);
                }
            }

        } else {
            // wifiOpening is set so the receiver knows this presenter asked for Wi-Fi and should
            // scan once it is enabled.
            mRootView.showProgressDialog(mApplication.getString(R.string.opening_wifi), true);
            wifiOpening = true;
            WiFiUtil.getInstance(mApplication).openWifi();
        }
    }

    /**
     * 处理网络连接改变监听事件
     */
    public class NetworkConnectChangedReceiver extends BroadcastReceiver {
        /**
         * Handles the two Wi-Fi actions in independent blocks; CONNECTIVITY_ACTION is registered
         * too but matches neither block, so such broadcasts do nothing here.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // A missing extra defaults to 0, which is the value of
                // WifiManager.WIFI_STATE_DISABLING, so it is handled like the disabling case.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                KLog.e(wifiState);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        wifiOpening = false;
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        wifiOpening = false;
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        // The progress text changes only when this presenter started the enabling,
                        // not when the user turns Wi-Fi on elsewhere.
                        if (wifiOpening) {
                            mRootView.showProgressDialog(mApplication.getString(R.string.wifi_is_opening), true);
                        }
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        if (wifiOpening) {
                            wifiOpening = false;
                            // Clearing the flag first stops a second ENABLED broadcast from
                            // starting another scan; the 2500 ms delay is the wait between
                            // startScan and reading the results.
                            findAndConnect(2500);
                        }
                        break;
                }
                // Runs after the switch, so it fires for every state that leaves wifiOpening
                // false. That includes the ENABLED case just handled, where the flag was cleared
                // at the same moment the scan was scheduled.
                if (!wifiOpening) {
                    KLog.e("connectErorr");
                    mRootView.connectErorr(mApplication.getString(R.string.wifi_disconnected));
                }
            }
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                /**
                 * wifi连接上与否
                 */
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // isConnected stays false when the NetworkInfo extra is missing, and it becomes
                // true only for State.CONNECTED; other states such as CONNECTING count as not
                // connected.
                boolean isConnected = false;
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    isConnected = state == NetworkInfo.State.CONNECTED;
                }

                // A missing Wi-Fi info extra is treated as a lost link and reported right away;
                // nothing else in this branch runs.
                WifiInfo localWifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                if (localWifiInfo == null) {
                    mRootView.connectErorr(mApplication.getString(R.string.wifi_disconnected));
                } else {
                    String ssid = localWifiInfo.getSSID();
                    // This first check only updates the status display. The match is a
                    // case-sensitive substring test on the quoted SSID, while the name filter
                    // compares the unquoted form with wifiName.
                    if (ssid.contains("flashair") && isFlashair) {
                        if (checked) {
                            if (!wifiName.isEmpty()) {
                                if (ssid.replace("\"", "").equals(wifiName)) {
                                    mRootView.flashWifiOk(ssid);
                                } else {
                                    KLog.e("connectErorr");
                                    mRootView.connectErorr(mApplication.getString(R.string.wifi_disconnected));
                                }
                            } else {
                                mRootView.flashWifiOk(ssid);
                            }
                        } else {
                            mRootView.flashWifiOk(ssid);
                        }
                    } else if (!ssid.contains("THETA")) {
                        KLog.e("connectErorr");
                        mRootView.connectErorr(mApplication.getString(R.string.wifi_disconnected));
                    }

                    // Launching requires a pending connectDevice attempt, a CONNECTED state and a
                    // real network id. deviceConnecting is cleared before dispatching so that
                    // repeated broadcasts for the same link do not open the screen twice.
                    if (deviceConnecting) {
                        int netId = localWifiInfo.getNetworkId();
                        KLog.e("ssid" + ssid + "  netId:" + netId);
                        if (isConnected && localWifiInfo.getNetworkId() != -1) {
                            deviceConnecting = false;
                            mRootView.dismissDialog();
                            // The next step is chosen by SSID family and mode: "LLS" in FARO mode
                            // opens FaroControlActivity through the view; "THETA" outside FlashAir
                            // mode opens TakePhotoActivity; a FlashAir network in FlashAir mode
                            // only reports success; anything else is a connect error.
                            if (ssid.contains("LLS") && isFaro) {
                                mRootView.launchActivity(new Intent(mApplication, FaroControlActivity.class));
                            } else if (ssid.contains("THETA") && !isFlashair) {
                                // Same filter as in findAndConnect: checked with an empty wifiName
                                // accepts any THETA network, and checked with a name requires the
                                // unquoted SSID to equal it.
                                if (checked) {
                                    if (!wifiName.isEmpty()) {
                                        if (ssid.replace("\"", "").equals(wifiName)) {
                                            mRootView.flashWifiOk(ssid);
                                            mRootView.showCameraWifiDisconnected();
                                            Intent intent2 = new Intent(mApplication, TakePhotoActivity.class);
                                            intent2.putExtra("standingPositionUUID", standingPositionUUID);
                                            intent2.putExtra("locationId", locationId);
                                            intent2.putExtra("floorPlanPictureId", floorPlanPictureId);
                                            intent2.putExtra("projectName", projectName);
                                            intent2.putExtra("projectId", projectId);
                                            // Started without a request code, unlike the
                                            // already-connected path in searchWifi, so no result
                                            // reaches the activity from this launch.
                                            mActivity.startActivity(intent2);
                                        } else {
                                            mRootView.showMessage(mApplication.getString(R.string.connect_err));
                                            KLog.e("connectErorr");
                                            mRootView.connectErorr(mApplication.getString(R.string.connect_err));
                                        }
                                    } else {
                                        mRootView.showCameraWifiDisconnected();
                                        mRootView.flashWifiOk(ssid);
                                        Intent intent2 = new Intent(mApplication, TakePhotoActivity.class);
                                        intent2.putExtra("standingPositionUUID", standingPositionUUID);
                                        intent2.putExtra("locationId", locationId);
                                        intent2.putExtra("floorPlanPictureId", floorPlanPictureId);
                                        intent2.putExtra("projectName", projectName);
                                        intent2.putExtra("projectId", projectId);
                                        mActivity.startActivity(intent2);
                                    }
                                } else {
                                    mRootView.showCameraWifiDisconnected();
                                    mRootView.flashWifiOk(ssid);
                                    Intent intent2 = new Intent(mApplication, TakePhotoActivity.class);
                                    intent2.putExtra("standingPositionUUID", standingPositionUUID);
                                    intent2.putExtra("locationId", locationId);
                                    intent2.putExtra("floorPlanPictureId", floorPlanPictureId);
                                    intent2.putExtra("projectName", projectName);
                                    intent2.putExtra("projectId", projectId);
                                    mActivity.startActivity(intent2);
                                }
                            } else if (isFlashair && ssid.contains("flashair")) {
                                // A FlashAir join ends here with messages only; no activity is
                                // started for this family.
                                if (checked) {
                                    if (!wifiName.isEmpty()) {
                                        if (ssid.replace("\"", "").equals(wifiName)) {
                                            mRootView.showMessage(mApplication.getString(R.string.connect_ok));
                                            mRootView.flashWifiOk(ssid);
                                        } else {
                                            mRootView.showMessage(mApplication.getString(R.string.connect_err));
                                            KLog.e("connectErorr");
                                            mRootView.connectErorr(mApplication.getString(R.string.connect_err));
                                        }
                                    } else {
                                        mRootView.showMessage(mApplication.getString(R.string.connect_ok));
                                        mRootView.flashWifiOk(ssid);
                                    }
                                } else {
                                    mRootView.showMessage(mApplication.getString(R.string.connect_ok));
                                    mRootView.flashWifiOk(ssid);
                                }
                            } else {
                                // Reached when a link came up but its SSID fits none of the
                                // families for the current mode, e.g. a home network joined while
                                // a THETA join was pending.
                                mRootView.showMessage(mApplication.getString(R.string.connect_err));
                                KLog.e("connectErorr");
                                mRootView.connectErorr(mApplication.getString(R.string.connect_err));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 监测wifi 连接状态
     */
    public void detectWifiConnect() {
        // Polls right away and then every 5 seconds, delivering on the main thread. "<unknown
        // ssid>" is what WifiManager reports without a Wi-Fi link; any other value is shown with
        // its surrounding quotes after the connected label. The subscription is kept in the
        // presenter's dispose list.
        Disposable disposable = Observable.interval(0, 5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        String ssid = mWifiManager.getConnectionInfo().getSSID();
                        if ("<unknown ssid>".equals(ssid)) {
                            mRootView.setWifiState(mApplication.getString(R.string.no_connect_wifi), R.drawable.ic_no_wifi);
                        } else {
                            mRootView.setWifiState(mApplication.getString(R.string.connected) + ssid, R.drawable.ic_wifi);
                        }
                    }
                });
        addDispose(disposable);
    }

    /**
     * 监测网络连接状态
     */
    @SuppressLint("CheckResult")
    public void detectNetworkState() {
        // The timer runs the blocking ping on an io thread and pushes the exit code into this
        // subject; the main-thread subscriber maps code 0 to true. Both chains are bound to the
        // view lifecycle through life().
        Subject subject = PublishSubject.create();
        subject.observeOn(AndroidSchedulers.mainThread()).compose(mRootView.life())
                .subscribe(o1 -> mRootView.netWork((int) o1 == 0));
        Observable.interval(0, 10, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(o -> {
                    // Sends 4 echo requests with a 4-second deadline to the host part of whatever
                    // URL BaseUrl.redirect returns, so one check blocks its io thread for at most
                    // about that long.
                    String com = "ping -c 4 -w 4" + " " + URI.create(BaseUrl.redirect("http://www.baidu.com")).getHost();
                    Process p = Runtime.getRuntime().exec(com);
                    InputStream in = p.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(in));
                    StringBuffer buffer = new StringBuffer();
                    String temp;
                    // The whole standard output is drained before waitFor, so the process cannot
                    // stall on a full output pipe while this thread waits for it.
                    while ((temp = br.readLine()) != null) {
                        buffer.append(temp);
                    }
                    WatchThread wt = new WatchThread(p);
                    wt.start();
                    // ping exits with 0 when at least one reply arrived, which the view receives
                    // as a working network; setOver then tells the watcher thread to stop.
                    int i = p.waitFor();
                    wt.setOver(true);
                    subject.onNext(i);
                }, throwable -> {
                    KLog.e(throwable);
                });

    }

    /**
     * Sets only isFlashair, leaving isFaro as it was. Unlike searchWifi, the SSID is unquoted
     * before any test here. Example: connected to "flashair_a" with reConnect false, checked true
     * and wifiName "flashair_b" fails the filter and falls through to a new scan; with wifiName
     * empty it reports success and returns.
     */
    public void searchFlashAirWifi(boolean reConnect, String connectType, boolean checked, String wifiName) {
        isFlashair = true;
        this.connectType = connectType;
        this.wifiName = wifiName;
        this.checked = checked;
        if (WiFiUtil.getInstance(mApplication).isWifiEnabled()) {
            WifiInfo wifiInfo = WifiUtils.getWifi(mApplication);
            String ssid = wifiInfo.getSSID().replace("\"", "");
            int netId = wifiInfo.getNetworkId();
            KLog.e("reConnect:" + reConnect + " ssid:" + ssid + "  netId:" + netId);
            if (WifiUtils.isFlashAir(ssid) && reConnect && netId != -1) {
                // A forced reconnect drops the current FlashAir link and then continues to the
                // scan below.
                WifiUtils.DisWiFi(mApplication);
            } else if (WifiUtils.isFlashAir(ssid) && !reConnect && netId != -1) {
                // 已连接到符合条件的 FlashAir 时无需重新扫描
                if (!checked || wifiName.isEmpty() || ssid.equals(wifiName)) {
                    mRootView.flashWifiOk(ssid);
                    return;
                }
            }
            findAndConnect(0);
        } else {
            // As in searchWifi, the scan is deferred until the receiver sees Wi-Fi enabled.
            mRootView.showProgressDialog(mApplication.getString(R.string.opening_wifi), true);
            wifiOpening = true;
            WiFiUtil.getInstance(mApplication).openWifi();
        }
    }

    /**
     * Runs the DAO lookups on an io thread and emits 1 or 2 for the main thread. get(0) assumes a
     * stored standing exists for the UUID. Example: if another standing on the same floor picture
     * by uploadName has a later create time, 1 is emitted and only the can_edit_new message is
     * shown; otherwise the edit dialog opens.
     */
    public void changStandId() {

        Observable.create(e -> {
            StandingEntity standingEntity = mStandDao.getStandingsByStandUUIDId(standingPositionUUID).get(0);
            long time = standingEntity.getStandingPositionCreateTime();
            long floorId = standingEntity.getFloorPlanPictureId();
            List<StandingEntity> list = mStandDao.getStandingsByPictureIdAndUserAndAfterTime(floorId, uploadName, time);
            if (list.size() > 0) {
                e.onNext(1);
            } else {
                e.onNext(2);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    if ((int) o == 1) {
                        mRootView.showMessage(mApplication.getString(R.string.can_edit_new));
                    } else {
                        showEditDialog();
                    }
                });
    }

    /**
     * The dialog cannot be dismissed by tapping outside. An empty entry does nothing, and a number
     * starts a local update on io followed by a server update on the main chain.
     */
    private void showEditDialog() {
        View view1 = mActivity.getLayoutInflater().inflate(R.layout.set_id_dialog_layout, null);
        EditText etId = view1.findViewById(R.id.id_edit);
        new AlertDialog.Builder(mActivity)
                .setTitle(mApplication.getString(R.string.edit_num))
                .setView(view1)
                .setCancelable(false)
                .setPositiveButton(mApplication.getString(R.string.define), (dialog1, which) -> {
                    String editId = etId.getText().toString();
                    if (!editId.isEmpty()) {
                        // Integer.parseInt throws NumberFormatException for text that is not a
                        // decimal int, for example a value above 2147483647.
                        int edit = Integer.parseInt(editId);
                        Observable.create(e -> {
                            StandingEntity standingEntity = mStandDao.getStandingsByStandUUIDId(standingPositionUUID).get(0);
                            // The offset keeps earlier changes: with standId 5, a stored
                            // standAddIdNum of 2 and an entered 8, idLess = 8 - 5 + 2 = 5, and
                            // userSetViewId becomes 8.
                            idLess = edit - standId + standingEntity.getStandAddIdNum();
                            KLog.e("修改编号 idLess：" + idLess + "  edit:" + edit);
                            standingEntity.setStandAddIdNum(idLess);
                            standingEntity.setUserSetViewId(edit);
                            // The local record is written before the request, and it stays changed
                            // whatever the server later answers.
                            mStandDao.updateStandingEntity(standingEntity);
                            e.onNext(standingEntity);
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(mRootView.life())
                                .subscribe(o -> {
                                    StandingEntity standingEntity = (StandingEntity) o;
                                    // Sends the UUID, the entity's edit time, the new offset and
                                    // the new view number read back from the updated entity.
                                    mScanApi.changeStandAddId(standingEntity.getStandingPositionUUID(),
                                            standingEntity.getEditTime(), standingEntity.getStandAddIdNum(),
                                            standingEntity.getUserSetViewId())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeOn(Schedulers.io())
                                            .compose(mRootView.life())
                                            .subscribe(netResponse -> {
                                                // Code 0 is success: the server message is shown and
                                                // the view gets the text the user typed; any other
                                                // code shows a generic edit error.
                                                if (netResponse.code == 0) {
                                                    mRootView.showMessage(netResponse.message);
                                                    mRootView.changeIdOk(editId);
                                                } else {
                                                    mRootView.showMessage(mApplication.getString(R.string.edit_error));
                                                }

                                            }, throwable -> {
                                                KLog.e(throwable);
                                                mRootView.showMessage(mApplication.getString(R.string.edit_error) + throwable);
                                            });
                                });
                    }
                }).setNegativeButton(mApplication.getString(R.string.cancel), null).show();
    }


    /**
     * This reads the process output on its own thread and keeps non-blank lines. It loops until
     * the output ends or setOver(true) is called.
     */
    class WatchThread extends Thread {
        /**
         * The process whose standard output is read; run does nothing when it is null.
         */
        Process p;
        /**
         * Read by the watcher loop and written by setOver from the caller's thread.
         */
        volatile boolean over;
        ArrayList<String> stream;  //cmd返回信息

        public WatchThread(Process p) {
            this.p = p;
            over = false;
            stream = new ArrayList<>();
        }

        /**
         * The inner loop blocks on hasNextLine until the output ends, and the break then leaves
         * the outer loop after one pass. over is therefore checked only once, before the first
         * read.
         */
        public void run() {
            try {
                if (p != null) {
                    Scanner br = new Scanner(p.getInputStream());
                    // "over" is volatile, so this loop sees the change when another thread sets it.
                    while (p != null && !over) {  //循环，等待shell返回信息
                        while (br.hasNextLine()) {
                            String tempStream = br.nextLine();
                            // Lines that are empty or only whitespace are skipped; kept lines are
                            // stored untrimmed.
                            if (tempStream.trim() != null && !tempStream.trim().equals("")) {
                                stream.add(tempStream);
                            }
                        }
                        break;
                    }
                }
            } catch (
                    Exception e) {
                e.printStackTrace();
            }
        }

        public void setOver(boolean over) {
            this.over = over;
        }

        /**
         * Returns the live list the thread appends to, not a copy.
         */
        public ArrayList<String> getStream() {
            return this.stream;
        }
    }

    /**
     * Shows a scan progress dialog, asks for a scan, and reads the results on the main thread
     * after delay milliseconds. With delay 0 the list is read right after the scan is requested,
     * so it holds whatever results the system already has.
     */
    private void findAndConnect(int delay) {
        mRootView.showProgressDialog(mApplication.getString(R.string.scaning_wifi), false);
        WiFiUtil.getInstance(mApplication).startScan();
        Observable.just(1)
                .delay(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        mRootView.dismissProgressDialog();
                        List<ScanResult> scanResults = WiFiUtil.getInstance(mApplication).getScanResults();
                        KLog.e("scanResults:" + scanResults.size());
                        // Each result is added at most once: the FARO and THETA checks exclude
                        // each other through isFaro, and the FlashAir check needs isFlashair,
                        // which skips both of them. ScanResult.SSID carries no quotes, so the
                        // equals tests compare directly with wifiName.
                        List<ScanResult> wifiList = new ArrayList<>();
                        for (ScanResult scanResult : scanResults) {
                            KLog.e(scanResult.SSID);

                            if (!isFlashair) {
                                if (isFaro && scanResult.SSID.contains("LLS")) {
                                    wifiList.add(scanResult);
                                }
                                if (!isFaro && scanResult.SSID.contains("THETA")) {
                                    if (checked) {
                                        if (!wifiName.isEmpty()) {
                                            if (scanResult.SSID.equals(wifiName))
                                                wifiList.add(scanResult);
                                        } else {
                                            wifiList.add(scanResult);
                                        }
                                    } else {
                                        wifiList.add(scanResult);
                                    }

                                }
                            }
                            if (isFlashair && scanResult.SSID.contains("flashair")) {
                                if (checked) {
                                    if (!wifiName.isEmpty()) {
                                        if (scanResult.SSID.equals(wifiName))
                                            wifiList.add(scanResult);
                                    } else {
                                        wifiList.add(scanResult);
                                    }
                                } else {
                                    wifiList.add(scanResult);
                                }
                            }
                        }


                        // Example: results THETA_A, THETA_B and a printer with checked false give
                        // two matches and the choice dialog. With checked true and wifiName
                        // THETA_B, one match is passed straight to connectDevice, and zero matches
                        // report no_wifi.
                        if (wifiList.size() == 0) {
                            mRootView.showMessage(mApplication.getString(R.string.no_wifi));
                            KLog.e("connectErorr");
                            mRootView.connectErorr(mApplication.getString(R.string.no_wifi));
                        } else if (wifiList.size() == 1) {
                            connectDevice(wifiList.get(0));
                        } else {
                            mRootView.showChooseWifiDialog(wifiList);
                        }
                    }
                }, throwable -> {
                    // Errors from the delayed read are only logged; the progress dialog was
                    // dismissed only on the success path.
                    KLog.e(throwable);
                });
    }

    /**
     * Only stores the standing context for later intents, the DAO lookups and getStandingAllData;
     * nothing is loaded here.
     */
    public void getLocalStandingData(String standingPositionUUID, long floorPlanPictureId, long locationId, String projectName, long projectId) {

        this.standingPositionUUID = standingPositionUUID;
        this.floorPlanPictureId = floorPlanPictureId;
        this.locationId = locationId;
        this.projectName = projectName;
        this.projectId = projectId;
    }

    /**
     * Requires getLocalStandingData to have set the UUID. A response code of 0 passes the response
     * to the view, and any other code or an error passes null, which is how the view learns there
     * is no data. On error the loading indicator is also hidden.
     */
    public void getStandingAllData() {
        mDisposable = mScanApi.getStandingPositionByUUID(standingPositionUUID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StandThetaResponse>() {

                    @Override
                    public void accept(@NonNull StandThetaResponse standThetaResponse) throws Exception {
                        if (standThetaResponse.code == 0) {
                            mRootView.getAllStandData(standThetaResponse);
                        } else {
                            mRootView.getAllStandData(null);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mRootView.getAllStandData(null);
                        throwableStr(mApplication, throwable);
                        mRootView.hideLoading();
                    }
                }
                );
        addDispose(mDisposable);
    }

}
