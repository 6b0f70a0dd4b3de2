/*
 * Turns a GlideImageConfig into a single Glide request. It picks the source, adds the placeholder
 * and the size override when set, and then starts the load into the config's ImageView.
 */
package com.jess.arms.widget.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jess.arms.widget.imageloader.BaseImageLoaderStrategy;

/**
 * Loads images with Glide.
 */
public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy<GlideImageConfig> {

    @Override
    public void loadImage(Context context, GlideImageConfig config) {
        // Glide.with ties the request to the lifecycle of the given context.
        RequestManager manager = Glide.with(context);
        DrawableRequestBuilder<?> request;
        if (config.getUrl() != null) {
            request = manager.load(config.getUrl());
        } else if (config.getImgId() != 0) {
            // Boxed so that the Integer overload is chosen, which Glide reads as a resource id.
            request = manager.load(Integer.valueOf(config.getImgId()));
        } else if (config.getFile() != null) {
            request = manager.load(config.getFile());
        } else if (config.getBytes() != null) {
            request = manager.load(config.getBytes());
        } else {
            // No source: Glide fails the request at once and shows the placeholder.
            request = manager.load((String) null);
        }
        if (config.getPlaceholder() != 0) {
            request = request.placeholder(config.getPlaceholder());
        }
        if (config.getSize() != null) {
            // Index 0 is the width and 1 the height; for example {200, 100} decodes at 200x100
            // pixels instead of the view's size.
            request = request.override(config.getSize()[0], config.getSize()[1]);
        }
        // into starts the load and replaces any earlier Glide request on the same view.
        request.into(config.getImageView());
    }
}
