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
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFNotificationBean;

import java.util.List;

/** The grid of notification styles: preview, name and a "new" mark. */
public class NotificationAdapter extends RecyclerView.Adapter<ItemHolder> {
    private final List<WFNotificationBean> items;
    private RecyclerListeners.ItemClickListener listener;

    public NotificationAdapter(List<WFNotificationBean> items) {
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
        WFNotificationBean item = items.get(position);
        ((ImageView) holder.getView(R.id.iv_style)).setImageResource(item.getImageResId());
        holder.setText(R.id.tv_style_title, item.getTitle());
        holder.getView(R.id.iv_style_new).setVisibility(item.isLatest() ? View.VISIBLE : View.GONE);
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
}
