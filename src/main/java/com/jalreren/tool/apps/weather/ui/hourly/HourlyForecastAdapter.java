/*
 * Shows hourly forecast beans in a RecyclerView list, one inflated row per bean. Callers push data
 * through setData, which keeps the given list for getData and submits a mutable copy to the
 * ListAdapter. setTimeZone and setListener store the zone and click callback that each bind or
 * click reads. onBindViewHolder turns the wind icon by the direction code, writes the formatted
 * hour, the tv_a text and the direction name, and wires a click that reports position and bean.
 */
package com.jalreren.tool.apps.weather.ui.hourly;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ResourceIds;
import com.jalreren.tool.apps.weather.api.WFDirectionBean;
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;
import com.jalreren.tool.apps.weather.helpers.AndroidExtKt;
import com.jalreren.tool.apps.weather.util.EmptyDiffCallback;
import com.jalreren.tool.apps.weather.util.TimeUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HourlyForecastAdapter
        extends ListAdapter<WFHourlyForecastBean, HourlyForecastAdapter.HourlyViewHolder> {

    /**
     * A new listener takes effect on the next click without a rebind, since each row's click
     * handler calls getListener only when clicked.
     */
    public final void setListener(@Nullable Function2<? super Integer, ? super WFHourlyForecastBean, Unit> listener) {
        this.listener = listener;
    }

    @Nullable
    private Function2<? super Integer, ? super WFHourlyForecastBean, Unit> listener;

    /**
     * Rows read the zone through getTimeZone only while binding. A non-null zone forces a full
     * rebind, but null is stored with no refresh, so rows keep text formatted for the old zone
     * until they bind again.
     */
    public final void setTimeZone(@Nullable TimeZone timeZone) {
        this.timeZone = timeZone;
        if (this.timeZone != null) {
            notifyDataSetChanged();
        }
    }

    @Nullable
    private TimeZone timeZone;

    public HourlyForecastAdapter() {
        // Rows come from the list last given to submitList; how updates are diffed is left to
        // EmptyDiffCallback.
        super(new EmptyDiffCallback());
    }

    /**
     * Starts empty so getData returns non-null before setData runs; setData may still set it to
     * null.
     */
    @Nullable
    private List<WFHourlyForecastBean> data = CollectionsKt.emptyList();

    /**
     * getData returns the given list as it is, while the adapter receives a mutable copy of it.
     * Null clears the adapter's list.
     */
    public final void setData(@Nullable List<WFHourlyForecastBean> value) {
        data = value;
        // Because the adapter holds its own copy, later edits to the caller's list do not change
        // the rows until setData is called again, so getData and the shown rows can differ.
        submitList(value == null ? null : CollectionsKt.toMutableList(value));
    }

    @Nullable
    public final List<WFHourlyForecastBean> getData() {
        return data;
    }

    @Nullable
    public final Function2<Integer, WFHourlyForecastBean, Unit> getListener() {
        // The cast narrows the stored wildcard type so callers can pass an Integer and a bean,
        // which the stored function already accepts.
        return (Function2<Integer, WFHourlyForecastBean, Unit>) listener;
    }

    @Nullable
    public final TimeZone getTimeZone() {
        return timeZone;
    }


    @Override
    @NotNull
    public HourlyForecastAdapter.HourlyViewHolder onCreateViewHolder(
            @NotNull
            ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Default-arguments variant: mask 2 leaves attachToRoot at its default.
        return new HourlyViewHolder(AndroidExtKt.inflate2(parent, R.layout.ea, false, 2, null));
    }

    @Override
    public void onBindViewHolder(@NotNull
                                         HourlyForecastAdapter.HourlyViewHolder holder,
                                 int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Reads from the list submitted in setData, so position must be within that list's size.
        WFHourlyForecastBean bean = getItem(position);
        View itemView = holder.itemView;
        String english;
        // A missing direction object and a missing code both leave english null and take the reset
        // branch.
        WFDirectionBean direction = bean.getWind().getDirection();
        if (direction == null) {
            english = null;
        } else {
            english = direction.getEnglish();
        }
        // Turns the wind icon to point along the wind direction.
        if (english != null) {
            switch (english) {
                case "N": {
                    ((ImageView) itemView.findViewById(ResourceIds.id.iv_type_icon)).animate().rotation(360f + 135f);
                    break;
                }
                case "W": {
                    ((ImageView) itemView.findViewById(ResourceIds.id.iv_type_icon)).animate().rotation((360f * 2) + 45f);
                    break;
                }
                case "S": {
                    ((ImageView) itemView.findViewById(ResourceIds.id.iv_type_icon)).animate().rotation((360f - 45f) + 360f);
                    break;
                }
                case "E": {
                    ((ImageView) itemView.findViewById(ResourceIds.id.iv_type_icon)).animate().rotation((360f - 135f) + 360f);
                    break;
                }
                case "NE": {
                    ((ImageView) itemView.findViewById(ResourceIds.id.iv_type_icon)).animate().rotation(180f + 360f);
                    break;
                }
                case "SE": {
                    ((ImageView) itemView.findViewById(ResourceIds.id.iv_type_icon)).animate().rotation(270f + 360f);
                    break;
                }
                case "SW": {
                    ((ImageView) itemView.findViewById(ResourceIds.id.iv_type_icon)).animate().rotation(360f + 360f);
                    break;
                }
                case "NW": {
                    ((ImageView) itemView.findViewById(ResourceIds.id.iv_type_icon)).animate().rotation(90f + (360f * 2));
                    break;
                }
                case "ESE": {
                    ((ImageView) itemView.findViewById(ResourceIds.id.iv_type_icon)).animate().rotation(247.5f + 360f);
                    break;
                }
                case "ENE": {
                    ((ImageView) itemView.findViewById(ResourceIds.id.iv_type_icon)).animate().rotation(202.5f + 360f);
                    break;
                }
                case "SSW": {
                    ((ImageView) itemView.findViewById(ResourceIds.id.iv_type_icon)).animate().rotation(337.5f + 360f);
                    break;
                }
                case "SSE": {
                    ((ImageView) itemView.findViewById(ResourceIds.id.iv_type_icon)).animate().rotation(292.5f + 360f);
                    break;
                }
                case "WNW": {
                    ((ImageView) itemView.findViewById(ResourceIds.id.iv_type_icon)).animate().rotation(67.5f + (360f * 2));
                    break;
                }
                case "WSW": {
                    ((ImageView) itemView.findViewById(ResourceIds.id.iv_type_icon)).animate().rotation(22.5f + (360f * 2));
                    break;
                }
                case "NNW": {
                    ((ImageView) itemView.findViewById(ResourceIds.id.iv_type_icon)).animate().rotation(112.5f + (360f * 2));
                    break;
                }
                case "NNE": {
                    ((ImageView) itemView.findViewById(ResourceIds.id.iv_type_icon)).animate().rotation(157.5f + 360f);
                    break;
                }
                case "C": {
                    ((ImageView) itemView.findViewById(ResourceIds.id.iv_type_icon)).animate().rotation(135f + 360f);
                    break;
                }
                // A direction not listed here, or a missing one, puts the icon back to no rotation,
                // so a reused row does not keep the angle of its previous item.
                default: {
                    ((ImageView) itemView.findViewById(ResourceIds.id.iv_type_icon)).animate().cancel();
                    ((ImageView) itemView.findViewById(ResourceIds.id.iv_type_icon)).setRotation(0f);
                    break;
                }
            }
        } else {
            ((ImageView) itemView.findViewById(ResourceIds.id.iv_type_icon)).animate().cancel();
            ((ImageView) itemView.findViewById(ResourceIds.id.iv_type_icon)).setRotation(0f);
        }
        // Each text is set only if the row's layout has that view, so a layout without one just
        // skips it.
        if (itemView.findViewById(ResourceIds.id.tv_time) != null) {
            ((TextView) itemView.findViewById(ResourceIds.id.tv_time)).setText(TimeUtils.dateFormateHour(bean.getEpochDateMillies(), getTimeZone()));
        }
        if (itemView.findViewById(ResourceIds.id.tv_a) != null) {
            ((TextView) itemView.findViewById(ResourceIds.id.tv_a)).setText(TimeUtils.dateFormateA(bean.getEpochDateMillies(), getTimeZone()));
        }
        if (itemView.findViewById(ResourceIds.id.tv_a) != null) {
            ((TextView) itemView.findViewById(ResourceIds.id.tv_a)).setVisibility(TimeUtils.isTimeFormat12() ? View.VISIBLE : View.GONE);
        }
        if (itemView.findViewById(ResourceIds.id.tv_percent) != null) {
            ((TextView) itemView.findViewById(ResourceIds.id.tv_percent)).setText(bean.getWind().getDirectionName());
        }

        // The lambda captures position and bean as of this bind; binding the row again replaces it
        // with one for the new item.
        itemView.setOnClickListener(view -> {
            Function2<Integer, WFHourlyForecastBean, Unit> listener = getListener();
            // With no listener set, a click does nothing.
            if (listener == null) {
                return;
            }
            listener.invoke(position, bean);
        });
    }

    /**
     * Holds only the row view; onBindViewHolder looks up its children with findViewById on every
     * bind.
     */
    public static final class HourlyViewHolder extends RecyclerView.ViewHolder {

        public HourlyViewHolder(
                @NotNull
                View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }

}
