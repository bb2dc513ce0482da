package com.jalreren.tool.apps.weather.common;

import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A list row that finds its views by id and sets their text or colour. */
public class ItemHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ItemHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    /** Tints the view with a colour given as hex, e.g. "#FF0000". */
    public void setColor(int id, String hex) {
        getView(id).setBackgroundColor(Color.parseColor(hex));
    }
}
