/*
 * Static bitmap helpers: decoding files (optionally subsampled) or byte arrays, encoding to JPEG,
 * scaling, and recolouring. Recolouring draws the source into a new bitmap in a single colour
 * while keeping its alpha.
 */
package com.jess.arms.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap decoding, encoding, scaling and recolouring helpers.
 */
public class ImageDispose {

    /**
     * Sample size used by the sampled decoders; views drawing such bitmaps scale them back by 5.
     */
    private static final int IN_SAMPLE_SIZE = 5;

    private ImageDispose() {
    }

    /**
     * Decodes the file subsampled by {@link #IN_SAMPLE_SIZE}. Null when it can't be read.
     */
    public static Bitmap getDiskBitmap(String path) {
        return getDiskBitmap(path, true);
    }

    /**
     * Decodes the file at full size. Null when it can't be read.
     */
    public static Bitmap getDiskBitmapNoInSample(String path) {
        return getDiskBitmap(path, false);
    }

    /**
     * Decodes the file, subsampled by {@link #IN_SAMPLE_SIZE} when {@code inSample} is set. Null
     * when it can't be read.
     */
    public static Bitmap getDiskBitmap(String path, boolean inSample) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Android's decoder rounds a sample size that is not a power of two down, so 5 may act as
        // 4. A 4000×3000 image would then decode to about 1000×750.
        options.inSampleSize = inSample ? IN_SAMPLE_SIZE : 1;
        // decodeFile returns null when the file is missing or is not an image, and callers receive
        // that null unchanged.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Decodes encoded image bytes. Null for null or empty input.
     */
    public static Bitmap byteToBitmap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Encodes the bitmap as JPEG with the given quality (0-100).
     */
    public static byte[] getBitmapByte(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent areas lose their transparency in the output.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * A copy of the bitmap scaled to the given size.
     */
    public static Bitmap changeBitmapSize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A copy of the bitmap painted in the given RGB colour, keeping its transparency.
     */
    public static Bitmap handleImage(Bitmap bitmap, int red, int green, int blue) {
        // Color.rgb sets full alpha, so only the bitmap's own alpha shapes the result; each
        // channel is expected in 0-255.
        return tintBitmap(bitmap, Color.rgb(red, green, blue));
    }

    /**
     * A copy of the bitmap painted in the given colour, keeping its transparency.
     */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        // ARGB_8888 keeps an alpha channel, so transparent pixels of the source stay transparent.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN takes the filter colour and multiplies it by each source pixel's alpha. A pixel
        // at alpha 128 becomes the colour at alpha 128, and a pixel at alpha 0 stays empty.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
