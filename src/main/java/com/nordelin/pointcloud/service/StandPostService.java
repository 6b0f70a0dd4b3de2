/*
 * Uploads locally queued scan data to the server and keeps it in step with local edits: theta
 * images (bytes to OSS, then metadata), changed theta bindings, faro file records, standing
 * positions marked for deletion and moved standing positions. StandEvent messages drive it: a
 * start loads each queue from its DAO and posts that queue's Runnable to one Handler, and a stop
 * removes those Runnables and resets all state. Each Runnable sends the head of its list in one
 * request, and the request callback removes or rotates the head and posts the Runnable again, so
 * each queue is a self-rescheduling chain. A state flag per queue keeps a second chain from
 * starting while one runs, and a position counter per queue ends a pass once each remaining entry
 * has failed once.
 */
package com.nordelin.pointcloud.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.util.Log;

import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.di.component.DaggerServiceComponent;
import com.nordelin.pointcloud.event.FaroChangeEvent;
import com.nordelin.pointcloud.event.FlsEvent;
import com.nordelin.pointcloud.event.StandEvent;
import com.nordelin.pointcloud.event.ThetaChangeEvent;
import com.nordelin.pointcloud.event.UploadStandingPositionEvent;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.FaroFileDownDao;
import com.nordelin.pointcloud.greendao.FaroFlsDao;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.ThetaDao;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.FlsEntity;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.listen.OSSUploadCallback;
import com.nordelin.pointcloud.mvp.model.entity.StandingPointEntity;
import com.nordelin.pointcloud.oss.OssService;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.response.NetResponse;
import com.nordelin.pointcloud.utils.SpfManager;
import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseService;
import com.jess.arms.utils.NetworkType;
import com.jess.arms.utils.WifiUtils;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Management of theta and laser data upload
 */

public class StandPostService extends BaseService {
    //theta文件列表
    private List<ImageRow> allThetaList;
    /**
     * Counts theta entries that failed in the current pass. Failed entries are rotated to the
     * tail, so the pass ends once this equals the list size. Example: [A,B,C]; A succeeds (list
     * [B,C], position 0); B fails (list [C,B], position 1); C succeeds (list [B], position 1). 1
     * is not below 1, so the chain stops and B waits for a later start.
     */
    private int thetaPosition = 0;
    //更新了的theta文件列表
    private List<ImageRow> changeThetaList;
    /**
     * Same failure-count rule as thetaPosition, applied to changeThetaList.
     */
    private int changeThetaPosition = 0;
    //FarO文件列表
    private List<FaroEntity> allFaroList;
    /**
     * Same failure-count rule as thetaPosition, applied to allFaroList.
     */
    private int faroPosition = 0;
    //要删除的站点列表
    private List<StandingEntity> deleteStandList;
    /**
     * Same failure-count rule as thetaPosition, applied to deleteStandList.
     */
    private int standPosition = 0;

    //要修改的站点列表
    private List<StandingEntity> changeStandList;
    /**
     * Counts failed passes over changeStandList, ending the chain when it reaches the list size.
     */
    private int changeStandPosition = 0;

    /**
     * Per-queue run flags: 0 means idle, 1 means a chain was started and has not yet reached its
     * end branch. startPost and startUpdate only reload a queue whose flag is 0, and the end
     * branches and pausePost set it back to 0.
     */
    private int stateTheta = 0;
    private int stateChangeTheta = 0;
    private int stateFaro = 0;
    private int stateDeleteStand = 0;
    private int statechangeStand = 0;
    //从spf获取
    private Constant mConstant;

    /**
     * Filled by the Dagger component built in init; every server request goes through it, so init
     * must run before any chain starts.
     */
    @Inject
    ScanApi mScanApi;

    /**
     * DAOs are created directly rather than injected; each chain reads its list from one and
     * writes results back through it.
     */
    private ThetaDao mThetaDao;
    private FaroDao mFaroDao;
    private FaroFlsDao mFaroFlsDao;
    private StandingsDao mStandingsDao;
    private FaroFileDownDao mFileDao;
    private NotificationManager mNManager;
    private Handler handler;
    /**
     * Holds the latest subscription from a theta file read, a stand deletion or a stand change;
     * each of these is also handed to addDispose.
     */
    private Disposable mDisposable;
    private Disposable mFaroDisposable;
    private Disposable mChangeStandDisposable;


    /**
     * Injection comes first so mScanApi is set. new Handler() binds to the looper of the thread
     * running init, and every chain Runnable below runs on that looper.
     */
    @Override
    public void init() {
        DaggerServiceComponent
                .builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .build()
                .inject(this);

        // Used only to cancel all notifications when a chain ends or everything is paused.
        mNManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        handler = new Handler();
        mThetaDao = new ThetaDao();
        mFaroDao = new FaroDao();
        mStandingsDao = new StandingsDao();
        mFileDao = new FaroFileDownDao();
        mFaroFlsDao = new FaroFlsDao();
    }

    /**
     * Returns a plain Binder with no methods, so bound clients cannot call into the service; work
     * arrives only through StandEvent.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "onBind: ");
        return new Binder();
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. AUTO_START and START take the same path;
     * the type is passed on but startPost does not read it.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(StandEvent event) {
        KLog.d(event.type);
        switch (event.type) {
            case StandEvent.AUTO_START:
                this.startPost(event.type);
                break;
            case StandEvent.START:
                this.startPost(event.type);
                break;
            case StandEvent.STOP:
                this.pausePost();//暂停
                break;
            // An INSERT without an image row is ignored.
            case StandEvent.INSERT:
                if (event.mImageRow != null) {
                    ImageRow imageRow = event.mImageRow;
                    this.rePost(imageRow);//失败重新上传
                }
                break;
            // UPDATE restarts only the changed-theta queue, without the network checks of
            // startPost.
            case StandEvent.UPDATE:
                startUpdate(event.type);
                break;
        }
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed; the intent itself
     * carries nothing used here.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }

    /**
     * 开始任务(theta,faro,删除站点)
     *
     * @param type
     */
    public void startPost(int type) {
        // No connection, or one of unknown type, pauses everything, which also clears every run
        // flag and position.
        NetworkType networkType = WifiUtils.getNetworkType(this);
        if (networkType == NetworkType.NETWORK_NO ||
                networkType == NetworkType.NETWORK_UNKNOWN) {
            Log.i(TAG, "startPost:无网络 ");
            pausePost();
        } else if (WifiUtils.isTheta(this) || WifiUtils.isFlashAir(this)) {
            //已连上theta，保留服务
            Log.e(TAG, "startPost:isTheta isFlashAir 此类网络下不上传 ");
            // Networks that WifiUtils reports as theta or FlashAir also pause everything; these
            // checks run before any queue is loaded.
            pausePost();
        } else {
            // User data is read again on each start. On IOException or ClassNotFoundException
            // mConstant keeps its previous value; a null result stops every queue from starting.
            try {
                mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(getApplication(), SpfManager.USER));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (mConstant != null) {
                // Local standing positions not yet on the server take priority: if any exist, an
                // UploadStandingPositionEvent.ADD is posted and no queue starts on this call, so
                // the queues start only on a later start.
                List<StandingEntity> localStandingList = mStandingsDao.getAllLocalStandingList();
                if (localStandingList.size() != 0) {
                    KLog.e(TAG, "startPost:先上传站点 ");
                    EventBus.getDefault().post(new UploadStandingPositionEvent(UploadStandingPositionEvent.ADD));
                } else {
                    // The flag is set before loading, so a second start arriving while this chain
                    // runs leaves it alone; an empty list puts the flag back at once.
                    if (stateTheta == 0) {
                        stateTheta = 1;
                        allThetaList = mThetaDao.findNoUpload();
                        KLog.e("theta:" + allThetaList.size());
                        if (allThetaList.size() > 0) {
                            // Posting queues the first run on the handler's looper instead of
                            // running it inside this call.
                            handler.post(postTheta);
                        } else {
                            stateTheta = 0;
                        }
                    }
                    if (stateChangeTheta == 0) {
                        stateChangeTheta = 1;
                        changeThetaList = mThetaDao.getAllChange();
                        KLog.e("changed theta : " + changeThetaList.size());
                        if (changeThetaList.size() > 0) {
                            handler.post(changeThetaPost);
                        } else {
                            stateChangeTheta = 0;
                        }
                    }
                    // The faro queue follows the theta pattern, but an empty queue also triggers
                    // the FLS lookup right away.
                    if (stateFaro == 0) {
                        stateFaro = 1;
                        allFaroList = mFaroDao.findNoUpload();
                        KLog.e("faro:" + allFaroList.size());
                        if (allFaroList.size() > 0) {
                            handler.post(postFaro);
                        } else {
                            stateFaro = 0;
                            //若没有需要上传的FARO文件，去查询保存至数据库
                            FlsEvent upEvent = new FlsEvent(FlsEvent.UP);
                            // upProjectId -1 is the value this service always sends with
                            // FlsEvent.UP, both here and at the end of a faro pass.
                            upEvent.upProjectId = -1;
                            EventBus.getDefault().post(upEvent);
                        }
                    }
                    // Deletions and moved positions are loaded and started the same way as the
                    // theta queues.
                    if (stateDeleteStand == 0) {
                        stateDeleteStand = 1;
                        deleteStandList = mStandingsDao.getAllStandingReadyDelete();
                        if (deleteStandList.size() > 0) {
                            handler.post(deleteStandPost);
                        } else {
                            stateDeleteStand = 0;
                        }
                    }
                    if (statechangeStand == 0) {
                        statechangeStand = 1;
                        changeStandList = mStandingsDao.getAllStandingLocalChange();
                        if (changeStandList.size() > 0) {
                            handler.post(changeStandPost);
                        } else {
                            statechangeStand = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * 开始更新修改数据
     *
     * @param type 任务类型
     */
    public void startUpdate(int type) {
        // Unlike startPost, no network check and no local-standing check run here; only a loaded
        // user is required.
        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(getApplication(), SpfManager.USER));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        if (mConstant != null) {
            if (stateChangeTheta == 0) {
                stateChangeTheta = 1;
                changeThetaList = mThetaDao.getAllChange();
                KLog.e("changed theta : " + changeThetaList.size());
                if (changeThetaList.size() > 0) {
                    handler.post(changeThetaPost);
                } else {
                    stateChangeTheta = 0;
                }
            }
        }
    }

    /**
     * Appends to the list the running theta chain reads from. This does nothing if startPost
     * never loaded one.
     */
    public void rePost(ImageRow imageRow) {//theta重传
        // A row added to a running list is reached in the current pass, because the end check
        // compares the position with the grown size.
        if (allThetaList != null) {
            allThetaList.add(imageRow);
        }
    }

    /**
     * Faro and change-stand requests in flight are disposed. Other requests already in flight
     * still deliver their callbacks, and those callbacks may post their runnables again after the
     * reset.
     */
    public void pausePost() {
        handler.removeCallbacks(postTheta);
        handler.removeCallbacks(deleteStandPost);
        handler.removeCallbacks(changeThetaPost);
        handler.removeCallbacks(postFaro);
        handler.removeCallbacks(changeStandPost);
        // Only the faro and change-stand subscriptions are disposed here; other requests in flight
        // still deliver their callbacks.
        if (mFaroDisposable != null) {
            mFaroDisposable.dispose();
        }
        if (mChangeStandDisposable != null) {
            mChangeStandDisposable.dispose();
        }
        // Clears any notifications still shown for the queues.
        mNManager.cancelAll();
        // Zeroed flags let the next start reload every queue from the DAOs, and zeroed positions
        // begin a fresh pass.
        stateTheta = 0;
        stateChangeTheta = 0;
        stateFaro = 0;
        stateDeleteStand = 0;
        statechangeStand = 0;
        thetaPosition = 0;
        faroPosition = 0;
        standPosition = 0;
        changeStandPosition = 0;
        changeThetaPosition = 0;
    }

    /**
     * theta处理线程
     */
    Runnable postTheta = new Runnable() {
        // allThetaList must already be loaded by startPost before this first runs. The end branch
        // clears notifications and resets the flag and position, so the next start reloads the
        // list.
        @Override
        public void run() {
            KLog.e(thetaPosition);
            if (thetaPosition < allThetaList.size()) {
                getImgData();
            } else {
                mNManager.cancelAll();
                handler.removeCallbacks(postTheta);
                stateTheta = 0;
                thetaPosition = 0;
            }
        }
    };

    /**
     * Same shape as postTheta; changeTheta reposts this after each response.
     */
    Runnable changeThetaPost = new Runnable() {
        @Override
        public void run() {
            if (changeThetaPosition < changeThetaList.size()) {
                changeTheta();
            } else {
                KLog.e("changed theta update finished!");
                mNManager.cancelAll();
                handler.removeCallbacks(changeThetaPost);
                stateChangeTheta = 0;
                changeThetaPosition = 0;
            }
        }
    };

    /**
     * Faro处理线程
     */
    Runnable postFaro = new Runnable() {
        // Same shape as postTheta. After a finished pass it posts FlsEvent.UP so the FLS lookup
        // runs once the faro rows are handled.
        @Override
        public void run() {
            KLog.e(faroPosition);
            if (faroPosition < allFaroList.size()) {
                postNextFaro();
            } else {
                mNManager.cancelAll();
                handler.removeCallbacks(postFaro);
                stateFaro = 0;
                faroPosition = 0;
                //若上传完了FARO文件，去查询FLS文件，保存到数据库
                FlsEvent flsEvent = new FlsEvent(FlsEvent.UP);
                flsEvent.upProjectId = -1;
                EventBus.getDefault().post(flsEvent);
            }
        }
    };

    /**
     * 删除站点处理线程
     */
    Runnable deleteStandPost = new Runnable() {
        // Same shape as postTheta; deleteStand reposts this after each response.
        @Override
        public void run() {
            if (standPosition < deleteStandList.size()) {
                deleteStand();
            } else {
                mNManager.cancelAll();
                handler.removeCallbacks(deleteStandPost);
                stateDeleteStand = 0;
                standPosition = 0;
            }
        }
    };

    /**
     * 修改点位线程
     */
    Runnable changeStandPost = new Runnable() {
        // Same shape as postTheta; changeStand reposts this after each response.
        @Override
        public void run() {
            if (changeStandPosition < changeStandList.size()) {
                changeStand();
            } else {
                mNManager.cancelAll();
                handler.removeCallbacks(changeStandPost);
                statechangeStand = 0;
                changeStandPosition = 0;
            }
        }
    };

    //上传列表中的第一张theta图片
    private void getImgData() {
        // Always works on index 0, not on thetaPosition: the position only decides when the pass
        // stops, and failures move the head to the tail.
        if (allThetaList.size() > 0) {
            final ImageRow img = allThetaList.get(0);
            final String originalFileName = img.getOriginalFileName();

            // The stamp pattern yyyyMMdd_HHmmss is 15 characters, so for an original name a.jpg a
            // new upload is saved as the 15-character stamp, an underscore and a.jpg, under the
            // project name and /theta/.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            long l = System.currentTimeMillis();
            String cDate = format.format(l);
            // A retry after the OSS step keeps the saved name stored with the bytes, so the record
            // points to the object that was uploaded.
            final String saveFileName = img.isOssUpdate() ? img.getSaveFileName() : cDate + "_" + originalFileName;
            final String OSSPath = img.getProjectName() + "/theta/" + saveFileName;
            // Rows already stored on OSS skip the file read and go straight to the metadata post.
            if (img.isOssUpdate()) {//已传OSS
                postThetaImg(img, OSSPath, originalFileName, saveFileName);
            } else {
                // The local file sits under GetFileImg.PROJECT_PATH, the project name and a thetas
                // folder, while the OSS folder is named theta.
                final File file = new File(GetFileImg.PROJECT_PATH + img.getProjectName() + "/thetas/" + img.getOriginalFileName());
                final Disposable[] thetaDisposable = new Disposable[1];
                // The file is read on an io thread and the result is handled on the main thread. A
                // null read emits 1 instead of bytes; the subscriber then skips the upload and
                // only disposes.
                mDisposable = thetaDisposable[0] = Observable.create((ObservableEmitter<Object> e) -> {
                    byte[] bytes = GetFileImg.readFile4Bytes(file);
                    if (bytes != null) {
                        e.onNext(GetFileImg.readFile4Bytes(file));
                    } else {
                        e.onNext(1);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                            if (o instanceof byte[]) {
                                uploadPicture((byte[]) o, img, OSSPath, originalFileName, saveFileName);
                            }
                            // Disposes this read's own subscription after the single value.
                            thetaDisposable[0].dispose();
                        });
                addDispose(mDisposable);
            }
        } else {
            // With an empty list nothing is posted, so the theta chain stops here.
            handler.removeCallbacks(postTheta);
            KLog.e("size=0");
        }
    }

    //上传到OSS
    private void uploadPicture(byte[] bytes, ImageRow img, String OSSPath, String originalFileName, String saveFileName) {

        // The bytes go to OSS under OSSPath; the metadata post follows only from onSuccess.
        OssService.getInstance().asyncPutImageByBytes(OSSPath, bytes, new OSSUploadCallback() {
            @Override
            public void onStart() {
                KLog.e("theta start up");
            }

            @Override
            public void onProgress(long currentSize, long totalSize, int progress) {

            }

            @Override
            public void onSuccess() {
                KLog.e("上传oss成功");
                // Stored, with the saved name, before posting the metadata. If the post fails, the
                // next attempt skips the byte upload.
                img.setOssUpdate(true);
                img.setSaveFileName(saveFileName);
                mThetaDao.updateTheta(img);
                postThetaImg(img, OSSPath, originalFileName, saveFileName);
            }

            // On a network that WifiUtils.isSpecialWifi reports, nothing is reposted, so the theta
            // chain stops with its flag still set until pausePost clears it. Otherwise the head is
            // rotated to the tail and counted as failed.
            @Override
            public void onFailure(String s) {
                KLog.e("上传失败 " + s + " " + img.getStandingPositionId());
                if (!WifiUtils.isSpecialWifi(getApplicationContext())) {//排除特殊wifi网络
                    allThetaList.add(allThetaList.remove(0));
                    thetaPosition++;
                    handler.post(postTheta);
                }
            }
        });
    }

    /**
     * 上传theta图片
     *
     * @param img              theta数据
     * @param OSSPath          OSS路径
     * @param originalFileName 原始文件名
     * @param saveFileName     保存文件名
     */
    private synchronized void postThetaImg(ImageRow img, String OSSPath, String originalFileName, String saveFileName) {
        Map<String, RequestBody> map = new HashMap<>();
        KLog.e(img.getFilePath());
        map.put("uploaderId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(mConstant.userId)));
        map.put("uploaderName", RequestBody.create(MediaType.parse("text/plain"), mConstant.userName));
        map.put("originalFileName", RequestBody.create(MediaType.parse("text/plain"), originalFileName));
        map.put("saveFileName", RequestBody.create(MediaType.parse("text/plain"), saveFileName));
        map.put("isBindFls", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(0)));
        map.put("iso", RequestBody.create(MediaType.parse("text/plain"), img.getIso() == null ? "0" : img.getIso()));
        map.put("standingPositionId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(img.getLocationId())));
        map.put("standingPositionUUID", RequestBody.create(MediaType.parse("text/plain"), img.getStandingPositionUUID()));
        map.put("locationId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(img.getLocationId())));
        map.put("captureTime", RequestBody.create(MediaType.parse("text/plain"), img.getCaptureDate()));
        map.put("captureDate", RequestBody.create(MediaType.parse("text/plain"), img.getCaptureDate()));
        map.put("standingPositionCreateTime", RequestBody.create(MediaType.parse("text/plain"), "" + img.getCreateTime()));
        map.put("exposure", RequestBody.create(MediaType.parse("text/plain"), img.getExposure() == null ? "0" : img.getExposure()));
        map.put("shutter", RequestBody.create(MediaType.parse("text/plain"), img.getShutter() == null ? "0" : img.getShutter()));
        map.put("isHdr", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(img.isHdr())));
        map.put("OSSPath", RequestBody.create(MediaType.parse("text/plain"), OSSPath));
        map.put("projectName", RequestBody.create(MediaType.parse("text/plain"), img.getProjectName()));
        map.put("projectId", RequestBody.create(MediaType.parse("text/plain"), "" + img.getProjectId()));
        map.put("floorPlanPictureId", RequestBody.create(MediaType.parse("text/plain"), "" + img.getFloorPlanPictureId()));
        // The success branch reads allThetaList.get(0), relying on the head still being the row
        // passed in as img. It marks that row uploaded, saves it, drops it from the list, reposts
        // the chain and posts a ThetaChangeEvent carrying its standing-position UUID.
        mScanApi.postTheta(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    KLog.e(baseResponse);
                    if (baseResponse.getCode() == 0) {
                        ImageRow img1 = allThetaList.get(0);
                        img1.setUpload(true);
                        mThetaDao.updateTheta(img1);
                        allThetaList.remove(0);
                        handler.post(postTheta);
                        KLog.e("上传成功 " + img1.getStandingPositionId());
                        ThetaChangeEvent thetaChangeEvent = new ThetaChangeEvent(true);
                        thetaChangeEvent.standUuid = img1.getStandingPositionUUID();
                        EventBus.getDefault().post(thetaChangeEvent);
                    } else if (baseResponse.code == NetResponse.FAIL) {  //误传 站点被删除
                        KLog.e("上传失败，站点不存在，删除theta " + img.getOriginalFileName());
                        mThetaDao.deleteTheta(img);
                        allThetaList.remove(0);
                        handler.post(postTheta);
                    } else {
                        // Any other non-zero code counts as a failure, moves the head to the end
                        // and advances the position.
                        allThetaList.add(allThetaList.remove(0));
                        thetaPosition++;
                        handler.post(postTheta);
                    }
                }, throwable -> {
                    // Same special-network rule as the OSS failure: nothing is reposted on such a
                    // network.
                    KLog.e("上传失败 " + throwable + " " + img.getStandingPositionId());
                    if (!WifiUtils.isSpecialWifi(getApplicationContext())) {//排除特殊wifi网络
                        allThetaList.add(allThetaList.remove(0));
                        thetaPosition++;
                        handler.post(postTheta);
                    }
                });
    }

    //更新fls点位
    private synchronized void changeTheta() {
        // Sends only the original file name, the isBindFls value and the standing-position UUID.
        // Code 0 clears the changed flag, saves the row and posts a ThetaChangeEvent; any other
        // code rotates the head and counts a failure.
        if (changeThetaList.size() > 0) {
            final ImageRow imageRow = changeThetaList.get(0);
            KLog.e(imageRow.getFilePath());
            Map<String, RequestBody> map = new HashMap<>();
            map.put("originalFileName", RequestBody.create(MediaType.parse("text/plain"), imageRow.getOriginalFileName()));
            map.put("isBindFls", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(imageRow.getIsBindFls())));
            map.put("standingPositionUUID", RequestBody.create(MediaType.parse("text/plain"), imageRow.getStandingPositionUUID()));
            mScanApi.updateTheta(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseResponse -> {
                        KLog.e(baseResponse);
                        if (baseResponse.getCode() == 0) {
                            imageRow.setIsChanged(false);
                            mThetaDao.updateTheta(imageRow);
                            changeThetaList.remove(0);
                            handler.post(changeThetaPost);
                            KLog.e("更新成功 " + imageRow.getOriginalFileName());
                            ThetaChangeEvent thetaChangeEvent = new ThetaChangeEvent(true);
                            thetaChangeEvent.standUuid = imageRow.getStandingPositionUUID();
                            EventBus.getDefault().post(thetaChangeEvent);
                        } else {
                            changeThetaList.add(changeThetaList.remove(0));
                            changeThetaPosition++;
                            handler.post(changeThetaPost);
                        }
                    }, throwable -> {
                        // On a network that isSpecialWifi reports, the changed-theta chain stops
                        // with its flag set until pausePost clears it.
                        KLog.e("上传失败 " + throwable + " " + imageRow.getStandingPositionId());
                        if (!WifiUtils.isSpecialWifi(getApplicationContext())) {//排除特殊wifi网络
                            changeThetaList.add(changeThetaList.remove(0));
                            changeThetaPosition++;
                            handler.post(changeThetaPost);
                        }
                    });
        } else {
            handler.removeCallbacks(changeThetaPost);
            KLog.e("size=0");
        }
    }


    /**
     * 删除站点
     */
    private synchronized void deleteStand() {
        // The server delete is keyed by the standing-position UUID; on code 0 the local row with
        // the same UUID is deleted and dropped from the list.
        if (deleteStandList.size() > 0) {
            final StandingEntity stand = deleteStandList.get(0);
            mDisposable = mScanApi.deleteStandingPosition(stand.getStandingPositionUUID())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseResponse -> {
                        if (baseResponse.getCode() == 0) {
                            KLog.e("删除站点成功");
                            mStandingsDao.deleteStandByUUID(stand.getStandingPositionUUID());
                            deleteStandList.remove(0);
                            handler.post(deleteStandPost);
                        } else {
                            deleteStandList.add(deleteStandList.remove(0));
                            standPosition++;
                            handler.post(deleteStandPost);
                        }
                    }, throwable -> {
                        // On a network that isSpecialWifi reports, nothing is reposted and the
                        // deletion chain stops with its flag set.
                        KLog.e("上传失败 " + throwable + " " + stand.getStandingPositionId());
                        if (!WifiUtils.isSpecialWifi(getApplicationContext())) {//排除特殊wifi网络
                            deleteStandList.add(deleteStandList.remove(0));
                            standPosition++;
                            handler.post(deleteStandPost);
                        }
                    });
            addDispose(mDisposable);
        } else {
            handler.removeCallbacks(deleteStandPost);
            KLog.e("size=0");
        }
    }

    //修改站点
    private synchronized void changeStand() {
        // Copies four fields (point X and Y, floor plan picture id, UUID) into an entity created
        // from Parcel.obtain(), and sends it as a JSON body built with Gson.
        if (changeStandList.size() > 0) {
            final StandingEntity stand = changeStandList.get(0);
            StandingPointEntity standingPointEntity = new StandingPointEntity(Parcel.obtain());
            standingPointEntity.pointX = stand.getPointX();
            standingPointEntity.pointY = stand.getPointY();
            standingPointEntity.floorPlanPictureId = stand.getFloorPlanPictureId();
            standingPointEntity.standingPositionUUID = stand.getStandingPositionUUID();

            Gson gson = new Gson();
            String strEntity = gson.toJson(standingPointEntity);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), strEntity);

            // Also kept in mChangeStandDisposable so pausePost can dispose this request.
            mDisposable = mChangeStandDisposable = mScanApi.updateStandingPosition(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseResponse -> {
                        // Code 0 clears the local-change flag, saves the row and drops it; any
                        // other code rotates the head and counts a failure.
                        if (baseResponse.getCode() == 0) {
                            KLog.e("修改站点成功");
                            stand.setIsLocalChange(false);
                            mStandingsDao.updateStandingEntity(stand);
                            changeStandList.remove(0);
                            handler.post(changeStandPost);
                        } else {
                            changeStandList.add(changeStandList.remove(0));
                            changeStandPosition++;
                            handler.post(changeStandPost);
                        }
                    }, throwable -> {
                        // On a throwable the position advances but the head is not rotated, so the
                        // next run sends the same entry again.
                        KLog.e("上传失败 " + throwable + " " + stand.getStandingPositionId());
                        if (!WifiUtils.isSpecialWifi(getApplicationContext())) {//排除特殊wifi网络
                            changeStandPosition++;
                            handler.post(changeStandPost);
                        }
                    });
            addDispose(mDisposable);
        } else {
            handler.removeCallbacks(changeStandPost);
            KLog.e("size=0");
        }
    }

    //上传Faro文件信息
    private synchronized void postNextFaro() {
        // Works on the head only; an empty list stops the faro chain without reposting.
        KLog.e("allFaroList.size():" + allFaroList.size());
        if (allFaroList.size() > 0) {
            final FaroEntity faroEntity = allFaroList.get(0);
            postFaro(faroEntity);
        } else {
            handler.removeCallbacks(postFaro);
        }
    }

    /**
     * Builds a fresh entity holding eight of the row's fields and sends that, not the stored row.
     */
    private void postFaro(FaroEntity faroEntity) {

        KLog.e("postfaro:" + faroEntity.getFileName());
        FaroEntity faroBody = new FaroEntity();
        faroBody.setProjectName(faroEntity.getProjectName());
        faroBody.setProjectId(faroEntity.getProjectId());
        faroBody.setUploaderId(faroEntity.getUploaderId());
        faroBody.setUploaderName(faroEntity.getUploaderName());

        faroBody.setStandingPositionUUID(faroEntity.getStandingPositionUUID());
        faroBody.setFloorPlanPictureId(faroEntity.getFloorPlanPictureId());
        faroBody.setFaroFileCreateTime(faroEntity.getFaroFileCreateTime());
        faroBody.setOriginalFileName(faroEntity.getOriginalFileName());

        mFaroDisposable = mScanApi.uploadFaroFileInfo(faroBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(faroNet -> {
                    // Responses arrive on the main thread, where the list and the DAOs are
                    // changed.
                    KLog.e(faroNet.toString());
                    // On a non-zero code the local faro row and its download record are deleted.
                    // The head is then removed and the chain goes on.
                    if (faroNet.getCode() != 0) {//faro数据上传失败
                        mFaroDao.deleteFaro(allFaroList.get(0));
                        mFileDao.deleteFaileByUUid(allFaroList.get(0).getStandingPositionUUID());
                        allFaroList.remove(0);
                        handler.post(postFaro);
                    } else {//faro数据上传成功
                        // faroNet.data holds the server's faroInfoId, file names and directory;
                        // they are copied onto the head row, which is marked as having its file
                        // name uploaded and then saved.
                        FaroEntity faroNet1 = faroNet.data;
                        FaroEntity faro = allFaroList.get(0);
                        faro.setFaroInfoId(faroNet1.getFaroInfoId());
                        faro.setOriginalFileName(faroNet1.getOriginalFileName());
                        faro.setSaveFileName(faroNet1.getSaveFileName());
                        faro.setFileDirName(faroNet1.getFileDirName());
                        faro.setIsFileNameUpload(true);

                        mFaroDao.uploadFaro(faro);
                        KLog.e("更新：" + faro.getId() + "  " + faro.getFaroInfoId() + "  " + faro.getOriginalFileName() + " " + faro.getFileName());

                        // Only the first FLS row found for this standing-position UUID gets the
                        // new faroInfoId.
                        List<FlsEntity> findList = mFaroFlsDao.findFlsByStandUUID(faro.getStandingPositionUUID());
                        KLog.e(findList.size());
                        if (findList.size() > 0) {//刷新本地fls的faroInfoId
                            FlsEntity flsEntity = findList.get(0);
                            flsEntity.setFaroInfoId(faroNet1.getFaroInfoId());
                            mFaroFlsDao.updateFls(flsEntity);
                        }
                        // Listeners get a FaroChangeEvent of type UPLOAD_STATE with isUploadOk set
                        // and the row's UUID before the head is dropped.
                        FaroChangeEvent faroChangeEvent = new FaroChangeEvent(FaroChangeEvent.UPLOAD_STATE);
                        faroChangeEvent.isUploadOk = true;
                        faroChangeEvent.standUuid = faro.getStandingPositionUUID();
                        EventBus.getDefault().post(faroChangeEvent);

                        allFaroList.remove(0);
                        handler.post(postFaro);
                    }
                }, throwable -> {
                    KLog.e(throwable);
                    throwable.printStackTrace();
                    // On a network that isSpecialWifi reports, nothing is reposted and the faro
                    // chain stops with its flag set; otherwise the head is rotated and counted as
                    // failed.
                    if (!WifiUtils.isSpecialWifi(getApplicationContext())) {
                        allFaroList.add(allFaroList.remove(0));
                        faroPosition++;
                        handler.post(postFaro);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending Runnable and message of this handler, so no chain
        // step runs after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    private class MyBinder extends Binder {

    }
}
