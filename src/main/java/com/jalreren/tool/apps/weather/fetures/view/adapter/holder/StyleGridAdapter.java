/*
 * Binds a list of style beans to grid rows built from one layout. The three abstract readers pull
 * the image resource, the title and the new flag from each bean. The list is kept as given, and
 * clicks go to one optional listener.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.ItemHolder;
import com.jalreren.tool.apps.weather.common.RecyclerListeners;

import java.util.List;

/** A grid of styles: preview, name and a "new" mark; the subclasses read them from their beans. */
public abstract class StyleGridAdapter<T> extends RecyclerView.Adapter<ItemHolder> {
    private final List<T> items;
    private RecyclerListeners.ItemClickListener listener;

    protected StyleGridAdapter(List<T> items) {
        this.items = items;
    }

    public void setOnItemClickListener(RecyclerListeners.ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wf_item_style, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        T item = items.get(position);
        ((ImageView) holder.getView(R.id.iv_style)).setImageResource(imageResId(item));
        holder.setText(R.id.tv_style_title, title(item));
        // Uses GONE, not INVISIBLE, so the mark takes no space on styles that are not the latest.
        holder.getView(R.id.iv_style_new).setVisibility(isLatest(item) ? View.VISIBLE : View.GONE);
        // The listener and the position are read at click time, so a listener set after binding
        // still works and the position follows moves. The position can be NO_POSITION (-1) if the
        // row was removed.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected abstract int imageResId(T item);

    protected abstract String title(T item);

    protected abstract boolean isLatest(T item);
}
