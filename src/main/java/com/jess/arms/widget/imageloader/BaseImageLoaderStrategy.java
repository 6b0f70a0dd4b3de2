/*
 * Contract for the library-specific loader that ImageLoader hands each request to, typed by the
 * config subclass it reads.
 */
package com.jess.arms.widget.imageloader;

import android.content.Context;

/**
 * An image loading library behind {@link ImageLoader}.
 */
public interface BaseImageLoaderStrategy<T extends ImageConfig> {

    void loadImage(Context context, T config);
}
