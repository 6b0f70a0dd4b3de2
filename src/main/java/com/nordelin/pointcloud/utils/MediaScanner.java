/*
 * Connects to the media scanner service, scans the stored path once the connection is up, and
 * disconnects when that scan completes. The calls run in that order: scanFile, then
 * onMediaScannerConnected, then onScanCompleted.
 */
package com.nordelin.pointcloud.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Asks the media scanner to index a file so it shows in the gallery. Each instance scans one
 * file and disconnects when the scan is done.
 */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private final MediaScannerConnection mConnection;
    private String mPath;
    private String mMimeType;

    public MediaScanner(Context context) {
        // The application context keeps the connection from holding on to an activity.
        mConnection = new MediaScannerConnection(context.getApplicationContext(), this);
    }

    /**
     * Starts the scan of file; mimeType may be null to let the scanner infer it from the name.
     */
    public void scanFile(File file, String mimeType) {
        // The path and type must be stored before connect, since the connected callback reads
        // them; a second call before completion replaces them.
        mPath = file.getAbsolutePath();
        mMimeType = mimeType;
        mConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        mConnection.scanFile(mPath, mMimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        mConnection.disconnect();
    }
}
