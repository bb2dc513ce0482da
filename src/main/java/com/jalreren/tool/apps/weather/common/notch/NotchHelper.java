/*
 * Reports whether an activity's screen has a display cutout by reading the decor view's root
 * insets and handing a filled NotchInfo to the callback. The callback is invoked from a runnable
 * posted on the decor view, so it runs on the main thread.
 */
package com.jalreren.tool.apps.weather.common.notch;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.jalreren.tool.apps.weather.common.notch.model.NotchCallback;
import com.jalreren.tool.apps.weather.common.notch.model.NotchInfo;

/** Finds the display cutout (notch) of an activity's window once it is attached. */
public class NotchHelper {
    private static final NotchHelper INSTANCE = new NotchHelper();

    public static NotchHelper getInstance() {
        return INSTANCE;
    }

    public void detect(Activity activity, NotchCallback callback) {
        View decor = activity.getWindow().getDecorView();
        // Posting defers the read until the view is attached, because getRootWindowInsets can
        // return null before that.
        decor.post(() -> {
            NotchInfo info = new NotchInfo();
            // Below Android P there is no cutout API, so the callback gets an empty result with
            // hasNotch false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowInsets insets = decor.getRootWindowInsets();
                DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                if (cutout != null && !cutout.getBoundingRects().isEmpty()) {
                    info.hasNotch = true;
                    info.rects.addAll(cutout.getBoundingRects());
                }
            }
            callback.onNotchInfo(info);
        });
    }
}
