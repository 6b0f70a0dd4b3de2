/*
 * Drives the screen that links one standing position to a laser-scanner scan, using local DAO
 * records, an SMB share on the scanner and HTTP calls to the scanner and a local server. The view
 * supplies the position key through setUUid, and isFaroScanning is the usual entry point. It reads
 * the newest record's scan log over SMB and either reports a scan still running or calls
 * autoScanDirectToFaro. That method snapshots the .fls entries, sendScanRequest posts a start
 * command, and getFileAdded polls until a new entry appears, then saves it and posts bus events.
 * The DB read paths turn the stored cloud paths into a viewer URL for the view.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.event.FlsEvent;
import com.nordelin.pointcloud.event.FlsListEvent;
import com.nordelin.pointcloud.event.StandEvent;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.FaroFlsDao;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.FaroFile;
import com.nordelin.pointcloud.greendao.entity.FlsEntity;
import com.nordelin.pointcloud.mvp.contract.LocFaroContract;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.response.FaroInfoResponse;
import com.nordelin.pointcloud.retrofit.response.NetResponse;
import com.nordelin.pointcloud.utils.IpGetUtil;
import com.nordelin.pointcloud.utils.SpfManager;
import com.nordelin.pointcloud.utils.WiFiUtil;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFilenameFilter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * Presenter scoped to one activity; the scan methods share scanDir, the scanner address fields and
 * the position values set by setUUid. Results go back to mRootView.
 */
@ActivityScope
public class LocFaroPresenter extends BasePresenter<LocFaroContract.Model, LocFaroContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private ScanApi mScanApi;
    /**
     * Both address fields copy BaseUrl.faroIp once, at construction; isFaroScanning reassigns them
     * from the hotspot address before any SMB or HTTP use.
     */
    String faroSmbIp = BaseUrl.faroIp;
    String faroHttpIp = BaseUrl.faroIp;
    private Disposable mDisposable;
    /**
     * Scan folder handle written by autoScanDirectToFaro and read by getFileAdded, so the snapshot
     * step has to run before the polling step.
     */
    SmbFile scanDir;
    //faro管理类
    private FaroDao mFaroDao;
    private Activity mActivity;
    /**
     * Key for every lookup and save in this class; it stays null until setUUid is called.
     */
    private String standingPositionUUID;
    /**
     * Floor id written into saved records and used with the file name to detect a scan already
     * linked on the same floor.
     */
    private long floorPlanPictureId;
    private ScanApi stringApi;
    private MaterialDialog listDialog;
    Gson gson;
    /**
     * Client with a 5 second connect timeout and no retry on connection failure, used only by
     * getWinServerData.
     */
    OkHttpClient mOkHttpClient;
    WifiManager mWifiManager;
    private ArrayList<FaroFile> faroFileList;
    private long projectId;
    private String projectName;
    private Constant mConstant;
    private FaroFlsDao mFaroFlsDao;
    private Call call;

    /**
     * The DAOs are created here rather than injected, and the user data is read from shared
     * preferences through SpfManager.
     */
    @Inject
    public LocFaroPresenter(LocFaroContract.Model model, LocFaroContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager
            , ScanApi mScanApi, Retrofit.Builder stringBulider, OkHttpClient client) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = mScanApi;
        mFaroDao = new FaroDao();
        mFaroFlsDao = new FaroFlsDao();
        // If deserialising the stored user object throws, the trace is printed and mConstant keeps
        // its null value; getFileAdded later reads userName and userId from it.
        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(application,
                    SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(5l,
                        TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);
        mOkHttpClient = builder.build();
        mWifiManager = (WifiManager) mApplication.getSystemService(Context.WIFI_SERVICE);
        gson = new Gson();
    }

    /**
     * 1、上传文件后
     * 2、获取modelURl
     */
    public void refreshData(List<FaroEntity> faros) {
        //查本地Faro记录
        if (faros.size() > 0) {
            // Only the first entry of the list is used; an empty list skips straight to getDbData.
            FaroEntity faro = faros.get(0);
            List<FaroEntity> dbFaro = mFaroDao.findFaroLocalByUUID(standingPositionUUID);
            KLog.e("dbFaro.size():" + dbFaro.size());
            // If a local record exists for the position, it is updated in place with the returned
            // file names, floor and cloud paths; otherwise all uploaded records for the UUID are
            // deleted first and the returned entity is saved as the new one.
            if (dbFaro.size() > 0) {      //本地记录有上传文件名

                FaroEntity f = dbFaro.get(0);
                f.setIsFileNameUpload(true);
                f.setFileName(faro.getFileDirName());
                f.setOriginalFileName(faro.getOriginalFileName());
                f.setFloorPlanPictureId(floorPlanPictureId);
                f.setPointCloudOssPath(faro.getPointCloudOssPath());
                f.setColorPointCloudOssPath(faro.getColorPointCloudOssPath());
                KLog.e(f.getPointCloudOssPath() + "  " + f.getColorPointCloudOssPath());
                mFaroDao.saveFaro(f);

            } else {   //本地没有faro记录
                //先删除同UUid的，然后添加fileName
                mFaroDao.deleteAllUploadedFaroByUUID(standingPositionUUID);
                // A non-empty OSS path means the data is already on the server, so the record is
                // marked uploaded and downloaded, with current and total sizes both set to 100.
                if (faro.getOsspath() != null && !faro.getOsspath().isEmpty()) {
                    faro.setIsDataUpload(true);
                    faro.setIsDownload(true);
                    faro.setAllDownSize(100);
                    faro.setDownSize(100);
                    faro.setUpSize(100);
                    faro.setAllUpSize(100);
                }
                faro.setIsFileNameUpload(true);
                faro.setFileName(faro.getFileDirName());
                faro.setFloorPlanPictureId(floorPlanPictureId);
                KLog.e(faro.getPointCloudOssPath() + "  " + faro.getColorPointCloudOssPath());
                mFaroDao.saveFaro(faro);

            }
        }
        // Reloading from the DB afterwards lets getDbData pick the viewer URL and remove any extra
        // records this save may have left.
        getDbData();
        mRootView.hideLoading();
    }

    /**
     * 查数据库
     */
    public void getDbData() {
        // Keeps at most one record per position: with three matches, indexes 1 and 2 are deleted
        // and index 0 is shown. With no match, only the loading indicator is hidden.
        List<FaroEntity> faroEntities = mFaroDao.findFaroByUUID(standingPositionUUID);
        if (faroEntities.size() == 1) {
            KLog.e("getDbData:" + faroEntities.get(0).getColorPointCloudOssPath() + "  " + faroEntities.get(0).getPointCloudOssPath());
            KLog.e(faroEntities.size() + "  " + faroEntities.get(0).getFileDirName() + "  " + faroEntities.get(0).isFileNameUpload());
            mRootView.showFaroFileName(faroEntities.get(0).getOriginalFileName());
            getPointCloudUrl(faroEntities.get(0));
        } else if (faroEntities.size() > 1) {
            for (int i = 0; i < faroEntities.size(); i++) {
                if (i != 0) {
                    mFaroDao.deleteFaro(faroEntities.get(i));
                }
            }
            mRootView.showFaroFileName(faroEntities.get(0).getOriginalFileName());
            getPointCloudUrl(faroEntities.get(0));
        }
        mRootView.hideLoading();
    }

    /**
     * The methods below query and save by these values, so the view sets them before calling any
     * of them.
     */
    public void setUUid(String standingPositionUUID, long floorId, String projectName, long projectId) {
        this.standingPositionUUID = standingPositionUUID;
        this.floorPlanPictureId = floorId;
        this.projectName = projectName;
        this.projectId = projectId;
    }

    public void setFloorPicId(long floorPicId) {
        this.floorPlanPictureId = floorPicId;
    }


    /**
     * Drops references to app-level objects after the base class teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }


    /**
     * 判断本地数据库是否对应的faro
     */
    public boolean haveFaro() {
        // True when at least one record matches the current position.
        List<FaroEntity> dbFaro = mFaroDao.findFaroByUUID(standingPositionUUID);
        if (dbFaro.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Runs a blocking HTTP call on an io thread with no observer. Any exception is printed and
     * dropped, and the view hears nothing when the call fails.
     */
    @SuppressLint("CheckResult")
    public void getWinServerData() {
        Observable.create((ObservableOnSubscribe<String>) e -> {
            String wifiIPAddress = IpGetUtil.getWifiRouteIPAddress(MyAppclication.getInstance());
            KLog.a("wifiIPAddress:" + wifiIPAddress);
            String ipAddress = BaseUrl.wifiIp;
            // The request is sent only when the Wi-Fi route address equals this fixed address; on
            // any other network nothing happens.
            if (wifiIPAddress.equals("192.168.8.1")) {
                Request request = new Request.Builder()
                        .url(BaseUrl.redirect("http://" + ipAddress + ":8080/server" + "/file/getFaroInfo?standingPositionUUID=" + standingPositionUUID))
                        .build();
                call = mOkHttpClient.newCall(request);
                try {
                    Response response = call.execute();
                    FaroInfoResponse netResponse = gson.fromJson(response.body().string(), FaroInfoResponse.class);
                    if (netResponse.code == NetResponse.SUCCESS) {
                        String pointCloudUrl = "";
                        if (netResponse.data.getColorPointCloudOssPath() != null) {
                            pointCloudUrl = "http://" + ipAddress + ":8080/server" + "/colorPointCloudFiles/" + netResponse.data.getOriginalFileName().replaceAll(".fls", "") + "/cloud.js";
                        } else if (netResponse.data.getPointCloudOssPath() != null) {
                            pointCloudUrl = "http://" + ipAddress + ":8080/server" + "/pointCloudFiles/" + netResponse.data.getOriginalFileName().replaceAll(".fls", "") + "/cloud.js";
                        }
                        KLog.a("getWinServerData pointCloudUrl:" + pointCloudUrl);
                        mRootView.setPointCloudUrl(pointCloudUrl);
                    }
                    KLog.a("getWinServerData netResponse:" + netResponse);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * 获取数据库faro信息
     */
    public void getLocalFaroData() {
        // Shows only one record for the position; when none exists the view is left unchanged.
        FaroEntity faroEntity = mFaroDao.findOneByUUID(standingPositionUUID);
        KLog.e(faroEntity);
        if (faroEntity != null) {
            String fileName = faroEntity.getOriginalFileName();
            mRootView.showFaroFileName(fileName);
            getPointCloudUrl(faroEntity);
        }
    }

    /**
     * Prefers the colour path when it is non-null and non-empty, and falls back to the plain path.
     * For example, an ossPath of p/q gives BaseUrl.OSS_POINT + "p/q/cloud.js". If both are empty,
     * the view gets no URL.
     */
    private void getPointCloudUrl(FaroEntity faroEntity) {
        String ossPath = null;
        if (faroEntity.getColorPointCloudOssPath() != null && !faroEntity.getColorPointCloudOssPath().isEmpty()) {
            ossPath = faroEntity.getColorPointCloudOssPath();
        } else if (faroEntity.getPointCloudOssPath() != null && !faroEntity.getPointCloudOssPath().isEmpty()) {
            ossPath = faroEntity.getPointCloudOssPath();
        }
        if (ossPath != null && !ossPath.isEmpty()) {
            String pointCloudUrl = BaseUrl.OSS_POINT + ossPath + "/cloud.js";
            KLog.a("getPointCloudUrl:" + pointCloudUrl);
            mRootView.setPointCloudUrl(pointCloudUrl);
        }
    }

    /**
     * 自动定位到最新扫描的fls文件
     */
    @SuppressLint("CheckResult")
    public void autoScanDirectToFaro() {
        // The progress dialog opened here stays up across sendScanRequest and getFileAdded, which
        // are the ones that dismiss it.
        mRootView.showDialog(mApplication.getString(R.string.connect_faro));
        Observable
                .create((ObservableOnSubscribe<SmbFile[]>) e -> {
                    scanDir = new SmbFile("smb://" + faroSmbIp + "/Scans/Scans/");  // 注意smb//和目标ip间只有一个/  注意不要忽略Scans/Scans/的结尾的 / 才能读到文件夹中文件
                    // A missing folder counts as a blank card, so the baseline is an empty array
                    // and any .fls entry found later counts as new.
                    SmbFile[] flsFiles = new SmbFile[0];
                    if (scanDir.exists()) {  //能读到文件夹
                        flsFiles = scanDir.listFiles(new SmbFilenameFilter() {
                            @Override
                            public boolean accept(SmbFile smbFile, String name) throws SmbException {
                                return name.contains(".fls");
                            }
                        });   //读文件夹中文件 并加筛选器
                        KLog.e("初始文件数 " + flsFiles.length);
                    } else {
                        KLog.e("文件路径不存在，是新卡 " + flsFiles.length);
                    }
                    // Sends one snapshot of the entries, delivered on the main thread to
                    // sendScanRequest as the baseline count.
                    e.onNext(flsFiles);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::sendScanRequest, throwable -> {
                    // An SMB failure while listing ends the flow here, and no scan command is
                    // sent.
                    KLog.e(throwable);
                    mRootView.dismissDialog();
                    mRootView.showMessage(mApplication.getString(R.string.get_faro_file_error));
                });

    }

    private void sendScanRequest(final SmbFile[] initFlsFiles) {
        // Fixed XML body asking the scanner's web service to run its ScanStart action, with an
        // empty parameter.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<Root version=\"1.3.5\" format=\"0\"><guiActionContainer type=\"GuiActionContainer\">" +
                "<attrs><Name type=\"String\">\"guiActionContainer\"</Name><action type=\"String\">\"ScanStart\"</action>" +
                "<actionParam type=\"String\">\"\"</actionParam></attrs><fields/></guiActionContainer></Root>";

        //请求类型
        MediaType type = MediaType.parse("application/xml;charset=utf-8");
        //参数内容
        RequestBody requestBody = RequestBody.create(type, xml);

        //最后post提交
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        // This call uses its own client with 10 second connect and read timeouts, separate from
        // mOkHttpClient.
        Request request = new Request.Builder()
                .url(BaseUrl.redirect("http://" + faroHttpIp + "/LS-webservice/servletgui/send/guiActionContainer"))
                .post(requestBody)
                .build();

        //添加对象到call集列
        Call call = mOkHttpClient.newCall(request);
        // The callbacks run on an OkHttp worker thread, not the main thread, so the view calls
        // are posted to the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                KLog.e("sendScanRequest onFailure e:" + e);
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    mRootView.dismissDialog();
                    mRootView.showMessage(mApplication.getString(R.string.start_error) + e);
                });
            }

            @Override
            @SuppressLint("CheckResult")
            public void onResponse(Call call, Response response) throws IOException {
                KLog.e("response:" + response.toString());
                if (response.isSuccessful()) {
                    // A 2xx status only means the command was accepted; getFileAdded then confirms
                    // the scan by watching for a new file. It is called from the OkHttp thread and
                    // moves its own work onto io.
                    getFileAdded(initFlsFiles);
                } else {
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        mRootView.dismissDialog();
                        mRootView.showToast(mApplication.getString(R.string.scan_error));
                    });
                }
            }

        });
    }

    @SuppressLint("CheckResult")
    private void getFileAdded(SmbFile[] initFlsFiles) {
        // Disposable is registered so the polling stream ends with the presenter; the isDisposed
        // check after polling keeps it from saving or posting once disposed.
        Disposable disposable = Observable.create((ObservableOnSubscribe<String>) e -> {
            KLog.e("getFileAdded initFlsFiles " + initFlsFiles.length);
            SmbFile[] flsFiles;//flsFiles = fls数组
            // The counter bounds each wait loop at 15 one-second tries, or about 15 seconds; an
            // interrupt also ends the loop early.
            int count = 15;
            boolean found = false; //用来判断搜索fls文件是否成功
            flsFiles = null;
            // Waits for the scan folder to appear after the start command, in case the card had no
            // folder yet.
            while (!scanDir.exists()) {
                if (count != 0 && !Thread.interrupted()) {
                    KLog.e("scanDir文件夹创建中 次数倒计时" + count);
                    count--;  //15秒没找到就自动退出循环跳出
                    try {
                        Thread.sleep(1000); //每次间隔1秒
                    } catch (InterruptedException ex) {
                        KLog.e(ex);
                    }
                } else break;
            }
            count = 15;
            while (true) {
                if (count != 0 && !found && !Thread.interrupted()) { //Thread.interrupted()测试当前线程是否已经中断
                    flsFiles = scanDir.listFiles(new SmbFilenameFilter() {
                        @Override
                        public boolean accept(SmbFile smbFile, String name) throws SmbException {
                            return name.contains(".fls");
                        }
                    });
                    // Success needs more entries than the baseline. With 3 entries before and 4
                    // now the scan counts as found; deleting one file while adding another keeps
                    // the count equal, so it is not seen.
                    if (flsFiles.length > 0 && flsFiles.length > initFlsFiles.length) {
                        found = true; //当找到比先前存在的文件多的时候视为搜索成功
                        break;
                    } else {
                        KLog.e("查找中 次数倒计时 " + count);
                        count--;  //15秒没找到就自动退出循环跳出
                        try {
                            Thread.sleep(1000); //每次搜索fls间隔1秒
                        } catch (InterruptedException ex) {
                            KLog.e(ex);
                        }
                    }
                } else break;
            }
            // Stops silently if the subscriber has gone.
            if (e.isDisposed()) {
                return;
            }
            if (found) {
                //找到最新修改时间的index
                //得到原始的文件名
                long[] times = new long[flsFiles.length];
                for (int i = 0; i < flsFiles.length; i++) {
                    times[i] = flsFiles[i].lastModified();
                }
                // Picks the entry with the largest modification time. Times 100, 300, 200 give
                // index 1. Because tmp starts at 0, if every time is 0 the first entry is chosen.
                long tmp = 0;
                int index = 0;
                for (int i = 0; i < flsFiles.length; i++) {
                    long time = times[i];
                    if (time > tmp) {
                        tmp = time;
                        index = i;
                    }
                }
                KLog.e("index:" + index);
                // SMB directory names end with a slash, which is removed so the stored name can be
                // joined into the log path in faroScanning.
                String originalFileName = flsFiles[index].getName().replaceAll("/", "");
                //如果filename已经在本地数据库存在
                List<FaroEntity> faros = mFaroDao.findFaroByFloorIdAndFaroName(floorPlanPictureId, originalFileName);
                // A record on the same floor with this file name means the scan is already linked
                // elsewhere. The string error is sent as a marker; real names contain .fls, so
                // they can't equal it.
                if (faros.size() > 0) {
                    KLog.e("获取FLS文件出现重复 floorId:" + floorPlanPictureId
                            + "  originalName:" + faros.get(0).getOriginalFileName());
                    e.onNext("error");
                } else {
                    // Reuses the position's existing record when there is one, updating only its
                    // file name and time; otherwise it creates a full record with project and
                    // uploader fields.
                    FaroEntity existFaro = mFaroDao.findOneByUUID(standingPositionUUID);
                    if (existFaro == null) {
                        FaroEntity faroEntity = new FaroEntity();
                        faroEntity.setStandingPositionUUID(standingPositionUUID);
                        faroEntity.setFloorPlanPictureId(floorPlanPictureId);
                        faroEntity.setProjectName(projectName);
                        faroEntity.setProjectId(projectId);
                        faroEntity.setUploaderName(mConstant.userName);
                        faroEntity.setUploaderId(mConstant.userId);
                        faroEntity.setFaroFileCreateTime(times[index] + "");
                        faroEntity.setOriginalFileName(originalFileName);
                        mFaroDao.saveFaro(faroEntity);
                    } else {
                        existFaro.setFaroFileCreateTime(times[index] + "");
                        existFaro.setOriginalFileName(originalFileName);
                        mFaroDao.saveFaro(existFaro);
                    }
                    //保存FLS实体
                    FlsEntity flsEntity = new FlsEntity();
                    // Adds a separate FLS entry flagged as scanning, with the file time and the
                    // current time as the creation time.
                    flsEntity.originalFileName = originalFileName;
                    flsEntity.projectName = projectName;
                    flsEntity.projectId = projectId;
                    flsEntity.floorPlanPictureId = floorPlanPictureId;
                    flsEntity.standingPositionUUID = standingPositionUUID;
                    flsEntity.faroFileCreateTime = times[index] + "";
                    flsEntity.createTime = System.currentTimeMillis();
                    flsEntity.uploaderName = mConstant.userName;
                    flsEntity.uploaderId = mConstant.userId;
                    flsEntity.scanning = true;
                    mFaroFlsDao.addFaroFls(flsEntity);
                    // Three bus events follow the save: one carrying the project id, a list
                    // refresh, and an auto-start notice for the standing position.
                    FlsEvent flsEvent = new FlsEvent(FlsEvent.GET);
                    flsEvent.downProjectId = projectId;
                    EventBus.getDefault().post(flsEvent);
                    KLog.e("post event faro " + flsEntity.originalFileName);
                    EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
                    EventBus.getDefault().post(new StandEvent(StandEvent.AUTO_START));

                    e.onNext(originalFileName);
                }
            } else {
                // The thrown exception reaches the error consumer, which shows its message as a
                // toast.
                throw new Exception(mApplication.getString(R.string.no_find_in_15));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filename -> {
                    // The marker means a duplicate, so the dialog closes without setting a file
                    // name; any other value is the new file name to display.
                    if (filename.equals("error")) {
                        mRootView.dismissDialog();
                        mRootView.showMessage(mApplication.getString(R.string.faro_file_tow));
                    } else {

                        mRootView.showMessage(mApplication.getString(R.string.get_faro_ok));
                        mRootView.showFaroFileName(filename);
                        mRootView.dismissDialog();
                    }
                }, throwable -> {
                    KLog.e(throwable);
                    mRootView.showToast(throwable.getMessage());
                    mRootView.dismissDialog();

                });
        addDispose(disposable);
    }

    /**
     * 判断faro是否在扫描
     */
    public void isFaroScanning() {
        // Refreshes the shared scanner address from the hotspot and copies it into both fields, so
        // the SMB and HTTP calls that follow go to the current device.
        BaseUrl.faroIp = WiFiUtil.getInstance(MyAppclication.getInstance()).getHotSpotIp();
        faroSmbIp = BaseUrl.faroIp;
        faroHttpIp = BaseUrl.faroIp;
        // The last record in the list is taken as the most recent scan; with no records there is
        // no log to check, so a new scan starts directly.
        List<FaroEntity> dbFaro = mFaroDao.findAllFaro();
        if (dbFaro.size() > 0) {
            FaroEntity faroEntity = dbFaro.get(dbFaro.size() - 1);
            KLog.e("isFaroScanning:" + faroEntity.getOriginalFileName());
            faroScanning(faroEntity.getOriginalFileName());
        } else {
            autoScanDirectToFaro();

        }
    }

    private void faroScanning(final String originalFileName) {


        //读取该fls文件的扫描日志，判断扫描是否已完成
        mRootView.showDialog(mApplication.getString(R.string.is_faro_scan));
        Disposable disposable = Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            // Each scan's log sits under its .fls folder at Scans/1/Log on the share.
            SmbFile logFile = new SmbFile("smb://" + faroSmbIp + "/Scans/Scans/" + originalFileName + "/Scans/1/Log");
            // Emits true only when the log exists and has no completion line, meaning the scan is
            // still running. A completion line or a missing log both emit false.
            if (logFile.exists()) {
                BufferedReader br = new BufferedReader(new InputStreamReader(logFile.getInputStream()));
                String line;
                while ((line = br.readLine()) != null) {
                    if (line.contains("ScanServer::informScanCompleted")) {
                        br.close();
                        e.onNext(false); //扫描完成
                        return;
                    }
                }
                br.close();
                e.onNext(true); //未扫描完成
            } else {
                KLog.e("log文件不存在");
                e.onNext(false);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        mRootView.dismissDialog();
                        mRootView.showMessage(mApplication.getString(R.string.faro_scanning));
                    } else {
                        // A finished scan, or one with no log, lets a new scan start; the dialog
                        // stays open for that flow.
                        autoScanDirectToFaro();
                    }

                }, throwable -> {
                    KLog.e(throwable.getMessage());
                    // The view calls are wrapped so a failure while showing the error is only
                    // logged.
                    try {

                        mRootView.dismissDialog();
                        mRootView.showMessage(mApplication.getString(R.string.connect_faro_error));
                    }catch (Exception e){
                        KLog.d(e.getMessage());
                    }
                });

        // Registered so the log read is disposed with the presenter; apart from the file poll, the
        // other streams in this class are not.
        addDispose(disposable);

    }
}
