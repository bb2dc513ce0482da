/*
 * Container activity for the saved-locations screen. The shared launcher starts it with no extras,
 * and it hosts the fragment that sees each back press first.
 */
package com.jalreren.tool.apps.weather.ui.locationmanager;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ui.base.WFContainerActivity;

/**
 * The saved-locations screen: hosts LocalManagerFragment and lets it take the back press first.
 */
public final class WFLocationManagerActivity extends WFContainerActivity {

    public static final LocationManagerLauncher launcher = new LocationManagerLauncher();

    public static final class LocationManagerLauncher {
        public void start(Context context) {
            context.startActivity(new Intent(context, WFLocationManagerActivity.class));
        }
    }

    @Override
    public void onPrepareContent() {
        // commitNow adds the fragment synchronously, so findFragmentById in onBackPressed can find
        // it as soon as setup returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.ff, new LocalManagerFragment()).commitNow();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow goes through the same back handling, so the fragment can consume it
        // too.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.ff);
        // When the fragment returns true, it has handled the press and the activity stays open;
        // otherwise the normal back behaviour runs.
        if (fragment instanceof LocalManagerFragment && ((LocalManagerFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
