/*
 * Immutable pairing of a panorama bitmap with the file path it was saved to. The one-argument
 * constructor leaves the path null for a picture that is not yet saved.
 */
package com.jalnevo.model;

import android.graphics.Bitmap;

/**
 * A panorama to show: its bitmap and, once saved, the file it was saved to.
 */
public class Photo {
    private final Bitmap photo;
    private final String photoPath;

    public Photo(Bitmap photo) {
        this(photo, null);
    }

    public Photo(Bitmap photo, String photoPath) {
        this.photo = photo;
        this.photoPath = photoPath;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
