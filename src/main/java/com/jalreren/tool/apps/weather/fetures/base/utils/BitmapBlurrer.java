/*
 * Blurs a bitmap with a separable box blur and returns the result as a new ARGB_8888 bitmap. A
 * horizontal pass averages each pixel with up to radius neighbours on each side in its row, then a
 * vertical pass does the same down each column. The context is not read.
 */
package com.jalreren.tool.apps.weather.fetures.base.utils;

import android.content.Context;
import android.graphics.Bitmap;

/** A box blur of a bitmap (the widgets' frosted backgrounds). */
public class BitmapBlurrer {

    public static Bitmap blur(Context context, Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        source.getPixels(in, 0, w, 0, 0, w, h);
        boxBlur(in, out, w, h, radius, true);
        // The vertical pass reads the horizontal result and writes back into in, so that array is
        // reused as the output buffer.
        boxBlur(out, in, w, h, radius, false);
        return Bitmap.createBitmap(in, w, h, Bitmap.Config.ARGB_8888);
    }

    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                long a = 0, red = 0, g = 0, b = 0;
                int n = 0;
                // The window is clipped at the edges: with radius 1 the first pixel averages 2
                // pixels (n=2), and inner pixels average 3.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int c = src[horizontal ? line * w + k : k * w + line];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                dst[horizontal ? line * w + i : i * w + line] =
                        (int) (a / n) << 24 | (int) (red / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
        }
    }
}
