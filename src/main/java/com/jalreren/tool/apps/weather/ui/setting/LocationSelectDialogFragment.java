/*
 * Shows a bottom sheet with a fixed "my location" row and, below it, one row for each saved city.
 * Tapping a row passes that row's key to WFSettingViewModel.updateLocationKey and closes the
 * sheet. The view model comes from the host activity's store, so it outlives the sheet. Each time
 * the cities live data emits, the city rows are rebuilt and the first row is left in place.
 */
package com.jalreren.tool.apps.weather.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.locations.WFCityBean;
import com.jalreren.tool.apps.weather.ui.base.WFDaggerBottomSheetDialogFragment;

import javax.inject.Inject;

/**
 * A sheet of "my location" and the saved cities; the choice becomes the notification's location
 * (WFSettingViewModel.updateLocationKey, null for the current location).
 */
public final class LocationSelectDialogFragment extends WFDaggerBottomSheetDialogFragment {
    /**
     * Must be set before onViewCreated runs, because that method builds the view model with this
     * factory.
     */
    @Inject
    public ViewModelProvider.Factory factory;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_location_select, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to requireActivity(), so every request from this activity's store for
        // WFSettingViewModel gets the same instance.
        WFSettingViewModel viewModel = ViewModelProviders.of(requireActivity(), factory).get(WFSettingViewModel.class);
        LinearLayout list = view.findViewById(R.id.ly_cities);
        // Index 0 of the list always holds this row, and its click passes a null key.
        addRow(list, getString(R.string.my_location), null, viewModel);
        viewModel.getCityesLiveData().observe(getViewLifecycleOwner(), cities -> {
            // Removes every child after index 0, so repeated emissions never stack up duplicate
            // cities. For example, with three cities shown the child count goes from 4 to 1, and
            // then the new list is added again.
            while (list.getChildCount() > 1) {
                list.removeViewAt(1);
            }
            // A null list leaves only the "my location" row.
            if (cities != null) {
                for (WFCityBean city : cities) {
                    addRow(list, city.getLocalizedName(), city.getKey(), viewModel);
                }
            }
        });
    }

    /**
     * Each row is a single-line list item, and its click lambda captures that row's key.
     */
    private void addRow(LinearLayout list, String name, @Nullable String key, WFSettingViewModel viewModel) {
        TextView row = (TextView) LayoutInflater.from(requireContext()).inflate(android.R.layout.simple_list_item_1, list, false);
        row.setText(name);
        row.setOnClickListener(v -> {
            viewModel.updateLocationKey(key);
            // Closing with state loss allowed means a tap that lands after the state is saved does
            // not throw.
            dismissAllowingStateLoss();
        });
        list.addView(row);
    }
}
