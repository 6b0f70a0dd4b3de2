/*
 * Uploads locally stored floor plan pictures one at a time. It sends each file to OSS, then posts
 * its metadata to the backend, handling the single pictures first and the merged ones after. A
 * background HandlerThread runs one pass per message: each pass checks the network, picks the
 * first pending picture and starts its upload. The success and error callbacks then queue the next
 * message, so the passes form a chain that ends by posting an UploadStandingPositionEvent once
 * nothing is left. The backend returns a server id, which replaces the local id in the picture and
 * in the rows linked to it. isUploading, ossAsyncTask and mDisposable are shared by the event
 * handler, the callbacks and the handler thread, so that START and STOP events can start or cut
 * the chain.
 */
package com.nordelin.pointcloud.service;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.nordelin.pointcloud.di.component.DaggerServiceComponent;
import com.nordelin.pointcloud.event.AutoUpPicEvent;
import com.nordelin.pointcloud.event.RefreshPicDataEvent;
import com.nordelin.pointcloud.event.UploadStandingPositionEvent;
import com.nordelin.pointcloud.greendao.CameraDao;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.FaroFlsDao;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.ThetaDao;
import com.nordelin.pointcloud.greendao.entity.CameraEntity;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.FlsEntity;
import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.listen.OSSUploadCallback;
import com.nordelin.pointcloud.oss.OssService;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.response.NetResponse;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseService;
import com.jess.arms.utils.NetworkType;
import com.jess.arms.utils.WifiUtils;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

//自动上传平面图 自动合成图
public class AutoUpPictureService extends BaseService {

    private DbService mDbService;
    private StandingsDao standingsDao;
    @Inject
    ScanApi mScanApi;
    private FaroDao mFaroDao;
    private CameraDao mCameraDao;
    private ThetaDao mThetaDao;
    /**
     * Holds only the most recent backend subscription, which is the one STOP disposes; each
     * subscription is also registered through addDispose.
     */
    private Disposable mDisposable;
    private FaroFlsDao mFaroFlsDao;
    /**
     * Bound to the HandlerThread's looper, so passes and their database queries run off the main
     * thread; every pass is started by a message sent to this handler.
     */
    private Handler handler;
    /**
     * Latest OSS transfer, kept so a STOP event can cancel it; it stays null until the first
     * upload starts.
     */
    private OSSAsyncTask ossAsyncTask;

    @Override
    public void init() {
        // Injection must run first because mScanApi is used by every backend call; the
        // dependencies come from the App's AppComponent.
        DaggerServiceComponent.builder().appComponent(((App) getApplication()).getAppComponent()).build().inject(this);
        mDbService = DbService.getInstance();
        standingsDao = new StandingsDao();
        mThetaDao = new ThetaDao();
        mFaroDao = new FaroDao();
        mCameraDao = new CameraDao();
        mFaroFlsDao = new FaroFlsDao();
        // A dedicated looper thread handles messages one after another, so two passes never run on
        // it at the same time.
        HandlerThread ht = new HandlerThread("上传站点");
        ht.start();
        handler = new Handler(ht.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each message is one pass. When a check here fails, nothing is rescheduled, so
                // the chain waits for a later message such as one sent by a START event.
                NetworkType networkType = WifiUtils.getNetworkType(AutoUpPictureService.this);
                if (networkType == NetworkType.NETWORK_NO || networkType == NetworkType.NETWORK_UNKNOWN) {
                    Log.i(TAG, "handleMessage:无网络 ");
                } else if (WifiUtils.isTheta(AutoUpPictureService.this) || WifiUtils.isFlashAir(AutoUpPictureService.this)) {
                    Log.e(TAG, "handleMessage:isTheta isFlashAir 此类网络下不上传 ");
                } else {
                    uploadPicture();
                }
            }
        };
        // Starts the first pass 300 ms after init.
        handler.sendMessageDelayed(Message.obtain(), 300);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent
        // itself is not read.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "onBind: ");
        // A bare Binder exposes no interface, so a bound client has no methods to call on the
        // service.
        return new Binder();
    }

    private void uploadPicture() {
        // Single pictures go before merged ones, and the pass falls through to uploadMergePic only
        // when this list is empty. Only the first item is uploaded per pass; the next pass queries
        // again and takes whatever is first at that time.
        List<FloorPlanPicture> pictures = mDbService.findAlbumLoaclPicture();
        if (pictures.size() == 0) {
            KLog.e("本地的散图已上传完成");
            uploadMergePic();
        } else {
            KLog.e("开始上传散图");
            // Set before the OSS transfer starts, so a START event that arrives meanwhile does not
            // begin a second pass.
            isUploading = true;
            FloorPlanPicture floorPlanPicture = pictures.get(0);
            uploadPic(floorPlanPicture);
        }
    }

    /**
     * Guards onReceive against starting a pass while one is running; it is reset by the failure,
     * completion and success paths of the uploads and by STOP.
     */
    private boolean isUploading;

    private void uploadMergePic() {
        List<FloorPlanPicture> pictures = mDbService.findLoaclMergePicture();
        if (pictures.size() == 0) {
            KLog.e("本地的合成图已上传完成");
            // End of the chain: no picture of either kind is pending, so no next message is
            // queued, and ADD is posted on UploadStandingPositionEvent for its subscribers.
            EventBus.getDefault().post(new UploadStandingPositionEvent(UploadStandingPositionEvent.ADD));
        } else {
            KLog.e("开始上传合成图");
            isUploading = true;
            FloorPlanPicture floorPlanPicture = pictures.get(0);
            uploadPic(floorPlanPicture);
        }
    }


    private void uploadPic(final FloorPlanPicture floorPlanPicture) {
        KLog.e("uploadPic:" + floorPlanPicture.getDownloadName() + "  " + floorPlanPicture.getFilePath());
        if (floorPlanPicture.getFilePath() != null) {
            KLog.e("length:" + new File(floorPlanPicture.getFilePath()).length());
        }
        // The OSS object key is the picture's download name, which is also sent to the backend as
        // the OSSPath part.
        ossAsyncTask = OssService.getInstance().asyncPutImageByFile(floorPlanPicture.getDownloadName(), floorPlanPicture.getFilePath(), new OSSUploadCallback() {
            @Override
            public void onStart() {
                KLog.e("开始OSS上传");
            }

            @Override
            public void onProgress(long currentSize, long totalSize, int progress) {

            }

            @Override
            public void onSuccess() {
                KLog.e("OSS上传完成");
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds makes the decode read only the image header, filling outWidth
                // and outHeight without allocating pixels; these two values become the width and
                // height parts.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(floorPlanPicture.getFilePath(), options);
                // Every field is a text/plain part, and numbers become text by string
                // concatenation, so a projectId of 42 is sent as the text 42.
                RequestBody projectId = RequestBody.create(MediaType.parse("text/plain"), "" + floorPlanPicture.getProjectId());
                RequestBody originalFileName = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getOriginalFileName());
                RequestBody saveFileName = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getSaveFileName());
                RequestBody fileSize = RequestBody.create(MediaType.parse("text/plain"), "" + floorPlanPicture.getFileSize());
                RequestBody pxEachMeter = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.pxEachMeter);
                RequestBody uploaderId = RequestBody.create(MediaType.parse("text/plain"), "" + floorPlanPicture.getUploaderId());
                RequestBody uploaderName = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getUploaderName());
                RequestBody uploadTime = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getUploadTime() + "");
                RequestBody OSSPath = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getDownloadName());
                RequestBody width = RequestBody.create(MediaType.parse("text/plain"), "" + options.outWidth);
                RequestBody height = RequestBody.create(MediaType.parse("text/plain"), "" + options.outHeight);

                final Map<String, RequestBody> map = new HashMap<>();
                map.put("projectId", projectId);
                map.put("originalFileName", originalFileName);
                map.put("saveFileName", saveFileName);
                map.put("fileSize", fileSize);
                map.put("pxEachMeter", pxEachMeter);
                map.put("uploaderId", uploaderId);
                map.put("uploaderName", uploaderName);
                map.put("uploadTime", uploadTime);
                map.put("OSSPath", OSSPath);
                map.put("width", width);
                map.put("height", height);
                //如果是合成的  还要传矩阵列表
                if (floorPlanPicture.complete) {
                    // Looks up the matrices recorded under this merged picture's id, which list
                    // the pictures it was built from.
                    List<PictureMatrix> pictureMatrices = mDbService.getPictureMatrixListByCompositePictureId(floorPlanPicture.floorPlanPictureId);
                    KLog.e("service pictureMatrices:" + pictureMatrices.size());
                    JSONArray jsonArray = new JSONArray();
                    for (PictureMatrix pictureMatrix : pictureMatrices) {
                        String matrix = pictureMatrix.leftTopMatrix;
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("floorPlanPictureId", pictureMatrix.floorPlanPictureId);
                            jsonObject.put("leftTopMatrix", matrix);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonArray.put(jsonObject);
                    }
                    RequestBody matrixList = RequestBody.create(MediaType.parse("text/plain"), jsonArray.toString());
                    KLog.e("pictureMatrices:" + pictureMatrices.toString());
                    KLog.e("jsonArray:" + jsonArray.toString());
                    map.put("matrixList", matrixList);
                    //非首次合成时带上已有的平面图id
                    if (!floorPlanPicture.firstMerge) {
                        RequestBody floorPlanPictureId = RequestBody.create(MediaType.parse("text/plain"), "" + floorPlanPicture.floorPlanPictureId);
                        map.put("floorPlanPictureId", floorPlanPictureId);
                    }
                    uploadMergeData(map, floorPlanPicture);
                } else {
                    uploadAlbumData(map, floorPlanPicture);
                }
            }

            @Override
            public void onFailure(String info) {
                Log.e(TAG, "onFailure: " + info);
                ToastUtils.showShort("平面图上传失败:" + floorPlanPicture.getDownloadName());
                // A failed transfer resets isUploading but queues no next message, so the chain
                // stops until a START event; the toast names the picture's download name.
                isUploading = false;
            }
        });
    }

    /**
     * 上传散图数据
     */
    private void uploadAlbumData(final Map<String, RequestBody> map, final FloorPlanPicture floorPlanPicture) {
        KLog.e("更新平面图至后台");
        // The inner Observable does the database rewrites on the io scheduler. Success or error
        // schedules the next pass, 100 ms after success or 5 s after error. A non-zero response
        // code leaves this picture local and queues no next pass, so the chain stops until a
        // type 10 event arrives.
        mDisposable = mScanApi.uploadFloorPlanPictureToOSS(false, false, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(response -> Observable.create(e -> {
                    if (response.code == 0) {
                        // The local id is captured before the picture object is overwritten,
                        // because every lookup below searches by the old id. For example, if local
                        // id 7 becomes server id 1024, then the picture, its matrices, standings,
                        // thetas, Faro rows, FLS rows and cameras that pointed to 7 all end up
                        // pointing to 1024.
                        final long oldFloorPicId = floorPlanPicture.floorPlanPictureId;
                        final long newFloorPicId = response.data.floorPlanPictureId;
                        KLog.e("oldFloorPicId:" + oldFloorPicId + " newFloorPicId:" + newFloorPicId);
                        //更新平面图
                        floorPlanPicture.floorPlanPictureId = newFloorPicId;
                        floorPlanPicture.isLocal = false;
                        mDbService.saveFloorPlanPicture(floorPlanPicture);
                        //更新矩阵列表
                        List<PictureMatrix> pictureMatrices = mDbService.getPictureMatrixListByFloorPlanPictureId(oldFloorPicId);
                        KLog.e("找到 pictureMatrices：" + pictureMatrices.size());
                        for (PictureMatrix pictureMatrix : pictureMatrices) {
                            pictureMatrix.floorPlanPictureId = newFloorPicId;
                        }
                        mDbService.savePictureMatrixList(pictureMatrices);
                        //更新站点
                        List<StandingEntity> stands = standingsDao.getStandingsByPictureId(oldFloorPicId);
                        for (int i = 0; i < stands.size(); i++) {
                            KLog.e("替换站点PicId 前 picId:" + stands.get(i).getFloorPlanPictureId() + " uuid:" + stands.get(i).getStandingPositionUUID());
                        }
                        for (StandingEntity stand : stands) {
                            stand.setFloorPlanPictureId(newFloorPicId);
                        }
                        standingsDao.insertStands(stands);
                        for (int i = 0; i < stands.size(); i++) {
                            KLog.e("替换站点PicId 后 picId:" + stands.get(i).getFloorPlanPictureId() + " uuid:" + stands.get(i).getStandingPositionUUID());
                        }
                        //更新全景
                        List<ImageRow> thetas = mThetaDao.findDataByFloorPicId(oldFloorPicId);
                        for (ImageRow theta : thetas) {
                            theta.setFloorPlanPictureId(newFloorPicId);
                        }
                        mThetaDao.saveThetas(thetas);
                        //更新faro
                        List<FaroEntity> faros = mFaroDao.findFaroByFloorId(oldFloorPicId);
                        for (FaroEntity faro : faros) {
                            faro.setFloorPlanPictureId(newFloorPicId);
                        }
                        mFaroDao.insertDatas(faros);
                        //fls
                        List<FlsEntity> flss = mFaroFlsDao.findFlsByFloorId(oldFloorPicId);
                        for (FlsEntity fls : flss) {
                            fls.setFloorPlanPictureId(newFloorPicId);
                        }
                        mFaroFlsDao.updateFlss(flss);
                        //相机
                        List<CameraEntity> cameras = mCameraDao.findCameraByFloorId(oldFloorPicId);
                        for (CameraEntity cameraEntity : cameras) {
                            cameraEntity.setFloorPlanOictureId(newFloorPicId);
                        }
                        mCameraDao.saveCameraList(cameras);
                        //发送更新消息
                        EventBus.getDefault().post(new RefreshPicDataEvent(RefreshPicDataEvent.REFRESH, oldFloorPicId, newFloorPicId));
                    } else {
                        e.onComplete();
                        return;
                    }
                    // Reaching onNext is the only way the 100 ms follow-up gets queued; an
                    // exception thrown by any DAO call before this point goes to the error
                    // consumer instead.
                    e.onNext(1);
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                        subscribe(o -> {
                            isUploading = false;
                            Message msg = Message.obtain();
                            handler.sendMessageDelayed(msg, 100);
                        }, throwable -> {
                            KLog.e(throwable);
                            isUploading = false;
                            Message msg = Message.obtain();
                            handler.sendMessageDelayed(msg, 5000);
                        }, () -> isUploading = false), throwable -> {
                    // This outer error consumer handles errors from the backend request itself and
                    // retries the pass after 5 s.
                    KLog.e(throwable);
                    isUploading = false;
                    Message msg = Message.obtain();
                    handler.sendMessageDelayed(msg, 5000);
                });
        addDispose(mDisposable);
    }

    /**
     * 上传合成图数据
     */
    private void uploadMergeData(Map<String, RequestBody> map, final FloorPlanPicture floorPlanPicture) {
        Flowable<NetResponse<FloorPlanPicture>> flowable;
        // firstMerge picks the endpoint. A first merge creates the picture on the backend; a later
        // one updates the picture named by the floorPlanPictureId part that uploadPic added.
        if (floorPlanPicture.firstMerge) {
            flowable = mScanApi.uploadFloorPlanPictureToOSS(true, true, map);
        } else {
            flowable = mScanApi.updateFloorPlanPictureToOSS(true, true, map);
        }
        // Any exception thrown while applying the response, including reading its data, reaches
        // the inner error consumer, which retries after 5 s.
        mDisposable = flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response ->
                Observable.create(e -> {
                    final long oldFloorPicId = floorPlanPicture.floorPlanPictureId;
                    final long newFloorPicId = response.data.floorPlanPictureId;
                    //更新平面图
                    floorPlanPicture.floorPlanPictureId = newFloorPicId;
                    floorPlanPicture.isLocal = false;
                    // Cleared so that a later upload of this picture goes through the update
                    // endpoint and sends its id.
                    floorPlanPicture.firstMerge = false;
                    floorPlanPicture.originalFileName = response.data.originalFileName;
                    mDbService.saveFloorPlanPicture(floorPlanPicture);
                    //更新矩阵列表
                    List<PictureMatrix> pictureMatrixList = response.data.pictureMatrixList;
                    // The matrix list comes from the server response and is saved as is, instead
                    // of being rewritten locally as in uploadAlbumData.
                    mDbService.savePictureMatrixList(pictureMatrixList);
                    //发送更新消息
                    EventBus.getDefault().post(new RefreshPicDataEvent(RefreshPicDataEvent.REFRESH, oldFloorPicId, newFloorPicId));
                    e.onNext(1);
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                        subscribe(o -> {
                            isUploading = false;
                            Message msg = Message.obtain();
                            // A 10 ms delay moves on quickly to the next merged picture or to the
                            // end of the chain.
                            handler.sendMessageDelayed(msg, 10);
                        }, throwable -> {
                            KLog.e(throwable);
                            isUploading = false;
                            Message msg = Message.obtain();
                            handler.sendMessageDelayed(msg, 5000);
                        }), throwable -> {
                    KLog.e(throwable);
                    isUploading = false;
                    Message msg = Message.obtain();
                    handler.sendMessageDelayed(msg, 5000);
                });
        addDispose(mDisposable);
    }

    /**
     * Runs on the main thread, while the upload callbacks also change isUploading.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(AutoUpPicEvent event) {
        switch (event.type) {
            case AutoUpPicEvent.START:
                //开始上传
                KLog.e("收到上传图片 isUploading:" + isUploading);
                if (!isUploading) {
                    // Clearing queued messages first keeps a pending retry from running as an
                    // extra pass right after this one.
                    handler.removeCallbacksAndMessages(null);
                    Message msg = Message.obtain();
                    handler.sendMessage(msg);
                }
                break;
            case AutoUpPicEvent.STOP:
                KLog.e("收到停止上传");
                // Stop removes queued passes and cancels the OSS transfer and the backend call in
                // flight. isUploading is reset here, so a later type 10 starts a new pass.
                handler.removeCallbacksAndMessages(null);
                isUploading = false;
                // Null until the first call to uploadPic.
                if (ossAsyncTask != null) {
                    ossAsyncTask.cancel();
                }
                if (mDisposable != null) {
                    // Null until the first backend call; only the latest subscription is disposed.
                    mDisposable.dispose();
                }
                break;
            default:
                break;
        }
    }
}
