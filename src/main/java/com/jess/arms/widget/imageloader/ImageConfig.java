/*
 * Base request type holding the target ImageView; subclasses fill the protected field and add
 * their own source fields.
 */
package com.jess.arms.widget.imageloader;

import android.widget.ImageView;

/**
 * What to load and where to show it; each loading strategy has its own subclass.
 */
public class ImageConfig {
    protected ImageView imageView;

    public ImageView getImageView() {
        return imageView;
    }
}
