package com.jalreren.tool.apps.weather.ui.city;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ui.base.WFContainerActivity;

/**
 * City search: hosts SearchCityFragment. The picked city is saved, and its key goes back to the
 * caller as RESULT_OK with the String extra "data".
 */
public final class WFSearchCityActivity extends WFContainerActivity {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void startForResult(Fragment fragment, int requestCode) {
            fragment.startActivityForResult(new Intent(fragment.requireContext(), WFSearchCityActivity.class), requestCode);
        }
    }

    @Override
    public void onPrepareContent() {
        getSupportFragmentManager().beginTransaction().replace(R.id.ff, new SearchCityFragment()).commitNow();
    }
}
