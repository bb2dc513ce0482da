/*
 * Settings screen that puts a new WFSettingFragment into container R.id.ff when the base activity
 * prepares its content. Companion.start launches the screen from any Context.
 */
package com.jalreren.tool.apps.weather.ui.setting;

import android.content.Context;
import android.content.Intent;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ui.base.WFContainerActivity;

/**
 * The settings screen: hosts WFSettingFragment.
 */
public final class WFSettingActivity extends WFContainerActivity {

    public static final Companion companion = new Companion();

    public static final class Companion {
        public void start(Context context) {
            context.startActivity(new Intent(context, WFSettingActivity.class));
        }
    }

    @Override
    public void onPrepareContent() {
        // commitNow runs the replace at once, so the fragment is attached before this method
        // returns. The replace also drops any fragment already in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.ff, new WFSettingFragment()).commitNow();
    }
}
