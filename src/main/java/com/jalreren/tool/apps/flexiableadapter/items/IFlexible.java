package com.jalreren.tool.apps.flexiableadapter.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.flexiableadapter.FlexibleAdapter;

import java.util.List;

/**
 * An item of a FlexibleAdapter: it names its layout, makes its view holder and binds it.
 */
public interface IFlexible<VH extends RecyclerView.ViewHolder> {

    int getLayoutRes();

    VH createViewHolder(View view, FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>> adapter);

    void bindViewHolder(FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>> adapter, VH holder, int position, List<Object> payloads);

    boolean isHidden();

    boolean isSelectable();

    boolean shouldNotifyChange(IFlexible newItem);

    int getSpanSize(int spanCount, int position);
}
