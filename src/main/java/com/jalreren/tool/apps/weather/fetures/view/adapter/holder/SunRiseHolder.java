/*
 * Shows sunrise, sunset and moon phase for one weather model, and opens the daily detail screen on
 * tap. bind redraws only when the weather object or its day/night state changes, but it resets the
 * click listener and the more link text on every call. The sun and moon view starts its animation
 * on the first attach only and has it cancelled on each detach.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.common.utils.MoonPhaseUtils;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherDailyModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFDailyDetailActivity;
import com.jalreren.tool.apps.weather.fetures.view.widget.SunMoonRiseSetView;

import java.util.ArrayList;

public class SunRiseHolder extends BaseHolder {

    @BindView(R.id.sun_rise_view)
    SunMoonRiseSetView sunRiseSetView;

    @BindView(R.id.img_moon_phase)
    ImageView imgMoonPhase;

    @BindView(R.id.tv_moon_phase_desc)
    TextView tvMoonPhase;

    @BindView(R.id.ly_moon_phase)
    View lyMoonPhase;

    @BindView(R.id.tv_more)
    TextView tv_more;

    WFWeatherModel weather;

    private boolean startAnimation = true;

    private boolean lastLightDay = true;

    public SunRiseHolder(View itemView) {
        super(itemView);
        bindViews();

    }

    public void bind(WFWeatherModel weather, WFWeatherDailyModel weatherDailyModel, boolean isCurrent, WFTimeZoneModel timeZoneModel) {
        if (null == weather) {
            return;
        }

        // Counts as day when the model says so or when moonset is negative; the redraw is skipped
        // only for the same instance with the same day state.
        boolean isLightDay = weather.isLightDay() || weather.getMoonset() < 0;
        if (this.weather == weather && lastLightDay == isLightDay) {

        } else {
            lastLightDay = isLightDay;
            this.weather = weather;
            // Sunrise and sunset are paired with the model's own time zone, not the timeZoneModel
            // argument.
            sunRiseSetView.setTimes(0, weather.getSunrise(), weather.getSunset(), weather.getTimeZoneModel());

            // TextUtils.isEmpty also covers null, so a missing description hides the whole moon
            // phase row.
            if (!TextUtils.isEmpty(weather.getMoonPhaseDesc())) {
                lyMoonPhase.setVisibility(View.VISIBLE);
                imgMoonPhase.setImageResource(MoonPhaseUtils.getMoonPhaseResId(itemView.getContext(), weather.getMoonPhaseDesc()));
                tvMoonPhase.setText(MoonPhaseUtils.getMoonPhaseText(itemView.getContext(), weather.getMoonPhaseDesc()));
            } else {
                lyMoonPhase.setVisibility(View.GONE);
            }
            resetState();
        }

        itemView.setOnClickListener(v -> {
            // Opens the detail screen at index 0 only when the daily model holds at least one
            // weather entry; otherwise the tap does nothing.
            if (null != weatherDailyModel && null != weatherDailyModel.getWeathers() && !weatherDailyModel.getWeathers().isEmpty()) {
                Analytics.logEvent("SunRiseHolderClickMore");
                WFDailyDetailActivity.start((Activity) itemView.getContext(), 0, (ArrayList) weatherDailyModel.getWeathers(), isCurrent, timeZoneModel);
            }
        });

        try {
            tv_more.setText(Html.fromHtml("<u>" + WeatherApplication.getInstance().getString(R.string.str_more) + "<u/>"));
        } catch (Exception e) {

        }
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        // startAnimation is never set back to true here, so the animation does not restart after
        // the first attach, while detach still cancels it each time.
        if (startAnimation && sunRiseSetView != null) {
            startAnimation = false;
            sunRiseSetView.startAnimation();
        }
    }

    @Override
    protected void onDetach() {
        super.onDetach();
        if (sunRiseSetView != null) {
            sunRiseSetView.cancelAnimation();
        }
    }
}
