/*
 * Builds SMB URL strings from an IConfig for SambaHelper.listFiles.
 */
package com.nordelin.pointcloud.qpsamba;

/**
 * SMB addresses built from an {@link IConfig}.
 */
public class SambaUtil {

    /**
     * The server's root, listing its shares, e.g. "smb://192.168.43.2/".
     */
    public static String getSmbRootURL(IConfig config) {
        return "smb://" + config.host + "/";
    }
}
