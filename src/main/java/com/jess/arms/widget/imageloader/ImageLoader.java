/*
 * Forwards every load request to the strategy given at construction, so callers never touch the
 * loading library directly.
 */
package com.jess.arms.widget.imageloader;

import android.content.Context;

/**
 * App-wide image loader; the actual loading is done by its strategy.
 */
public final class ImageLoader {
    private final BaseImageLoaderStrategy mStrategy;

    public ImageLoader(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    /**
     * Loads the image the config describes into its ImageView. The config must be the type the
     * strategy expects.
     */
    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void loadImage(Context context, T config) {
        // The raw strategy type accepts any config; a config of the wrong subclass fails with a
        // ClassCastException inside this call.
        mStrategy.loadImage(context, config);
    }
}
