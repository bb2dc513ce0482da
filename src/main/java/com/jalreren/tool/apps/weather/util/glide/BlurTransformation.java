/*
 * A Glide bitmap transformation that copies the source pixels into an int array and blurs them
 * with a separable box blur: horizontal into a buffer, then vertical back, done twice. It writes
 * the result into an ARGB_8888 bitmap taken from Glide's pool. equals, hashCode and the disk cache
 * key all include radius, so each radius is cached separately.
 */
package com.jalreren.tool.apps.weather.util.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the picture: a box blur of the given radius, run twice
 * horizontally and vertically.
 */
public final class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.jalreren.tool.apps.weather.util.glide.BlurTransformation";
    private final int radius;

    public BlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Takes width * height ints, and buffer takes as many again, so memory is eight bytes per
        // pixel while the blur runs.
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each pass ends with the data back in pixels, because the vertical blur writes from
        // buffer into pixels. Two box passes give a smoother, tent-shaped weighting than one.
        for (int pass = 0; pass < 2; pass++) {
            blur(pixels, buffer, width, height, true);
            blur(buffer, pixels, width, height, false);
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Each output is the plain mean of the pixels within radius along one line, with the window
     * clipped at the ends. For example, radius 2 at i=0 averages k=0..2 (n=3), while a mid-line
     * pixel averages 5 values. Radius 0 copies the input unchanged.
     */
    private void blur(int[] in, int[] out, int width, int height, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * width + k] : in[k * width + line];
                    // The unsigned shift keeps alpha in 0..255 even when the top bit makes p
                    // negative.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Integer division truncates each channel mean, which stays within 0..255, so the
                // four channels pack back without overlapping.
                out[horizontal ? line * width + i : i * width + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
