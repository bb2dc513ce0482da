/*
 * Backs the saved-cities list. The fragment feeds it the cities and the home key, row taps and
 * delete buttons report back through the two callbacks, and drag moves reorder the private copy
 * through moveItem. The setters for the cities, the home key and edit mode each trigger a full
 * rebind.
 */
package com.jalreren.tool.apps.weather.ui.locationmanager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.locations.WFCityBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The saved cities. The city whose key is the home location is marked; in edit mode each row
 * shows a delete button and rows can be dragged into another order (LocationItemTouchCallback).
 * The order changes only this adapter's copy until the fragment saves it.
 */
public final class LocationInfoAdapter extends RecyclerView.Adapter<LocationInfoAdapter.Holder> implements ItemMoveListener {
    @Nullable
    private List<WFCityBean> cities;
    @Nullable
    private String localKey;
    private boolean editMode;
    @Nullable
    private Function1<WFCityBean, Unit> onCityClick;
    @Nullable
    private Function1<WFCityBean, Unit> onCityRemove;

    public void setLocalKey(@Nullable String localKey) {
        this.localKey = localKey;
        notifyDataSetChanged();
    }

    public void setCities(@Nullable List<WFCityBean> cities) {
        // The list is copied, so removals and moves here never change the caller's list; null
        // leaves the adapter with no rows because getItemCount returns 0.
        this.cities = cities == null ? null : new ArrayList<>(cities);
        notifyDataSetChanged();
    }

    @Nullable
    public List<WFCityBean> getCities() {
        // Returns the internal copy itself, so it reflects drags and deletions, and changes made
        // through the result reach this adapter.
        return cities;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setOnCityClick(@Nullable Function1<WFCityBean, Unit> onCityClick) {
        this.onCityClick = onCityClick;
    }

    public void setOnCityRemove(@Nullable Function1<WFCityBean, Unit> onCityRemove) {
        this.onCityRemove = onCityRemove;
    }

    @Override
    public void setEditMode(boolean isEdit) {
        editMode = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public boolean isDragEnabled() {
        // Rows can be dragged only while edit mode is on.
        return editMode;
    }

    @Override
    public void removeItem(int pos) {
        // Out-of-range positions are ignored, including -1, which getAdapterPosition returns for a
        // row that is no longer in the adapter.
        if (cities == null || pos < 0 || pos >= cities.size()) {
            return;
        }
        WFCityBean city = cities.remove(pos);
        notifyItemRemoved(pos);
        // The callback runs after the city has left the list, so the listener already sees the
        // list without it.
        if (onCityRemove != null) {
            onCityRemove.invoke(city);
        }
    }

    @Override
    public void moveItem(int fromPos, int toPos) {
        if (cities == null) {
            return;
        }
        // Remove then insert at the target index: moving 0 to 2 in [A, B, C] gives [B, C, A].
        cities.add(toPos, cities.remove(fromPos));
        notifyItemMoved(fromPos, toPos);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The list is non-null here whenever a row is bound, because getItemCount is 0 for a null
        // list.
        WFCityBean city = cities.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_city_name)).setText(city.getLocalizedName());
        // Marks the home city; a city with a null key never matches, and INVISIBLE keeps the
        // icon's space on the other rows.
        view.findViewById(R.id.img_selected).setVisibility(city.getKey() != null && city.getKey().equals(localKey) ? View.VISIBLE : View.INVISIBLE);
        ImageView delete = view.findViewById(R.id.btn_delete);
        delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The position is read when the button is clicked, not at bind time, because earlier moves
        // or removals may have shifted the row.
        delete.setOnClickListener(v -> removeItem(holder.getAdapterPosition()));
        // Taps reach onCityClick only outside edit mode, and they pass the city captured when the
        // row was bound.
        view.setOnClickListener(v -> {
            if (!editMode && onCityClick != null) {
                onCityClick.invoke(city);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
