/*
 * One entry of an SMB listing: name, path, parent, size, modified time, directory flag and its
 * jcifs SmbFile.
 */
package com.nordelin.pointcloud.mvp.model.entity;

import jcifs.smb.SmbFile;

public class SmbFileDirEntity {
    public boolean isDirectory;
    public String name;
    public String path;
    public long length;
    public long lastModifiedTime;
    public String parent;
    public SmbFile smbFile;
}
