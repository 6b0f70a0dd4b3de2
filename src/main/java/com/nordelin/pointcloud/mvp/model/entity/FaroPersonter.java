/*
 * Bean with private fields and paired getters and setters for an entry's name, file path,
 * directory name, project name, uploader, download name, two integer ids and an upload flag.
 * Equality rests on fileDirName alone, so two entries with the same directory name match in list
 * lookups whatever their other fields hold.
 */
package com.nordelin.pointcloud.mvp.model.entity;

public class FaroPersonter {
    /**
     * name, filePath and downloadName are typed Object rather than String, so callers must cast
     * them or call toString to get text.
     */
    private Object name;
    private Object filePath;
    private String fileDirName;
    private String projectName;
    private int uploaderId;
    private String uploaderName;
    private Object downloadName;
    private int faroInfoId;
    private int standingPositionId;
    /**
     * Starts as false; it is read through isUpload, following the bean naming rule for booleans.
     */
    private boolean upload;

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public int getFaroInfoId() {
        return faroInfoId;
    }

    public void setFaroInfoId(int faroInfoId) {
        this.faroInfoId = faroInfoId;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Object getFilePath() {
        return filePath;
    }

    public void setFilePath(Object filePath) {
        this.filePath = filePath;
    }

    public String getFileDirName() {
        return fileDirName;
    }

    public void setFileDirName(String fileDirName) {
        this.fileDirName = fileDirName;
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

    public Object getDownloadName() {
        return downloadName;
    }

    public void setDownloadName(Object downloadName) {
        this.downloadName = downloadName;
    }

    public int getStandingPositionId() {
        return standingPositionId;
    }

    public void setStandingPositionId(int standingPositionId) {
        this.standingPositionId = standingPositionId;
    }


    @Override
    public boolean equals(Object anObject) {
        if (this == anObject) {
            return true;
        }
        if (anObject instanceof FaroPersonter) {
           // Calls equals on the other object's fileDirName, so that value must be non-null; a
           // null fileDirName on this object just gives false.
           String  fileDirName = ((FaroPersonter) anObject).getFileDirName();
           if(fileDirName.equals(this.fileDirName)) return true;
        }
        return false;
    }
}
