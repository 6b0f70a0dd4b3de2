package com.jalnevo.utils;

import android.os.Environment;

/**
 * Where the app keeps its projects' files on the phone.
 */
public class GetFileImg {
    /**
     * Folder of all projects; a project's files are under PROJECT_PATH + projectName + "/".
     */
    public static final String PROJECT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ScanProject/";
}
