/*
 * Drives one multipart upload against an OSS client. initUpload obtains an upload id; upload(id)
 * then compares the parts OSS already holds with the parts the file needs, sends the missing ones
 * in order and completes the object. The paused and complete flags are volatile because pause and
 * the status getters may be called from a thread other than the one running upload. paused is
 * never reset, so a paused task stays paused, and continuing later takes a task whose flag is
 * still false, given the same upload id.
 */
package com.nordelin.pointcloud.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.ListPartsRequest;
import com.alibaba.sdk.android.oss.model.ListPartsResult;
import com.alibaba.sdk.android.oss.model.PartETag;
import com.alibaba.sdk.android.oss.model.PartSummary;
import com.alibaba.sdk.android.oss.model.UploadPartRequest;
import com.alibaba.sdk.android.oss.model.UploadPartResult;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Multipart upload that can be paused between parts and resumed later with the same upload id.
 * The blocking methods run on the caller's thread; the callback gets the outcome on that thread.
 * A paused upload calls no callback.
 */
public class PauseableUploadTask {
    private final OSS oss;
    private final PauseableUploadRequest request;
    private final OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> callback;
    private volatile boolean paused;
    private volatile boolean complete;

    public PauseableUploadTask(OSS oss, PauseableUploadRequest request,
                               OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> callback) {
        this.oss = oss;
        this.request = request;
        this.callback = callback;
    }

    /**
     * Starts a new multipart upload on OSS and returns its upload id. A failure is also reported
     * to the callback.
     */
    public String initUpload() throws ClientException, ServiceException {
        // Nothing from the file is sent here. The caller must keep the id, since upload needs it
        // and a later resume uses it to find the parts already stored.
        try {
            return oss.initMultipartUpload(new InitiateMultipartUploadRequest(
                    request.getBucketName(), request.getObjectKey())).getUploadId();
        } catch (ClientException e) {
            callback.onFailure(request, e, null);
            throw e;
        } catch (ServiceException e) {
            callback.onFailure(request, null, e);
            throw e;
        }
    }

    /**
     * Sends the parts that OSS does not have yet for this upload id, then completes the upload.
     * Stops before the next part once paused. A failure is reported to the callback and rethrown.
     */
    public void upload(String uploadId) throws ClientException, ServiceException {
        // Only ClientException and ServiceException reach the callback; an IOException from
        // reading the file arrives here already wrapped as a ClientException.
        try {
            doUpload(uploadId);
        } catch (ClientException e) {
            callback.onFailure(request, e, null);
            throw e;
        } catch (ServiceException e) {
            callback.onFailure(request, null, e);
            throw e;
        }
    }

    private void doUpload(String uploadId) throws ClientException, ServiceException {
        String bucket = request.getBucketName();
        String key = request.getObjectKey();
        File file = new File(request.getUploadFilePath());
        long total = file.length();
        // With a part size of 1,048,576, a 2,500,000-byte file gives (2,500,000 + 1,048,575) /
        // 1,048,576 = 3 parts by ceiling division. The last part is 2,500,000 - 2,097,152 =
        // 402,848 bytes long.
        int partSize = request.getPartSize();
        // An empty file is still sent as one (empty) part, since a multipart upload needs one.
        int partCount = (int) Math.max(1, (total + partSize - 1) / partSize);

        PartETag[] etags = new PartETag[partCount];
        long done = 0;
        // The guard skips part numbers beyond the current part count and fills each slot at most
        // once, so done adds each stored part's size a single time.
        for (PartSummary part : listUploadedParts(uploadId)) {
            int index = part.getPartNumber() - 1;
            if (index < partCount && etags[index] == null) {
                etags[index] = new PartETag(part.getPartNumber(), part.getETag());
                done += part.getSize();
            }
        }
        OSSProgressCallback<PauseableUploadRequest> progress = request.getProgressCallback();
        // One early report lets the caller show resumed progress before the first new part goes
        // out.
        if (progress != null && done > 0) {
            progress.onProgress(request, done, total);
        }

        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            for (int i = 0; i < partCount; i++) {
                // Returning here leaves the upload open on OSS with its stored parts, which a
                // later call with the same id picks up through listUploadedParts.
                if (paused) {
                    return;
                }
                if (etags[i] != null) {
                    continue;
                }
                long offset = (long) i * partSize;
                // Every part is partSize long except the last, which holds the remainder; for an
                // empty file the single part has length 0.
                byte[] content = new byte[(int) Math.min(partSize, total - offset)];
                raf.seek(offset);
                raf.readFully(content);

                UploadPartRequest partRequest = new UploadPartRequest(bucket, key, uploadId, i + 1);
                partRequest.setPartContent(content);
                // done changes after each part, so the lambda captures this fixed copy and adds
                // the part's in-flight bytes to it to report whole-file progress.
                final long before = done;
                if (progress != null) {
                    partRequest.setProgressCallback((r, current, size) ->
                            progress.onProgress(request, before + current, total));
                }
                UploadPartResult partResult = oss.uploadPart(partRequest);
                // Part numbers are one-based, so array slot i holds part i + 1.
                etags[i] = new PartETag(i + 1, partResult.getETag());
                done += content.length;
            }
        } catch (IOException e) {
            throw new ClientException("Cannot read " + file.getPath(), e);
        }
        // Needed because pause may arrive while the last part is being sent. The loop then ends
        // normally, and without this check the upload would still be completed.
        if (paused) {
            return;
        }

        // etags is full here, since every slot was either found on OSS or filled by the loop, and
        // the list keeps part-number order.
        List<PartETag> etagList = new ArrayList<>(partCount);
        for (PartETag etag : etags) {
            etagList.add(etag);
        }
        CompleteMultipartUploadResult result = oss.completeMultipartUpload(
                new CompleteMultipartUploadRequest(bucket, key, uploadId, etagList));
        // Set before onSuccess so the callback already sees isComplete as true.
        complete = true;
        callback.onSuccess(request, new PauseableUploadResult(result));
    }

    /**
     * Parts already stored on OSS for this upload id, read page by page.
     */
    private List<PartSummary> listUploadedParts(String uploadId) throws ClientException, ServiceException {
        List<PartSummary> parts = new ArrayList<>();
        // A null marker asks for the first page; each later request starts after the part number
        // where the previous page ended.
        Integer marker = null;
        while (true) {
            ListPartsRequest listRequest = new ListPartsRequest(
                    request.getBucketName(), request.getObjectKey(), uploadId);
            listRequest.setPartNumberMarker(marker);
            ListPartsResult result = oss.listParts(listRequest);
            parts.addAll(result.getParts());
            if (!result.isTruncated()) {
                return parts;
            }
            marker = result.getNextPartNumberMarker();
        }
    }

    /**
     * Asks the upload to stop before its next part; the part being sent still finishes.
     */
    public void pause() {
        paused = true;
    }

    public boolean isPause() {
        return paused;
    }

    /**
     * True once the upload has been completed on OSS.
     */
    public boolean isComplete() {
        return complete;
    }
}
