/*
 * ListAdapter that shows icon themes and compares them with DiffUtil by id and by content. Each
 * bind shows the preview and the title, paints a blue background when the theme's id equals
 * AppSettings.INSTANCE.getIconType(), and sends taps to onItemClick.
 */
package com.jalreren.tool.apps.weather.ui.theme.icon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.model.IconTheme;
import com.jalreren.tool.apps.weather.settings.AppSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The icon styles; the style in use (AppSettings.iconType) is framed, a tap reports the style.
 */
public final class IconStyleAdapter extends ListAdapter<IconTheme, IconStyleAdapter.Holder> {
    /**
     * May be null; taps are ignored until a handler is set.
     */
    private Function1<? super IconTheme, Unit> onItemClick;

    public IconStyleAdapter() {
        super(new DiffUtil.ItemCallback<IconTheme>() {
            @Override
            public boolean areItemsTheSame(@NonNull IconTheme oldItem, @NonNull IconTheme newItem) {
                // Two items count as the same row when their ids match, so a theme whose title
                // changes is updated in place rather than moved.
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull IconTheme oldItem, @NonNull IconTheme newItem) {
                // The selection state is not part of the contents, so a change in
                // AppSettings.getIconType() alone does not make DiffUtil rebind a row.
                return oldItem.getIconRes() == newItem.getIconRes() && oldItem.getTitle().equals(newItem.getTitle());
            }
        });
    }

    public void setOnItemClick(Function1<? super IconTheme, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        IconTheme theme = getItem(position);
        ImageView preview = holder.itemView.findViewById(R.id.img_preview);
        preview.setImageResource(theme.getIconRes());
        // The opaque blue frame marks the theme in use. The transparent colour clears the frame
        // from a recycled holder that showed the selected theme before.
        preview.setBackgroundColor(theme.getId() == AppSettings.INSTANCE.getIconType() ? 0xFF1565C0 : 0x00000000);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(theme.getTitle());
        // The listener is set again on every bind, so it always reports the theme now bound to
        // this holder.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.invoke(theme);
            }
        });
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
