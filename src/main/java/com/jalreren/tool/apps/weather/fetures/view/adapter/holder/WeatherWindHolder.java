/*
 * Renders the wind card of the weather feed. bindWind writes a plain-text wind summary from the
 * current model's direction and speed, underlines the "more" link and makes the whole item open
 * the daily detail screen. Two wind-path views spin together in one AnimatorSet, which onShow
 * starts and onHide cancels. formatWindSpeed converts the model's speed into the unit chosen in
 * AppSettings.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.common.utils.MoonPhaseUtils;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherDailyModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFDailyDetailActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

/*
 * Description :天气Feed流列表 对应的ViewHolder
 */

public class WeatherWindHolder extends BaseHolder {

    @BindView(R.id.tv_wind_str)
    TextView tvWindStr;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.view_wind_path1)
    View windPath1;
    @BindView(R.id.view_wind_path2)
    View windPath2;

    public WeatherWindHolder(View itemView) {
        super(itemView);
        try {
            // Binding failures are swallowed here, so the view fields may stay null;
            // startWindAnimation checks for that before animating.
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built on the first start and reused for every later show and hide cycle.
     */
    private AnimatorSet windAnimator;

    /**
     * 启动风动画
     */
    private void startWindAnimation() {
        if (windPath1 == null || windPath2 == null) return;
        if (windAnimator == null) {
            windAnimator = new AnimatorSet();

            ObjectAnimator windAnimator1 = ObjectAnimator.ofFloat(windPath1, "rotation", 0f, 360f);
            // 2500 ms per full turn, repeating forever at a constant speed: 360° / 2.5 s = 144°
            // per second, the same for both paths.
            windAnimator1.setDuration(2500);
            windAnimator1.setRepeatCount(ObjectAnimator.INFINITE);
            windAnimator1.setInterpolator(new LinearInterpolator());

            ObjectAnimator windAnimator2 = ObjectAnimator.ofFloat(windPath2, "rotation", 0f, 360f);
            windAnimator2.setDuration(2500);
            windAnimator2.setRepeatCount(ObjectAnimator.INFINITE);
            windAnimator2.setInterpolator(new LinearInterpolator());

            // playTogether starts both paths in step, and a single cancel stops both.
            windAnimator.playTogether(windAnimator1, windAnimator2);
        }

        try {
            windAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopWindAnimation() {
        try {
            if (windAnimator != null) {
                // Only cancels; the set is kept so that the next onShow restarts the same
                // animators.
                windAnimator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindWind(WFWeatherModel weatherModel, WFWeatherDailyModel dailyModel, boolean isLocation, WFTimeZoneModel timeZone) {
        // A null model returns before onBind, leaving the card as it was last bound.
        if (weatherModel == null) return;
        Context context = itemView.getContext();
        onBind();
        // The arguments fill the format string in order: the direction in degrees, the speed
        // formatted by formatWindSpeed, and a level text derived from the raw speed.
        String windStr = context.getString(R.string.wind_str_format, weatherModel.getWindDegrees(), formatWindSpeed(context, weatherModel.getWindSpeed()), MoonPhaseUtils.getWindLevelDesc(weatherModel.getWindSpeed()));

        // fromHtml followed by toString strips any markup and decodes entities, leaving plain text
        // for the view.
        windStr = Html.fromHtml(windStr).toString();
        tvWindStr.setText(windStr);
        try {
            tv_more.setText(Html.fromHtml("<u>" + WeatherApplication.getInstance().getString(R.string.str_more) + "<u/>"));
        } catch (Exception e) {

        }

        // The listener captures this call's daily model, flag and time zone. It opens the detail
        // screen at index 0 only when the daily list is non-empty; otherwise a click does nothing.
        itemView.setOnClickListener(view -> {

            if (dailyModel != null && dailyModel.getWeathers() != null && !dailyModel.getWeathers().isEmpty()) {
                Analytics.logEvent("WeatherWIndHolderClickMore");
                WFDailyDetailActivity.start((Activity) itemView.getContext(), 0, (ArrayList) dailyModel.getWeathers(), isLocation, timeZone);
            }
        });

    }

    @Override
    protected void onShow() {
        super.onShow();
        startWindAnimation();
    }

    @Override
    protected void onHide() {
        super.onHide();
        stopWindAnimation();
    }

    private String formatWindSpeed(Context context, float windSpeed) {
        String result;
        DecimalFormat df = new DecimalFormat("0.0");
        // The raw speed is shown unconverted for m/s, so the other units are converted from that
        // same value. Every case keeps one decimal, e.g. 12.46 becomes "12.5", and unknown unit
        // codes fall back to km/h.
        switch (AppSettings.getWindSpeedUnit()) {
            case 0://km/h
                result = context.getString(R.string.wind_speed_unit_kmh_format, df.format(MoonPhaseUtils.toKmh(windSpeed)));
                break;
            case 1://mph
                result = context.getString(R.string.wind_speed_unit_mph_format, df.format(MoonPhaseUtils.toMph(windSpeed)));
                break;
            case 2:// m/s
                result = context.getString(R.string.wind_speed_unit_ms_format, df.format(windSpeed));
                break;
            case 3://Knots
                result = df.format(MoonPhaseUtils.toKnots(windSpeed)) + " " + context.getString(R.string.kt);
                break;
            case 4://ft/h
                result = df.format(MoonPhaseUtils.toFtPerHour(windSpeed)) + " " + context.getString(R.string.fth);
                break;
            default:
                result = context.getString(R.string.wind_speed_unit_kmh_format, df.format(MoonPhaseUtils.toKmh(windSpeed)));
                break;
        }
        return result;
    }
}
