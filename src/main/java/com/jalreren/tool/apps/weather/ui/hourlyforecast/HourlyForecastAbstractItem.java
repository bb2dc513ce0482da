/*
 * Supplies a flexible-adapter list item whose view holder is a selection holder, keeping a
 * required id and an optional title that subclasses reach through the final accessors. Because the
 * id drives both equals and hashCode, a change made through setId also changes the hash, so call
 * it only while the item is not held in a hash-based collection.
 */
package com.jalreren.tool.apps.weather.ui.hourlyforecast;

import com.jalreren.tool.apps.flexiableadapter.items.AbstractFlexibleItem;
import app.ui.selection.BaseSelectionHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base list item identified by its id, with an optional title.
 * Equality and hash code depend on the id only.
 */
public abstract class HourlyForecastAbstractItem<VH extends BaseSelectionHolder> extends AbstractFlexibleItem<VH> {

    @NotNull
    private String id;
    @Nullable
    private String title;


    public HourlyForecastAbstractItem(@NotNull String id)
    {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
    }

    public final void setId(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (other instanceof HourlyForecastAbstractItem) {
            Object ownId = this.id;
            Object candidate;
            if (other instanceof HourlyForecastAbstractItem) {
                candidate = other;
            } else {
                candidate = null;
            }

            HourlyForecastAbstractItem item = (HourlyForecastAbstractItem)candidate;
            // Items with id "a" are equal even if one has title "x" and the other has none, since
            // the title plays no part in the comparison.
            return Intrinsics.areEqual(ownId, item != null ? item.id : null);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder = builder.append("id=");
        // An item with id "a" and no title prints "id=a, title=null".
        return builder.append(this.id).append(", title=").append(this.title).toString();
    }
}
