/*
 * Shows the air-quality levels guide inside the shared container layout.
 */
package com.jalreren.tool.apps.weather.ui.home;


import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ui.base.WFContainerActivity;

/**
 * The "about air quality" screen: one AqiLevelsFragment in the container.
 */
public final class WFAqiAboutActivity extends WFContainerActivity {


    @Override
    public void onPrepareContent() {
        // Adds a fragment only when the container is empty, so a recreated activity does not stack
        // a second copy on the restored one.
        if (getSupportFragmentManager().findFragmentById(R.id.ff) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.ff, new AqiLevelsFragment()).commit();
        }
    }
}
