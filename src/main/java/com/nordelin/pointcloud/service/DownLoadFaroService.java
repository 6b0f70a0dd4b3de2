/*
 * Runs a sticky Android service that, on event-bus messages, downloads pending scan files one at a
 * time and uploads zipped scan folders to object storage, then registers each upload with the
 * server. A download request queues the not-yet-downloaded file records for a floor and its linked
 * floor plans. down() fetches the head of that queue, and each finished file bumps its scan's
 * count and starts the next one. An upload request zips the queued scan folders on an IO thread,
 * uploads the head entry in parts, then posts its metadata; on success it deletes the local files
 * and moves on. The static serviceState is shared by both flows, so a start or restart of either
 * is ignored while the other is running, and failures retry up to ten times before a DownUpError
 * is posted.
 */
package com.nordelin.pointcloud.service;

import android.content.Intent;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.di.component.DaggerServiceComponent;
import com.nordelin.pointcloud.event.DownFaroEvent;
import com.nordelin.pointcloud.event.DownFaroUiEvent;
import com.nordelin.pointcloud.event.DownUpError;
import com.nordelin.pointcloud.event.FaroDownUpFinishEvent;
import com.nordelin.pointcloud.event.UpFaroEvent;
import com.nordelin.pointcloud.event.UpFaroUiEvent;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.FaroFileDownDao;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.FaroFile;
import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.oss.OssService;
import com.nordelin.pointcloud.oss.PauseableUploadRequest;
import com.nordelin.pointcloud.oss.PauseableUploadResult;
import com.nordelin.pointcloud.oss.PauseableUploadTask;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.utils.SpfManager;
import com.nordelin.pointcloud.utils.ZipControl;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseService;
import com.jess.arms.utils.CustomUtils;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 *  doc:静放数据下载与上传服务
 */
public class DownLoadFaroService extends BaseService {
    /**
     * Filled during init() by the injector component; postData needs it, so it stays null if an
     * event arrives before injection.
     */
    @Inject
    ScanApi mScanApi;
    /**
     * The state requested by the latest event, compared against the int constants below.
     */
    private int state;
    private int DOWN_START = 10;
    private int DOWN_PAUSE = 11;
    /**
     * Static so getServiceState() can report it without an instance; it starts as NONE (12) and
     * holds one of the constants declared here.
     */
    private static int serviceState = 12;   //服务状态，没有数据时12　DOWN_START...
    private int NONE = 12;
    private int DOWN_FINISH = 13;
    private int UP_START = 14;
    private int UP_PAUSE = 15;
    private int UP_FINISH = 16;
    private int DOWN_RESTART = 17;
    private int UP_RESTART = 18;
    /**
     * Set when the file that was downloading at pause time completes and more files remain; the
     * code here only assigns it and logs it.
     */
    private boolean isPauseFinish;
    private FaroDao mFaroDao;
    private FaroFileDownDao mFileDao;
    /**
     * Upload queue whose head is the entry being uploaded; the head is removed only after postData
     * succeeds.
     */
    private List<FaroEntity> allUpFaros = new ArrayList<>();
    private List<FaroEntity> allDownFaros = new ArrayList<>();
    /**
     * Download queue whose head is the file being fetched; onFinish removes the head, and down()
     * always fetches index 0.
     */
    private List<FaroFile> allDownFiles = new ArrayList<>();
    DownloadTask downTask;
    private FaroFile faroFilNow;
    /**
     * URL of the file downloading when pause was requested, so onFinish can tell whether that same
     * file completed afterwards.
     */
    private String pauseDownUrl;
    private DbService mDbService;
    /**
     * Retry count for download errors on the current file; reset on each new start and on each
     * finished file.
     */
    private int downNum;
    private PauseableUploadTask mUploadTask;
    /**
     * Retry count for failed object-storage uploads; postDataNum counts failed metadata posts
     * separately.
     */
    private int postNum;
    /**
     * User profile reloaded on every event; postData reads userId and userName from it.
     */
    private Constant mConstant;
    private Disposable mDisposable;
    private int postDataNum;

    @Override
    public void init() {
        // Injection must run before any event handler, because mScanApi is used directly by
        // postData.
        DaggerServiceComponent
                .builder()
                .appComponent(((App)getApplication()).getAppComponent())
                .build().inject(this);
        mFaroDao = new FaroDao();
        mFileDao = new FaroFileDownDao();
        mDbService = DbService.getInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service if it is killed; intents carry no work here,
        // since all work arrives as events.
        return START_STICKY;
    }

    public static int getServiceState(){
        return serviceState;
    }

    /**
     * Paused, finished and NONE all count as idle, so a start or restart is accepted in those
     * states.
     */
    private boolean isBusy(){
        return serviceState == DOWN_START || serviceState == DOWN_RESTART
                || serviceState == UP_START || serviceState == UP_RESTART;
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(DownFaroEvent event){
        try {
            // If the stored profile cannot be read, the error is only logged and the previous
            // mConstant, possibly null, stays in use.
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(getApplication(), SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        state = event.state;
        // A start is accepted only when idle; the event's files are merged into the queues on an
        // IO thread before down() runs.
        if (state == DOWN_START && !isBusy()){
            serviceState = DOWN_START;
            KLog.e("发出 down");
            downNum = 0;
            downloadFaroData(event.mFaroFiles, event.mFaroEntity, event.floorId);
        }
        else if (state == DOWN_PAUSE && serviceState != DOWN_PAUSE){
            KLog.e("发出 pause:   " + faroFilNow.url);
            serviceState = DOWN_PAUSE;
            pauseDownUrl = faroFilNow.url;
            downTask.pause();
        }
        else if (state == DOWN_RESTART && !isBusy()){
            // Restart calls down(), which fetches the current head of allDownFiles: the paused
            // file, unless onFinish already removed it.
            serviceState = DOWN_RESTART;
            KLog.e("发出 restart:  " + isPauseFinish + "  " + faroFilNow.url);

            down();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(FaroDownUpFinishEvent event){
        // Relies on FaroEntity equality to find the entry to drop from the pending-download list.
        if (event.type.equals("down"))//从待下载的faro中移除
            allDownFaros.remove(event.mFaroEntity);
    }

    /**
     * Runs on an IO thread and emits once when the queues are ready; the subscriber then calls
     * down() on the main thread.
     */
    private void downloadFaroData(List<FaroFile> files, List<FaroEntity> faroEntity, long floorId){
            Observable.create(e -> {
                List<Long> florrIds = new ArrayList<Long>();
                florrIds.add(floorId);
                /**
                 如果composite没有icp，get不到PictureMatrixList
                 */
                List<PictureMatrix> pictureMatrixList = mDbService.getPictureMatrixListByCompositePictureId(floorId);
                KLog.e("pictureMatrixList.size():" + pictureMatrixList.size());
                // The composite floor id comes first, then every floor plan id linked to it
                // through a picture matrix.
                for (PictureMatrix pic : pictureMatrixList){
                    florrIds.add(pic.floorPlanPictureId);
                }
                for (Long id : florrIds){
                    List<FaroFile> dbFiles = mFileDao.findNoDownByPicId(id);
                    KLog.e(dbFiles.size());
                    // Files already queued by an earlier request are skipped, so repeated requests
                    // for the same floor do not duplicate downloads.
                    for (FaroFile file : dbFiles){
                        KLog.e(!allDownFiles.contains(file) + "  " + file.url);
                        if (!allDownFiles.contains(file))
                            allDownFiles.add(file);
                    }
                }
                KLog.e("allDownFiles.size():" + allDownFiles.size() + "  files:" + files.size());
                for (int i = 0; i < faroEntity.size(); i++){//给faroEntity设置总下载文件数
                    faroEntity.get(i).setAllDownSize(0L);
                    // Counts the event's files whose parent path contains the scan's file name; a
                    // scan named "A.fls" with three files under parents containing "A.fls" gets
                    // allDownSize 3.
                    for (int j = 0; j < files.size(); j++){
                        if (files.get(j).parent.contains(faroEntity.get(i).getFileName()))
                            faroEntity.get(i).setAllDownSize(faroEntity.get(i).getAllDownSize() + 1L);
                    }
                }
                KLog.e("faroEntity.size():" + faroEntity.size());
                // Scans already pending keep their queued instance; only new ones are appended.
                for (FaroEntity faro : faroEntity){
                    KLog.e(allDownFaros.size() + "  " + allDownFaros.contains(faro));
                    if (! allDownFaros.contains(faro)){
                        KLog.e(faro.getOriginalFileName());
                        allDownFaros.add(faro);
                    }
                }
                KLog.e("allDownFaros.size():" + allDownFaros.size());
                e.onNext(1);
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe((Object object) -> {
                        down();
                    });
    }

    /**
     * With an empty queue the service drops back to NONE and stops; otherwise it builds an
     * OkDownload task keyed by the URL, saves it, and starts it.
     */
    public void down(){
        KLog.e("down  allDownFiles.size():" +  allDownFiles.size());
        if (allDownFiles.size() == 0) {
            serviceState = NONE;
            return;
        }
        KLog.e("down  " + allDownFiles.get(0).getUrl());
        faroFilNow = allDownFiles.get(0);
        KLog.e(faroFilNow.filePath + faroFilNow.fileName);
        downTask = OkDownload.request(faroFilNow.url, OkGo.get(faroFilNow.url))
                .priority(100)
                .folder(faroFilNow.filePath)
                .fileName(faroFilNow.fileName)
                .save()
                .register(new DownloadListener(faroFilNow.url) {
                    @Override
                    public void onStart(Progress progress) {
                        KLog.e("收到 onStart:   " + progress.url);
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        // Only logs; progress is recorded per finished file, not per byte.
                        if (progress.fraction > 0){
                            KLog.e("收到 onProgress: " + progress.url + "  " + progress.fraction);
                        }
                    }

                    @Override
                    public void onError(Progress progress) {
                        KLog.e("收到 onError: " + progress.url);
                        // On a FlashAir network the same head file is retried up to ten times
                        // (downNum 0 to 9). On any other network the first error ends the run with
                        // NONE and a DownUpError.
                        if (WifiUtils.isFlashAir(getApplicationContext())) {
                            if (downNum < 10) {
                                downNum ++;
                                down();
                            } else{
                                serviceState = NONE;
                                EventBus.getDefault().post(new DownUpError(serviceState, "down"));
                            }
                        }
                        else {
                            serviceState = NONE;
                            EventBus.getDefault().post(new DownUpError(serviceState, "down"));
                        }
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        KLog.e("收到 onFinish: " + progress.url);
                        // Bookkeeping runs on an IO thread. The first queued scan whose file name
                        // appears in the task tag (the URL) is credited with this file.
                        Observable.create(e -> {
                            for (int i = 0; i < allDownFaros.size(); i++) {
                                FaroEntity faro = allDownFaros.get(i);
                                if (progress.tag.contains(faro.getFileName())) {
                                    List<FaroEntity> dbFaro = mFaroDao.findFaroById(faro.getId());
                                    KLog.e("dbFaro.size():" + dbFaro.size());
                                    if (dbFaro.size() > 0) {
                                        // The new count is the database value plus one, not the
                                        // in-memory value, so the stored count is the reference.
                                        long down = dbFaro.get(0).getDownSize() + 1;
                                        faro.setDownSize(down);
                                        KLog.e(faroFilNow.parent + faroFilNow.fileName + ":收到完成..." + faro.getDownSize() + "  " + faro.getAllDownSize());
                                        mFaroDao.uploadFaro(faro);  //更新数据库
                                        EventBus.getDefault().post(new DownFaroUiEvent(faro));
                                    }
                                    // When every expected file is in, the scan is marked
                                    // downloaded and removed at index i; the break right after
                                    // keeps the shifted index from being reused.
                                    if (faro.getDownSize() == faro.getAllDownSize()){
                                        faro.setDownload(true);
                                        mFaroDao.uploadFaro(faro);
                                        allDownFaros.remove(i);
                                    }
                                    break;
                                }
                            }
                            //在数据库中更新faroFile
                            //开始下载下一个
                            faroFilNow.downFinish = true;
                            // Marking the file done in the database keeps findNoDownByPicId from
                            // returning it on a later request.
                            mFileDao.uploadFile(faroFilNow);
                            if (allDownFiles.size() > 0)
                                allDownFiles.remove(0);
                            downNum = 0;
                            //暂停时正在下载的文件已完成，则不继续下载下一个
                            if (serviceState == DOWN_PAUSE && faroFilNow.url.equals(pauseDownUrl)) {
                                if (allDownFiles.size() > 0) {
                                    faroFilNow = allDownFiles.get(0);
                                    isPauseFinish = true;
                                    e.onNext(0);
                                }
                            }else{
                               e.onNext(1);
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((Object object) -> {
                                    // Only 1 starts the next download, on the main thread, where
                                    // the OkDownload task is created.
                                    if ((int) object == 1)
                                        down();
                                }, KLog::e);
                    }

                    @Override
                    public void onRemove(Progress progress) {
                        KLog.e("收到 onRemove:" + progress.url);
                    }
                });
        downTask.start();
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(UpFaroEvent event){
        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(getApplication(), SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        state = event.state;
        KLog.e(state + "  " + serviceState);
        // A start merges the event's scans into allUpFaros without duplicates, then zips and
        // uploads the whole queue, including entries left from earlier runs.
        if (state == UP_START && !isBusy()){
            KLog.e("收到 up start");
            serviceState = UP_START;
            for (FaroEntity faro : event.mFaroEntity) {
                KLog.a(allUpFaros.contains(faro) + "  " + faro.getFileDirName());
                if (!allUpFaros.contains(faro)) {
                    allUpFaros.add(faro);
                }
            }
            zipFile(allUpFaros);
        }
        else if (state == UP_PAUSE && serviceState != UP_PAUSE){
            KLog.e("收到 pause up");
            serviceState = UP_PAUSE;
            mUploadTask.pause();
        }
        else if (state == UP_RESTART && !isBusy()){
            serviceState = UP_RESTART;
            KLog.e("收到 restart up");
            zipFile(allUpFaros);
        }
    }

    private void zipFile(List<FaroEntity> faros){
        Observable.create(e -> {
            // The loop ends early once the state becomes UP_PAUSE, and in that case nothing is
            // emitted, so no upload starts.
            for (int i = 0; i < faros.size() && serviceState != UP_PAUSE; i++){
                String faro_down_path = GetFileImg.PROJECT_PATH + faros.get(i).getProjectName() + "/faros/";
                String faro_file_path = faro_down_path + faros.get(i).getFileName();
                KLog.e(faros.get(i).getOriginalFileName() + "  " + faros.get(i).getIsZip() + "  " + faro_file_path);
                // Zips only entries not yet marked zipped or with an empty zip path.
                if (!faros.get(i).getIsZip() || faros.get(i).getZipPath() == null || faros.get(i).getZipPath().isEmpty()) {
                    UiUtils.snackbarText(getString(R.string.zip_file, faros.get(i).getFileName()));
                    String zipfile;
                    // Every space in the whole path is removed from the zip name. With fileName
                    // "Scan 01.fls" in project "P", ".../P/faros/Scan 01.fls" zips to
                    // ".../P/faros/Scan01.zip", while a folder "Scan 02" becomes
                    // ".../P/faros/Scan02.zip".
                    if (faros.get(i).getFileName().endsWith(".fls"))
                        zipfile = faro_file_path.replace(".fls", ".zip").replace(" ", "");
                    else
                        zipfile = faro_file_path.replace(" ", "") + ".zip";
                    ZipControl.ZipFolder(faro_file_path, zipfile);
                    List<FaroEntity> dbFaro = mFaroDao.findFaroById(faros.get(i).getId());
                    KLog.e(dbFaro.size() + "  " + faros.get(i).getId());
                    FaroEntity fa = faros.get(i);
                    // Copies faroInfoId from the stored record, so a database row for this id must
                    // exist.
                    fa.setFaroInfoId(dbFaro.get(0).getFaroInfoId());
                    fa.setZipPath(zipfile);
                    fa.setFilePath(faro_file_path);
                    fa.setIsZip(true);
                    KLog.e(faros.get(i).getFaroInfoId() + "  " + faros.get(i).getId() + "  " + faros.get(i).isZip() + "  " + faros.get(i).getFilePath());
                    mFaroDao.uploadFaro(fa);
                }
            }
            if (serviceState != UP_PAUSE)
                e.onNext(1);

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Object object) -> {
                    UiUtils.snackbarText(getString(R.string.start_up));
                    uploadFaro();
                }, KLog::e);
    }

    /**
     * The head entry is reread from the database, so the upload uses the zip path and sizes that
     * zipFile stored.
     */
    private void uploadFaro(){
        KLog.e("uploadFaro");
        if (allUpFaros.size() == 0) {
            serviceState = NONE;
            return;
        }
        List<FaroEntity> dbFaro = mFaroDao.findFaroById(allUpFaros.get(0).getId());
        KLog.e(dbFaro.size());
        FaroEntity upFaro = dbFaro.get(0);

        String cropFileName = "/faro/";
        String originalFileName = upFaro.getFileName();
        String saveFileName = upFaro.getSaveFileName();
        // The storage key is project + "/faro/" + saveFileName; project "P" with saveFileName
        // "x.zip" gives "P/faro/x.zip".
        String OSSPath =upFaro.getProjectName() + cropFileName + saveFileName;
        // Single-element array so the progress lambda can update the highest percentage reached.
        int[] pro = {0};
        KLog.e("开始上传  " + upFaro.getOriginalFileName());
        OssService.getInstance().setContext(getApplicationContext());
        mUploadTask = OssService.getInstance().asyncMultiPartUpload(OSSPath, upFaro.getZipPath(), new OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult>() {
            @Override
            public void onSuccess(PauseableUploadRequest request, PauseableUploadResult result) {
                KLog.e("上传OSS成功  " + upFaro.getOriginalFileName());
                postNum = 0;
                postData(upFaro, OSSPath, originalFileName, saveFileName);
            }

            @Override
            public void onFailure(PauseableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                KLog.e("上传OSS失败 " + upFaro.getOriginalFileName() + "  " + serviceException);
                // Each failure restarts uploadFaro() for the same head entry, up to ten retries;
                // after that the run ends with NONE and a DownUpError.
                if (postNum < 10) {
                    postNum ++;
                    uploadFaro();
                }
                else{
                    serviceState = NONE;
                    postNum = 0;
                    EventBus.getDefault().post(new DownUpError(serviceState, "up"));
                }
            }
        }, (request, currentSize, totalSize) -> {
            // Integer percentage; 512 of 1024 bytes gives 50. The database write and UI event
            // happen only when the percentage rises, about once per percent, and only multiples of
            // five are logged.
            int progress = (int) (100 * currentSize / totalSize);
            if (progress > pro[0]){
                if (progress % 5 == 0)
                    KLog.e("up faro progress:" + progress);
                pro[0] = progress;
                upFaro.setUpSize((int) currentSize);
                upFaro.setAllUpSize((int) totalSize);
                // The entry is marked uploaded once the reported current size equals the total
                // size.
                if (upFaro.getUpSize() == upFaro.getAllUpSize())
                    upFaro.setDataUpload(true);
                mFaroDao.uploadFaro(upFaro);
                EventBus.getDefault().post(new UpFaroUiEvent(upFaro));
            }
        });
    }

    /**
     * Sends the scan metadata as plain-text multipart fields; faroInfoId is included only when the
     * stored record has a non-zero one.
     */
    private void postData(FaroEntity faroEntity, String OSSPath, String originalFileName, String saveFileName){
        Map<String, RequestBody> map = new HashMap<>();
        List<FaroEntity> dbFaro = mFaroDao.findFaroById(faroEntity.getId());
        KLog.e(dbFaro.size());
        if (dbFaro.size() > 0){
            if (dbFaro.get(0).getFaroInfoId() != 0){
                map.put("faroInfoId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(dbFaro.get(0).getFaroInfoId())));
            }
        }
        map.put("originalFileName", RequestBody.create(MediaType.parse("text/plain"), originalFileName));
        map.put("saveFileName", RequestBody.create(MediaType.parse("text/plain"), saveFileName));
        map.put("OSSPath", RequestBody.create(MediaType.parse("text/plain"), OSSPath));
        map.put("faroFileCreateTime", RequestBody.create(MediaType.parse("text/plain"), faroEntity.getCreateTime() + ""));
        map.put("projectName", RequestBody.create(MediaType.parse("text/plain"), faroEntity.getProjectName()));
        map.put("projectId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(faroEntity.getProjectId())));
        map.put("standingPositionUUID", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(faroEntity.getStandingPositionUUID())));
        map.put("floorPlanPictureId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(faroEntity.getFloorPlanPictureId())));
        // Needs mConstant to have been loaded by an earlier event; it is read here without a null
        // check.
        map.put("uploaderId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(mConstant.userId)));
        map.put("uploaderName", RequestBody.create(MediaType.parse("text/plain"), mConstant.userName));

        mDisposable = mScanApi.postFaro(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    // Code 0 means success. The server's entity replaces the local one with every
                    // flag set and all counts at 100, and it keeps the local id, so the update
                    // hits the same row.
                    if (baseResponse.getCode() == 0){
                        FaroEntity faro = baseResponse.data;
                        faro.setDataUpload(true);
                        faro.setZip(true);
                        faro.setDownload(true);
                        faro.setFileNameUpload(true);
                        faro.setDownSize(100L);
                        faro.setAllDownSize(100L);
                        faro.setUpSize(100L);
                        faro.setAllUpSize(100L);
                        faro.setFilePath(faroEntity.getFilePath());
                        faro.setZipPath(faro.getZipPath());
                        faro.setId(faroEntity.getId());
                        faro.setFloorPlanPictureId(faroEntity.getFloorPlanPictureId());
                        mFaroDao.uploadFaro(faro);
                        KLog.e("上传数据成功 " + faroEntity.getOriginalFileName() + "  准备删除数据 " + faroEntity.getFilePath() + "  " + faroEntity.getZipPath());
                        //删除本地文件
                        CustomUtils.deleteDir(faroEntity.getFilePath());
                        CustomUtils.deleteDir(faroEntity.getZipPath());
                        KLog.e("删除完成");
                        // Drops the finished head and recurses; uploadFaro() returns the service
                        // to NONE when the queue is empty.
                        allUpFaros.remove(0);
                        postDataNum = 0;
                        uploadFaro();
                    }else{
                        KLog.e("上传数据失败 " + faroEntity.getOriginalFileName());
                        // A non-zero code and a thrown error share the postDataNum counter, so
                        // together they allow ten reposts before giving up.
                        if (postDataNum < 10){
                            postDataNum ++;
                            postData(faroEntity, OSSPath, originalFileName, saveFileName);
                        }
                        else{
                            serviceState = NONE;
                            postDataNum = 0;
                            EventBus.getDefault().post(new DownUpError(serviceState, "up"));
                        }
                    }

                }, t -> {
                    if (postDataNum < 10){
                        postDataNum ++;
                        postData(faroEntity, OSSPath, originalFileName, saveFileName);
                    }
                    else{
                        serviceState = NONE;
                        postDataNum = 0;
                        EventBus.getDefault().post(new DownUpError(serviceState, "up"));
                    }
                    KLog.e("上传数据失败 " + faroEntity.getOriginalFileName() + "  " + t);
                });
        // Registers the subscription with the base service's disposal list.
        addDispose(mDisposable);
    }

}
