/*
 * Shows each saved city page as a row of a single-choice list: ArrayAdapter inflates the given row
 * layout, then the pager's city is written into its android.R.id.text1 view.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;

import java.util.List;

/** The rows of the default-location choice: one city name per row. */
public class SingleChoiceAdapter extends ArrayAdapter<WFWeatherPager> {

    public SingleChoiceAdapter(Context context, List<WFWeatherPager> pagers, int layout) {
        super(context, layout, android.R.id.text1, pagers);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getCity());
        return view;
    }
}
