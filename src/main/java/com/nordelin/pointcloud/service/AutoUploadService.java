/*
 * Uploads locally saved standing positions to the server one at a time on a background handler
 * thread. An ADD event posts a message. Each message, when a network is present, takes the first
 * local standing, sends it as JSON through ScanApi, and on any response schedules the next message
 * 100 ms later, so the queue drains in a loop. The loop hands off by event: it stops with
 * AutoUpPicEvent while local floor plans remain, and with StandEvent.AUTO_START once no local
 * standing is left. The isUploading flag spans each request, so ADD events that arrive meanwhile
 * are ignored.
 */
package com.nordelin.pointcloud.service;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.util.Log;

import com.nordelin.pointcloud.di.component.DaggerServiceComponent;
import com.nordelin.pointcloud.event.AutoUpPicEvent;
import com.nordelin.pointcloud.event.RefreshStandEvent;
import com.nordelin.pointcloud.event.StandEvent;
import com.nordelin.pointcloud.event.UploadStandingPositionEvent;
import com.nordelin.pointcloud.greendao.CameraDao;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.FaroFlsDao;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.ThetaDao;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.mvp.model.entity.StandingPointEntity;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.response.NetResponse;
import com.nordelin.pointcloud.retrofit.response.StandingPosition;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseService;
import com.jess.arms.utils.NetworkType;
import com.jess.arms.utils.WifiUtils;
import com.socks.library.KLog;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class AutoUploadService extends BaseService {
    private NotificationManager mNManager;
    private StandingsDao standingsDao;
    private ThetaDao mThetaDao;
    private FaroDao mFaroDao;
    private CameraDao mCameraDao;
    private DbService mDbService;
    private Disposable mDisposable;
    private FaroFlsDao mFaroFlsDao;
    private Handler handler;
    /**
     * Set true just before a request is sent and cleared in both the result and error callbacks;
     * while it is true, onReceive drops ADD events instead of queueing another pass.
     */
    private boolean isUploading = false;//标记是否上传中

    /**
     * Filled in by the Dagger injection in init and used only by uploadOneStandingPosition.
     */
    @Inject
    ScanApi mScanApi;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;//被杀之后会重启
    }

    @Override
    public void init() {
        // Injection must run before any message reaches the handler, because each pass calls
        // mScanApi.
        DaggerServiceComponent.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .build()
                .inject(this);
        mNManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        standingsDao = new StandingsDao();
        mThetaDao = new ThetaDao();
        mFaroDao = new FaroDao();
        mCameraDao = new CameraDao();
        mDbService = DbService.getInstance();
        mFaroFlsDao = new FaroFlsDao();

        // Every pass runs on this one thread, so messages are handled strictly one after another;
        // the network request itself runs on the io scheduler and comes back to this thread only
        // through the delayed message.
        HandlerThread handlerThread = new HandlerThread("上传站点");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // With no network, or an unknown network type, the message is consumed without
                // scheduling another, so the loop halts until the next ADD event.
                NetworkType networkType = WifiUtils.getNetworkType(AutoUploadService.this);
                if (networkType == NetworkType.NETWORK_NO || networkType == NetworkType.NETWORK_UNKNOWN) {
                    Log.i(TAG, "handleMessage:无网络 ");
                } else {
                    uploadOneStandingPosition();
                }
            }
        };
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "onBind: ");

        // The bare Binder exposes no methods to a bound caller; uploads are started only through
        // UploadStandingPositionEvent.
        return new Binder();
    }

    /**
     * 开启关闭上传站点
     *
     * @param event
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(UploadStandingPositionEvent event) {
        switch (event.type) {
            case UploadStandingPositionEvent.ADD:
                // ADD is ignored while a request is in flight, because the result callback
                // schedules the next pass itself.
                if (isUploading) {
                    break;
                }
                // Clearing pending messages first collapses repeated ADD events into one immediate
                // pass and also cancels a delayed pass already waiting.
                handler.removeCallbacksAndMessages(null);
                Message msg = Message.obtain();
                handler.sendMessage(msg);
                break;
            case UploadStandingPositionEvent.STOP:
                // STOP only removes pending messages; a request already sent still completes, and
                // its result callback schedules a new pass.
                handler.removeCallbacksAndMessages(null);
                break;
        }
    }


    /**
     * Floor plans are checked first: while any local plan exists, this posts AutoUpPicEvent START
     * and returns without scheduling another message, so standings wait for a later ADD.
     */
    public synchronized void uploadOneStandingPosition() {
        List<FloorPlanPicture> pics = mDbService.findLocalPlan();
        if (pics.size() > 0) {
            KLog.e("先上传完平面图");
            EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
            return;
        }
        List<StandingEntity> allLocalStandingList = standingsDao.getAllLocalStandingList();
        for (int i = 0; i < allLocalStandingList.size(); i++) {
            KLog.e(TAG, "上传站点  uuid:" + allLocalStandingList.get(i).getStandingPositionUUID() + " floorId:" + allLocalStandingList.get(i).getFloorPlanPictureId());
        }
        // An empty list ends the loop: no further message is scheduled, and the next upload stage
        // is started by StandEvent.AUTO_START.
        if (allLocalStandingList.size() == 0) {
            KLog.e(TAG, "tryUploadAll:站点已上传完，开始上传theta 和 faro");
            EventBus.getDefault().post(new StandEvent(StandEvent.AUTO_START));
            return;
        }
        isUploading = true;
        // Only the first local standing is sent per pass; the rest are reached through the
        // following delayed messages, one request at a time.
        final StandingEntity standingEntity = allLocalStandingList.get(0);

        StandingPointEntity pointEntity = new StandingPointEntity(Parcel.obtain());
        pointEntity.picX = standingEntity.getPicX();
        pointEntity.picY = standingEntity.getPicY();
        pointEntity.pointX = standingEntity.getPointX();
        pointEntity.pointY = standingEntity.getPointY();
        pointEntity.projectName = standingEntity.getProjectName();
        pointEntity.projectId = standingEntity.getProjectId();
        pointEntity.uploaderId = standingEntity.getUploaderId();
        pointEntity.uploaderName = standingEntity.getUploaderName();
        pointEntity.floorPlanPictureId = standingEntity.getFloorPlanPictureId();
        pointEntity.standingPositionCreateTime = standingEntity.getStandingPositionCreateTime();
        pointEntity.standingPositionUUID = standingEntity.getStandingPositionUUID();
        pointEntity.standAddIdNum = standingEntity.getStandAddIdNum();
        pointEntity.userSetViewId = standingEntity.getUserSetViewId();
        // albumUUID is copied only when it has text, so a null or empty value leaves whatever the
        // new StandingPointEntity already holds.
        if (standingEntity.getAlbumUUID() != null && !standingEntity.getAlbumUUID().isEmpty()) {
            pointEntity.albumUUID = standingEntity.getAlbumUUID();
        }
        Gson gson = new Gson();
        String json = gson.toJson(pointEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // Both the subscription and the result handling run on io threads; mDisposable keeps only
        // the latest subscription.
        mDisposable = mScanApi.addStandingPosition(body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<NetResponse<StandingPosition>>() {
                               @Override
                               public void accept(@NonNull NetResponse<StandingPosition> response) throws Exception {

                                   // SUCCESS records the server-assigned standingPositionId on the
                                   // local entity and clears its local-only flag before saving it.
                                   if (response.code == NetResponse.SUCCESS) {
                                       StandingPosition standingPosition = response.data;
                                       standingEntity.setStandingPositionId(standingPosition.standingPositionId);
                                       standingEntity.setIsLocalOnly(false);
                                       standingsDao.updateStandingEntity(standingEntity);
                                       EventBus.getDefault().post(new RefreshStandEvent(standingEntity.getFloorPlanPictureId()));
                                   } else if (response.code == NetResponse.FAIL) {
                                       standingsDao.deleteStandByUUID(standingEntity.getStandingPositionUUID());
                                       mFaroDao.deleteFaroByUUID(standingEntity.getStandingPositionUUID());
                                       mFaroFlsDao.deleteFls(standingEntity.getStandingPositionUUID());
                                       mThetaDao.deleteAllThetaByUUId(standingEntity.getStandingPositionUUID());
                                       mCameraDao.deleteCameraByUUID(standingEntity.getStandingPositionUUID());
                                   } else if (response.code == NetResponse.EXISTS) {
                                       //已存在
                                       standingEntity.setIsLocalOnly(false);
                                       // EXISTS only marks the entity as not local-only and saves
                                       // it, keeping its current standingPositionId.
                                       standingsDao.updateStandingEntity(standingEntity);
                                   }
                                   // Reached for every response code. A code that matches none of
                                   // the three branches leaves the entity unchanged, so the next
                                   // pass finds the same list and sends the same standing again.
                                   isUploading = false;
                                   KLog.e("上传结果 " + (response.code == 0));
                                   Message msg = Message.obtain();
                                   // The 100 ms delayed message queues the next pass on the
                                   // handler thread instead of running it here on the io thread.
                                   handler.sendMessageDelayed(msg, 100);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // On an error from the request no message is scheduled, so after
                                // the flag is cleared the loop stays idle until the next ADD
                                // event.
                                KLog.e("站点上传失败 " + throwable + " ");
                                ToastUtils.showShort("平面图上传失败:" + standingEntity.getStandingPositionId());
                                isUploading = false;
                            }
                        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending and delayed passes still queued on the handler.
        handler.removeCallbacksAndMessages(null);
    }
}
