/*
 * DiffUtil therefore treats every item as removed and re-added, so each list update rebinds every
 * row.
 */
package com.jalreren.tool.apps.weather.util;

import androidx.recyclerview.widget.DiffUtil;

// 所有条目都视为不同
public final class EmptyDiffCallback<T> extends DiffUtil.ItemCallback<T> {

    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        return false;
    }

    @Override
    public boolean areContentsTheSame(T oldItem, T newItem) {
        return false;
    }
}
