/*
 * Runs queued camera image downloads and uploads in the background, driven by EventBus events. On
 * the download path, a DownCameraEvent fills allDownCameras and down() fetches the head entity
 * with OkDownload into the project's cameras folder. When that file finishes, onFinish stores the
 * entity, drops the head and loops. On the upload path, an UpCameraEvent fills allUpcameras and
 * uploadCamera() sends the head file to OSS. postImgData() then posts its metadata through
 * ScanApi, deletes the local file and loops. The static serviceState is shared by both paths: it
 * gates repeated events, and each step retries up to 10 times before posting DownUpError.
 */
package com.nordelin.pointcloud.service;

import android.content.Intent;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.di.component.DaggerServiceComponent;
import com.nordelin.pointcloud.event.DownCameraEvent;
import com.nordelin.pointcloud.event.DownCameraUiEvent;
import com.nordelin.pointcloud.event.DownUpError;
import com.nordelin.pointcloud.event.UpCameraEvent;
import com.nordelin.pointcloud.event.UpCameraUiEvent;
import com.nordelin.pointcloud.greendao.CameraDao;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.entity.CameraEntity;
import com.nordelin.pointcloud.oss.OssService;
import com.nordelin.pointcloud.oss.PauseableUploadRequest;
import com.nordelin.pointcloud.oss.PauseableUploadResult;
import com.nordelin.pointcloud.oss.PauseableUploadTask;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.utils.PicUtils;
import com.nordelin.pointcloud.utils.SpfManager;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseService;
import com.jess.arms.utils.CustomUtils;
import com.jess.arms.utils.DateTimeUtil;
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
 * Both queues advance one item at a time and only on success, so index 0 of each list is always
 * the item in progress.
 */
public class DownLoadCameraService extends BaseService {

    private Disposable mDisposable;
    @Inject
    ScanApi mScanApi;

    private CameraDao mCameraDao;
    private DbService mDbService;
    private PauseableUploadTask mUploadTask;
    private Constant mConstant;
    /**
     * Codes compared against the state carried by incoming events and stored in serviceState; 12
     * equals NONE, the idle value.
     */
    private int DOWN_START = 10;
    private int DOWN_PAUSE = 11;
    private int NONE = 12;
    private int DOWN_FINISH = 13;
    private int UP_START = 14;
    private int UP_PAUSE = 15;
    private int UP_FINISH = 16;
    private int DOWN_RESTART = 17;
    private int UP_RESTART = 18;

    /**
     * Static, so every instance and any caller of getServiceState sees one value; it starts at 12,
     * which is NONE.
     */
    private static int serviceState = 12;

    /**
     * Pending work, head first; entries are removed from index 0 only after that item completes.
     */
    private List<CameraEntity> allDownCameras = new ArrayList<>();
    private List<CameraEntity> allUpcameras = new ArrayList<>();

    /**
     * Copy of the state requested by the most recent event of either kind.
     */
    private int state;
    /**
     * Retry counters, each capped at 10: downNum for download errors, postNum for OSS upload
     * failures, postDataNum for metadata posts.
     */
    private int downNum, postNum, postDataNum;
    private String url = "";
    private String pauseUrl;
    DownloadTask downTask;
    /**
     * Entity whose file is currently downloading; the listener callbacks update it in place.
     */
    private CameraEntity mCameraDown;
    /**
     * Set when a download finishes during a pause while more items are still queued.
     */
    private boolean isPauseFinish;

    @Override
    public void init() {
        // Injection must run before any upload, since postImgData uses mScanApi.
        DaggerServiceComponent.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .build()
                .inject(this);
        mCameraDao = new CameraDao();
        mDbService = DbService.getInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed; the intent itself
        // is ignored because work arrives through EventBus.
        return START_STICKY;
    }

    public static int getServiceState() {
        return serviceState;
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(DownCameraEvent event) {
        try {
            // The user record is reloaded on every event; if it cannot be read, the error is only
            // printed and the previous mConstant stays in use.
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(getApplication(), SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        state = event.state;
        KLog.e("state:" + state + "  serviceState:" + serviceState);
        if (state == DOWN_START) {
            // A start that arrives while downloads already run is ignored entirely, so the
            // entities in that event are not queued either. For example, with serviceState at 10,
            // a second DownCameraEvent carrying new files changes nothing.
            if (serviceState != DOWN_START) {
                serviceState = DOWN_START;
                KLog.e("down");
                downNum = 0;
                downloadCameraData(event.mFaroEntity);
            }
            // 暂停下载
        } else if (state == DOWN_PAUSE && serviceState != DOWN_PAUSE) {
            // The state is set before pausing so that onFinish, if the current file completes
            // anyway, sees DOWN_PAUSE and holds the queue.
            serviceState = DOWN_PAUSE;
            KLog.e("pause");
            pauseUrl = "http://flashair/DCIM/" + mCameraDown.getParentFile() + "/" + mCameraDown.getOriginalFileName();
            downTask.pause();
        } else if (state == DOWN_RESTART) {
            // down() builds a fresh task for whatever is now at the head of the queue, which may
            // already be the next file if the paused one finished.
            if (serviceState != DOWN_RESTART) {
                serviceState = DOWN_RESTART;
                KLog.e("restart  " + isPauseFinish + "  " + mCameraDown.getOriginalFileName());
                down();
            }
        }
    }

    /**
     * 存储离线下载数据资源
     */
    private void downloadCameraData(List<CameraEntity> cameraEntities) {
        // Duplicates are skipped by List.contains, which relies on CameraEntity.equals.
        for (CameraEntity file : cameraEntities) {
            KLog.e(allDownCameras.size() + "  " + file.getOriginalFileName() + "   " + allDownCameras.contains(file));
            if (!allDownCameras.contains(file)) {
                allDownCameras.add(file);
            }
        }
        KLog.e(allDownCameras.size());
        down();
    }

    /**
     * Takes the head of allDownCameras, downloads it, and lets onFinish or onError call back into
     * down() to continue the chain.
     */
    public void down() {
        if (allDownCameras.size() == 0) {
            // An empty queue ends the chain and returns the service to idle.
            serviceState = NONE;
        } else {
            mCameraDown = allDownCameras.get(0);
            url = BaseUrl.redirect("http://flashair/DCIM/" + mCameraDown.getParentFile() + "/" + mCameraDown.getOriginalFileName());
            // Target folder is PROJECT_PATH, then the project name, then "/cameras/"; creatFile is
            // called so the folder exists before the task writes into it.
            String filePath = GetFileImg.PROJECT_PATH + mCameraDown.getProjectName() + "/cameras/";
            GetFileImg.creatFile(mCameraDown.getProjectName(), "cameras");
            KLog.e("down  " + url);
            // The download URL doubles as the OkDownload tag, and the same tag is given to the
            // listener below.
            downTask = OkDownload.request(url, OkGo.get(url))
                    .priority(100)
                    .folder(filePath)
                    .fileName(mCameraDown.getOriginalFileName())
                    .save();
            downTask.register(new DownloadListener(url) {
                @Override
                public void onStart(Progress progress) {
                    KLog.e("收到 onStart:   " + progress.url);
                    // The total is fixed at 100 so that downSize can be read as a percentage.
                    mCameraDown.setAllDownSize(100);
                }

                @Override
                public void onProgress(Progress progress) {
                    // The fraction runs from 0 to 1 and is scaled to whole percent, so 0.374
                    // becomes 37; a zero fraction posts no UI event.
                    if (progress.fraction > 0) {
                        KLog.e("收到 onProgress: " + progress.url + "  " + progress.fraction);
                        mCameraDown.setDownSize((int) (progress.fraction * 100));
                        EventBus.getDefault().post(new DownCameraUiEvent(mCameraDown));
                    }
                }

                @Override
                public void onError(Progress progress) {
                    KLog.e("收到 onError: " + progress.url);
                    // Retries only while WifiUtils reports the expected network. downNum resets on
                    // DOWN_START and after each finished file, so ten errors in a row on one file
                    // post DownUpError with state NONE on the eleventh.
                    if (WifiUtils.isFlashAir(getApplicationContext())) {
                        if (downNum < 10) {
                            downNum++;
                            down();
                        } else {
                            serviceState = NONE;
                            EventBus.getDefault().post(new DownUpError(serviceState, "down"));
                        }
                    } else {
                        serviceState = NONE;
                        EventBus.getDefault().post(new DownUpError(serviceState, "down"));
                    }
                }

                @Override
                public void onFinish(File file, Progress progress) {
                    KLog.e("收到 onFinish: " + progress.url);
                    // Bookkeeping runs on the io scheduler; emitting a value triggers the next
                    // down() on the main thread.
                    Observable.create(emitter -> {
                        mCameraDown.setDownload(true);
                        mCameraDown.setDownSize(100);
                        mCameraDown.setAllDownSize(100);
                        // Must match the folder and file name given to the download task in
                        // down().
                        String filePath = GetFileImg.PROJECT_PATH + mCameraDown.getProjectName() +
                                "/cameras/" + mCameraDown.getOriginalFileName();
                        mCameraDown.setFilePath(filePath);
                        mCameraDao.uploadCamera(mCameraDown);
                        PicUtils.refreshSystemPhotos(getApplicationContext(), new File(filePath), mCameraDown.getOriginalFileName());
                        EventBus.getDefault().post(new DownCameraUiEvent(mCameraDown));
                        // The head is dropped only after its file has completed.
                        if (allDownCameras.size() > 0)
                            allDownCameras.remove(0);
                        // 如果是暂停状态，下载暂停的那一张,结束之后马上停下
                        if (serviceState == DOWN_PAUSE && allDownCameras.size() > 0) {
                            // Because nothing is emitted here, down() is not called and the chain
                            // stops until a DOWN_RESTART event arrives.
                            mCameraDown = allDownCameras.get(0);
                            isPauseFinish = true;
                        } else {
                            downNum = 0;
                            emitter.onNext(1);
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(o -> down(), KLog::e);

                }

                @Override
                public void onRemove(Progress progress) {
                    KLog.e("收到 onRemove:" + progress.url);

                }
            });
            downTask.start();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(UpCameraEvent event) {
        try {
            // mConstant must be loaded before postImgData reads the user id and name.
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(getApplication(), SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        state = event.state;
        if (state == UP_START) {
            // As with downloads, a start received during an active upload is ignored, and its
            // entities are not added to the queue.
            if (serviceState != UP_START) {
                KLog.e("收到 up start");
                serviceState = UP_START;
                for (CameraEntity camera : event.mCameraEntities) {
                    KLog.a(allUpcameras.contains(camera) + "  " + camera.getOriginalFileName());
                    if (!allUpcameras.contains(camera)) {
                        allUpcameras.add(camera);
                    }
                }
                uploadCamera();
            }
        } else if (state == UP_PAUSE) {
            if (serviceState != UP_PAUSE) {
                KLog.e("收到 pause up");
                serviceState = UP_PAUSE;
                // mUploadTask is the task last created by uploadCamera.
                mUploadTask.pause();
            }
        } else if (state == UP_RESTART) {
            if (serviceState != UP_RESTART) {
                serviceState = UP_RESTART;
                // Restart builds a new upload request for the current head of allUpcameras.
                uploadCamera();
                KLog.e("收到 restart up");
            }
        }
    }

    /**
     * Uploads the head of allUpcameras to OSS; on success postImgData continues, and on failure
     * the whole upload is retried.
     */
    private void uploadCamera() {
        if (allUpcameras.size() == 0) {
            serviceState = NONE;
        } else {
            // The head is reloaded from the database by id so that the stored filePath and
            // saveFileName are used; the first match is taken.
            List<CameraEntity> dbs = mCameraDao.findCameraById(allUpcameras.get(0).getId());
            CameraEntity cameraEntity = dbs.get(0);
            String saveFileName;
            if (cameraEntity.getSaveFileName() == null) {
                // Generated only when none is stored: a timestamp in the form yyyyMMdd_HHmmss, an
                // underscore, then the original file name.
                saveFileName = DateTimeUtil.getNowTime("yyyyMMdd_HHmmss") + "_" + cameraEntity.getOriginalFileName();
            } else {
                saveFileName = cameraEntity.getSaveFileName();
            }
            // The OSS key is the project name, then "/camera/", then saveFileName.
            String OSSPath = cameraEntity.getProjectName() + "/camera/" + saveFileName;
            // Single-element array so the progress lambda can raise the highest reported percent.
            int[] pro = {0};
            mUploadTask = OssService.getInstance().asyncMultiPartUpload(OSSPath, cameraEntity.getFilePath(), new OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult>() {
                @Override
                public void onSuccess(PauseableUploadRequest request, PauseableUploadResult result) {
                    KLog.e("上传OSS成功  " + cameraEntity.getOriginalFileName());
                    // 继续上传数据
                    postNum = 0;
                    postImgData(cameraEntity, OSSPath, cameraEntity.getOriginalFileName(), saveFileName);
                }

                @Override
                public void onFailure(PauseableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                    KLog.e("上传OSS失败 " + cameraEntity.getOriginalFileName() + serviceException);
                    //  上传oss上传失败，重新调用上传到oss的方法
                    if (postNum < 10) {
                        postNum++;
                        uploadCamera();
                    } else {
                        serviceState = NONE;
                        postNum = 0;
                        EventBus.getDefault().post(new DownUpError(serviceState, "up"));
                    }
                }
            }, (request, currentSize, totalSize) -> {
                // Whole percent in long arithmetic; for example, 512 of 2048 bytes gives 25. Only
                // a rise is stored and posted, so each file produces at most 100 database writes
                // and UI events.
                int progress = (int) (100 * currentSize / totalSize);
                if (progress > pro[0]) {
                    pro[0] = progress;
                    // Byte counts are stored, and the file is marked data-uploaded once the sent
                    // size equals the total.
                    cameraEntity.setUpSize((int) currentSize);
                    cameraEntity.setAllUpSize((int) totalSize);
                    if (cameraEntity.getUpSize() == cameraEntity.getAllUpSize()) {
                        cameraEntity.setDataUpload(true);
                    }
                    mCameraDao.uploadCamera(cameraEntity);
                    EventBus.getDefault().post(new UpCameraUiEvent(cameraEntity));
                }
            });
        }
    }

    /**
     * 发送相机信息
     */
    public void postImgData(CameraEntity camera, String OSSPath, String originalFileName, String saveFileName) {
        // Sends the camera metadata as text/plain parts keyed by field name; success advances the
        // upload queue.
        Map<String, RequestBody> map = new HashMap<>();
        // cameraId is sent only when it is nonzero.
        if (camera.getCameraId() != 0)
            map.put("cameraId", RequestBody.create(MediaType.parse("text/plain"),
                    String.valueOf(camera.getCameraId())));
        map.put("uploaderId", RequestBody.create(MediaType.parse("text/plain"),
                String.valueOf(mConstant.userId)));
        map.put("uploaderName", RequestBody.create(MediaType.parse("text/plain"),
                mConstant.userName));
        map.put("standingPositionUUID", RequestBody.create(MediaType.parse("text/plain"),
                camera.getStandingPositionUUID()));
        map.put("fileName", RequestBody.create(MediaType.parse("text/plain"),
                camera.getOriginalFileName()));
        map.put("captureTime", RequestBody.create(MediaType.parse("text/plain"),
                camera.getCaptureTime() + ""));
        map.put("uploadTime", RequestBody.create(MediaType.parse("text/plain"),
                camera.getCreateTime() + ""));
        map.put("floorPlanOictureId", RequestBody.create(MediaType.parse("text/plain"),
                camera.getFloorPlanOictureId() + ""));
        map.put("projectName", RequestBody.create(MediaType.parse("text/plain"),
                camera.getProjectName()));
        map.put("projectId", RequestBody.create(MediaType.parse("text/plain"),
                camera.getProjectId() + ""));
        map.put("OSSPath", RequestBody.create(MediaType.parse("text/plain"),
                OSSPath));
        map.put("saveFileName", RequestBody.create(MediaType.parse("text/plain"),
                saveFileName));
        map.put("originalFileName", RequestBody.create(MediaType.parse("text/plain"),
                originalFileName));
        map.put("captureTime", RequestBody.create(MediaType.parse("text/plain"),
                camera.getCaptureTime() + ""));

        // The request runs on the io scheduler and its result is handled on the main thread.
        mDisposable = mScanApi.postCamera(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                            // A code of 0 means success: the entity returned by the server is
                            // marked fully done and given the local id and floor plan id, so the
                            // DAO write covers the local row.
                            if (baseResponse.getCode() == 0) {
                                CameraEntity netC = baseResponse.data;
                                // 设置上传状态
                                netC.setDataUpload(true);
                                netC.setDownload(true);
                                netC.setFileNameUpload(true);
                                netC.setDownSize(100);
                                netC.setAllDownSize(100);
                                netC.setUpSize(100);
                                netC.setAllUpSize(100);
                                netC.setId(camera.getId());
                                netC.setFloorPlanOictureId(camera.getFloorPlanOictureId());
                                mCameraDao.uploadCamera(netC);
                                KLog.e("上传数据成功 " + camera.getOriginalFileName() + "  准备删除文件 " + camera.getFilePath());
                                // The local file is deleted only after the server has accepted the
                                // metadata.
                                CustomUtils.deleteDir(camera.getFilePath());
                                KLog.e(camera.getOriginalFileName() + "  删除完成");
                                // Removing the head and calling uploadCamera starts the next file.
                                allUpcameras.remove(0);
                                postDataNum = 0;
                                uploadCamera();
                            } else {
                                KLog.e("上传数据失败 " + camera.getOriginalFileName());
                                // A nonzero code reposts the same arguments, up to 10 times,
                                // without uploading to OSS again.
                                if (postDataNum < 10) {
                                    postDataNum++;
                                    postImgData(camera, OSSPath, originalFileName, saveFileName);
                                } else {
                                    serviceState = NONE;
                                    postDataNum = 0;
                                    EventBus.getDefault().post(new DownUpError(serviceState, "up"));
                                }
                            }

                        },
                        (throwable) -> {
                            // Network or parse errors use the same counter and the same limit as a
                            // rejected response.
                            if (postDataNum < 10) {
                                postDataNum++;
                                postImgData(camera, OSSPath, originalFileName, saveFileName);
                            } else {
                                serviceState = NONE;
                                postDataNum = 0;
                                EventBus.getDefault().post(new DownUpError(serviceState, "up"));
                            }
                            KLog.e("上传数据失败 " + throwable + " " + camera.getOriginalFileName());
                        });
        // The subscription is handed to BaseService through addDispose.
        addDispose(mDisposable);
    }
}
