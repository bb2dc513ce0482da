package com.jalreren.tool.apps.weather.ui.daily;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ResourceIds;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean;
import com.jalreren.tool.apps.weather.helpers.AndroidExtKt;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.util.EmptyDiffCallback;
import com.jalreren.tool.apps.weather.util.TimeUtils;
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\u0000<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0010\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001:\u0001'B\u0005¢\u0006\u0002\u0010\u0004J\u0010\u0010\u001f\u001a\u00020\u000e2\u0006\u0010 \u001a\u00020\u000eH\u0016J\u0018\u0010!\u001a\u00020\u000f2\u0006\u0010\"\u001a\u00020\u00032\u0006\u0010 \u001a\u00020\u000eH\u0016J\u0018\u0010#\u001a\u00020\u00032\u0006\u0010$\u001a\u00020%2\u0006\u0010&\u001a\u00020\u000eH\u0016R4\u0010\u0007\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u00062\u000e\u0010\u0005\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u0006@FX\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR.\u0010\f\u001a\u0016\u0012\u0004\u0012\u00020\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u000f\u0018\u00010\rX\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0010\u0010\u0011\"\u0004\b\u0012\u0010\u0013R(\u0010\u0015\u001a\u0004\u0018\u00010\u00142\b\u0010\u0005\u001a\u0004\u0018\u00010\u0014@FX\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0016\u0010\u0017\"\u0004\b\u0018\u0010\u0019R\u001a\u0010\u001a\u001a\u00020\u000eX\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u001b\u0010\u001c\"\u0004\b\u001d\u0010\u001e¨\u0006("}, d2 = {"Lcom/jalreren/tool/apps/weather/ui/daily/WFDailyItemAdapter;", "Landroidx/recyclerview/widget/ListAdapter;", "Lcom/jalreren/tool/apps/weather/api/forecast/WFDailyForecastItemBean;", "Lcom/jalreren/tool/apps/weather/ui/daily/WFDailyItemAdapter$DailItemHolder;", "()V", "value", "", "data", "getData", "()Ljava/util/List;", "setData", "(Ljava/util/List;)V", "listener", "Lkotlin/Function2;", "", "", "getListener", "()Lkotlin/jvm/functions/Function2;", "setListener", "(Lkotlin/jvm/functions/Function2;)V", "Ljava/util/TimeZone;", "timeZone", "getTimeZone", "()Ljava/util/TimeZone;", "setTimeZone", "(Ljava/util/TimeZone;)V", "type", "getType", "()I", "setType", "(I)V", "getItemViewType", "position", "onBindViewHolder", "holder", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "DailItemHolder", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class WFDailyItemAdapter extends ListAdapter<WFDailyForecastItemBean, WFDailyItemAdapter.DailItemHolder> {
    @Nullable
   private List<WFDailyForecastItemBean>  data = kotlin.collections.CollectionsKt.emptyList();
    @Nullable
    private Function2<? super Integer, ? super WFDailyForecastItemBean, Unit> listener;
    @Nullable
    private TimeZone timeZone;
    private int type;

    private static final void dispatchDayClick(WFDailyItemAdapter adapter, int position, WFDailyForecastItemBean item, View view) {
        Function2<Integer, WFDailyForecastItemBean, Unit> currentListener = adapter.getListener();
        if (currentListener != null) {
            Integer boxedPosition = Integer.valueOf(position);
            currentListener.invoke(boxedPosition, item);
        }
    }

    private static final void dispatchItemClick(WFDailyItemAdapter adapter, int position, WFDailyForecastItemBean item, View view) {
        Function2<Integer, WFDailyForecastItemBean, Unit> currentListener = adapter.getListener();
        if (currentListener != null) {
            Integer boxedPosition = Integer.valueOf(position);
            currentListener.invoke(boxedPosition, item);
        }
    }

    @Override 
    public void onBindViewHolder(@NotNull DailItemHolder holder, int position) {
        WFDailyForecastItemBean item = getItem(position);
        if (this.type == 0) {
            View view = holder.itemView;
            ((TextView) view.findViewById(ResourceIds.ViewIds.tv_simple_week)).setText(TimeUtils.INSTANCE.dateFormateToWeek(item.getEpochDateMillis(), getTimeZone()));
            ((TextView) view.findViewById(ResourceIds.ViewIds.tv_simple_date)).setText(TimeUtils.INSTANCE.dateFormateDayMonth(item.getEpochDateMillis(), getTimeZone()));
            try {
                ((AppCompatTextView) view.findViewById(ResourceIds.ViewIds.tv_simple_desc)).setText(item.getDayDesc());
            } catch (Throwable th) {
                th.printStackTrace();
            }
            ((ImageView) view.findViewById(ResourceIds.ViewIds.img_simple_icon)).setImageResource(WeatherIconMapper2.instance.getStyledIconMipmapAlt(item.getDayIcon(), true));
            if (AppSettings.INSTANCE.getTempUnitType() == 0) {
                TextView textView = (TextView) view.findViewById(ResourceIds.ViewIds.tv_simple_temp_max_min);
                String format = String.format(Locale.getDefault(), "%d°/%d°", Arrays.copyOf(new Object[]{Integer.valueOf(item.getTempMaxC()), Integer.valueOf(item.getTempMinC())}, 2));
                textView.setText(format);
            } else {
                TextView textView2 = (TextView) view.findViewById(ResourceIds.ViewIds.tv_simple_temp_max_min);
                String format2 = String.format(Locale.getDefault(), "%d°/%d°", Arrays.copyOf(new Object[]{Integer.valueOf(item.getTempMaxF()), Integer.valueOf(item.getTempMinF())}, 2));
                textView2.setText(format2);
            }
            ((TextView) view.findViewById(ResourceIds.ViewIds.tv_simple_precip_value)).setText(item.getPrecipitationProbability() + "%");
            view.setOnClickListener(clickedView -> dispatchDayClick(this, position, item, clickedView));
            return;
        }
        View view2 = holder.itemView;
        ((TextView) view2.findViewById(ResourceIds.ViewIds.tv_week)).setText(TimeUtils.INSTANCE.dateFormateToWeek(item.getEpochDateMillis(), getTimeZone()));
        ((TextView) view2.findViewById(ResourceIds.ViewIds.tv_date)).setText(TimeUtils.INSTANCE.dateFormateDayMonth(item.getEpochDateMillis(), getTimeZone()));
        if (AppSettings.INSTANCE.getTempUnitType() == 0) {
            TextView textView3 = (TextView) view2.findViewById(ResourceIds.ViewIds.tv_day_temp);
            String format3 = String.format(Locale.getDefault(), "%d°", Arrays.copyOf(new Object[]{Integer.valueOf(item.getTempMaxC())}, 1));
            textView3.setText(format3);
            TextView textView4 = (TextView) view2.findViewById(ResourceIds.ViewIds.tv_night_temp);
            String format4 = String.format(Locale.getDefault(), "%d°", Arrays.copyOf(new Object[]{Integer.valueOf(item.getTempMinC())}, 1));
            textView4.setText(format4);
        } else {
            TextView textView5 = (TextView) view2.findViewById(ResourceIds.ViewIds.tv_day_temp);
            String format5 = String.format(Locale.getDefault(), "%d°", Arrays.copyOf(new Object[]{Integer.valueOf(item.getTempMaxF())}, 1));
            textView5.setText(format5);
            TextView textView6 = (TextView) view2.findViewById(ResourceIds.ViewIds.tv_night_temp);
            String format6 = String.format(Locale.getDefault(), "%d°", Arrays.copyOf(new Object[]{Integer.valueOf(item.getTempMinF())}, 1));
            textView6.setText(format6);
        }
        ((ImageView) view2.findViewById(ResourceIds.ViewIds.img_day_icon)).setImageResource(WeatherIconMapper2.instance.getStyledIconMipmapAlt(item.getDayIcon(), true));
        ((ImageView) view2.findViewById(ResourceIds.ViewIds.img_night_icon)).setImageResource(WeatherIconMapper2.instance.getStyledIconMipmapAlt(item.getNightIcon(), false));
        ((TextView) view2.findViewById(ResourceIds.ViewIds.tv_day_desc)).setText(item.getDay().getShortPhrase());
        ((TextView) view2.findViewById(ResourceIds.ViewIds.tv_night_desc)).setText(item.getNight().getShortPhrase());
        item.getSun();
        AppSettings.INSTANCE.getTimeFormatType();
        view2.setOnClickListener(clickedView -> dispatchItemClick(this, position, item, clickedView));
    }

    public final void setListener(@Nullable Function2<? super Integer, ? super WFDailyForecastItemBean, Unit> listener) {
        this.listener = listener;
    }

    public final void setTimeZone(@Nullable TimeZone timeZone) {
        this.timeZone = timeZone;
        if (timeZone != null) {
            notifyDataSetChanged();
        }
    }

    public final void setData(@Nullable List<WFDailyForecastItemBean> list) {
        this.data = list;
        submitList(list == null ? null : kotlin.collections.CollectionsKt.toMutableList(list));
    }

    @Nullable
    public final List<WFDailyForecastItemBean> getData() {
        return this.data;
    }

    @Nullable
    public final Function2<Integer, WFDailyForecastItemBean, Unit> getListener() {
        return (Function2<Integer, WFDailyForecastItemBean, Unit>) this.listener;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Nullable
    public final TimeZone getTimeZone() {
        return this.timeZone;
    }

    public final int getType() {
        return this.type;
    }

    public WFDailyItemAdapter() {
        super(new EmptyDiffCallback());
    }

    @Override 
    public int getItemViewType(int position) {
        return this.type;
    }

    @Override
    @NotNull
    public DailItemHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // mask 2: the attach flag falls back to its declared default
        return viewType == 0 ? new DailItemHolder(AndroidExtKt.inflate2$default(parent, R.layout.ex, false, 2, null)) : new DailItemHolder(AndroidExtKt.inflate2$default(parent, R.layout.ey, false, 2, null));
    }

    public static final class DailItemHolder extends RecyclerView.ViewHolder {
        public DailItemHolder(@NotNull View view) {
            super(view);
        }
    }
}
