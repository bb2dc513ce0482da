/*
 * Adapter that keeps its own copy of the notification themes. Each bind shows the preview and the
 * title, paints a blue background when the theme's id equals
 * AppSettings.INSTANCE.getSelectStyle(), and sends taps to onItemClick.
 */
package com.jalreren.tool.apps.weather.ui.theme.notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.model.NotificationTheme;
import com.jalreren.tool.apps.weather.settings.AppSettings;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The notification styles; the style in use (AppSettings.selectStyle) is framed, a tap reports
 * the style.
 */
public final class NotificationStyleAdapter extends RecyclerView.Adapter<NotificationStyleAdapter.Holder> {
    /**
     * Filled only by setData, which copies the given list.
     */
    private final List<NotificationTheme> data = new ArrayList<>();
    /**
     * May be null; taps are ignored until a handler is set.
     */
    private Function1<? super NotificationTheme, Unit> onItemClick;

    public void setOnItemClick(Function1<? super NotificationTheme, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Replaces the whole list. A null list leaves the adapter empty, and every row is then
     * rebound, because notifyDataSetChanged carries no diff.
     */
    public void setData(List<NotificationTheme> themes) {
        data.clear();
        if (themes != null) {
            data.addAll(themes);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        NotificationTheme theme = data.get(position);
        ImageView preview = holder.itemView.findViewById(R.id.img_preview);
        preview.setImageResource(theme.getIconRes());
        // The opaque blue marks the style in use. The transparent colour resets a recycled holder
        // that showed the selected style before.
        preview.setBackgroundColor(theme.getId() == AppSettings.INSTANCE.getSelectStyle() ? 0xFF1565C0 : 0x00000000);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(theme.getTitle());
        // The listener is set again on every bind, so it always reports the theme now bound to
        // this holder.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.invoke(theme);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
