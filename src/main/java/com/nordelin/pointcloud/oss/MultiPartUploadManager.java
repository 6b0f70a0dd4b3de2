/*
 * Runs multipart uploads to one OSS bucket on a background thread and stores each upload id in a
 * local table, so that a later call with the same inputs reuses the id. The table key is an MD5
 * over the file's MD5 plus bucket, object name and part size. A new id comes from task.initUpload
 * only when no record matches. The record is deleted once the task completes, or when the service
 * answers 404.
 */
package com.nordelin.pointcloud.oss;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.nordelin.pointcloud.greendao.UpIdDao;
import com.nordelin.pointcloud.greendao.entity.UpDataId;

import java.util.List;

/**
 * 多分块上传管理
 */

public class MultiPartUploadManager {
    private OSS oss;
    private String bucket;
    private int partSize;

    private UpIdDao mUpIdDao;

    public MultiPartUploadManager(OSS oss, String bucket, int partSize, Context context) {
        this.oss = oss;
        this.bucket = bucket;
        this.partSize = partSize;
        mUpIdDao = new UpIdDao();
    }

    /**
     * 异步上传（新建上传记录，上传完成后删除）
     */
    public PauseableUploadTask asyncUpload(
            String objectName, String localFileName,
            @NonNull
                    OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> userCallback,
            OSSProgressCallback<PauseableUploadRequest> userProgressCallback) {
        String object  = new String(objectName);
        String localFile = new String(localFileName);
        PauseableUploadRequest request = new PauseableUploadRequest(bucket, object,localFile, partSize);
        if (userProgressCallback != null) {
            request.setProgressCallback(userProgressCallback);
        }
        final PauseableUploadTask task = new PauseableUploadTask(oss, request, userCallback);
        new Thread(() -> {
            String uploadId = null;
            try {
                String fileMd5 = BinaryUtil.calculateMd5Str(localFile);
                // Any change in file content, bucket, object name or part size yields a different
                // key, so a new upload id is started.
                String totalMd5 = BinaryUtil.calculateMd5Str((fileMd5+ bucket + object + String.valueOf(partSize)).getBytes());
                List<UpDataId> dbIds = mUpIdDao.findUpIdsByTotalM5(totalMd5);
                if(dbIds.size() == 0) {
                    // The id is saved before uploading, so a run that stops midway leaves a record
                    // that the next call will reuse.
                    uploadId = task.initUpload();
                    UpDataId upFaroId = new UpDataId();
                    upFaroId.setUpDataId(uploadId);
                    upFaroId.setTotalMd5(totalMd5);
                    mUpIdDao.saveUpDataId(upFaroId);
                }else{
                    // With duplicate records, only the first is used.
                    uploadId = dbIds.get(0).getUpDataId();
                }
                task.upload(uploadId);
                if(task.isComplete()){
                    mUpIdDao.deleteUpFaroByUpId(uploadId);
                }
            } catch(ServiceException se){
                // A 404 for a known id drops its record, so the next call starts a new upload;
                // uploadId is still null if the failure came before an id was obtained.
                if(se.getStatusCode() == 404 && uploadId !=null) {
                    mUpIdDao.deleteUpFaroByUpId(uploadId);
                }
                se.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
                // initUpload and upload report their own ClientException to the callback.
                if (!(e instanceof ClientException)) {
                    userCallback.onFailure(request, new ClientException(e), null);
                }
            }
        }).start();

        // Returned at once, before the thread has an upload id.
        return task;
    }

}
