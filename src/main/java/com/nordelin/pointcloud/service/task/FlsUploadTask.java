/*
 * Uploads pending FLS scan archives one at a time. Each pass through startUpload re-checks the
 * network and hands off to station and Faro uploads by posting events and stopping. Otherwise it
 * sends the first pending archive to OSS and registers it with the app server. Every asynchronous
 * outcome, success or failure, updates the FlsEntity row, posts a FlsListEvent and calls
 * startUpload again. The chain ends when complete or stopInternal runs or when startUpload sees
 * the stopped flag. State lives in the three DAO tables and the stopped flag inherited from
 * DataUploadTask, and onStop cancels the pending server request and pauses an unfinished OSS
 * upload.
 */
package com.nordelin.pointcloud.service.task;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.event.FaroChangeEvent;
import com.nordelin.pointcloud.event.FlsListEvent;
import com.nordelin.pointcloud.event.StandEvent;
import com.nordelin.pointcloud.event.UploadStandingPositionEvent;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.FaroFlsDao;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.FlsEntity;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.oss.OssService;
import com.nordelin.pointcloud.oss.PauseableUploadRequest;
import com.nordelin.pointcloud.oss.PauseableUploadResult;
import com.nordelin.pointcloud.oss.PauseableUploadTask;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.utils.FileUtils;
import com.jess.arms.utils.NetworkType;
import com.jess.arms.utils.WifiUtils;
import com.socks.library.KLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.simple.eventbus.EventBus;

public class FlsUploadTask extends DataUploadTask{
    private final String TAG = this.getClass().getSimpleName();
    private final ScanApi mScanApi ;
    private final CompositeDisposable mDisposables;
    private final StandingsDao mStandingsDao;
    private final FaroDao mFaroDao;
    private final FaroFlsDao mFaroFlsDao;
    /**
     * Handle of the OSS multipart upload in flight, kept so onStop can pause it; onStop clears it
     * only when the upload was still unfinished.
     */
    private PauseableUploadTask mUploadTask;

    public FlsUploadTask(ScanApi scanApi, DataUploadTask.Callback callback) {
        super(callback);
        mScanApi = scanApi;
        mDisposables = new CompositeDisposable();
        mStandingsDao = new StandingsDao();
        mFaroDao = new FaroDao();
        mFaroFlsDao = new FaroFlsDao();
    }


    @Override
    protected void onStart() {
        setStopped(false);
        // This list is read once, to decide whether there is any work and to reset failure marks;
        // startUpload reads the table again through the overload that takes false.
        List<FlsEntity> flsEntities = mFaroFlsDao.getFaroFlssNoUp();
        // An empty list ends the run through stopInternal, so the caller gets onStop rather than
        // onComplete.
        if(flsEntities.size() == 0) {
            KLog.d("没有需要上传的fls");
            stopInternal();
        } else {
            KLog.d(TAG, "需要上传的fls个数："+flsEntities.size());
            NetworkType netWrokType = WifiUtils.getNetworkType(MyAppclication.getInstance().getApplicationContext());

            // No connection or an unknown network type stops the run. startUpload repeats the same
            // check because each of its passes may come long after this one, once an upload has
            // finished.
            if(netWrokType == NetworkType.NETWORK_NO||netWrokType == NetworkType.NETWORK_UNKNOWN){
                Log.e(TAG, "handleMessage:无网络 " );
                stopInternal();
            } else if(WifiUtils.isTheta(MyAppclication.getInstance().getApplicationContext())||WifiUtils.isFlashAir(MyAppclication.getInstance().getApplicationContext())){
                Log.e(TAG, "handleMessage:isTheta isFlashAir 此类网络下不上传 " );
                stopInternal();
            }else {
                // Each pending row still marked as failed is reset and saved before any upload
                // begins, so the list shown after the REFRESH event no longer marks those files as
                // failed.
                for (FlsEntity entity : flsEntities) {
                    if(entity.uploadFail){
                        entity.uploadFail = false;
                        mFaroFlsDao.updateFls(entity);
                    }
                }

                // 将所有需要重新上传的文件状态改为重新上传
                EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));

                startUpload();
            }
        }
    }

    /**
     * Picks the next unit of work. Every completion path calls it again, including the OSS and
     * server callbacks, so it decides from database state alone what remains. Deleted rows and
     * missing paths call it again directly on the same thread.
     */
    private void startUpload() {
        // A stop request that arrives between items is noticed here, before any new work starts,
        // and is reported to the callback as onStop.
        if (isStopped()) {
            callback.onStop();
        } else {
            NetworkType netWrokType = WifiUtils.getNetworkType(MyAppclication.getInstance().getApplicationContext());
            if(netWrokType == NetworkType.NETWORK_NO||netWrokType == NetworkType.NETWORK_UNKNOWN){
                Log.e(TAG, "handleMessage:无网络 " );
                stopInternal();
            } else if(WifiUtils.isTheta(MyAppclication.getInstance().getApplicationContext())||WifiUtils.isFlashAir(MyAppclication.getInstance().getApplicationContext())){
                Log.e(TAG, "handleMessage:isTheta isFlashAir 此类网络下不上传 " );
                stopInternal();
            }else {
                // Local stations and Faro records not yet uploaded come first. The task posts an
                // event asking for them to be uploaded and then stops, so the FLS files wait for a
                // later run.
                List<StandingEntity> standings = mStandingsDao.getAllLocalStandingList();
                if(standings.size() != 0) {
                    KLog.e(TAG, "先上传站点 ");
                    EventBus.getDefault().post(new UploadStandingPositionEvent(UploadStandingPositionEvent.ADD));
                    stopInternal();
                } else {
                    List<FaroEntity> allFaroList = mFaroDao.findNoUpload();
                    if(allFaroList.size()>0) {
                        KLog.e(TAG, "先上传Faro ");
                        EventBus.getDefault().post(new StandEvent(StandEvent.AUTO_START));
                        stopInternal();

                    } else {
                        // An empty listNoUpOss is the only path to complete and therefore to
                        // onComplete.
                        List<FlsEntity> listNoUpOss = mFaroFlsDao.getFaroFlssNoUp(false);
                        if (listNoUpOss.size() == 0) {
                            KLog.i("Fls上传完成");
                            complete();
                        } else {
                            // Only the first pending entity is handled in each pass; the next one
                            // is taken when the following call queries the table again.
                            FlsEntity flsEntity = listNoUpOss.get(0);
                            List<StandingEntity> standingEntities = mStandingsDao.getStandingsNoDeletedByStandUUIDId(flsEntity.getStandingPositionUUID());

                            //采集站点云被全部删除
                            if (standingEntities.size() == 0) {
                                KLog.e("站点已被删除，删除此fls文件");
                                // Deleting both the FLS and the Faro rows for this station UUID
                                // removes the entity from the next query, so the call to
                                // startUpload below moves on instead of picking it again.
                                mFaroFlsDao.deleteFls(flsEntity.getStandingPositionUUID());
                                mFaroDao.deleteFaroByUUID(flsEntity.getStandingPositionUUID());
                                EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
                                startUpload();
                            } else {
                                //标准路径状态查看
                                if (TextUtils.isEmpty(flsEntity.zipFilePath)) {
                                    //本地文件情况
                                    KLog.e(flsEntity.getOriginalFileName() + " flsEntity.zipFilePath 为空 删除");
                                    // Removing a row that has no zip path lets the next pass reach
                                    // a different entity.
                                    mFaroFlsDao.deleteFls(flsEntity.standingPositionUUID);
                                    startUpload();
                                } else if (flsEntity.getUpOssOk()){
                                    //其他原因导致，只上传了oss，没上传appserver
                                    updateToAppServer(flsEntity);
                                } else {
                                    //上传原始文件至OSS
                                    uploadToOss(flsEntity);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks that the zip is on disk and then starts a multipart OSS upload whose callbacks carry
     * the queue forward; the method returns as soon as the upload is started.
     */
    private void uploadToOss(final FlsEntity flsEntity) {
        try {
            File fileUpload = new File(flsEntity.zipFilePath);
            // A missing file is raised as an exception so that it is handled by the catch block
            // below.
            if (!fileUpload.exists()) {
                //本地文件不存在的情况
                throw new Exception("文件不存在");
            }
        } catch (Exception e) {
            KLog.e(e);
            // Clearing flsFinished and zipFinished and setting downFail marks the archive to be
            // fetched and zipped again, as the stored message says; uploadFail records the failure
            // of this attempt.
            flsEntity.flsFinished = false;
            flsEntity.zipFinished = false;
            flsEntity.downFail = true;
            flsEntity.uploadFail = true;//引起此次上传失败的原因;
            flsEntity.uploadErrorMsg = "打开待上传文件异常，重新获取文件";
            mFaroFlsDao.updateFls(flsEntity);
            EventBus.getDefault().post(new FlsListEvent(flsEntity));
            KLog.e(flsEntity.uploadErrorMsg);
            // The queue keeps going. Whether this entity is picked again depends on the query in
            // startUpload.
            startUpload();
            return;
        }
        KLog.e(flsEntity.originalFileName + " 开始上传到oss");

        // Without an OSS path nothing can be uploaded, so the entity is marked as failed, saved
        // and posted, and the queue moves on.
        if (TextUtils.isEmpty(flsEntity.OSSPath)) {
            //oss地址为空
            flsEntity.setUploadFail(true);//引起此次上传失败的原因
            flsEntity.setUploadErrorMsg("OSSPath为空");
            mFaroFlsDao.updateFls(flsEntity);
            EventBus.getDefault().post(new FlsListEvent(flsEntity));
            KLog.e(flsEntity.uploadErrorMsg);
            startUpload();
        } else {
            //上传数据到OSS
            mUploadTask = OssService.getInstance().asyncMultiPartUpload(flsEntity.OSSPath,
                    flsEntity.zipFilePath,
                    new OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult>() {
                        // The local zip is removed as soon as OSS reports success. The station is
                        // then checked again because it may have been deleted while the upload
                        // ran. If it was, the FLS and Faro rows are dropped as in startUpload.
                        @Override
                        public void onSuccess(final PauseableUploadRequest request, final PauseableUploadResult result) {
                            File f = new File(flsEntity.zipFilePath);
                            if (f.exists()) {//删除zip文件
                                FileUtils.deleteQuietly(f);
                            }
                            List<StandingEntity> standingEntities = mStandingsDao.getStandingsNoDeletedByStandUUIDId(flsEntity.getStandingPositionUUID());
                            if (standingEntities.size() == 0) {
                                mFaroFlsDao.deleteFls(flsEntity.getStandingPositionUUID());
                                mFaroDao.deleteFaroByUUID(flsEntity.getStandingPositionUUID());
                                EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
                                startUpload();
                            } else {
                                KLog.e(flsEntity.originalFileName + " 上传到oss成功");
                                // upOssOk is saved before the server call, so if the server
                                // registration fails, a later pass goes straight to
                                // updateToAppServer. That pass does not need the deleted zip.
                                flsEntity.setUpOssOk(true);
                                mFaroFlsDao.updateFls(flsEntity);
                                EventBus.getDefault().post(new FlsListEvent(flsEntity));

                                // The Faro row for this station also stores the OSS path, when
                                // such a row exists.
                                FaroEntity faroEntity = mFaroDao.findOneByUUID(flsEntity.standingPositionUUID);
                                if (faroEntity != null) {
                                    faroEntity.setOsspath(flsEntity.OSSPath);
                                    mFaroDao.saveFaro(faroEntity);
                                }
                                updateToAppServer(flsEntity);
                            }
                        }

                        @Override
                        public void onFailure(PauseableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                            flsEntity.setUploadFail(true); //引起此次上传失败的原因
                            // Either exception may be null, and only those present are added.
                            // Example: a client error with the message "timeout" and no service
                            // error gives "上传oss onFailure:, ClientException:timeout".
                            flsEntity.setUploadErrorMsg("上传oss onFailure:" + ((clientException != null) ? ", ClientException:" + clientException.getMessage() : "") + ((serviceException != null) ? ", ServiceException:" + serviceException.getMessage() : ""));
                            mFaroFlsDao.updateFls(flsEntity);
                            EventBus.getDefault().post(new FlsListEvent(flsEntity));
                            KLog.e(flsEntity.uploadErrorMsg);
                            startUpload();
                        }
                    },
                    new OSSProgressCallback<PauseableUploadRequest>() {
                        @Override
                        public void onProgress(PauseableUploadRequest request, long currentSize, long totalSize) {
                            // The percentage is computed in long arithmetic before the int cast:
                            // 30 of 120 bytes gives 100*30/120 = 25. Only a change in the whole
                            // percentage is saved and posted, which limits database writes and
                            // events.
                            final int p = (int) (100 * currentSize / totalSize);
                            if (p != flsEntity.progress) {
                                flsEntity.progress = p;
                                mFaroFlsDao.updateFls(flsEntity);
                                EventBus.getDefault().post(new FlsListEvent(flsEntity));

                            }
                        }
                    });
        }
    }

    /**
     * Registers an archive that is already on OSS with the app server. It builds a FaroEntity from
     * the FLS fields, then writes the server's reply back into the local Faro and FLS rows.
     */
    private void updateToAppServer(FlsEntity flsEntity) {
        FaroEntity faroBody = new FaroEntity();
        faroBody.setProjectName(flsEntity.projectName);  //项目名称
        faroBody.setProjectId(flsEntity.projectId); //项目id
        faroBody.setUploaderId(flsEntity.uploaderId);  //上传人员id
        faroBody.setUploaderName(flsEntity.uploaderName); //上传人员名称
        faroBody.setStandingPositionUUID(flsEntity.standingPositionUUID);  //安装站点id uuid
        faroBody.setFloorPlanPictureId(flsEntity.floorPlanPictureId);//楼层平面图id
        faroBody.setFaroFileCreateTime(flsEntity.faroFileCreateTime);//文件创建时间
        faroBody.setOriginalFileName(flsEntity.originalFileName);  //原始文件名
        faroBody.setOsspath(flsEntity.OSSPath); // oss 路径

        // A faroInfoId from the local Faro row takes precedence over the one on the FLS row, and 0
        // is sent when neither has one. Example: no Faro row and a null flsEntity.faroInfoId sends
        // 0.
        FaroEntity faro = mFaroDao.findOneByUUID(flsEntity.getStandingPositionUUID());
        if (faro != null) {
            faroBody.setFaroInfoId(faro.getFaroInfoId());//fls文件id
        } else {
            faroBody.setFaroInfoId(flsEntity.faroInfoId != null ? flsEntity.faroInfoId.longValue() : 0L);//fls文件id，没有时为0
        }

        // The subscription is added to mDisposables so that onStop can cancel it through clear().
        // No observeOn is applied, so both handlers, and the startUpload they call, run off the
        // main thread on the thread that emits the result.
        mDisposables.add(mScanApi.uploadFaroFileInfo(faroBody)
                .subscribeOn(Schedulers.io())
                .subscribe(faroEntityNetResponse -> {
                    KLog.e(faroEntityNetResponse.toString());
                    // A code of 0 counts as success; any other code stores the server's message as
                    // the failure and moves on.
                    if (faroEntityNetResponse.code == 0) {
                        // The station is checked again because it may have been deleted while the
                        // request was in flight.
                        List<StandingEntity> standingEntities = mStandingsDao.getStandingsNoDeletedByStandUUIDId(flsEntity.getStandingPositionUUID());
                        if (standingEntities.size() > 0) {
                            FaroEntity faroNet = faroEntityNetResponse.data;
                            FaroEntity faroDb = mFaroDao.findOneByUUID(flsEntity.standingPositionUUID);
                            if (faroDb != null) {
                                // Server-assigned values (id, original and saved file names,
                                // directory) overwrite the local Faro row.
                                faroDb.setFaroInfoId(faroNet.getFaroInfoId());
                                faroDb.setOriginalFileName(faroNet.getOriginalFileName());
                                faroDb.setSaveFileName(faroNet.getSaveFileName());
                                faroDb.setFileDirName(faroNet.getFileDirName());

                                faroDb.setIsFileNameUpload(true);

                                mFaroDao.uploadFaro(faroDb);
                                KLog.d("更新："+faroDb.getId()+" faroInfoId " + faroDb.getFaroInfoId() +" originalFileName "+faroDb.getOriginalFileName());
                            }

                            // The FLS row is updated only when the table still holds FLS rows for
                            // this station.
                            List<FlsEntity> flsEntityList = mFaroFlsDao.findFlsByStandUUID(flsEntity.getStandingPositionUUID());

                            if (flsEntityList.size() > 0) {
                                // The server id, the cleared uploadFail and both ok flags are
                                // saved together and posted, which records that the server
                                // registration succeeded.
                                flsEntity.faroInfoId = faroNet.getFaroInfoId();
                                flsEntity.setUploadFail(false);

                                flsEntity.setUpDataInfoOk(true);
                                flsEntity.setNotifyPointOk(true);
                                mFaroFlsDao.updateFls(flsEntity);
                                EventBus.getDefault().post(new FlsListEvent(flsEntity));
                            }

                            //更新end设置里面设备连接状态显示
                            FaroChangeEvent faroChangeEvent = new FaroChangeEvent(FaroChangeEvent.UPLOAD_STATE);
                            faroChangeEvent.isUploadOk = true;
                            EventBus.getDefault().post(faroChangeEvent);
                        } else {
                            //其他原因导致，只上传了oss，没上传appserver，但是已经将 站点删除 fls和對應的Faro也被删除
                            mFaroFlsDao.deleteFls(flsEntity.getStandingPositionUUID());
                            mFaroDao.deleteFaroByUUID(flsEntity.getStandingPositionUUID());
                            EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
                        }
                        // Both outcomes of a code-0 reply lead on to the next entity.
                        startUpload();
                    } else {
                        flsEntity.uploadFail = true;//引起此次上传失败的原因
                        flsEntity.uploadErrorMsg = faroEntityNetResponse.message;
                        mFaroFlsDao.updateFls(flsEntity);
                        EventBus.getDefault().post(new FlsListEvent(flsEntity));
                        //continue
                        startUpload();
                    }
                }, throwable -> {
                    // Transport errors are handled like a non-zero code: the entity is marked as
                    // failed with the throwable's message and the queue continues.
                    KLog.e(throwable);
                    flsEntity.uploadFail = true;//引起此次上传失败的原因
                    flsEntity.uploadErrorMsg = throwable.getMessage();
                    mFaroFlsDao.updateFls(flsEntity);
                    EventBus.getDefault().post(new FlsListEvent(flsEntity));
                    startUpload();
                }));
    }



    /**
     * Sets the flag directly instead of calling stop(), so onStop and its cleanup do not run and
     * only onComplete is reported.
     */
    private void complete() {
        setStopped(true);
        callback.onComplete();
    }

    /**
     * Ends the run from inside the task. The flag is set without going through stop(), so requests
     * in flight are left alone and the callback gets onStop once from here.
     */
    private void stopInternal() {
        setStopped(true);
        callback.onStop();
    }

    /**
     * Runs from stop() while the flag is still false. Pending server requests are disposed and an
     * unfinished OSS upload is paused and dropped; a finished upload keeps its reference.
     */
    @Override
    protected void onStop() {
        //释放所有请求
        mDisposables.clear();
        //停止oss上传动作
        if (mUploadTask != null) {
            if (!mUploadTask.isComplete()) {
                mUploadTask.pause();
                mUploadTask = null;
            }
        }
        callback.onStop();
    }
}
