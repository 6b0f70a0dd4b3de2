/*
 * Presenter for a device-connection screen. It talks to an HTTP service on port 8080 at the
 * address held in BaseUrl.wifiIp, and it polls the phone's own Wi-Fi scan. Every request builds
 * its URL from that address, passes it through BaseUrl.redirect, tags it with this presenter,
 * parses the body with Gson in convertResponse, and reports to mRootView from onSuccess or
 * onError. Retry and delete reload the error list afterwards and an edit reloads the history list,
 * so the view is redrawn from the server's data. The only long-lived state is the scan loop in
 * mDisposable; onDestroy stops it and cancels every tagged request before dropping the injected
 * collaborators.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;
import android.net.wifi.ScanResult;

import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.greendao.entity.WifiBean;
import com.nordelin.pointcloud.mvp.contract.DeviceConnectContract;
import com.nordelin.pointcloud.retrofit.response.FaroInfoListRespone;
import com.nordelin.pointcloud.retrofit.response.FaroInfoResponse;
import com.nordelin.pointcloud.utils.WiFiUtil;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.CustomUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * One instance per activity scope. Every network callback below writes straight to mRootView, so
 * pending requests must be cancelled in onDestroy before the view goes away.
 */
@ActivityScope
public class DeviceConnectPresenter extends BasePresenter<DeviceConnectContract.Model, DeviceConnectContract.View> {
    private RxErrorHandler mErrorHandler;
    /**
     * Context passed to WiFiUtil.getInstance by startScan and its timer ticks; onDestroy clears it
     * only after cancelScan has stopped the loop that reads it.
     */
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    /**
     * Hands the model and view to BasePresenter and keeps the other collaborators. Nothing starts
     * here: no request or scan runs until a public method is called.
     */
    @Inject
    public DeviceConnectPresenter(DeviceConnectContract.Model model, DeviceConnectContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // The scan is stopped first because its ticks use mApplication and mRootView, and both are
        // torn down below.
        cancelScan();
        super.onDestroy();
        // Every request in this class is tagged with this presenter, so this one call cancels all
        // of them; otherwise a late reply could still run onSuccess or onError against the
        // destroyed view.
        OkGo.getInstance().cancelTag(this);
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Loads the records that failed processing. On success the data list goes to showErrorList; on
     * failure the exception message is shown. Both branches call hideLoading, so it always pairs
     * with the showLoading above.
     */
    public void getErrorList() {
        mRootView.showLoading();
        String ipAddress =BaseUrl.wifiIp;
        String url = "http://" + ipAddress + ":8080/server/file/getErrorList";

        OkGo.<FaroInfoListRespone>get(BaseUrl.redirect(url))
                .tag(this)
                .execute(new AbsCallback<FaroInfoListRespone>() {

                    @Override
                    public FaroInfoListRespone convertResponse(okhttp3.Response response) throws Throwable {
                        // Reads the whole body as a string and maps it onto the list type. OkGo
                        // passes anything thrown here, such as malformed JSON, to onError instead
                        // of onSuccess.
                        return new Gson().fromJson(response.body().string(), FaroInfoListRespone.class);
                    }

                    @Override
                    public void onSuccess(Response<FaroInfoListRespone> response) {
                        mRootView.hideLoading();
                        mRootView.showErrorList(response.body().getData());
                        KLog.e(response.body());
                    }

                    @Override
                    public void onError(Response<FaroInfoListRespone> response) {
                        super.onError(response);
                        mRootView.hideLoading();
                        KLog.e(response.getException().getMessage());
                        mRootView.showMessage(response.getException().getMessage());
                    }
                });
    }

    /**
     * Asks the server to redo one failed stage for the record's standingPositionUUID, choosing the
     * endpoint from getCommonErrorCode. For example, code 3 with UUID u requests
     * .../retryPly?standingPositionUUID=u. On success the server's message is shown and
     * getErrorList reloads the list, so the view shows the server's state after the retry.
     */
    public void reTry(FaroInfoListRespone.DataBean dataBean) {
        String ipAddress = BaseUrl.wifiIp;

        String url = "";
        // Only codes 1 to 7 pick an endpoint. No default branch exists, so any other code leaves
        // url as initialised above.
        switch (dataBean.getCommonErrorCode()) {
            case 1://压缩原始数据失败
                url = "http://" + ipAddress + ":8080/server/file/retryZipping?" +
                        "standingPositionUUID=" + dataBean.getStandingPositionUUID();
                break;
            case 2://上传至OSS失败
                url = "http://" + ipAddress + ":8080/server/file/retryUploadToOSS?" +
                        "standingPositionUUID=" + dataBean.getStandingPositionUUID();
                break;
            case 3://生成Ply文件失败
                url = "http://" + ipAddress + ":8080/server/file/retryPly?" +
                        "standingPositionUUID=" + dataBean.getStandingPositionUUID();
                break;
            case 4://生成点云文件失败
                url = "http://" + ipAddress + ":8080/server/file/retryPointCloud?" +
                        "standingPositionUUID=" + dataBean.getStandingPositionUUID();
                break;
            case 5://生成ply和pointcloud失败
                url = "http://" + ipAddress + ":8080/server/file/retryProducePlyAndPointCloud?" +
                        "standingPositionUUID=" + dataBean.getStandingPositionUUID();
                break;
            case 6://点云上传至OSS失败
                url = "http://" + ipAddress + ":8080/server/file/retryPointCloudToOss?" +
                        "standingPositionUUID=" + dataBean.getStandingPositionUUID();
                break;
            case 7://生成彩色点云文件失败
                url = "http://" + ipAddress + ":8080/server/file/retryProduceColorPointCloud?" +
                        "standingPositionUUID=" + dataBean.getStandingPositionUUID();
                break;
        }

        OkGo.<FaroInfoListRespone>get(BaseUrl.redirect(url))
                .tag(this)
                .execute(new AbsCallback<FaroInfoListRespone>() {

                    @Override
                    public FaroInfoListRespone convertResponse(okhttp3.Response response) throws Throwable {
                        return new Gson().fromJson(response.body().string(), FaroInfoListRespone.class);
                    }

                    @Override
                    public void onSuccess(Response<FaroInfoListRespone> response) {
                        mRootView.hideLoading();
                        // Shows whatever message the server returns, then reloads the list. The
                        // reload shows and hides its own loading indicator.
                        mRootView.showMessage(response.body().getMessage());
                        getErrorList();
                        KLog.e(response.body());
                    }

                    @Override
                    public void onError(Response<FaroInfoListRespone> response) {
                        super.onError(response);
                        mRootView.hideLoading();
                        // On failure this only hides the indicator and logs. No message is shown
                        // and the list is not reloaded.
                        KLog.e(response);
                    }
                });
    }

    /**
     * Deletes one record by UUID. It uses a blocking dialog instead of the loading indicator, so
     * both callbacks must call dismissDialog. On success the error list is reloaded through
     * getErrorList.
     */
    public void deleteFaroInfo(FaroInfoListRespone.DataBean dataBean) {
        mRootView.showDialog("正在删除");
        String wifiIp = BaseUrl.wifiIp;
        String url = "http://" + wifiIp + ":8080/server/file/deleteFaroInfo?" +
                "standingPositionUUID=" + dataBean.getStandingPositionUUID();

        OkGo.<FaroInfoListRespone>get(BaseUrl.redirect(url))
                .tag(this)
                .execute(new AbsCallback<FaroInfoListRespone>() {

                    @Override
                    public FaroInfoListRespone convertResponse(okhttp3.Response response) throws Throwable {
                        return new Gson().fromJson(response.body().string(), FaroInfoListRespone.class);
                    }

                    @Override
                    public void onSuccess(Response<FaroInfoListRespone> response) {
                        mRootView.dismissDialog();
                        mRootView.showMessage(response.body().getMessage());
                        // Reloads the list so the deleted record leaves the view; this runs only
                        // when the request succeeded.
                        getErrorList();
                        KLog.e(response.body());
                    }

                    @Override
                    public void onError(Response<FaroInfoListRespone> response) {
                        super.onError(response);
                        mRootView.dismissDialog();
                        KLog.e(response);
                    }
                });

    }

    /**
     * Fetches the records still being processed and sends them to showRunningList. Parsing and
     * error handling match getErrorList, but the result fills a different part of the view.
     */
    public void getAllProcessingFile() {
        mRootView.showLoading();
        String wifiIp = BaseUrl.wifiIp;
        String url = "http://" + wifiIp + ":8080/server/file/getAllProcessingFile";

        OkGo.<FaroInfoListRespone>get(BaseUrl.redirect(url))
                .tag(this)
                .execute(new AbsCallback<FaroInfoListRespone>() {

                    @Override
                    public FaroInfoListRespone convertResponse(okhttp3.Response response) throws Throwable {
                        return new Gson().fromJson(response.body().string(), FaroInfoListRespone.class);
                    }

                    @Override
                    public void onSuccess(Response<FaroInfoListRespone> response) {
                        mRootView.hideLoading();
                        mRootView.showRunningList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<FaroInfoListRespone> response) {
                        super.onError(response);
                        mRootView.hideLoading();
                        mRootView.showMessage(response.getException().getMessage());
                        KLog.e(response.getException().getMessage());
                    }
                });
    }

    /**
     * 请求服务器连接wifi
     */
    public void serverConnectToWifi(String wifiName, String password) {
        // Sends the Wi-Fi name and password as GET query parameters and shows the server's reply
        // message as-is. Any failure, including an unparsable body, is reported with the same
        // fixed timeout text.
        mRootView.showMessage("请求电脑连接wifi");
        String wifiIp = BaseUrl.wifiIp;
        String url = "http://" + wifiIp + ":8080/server/file/connectToWifi";
        OkGo.<FaroInfoListRespone>get(BaseUrl.redirect(url))
                .params("wifiName", wifiName)
                .params("password", password)
                .tag(this)
                .execute(new AbsCallback<FaroInfoListRespone>() {
                    @Override
                    public FaroInfoListRespone convertResponse(okhttp3.Response response) throws Throwable {
                        return new Gson().fromJson(response.body().string(), FaroInfoListRespone.class);
                    }

                    @Override
                    public void onSuccess(Response<FaroInfoListRespone> response) {
                        mRootView.hideLoading();
                        mRootView.showMessage(response.body().getMessage());
                        KLog.e(response.body());
                    }

                    @Override
                    public void onError(Response<FaroInfoListRespone> response) {
                        super.onError(response);
                        mRootView.showMessage("连接超时");
                        mRootView.hideLoading();
                        KLog.e(response);
                    }
                });

    }

    /**
     * Handle of the running scan loop. It is null until the first startScan and stays non-null,
     * though disposed, after cancelScan.
     */
    Disposable mDisposable;

    /**
     * 开始扫描WIFI
     */
    public void startScan(long milliSeconds) {
        // Turns Wi-Fi on, then disposes any earlier loop so that only one timer feeds the view.
        // The interval fires at once and then every 2500 ms.
        WiFiUtil.getInstance(mApplication).openWifi();
        cancelScan();
        // Ticks are moved to the main thread, so the scan call, the de-duplication and
        // showWifiList all run on the thread that may touch the view.
        mDisposable = Observable.interval(0, 2500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        WiFiUtil.getInstance(mApplication).startScan();
                        List<ScanResult> scanResults = WiFiUtil.getInstance(mApplication).getScanResults();
                        KLog.e("scanResults:" + scanResults.size() + "  " + Thread.currentThread().getName());

                        // A new list is built on every tick and sent even when nothing changed, so
                        // the view gets a full snapshot each time, never a delta.
                        List<WifiBean> wifiList = new ArrayList<>();
                        for (ScanResult scanResult : scanResults) {
                            KLog.e(scanResult.SSID);
                            // Keeps unique, non-empty SSIDs in first-seen order: a result is
                            // skipped when its SSID is empty or already in wifiList. Example:
                            // results A, "", A, B give [A, B]. The check is a linear search, so
                            // each tick costs about n² comparisons for n results.
                            boolean jump = scanResult.SSID.isEmpty();
                            for (WifiBean wifiBean : wifiList) {
                                if (wifiBean.wifiName.equals(scanResult.SSID) || scanResult.SSID.isEmpty()) {
                                    jump = true;
                                }
                            }
                            if (jump) continue;
                            WifiBean wifiBean = new WifiBean();
                            wifiBean.wifiName = scanResult.SSID;
                            wifiList.add(wifiBean);
                        }
                        mRootView.showWifiList(wifiList);
                    }
                });
    }

    /**
     * 关闭扫描
     */
    public void cancelScan() {
        // Does nothing before the first startScan. Disposing an already disposed handle has no
        // effect in RxJava, so onDestroy can call this after an explicit cancel.
        if (mDisposable != null) mDisposable.dispose();
    }

    /**
     * 连接THETA的WiFi
     */
    public void connectToWifi(WifiBean wifiBean) {
        // Accepts only names containing the literal below and derives the password from the name
        // with CustomUtils.strNum, so the user types nothing. Any other name only shows the
        // re-select message and sends no request.
        if (wifiBean.wifiName.contains("THET"))
            serverConnectToWifi(wifiBean.wifiName, CustomUtils.strNum(wifiBean.wifiName));
        else mRootView.showMessage("这不是THETA的WiFi!请重选");
    }

    /**
     * Manual path for a network whose password the user supplies; the values are forwarded
     * unchanged.
     */
    public void connectToWifi(String wifiName, String password) {
        serverConnectToWifi(wifiName, password);
    }

    /**
     * Loads the full record list for the history view. The request shape matches getErrorList;
     * only the endpoint and the view method differ.
     */
    public void getHistoryList() {
        mRootView.showLoading();
        String ipAddress = BaseUrl.wifiIp;
        String url = "http://" + ipAddress + ":8080/server/file/getAllFaroInfoList";

        OkGo.<FaroInfoListRespone>get(BaseUrl.redirect(url))
                .tag(this)
                .execute(new AbsCallback<FaroInfoListRespone>() {

                    @Override
                    public FaroInfoListRespone convertResponse(okhttp3.Response response) throws Throwable {
                        return new Gson().fromJson(response.body().string(), FaroInfoListRespone.class);
                    }

                    @Override
                    public void onSuccess(Response<FaroInfoListRespone> response) {
                        mRootView.hideLoading();
                        mRootView.showHistoryList(response.body().getData());
                        KLog.e(response.body());
                    }

                    @Override
                    public void onError(Response<FaroInfoListRespone> response) {
                        super.onError(response);
                        mRootView.hideLoading();
                        KLog.e(response.getException().getMessage());
                        mRootView.showMessage(response.getException().getMessage());
                    }
                });
    }

    /**
     * Serialises the edited record with Gson and POSTs it as a JSON body. On success the reply is
     * only logged and getHistoryList reloads the list, so the view shows the server's stored copy.
     * The reply is parsed as a single FaroInfoResponse, not as a list.
     */
    public void editFaroInfo(FaroInfoListRespone.DataBean dataBean) {
        mRootView.showLoading();
        Gson mGson = new Gson();
        String json = mGson.toJson(dataBean);

        String ipAddress = BaseUrl.wifiIp;
        String url = "http://" + ipAddress + ":8080/server/file/editFaroInfo";

        OkGo.<FaroInfoResponse>post(BaseUrl.redirect(url))
                .tag(this)
                .upJson(json)
                .execute(new AbsCallback<FaroInfoResponse>() {
                    @Override
                    public FaroInfoResponse convertResponse(okhttp3.Response response) throws Throwable {
                        return new Gson().fromJson(response.body().string(), FaroInfoResponse.class);
                    }

                    @Override
                    public void onSuccess(Response<FaroInfoResponse> response) {
                        mRootView.hideLoading();
                        KLog.e(response.body());
                        getHistoryList();
                    }

                    @Override
                    public void onError(Response<FaroInfoResponse> response) {
                        super.onError(response);
                        mRootView.hideLoading();
                        KLog.e(response.getException().getMessage());
                        mRootView.showMessage(response.getException().getMessage());
                    }
                });
    }

    /**
     * 关闭设备电源
     */
    public void shutdownMachine() {
        // Sends isShutdown=true as a query parameter. The reply text is read from
        // FaroInfoResponse's public message field, not through a getter.
        String wifiIp = BaseUrl.wifiIp;
        String url = "http://" + wifiIp + ":8080/server/file/shutdownMachine";

        OkGo.<FaroInfoResponse>get(BaseUrl.redirect(url))
                .params("isShutdown", true)
                .tag(this)
                .execute(new AbsCallback<FaroInfoResponse>() {
                    @Override
                    public FaroInfoResponse convertResponse(okhttp3.Response response) throws Throwable {
                        return new Gson().fromJson(response.body().string(), FaroInfoResponse.class);
                    }

                    @Override
                    public void onSuccess(Response<FaroInfoResponse> response) {
                        mRootView.hideLoading();
                        mRootView.showMessage(response.body().message);
                        KLog.e(response.body());
                    }

                    @Override
                    public void onError(Response<FaroInfoResponse> response) {
                        super.onError(response);
                        // Every failure shows the same fixed timeout text, whatever the cause; the
                        // real exception is only logged.
                        mRootView.showMessage("连接超时");
                        mRootView.hideLoading();
                        KLog.e(response);
                    }
                });
    }

    /**
     * Same flow and error handling as shutdownMachine, but the request carries no parameters.
     */
    public void rebootMachine() {
        String wifiIp = BaseUrl.wifiIp;
        String url = "http://" + wifiIp + ":8080/server/file/rebootMachine";

        OkGo.<FaroInfoResponse>get(BaseUrl.redirect(url))
                .tag(this)
                .execute(new AbsCallback<FaroInfoResponse>() {
                    @Override
                    public FaroInfoResponse convertResponse(okhttp3.Response response) throws Throwable {
                        return new Gson().fromJson(response.body().string(), FaroInfoResponse.class);
                    }

                    @Override
                    public void onSuccess(Response<FaroInfoResponse> response) {
                        mRootView.hideLoading();
                        mRootView.showMessage(response.body().message);
                        KLog.e(response.body());
                    }

                    @Override
                    public void onError(Response<FaroInfoResponse> response) {
                        super.onError(response);
                        mRootView.showMessage("连接超时");
                        mRootView.hideLoading();
                        KLog.e(response);
                    }
                });
    }
}
