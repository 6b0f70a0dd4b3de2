/*
 * Uploads floor-plan pictures, first the scattered ones and then the composite ones, from the
 * local database to OSS and then to the backend, one picture per pass. onStart checks the stop
 * flag and the network, then uploadPicture or uploadMergePic takes the first pending record and
 * hands it to uploadPic. After the OSS put succeeds, uploadAlbumData or uploadMergeData posts the
 * metadata, writes the server's id back into local rows and calls onStart again for the next
 * record. Once both lists are empty the run ends with onComplete. ossAsyncTask and mDisposables
 * hold the in-flight work so that onStop can cancel it.
 */
package com.nordelin.pointcloud.service.task;

import android.graphics.BitmapFactory;
import android.util.Log;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.nordelin.pointcloud.MyAppclication;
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
import com.jess.arms.utils.NetworkType;
import com.jess.arms.utils.WifiUtils;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * description: 平面图上传
 */

public class PlanUploadTask extends DataUploadTask {

    private final String TAG = getClass().getSimpleName();

    /**
     * Database helper shared through DbService.getInstance; the DAOs below are created fresh for
     * each task.
     */
    private final DbService mDbService;
    private final StandingsDao standingsDao;
    private final ThetaDao mThetaDao;
    private final FaroDao mFaroDao;
    private final FaroFlsDao mFaroFlsDao;
    private final CameraDao mCameraDao;

    private final ScanApi mScanApi;
    /**
     * Holds both the backend request subscriptions and the nested database-update subscriptions,
     * so one clear in onStop drops them all.
     */
    private final CompositeDisposable mDisposables;

    /**
     * The OSS put currently in flight, kept only so onStop can cancel it; it is replaced on each
     * uploadPic call.
     */
    private OSSAsyncTask ossAsyncTask;


    public PlanUploadTask(ScanApi scanApi, Callback callback) {
        super(callback);
        this.mScanApi = scanApi;
        mDisposables = new CompositeDisposable();

        mDbService = DbService.getInstance();
        standingsDao = new StandingsDao();
        mThetaDao = new ThetaDao();
        mFaroDao = new FaroDao();
        mFaroFlsDao = new FaroFlsDao();
        mCameraDao = new CameraDao();
    }


    @Override
    protected void onStart() {
        // Each early exit in this method reports onStop rather than onError, so a missing or
        // unsuitable network ends the pass quietly instead of as a failure.
        if (isStopped()) {//任务还没开始就关闭
            callback.onStop();
        } else {
            NetworkType networkType = WifiUtils.getNetworkType(MyAppclication.getInstance().getApplicationContext());
            // Both NETWORK_NO and NETWORK_UNKNOWN count as offline, so an undetermined connection
            // type also stops the task.
            if (networkType != NetworkType.NETWORK_NO && networkType != NetworkType.NETWORK_UNKNOWN) {
                if (!WifiUtils.isTheta(MyAppclication.getInstance().getApplicationContext())
                        && !WifiUtils.isFlashAir(MyAppclication.getInstance().getApplicationContext())) {//非theta和flashair 网络可以上传文件
                    uploadPicture();
                } else {
                    Log.e(TAG, "handleMessage:isTheta isFlashAir 此类网络下不上传 ");
                    callback.onStop();
                }
            } else {
                Log.i(TAG, "handleMessage:无网络 ");
                callback.onStop();
            }
        }
    }

    @Override
    protected void onStop() {
        // Cancelling the OSS task means its callbacks should not go on to start a backend request
        // after the stop.
        if (ossAsyncTask != null) {
            ossAsyncTask.cancel();
            ossAsyncTask = null;
        }
        // clear disposes the current subscriptions but leaves the container usable, unlike
        // dispose, so the same task object can subscribe again on a later start.
        mDisposables.clear();
    }

    /**
     * 先上传本地散图，散图全部上传后再上传合成图
     */
    private void uploadPicture() {
        final List<FloorPlanPicture> floorPlanPictureList =
                mDbService.findAlbumLoaclPicture();
        // Scattered pictures always go before composite ones; only an empty scattered list lets
        // this pass reach the composite list.
        if (floorPlanPictureList.size() == 0) {
            KLog.e("本地的散图已上传完成");
            uploadMergePic();
        } else {
            KLog.e("开始上传散图");
            // Only the first record is uploaded per pass; the rest are picked up when the success
            // path calls onStart again and this query runs anew.
            FloorPlanPicture floorPlanPicture = floorPlanPictureList.get(0);
            uploadPic(floorPlanPicture);
        }
    }

    /**
     * uploadCompositePicture
     */
    private void uploadMergePic() {
        List<FloorPlanPicture> floorPlanPictureList = mDbService.findLoaclMergePicture();
        if (floorPlanPictureList.size() == 0) {
            KLog.e("本地的合成图已上传完成");
            // The standing-position upload is announced before onComplete, once no local picture
            // of either kind is left.
            EventBus.getDefault().post(new UploadStandingPositionEvent(UploadStandingPositionEvent.ADD));
            callback.onComplete();
        } else {
            KLog.e("开始上传合成图");
            FloorPlanPicture compositePictureRow = floorPlanPictureList.get(0);
            uploadPic(compositePictureRow);
        }
    }

    /**
     * UploadPic
     * 先上传至OSS，在上传至后台数据库
     *
     * @param floorPlanPicture
     */
    private void uploadPic(final FloorPlanPicture floorPlanPicture) {
        KLog.e("uploadPic:" + floorPlanPicture.getDownloadName() + "  " + floorPlanPicture.getFilePath());
        if (floorPlanPicture.getFilePath() != null) {
            KLog.e("length:" + new File(floorPlanPicture.getFilePath()).length());
        }
        // The OSS object key is the record's download name, and the same string is sent to the
        // backend below as OSSPath.
        ossAsyncTask = OssService.getInstance().asyncPutImageByFile(floorPlanPicture.getDownloadName(),
                floorPlanPicture.getFilePath(),
                new OSSUploadCallback() {
                    @Override
                    public void onStart() {
                        KLog.e("开始OSS上传");
                    }

                    @Override
                    public void onProgress(long current, long total, int progress) {
                    }

                    @Override
                    public void onSuccess() {
                        KLog.e("OSS上传完成");
                        //pictureEntity上传至oss成功，才上传至服务器数据库
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, decodeFile only reads the image size into
                        // opts and loads no pixels; if the file cannot be decoded Android reports
                        // -1 for both sizes.
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(floorPlanPicture.getFilePath(), opts);
                        RequestBody projectId = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getProjectId() + "");
                        RequestBody originalFileName = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getOriginalFileName());
                        RequestBody saveFileName = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getSaveFileName());
                        RequestBody fileSize = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getFileSize() + "");
                        RequestBody pxEachMeter = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.pxEachMeter);
                        RequestBody uploaderId = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getUploaderId() + "");
                        RequestBody uploaderName = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getUploaderName());
                        RequestBody uploadTime = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getUploadTime() + "");
                        RequestBody OSSPath = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getDownloadName());
                        //添加尺寸
                        RequestBody width = RequestBody.create(MediaType.parse("text/plain"), opts.outWidth + "");
                        RequestBody height = RequestBody.create(MediaType.parse("text/plain"), opts.outHeight + "");
                        //添加其他信息
                        Map<String, RequestBody> uploadFile = new HashMap<>();
                        uploadFile.put("projectId", projectId);
                        uploadFile.put("originalFileName", originalFileName);
                        uploadFile.put("saveFileName", saveFileName);
                        uploadFile.put("fileSize", fileSize);
                        uploadFile.put("pxEachMeter", pxEachMeter);
                        uploadFile.put("uploaderId", uploaderId);
                        uploadFile.put("uploaderName", uploaderName);
                        uploadFile.put("uploadTime", uploadTime);
                        uploadFile.put("OSSPath", OSSPath);
                        uploadFile.put("width", width);
                        uploadFile.put("height", height);
                        // complete marks a composite picture; those carry their matrix list and go
                        // to uploadMergeData, while scattered pictures go to uploadAlbumData.
                        if (floorPlanPicture.complete) {
                            // Matrices are looked up by the composite's own id, and each becomes
                            // one JSON object with its floorPlanPictureId and leftTopMatrix
                            // string; for example, two rows give a two-element array sent as one
                            // text part.
                            List<PictureMatrix> pictureMatrices = mDbService.getPictureMatrixListByCompositePictureId(floorPlanPicture.floorPlanPictureId);
                            KLog.e("service pictureMatrices:" + pictureMatrices.size());
                            JSONArray jsonArray = new JSONArray();
                            for (PictureMatrix pictureMatrix : pictureMatrices) {
                                String leftTopMatrix = pictureMatrix.leftTopMatrix;
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("floorPlanPictureId", pictureMatrix.floorPlanPictureId);
                                    jsonObject.put("leftTopMatrix", leftTopMatrix);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);
                            }
                            RequestBody matrixList = RequestBody.create(MediaType.parse("text/plain"), jsonArray.toString());
                            KLog.e("pictureMatrices:" + pictureMatrices.toString());
                            KLog.e("jsonArray:" + jsonArray.toString());
                            uploadFile.put("matrixList", matrixList);
                            //非首次合成时需要携带floorPlanPictureId
                            if (!floorPlanPicture.firstMerge) {
                                RequestBody floorPlanPictureId = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.floorPlanPictureId + "");
                                uploadFile.put("floorPlanPictureId", floorPlanPictureId);
                            }
                            uploadMergeData(uploadFile, floorPlanPicture);
                        } else {
                            uploadAlbumData(uploadFile, floorPlanPicture);
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        Log.e(TAG, "onFailure: " + result);
                        // An OSS failure ends the pass with onError, so no backend request is made
                        // and onStart is not called again.
                        callback.onError("平面图上传失败:" + floorPlanPicture.getDownloadName());
                    }
                });
    }


    /**
     * 上传散图
     *
     * @param uploadFile
     * @param floorPlanPicture
     */
    private void uploadAlbumData(Map<String, RequestBody> uploadFile, final FloorPlanPicture floorPlanPicture) {
        KLog.e("更新平面图至后台");
        // The two boolean arguments are false here and true in uploadMergeData, where the
        // composite picture is sent.
        mDisposables.add(mScanApi.uploadFloorPlanPictureToOSS(false, false, uploadFile)
                .subscribeOn(Schedulers.io())
                .subscribe(netResponse -> {
                    // The local database rewrite runs in its own Observable on the io scheduler,
                    // and its subscription is added to mDisposables so onStop also drops it.
                    mDisposables.add(Observable.create(e -> {
                        // A non-zero code skips every local update and ends the run with an
                        // error, so onStart is not run again for this pass.
                        if(netResponse.code==0) {
                            //上传成功
                            long floorPlanPictureIdOld = floorPlanPicture.floorPlanPictureId;
                            FloorPlanPicture serverFloorPicture= netResponse.data;
                            long floorPlanPictureId = serverFloorPicture.floorPlanPictureId;
                            KLog.e("oldFloorPicId:"+floorPlanPictureIdOld+" newFloorPicId:"+floorPlanPictureId);
                            //更新本地散图信息，并更改上传状态
                            floorPlanPicture.floorPlanPictureId=floorPlanPictureId;
                            floorPlanPicture.isLocal = false;
                            mDbService.saveFloorPlanPicture(floorPlanPicture);
                            //用新的数据更新本地的矩阵数据
                            List<PictureMatrix> pictureMatrixList = mDbService.getPictureMatrixListByFloorPlanPictureId(floorPlanPictureIdOld);
                            KLog.e("找到 pictureMatrices："+pictureMatrixList.size());
                            for (PictureMatrix pictureMatrix : pictureMatrixList) {
                                pictureMatrix.floorPlanPictureId=floorPlanPictureId;
                            }
                            mDbService.savePictureMatrixList(pictureMatrixList);
                            List<StandingEntity> stands = standingsDao.getStandingsByPictureId(floorPlanPictureIdOld);
                            for (int i=0;i<stands.size();i++){
                                KLog.e("替换站点PicId 前 picId:"+stands.get(i).getFloorPlanPictureId()+" uuid:"+stands.get(i).getStandingPositionUUID());
                            }
                            for (StandingEntity s : stands) {
                                s.setFloorPlanPictureId(floorPlanPictureId);
                            }
                            // Standings are saved with insertStands, and the before and after logs
                            // around it show each standing's picture id and UUID for checking the
                            // swap.
                            standingsDao.insertStands(stands);
                            for (int i=0;i<stands.size();i++){
                                KLog.e("替换站点PicId 后 picId:"+stands.get(i).getFloorPlanPictureId()+" uuid:"+stands.get(i).getStandingPositionUUID());
                            }
                            List<ImageRow> imageRows=mThetaDao.findDataByFloorPicId(floorPlanPictureIdOld);
                            for (ImageRow i:imageRows) {
                                i.setFloorPlanPictureId(floorPlanPictureId);
                            }
                            mThetaDao.saveThetas(imageRows);

                            List<FaroEntity> faroRows=mFaroDao.findFaroByFloorId(floorPlanPictureIdOld);
                            for (FaroEntity c:faroRows) {
                                c.setFloorPlanPictureId(floorPlanPictureId);
                            }
                            mFaroDao.insertDatas(faroRows);

                            List<FlsEntity> flss= mFaroFlsDao.findFlsByFloorId(floorPlanPictureIdOld);
                            for (FlsEntity f:flss) {
                                f.setFloorPlanPictureId(floorPlanPictureId);
                            }
                            mFaroFlsDao.updateFlss(flss);

                            List<CameraEntity> cameraEntities= mCameraDao.findCameraByFloorId(floorPlanPictureIdOld);
                            for (CameraEntity cameraEntity:cameraEntities) {
                                cameraEntity.setFloorPlanOictureId(floorPlanPictureId);
                            }
                            mCameraDao.saveCameraList(cameraEntities);

                            //通知界面刷新平面图id
                            EventBus.getDefault().post(new RefreshPicDataEvent(RefreshPicDataEvent.REFRESH, floorPlanPictureIdOld, floorPlanPictureId));
                        } else {
                            callback.onError("平面图上传失败:" + floorPlanPicture.getDownloadName());
                            return;
                        }
                        // This single emission is the only thing that triggers the next onStart; a
                        // throw anywhere above skips it and goes to the error handler instead.
                        e.onNext(1);
                    }).subscribeOn(Schedulers.io()).subscribe(o -> onStart(), (Throwable throwable) -> {
                        KLog.e(throwable);
                        callback.onError(throwable.getMessage());
                    }));
                }, (Throwable throwable) -> {
                    KLog.e(throwable);
                    callback.onError(throwable.getMessage());
                }));
    }

    private void uploadMergeData(Map<String, RequestBody> uploadFile, final FloorPlanPicture floorPlanPicture) {
        Flowable<NetResponse<FloorPlanPicture>> call;
        // A first merge creates the composite on the backend; later merges update it, and for
        // those the id was already put into uploadFile in uploadPic.
        if (floorPlanPicture.firstMerge) {
            call = mScanApi.uploadFloorPlanPictureToOSS(true, true, uploadFile);
        } else {
            call = mScanApi.updateFloorPlanPictureToOSS(true, true, uploadFile);
        }
        mDisposables.add(call.subscribeOn(Schedulers.io())
                .subscribe(netResponse -> mDisposables.add(Observable.create(e -> {
                    // Unlike uploadAlbumData, the response code is not checked; if data is null,
                    // the throw inside create goes to the error handler as onError.
                    long oldId = floorPlanPicture.floorPlanPictureId;
                    long newId = netResponse.data.floorPlanPictureId;
                    floorPlanPicture.floorPlanPictureId = newId;
                    floorPlanPicture.isLocal = false;
                    // Clearing firstMerge makes the next upload of this composite go through the
                    // update call and send its id.
                    floorPlanPicture.firstMerge = false;
                    floorPlanPicture.originalFileName=netResponse.data.originalFileName;
                    mDbService.saveFloorPlanPicture(floorPlanPicture);

                    // The matrix list returned by the server is saved as given, rather than
                    // rewriting the local rows one by one as in uploadAlbumData.
                    mDbService.savePictureMatrixList(netResponse.data.pictureMatrixList);
                    // Only the composite's own id change is announced; no standings or device rows
                    // are re-pointed on this path.
                    EventBus.getDefault().post(new RefreshPicDataEvent(RefreshPicDataEvent.REFRESH, oldId, newId));
                    e.onNext(1);
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(o -> onStart(),
                                throwable -> {
                                    KLog.e(throwable);
                                    callback.onError(throwable.getMessage());
                                })), throwable -> {
                    KLog.e(throwable);
                    callback.onError(throwable.getMessage());
                }));
    }

}
