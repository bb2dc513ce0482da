package com.jalreren.tool.apps.weather.ui.home.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastsBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.api.locations.WFTimeZoneBean;
import com.jalreren.tool.apps.weather.model.Resource;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.ui.dailydetail.WFDailyDetailActivity;
import com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerViewModel;
import com.jalreren.tool.apps.weather.ui.home.interstitial.FadInterManager;
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2;
import com.jalreren.tool.apps.weather.views.SunRiseSetView;
import com.jalreren.tool.apps.weather.views.WFUnderlineTextView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = "\0F\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B'\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\b\u0010\b\u001a\u0004\u0018\u00010\t\u00a2\u0006\u0002\u0010\nJ\b\u0010\u0017\u001a\u00020\u0018H\u0002J\b\u0010\u0019\u001a\u00020\u0018H\u0016J\b\u0010\u001a\u001a\u00020\u0018H\u0016J\b\u0010\u001b\u001a\u00020\u0018H\u0016J\b\u0010\u001c\u001a\u00020\u0018H\u0014R\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\fR\u0010\u0010\r\u001a\u0004\u0018\u00010\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000f\u001a\u0004\u0018\u00010\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0012X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0013\u0010\b\u001a\u0004\u0018\u00010\t\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0014R\u000e\u0010\u0015\u001a\u00020\u0016X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001d", d2 = {"Lcom/jalreren/tool/apps/weather/ui/home/weather/holder/WFSunAndMoonHolder;",
        "Lcom/jalreren/tool/apps/weather/ui/home/weather/holder/WFBaseWeatherHolder;", "view", "Landroid/view/View;",
        "viewModel", "Lcom/jalreren/tool/apps/weather/ui/home/WFWeatherPagerViewModel;", "activity",
        "Landroid/app/Activity;", "locationKey", "",
        "(Landroid/view/View;Lcom/jalreren/tool/apps/weather/ui/home/WFWeatherPagerViewModel;Landroid/app/Activity;Ljava/lang/String;)V",
        "getActivity", "()Landroid/app/Activity;", "dailyForecastsBeanData",
        "Lcom/jalreren/tool/apps/weather/api/forecast/WFDailyForecastsBean;", "data",
        "Lcom/jalreren/tool/apps/weather/api/forecast/WFDailyForecastItemBean;", "isFirstShow", "", "getLocationKey",
        "()Ljava/lang/String;", "timeFormat", "", "bindLiveData", "", "onDestroy", "onPause", "onResume", "updateUI",
        "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class SunAndMoonHolder extends WFBaseWeatherHolder {
    @Nullable
    private WFDailyForecastsBean dailyForecasts;

    @Nullable
    private WFDailyForecastItemBean dayForecast;
    @NotNull
    private final Activity activity;

    @Nullable
    private final String locationKey;

    private boolean isFirstShow = true;

    private int timeFormat = AppSettings.INSTANCE.getTimeFormat();

    public SunAndMoonHolder(@NotNull View view, @NotNull WFWeatherPagerViewModel viewModel, @NotNull Activity activity, @Nullable String locationKey) {
        super(view, viewModel);
        this.activity = activity;
        this.locationKey = locationKey;
        bindLiveData();
        ((WFUnderlineTextView) itemView.findViewById(R.id.btn_more)).setOnClickListener(v -> onMoreClicked(viewModel,this,v));
    }

    private static final void onDayForecastChanged(SunAndMoonHolder this$0, WFDailyForecastItemBean it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (it != null) {
            this$0.dayForecast = it;
            this$0.updateUI();
        }
    }

    private static final void onDailyForecastsLoaded(SunAndMoonHolder this$0, Resource it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (it.getData() != null) {
            this$0.dailyForecasts = (WFDailyForecastsBean) it.getData();
        }
    }

    private static final void onTimeFormatChanged(SunAndMoonHolder this$0, Integer it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (it == null || this$0.timeFormat != it.intValue()) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            this$0.timeFormat = it.intValue();
            WFDailyForecastItemBean dayForecast = this$0.dayForecast;
            if (dayForecast != null) {
                SunRiseSetView sunView = this$0.itemView.findViewById(R.id.sun_moon_view);
                int timeFormat = this$0.timeFormat;
                long epochRiseMillies = dayForecast.getSun().getEpochRiseMillies();
                long epochSetMillies = dayForecast.getSun().getEpochSetMillies();
                WFTimeZoneBean timeZoneBean = this$0.getViewModel().getTimeZoneBean();
                TimeZone timeZone = timeZoneBean == null ? null : timeZoneBean.getTimeZone();
                if (timeZone == null) {
                    timeZone = TimeZone.getDefault();
                }
                Intrinsics.checkNotNullExpressionValue(timeZone, "viewModel.timeZoneBean?.timeZone ?: TimeZone.getDefault()");
                sunView.refreshTime(timeFormat, epochRiseMillies, epochSetMillies, timeZone);
            }
        }
    }

    private static final void onMoreClicked(WFWeatherPagerViewModel $viewModel, SunAndMoonHolder this$0, View it) {
        Intrinsics.checkNotNullParameter($viewModel, "$viewModel");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if ($viewModel.getLocationBean() != null) {
            final List forecastList;
            WFDailyForecastsBean dailyForecasts = this$0.dailyForecasts;
            if (dailyForecasts == null) {
                forecastList = null;
            } else {
                forecastList = dailyForecasts.getDailyForecasts();
            }
            final WFTimeZoneBean timeZone;
            WFLocationBean locationBean = $viewModel.getLocationBean();

            if(locationBean!=null){
                timeZone =locationBean.getTimeZone();
            }else{
                timeZone=null;
            }

            if (timeZone == null || forecastList == null)
                return;
            try {
                FadInterManager.INSTANCE.showInterstitialAd(this$0.getActivity(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        WFDailyDetailActivity.Companion.start(this$0.getActivity(), timeZone, 0, forecastList, this$0.getLocationKey());
                        return Unit.INSTANCE;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return Unit.INSTANCE;
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
                WFDailyDetailActivity.Companion.start(this$0.getActivity(), timeZone, 0, forecastList, this$0.getLocationKey());
            }
        }
    }

    private final void bindLiveData() {
        LifecycleOwner lifecycleOwner = getViewModel().getLifecycleOwner();
        if (lifecycleOwner != null) {
            getViewModel().getDayForecastLiveData().observe(lifecycleOwner, v -> onDayForecastChanged(this,v));
            getViewModel().getDailyForecastsLiveData().observe(lifecycleOwner, v -> onDailyForecastsLoaded(this, v));
            getViewModel().getTimeFormatLiveData().observe(lifecycleOwner, v -> onTimeFormatChanged(this, v));
        }
    }

    @Override
    public void onDestroy() {
        try {
         ((SunRiseSetView) itemView.findViewById(R.id.sun_moon_view)).release();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((SunRiseSetView) itemView.findViewById(R.id.sun_moon_view)).stopSunRotate();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((SunRiseSetView) itemView.findViewById(R.id.sun_moon_view)).startSunRotate();
    }

    @Override
    protected void updateUI() {
        WFDailyForecastItemBean dayForecast = this.dayForecast;
        if (dayForecast != null) {
            View view = this.itemView;
            WFDailyForecastItemBean.RiseSetBean moon = dayForecast.getMoon();
            WFDailyForecastItemBean.RiseSetBean sun = dayForecast.getSun();
            SunRiseSetView sunView = (SunRiseSetView) view.findViewById(R.id.sun_moon_view);
            int currentTimeFormat = this.timeFormat;
            long epochRiseMillies = sun.getEpochRiseMillies();
            long epochSetMillies = sun.getEpochSetMillies();
            WFTimeZoneBean bean = getViewModel().getTimeZoneBean();
            TimeZone zone = bean == null ? null : bean.getTimeZone();
            if (zone == null) {
                zone = TimeZone.getDefault();
            }

            Intrinsics.checkNotNullExpressionValue(zone, "viewModel.timeZoneBean?.timeZone ?: TimeZone.getDefault()");
            sunView.setTimeInformation(currentTimeFormat, epochRiseMillies, epochSetMillies, zone);
            ((TextView) view.findViewById(R.id.tv_moon_phase)).setText(WeatherIconMapper2.INSTANCE.getMoonPhaseDescription(getActivity(), moon.getMoonPhase()));
            ((ImageView) view.findViewById(R.id.img_moon_phase)).setImageResource(WeatherIconMapper2.INSTANCE.getMoonPhaseDrawable(getActivity(), moon.getMoonPhase()));
            if (this.isFirstShow) {
                this.isFirstShow = false;
                ((SunRiseSetView) view.findViewById(R.id.sun_moon_view)).startAnim();
                ((SunRiseSetView) view.findViewById(R.id.sun_moon_view)).startSunRotate();
            }
        }
    }

    @NotNull
    public final Activity getActivity() {
        return this.activity;
    }

    @Nullable
    public final String getLocationKey() {
        return this.locationKey;
    }
}
