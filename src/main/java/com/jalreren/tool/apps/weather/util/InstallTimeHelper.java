/*
 * Returns the app's first install time in milliseconds and caches it in SpUtils under
 * key_install_time. A stored 0 means nothing is cached, so the first call asks PackageManager and
 * saves any positive result. If the lookup fails, 0 is returned and the next call tries again.
 */
package com.jalreren.tool.apps.weather.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.jalreren.tool.apps.commonutil.SpUtils;

import org.jetbrains.annotations.NotNull;

public final class InstallTimeHelper {

    @NotNull
    public static final InstallTimeHelper INSTANCE = new InstallTimeHelper();

    @NotNull
    private static final String KEY_INSTALL_TIME = "key_install_time";

    private InstallTimeHelper() {
    }

    public final long getInstallTime(@NotNull Context context) {
        SpUtils prefs = SpUtils.Companion.getInstance();
        long installTime = prefs.getLong(KEY_INSTALL_TIME, 0L);

        if (installTime == 0L) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                installTime = info.firstInstallTime;
                if (installTime > 0) {
                    // Mask 4 marks the boolean argument as omitted, so SpUtils' own default for it
                    // applies instead of the false passed here.
                    SpUtils.putLong$default(prefs, KEY_INSTALL_TIME, installTime, false, 4, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return installTime;
    }
}
