/*
 * Opens a URL in a Custom Tab whose toolbar uses the app's primary colour. An Activity context
 * launches the tab directly. Any other context starts the tab's intent by hand with
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from outside an
 * activity. Only a missing colour resource is caught; other launch failures propagate to the
 * caller.
 */
package com.jalreren.tool.apps.weather.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;

import androidx.browser.customtabs.CustomTabsIntent;

import com.jalreren.tool.apps.weather.R;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *  <p>自定义选项卡：在应用中打开网页</p>
 */

public final class CustomTabHelper {

    @NotNull
    public static final CustomTabHelper INSTANCE = new CustomTabHelper();

    private CustomTabHelper() {
    }

    /**
     * 使用 Chrome 自定义选项卡在应用中打开网页
     */
    @JvmStatic
    public static final void openUrl(@NotNull Context context, @Nullable String url) {
        try {
            CustomTabsIntent tabsIntent = new CustomTabsIntent.Builder().setToolbarColor(context.getResources().getColor(R.color.colorPrimary)).build();
            // and launch the desired Url with CustomTabsIntent.launchUrl()
            if (context instanceof Activity) {
                tabsIntent.launchUrl(context, Uri.parse(url));
            } else {
                Intent intent = tabsIntent.intent;
                intent.setData(Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // API 16 and above accept the tab's start animation bundle as activity options;
                // older versions start the intent without it.
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, tabsIntent.startAnimationBundle);
                } else {
                    context.startActivity(intent);
                }

            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
