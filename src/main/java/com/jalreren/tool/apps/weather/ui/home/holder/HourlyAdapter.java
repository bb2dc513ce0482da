package com.jalreren.tool.apps.weather.ui.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;

import com.jalreren.tool.apps.weather.AppResources.ResourceIds;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;
import com.jalreren.tool.apps.weather.helpers.AndroidExtKt;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.util.EmptyDiffCallback;
import com.jalreren.tool.apps.weather.util.TimeUtils;
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2;

import kotlin.Metadata;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

@Metadata(d1 = {"\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0002\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001:\u0001&B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u001a\u001a\u00020\u00022\u0006\u0010\u001b\u001a\u00020\u000eH\u0014J\b\u0010\u001c\u001a\u00020\u000eH\u0016J\u0010\u0010\u001d\u001a\u00020\u001e2\u0006\u0010\u001f\u001a\u00020\u0002H\u0002J\u0018\u0010 \u001a\u00020\u000f2\u0006\u0010!\u001a\u00020\u00032\u0006\u0010\u001b\u001a\u00020\u000eH\u0016J\u0018\u0010\"\u001a\u00020\u00032\u0006\u0010#\u001a\u00020$2\u0006\u0010%\u001a\u00020\u000eH\u0016R4\u0010\u0007\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u00062\u000e\u0010\u0005\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u0006@FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR.\u0010\f\u001a\u0016\u0012\u0004\u0012\u00020\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u000f\u0018\u00010\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\u0011\"\u0004\b\u0012\u0010\u0013R(\u0010\u0015\u001a\u0004\u0018\u00010\u00142\b\u0010\u0005\u001a\u0004\u0018\u00010\u0014@FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\u0017\"\u0004\b\u0018\u0010\u0019\u00a8\u0006'"}, d2 = {"Lcom/jalreren/tool/apps/weather/ui/home/weather/holder/HoulyItemAdapter;",
        "Landroidx/recyclerview/widget/ListAdapter;",
        "Lcom/jalreren/tool/apps/weather/api/forecast/WFHourlyForecastBean;",
        "Lcom/jalreren/tool/apps/weather/ui/home/weather/holder/HoulyItemAdapter$HourlyItemHolder;", "()V", "value",
        "", "data", "getData", "()Ljava/util/List;", "setData", "(Ljava/util/List;)V", "listener", "Lkotlin/Function2;",
        "", "", "getListener", "()Lkotlin/jvm/functions/Function2;", "setListener",
        "(Lkotlin/jvm/functions/Function2;)V", "Ljava/util/TimeZone;", "timeZone", "getTimeZone",
        "()Ljava/util/TimeZone;", "setTimeZone", "(Ljava/util/TimeZone;)V", "getItem", "position", "getItemCount",
        "getPrecipitationValue", "", "item", "onBindViewHolder", "holder", "onCreateViewHolder", "parent",
        "Landroid/view/ViewGroup;", "viewType", "HourlyItemHolder", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
final class HourlyAdapter extends ListAdapter<WFHourlyForecastBean, HourlyAdapter.HourlyItemHolder> {
    @org.jetbrains.annotations.Nullable()
    private kotlin.jvm.functions.Function2<? super java.lang.Integer, ? super com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean, kotlin.Unit> listener;
    @org.jetbrains.annotations.Nullable()
    private java.util.TimeZone timeZone;
    
    @org.jetbrains.annotations.Nullable()
    private java.util.List<com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean> data = CollectionsKt.emptyList();
    
    public HourlyAdapter() {
        super(new EmptyDiffCallback());
    }
    
    @org.jetbrains.annotations.Nullable()
    public final kotlin.jvm.functions.Function2<java.lang.Integer, com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean, kotlin.Unit> getListener() {
        return (kotlin.jvm.functions.Function2<java.lang.Integer, com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean, kotlin.Unit>) listener;
    }
    
    public final void setListener(@org.jetbrains.annotations.Nullable()
    kotlin.jvm.functions.Function2<? super java.lang.Integer, ? super com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean, kotlin.Unit> listener) {
        this.listener = listener;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.util.TimeZone getTimeZone() {
        return timeZone;
    }
    
    public final void setTimeZone(@org.jetbrains.annotations.Nullable()
    java.util.TimeZone value) {
        this.timeZone = value;
        notifyDataSetChanged();
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.util.List<com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean> getData() {
        return data;
    }
    
    public final void setData(@org.jetbrains.annotations.Nullable()
    java.util.List<com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean> value) {
        this.data = value;
        notifyDataSetChanged();
    }
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    protected com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean getItem(int position) {
        java.util.List<com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean> items = data;
        Intrinsics.checkNotNull(items);
        return items.get(position);
    }
    
    @java.lang.Override()
    public int getItemCount() {
        java.util.List<com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean> items = data;
        return items == null ? 0 : items.size();
    }
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public com.jalreren.tool.apps.weather.ui.home.holder.HourlyAdapter.HourlyItemHolder onCreateViewHolder(@org.jetbrains.annotations.NotNull()
    android.view.ViewGroup parent, int viewType) {
        return new HourlyItemHolder(AndroidExtKt.inflate$default(parent, R.layout.ff, false, 2, null));
    }
    
    @java.lang.Override()
    public void onBindViewHolder(@org.jetbrains.annotations.NotNull()
    com.jalreren.tool.apps.weather.ui.home.holder.HourlyAdapter.HourlyItemHolder holder, int position) {
        WFHourlyForecastBean item = getItem(position);
        View itemView = holder.itemView;
        ((TextView) itemView.findViewById(ResourceIds.tv_time))
                .setText(TimeUtils.INSTANCE.dateFormateHour(item.getEpochDateMillies(), getTimeZone()));
        ((TextView) itemView.findViewById(ResourceIds.tv_a))
                .setText(TimeUtils.INSTANCE.dateFormateA(item.getEpochDateMillies(), getTimeZone()));
        View amPmView = (TextView) itemView.findViewById(ResourceIds.tv_a);
        amPmView.setVisibility(TimeUtils.INSTANCE.isTimeFormat12() ? View.VISIBLE : View.GONE);
        ((ImageView) itemView.findViewById(ResourceIds.img_icon))
                .setImageResource(WeatherIconMapper2.INSTANCE.getStyledIconMipmap(item.getWeatherIcon(), item.isDaylight()));
        ((ImageView) itemView.findViewById(ResourceIds.img_precip_icon))
                .setImageResource(AppSettings.Companion.getPrecipitationUnit() == 3 ? R.drawable.je : R.mipmap.e);
        ((TextView) itemView.findViewById(ResourceIds.tv_rain)).setText(formatPrecipitation(item));
        itemView.setOnClickListener(view -> {
            Function2<Integer, WFHourlyForecastBean, Unit> callback = getListener();
            if (callback != null) {
                callback.invoke(position, item);
            }
        });
    }
    
    private final java.lang.String formatPrecipitation(com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean item) {
        return String.format(Locale.getDefault(), "%d%%", item.getPrecipitationProbability());
    }
    
    public static final class HourlyItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        
        public HourlyItemHolder(@org.jetbrains.annotations.NotNull()
        android.view.View view) {
            super(view);
        }
    }
}
