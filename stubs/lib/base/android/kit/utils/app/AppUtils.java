// Stand-in for an unidentified outside helper (lib.base.android.kit.utils.app.AppUtils): the app's
// version code from the package manager.
package lib.base.android.kit.utils.app;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtils {
    public static final Companion Companion = new Companion();

    private AppUtils() {
    }

    public static final class Companion {
        private Companion() {
        }

        public int getVersionCode(Context context) {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                return 0;
            }
        }
    }
}
