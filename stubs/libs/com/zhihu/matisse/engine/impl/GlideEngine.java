/* Stand-in for GlideEngine of the Matisse library (not served by any registry): ImageEngine backed by Glide 3. */
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Loads images with Glide, fitted into the requested size.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Only loadImage here; the library's engine also loads thumbnails and GIFs.
     */
    @Override
    public void loadImage(Context context, int width, int height, ImageView imageView, Uri uri) {
        Glide.with(context)
                .load(uri)
                .override(width, height)
                .fitCenter()
                .into(imageView);
    }
}
