/*
 * Ties each settings row to one live-data value of a fragment-scoped WFSettingViewModel. Choice
 * rows show a label picked by index from a string array and open a single-choice dialog. Toggle
 * rows mirror a boolean on a switch. onInitialize wires every row, so the view and the injected
 * factory must both exist when it runs. The notification location row shows "my location" for a
 * null key, or looks up the city's name in the background. That lookup is held in cityLookup and
 * is disposed when a new key arrives or the view is destroyed.
 */
package com.jalreren.tool.apps.weather.ui.setting;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.helpers.DisposableExtKt;
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment;

import javax.inject.Inject;

import app.rx.SchedulerTransformers;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

/**
 * Units, formats and switches. Each row shows the current choice from WFSettingViewModel's live
 * data and changes it through the view model, which also updates what depends on it
 * (notification service, daily brief, widgets). The notification location opens
 * LocationSelectDialogFragment.
 */
public final class WFSettingFragment extends WFBaseFragment {
    /**
     * Read in onInitialize, so it must be injected before then.
     */
    @Inject
    public ViewModelProvider.Factory factory;
    private WFSettingViewModel viewModel;
    /**
     * Holds the lookup of the current city name; at most one is kept at a time.
     */
    private Disposable cityLookup;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onInitialize() {
        View view = requireView();
        ((Toolbar) view.findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finishActivity());
        // Scoped to this fragment's own store.
        viewModel = ViewModelProviders.of(this, factory).get(WFSettingViewModel.class);
        // For each array, a label's position must match the index the view model stores for that
        // choice, because the row shows names[index].
        String[] temp = getResources().getStringArray(R.array.array_temp_unit);
        // Wind labels are listed in this fixed order, so the stored index 0 shows the first
        // string.
        String[] wind = {getString(R.string.ds), getString(R.string.ev), getString(R.string.ew), getString(R.string.dt)};
        String[] visibility = {getString(R.string.dr), getString(R.string.eh), getString(R.string.dw)};
        String[] pressure = getResources().getStringArray(R.array.c);
        String[] precip = {getString(R.string.gc), getString(R.string.ge), getString(R.string.gd), getString(R.string.gf)};
        String[] timeFormat = getResources().getStringArray(R.array.array_format_hour);
        String[] dateFormat = getResources().getStringArray(R.array.array_format_date);
        // For example, if the stored temperature index is 1, the row shows temp[1], and picking
        // the first item in the dialog calls setTempUnit(0).
        choice(R.id.tv_temp_unit, temp, viewModel.getTempUnitLiveData(), viewModel::setTempUnit);
        choice(R.id.tv_wind_unit, wind, viewModel.getWindUnitLiveData(), viewModel::setWindUnit);
        choice(R.id.tv_visibility_unit, visibility, viewModel.getVisibilityUnitLiveData(), viewModel::setVisibilityUnitType);
        choice(R.id.tv_pressure_unit, pressure, viewModel.getPresureUnitLiveData(), viewModel::setPresureUnit);
        choice(R.id.tv_precip_unit, precip, viewModel.getPrecipUnitLiveData(), viewModel::setPrecipitUnit);
        choice(R.id.tv_time_format, timeFormat, viewModel.getTimeFormatLiveData(), viewModel::setTimeFormat);
        choice(R.id.tv_date_format, dateFormat, viewModel.getDateFormatLiveData(), viewModel::setDateFormat);
        // Turning the switch on also checks background location access; turning it off only
        // updates the setting.
        toggle(R.id.switch_notification, viewModel.getNotificationLiveData(), on -> {
            viewModel.setNotificationOpen(on);
            if (on) {
                askBackgroundLocation();
            }
        });
        toggle(R.id.switch_daily_weather, viewModel.getDailyWeatherLiveData(), viewModel::setDailyWeather);
        toggle(R.id.switch_background, viewModel.getHideBackgroundLiveData(), viewModel::setHideBackgroundImage);
        toggle(R.id.switch_night, viewModel.getShowNightLiveData(), viewModel::setShowNightInfo);
        viewModel.getLocationKeyLiveData().observe(getViewLifecycleOwner(), key -> {
            TextView location = view.findViewById(R.id.tv_notification_location);
            // Drops the previous lookup first, so a slow earlier lookup cannot overwrite the name
            // for a newer key.
            DisposableExtKt.disposeIfNotDisposed(cityLookup);
            if (key == null) {
                location.setText(R.string.my_location);
            } else {
                // Errors are only printed, and the label keeps whatever text it had before.
                cityLookup = viewModel.getLocateRepository().getCityByKey(key).compose(SchedulerTransformers.INSTANCE.io2())
                        .subscribe(city -> location.setText(city.getLocalizedName()), Throwable::printStackTrace);
            }
        });
        // Shown on the child fragment manager under a fixed tag.
        view.findViewById(R.id.ly_notification_location).setOnClickListener(v ->
                new LocationSelectDialogFragment().show(getChildFragmentManager(), "LocationSelectDialogFragment"));
    }

    @Override
    public void onDestroyView() {
        // Disposed before the view goes away, so a pending lookup never sets text on a destroyed
        // view.
        DisposableExtKt.disposeIfNotDisposed(cityLookup);
        super.onDestroyView();
    }

    /**
     * The click listener sits on the value's parent, so the whole row opens the dialog. The label
     * updates only through the observer, after the setter changes the live data.
     */
    private void choice(int valueId, String[] names, LiveData<Integer> value, Setter setter) {
        TextView text = requireView().findViewById(valueId);
        // A null or out-of-range index shows an empty label. For example, index 3 against 3 names
        // gives "".
        value.observe(getViewLifecycleOwner(), index -> text.setText(index != null && index >= 0 && index < names.length ? names[index] : ""));
        ((View) text.getParent()).setOnClickListener(v -> {
            Integer current = value.getValue();
            new AlertDialog.Builder(requireContext())
                    .setSingleChoiceItems(names, current == null ? 0 : current, (dialog, which) -> {
                        setter.set(which);
                        dialog.dismiss();
                    })
                    .show();
        });
    }

    private void toggle(int switchId, LiveData<Boolean> value, Switcher switcher) {
        SwitchCompat view = requireView().findViewById(switchId);
        // A null value is shown as off.
        value.observe(getViewLifecycleOwner(), on -> view.setChecked(on != null && on));
        // By the time the click listener runs, the switch has already flipped, so isChecked() is
        // the newly chosen state.
        view.setOnClickListener(v -> switcher.set(view.isChecked()));
    }

    /**
     * The notification follows the current location, which needs background location access
     * from Android 10 on.
     */
    private void askBackgroundLocation() {
        // Below API 29 there is no separate background permission, so nothing is asked there. From
        // API 29 on, the dialog appears only while the permission is not granted.
        if (Build.VERSION.SDK_INT >= 29 && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            new BackgroundPermissionDialog().show(getChildFragmentManager(), "BackgroundPermissionDialog");
        }
    }

    /**
     * Receives the index of the item picked in a choice dialog.
     */
    private interface Setter {
        void set(int value);
    }

    /**
     * Receives the switch state after a tap.
     */
    private interface Switcher {
        void set(boolean on);
    }
}
