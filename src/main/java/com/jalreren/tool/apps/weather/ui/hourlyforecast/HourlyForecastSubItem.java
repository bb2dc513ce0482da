package com.jalreren.tool.apps.weather.ui.hourlyforecast;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.commonutil.DensityUtil;
import com.jalreren.tool.apps.flexiableadapter.FlexibleAdapter;
import com.jalreren.tool.apps.flexiableadapter.items.IFilterable;
import com.jalreren.tool.apps.flexiableadapter.items.IFlexible;
import app.ui.selection.BaseSelectionHolder;
import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ResourceIds;
import com.jalreren.tool.apps.weather.api.WFUnitValueBean;
import com.jalreren.tool.apps.weather.api.WFUnits;
import com.jalreren.tool.apps.weather.api.WindBean;
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.api.locations.WFTimeZoneBean;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.util.TimeUtils;
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\0n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010 \n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u00012\b\u0012\u0004\u0012\u00020\u00040\u0003:\u0001,B%\u0012\u0006\u0010\u0005\u001a\u00020\u0004\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u0012\u0006\u0010\n\u001a\u00020\u000b\u00a2\u0006\u0002\u0010\fJ:\u0010\u0010\u001a\u00020\u00112\u0012\u0010\u0012\u001a\u000e\u0012\b\u0012\u0006\u0012\u0002\b\u00030\u0014\u0018\u00010\u00132\u0006\u0010\u0015\u001a\u00020\u00022\u0006\u0010\u0016\u001a\u00020\u00172\f\u0010\u0018\u001a\b\u0012\u0004\u0012\u00020\u001a0\u0019H\u0017J$\u0010\u001b\u001a\u00020\u00022\u0006\u0010\u001c\u001a\u00020\u001d2\u0012\u0010\u0012\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001e0\u00140\u0013H\u0016J\u0010\u0010\u001f\u001a\u00020\u000b2\u0006\u0010 \u001a\u00020\u0004H\u0016J\b\u0010!\u001a\u00020\u0017H\u0016J\u0010\u0010\"\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\u0007H\u0002J\u000e\u0010#\u001a\u00020\u00042\u0006\u0010$\u001a\u00020\u0017J\u0016\u0010%\u001a\u00020\u00042\u0006\u0010$\u001a\u00020\u00172\u0006\u0010&\u001a\u00020'J\u0010\u0010(\u001a\u00020\u00112\b\u0010\r\u001a\u0004\u0018\u00010\u000fJ\u0014\u0010)\u001a\u00020\u000b2\n\u0010*\u001a\u0006\u0012\u0002\b\u00030\u0014H\u0016J\b\u0010+\u001a\u00020\u0004H\u0016R\u000e\u0010\n\u001a\u00020\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\r\u001a\n\u0012\u0004\u0012\u00020\u000f\u0018\u00010\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006-"}, d2 = {"Lcom/jalreren/tool/apps/weather/ui/hourlyforecast/WFHourlyForecastSubItem;", "Lcom/jalreren/tool/apps/weather/ui/hourlyforecast/WFAbstractItem;", "Lcom/jalreren/tool/apps/weather/ui/hourlyforecast/WFHourlyForecastSubItem$ChildViewHolder;", "Lcom/jalreren/tool/apps/flexiableadapter/items/IFilterable;", "", "id", "item", "Lcom/jalreren/tool/apps/weather/api/forecast/WFHourlyForecastBean;", "locationBean", "Lcom/jalreren/tool/apps/weather/api/locations/WFLocationBean;", "isShowDivider", "", "(Ljava/lang/String;Lcom/jalreren/tool/apps/weather/api/forecast/WFHourlyForecastBean;Lcom/jalreren/tool/apps/weather/api/locations/WFLocationBean;Z)V", "listener", "Ljava/lang/ref/WeakReference;", "Lcom/jalreren/tool/apps/weather/ui/hourlyforecast/OnItemClickedListener;", "bindViewHolder", "", "adapter", "Lcom/jalreren/tool/apps/flexiableadapter/FlexibleAdapter;", "Lcom/jalreren/tool/apps/flexiableadapter/items/IFlexible;", "holder", "position", "", "payloads", "", "", "createViewHolder", "view", "Landroid/view/View;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "filter", "constraint", "getLayoutRes", "getPrecipitationValue", "getWindTypeString", "type", "getWindValue", "windBean", "Lcom/jalreren/tool/apps/weather/api/WFWindUnitsBean;", "setListener", "shouldNotifyChange", "newItem", "toString", "ChildViewHolder", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class HourlyForecastSubItem extends HourlyForecastAbstractItem<HourlyForecastSubItem.ChildViewHolder> implements IFilterable<String> {
    @NotNull
    private final WFHourlyForecastBean item;
    @NotNull
    private final WFLocationBean locationBean;
    @Nullable
    private WeakReference<OnItemClickedListener> listener;
    private final boolean isShowDivider;

    public static final class ChildViewHolder extends BaseSelectionHolder {
        @Override
        public float getInsetDp() {
            return DensityUtil.dpToPx(4);
        }

        @Override
        public void prepareAnimators(@NotNull List<? extends Animator> animators, int position, boolean isSelectable) {
            Intrinsics.checkNotNullParameter(animators, "animators");
        }

        public ChildViewHolder(@NotNull View view, @NotNull FlexibleAdapter<?> adapter) {
            super(view, adapter);
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
        }
    }

    public HourlyForecastSubItem(@NotNull String id, @NotNull WFHourlyForecastBean item, @NotNull WFLocationBean locationBean, boolean isShowDivider) {
        super(id);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(locationBean, "locationBean");
        this.item = item;
        this.locationBean = locationBean;
        this.isShowDivider = isShowDivider;
        setDraggable(false);
    }

    private static void onItemViewClicked(HourlyForecastSubItem subItem, View view) {
        Intrinsics.checkNotNullParameter(subItem, "this$0");
        WeakReference<OnItemClickedListener> ref = subItem.listener;
        if (ref != null) {
            OnItemClickedListener clickedListener = ref.get();
            if (clickedListener != null) {
                clickedListener.onItemClicked(subItem.item);
            }
        }
    }

    @NotNull
    public ChildViewHolder createViewHolder(@NotNull View view, @NotNull FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>> adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new ChildViewHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fe;
    }

    @SuppressLint({"SetTextI18n"})
    public void bindViewHolder(@Nullable FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>> adapter, @NotNull ChildViewHolder holder, int position, @NotNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        View view = holder.itemView;
        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(ResourceIds.ViewIds.tv_time);
        TimeUtils timeUtils = TimeUtils.INSTANCE;
        long epochDateMillies = this.item.getEpochDateMillies();
        String timePattern = timeUtils.isTimeFormat12() ? "hh a" : "HH:mm";
        WFTimeZoneBean timeZone = this.locationBean.getTimeZone();
        appCompatTextView.setText(timeUtils.getFormatDate(epochDateMillies, timePattern, timeZone == null ? null : timeZone.getTimeZone()));
        ((AppCompatTextView) view.findViewById(ResourceIds.ViewIds.tv_desc)).setText(this.item.getIconPhrase());
        ((ImageView) view.findViewById(ResourceIds.ViewIds.img_simple_icon)).setImageResource(WeatherIconMapper2.instance.getStyledIconMipmapAlt(this.item.getWeatherIcon(), this.item.isDaylight()));
        TextView textView = (TextView) view.findViewById(ResourceIds.ViewIds.tv_temp);
        Object[] objArr = new Object[]{Integer.valueOf(MathKt.roundToInt(AppSettings.INSTANCE.getTempUnitType() == 1 ? this.item.getTempF() : this.item.getTempC()))};
        String format = String.format(Locale.getDefault(), "%d°", Arrays.copyOf(objArr, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
        textView.setText(format);
        ((ImageView) view.findViewById(ResourceIds.ViewIds.img_precip_icon)).setImageResource(AppSettings.INSTANCE.getPrecipitationType() == 3 ? R.drawable.je : R.mipmap.e);
        ((TextView) view.findViewById(ResourceIds.ViewIds.tv_precip_value)).setText(getPrecipitationValue(this.item));
        ((TextView) view.findViewById(ResourceIds.ViewIds.tv_wind_value)).setText(getWindValue(AppSettings.INSTANCE.getWindUnitType(), this.item.getWind()));
        View divider = view.findViewById(ResourceIds.ViewIds.divider);
        Intrinsics.checkNotNullExpressionValue(divider, "divider");
        divider.setVisibility(!this.isShowDivider ? View.GONE : View.VISIBLE);
        view.setOnClickListener(v -> onItemViewClicked(this, v));
    }

    private final String getPrecipitationValue(WFHourlyForecastBean wFHourlyForecastBean) {
        WFUnitValueBean totalLiquid = wFHourlyForecastBean.getTotalLiquid();
        WFUnitValueBean snow = wFHourlyForecastBean.getSnow();
        int precipitationType = AppSettings.INSTANCE.getPrecipitationType();
        String str;
        // snow is reported ten times smaller than the liquid amounts
        if (snow != null) {
            Float snowValue = StringsKt.toFloatOrNull(snow.getValue());
            if ((snowValue == null ? 0.0f : snowValue.floatValue()) * 10.0f > 0.0f) {
                if (precipitationType == 0) {
                    return snow.getValue();
                }
                if (precipitationType == 2) {
                    BigDecimal scale = new BigDecimal(WFUnits.INSTANCE.mm2in(Float.parseFloat(snow.getValue()) * 10.0f)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    Intrinsics.checkNotNullExpressionValue(scale, "decimal.setScale(2, BigDecimal.ROUND_HALF_UP)");
                    String bigDecimal = scale.toString();
                    Intrinsics.checkNotNullExpressionValue(bigDecimal, "decimal.toString()");
                    return bigDecimal;
                }
                if (precipitationType != 3) {
                    BigDecimal scale = new BigDecimal(Float.parseFloat(snow.getValue()) * 10.0f).setScale(1, BigDecimal.ROUND_HALF_UP);
                    Intrinsics.checkNotNullExpressionValue(scale, "decimal.setScale(1, BigDecimal.ROUND_HALF_UP)");
                    String bigDecimal = scale.toString();
                    Intrinsics.checkNotNullExpressionValue(bigDecimal, "decimal.toString()");
                    return bigDecimal;
                }
                str = String.format(Locale.getDefault(), "%d%%", Arrays.copyOf(new Object[]{Integer.valueOf(wFHourlyForecastBean.getPrecipitationProbability())}, 1));
                Intrinsics.checkNotNullExpressionValue(str, "java.lang.String.format(locale, format, *args)");
            } else {
                str = "";
            }
        } else {
            str = "";
        }
        if (precipitationType != 0) {
            if (precipitationType == 1) {
                str = "0.0";
                if (totalLiquid == null) {
                    return str;
                }
                String value = totalLiquid.getValue();
                if (value == null) {
                    return str;
                }
                return value;
            }
            if (precipitationType != 2) {
                if (precipitationType != 3) {
                    return str;
                }
                str = String.format(Locale.getDefault(), "%d%%", Arrays.copyOf(new Object[]{Integer.valueOf(wFHourlyForecastBean.getPrecipitationProbability())}, 1));
                Intrinsics.checkNotNullExpressionValue(str, "java.lang.String.format(locale, format, *args)");
                return str;
            }
            if (totalLiquid != null) {
                BigDecimal scale2 = new BigDecimal(WFUnits.INSTANCE.mm2in(Float.parseFloat(totalLiquid.getValue()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                Intrinsics.checkNotNullExpressionValue(scale2, "decimal.setScale(2, BigDecimal.ROUND_HALF_UP)");
                str = scale2.toString();
                Intrinsics.checkNotNullExpressionValue(str, "decimal.toString()");
                return str;
            }
        } else if (totalLiquid != null) {
            BigDecimal scale3 = new BigDecimal(WFUnits.INSTANCE.mm2cm(Float.parseFloat(totalLiquid.getValue()))).setScale(2, BigDecimal.ROUND_HALF_UP);
            Intrinsics.checkNotNullExpressionValue(scale3, "decimal.setScale(2, BigDecimal.ROUND_HALF_UP)");
            str = scale3.toString();
            Intrinsics.checkNotNullExpressionValue(str, "decimal.toString()");
            return str;
        }
        return "0.00";
    }

    @NotNull
    public final String getWindValue(int type, @NotNull WindBean windBean) {
        Intrinsics.checkNotNullParameter(windBean, "windBean");
        switch (type) {
            case 0:
                return String.valueOf(windBean.getSpeedByKmh());
            case 1:
                return String.valueOf(windBean.getSpeedByMph());
            case 2:
                return String.valueOf(windBean.getSpeedByMs());
            case 3:
                return String.valueOf(windBean.getSpeedByKt());
            default:
                return String.valueOf(windBean.getSpeedByMs());
        }
    }

    @NotNull
    public final String getWindTypeString(int type) {
        switch (type) {
            case 0:
                String string = App.Companion.getInstance().getString(R.string.ds);
                Intrinsics.checkNotNullExpressionValue(string, "App.instance.getString(R.string.kmh)");
                return string;
            case 1:
                String string2 = App.Companion.getInstance().getString(R.string.ev);
                Intrinsics.checkNotNullExpressionValue(string2, "App.instance.getString(R.string.mph)");
                return string2;
            case 2:
                String string3 = App.Companion.getInstance().getString(R.string.ew);
                Intrinsics.checkNotNullExpressionValue(string3, "App.instance.getString(R.string.ms)");
                return string3;
            case 3:
                String string4 = App.Companion.getInstance().getString(R.string.dt);
                Intrinsics.checkNotNullExpressionValue(string4, "App.instance.getString(R.string.kt)");
                return string4;
            default:
                String string5 = App.Companion.getInstance().getString(R.string.ew);
                Intrinsics.checkNotNullExpressionValue(string5, "App.instance.getString(R.string.ms)");
                return string5;
        }
    }

    public final void setListener(@Nullable OnItemClickedListener onItemClickedListener) {
        this.listener = onItemClickedListener == null ? null : new WeakReference<>(onItemClickedListener);
    }

    @Override
    public boolean shouldNotifyChange(@NotNull IFlexible newItem) {
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return !Intrinsics.areEqual((Object) getTitle(), (Object) ((HourlyForecastSubItem) newItem).getTitle());
    }

    @Override
    @NotNull
    public String toString() {
        return "CleanSubItem[" + super.toString() + "]";
    }

    public boolean filter(@NotNull String constraint) {
        Intrinsics.checkNotNullParameter(constraint, "constraint");
        if (getTitle() == null) {
            return false;
        }
        String title = getTitle();
        Intrinsics.checkNotNull(title);
        String lowerCase = title.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase()");
        return StringsKt.contains(lowerCase.trim(), constraint, false);
    }
}
