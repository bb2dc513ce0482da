/*
 * Holds its own copy of the rows, which setItems replaces wholesale, and binds each row's title
 * and its value, joined to the unit when there is one.
 */
package com.jalreren.tool.apps.weather.ui.hourly;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail rows of one hour (or one day): title on the left, value and unit on the right.
 */
public final class HourlyDetailAdapter extends RecyclerView.Adapter<HourlyDetailAdapter.Holder> {
    private final List<HourlyDetailItem> items = new ArrayList<>();

    public void setItems(List<HourlyDetailItem> items) {
        this.items.clear();
        // A null list empties the adapter; the given list is copied, so later changes to it show
        // only after another setItems.
        if (items != null) {
            this.items.addAll(items);
        }
        // Redraws every row, because no per-item diff is computed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hourly_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HourlyDetailItem item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.getTitleText());
        // With a null unit only the value shows; otherwise a space joins the two, so value 12 and
        // unit km/h give "12 km/h".
        String unit = item.getUnitText();
        ((TextView) holder.itemView.findViewById(R.id.tv_value)).setText(unit == null ? item.getValueTextAlt() : item.getValueTextAlt() + " " + unit);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
