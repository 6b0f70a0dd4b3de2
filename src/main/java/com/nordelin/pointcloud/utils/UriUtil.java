/*
 * Chooses between a content Uri and a file Uri by Android version.
 */
package com.nordelin.pointcloud.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Turns a file into a Uri that another app may open: a FileProvider Uri from Android N on, a
 * file Uri before.
 */
public class UriUtil {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must equal the provider declared in the manifest, and the file must
            // lie under a path the provider's config lists, or FileProvider throws
            // IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
