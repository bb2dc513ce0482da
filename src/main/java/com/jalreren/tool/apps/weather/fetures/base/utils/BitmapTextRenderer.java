package com.jalreren.tool.apps.weather.fetures.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Bitmaps for RemoteViews: weather icons named by the legacy models, and text drawn in a given
 * typeface (widgets cannot set a typeface on a TextView).
 */
public class BitmapTextRenderer {

    /**
     * An icon name is a drawable's name, possibly given as an asset path or file name
     * ("file:///android_asset/icons/a1.png" is the drawable "a1"). Null when there is none.
     */
    public static Bitmap getBitmap(Context context, String name) {
        if (context == null || name == null || name.isEmpty()) {
            return null;
        }
        String res = name.substring(name.lastIndexOf('/') + 1);
        int dot = res.lastIndexOf('.');
        if (dot > 0) {
            res = res.substring(0, dot);
        }
        int id = context.getResources().getIdentifier(res, "drawable", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(res, "mipmap", context.getPackageName());
        }
        if (id == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, id);
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap loadBitmap(Context context, String name) {
        return getBitmap(context, name);
    }

    public static Bitmap renderIcon(Context context, String name) {
        return getBitmap(context, name);
    }

    public static Bitmap textToBitmap(Context context, String text, Typeface typeface, int textSizePx, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(textSizePx);
        paint.setColor(color);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }
}
