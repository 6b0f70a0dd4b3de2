package com.nordelin.pointcloud.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.listen.OSSDownloadCallback;
import com.nordelin.pointcloud.listen.OSSObjectInfoCallback;
import com.nordelin.pointcloud.listen.OSSUploadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shared access to the app's OSS bucket: uploads, downloads to local files and metadata reads.
 * The client signs with temporary STS credentials from BaseUrl.OSS_STS_SERVER and is built on
 * first use. Callbacks run on OSS worker threads.
 */
public class OssService {
    /**
     * Part size of multipart uploads, in bytes.
     */
    private static final int PART_SIZE = 1024 * 1024;

    private static OssService sInstance;

    private Context mContext;
    private OSS mOss;
    private MultiPartUploadManager mMultiPartUploadManager;

    private OssService() {
    }

    public static synchronized OssService getInstance() {
        if (sInstance == null) {
            sInstance = new OssService();
        }
        return sInstance;
    }

    /**
     * Context used to build the client; the application is used when none is set.
     */
    public synchronized void setContext(Context context) {
        mContext = context.getApplicationContext();
    }

    private synchronized OSS getOss() {
        if (mOss == null) {
            Context context = mContext != null ? mContext : MyAppclication.getInstance();
            mOss = new OSSClient(context, BaseUrl.OSS_ENDPOINT,
                    new OSSAuthCredentialsProvider(BaseUrl.OSS_STS_SERVER));
        }
        return mOss;
    }

    private synchronized MultiPartUploadManager getMultiPartUploadManager() {
        if (mMultiPartUploadManager == null) {
            Context context = mContext != null ? mContext : MyAppclication.getInstance();
            mMultiPartUploadManager = new MultiPartUploadManager(getOss(), BaseUrl.OSS_BUCKET, PART_SIZE, context);
        }
        return mMultiPartUploadManager;
    }

    /**
     * Uploads a large file in parts. An unfinished upload of the same file to the same key is
     * resumed; the returned task can be paused.
     */
    public PauseableUploadTask asyncMultiPartUpload(String objectKey, String localFile,
                                                    OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> callback,
                                                    OSSProgressCallback<PauseableUploadRequest> progressCallback) {
        return getMultiPartUploadManager().asyncUpload(objectKey, localFile, callback, progressCallback);
    }

    /**
     * Uploads a local file to objectKey in one request.
     */
    public OSSAsyncTask<PutObjectResult> asyncPutImageByFile(String objectKey, String localFile, OSSUploadCallback callback) {
        return asyncPut(new PutObjectRequest(BaseUrl.OSS_BUCKET, objectKey, localFile), callback);
    }

    /**
     * Uploads bytes to objectKey in one request.
     */
    public OSSAsyncTask<PutObjectResult> asyncPutImageByBytes(String objectKey, byte[] data, OSSUploadCallback callback) {
        return asyncPut(new PutObjectRequest(BaseUrl.OSS_BUCKET, objectKey, data), callback);
    }

    private OSSAsyncTask<PutObjectResult> asyncPut(PutObjectRequest request, final OSSUploadCallback callback) {
        request.setProgressCallback((r, currentSize, totalSize) ->
                callback.onProgress(currentSize, totalSize, totalSize > 0 ? (int) (100 * currentSize / totalSize) : 0));
        callback.onStart();
        return getOss().asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                callback.onFailure(errorMessage(clientException, serviceException));
            }
        });
    }

    /**
     * Downloads objectKey to localFile in the background; onSuccess gets the local path.
     */
    public OSSAsyncTask<GetObjectResult> asyncGetImage(String objectKey, final String localFile, final OSSDownloadCallback callback) {
        return getOss().asyncGetObject(new GetObjectRequest(BaseUrl.OSS_BUCKET, objectKey),
                new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                    @Override
                    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                        saveDownload(result, localFile, callback);
                    }

                    @Override
                    public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        callback.onFailure(errorMessage(clientException, serviceException));
                    }
                });
    }

    /**
     * Downloads objectKey to localFile on the calling thread; the callback has run when this
     * returns. onSuccess gets the local path.
     */
    public void syncGetImage(String objectKey, String localFile, OSSDownloadCallback callback) {
        GetObjectResult result;
        try {
            result = getOss().getObject(new GetObjectRequest(BaseUrl.OSS_BUCKET, objectKey));
        } catch (ClientException e) {
            callback.onFailure(errorMessage(e, null));
            return;
        } catch (ServiceException e) {
            callback.onFailure(errorMessage(null, e));
            return;
        }
        saveDownload(result, localFile, callback);
    }

    /**
     * Writes the object content to a temporary file beside localFile and renames it, so a
     * partial download never shows up under the final name. Each thread writes its own temporary
     * file, so two downloads of the same picture at once can't mix their bytes.
     */
    private static void saveDownload(GetObjectResult result, String localFile, OSSDownloadCallback callback) {
        File target = new File(localFile);
        File temp = new File(localFile + "." + Thread.currentThread().getId() + ".tmp");
        InputStream in = result.getObjectContent();
        OutputStream out = null;
        try {
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
            out = null;
            if (!temp.renameTo(target)) {
                throw new IOException("Cannot rename " + temp + " to " + target);
            }
        } catch (IOException e) {
            temp.delete();
            callback.onFailure(e.getMessage());
            return;
        } finally {
            IOUtils.safeClose(in);
            IOUtils.safeClose(out);
        }
        callback.onSuccess(target.getAbsolutePath());
    }

    /**
     * Reads the metadata (size, type, modified time) of objectKey.
     */
    public OSSAsyncTask<HeadObjectResult> asyncHeadObject(final String objectKey, final OSSObjectInfoCallback callback) {
        return getOss().asyncHeadObject(new HeadObjectRequest(BaseUrl.OSS_BUCKET, objectKey),
                new OSSCompletedCallback<HeadObjectRequest, HeadObjectResult>() {
                    @Override
                    public void onSuccess(HeadObjectRequest request, HeadObjectResult result) {
                        callback.onSuccess(objectKey, result.getMetadata());
                    }

                    @Override
                    public void onFailure(HeadObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        callback.onFailure(objectKey, errorMessage(clientException, serviceException));
                    }
                });
    }

    private static String errorMessage(ClientException clientException, ServiceException serviceException) {
        StringBuilder sb = new StringBuilder();
        if (clientException != null) {
            sb.append(clientException.getMessage());
        }
        if (serviceException != null) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(serviceException.getErrorCode()).append(": ").append(serviceException.getMessage());
        }
        return sb.toString();
    }
}
