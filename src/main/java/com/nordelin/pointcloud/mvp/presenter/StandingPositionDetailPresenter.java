/*
 * Presenter for a standing-position detail screen. It loads the stored scan record and image rows
 * for one standing position from local DAOs, merges server data into those tables, and can start a
 * new scan on a networked scanner and then find the file that scan produces. The scan path runs
 * isFaroScanning, then faroScanning, then autoScanDirectToFaro, sendScanRequest, requestScanStart
 * and getFileAdded, each hopping between io and main threads. scanDir and the thetaImgs list are
 * shared state. setStandingPositionInfo and setActivity must run before initAdapter, and
 * initAdapter before any method that notifies mImgPlanAdapter.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.event.AutoUpPicEvent;
import com.nordelin.pointcloud.event.FlsEvent;
import com.nordelin.pointcloud.event.FlsListEvent;
import com.nordelin.pointcloud.event.StandEvent;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.FaroFlsDao;
import com.nordelin.pointcloud.greendao.ThetaDao;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.FlsEntity;
import com.nordelin.pointcloud.mvp.contract.StandingPositionDetailContract;
import com.nordelin.pointcloud.mvp.model.entity.DeviceInfo;
import com.nordelin.pointcloud.mvp.ui.adapter.CardAdapter;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.response.StandThetaResponse;
import com.nordelin.pointcloud.utils.DeviceUtils;
import com.nordelin.pointcloud.utils.SpfManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.mvp.ui.activity.GLPhotoActivity;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableOnErrorNext;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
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

/**
 * Implements CardAdapter.ImgListener so that taps on adapter items come back to imgItemClick, with
 * this presenter passed to the adapter in initAdapter.
 */
@ActivityScope
public class StandingPositionDetailPresenter extends BasePresenter<StandingPositionDetailContract.Model, StandingPositionDetailContract.View> implements CardAdapter.ImgListener {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private CardAdapter mImgPlanAdapter;
    /**
     * Key for nearly every DAO query and the server lookup; it stays null until
     * setStandingPositionInfo is called.
     */
    private String standingPositionUUID;
    private long floorPlanPictureId;
    private ScanApi mScanApi;
    private FaroDao mFaroDao;
    private ThetaDao mThetaDao;
    private FaroFlsDao mFaroFlsDao;
    private Activity mActivity;
    private Constant mConstant;
    private OkHttpClient mOkHttpClient;

    private long locationId;
    private long projectId;
    private String projectName;

    /**
     * Assigned on an io thread in autoScanDirectToFaro and read later by getFileAdded, which is
     * only reached through that method's subscriber, so it is set by then.
     */
    SmbFile scanDir;

    private static final boolean SET_SCANNING_PROFILE = false;
    String faroSmbIp =   BaseUrl.faroIp;
    String faroHttpIp = BaseUrl.faroIp;

    /**
     * The same list instance is handed to CardAdapter, so loaders clear and refill it rather than
     * replace it; replacing it would leave the adapter showing a stale list.
     */
    private List<ImageRow> thetaImgs = new ArrayList<>();
    private Disposable mDisposable;

    @Inject
    public StandingPositionDetailPresenter(StandingPositionDetailContract.Model model, StandingPositionDetailContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader
            , AppManager appManager, ScanApi scanApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = scanApi;
        this.mFaroDao = new FaroDao();
        this.mThetaDao = new ThetaDao();
        this.mFaroFlsDao = new FaroFlsDao();
        // The logged-in user is read from shared preferences; if reading or deserializing fails
        // the exception is printed and mConstant stays null. It supplies uploader name and id for
        // records created in getFileAdded.
        try {
            String user = SpfManager.getObject(mApplication, SpfManager.USER);
            this.mConstant = (Constant) SpfManager.deSerialization(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // References are cleared after the base class has done its own teardown.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Must run before initAdapter, because projectName is passed to the adapter when it is built,
     * and before any loader, since standingPositionUUID keys their queries.
     */
    public void setStandingPositionInfo(String standingPositionUUID, long floorPlanPictureId, String projectName, long projectId, long locationId) {
        this.standingPositionUUID = standingPositionUUID;
        this.floorPlanPictureId = floorPlanPictureId;
        this.projectName = projectName;
        this.projectId = projectId;
        this.locationId = locationId;
    }

    /**
     * Requires setActivity first, since the adapter receives mActivity here.
     */
    public void initAdapter() {
        mImgPlanAdapter = new CardAdapter(mApplication, thetaImgs, mImageLoader, projectName, this);
        mImgPlanAdapter.setActivity(mActivity);
        mRootView.setAdapter(mImgPlanAdapter);
    }

    public void getLocalFaroData() {
        try {
            // A failure in this first lookup is only printed, so the list-based lookup below still
            // runs.
            FaroEntity faroEntity = mFaroDao.findOneByUUID(standingPositionUUID);
            KLog.e(faroEntity);
            if (faroEntity != null) {
                String fileName = faroEntity.getOriginalFileName();
                mRootView.showFaroFileName(fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keeps at most one record per standing position: with three rows, rows 1 and 2 are
        // deleted and row 0's name is shown.
        List<FaroEntity> faroDatas = mFaroDao.findFaroByUUID(standingPositionUUID);
        //判断是否获取了
        if (faroDatas.size() == 1) {
            KLog.e("getDbData:" + faroDatas.get(0).getColorPointCloudOssPath() + "  " + faroDatas.get(0).getPointCloudOssPath());
            KLog.e(faroDatas.size() + "  " + faroDatas.get(0).getFileDirName() + "  " + faroDatas.get(0).isFileNameUpload());
            mRootView.showFaroFileName(faroDatas.get(0).getOriginalFileName());
        } else if (faroDatas.size() > 1) {
            for (int i = 0; i < faroDatas.size(); i++) {
                if (i != 0) {
                    mFaroDao.deleteFaro(faroDatas.get(i));
                }
            }
            mRootView.showFaroFileName(faroDatas.get(0).getOriginalFileName());
        }
        // Reached after either branch, including when no record exists.
        mRootView.hideLoading();
    }

    /**
     * True when at least one record is stored for this standing position; haveFaro below runs the
     * same check.
     */
    public boolean hasFaroFile() {
        List<FaroEntity> faroDatas = mFaroDao.findFaroByUUID(standingPositionUUID);
        return faroDatas.size() > 0;
    }

    /**
     * Loads image rows on an io thread and applies them on the main thread. The header first shows
     * the last row's name, then switches to the first row bound to a scan file; for rows A, B, C
     * with B bound, it ends on B. The adapter is then refreshed and an auto-upload START event is
     * posted, even when no rows were found.
     */
    public void getLocalThetaData() {
        Observable.create(new ObservableOnSubscribe<List<ImageRow>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ImageRow>> e) throws Exception {
                List<ImageRow> thetaDatas = mThetaDao.findLocationAllByUUID(standingPositionUUID);
                e.onNext(thetaDatas);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<ImageRow>>() {
                    @Override
                    public void accept(List<ImageRow> thetaDatas) throws Exception {
                        // Clear and refill so the adapter's shared reference sees the new rows.
                        thetaImgs.clear();
                        thetaImgs.addAll(thetaDatas);
                        if (!thetaDatas.isEmpty()) {
                            mRootView.showThetaFileName(thetaDatas.get(thetaDatas.size() - 1).getOriginalFileName());
                            for (ImageRow i : thetaDatas) {
                                if (i.getIsBindFls() == 1) {
                                    mRootView.showThetaFileName(i.getOriginalFileName());
                                    break;
                                }
                            }
                        }
                        for (ImageRow imageRow : thetaDatas) {
                            KLog.d("getLocalThetaData: " + thetaDatas.size() + " " + imageRow.getOriginalFileName());
                        }
                        mRootView.hideLoading();
                        mImgPlanAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

    }


    public boolean haveFaro() {
        List<FaroEntity> dbFaro = mFaroDao.findFaroByUUID(standingPositionUUID);
        return dbFaro.size() > 0;
    }

    /**
     * 判断扫描仪是否在扫描，未在扫描则发起新扫描
     */
    public void isFaroScanning() {
        // The current device address is written into the global BaseUrl.faroIp and both local
        // hosts, so every later smb and http URL targets this device.
        DeviceInfo faroDevice =  DeviceUtils.getInstance().getFaroDevice();
        BaseUrl.faroIp = faroDevice.ip;
        faroSmbIp = BaseUrl.faroIp;
        faroHttpIp = BaseUrl.faroIp;

        List<FaroEntity> faroEntities = mFaroDao.findAllFaro();
        // The last record returned by findAllFaro is checked first: if its scan is still running
        // the user is told, otherwise a new scan starts. With no records at all, a new scan starts
        // at once.
        if (faroEntities.size() > 0) {
            FaroEntity faroEntity = faroEntities.get(faroEntities.size() - 1);
            KLog.e("isFaroScanning:" + faroEntity.getOriginalFileName());
            faroScanning(faroEntity.getOriginalFileName());
        } else {
            autoScanDirectToFaro();
        }
    }

    /**
     * 去获取新数据
     */
    @SuppressLint("CheckResult")
    public void autoScanDirectToFaro() {
        // This dialog stays up until a success or error path in the scan chain dismisses it.
        mRootView.showDialog(mApplication.getString(R.string.connect_faro));
        //先获取扫描仪上所有fls文件
        ObservableOnErrorNext.create(new ObservableOnSubscribe<SmbFile[]>() {
            @Override
            public void subscribe(ObservableEmitter<SmbFile[]> e) throws Exception {
                // Existing .fls entries are counted before the scan starts, so getFileAdded can
                // spot the new one by a rising count. When the directory does not exist yet, an
                // empty array is emitted and any later entry counts as new.
                scanDir = new SmbFile("smb://" + faroSmbIp + "/Scans/Scans/");
                SmbFile[] initFlsFiles = new SmbFile[0];
                if (scanDir.exists()) {
                    initFlsFiles = scanDir.listFiles(new SmbFilenameFilter() {
                        @Override
                        public boolean accept(SmbFile smbFile, String s) throws SmbException { // 定义访问规则
                            // Matches any name containing ".fls", not only names ending with it.
                            return s.contains(".fls");
                        }
                    });
                    KLog.e("初始文件数 " + initFlsFiles.length);
                }else {
                    KLog.e("文件路径不存在，是新卡 " + initFlsFiles.length);
                }
                e.onNext(initFlsFiles);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::sendScanRequest

                , throwable -> {
                    KLog.e(throwable);
                    mRootView.dismissDialog();
                    mRootView.showMessage(mApplication.getString(R.string.get_faro_file_error));
                });
    }

    /**
     * Reads a file from the app's assets and joins its lines with no separators between them. It
     * returns null on an IOException.
     */
    private String readXml(String xmlName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //BufferedReader  InputStreamReader 将打开的文件读入内存
            BufferedReader bf = new BufferedReader(new InputStreamReader(mApplication.getAssets().open(xmlName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return stringBuilder.toString();
    }

    /**
     * Static, so the loaded request XML is cached per process and shared by all presenter
     * instances.
     */
    private static String xmlScanningProfile, xmlScanStart;

    /**
     * 发送扫描请求
     */
    private void sendScanRequest(SmbFile[] initFlsFiles) {
        // Built lazily once per presenter with 10-second connect and read timeouts, then reused
        // for later scan requests.
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }

        requestScanStart(initFlsFiles);
    }


    /**
     * 请求扫描
     */
    private void requestScanStart(SmbFile[] initFlsFiles) {
        // If readXml returned null the cache stays null, so the next call tries to read the asset
        // again.
        if (xmlScanStart == null) {
            xmlScanStart = readXml("scan_start.xml");
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/xml;charset=utf-8"),
                xmlScanStart);
        final Request request = new Request.Builder()
                .url("http://" + faroHttpIp + "/LS-webservice/servletgui/send/guiActionContainer")
                .post(requestBody)
                .build();

        // OkHttp runs these callbacks on its own background thread, which is why every view update
        // is posted to the main thread with scheduleDirect.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                KLog.e("sendScanRequest onFailure e:" + e);
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    mRootView.dismissDialog();
                    mRootView.showMessage(mApplication.getString(R.string.start_error) + e);
                });
            }

            @SuppressLint("CheckResult")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                KLog.e("response:" + response.toString());
                if (response.isSuccessful()) {
                    // Called from the callback thread; getFileAdded moves its polling onto an io
                    // thread itself.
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

    /**
     * 查找增加文件
     */
    @SuppressLint("CheckResult")
    private void getFileAdded(SmbFile[] initFlsFiles) {
        // Polls the share in two phases. First, up to 15 one-second checks wait for the scan
        // directory to exist. Then, up to 15 listings look for more .fls entries than the initial
        // count: with 4 at the start and a fifth appearing on the third listing, isFind is set and
        // the loop exits. Disposal or an interrupt ends either loop early.
        Disposable disposable = ObservableOnErrorNext.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                KLog.e("getFileAdded initFlsFiles " + initFlsFiles.length);
                SmbFile[] flsFiles = null;
                int timerTemp = 15;
                boolean isFind = false;

                while (!scanDir.exists() && timerTemp != 0 && !Thread.interrupted() && !e.isDisposed()) {
                    KLog.e("scanDir文件夹创建中 次数倒计时" + timerTemp);
                    timerTemp--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                        KLog.e(e1);
                    }
                }
                // The countdown is reset so the second phase gets its own 15 attempts.
                timerTemp = 15;
                while (timerTemp != 0 && !isFind && !Thread.interrupted() && !e.isDisposed()) {
                    flsFiles = scanDir.listFiles(new SmbFilenameFilter() {
                        @Override
                        public boolean accept(SmbFile smbFile, String s) throws SmbException { // 定义访问规则
                            return s.contains(".fls");
                        }
                    });
                    if (flsFiles.length > 0 && flsFiles.length > initFlsFiles.length) {
                        isFind = true;
                        break;
                    }
                    KLog.e("查找中 次数倒计时 " + timerTemp);
                    timerTemp--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                        KLog.e(e1);
                    }
                }

                // Once disposed, nothing is emitted or thrown, so no view is touched.
                if (e.isDisposed()) {
                    return;
                }
                // The exception reaches the error consumer, which toasts its message and dismisses
                // the dialog.
                if (!isFind) {
                    throw new Exception(mApplication.getString(R.string.no_find_in_15));
                }

                // The newest entry is chosen by lastModified, keeping the first index on ties:
                // times 100, 300, 200 give index 1. If every time is 0, index stays 0.
                long[] timeFiles = new long[flsFiles.length];
                for (int i = 0; i < flsFiles.length; i++) {
                    timeFiles[i] = flsFiles[i].lastModified();
                }

                long tempTime = 0;
                int index = 0;
                for (int i = 0; i < timeFiles.length; i++) {
                    if (timeFiles[i] > tempTime) {
                        index = i;
                        tempTime = timeFiles[i];
                    }
                }
                KLog.e("index:" + index);
                // jcifs names directory entries with a trailing slash, and faroScanning treats
                // this name as a folder, so slashes are stripped before the name is stored.
                String originalFileName = flsFiles[index].getName().replaceAll("/", "");

                // If the same name is already stored for this floor plan, the "error" marker is
                // emitted and nothing is saved.
                List<FaroEntity> dbFaroData = mFaroDao.findFaroByFloorIdAndFaroName(floorPlanPictureId, originalFileName);
                if (dbFaroData.size() > 0) {
                    KLog.e("获取FLS文件出现重复 floorId:" + floorPlanPictureId + "  originalName:" + dbFaroData.get(0).getOriginalFileName());
                    e.onNext("error");
                } else {
                    // One record per standing position: an existing one gets the new name and
                    // time, otherwise a full record is created.
                    FaroEntity faroEntity = mFaroDao.findOneByUUID(standingPositionUUID);
                    if (faroEntity == null) {
                        faroEntity = new FaroEntity();
                        faroEntity.setStandingPositionUUID(standingPositionUUID);
                        faroEntity.setFloorPlanPictureId(floorPlanPictureId);
                        faroEntity.setProjectName(projectName);
                        faroEntity.setProjectId(projectId);
                        faroEntity.setUploaderName(mConstant.userName);
                        faroEntity.setUploaderId(mConstant.userId);
                        faroEntity.setFaroFileCreateTime(timeFiles[index] + "");
                        faroEntity.setOriginalFileName(originalFileName);
                        mFaroDao.saveFaro(faroEntity);
                    } else {  //若faro表中已经有数据，更新faro表数据
                        faroEntity.setFaroFileCreateTime(timeFiles[index] + "");
                        faroEntity.setOriginalFileName(originalFileName);
                        mFaroDao.saveFaro(faroEntity);
                    }

                    // A matching FlsEntity is added with scanning set to true, so the file list
                    // treats it as in progress.
                    FlsEntity flsEntity = new FlsEntity();
                    flsEntity.originalFileName = originalFileName;
                    flsEntity.projectName = projectName;
                    flsEntity.projectId = projectId;
                    flsEntity.floorPlanPictureId = floorPlanPictureId;
                    flsEntity.standingPositionUUID = standingPositionUUID;
                    flsEntity.faroFileCreateTime = timeFiles[index] + "";
                    flsEntity.createTime = System.currentTimeMillis();
                    flsEntity.uploaderName = mConstant.userName;
                    flsEntity.uploaderId = mConstant.userId;
                    flsEntity.scanning = true;
                    mFaroFlsDao.addFaroFls(flsEntity);

                    // These three events are posted from the io thread before the name is emitted
                    // to the subscriber.
                    FlsEvent eventObj = new FlsEvent(FlsEvent.GET);
                    eventObj.downProjectId = projectId;
                    EventBus.getDefault().post(eventObj);
                    KLog.e("post event faro " + flsEntity.originalFileName);
                    //更新列表数据
                    EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
                    EventBus.getDefault().post(new StandEvent(StandEvent.AUTO_START));

                    e.onNext(originalFileName);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(newFileName -> {
                    // "error" is the duplicate marker emitted above; any other value is the new
                    // file name.
                    if (newFileName.equals("error")) {
                        mRootView.dismissDialog();
                        mRootView.showMessage(mApplication.getString(R.string.faro_file_tow));
                    } else {
                        mRootView.showMessage(mApplication.getString(R.string.get_faro_ok));
                        mRootView.showFaroFileName(newFileName);
                        mRootView.dismissDialog();
                        mActivity.setResult(20);
                    }
                }, throwable -> {
                    KLog.e(throwable);
                    mRootView.showToast(throwable.getMessage());
                    mRootView.dismissDialog();
                });
        addDispose(disposable);
    }

    /**
     * 正在扫描的文件处理
     */
    private void faroScanning(String fileName) {
        // Reads the scan's log at <name>/Scans/1/Log on the share and emits true when no line
        // contains "ScanServer::informScanCompleted", meaning the scan is still running. If the
        // log is missing or contains that line, false is emitted and a new scan starts.
        mRootView.showDialog(mApplication.getString(R.string.is_faro_scan));
        Disposable disposable = ObservableOnErrorNext.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                SmbFile smbFile = new SmbFile("smb://" + faroSmbIp + "/Scans/Scans/" + fileName + "/Scans/1/Log");
                if (smbFile.exists()) {
                    BufferedReader bf = new BufferedReader(new InputStreamReader(smbFile.getInputStream()));
                    String line;
                    boolean isComplete = false;
                    while ((line = bf.readLine()) != null) {
                        if (line.contains("ScanServer::informScanCompleted")) {
                            isComplete = true;
                            break;
                        }
                    }
                    // The reader is closed before emitting, whether the line was found or not.
                    bf.close();
                    e.onNext(!isComplete);
                } else {
                    KLog.e("log文件不存在");
                    e.onNext(false);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
                    if (aBoolean) {
                        mRootView.dismissDialog();
                        mRootView.showMessage(mApplication.getString(R.string.faro_scanning));
                    } else {
                        autoScanDirectToFaro();
                    }
                }, throwable -> {
                    KLog.e(throwable.getMessage());
                    // The view calls are wrapped so an exception thrown by them is logged instead
                    // of rethrown.
                    try {
                        mRootView.dismissDialog();
                        mRootView.showMessage(mApplication.getString(R.string.connect_faro_error));
                    } catch (Exception e) {
                        KLog.d(e.getMessage());
                    }
                });
        addDispose(disposable);
    }


    /**
     * Appends one row to the shared list and refreshes the whole adapter.
     */
    public void addThumb(ImageRow entity) {
        thetaImgs.add(entity);
        mImgPlanAdapter.notifyDataSetChanged();
    }

    public List<ImageRow> getStandingPositionImgList() {
        return thetaImgs;
    }

    /**
     * Keeps a single bound image: every row with a binding flag above zero is cleared and saved,
     * then the given entity is set to 1 and saved. If the entity is itself in the list and already
     * bound, it is cleared and then set again.
     */
    public void setStandingPositionBindedImg(ImageRow entity) {
        for (ImageRow i : thetaImgs) {
            if (i.getIsBindFls() > 0) {
                i.setIsBindFls(0);
                i.setIsChanged(true);
                mThetaDao.updateTheta(i);
            }
        }
        entity.setIsBindFls(1);
        entity.setIsChanged(true);
        mThetaDao.updateTheta(entity);   //更换绑定 关系
        EventBus.getDefault().post(new StandEvent(StandEvent.UPDATE));
    }

    public void notifyDatas() {
        // Only the last row is rebound, with a payload so the adapter can do a partial update.
        mImgPlanAdapter.notifyItemChanged(thetaImgs.size() - 1, "payload");
    }

    @Override
    public void imgItemClick(ImageRow imageRow, View view, int position) {
        // The local image path is PROJECT_PATH + projectName + "/thetas/" + file name; setList is
        // null unless setSettings was called first.
        String strFileName = GetFileImg.PROJECT_PATH + projectName + "/thetas/" + imageRow.getOriginalFileName();
        GLPhotoActivity.startActivityForResult(mActivity, 20, null, imageRow.getOriginalFileName(), false, false, false,
                strFileName, standingPositionUUID, floorPlanPictureId, locationId, projectName, projectId, "", "",
                setList);
    }

    private ArrayList<String> setList;

    public void setSettings(ArrayList<String> setList) {
        this.setList = setList;
    }

    /**
     * A response code of 0 passes the response to the view; any other code or an error passes
     * null. The disposable is registered with addDispose so the base presenter can release it.
     */
    public void getStandingAllData() {
        mDisposable = mScanApi.getStandingPositionByUUID(standingPositionUUID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                });
        addDispose(mDisposable);
    }

    /**
     * Merges the first server record into local storage. An existing local row gets the server's
     * names and paths and is marked uploaded; without one, uploaded rows for this UUID are deleted
     * and the server entity is saved. Then, if the server has an OSS path, the first unfinished
     * fls row with the same name is removed; otherwise an fls row is created when none exist. The
     * screen reloads even for an empty list.
     */
    public void refreshData(List<FaroEntity> standThetaResponses) {
        if (standThetaResponses.size() > 0) {
            FaroEntity entity = standThetaResponses.get(0);
            List<FaroEntity> dbFaro = mFaroDao.findFaroLocalByUUID(standingPositionUUID);
            KLog.e("dbFaro.size():" + dbFaro.size());
            if (dbFaro.size() > 0) {
                FaroEntity faroEntity = dbFaro.get(0);
                faroEntity.setIsFileNameUpload(true);
                // The local fileName takes the server's fileDirName value.
                faroEntity.setFileName(entity.getFileDirName());
                faroEntity.setOriginalFileName(entity.getOriginalFileName());
                faroEntity.setFloorPlanPictureId(floorPlanPictureId);
                faroEntity.setPointCloudOssPath(entity.getPointCloudOssPath());
                faroEntity.setColorPointCloudOssPath(entity.getColorPointCloudOssPath());

                KLog.e(faroEntity.getPointCloudOssPath() + "  " + faroEntity.getColorPointCloudOssPath());
                mFaroDao.saveFaro(faroEntity);
            } else {
                mFaroDao.deleteAllUploadedFaroByUUID(standingPositionUUID);
                entity.setIsFileNameUpload(true);
                entity.setFileName(entity.getFileDirName());
                entity.setFloorPlanPictureId(floorPlanPictureId);

                KLog.e(entity.getPointCloudOssPath() + "  " + entity.getColorPointCloudOssPath());
                mFaroDao.saveFaro(entity);
            }

            if (!TextUtils.isEmpty(entity.getOsspath())){
                List<FlsEntity> flsEntities = mFaroFlsDao.findFlsByStandUUID(entity.getStandingPositionUUID());
                for (FlsEntity f : flsEntities) {
                    if (!f.getUpDataInfoOk() && f.getOriginalFileName().equals(entity.getOriginalFileName())) {
                        mFaroFlsDao.deleteFls(f);
                        break;
                    }
                }
            }else {
                List<FlsEntity> flsEntities = mFaroFlsDao.findFlsByStandUUID(entity.getStandingPositionUUID());
                if (flsEntities.size() == 0){
                    newFlsEntity(entity);
                }
            }
        }

        getLocalFaroData();
        mRootView.hideLoading();
    }

    /**
     * 根据faro数据新建fls记录，本地已有对应zip文件时标记为已完成
     */
    private void newFlsEntity(FaroEntity faroEntity){
        if (!TextUtils.isEmpty(faroEntity.getOriginalFileName())) {
            FlsEntity flsEntity = new FlsEntity();
            flsEntity.originalFileName = faroEntity.getOriginalFileName();
            flsEntity.projectName = faroEntity.getProjectName();
            flsEntity.projectId = faroEntity.getProjectId();
            flsEntity.floorPlanPictureId = faroEntity.getFloorPlanPictureId();
            flsEntity.standingPositionUUID = faroEntity.getStandingPositionUUID();
            flsEntity.faroFileCreateTime = faroEntity.getFaroFileCreateTime();
            flsEntity.createTime = System.currentTimeMillis();
            flsEntity.uploaderName = faroEntity.getUploaderName();
            flsEntity.uploaderId = faroEntity.getUploaderId();

            String zipFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/ScanProject"
                    + "/flsFiles/"
                    + flsEntity.originalFileName.replaceAll(".fls", ".zip");
            try {
                File zipFile = new File(zipFilePath);
                if (zipFile.exists()) {
                    flsEntity.scanning = false;
                    flsEntity.flsFinished = true;
                    flsEntity.zipFinished = true;
                    flsEntity.downFail = false;
                    flsEntity.startDown = false;
                    flsEntity.zipFilePath = zipFile.getAbsolutePath();
                    flsEntity.OSSPath = "fieldFiles/" + flsEntity.projectName + "/faro/" + zipFile.getName();
                } else {
                    flsEntity.scanning = true;
                }
            } catch (Exception e) {
                flsEntity.scanning = true;
            }
            mFaroFlsDao.addFaroFls(flsEntity);
        }
    }

    /**
     * Replaces the uploaded rows in thetaImgs with the given ones on an io thread: local rows [L1,
     * U1] plus incoming [S1, S2] become [L1, S1, S2]. The main thread then refreshes the adapter,
     * and an io step picks the header name with the same rule as getLocalThetaData.
     */
    public void refreshData(List<ImageRow> imgs, int statePos) {
        Observable.create(e -> {
            Iterator<ImageRow> it = thetaImgs.iterator();
            while (it.hasNext()) {
                ImageRow temp = it.next();
                if (temp.isUpload()) {
                    it.remove();
                }
            }
            for (ImageRow img : imgs) {
                // Incoming rows are flagged as uploaded so the next refresh can tell them apart
                // from local ones.
                img.setUpload(true);
            }
            thetaImgs.addAll(imgs);
            e.onNext(1);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(o -> {
                    mImgPlanAdapter.notifyDataSetChanged();
                    mRootView.hideLoading();
                })
                .observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (thetaImgs.size() > 0) {
                        mRootView.showThetaFileName(thetaImgs.get(thetaImgs.size() - 1).getOriginalFileName());

                        for (ImageRow i : thetaImgs) {
                            if (i.getIsBindFls() == 1) {
                                mRootView.showThetaFileName(i.getOriginalFileName());
                                break;
                            }
                        }
                        // Uploaded rows for this UUID are deleted before the whole list is saved,
                        // so rows from an earlier server refresh are not kept twice.
                        mThetaDao.deleteAllUploadedThetaByUUID(standingPositionUUID);
                        mThetaDao.saveThetas(thetaImgs);
                    }
                }, throwable -> {
                    KLog.e(throwable);
                    throwable.printStackTrace();
                });

    }
}
