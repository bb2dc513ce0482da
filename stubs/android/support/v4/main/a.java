// Stand-in for an unidentified outside class (android.support.v4.main.a, no served library holds it):
// WFHomeActivity calls a(activity) right after setting its content view; nothing reads a result, and
// the activity's own work does not rest on it, so it does nothing.
package android.support.v4.main;

import android.app.Activity;

public final class a {
    private a() {
    }

    public static void a(Activity activity) {
    }
}
