/*
 * Shows header items in a selection adapter and pushes one click listener to every header
 * currently held, and each header passes it to its own sub-items.
 */
package com.jalreren.tool.apps.weather.ui.hourlyforecast;

import com.jalreren.tool.apps.flexiableadapter.SelectionAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class HourlyForecastAdapter extends SelectionAdapter<HourlyForecastHeaderItem>{

    @Nullable
    private List<HourlyForecastHeaderItem> items;

    @Nullable
    private OnItemClickedListener listener;

    public HourlyForecastAdapter(@Nullable List<HourlyForecastHeaderItem> itemss)
    {
        super(itemss);
        items = itemss;

    }

    public final void setListener(@Nullable OnItemClickedListener value) {
        listener = value;

        // Only the items present at this moment get the listener, so headers added later keep
        // their own listener until setListener runs again.
        Iterable currentItems = getCurrentItems();
        Intrinsics.checkNotNullExpressionValue((Object)currentItems, "currentItems");


        for (Object element : currentItems) {
            HourlyForecastHeaderItem it = (HourlyForecastHeaderItem)element;

            it.setListener(value);
        }

    }

    @Nullable
    public final OnItemClickedListener getListener() {
        return listener;
    }

}
