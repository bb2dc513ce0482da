/*
 * onCreateDialog calls addGroup five times. Each call gets a title, a string array of unit names,
 * the index read from AppSettings and a lambda that writes the matching setting. The dialog's one
 * button has no listener and only closes it, because each pick has already been written by the
 * time it is pressed.
 */
package com.jalreren.tool.apps.weather.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.settings.AppSettings;

import javax.inject.Inject;

import dagger.android.support.DaggerDialogFragment;
import kotlin.jvm.functions.Function1;

/**
 * The units guide: one choice group each for temperature, wind speed, pressure, precipitation and
 * visibility, showing the stored unit and storing a new pick at once.
 */
public final class WFUnitSettingDialogFragment extends DaggerDialogFragment {
    @Inject
    public ViewModelProvider.Factory factory;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // This is 16 dp in pixels. The list gets half of it on top and none at the bottom; for
        // example, at density 2.0 the padding is 32, 16, 32 and 0 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad / 2, pad, 0);
        // Each stored setting is used as a position in the named array. The stored values and the
        // order of the array entries must therefore match.
        addGroup(list, R.string.temperature_unit, R.array.array_temp_unit, AppSettings.INSTANCE.getTempUnitType(),
                which -> { AppSettings.INSTANCE.setTempUnitType(which); return null; });
        addGroup(list, R.string.wind_speed_unit, R.array.e, AppSettings.INSTANCE.getWindUnitType(),
                which -> { AppSettings.INSTANCE.setWindUnitType(which); return null; });
        addGroup(list, R.string.pressure_unit, R.array.array_pressure_unit, AppSettings.INSTANCE.getPressureType(),
                which -> { AppSettings.INSTANCE.setPressureType(which); return null; });
        addGroup(list, R.string.precipitation_unit, R.array.array_precipitation_type, AppSettings.INSTANCE.getPrecipitationType(),
                which -> { AppSettings.INSTANCE.setPrecipitationType(which); return null; });
        addGroup(list, R.string.visibility_unit, R.array.array_visibility_unit, AppSettings.INSTANCE.getVisibilityUnitType(),
                which -> { AppSettings.INSTANCE.setVisibilityUnitType(which); return null; });
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        return new AlertDialog.Builder(context).setView(scroll).setPositiveButton(R.string.ok, null).create();
    }

    /**
     * Adds a title and a horizontal row of radio buttons for one kind of unit. selected is a
     * zero-based position in the array, and a value outside the array leaves no button checked.
     */
    private void addGroup(LinearLayout list, int title, int units, int selected, Function1<Integer, Void> onPick) {
        Context context = list.getContext();
        TextView titleView = new TextView(context);
        titleView.setText(title);
        list.addView(titleView);
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        String[] names = context.getResources().getStringArray(units);
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(context);
            // Each id is the button's position plus one, and the listener subtracts one again. For
            // example, tapping the third button (id 3) passes 2 to onPick.
            button.setId(i + 1);
            button.setText(names[i]);
            button.setChecked(i == selected);
            group.addView(button);
        }
        // The listener is attached only after the stored choice has been checked. Building the row
        // therefore does not write the setting back.
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> onPick.invoke(checkedId - 1));
        // a row wider than the dialog scrolls, so every label stays whole
        HorizontalScrollView row = new HorizontalScrollView(context);
        row.addView(group);
        list.addView(row);
    }
}
