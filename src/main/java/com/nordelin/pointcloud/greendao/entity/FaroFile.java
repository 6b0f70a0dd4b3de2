/*
 * Describes one file or directory entry (name, size text, parent, path, download URL, raw bytes
 * and transfer flags) with public fields plus matching accessors, so callers may use either.
 * Identity comes from picId and url alone, which equals and hashCode share.
 */
package com.nordelin.pointcloud.greendao.entity;

public class FaroFile {
    /*数据库中的id*/
    public Long id;
    /*文件名称*/
    public String fileName;
    /*文件大小*/
    public String fileSize;
    /*是否是目录*/
    public boolean isDir;
    /*创建时间*/
    public long createTime;
    /*是哪个目录下的文件*/
    public String parent = "";
    /*文件所在路径*/
    public String filePath;
    /**
     * Holds the byte array reference itself; the constructor and setData store the caller's array,
     * so later writes to that array show through here.
     */
    public byte[] data;
    /*下载url*/
    public String url;
    /*下载是否成功*/
    public boolean downFinish;
    /*上传是否成功*/
    public boolean upFinish;
    /*云端图片的请求id*/
    public long picId;

    /*这是站位坐标的名字*/
    public String uuid;


    /**
     * Assigns every argument unchanged, including parent, so whatever is passed here, null
     * included, replaces the empty-string initializer that the no-arg constructor keeps.
     */
    public FaroFile(Long id, String fileName, String fileSize, boolean isDir, long createTime,
            String parent, String filePath, byte[] data, String url, boolean downFinish, boolean upFinish, long picId, String uuid) {
        this.id = id;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.isDir = isDir;
        this.createTime = createTime;
        this.parent = parent;
        this.filePath = filePath;
        this.data = data;
        this.url = url;
        this.downFinish = downFinish;
        this.upFinish = upFinish;
        this.picId = picId;
        this.uuid = uuid;
    }

    /**
     * Keeps parent at its empty-string initializer; every other reference is null, numbers are 0
     * and flags false.
     */
    public FaroFile() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public boolean getIsDir() {
        return this.isDir;
    }

    public void setIsDir(boolean isDir) {
        this.isDir = isDir;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getParent() {
        return this.parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getDownFinish() {
        return this.downFinish;
    }

    public void setDownFinish(boolean downFinish) {
        this.downFinish = downFinish;
    }

    public boolean getUpFinish() {
        return this.upFinish;
    }

    public void setUpFinish(boolean upFinish) {
        this.upFinish = upFinish;
    }

    public long getPicId() {
        return this.picId;
    }

    public void setPicId(long picId) {
        this.picId = picId;
    }

    @Override
    public boolean equals(Object anObject) {
        if (this == anObject) {
            return true;
        }
        if (anObject instanceof FaroFile) {
            FaroFile file = (FaroFile) anObject;
            // Compares url so that a null url only matches another null url.
            // Two files are equal only when both picId and url match.
            return file.picId == this.picId
                    && (file.url == null ? this.url == null : file.url.equals(this.url));
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 31 * (int) (picId ^ (picId >>> 32)) + (url == null ? 0 : url.hashCode());
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
