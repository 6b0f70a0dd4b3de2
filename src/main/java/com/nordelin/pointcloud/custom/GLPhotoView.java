/*
 * ImageView that shows a Photo's bitmap and keeps the Photo so it can show it again. The rotation
 * inertia is only stored through setmRotateInertia.
 */
package com.nordelin.pointcloud.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalnevo.model.Photo;
import com.jalnevo.model.RotateInertia;

/**
 * Shows a panorama: the photo's whole equirectangular picture, scaled to fit. The rotation
 * inertia is kept for the swipe handling; onResume and onPause follow the screen's life.
 */
public class GLPhotoView extends ImageView {
    private Photo texture;
    private RotateInertia mRotateInertia = RotateInertia.INERTIA_0;

    public GLPhotoView(Context context) {
        super(context);
        // Both constructors set fit-centre, so a wide panorama fits its whole width, with empty
        // bands above and below.
        setScaleType(ScaleType.FIT_CENTER);
    }

    public GLPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Shows photo; a null photo or bitmap clears the view.
     */
    public void setTexture(Photo photo) {
        texture = photo;
        setImageBitmap(photo == null ? null : photo.getPhoto());
    }

    public Photo getTexture() {
        return texture;
    }

    public void setmRotateInertia(RotateInertia rotateInertia) {
        mRotateInertia = rotateInertia;
    }

    public void onResume() {
        // Re-applies the kept photo, so a bitmap replaced while paused comes back; with no photo
        // kept, it clears the view.
        setTexture(texture);
    }

    public void onPause() {
    }
}
