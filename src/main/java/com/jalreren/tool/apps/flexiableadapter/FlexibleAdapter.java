/*
 * Keeps two lists: items as given, and shown, the flattened rows that positions index. Flattening
 * skips hidden items and places the sub items of each expanded IExpandable, depth first, right
 * after it. A row's layout resource is its view type. The item then inflates and makes its own
 * holder, and binds after any selection state is set.
 */
package com.jalreren.tool.apps.flexiableadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.flexiableadapter.items.IExpandable;
import com.jalreren.tool.apps.flexiableadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.SelectionAdapter;
import app.ui.selection.BaseSelectionHolder;

/**
 * Lists IFlexible items: each item's layout is its view type, the item makes and binds its own
 * view holder, and the sub items of an expanded IExpandable follow it in the list.
 */
public class FlexibleAdapter<T extends IFlexible> extends SelectionAdapter {
    private final List<T> items;
    private final List<IFlexible> shown = new ArrayList<>();

    public FlexibleAdapter(List<T> items) {
        // Copies the given list, so later changes to the caller's list appear only through
        // updateDataSet. A null list gives an empty adapter.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        flatten();
    }

    /**
     * The items as given, without the sub items of expanded ones.
     */
    public List<T> getCurrentItems() {
        return Collections.unmodifiableList(items);
    }

    public void updateDataSet(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // In this class flatten runs only here and in the constructor. A changed expanded or
        // hidden flag therefore shows on screen after an updateDataSet call.
        flatten();
        notifyDataSetChanged();
    }

    public IFlexible getItem(int position) {
        return position >= 0 && position < shown.size() ? shown.get(position) : null;
    }

    private void flatten() {
        shown.clear();
        for (T item : items) {
            add(item);
        }
    }

    private void add(IFlexible item) {
        // A hidden item drops its whole subtree, since its sub items are never visited.
        if (item.isHidden()) {
            return;
        }
        shown.add(item);
        // For example, expanded A with subs B (collapsed, holding D) and C, then E, gives the rows
        // A, B, C, E.
        if (item instanceof IExpandable && ((IExpandable) item).isExpanded() && ((IExpandable) item).getSubItems() != null) {
            for (Object sub : ((IExpandable) item).getSubItems()) {
                add((IFlexible) sub);
            }
        }
    }

    @Override
    public boolean isSelectable(int position) {
        IFlexible item = getItem(position);
        return item != null && item.isSelectable();
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public int getItemViewType(int position) {
        return shown.get(position).getLayoutRes();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The first shown item with a matching layout makes the holder, so items that share a
        // layout must make compatible holders.
        for (IFlexible item : shown) {
            if (item.getLayoutRes() == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return item.createViewHolder(view, (FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) (FlexibleAdapter) this);
            }
        }
        throw new IllegalStateException("no item with layout " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Selection is marked before the item binds, so an item's bindViewHolder runs after, and
        // can change, the activated state.
        if (holder instanceof BaseSelectionHolder) {
            ((BaseSelectionHolder) holder).bind(position, getItemViewType(position));
        }
        shown.get(position).bindViewHolder((FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) (FlexibleAdapter) this, holder, position, payloads);
    }
}
