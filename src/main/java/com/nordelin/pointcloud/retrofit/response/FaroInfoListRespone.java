/*
 * Reply holder with a code, a message and a list of DataBean rows, reached only through getters
 * and setters. Each DataBean carries one file's identifiers and names together with its processing
 * state. That state covers boolean flags for scanning, zipping, uploading, retries and ply or
 * point cloud production, paired error flags or codes with messages, and result paths. The class
 * does not extend BaseResponse, so it has none of that class's message fallback.
 */
package com.nordelin.pointcloud.retrofit.response;

import java.util.List;

public class FaroInfoListRespone {
    /**
     * No initializer, so code reads 0 until it is set.
     */
    private int code;
    private String message;
    /**
     * Null until set. getData returns this same list reference, so changes made through it change
     * this object.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row per file entry. Every number or flag that is never set reads as 0 or false, and
     * every object field as null.
     */
    public static class DataBean {
        /**
         * There are two separate timestamps: this one for the file and createTime for the row.
         * Both are longs, and no unit is enforced here.
         */
        private long faroFileCreateTime;
        private String originalFileName;
        private String saveFileName;
        private String projectName;
        private String standingPositionUUID;
        /**
         * Ids here are 32-bit ints, so a row can hold only values within int range, whereas
         * FaroInfo keeps faroInfoId and uploaderId as Long.
         */
        private int faroInfoId;
        private int uploaderId;
        private String uploaderName;
        private int floorPlanPictureId;

        /**
         * Event code and message form one pair; set them together so the text matches the code.
         */
        private int eventCode;
        private String eventMsg;

        /**
         * Separate from faroInfoId; nothing in this class relates the two.
         */
        private int id;

        /**
         * Production flags for the ply and point cloud outputs, each with a matching error flag
         * and message field further down.
         */
        private boolean plyProducing;
        private boolean pointCloudProducing;

        private int projectId;
        private long createTime;
        /**
         * Declared as Object, so it holds whatever value the deserializer produced, and callers
         * must check its runtime type before using it.
         */
        private Object standingPositionCreateTime;
        /**
         * Pipeline state flags; nothing here makes them exclusive, so several can be true at once.
         */
        private boolean scanning;
        private boolean uploadToOSS;
        private boolean uploadToAliServer;
        private boolean zipping;
        private boolean retryZipping;
        private boolean uploading;
        private boolean retryUpload;
        private boolean updatePointCloud;
        /**
         * General error pair. plyError, pointCloudError and commonErrorCode further down carry
         * other errors, each with its own message field.
         */
        private String errorMsg;
        private int errorCode;
        /**
         * Stored and returned exactly as given; this class does not parse it.
         */
        private String cookie;
        /**
         * Progress is kept as a String, so any numeric use requires the caller to parse it.
         */
        private String scanProgress;
        /**
         * Paths to produced outputs: plyFilePath for the ply file and pointCloudOssPath for the
         * point cloud, with osspath below as a further path.
         */
        private String plyFilePath;
        private boolean plyError;
        private String plyErrorMsg;
        private String pointCloudOssPath;
        private boolean pointCloudError;
        private String pointCloudErrorMsg;
        private int commonErrorCode;
        private String commonErrorMsg;

        private String osspath;

        public int getEventCode() {
            return eventCode;
        }

        public void setEventCode(int eventCode) {
            this.eventCode = eventCode;
        }

        public String getEventMsg() {
            return eventMsg;
        }

        public void setEventMsg(String eventMsg) {
            this.eventMsg = eventMsg;
        }

        public boolean isPlyProducing() {
            return plyProducing;
        }

        public void setPlyProducing(boolean plyProducing) {
            this.plyProducing = plyProducing;
        }

        public boolean isPointCloudProducing() {
            return pointCloudProducing;
        }

        public void setPointCloudProducing(boolean pointCloudProducing) {
            this.pointCloudProducing = pointCloudProducing;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFaroInfoId() {
            return faroInfoId;
        }

        public void setFaroInfoId(int faroInfoId) {
            this.faroInfoId = faroInfoId;
        }

        public int getUploaderId() {
            return uploaderId;
        }

        public void setUploaderId(int uploaderId) {
            this.uploaderId = uploaderId;
        }

        public String getUploaderName() {
            return uploaderName;
        }

        public void setUploaderName(String uploaderName) {
            this.uploaderName = uploaderName;
        }

        public String getOriginalFileName() {
            return originalFileName;
        }

        public void setOriginalFileName(String originalFileName) {
            this.originalFileName = originalFileName;
        }

        public String getSaveFileName() {
            return saveFileName;
        }

        public void setSaveFileName(String saveFileName) {
            this.saveFileName = saveFileName;
        }

        public long getFaroFileCreateTime() {
            return faroFileCreateTime;
        }

        public void setFaroFileCreateTime(long faroFileCreateTime) {
            this.faroFileCreateTime = faroFileCreateTime;
        }

        public String getStandingPositionUUID() {
            return standingPositionUUID;
        }

        public void setStandingPositionUUID(String standingPositionUUID) {
            this.standingPositionUUID = standingPositionUUID;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public Object getStandingPositionCreateTime() {
            return standingPositionCreateTime;
        }

        public void setStandingPositionCreateTime(Object standingPositionCreateTime) {
            this.standingPositionCreateTime = standingPositionCreateTime;
        }

        public int getFloorPlanPictureId() {
            return floorPlanPictureId;
        }

        public void setFloorPlanPictureId(int floorPlanPictureId) {
            this.floorPlanPictureId = floorPlanPictureId;
        }

        public boolean isScanning() {
            return scanning;
        }

        public void setScanning(boolean scanning) {
            this.scanning = scanning;
        }

        public boolean isUploadToOSS() {
            return uploadToOSS;
        }

        public void setUploadToOSS(boolean uploadToOSS) {
            this.uploadToOSS = uploadToOSS;
        }

        public boolean isUploadToAliServer() {
            return uploadToAliServer;
        }

        public void setUploadToAliServer(boolean uploadToAliServer) {
            this.uploadToAliServer = uploadToAliServer;
        }

        public boolean isZipping() {
            return zipping;
        }

        public void setZipping(boolean zipping) {
            this.zipping = zipping;
        }

        public boolean isRetryZipping() {
            return retryZipping;
        }

        public void setRetryZipping(boolean retryZipping) {
            this.retryZipping = retryZipping;
        }

        public boolean isUploading() {
            return uploading;
        }

        public void setUploading(boolean uploading) {
            this.uploading = uploading;
        }

        public boolean isRetryUpload() {
            return retryUpload;
        }

        public void setRetryUpload(boolean retryUpload) {
            this.retryUpload = retryUpload;
        }

        public boolean isUpdatePointCloud() {
            return updatePointCloud;
        }

        public void setUpdatePointCloud(boolean updatePointCloud) {
            this.updatePointCloud = updatePointCloud;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public String getCookie() {
            return cookie;
        }

        public void setCookie(String cookie) {
            this.cookie = cookie;
        }

        public String getScanProgress() {
            return scanProgress;
        }

        public void setScanProgress(String scanProgress) {
            this.scanProgress = scanProgress;
        }

        public String getPlyFilePath() {
            return plyFilePath;
        }

        public void setPlyFilePath(String plyFilePath) {
            this.plyFilePath = plyFilePath;
        }

        public boolean isPlyError() {
            return plyError;
        }

        public void setPlyError(boolean plyError) {
            this.plyError = plyError;
        }

        public Object getPlyErrorMsg() {
            return plyErrorMsg;
        }

        public void setPlyErrorMsg(String plyErrorMsg) {
            this.plyErrorMsg = plyErrorMsg;
        }

        public String getPointCloudOssPath() {
            return pointCloudOssPath;
        }

        public void setPointCloudOssPath(String pointCloudOssPath) {
            this.pointCloudOssPath = pointCloudOssPath;
        }

        public boolean isPointCloudError() {
            return pointCloudError;
        }

        public void setPointCloudError(boolean pointCloudError) {
            this.pointCloudError = pointCloudError;
        }

        public Object getPointCloudErrorMsg() {
            return pointCloudErrorMsg;
        }

        public void setPointCloudErrorMsg(String pointCloudErrorMsg) {
            this.pointCloudErrorMsg = pointCloudErrorMsg;
        }

        public int getCommonErrorCode() {
            return commonErrorCode;
        }

        public void setCommonErrorCode(int commonErrorCode) {
            this.commonErrorCode = commonErrorCode;
        }

        public Object getCommonErrorMsg() {
            return commonErrorMsg;
        }

        public void setCommonErrorMsg(String commonErrorMsg) {
            this.commonErrorMsg = commonErrorMsg;
        }

        public String getOsspath() {
            return osspath;
        }

        public void setOsspath(String osspath) {
            this.osspath = osspath;
        }
    }
}
