/*
 * Request object built through the nested Buidler. Each setter stores one value and returns the
 * builder for chaining, and build passes the builder to the private constructor, which copies
 * every value, including the inherited ImageView. GlideImageLoaderStrategy then reads the getters
 * to choose the source, the placeholder and the size.
 */
package com.jess.arms.widget.imageloader.glide;

import android.widget.ImageView;

import com.jess.arms.widget.imageloader.ImageConfig;

import java.io.File;

/**
 * Image request for {@link GlideImageLoaderStrategy}. The source is the first one set of: url,
 * resource id, file, bytes. With none set, only the placeholder is shown.
 */
public class GlideImageConfig extends ImageConfig {
    private final String url;
    /**
     * 0 means unset; the strategy treats a zero id as having no resource source.
     */
    private final int imgId;
    private final File file;
    private final byte[] bytes;
    /**
     * Taken from the builder's resources value; 0 means no placeholder.
     */
    private final int placeholder;
    /**
     * Needs at least two entries, width at index 0 and height at index 1, because the strategy
     * reads both.
     */
    private final int[] size;

    private GlideImageConfig(Buidler builder) {
        this.url = builder.url;
        this.imgId = builder.imgId;
        this.file = builder.file;
        this.bytes = builder.bytes;
        // The builder calls the placeholder resources; this is the only value whose name changes
        // on the way in.
        this.placeholder = builder.resources;
        this.size = builder.size;
        this.imageView = builder.imageView;
    }

    /**
     * Each call returns a fresh builder, so configs from separate calls share no state. A builder
     * reused after build keeps its values for the next build.
     */
    public static Buidler builder() {
        return new Buidler();
    }

    public String getUrl() {
        return url;
    }

    public int getImgId() {
        return imgId;
    }

    public File getFile() {
        return file;
    }

    public byte[] getBytes() {
        return bytes;
    }

    /**
     * Drawable shown while loading, or 0 for none.
     */
    public int getPlaceholder() {
        return placeholder;
    }

    /**
     * Width and height to load at, or null for the view's size.
     */
    public int[] getSize() {
        return size;
    }

    /**
     * Unset fields keep the Java defaults: null for references and 0 for ids. The strategy reads
     * both as absent.
     */
    public static final class Buidler {
        private String url;
        private int imgId;
        private File file;
        private byte[] bytes;
        private int resources;
        private int[] size;
        private ImageView imageView;

        private Buidler() {
        }

        public Buidler url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Drawable resource to load.
         */
        public Buidler imgId(int imgId) {
            this.imgId = imgId;
            return this;
        }

        public Buidler file(File file) {
            this.file = file;
            return this;
        }

        public Buidler bytes(byte[] bytes) {
            this.bytes = bytes;
            return this;
        }

        /**
         * Drawable resource shown as placeholder.
         */
        public Buidler resources(int resources) {
            this.resources = resources;
            return this;
        }

        /**
         * Width and height, in pixels, to load the image at.
         */
        public Buidler size(int[] size) {
            // The array is stored as given, without checks; one with fewer than two entries makes
            // the strategy throw when it reads the height.
            this.size = size;
            return this;
        }

        public Buidler imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        /**
         * Several sources may be set at once; the strategy still uses only one. For example, url
         * plus file loads just the url.
         */
        public GlideImageConfig build() {
            return new GlideImageConfig(this);
        }
    }
}
