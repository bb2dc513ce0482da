/*
 * Holds one immutable row of the hourly details list: a title, a display value and an optional
 * unit label. Value-based equals and hashCode compare all three fields. The mask-taking
 * constructor and copy$default supply Kotlin-style default arguments, and the extra getters return
 * the same fields as the plain ones.
 */
package com.jalreren.tool.apps.weather.ui.hourly;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HourlyDetailItem {
    @NotNull
    private final String title;
    @NotNull
    private final String value;
    @Nullable
    private final String unit;

    public HourlyDetailItem(@NotNull String title, @NotNull String value, @Nullable String unit) {
        this.title = title;
        this.value = value;
        this.unit = unit;
    }

    /**
     * Bit 4 of mask sets unit to null whatever was passed; the marker is ignored.
     */
    public HourlyDetailItem(String title, String value, String unit, int mask, DefaultConstructorMarker marker) {
        this(title, value, (mask & 4) != 0 ? null : unit);
    }

    /**
     * Each set bit keeps the existing field: 1 for title, 2 for value, 4 for unit. For example,
     * mask 6 keeps value and unit and takes only the new title.
     */
    public static HourlyDetailItem copy$default(HourlyDetailItem item, String title, String value, String unit, int mask, Object marker) {
        if ((mask & 1) != 0) {
            title = item.title;
        }
        if ((mask & 2) != 0) {
            value = item.value;
        }
        if ((mask & 4) != 0) {
            unit = item.unit;
        }
        return item.copy(title, value, unit);
    }

    @NotNull
    public final HourlyDetailItem copy(@NotNull String title, @NotNull String value, @Nullable String unit) {
        return new HourlyDetailItem(title, value, unit);
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    @Nullable
    public final String getUnit() {
        return this.unit;
    }

    /**
     * Returns the same field as getTitle; getUnitText and getValueTextAlt mirror getUnit and
     * getValue the same way.
     */
    @NotNull
    public final String getTitleText() {
        return this.title;
    }

    @Nullable
    public final String getUnitText() {
        return this.unit;
    }

    /**
     * The same reference is equal at once. Otherwise all three fields must match with null-safe
     * comparison, so two rows whose unit is null both compare equal.
     */
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (!(obj instanceof HourlyDetailItem)) {
                return false;
            }
            HourlyDetailItem other = (HourlyDetailItem) obj;
            if (!Intrinsics.areEqual(this.title, other.title) || !Intrinsics.areEqual(this.value, other.value) || !Intrinsics.areEqual(this.unit, other.unit)) {
                return false;
            }
        }
        return true;
    }

    @NotNull
    public final String getValueTextAlt() {
        return this.value;
    }

    /**
     * Computed as (title*31 + value)*31 + unit, with a null unit counted as 0. This uses the same
     * fields as equals, so equal rows hash alike.
     */
    public int hashCode() {
        int result = (this.title.hashCode() * 31 + this.value.hashCode()) * 31;
        String unit = this.unit;
        return result + (unit == null ? 0 : unit.hashCode());
    }

    @NotNull
    public String toString() {
        return "WFHourlyDetailItem(title=" + this.title + ", value=" + this.value + ", unit=" + this.unit + ")";
    }
}
