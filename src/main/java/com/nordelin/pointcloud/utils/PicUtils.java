/*
 * Writes a bitmap to a PNG file, and separately passes a file to a MediaScanner for scanning.
 */
package com.nordelin.pointcloud.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.sdk.android.oss.common.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;

public class PicUtils {

    public static void saveBitmapToFile(Bitmap bitmap, String path) {
        File f = new File(path);
        // An existing file is deleted first; otherwise any missing parent folders are created
        // before writing.
        if (f.exists()) {
            f.delete();
        }else {
            f.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        try {
            // PNG is lossless, so the quality value of 100 has no effect. Write errors are only
            // printed, and the stream is still closed in finally.
            fos = new FileOutputStream(f);
            //compress:将bitmap压缩写入到fos
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.safeClose(fos);
        }
    }

    /**
     * 刷新系统相册
     */
    public static void refreshSystemPhotos(Context context, File photo ,String photoName) {
        MediaScanner ms = new MediaScanner(context);
        ms.scanFile(photo, null);
    }

}
