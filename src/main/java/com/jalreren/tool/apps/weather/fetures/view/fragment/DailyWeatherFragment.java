/*
 * Shows one day's forecast as a detail page with day and night sections. newInstance puts the
 * daily info and a fallback timezone model into the arguments bundle, onCreate reads them back,
 * onCreateView inflates the layout, and onViewCreated fills the bound views in one pass. Unit
 * settings from AppSettings choose Fahrenheit or Celsius, the wind-speed unit and the
 * precipitation label only while binding, so a settings change appears only when the view is built
 * again. Three private helpers format wind speed, bold percent spans and one-decimal percents. Any
 * throwable during binding is caught, and its message, if present, goes to Crashlytics, so the
 * page keeps whatever was filled before the failure.
 */
package com.jalreren.tool.apps.weather.fetures.view.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.common.Logger;
import com.jalreren.tool.apps.weather.fetures.base.BaseFragment;
import com.jalreren.tool.apps.weather.fetures.common.utils.DateFormatter;
import com.jalreren.tool.apps.weather.fetures.common.utils.MoonPhaseUtils;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherDailyModel;
import com.jalreren.tool.apps.weather.fetures.view.widget.SunMoonRiseSetView;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Holds the forecast for a single day and must be created through newInstance so that onCreate
 * finds its arguments. The view fields are injected by ButterKnife from the ids in the inflated
 * layout, and only onViewCreated reads them.
 */
public class DailyWeatherFragment extends BaseFragment {
    /**
     * Day forecast read from the arguments under INTENT_KEY_DATA; when it is null, onViewCreated
     * leaves every view as inflated.
     */
    private WFWeatherDailyModel.WeatherDailyInfo dailyInfo;
    /**
     * Timezone model from the arguments, used only when dailyInfo carries none of its own.
     */
    private WFTimeZoneModel timeZoneModel;

    /**
     * Day icon target for Glide; it is null-checked before loading, as is the night icon.
     */
    @BindView(R.id.lottie_weather_day)
    ImageView lottieWeatherDay;

    @BindView(R.id.lottie_weather_night)
    ImageView lottieWeatherNight;

    @BindView(R.id.tv_max_temp)
    TextView tvMaxTemp;

    @BindView(R.id.tv_min_temp)
    TextView tvMinTemp;

    /**
     * Night max and min labels; they are set from the same getTempMax/getTempMin getters (or their
     * Fah versions) as tvMaxTemp and tvMinTemp.
     */
    @BindView(R.id.tv_max_temp_night)
    TextView tvMaxTemp_night;

    @BindView(R.id.tv_min_temp_night)
    TextView tvMinTemp_night;

    @BindView(R.id.tv_day_weather_desc)
    TextView tvDayWeatherDesc;

    @BindView(R.id.tv_night_weather_desc)
    TextView tvNightWeatherDesc;

    /**
     * Receive the feels-like sentences with bolded values built in onViewCreated.
     */
    @BindView(R.id.tv_feel_temp)
    TextView tvFeelTempDay;

    @BindView(R.id.tv_feel_temp_night)
    TextView tvFeelTempNight;

    /**
     * Main day and night temperature, shown as whole degrees followed by a degree sign.
     */
    @BindView(R.id.tv_temp_value)
    TextView tv_temp_value;
    @BindView(R.id.tv_temp_value_night)
    TextView tv_temp_value_night;

    @BindView(R.id.ly_sun)
    View lySun;

    @BindView(R.id.ly_sun_moon)
    View lySunMoon;

    /**
     * Rise/set views that get times and start animating only when the moonrise time is positive.
     */
    @BindView(R.id.view_sun)
    SunMoonRiseSetView viewSun;

    @BindView(R.id.view_moon)
    SunMoonRiseSetView viewMoon;

    /**
     * Day chance row: its icon, title and percent switch between rain, snow and ice versions in
     * onViewCreated, depending on which chance is positive.
     */
    @BindView(R.id.iv_jiangshuigailv)
    ImageView iv_jiangshuigailv;
    @BindView(R.id.iv_jiangshuigailv_night)
    ImageView iv_jiangshuigailv_night;
    @BindView(R.id.tv_jiangshuigailv_title)
    TextView tv_jiangshuigailv_title;
    @BindView(R.id.tv_jiangshuigailv_title_night)
    TextView tv_jiangshuigailv_title_night;
    @BindView(R.id.tv_jiangshuigailv_value_day)
    TextView tv_jiangshuigailv_value_day;
    @BindView(R.id.tv_jiangshuigailv_value_night)
    TextView tv_jiangshuigailv_value_night;

    /**
     * Day amount row, switched together with the chance row so that both show the same kind of
     * precipitation.
     */
    @BindView(R.id.iv_jiangshuiliang)
    ImageView iv_jiangshuiliang;
    @BindView(R.id.iv_jiangshuiliang_night)
    ImageView iv_jiangshuiliang_night;
    @BindView(R.id.tv_jiangshuiliang_title)
    TextView tv_jiangshuiliang_title;
    @BindView(R.id.tv_jiangshuiliang_title_night)
    TextView tv_jiangshuiliang_title_night;
    @BindView(R.id.tv_jiangshuiliang_value)
    TextView tv_jiangshuiliang_value;
    @BindView(R.id.tv_jiangshuiliang_value_night)
    TextView tv_jiangshuiliang_value_night;


    /**
     * Plain sunrise and moonrise times, filled whatever the moonrise branch chooses.
     */
    @BindView(R.id.tv_sun_value)
    TextView tv_sun_value;
    @BindView(R.id.tv_moon_value)
    TextView tv_moon_value;


    @BindView(R.id.tv_uv_value)
    TextView tv_uv_value;

    @BindView(R.id.tv_wind_cover_value)
    TextView tv_wind_cover_value;
    @BindView(R.id.tv_wind_cover_value_night)
    TextView tv_wind_cover_value_night;

    @BindView(R.id.tv_wind_speed_value)
    TextView tv_wind_speed_value;
    @BindView(R.id.tv_wind_speed_value_night)
    TextView tv_wind_speed_value_night;

    @BindView(R.id.tv_wind_from_value)
    TextView tv_wind_from_value;
    @BindView(R.id.tv_wind_from_value_night)
    TextView tv_wind_from_value_night;

    @BindView(R.id.tv_wind_gusts_value)
    TextView tv_wind_gusts_value;
    @BindView(R.id.tv_wind_gusts_value_night)
    TextView tv_wind_gusts_value_night;

    /**
     * Thunderstorm chances, shown as one-decimal percents from formatPercent.
     */
    @BindView(R.id.tv_thunderstorm_value_day)
    TextView tv_thunderstorm_value_day;
    @BindView(R.id.tv_thunderstorm_value_night)
    TextView tv_thunderstorm_value_night;
    /**
     * Both humidity labels are null-checked and get the same getHumidity value.
     */
    @BindView(R.id.tv_humidity_value_day)
    TextView tv_humidity_value_day;
    @BindView(R.id.tv_humidity_value_night)
    TextView tv_humidity_value_night;

    // 月相卡片
    @BindView(R.id.ly_moon_phase)
    View lyMoonPhase;
    /**
     * Moon phase card parts; icon and name come from MoonPhaseUtils and are keyed by the day's
     * moon phase description.
     */
    @BindView(R.id.img_moon_phase)
    ImageView imgMoonPhase;
    @BindView(R.id.tv_moon_phase_desc)
    TextView tvMoonPhase;
    /**
     * Sunrise and sunset text, filled only when there is no positive moonrise time.
     */
    @BindView(R.id.tv_sunrise_time)
    TextView tvSunrise;
    @BindView(R.id.tv_sunset_time)
    TextView tvSunset;

    /**
     * Stores both models as Parcelables under the keys that onCreate reads back, so the two key
     * strings must match. Because they travel in the arguments bundle and not in fields, the
     * platform restores them when the fragment is recreated. Either model may be null: a null day
     * makes onViewCreated bind nothing, and a null timezone leaves only the day's own model.
     */
    public static DailyWeatherFragment newInstance(WFWeatherDailyModel.WeatherDailyInfo info, WFTimeZoneModel timeZoneModel) {
        DailyWeatherFragment fragment = new DailyWeatherFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("INTENT_KEY_DATA", info);
        bundle.putParcelable("timeZoneModel", timeZoneModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 根据当前单位设置格式化风速
     */
    private String formatWindSpeed(Context context, float ms) {
        // Input is in metres per second. Each call reads the unit setting again, so day, night and
        // gust values in one pass share the same unit. Example: mode 2 with 3.25 puts "3.2" into
        // wind_speed_unit_ms_format, because DecimalFormat rounds half-even by default.
        DecimalFormat format = new DecimalFormat("0.0");
        int mode = AppSettings.getWindSpeedUnit();
        // Modes 0 to 4 pick the unit; any other value falls through to default and gives the same
        // km/h format string as mode 0.
        switch (mode) {
            // Modes 4 and 3 append the unit string after a space, while modes 2, 1 and 0 let a
            // format resource place the number.
            case 4:
                return format.format(MoonPhaseUtils.toFathoms(ms)) + " " + context.getString(R.string.fth);
            case 3:
                return format.format(MoonPhaseUtils.toKnots(ms)) + " " + context.getString(R.string.kt);
            case 2:
                return context.getString(R.string.wind_speed_unit_ms_format, format.format(ms));
            case 1:
                return context.getString(R.string.wind_speed_unit_mph_format, format.format(MoonPhaseUtils.toMph(ms)));
            case 0:
            default:
                return context.getString(R.string.wind_speed_unit_kmh_format, format.format(MoonPhaseUtils.toKmh(ms)));
        }
    }

    /**
     * Requires arguments to be set, as newInstance does; a missing key only leaves the matching
     * field null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dailyInfo = getArguments().getParcelable("INTENT_KEY_DATA");
        timeZoneModel = getArguments().getParcelable("timeZoneModel");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.wf_fragment_daily_weather_parent, container, false);
    }

    /**
     * Fills views from dailyInfo in a fixed order: temperatures, icons, descriptions, feels-like
     * spans, day then night precipitation, moon phase, sun/moon times, wind, humidity, UV, cloud
     * cover and thunderstorm. A throwable stops the remaining steps, so views later in that order
     * keep their layout defaults.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (dailyInfo != null) {
                String tempMaxDay, tempMinDay, tempMaxNight, tempMinNight;
                // Prefers the timezone carried by the day itself and falls back to the argument
                // model, which may also be null.
                WFTimeZoneModel model = dailyInfo.getTimeZoneModel();
                if (model == null) {
                    model = timeZoneModel;
                }

                // 根据单位设置显示温度
                if (AppSettings.getTempUnit() == 1) {// 华氏度
                    // Unit 1 selects the Fahrenheit getters, and any other value goes to the
                    // Celsius branch. Math.round rounds half up, so 71.5 shows 72° and -0.5 shows
                    // 0°.
                    tv_temp_value.setText(Math.round(dailyInfo.getTempDayFah()) + "\u00b0");
                    tv_temp_value_night.setText(Math.round(dailyInfo.getTempNighFah()) + "\u00b0");

                    tvMaxTemp.setText(Math.round(dailyInfo.getTempMaxFah()) + "\u00b0");
                    tvMinTemp.setText(Math.round(dailyInfo.getTempMinFah()) + "\u00b0");

                    tvMaxTemp_night.setText(Math.round(dailyInfo.getTempMaxFah()) + "\u00b0");
                    tvMinTemp_night.setText(Math.round(dailyInfo.getTempMinFah()) + "\u00b0");

                    // Feels-like values stay as strings because they are searched for later inside
                    // the formatted sentence to place the bold spans.
                    tempMaxDay = Math.round(dailyInfo.getRealFeelTempMaxFah()) + "\u00b0";
                    tempMinDay = Math.round(dailyInfo.getRealFeelTempMinFah()) + "\u00b0";

                    tempMaxNight = Math.round(dailyInfo.getRealFeelTempMaxNightFah()) + "\u00b0";
                    tempMinNight = Math.round(dailyInfo.getRealFeelTempMinNightFah()) + "\u00b0";

                } else {                                // 摄氏度
                    tv_temp_value.setText(Math.round(dailyInfo.getTempDay()) + "\u00b0");
                    tv_temp_value_night.setText(Math.round(dailyInfo.getTempNigh()) + "\u00b0");

                    tvMaxTemp.setText(Math.round(dailyInfo.getTempMax()) + "\u00b0");
                    tvMinTemp.setText(Math.round(dailyInfo.getTempMin()) + "\u00b0");

                    tvMaxTemp_night.setText(Math.round(dailyInfo.getTempMax()) + "\u00b0");
                    tvMinTemp_night.setText(Math.round(dailyInfo.getTempMin()) + "\u00b0");

                    tempMaxDay = Math.round(dailyInfo.getRealFeelTempMax()) + "\u00b0";
                    tempMinDay = Math.round(dailyInfo.getRealFeelTempMin()) + "\u00b0";

                    tempMaxNight = Math.round(dailyInfo.getRealFeelTempMaxNight()) + "\u00b0";
                    tempMinNight = Math.round(dailyInfo.getRealFeelTempMinNight()) + "\u00b0";
                }

                // 白天天气图标
                if (dailyInfo.getWeatherNewIcon() != null && lottieWeatherDay != null) {
                    // dontAnimate turns off Glide's transition so that the icon appears at once.
                    Glide.with(getContext())
                            .load(dailyInfo.getWeatherNewIcon())
                            .dontAnimate()
                            .into(lottieWeatherDay);
                }

                // 夜晚天气图标
                if (dailyInfo.getWeatherIconNight() != null && lottieWeatherNight != null) {
                    Glide.with(getContext())
                            .load(dailyInfo.getWeatherIconNight())
                            .dontAnimate()
                            .into(lottieWeatherNight);
                }

                // 天气描述
                tvDayWeatherDesc.setText(dailyInfo.getWeatherDesc());
                tvNightWeatherDesc.setText(dailyInfo.getWeatherDescNight());

                // 体感温度
                String strMax = getString(R.string.feel_like_max);
                String strMin = getString(R.string.feel_like_min);

                // With labels "Max" and "Min" this builds "Max 31°, Min 24°". The degree strings
                // are then found inside this text so they can be made bold.
                String tempText = String.format(Locale.getDefault(),
                        "%1$s %2$s, %3$s %4$s", strMax, tempMaxDay, strMin, tempMinDay);
                SpannableString daySpan = new SpannableString(tempText);

                // 白天最大体感温度高亮
                int maxDayStart = tempText.indexOf(tempMaxDay);
                // indexOf finds the first occurrence, so the max value is bolded where it first
                // appears; in "Max 31°, Min 24°" that is from 4 to 7.
                int maxDayEnd = tempText.indexOf(tempMaxDay) + tempMaxDay.length();
                // When the value is missing, indexOf gives -1 and the end becomes the length minus
                // 1, so the start check is the one that rejects it.
                if (maxDayStart >= 0 && maxDayEnd >= 0 && maxDayStart < maxDayEnd) {
                    daySpan.setSpan(new StyleSpan(Typeface.BOLD), maxDayStart, maxDayEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // 白天最小体感温度高亮
                int minDayStart = tempText.lastIndexOf(tempMinDay);
                // lastIndexOf is used for the min so that equal values, as in "Max 20°, Min 20°",
                // bold the second copy (13 to 16) and not the first copy twice.
                int minDayEnd = tempText.lastIndexOf(tempMinDay) + tempMinDay.length();
                if (minDayStart >= 0 && minDayEnd >= 0 && minDayStart < minDayEnd) {
                    daySpan.setSpan(new StyleSpan(Typeface.BOLD), minDayStart, minDayEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                tvFeelTempDay.setText(daySpan);


                // The night sentence uses the same labels and the same first/last search rule.
                String tempNightText = String.format(Locale.getDefault(),
                        "%1$s %2$s, %3$s %4$s", strMax, tempMaxNight, strMin, tempMinNight);

                SpannableString nightSpan = new SpannableString(tempNightText);

                // 夜晚最大体感温度高亮
                int maxNightStart = tempNightText.indexOf(tempMaxNight);
                int maxNightEnd = tempNightText.indexOf(tempMaxNight) + tempMaxNight.length();
                if (maxNightStart >= 0 && maxNightEnd >= 0 && maxNightStart < maxNightEnd) {
                    nightSpan.setSpan(new StyleSpan(Typeface.BOLD), maxNightStart, maxNightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // 夜晚最小体感温度高亮
                int minNightStart = tempNightText.lastIndexOf(tempMinNight);
                int minNightEnd = tempNightText.lastIndexOf(tempMinNight) + tempMinNight.length();
                if (minNightStart >= 0 && minNightEnd >= 0 && minNightStart < minNightEnd) {
                    nightSpan.setSpan(new StyleSpan(Typeface.BOLD), minNightStart, minNightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvFeelTempNight.setText(nightSpan);


                // The day row's kind is chosen by the first positive chance in the order rain,
                // snow, ice; when rain and snow are both positive, only rain is shown.
                if (dailyInfo.getRainPrecip() > 0) {                                    // 下雨
                    iv_jiangshuigailv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.radar_rain));// 降雨概率
                    tv_jiangshuigailv_title.setText(getContext().getResources().getString(R.string.rainfall_probability));// 降雨概率
                    // The chance is multiplied by 100 and cut to an int, so 0.456 gives 45, which
                    // formatPercentSpan shows bold as " 45%".
                    tv_jiangshuigailv_value_day.setText(formatPercentSpan((int) (dailyInfo.getRainPrecip() * 100)));

                    iv_jiangshuiliang.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.radar_rain));// 降雨量
                    tv_jiangshuiliang_title.setText(getContext().getResources().getString(R.string.rainfall));// 降雨量

                    // The unit picks only the mm, cm or in label, and AppSettings.formatPrecip
                    // produces the number. A unit outside 0 to 2 sets no text, so the view keeps
                    // what it already held.
                    int unit = AppSettings.getRainUnit();
                    switch (unit) {
                        case 0: // 毫米（默认）
                            tv_jiangshuiliang_value.setText(AppSettings.formatPrecip(dailyInfo.getRainDay()) + " " + getContext().getResources().getString(R.string.mm));
                            break;
                        case 1: // 厘米
                            tv_jiangshuiliang_value.setText(AppSettings.formatPrecip(dailyInfo.getRainDay()) + " " + getContext().getResources().getString(R.string.cm));
                            break;
                        case 2: // 英寸
                            tv_jiangshuiliang_value.setText(AppSettings.formatPrecip(dailyInfo.getRainDay()) + " " + getContext().getResources().getString(R.string.str_in));
                            break;
                    }

                } else if (dailyInfo.getSnowPrecip() > 0) {                             // 下雪
                    // Snow is reached only when the rain chance is not positive.
                    iv_jiangshuigailv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.radar_snow));// 降雪概率
                    tv_jiangshuigailv_title.setText(getContext().getResources().getString(R.string.snowfall_probability));// 降雪概率
                    tv_jiangshuigailv_value_day.setText(formatPercentSpan((int) (dailyInfo.getSnowPrecip() * 100)));

                    iv_jiangshuiliang.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.radar_snow));// 降雪量
                    tv_jiangshuiliang_title.setText(getContext().getResources().getString(R.string.snowfall));// 降雪量
                    int unit = AppSettings.getRainUnit();
                    switch (unit) {
                        case 0: // 毫米（默认）
                            tv_jiangshuiliang_value.setText(AppSettings.formatPrecip(dailyInfo.getSnowDay()) + " " + getContext().getResources().getString(R.string.mm));
                            break;
                        case 1: // 厘米
                            tv_jiangshuiliang_value.setText(AppSettings.formatPrecip(dailyInfo.getSnowDay()) + " " + getContext().getResources().getString(R.string.cm));
                            break;
                        case 2: // 英寸
                            tv_jiangshuiliang_value.setText(AppSettings.formatPrecip(dailyInfo.getSnowDay()) + " " + getContext().getResources().getString(R.string.str_in));
                            break;
                    }
                } else if (dailyInfo.getIcePrecip() > 0) {                              // 下冰雹
                    // Ice, shown with the radar_swell icon, is reached only when the rain and snow
                    // chances are both not positive.
                    iv_jiangshuigailv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.radar_swell));// 降冰雹概率
                    tv_jiangshuigailv_title.setText(getContext().getResources().getString(R.string.icefall_probability));// 降冰雹概率
                    tv_jiangshuigailv_value_day.setText(formatPercentSpan((int) (dailyInfo.getIcePrecip() * 100)));

                    iv_jiangshuiliang.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.radar_swell));// 降冰雹量
                    tv_jiangshuiliang_title.setText(getContext().getResources().getString(R.string.icefall));// 降冰雹量
                    int unit = AppSettings.getRainUnit();
                    switch (unit) {
                        case 0: // 毫米（默认）
                            tv_jiangshuiliang_value.setText(AppSettings.formatPrecip(dailyInfo.getIceDay()) + " " + getContext().getResources().getString(R.string.mm));
                            break;
                        case 1: // 厘米
                            tv_jiangshuiliang_value.setText(AppSettings.formatPrecip(dailyInfo.getIceDay()) + " " + getContext().getResources().getString(R.string.cm));
                            break;
                        case 2: // 英寸
                            tv_jiangshuiliang_value.setText(AppSettings.formatPrecip(dailyInfo.getIceDay()) + " " + getContext().getResources().getString(R.string.str_in));
                            break;
                    }
                } else {                                                                // 都没有做下雨处理
                    // With no positive chance, the row falls back to the rain icon and title, a
                    // literal "0" without a percent sign, and the day rain amount.
                    iv_jiangshuigailv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.radar_rain));// 降雨概率
                    tv_jiangshuigailv_title.setText(getContext().getResources().getString(R.string.rainfall_probability));// 降雨概率
                    tv_jiangshuigailv_value_day.setText("0");

                    iv_jiangshuiliang.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.radar_rain));// 降雨量
                    tv_jiangshuiliang_title.setText(getContext().getResources().getString(R.string.rainfall));// 降雨量

                    int unit = AppSettings.getRainUnit();
                    switch (unit) {
                        case 0: // 毫米（默认）
                            tv_jiangshuiliang_value.setText(AppSettings.formatPrecip(dailyInfo.getRainDay()) + " " + getContext().getResources().getString(R.string.mm));
                            break;
                        case 1: // 厘米
                            tv_jiangshuiliang_value.setText(AppSettings.formatPrecip(dailyInfo.getRainDay()) + " " + getContext().getResources().getString(R.string.cm));
                            break;
                        case 2: // 英寸
                            tv_jiangshuiliang_value.setText(AppSettings.formatPrecip(dailyInfo.getRainDay()) + " " + getContext().getResources().getString(R.string.str_in));
                            break;
                    }
                }

                // 夜晚雨、雪、冰雹数据
                if (dailyInfo.getRainPrecipNight() > 0) {                                    // 下雨
                    // The night row uses the same rain, snow, ice order but reads the night
                    // getters on their own, so day and night can show different kinds.
                    iv_jiangshuigailv_night.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.radar_rain));// 降雨概率
                    tv_jiangshuigailv_title_night.setText(getContext().getResources().getString(R.string.rainfall_probability));// 降雨概率
                    tv_jiangshuigailv_value_night.setText(formatPercentSpan((int) (dailyInfo.getRainPrecipNight() * 100)));

                    iv_jiangshuiliang_night.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.radar_rain));// 降雨量
                    tv_jiangshuiliang_title_night.setText(getContext().getResources().getString(R.string.rainfall));// 降雨量
                    int unit = AppSettings.getRainUnit();
                    switch (unit) {
                        case 0: // 毫米（默认）
                            tv_jiangshuiliang_value_night.setText(AppSettings.formatPrecip(dailyInfo.getRainNight()) + " " + getContext().getResources().getString(R.string.mm));
                            break;
                        case 1: // 厘米
                            tv_jiangshuiliang_value_night.setText(AppSettings.formatPrecip(dailyInfo.getRainNight()) + " " + getContext().getResources().getString(R.string.cm));
                            break;
                        case 2: // 英寸
                            tv_jiangshuiliang_value_night.setText(AppSettings.formatPrecip(dailyInfo.getRainNight()) + " " + getContext().getResources().getString(R.string.str_in));
                            break;
                    }

                } else if (dailyInfo.getSnowPrecipNight() > 0) {                             // 下雪
                    iv_jiangshuigailv_night.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.radar_snow));// 降雪概率
                    tv_jiangshuigailv_title_night.setText(getContext().getResources().getString(R.string.snowfall_probability));// 降雪概率
                    tv_jiangshuigailv_value_night.setText(formatPercentSpan((int) (dailyInfo.getSnowPrecipNight() * 100)));

                    iv_jiangshuiliang_night.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.radar_snow));// 降雪量
                    tv_jiangshuiliang_title_night.setText(getContext().getResources().getString(R.string.snowfall));// 降雪量
                    int unit = AppSettings.getRainUnit();
                    switch (unit) {
                        case 0: // 毫米（默认）
                            tv_jiangshuiliang_value_night.setText(AppSettings.formatPrecip(dailyInfo.getSnowNight()) + " " + getContext().getResources().getString(R.string.mm));
                            break;
                        case 1: // 厘米
                            tv_jiangshuiliang_value_night.setText(AppSettings.formatPrecip(dailyInfo.getSnowNight()) + " " + getContext().getResources().getString(R.string.cm));
                            break;
                        case 2: // 英寸
                            tv_jiangshuiliang_value_night.setText(AppSettings.formatPrecip(dailyInfo.getSnowNight()) + " " + getContext().getResources().getString(R.string.str_in));
                            break;
                    }
                } else if (dailyInfo.getIcePrecipNight() > 0) {                              // 下冰雹
                    iv_jiangshuigailv_night.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.radar_swell));// 降冰雹概率
                    tv_jiangshuigailv_title_night.setText(getContext().getResources().getString(R.string.icefall_probability));// 降冰雹概率
                    tv_jiangshuigailv_value_night.setText(formatPercentSpan((int) (dailyInfo.getIcePrecipNight() * 100)));

                    iv_jiangshuiliang_night.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.radar_swell));// 降冰雹量
                    tv_jiangshuiliang_title_night.setText(getContext().getResources().getString(R.string.icefall));// 降冰雹量
                    int unit = AppSettings.getRainUnit();
                    switch (unit) {
                        case 0: // 毫米（默认）
                            tv_jiangshuiliang_value_night.setText(AppSettings.formatPrecip(dailyInfo.getIceNight()) + " " + getContext().getResources().getString(R.string.mm));
                            break;
                        case 1: // 厘米
                            tv_jiangshuiliang_value_night.setText(AppSettings.formatPrecip(dailyInfo.getIceNight()) + " " + getContext().getResources().getString(R.string.cm));
                            break;
                        case 2: // 英寸
                            tv_jiangshuiliang_value_night.setText(AppSettings.formatPrecip(dailyInfo.getIceNight()) + " " + getContext().getResources().getString(R.string.str_in));
                            break;

                    }

                } else {                                                                // 都没有做下雨处理
                    // The night fallback matches the day one and uses getRainNight for the amount.
                    iv_jiangshuigailv_night.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.radar_rain));// 降雨概率
                    tv_jiangshuigailv_title_night.setText(getContext().getResources().getString(R.string.rainfall_probability));// 降雨概率
                    tv_jiangshuigailv_value_night.setText("0");

                    iv_jiangshuiliang_night.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.radar_rain));// 降雨量
                    tv_jiangshuiliang_title_night.setText(getContext().getResources().getString(R.string.rainfall));// 降雨量

                    int unit = AppSettings.getRainUnit();
                    switch (unit) {
                        case 0: // 毫米（默认）
                            tv_jiangshuiliang_value_night.setText(AppSettings.formatPrecip(dailyInfo.getRainNight()) + " " + getContext().getResources().getString(R.string.mm));
                            break;
                        case 1: // 厘米
                            tv_jiangshuiliang_value_night.setText(AppSettings.formatPrecip(dailyInfo.getRainNight()) + " " + getContext().getResources().getString(R.string.cm));
                            break;
                        case 2: // 英寸
                            tv_jiangshuiliang_value_night.setText(AppSettings.formatPrecip(dailyInfo.getRainNight()) + " " + getContext().getResources().getString(R.string.str_in));
                            break;
                    }
                }

                // 月相
                if (!TextUtils.isEmpty(dailyInfo.getMoonPhaseDesc())) {
                    // TextUtils.isEmpty treats null and "" the same way, so the card appears only
                    // for a non-empty description.
                    lyMoonPhase.setVisibility(View.VISIBLE);

                    imgMoonPhase.setImageResource(MoonPhaseUtils.getMoonPhaseIcon(getContext(), dailyInfo.getMoonPhaseDesc()));
                    tvMoonPhase.setText(MoonPhaseUtils.getMoonPhaseName(getContext(), dailyInfo.getMoonPhaseDesc()));
                } else {
                    lyMoonPhase.setVisibility(View.GONE);
                }


                // A positive moonrise picks the animated rise/set views, and zero or a negative
                // value uses plain sunrise/sunset text. Both paths set lySun and lySunMoon to
                // GONE.
                if (dailyInfo.getMoonrise() > 0) {
                    lySun.setVisibility(View.GONE);
                    lySunMoon.setVisibility(View.GONE);

                    // The first argument is 0 for the sun view and 1 for the moon view, and each
                    // view's startAnimation comes right after its setTimes.
                    viewSun.setTimes(0, dailyInfo.getSunrise(), dailyInfo.getSunset(), model);
                    viewSun.startAnimation();
                    viewMoon.setTimes(1, dailyInfo.getMoonrise(), dailyInfo.getMoonset(), model);
                    viewMoon.startAnimation();

                } else {

                    lySun.setVisibility(View.GONE);
                    lySunMoon.setVisibility(View.GONE);
                    String timeFormat;
                    // 支持12小时制和24小时制切换
                    if (DateFormatter.is12HourFormat()) {
                        // In an English locale, "h:mm a" gives text like "6:05 AM" and "HH:mm"
                        // gives "06:05".
                        timeFormat = "h:mm a";
                    } else {
                        timeFormat = "HH:mm";
                    }

                    // Both times are formatted with the resolved model, which may be the argument
                    // fallback or null.
                    tvSunrise.setText(DateFormatter.formatTime(dailyInfo.getSunrise(), timeFormat, model));
                    tvSunset.setText(DateFormatter.formatTime(dailyInfo.getSunset(), timeFormat, model));
                }

                // Wind speed has its own catch, so a failure here is printed and the direction
                // lines that follow still run.
                try {
                    tv_wind_speed_value.setText(formatWindSpeed(getContext(), dailyInfo.getWindSpeed()));
                    tv_wind_speed_value_night.setText(formatWindSpeed(getContext(), dailyInfo.getWindSpeedNight()));
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // Wind direction is shown as the raw degrees value with no unit or compass label.
                tv_wind_from_value.setText("" + dailyInfo.getWindDegrees());
                tv_wind_from_value_night.setText("" + dailyInfo.getWindDegreesNight());

                // formatWindSpeed runs twice for the day gust, once for the log line and once for
                // the label.
                Logger.log("天气数据校对", ">>>>>>>>>windGust" + formatWindSpeed(getContext(), dailyInfo.getWindGust()));
                tv_wind_gusts_value.setText(formatWindSpeed(getContext(), dailyInfo.getWindGust()));

                // The gust lines are outside the inner try, so a throwable here goes to the outer
                // catch and skips humidity and every later row.
                tv_wind_gusts_value_night.setText(formatWindSpeed(getContext(), dailyInfo.getWindGustNight()));

                try {
                    if (tv_humidity_value_day != null) {
                        tv_humidity_value_day.setText(dailyInfo.getHumidity() + "%");
                    }
                    if (tv_humidity_value_night != null) {
                        tv_humidity_value_night.setText(dailyInfo.getHumidity() + "%");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // UV shows the raw index followed by "(UVIndex)", and both cloud cover labels get
                // the same getCloudCover value.
                tv_uv_value.setText(dailyInfo.getUv() + "(UVIndex)");
                tv_wind_cover_value.setText("" + dailyInfo.getCloudCover());
                tv_wind_cover_value_night.setText("" + dailyInfo.getCloudCover());

                // 按用户选择的时间格式显示日出、月出时间
                String timeFormat;
                // The format is chosen again here, apart from the earlier branch, so these two
                // labels are filled on both moonrise paths.
                if (DateFormatter.is12HourFormat()) {
                    timeFormat = "h:mm a";
                } else {
                    timeFormat = "HH:mm";
                }
                tv_sun_value.setText(DateFormatter.formatTime(dailyInfo.getSunrise(), timeFormat, model));
                // Moonrise is formatted even when it is zero or negative, and the label shows
                // whatever DateFormatter.formatTime returns for that value.
                tv_moon_value.setText(DateFormatter.formatTime(dailyInfo.getMoonrise(), timeFormat, model));


                // Thunderstorm chances go through formatPercent and get one decimal, unlike the
                // whole-number precipitation spans.
                tv_thunderstorm_value_day.setText(formatPercent(getContext(), dailyInfo.getThunderstormPrecip()));
                tv_thunderstorm_value_night.setText(formatPercent(getContext(), dailyInfo.getThunderstormPrecipNight()));


            }
        } catch (Throwable e) {
            // Only non-null messages are logged, so a throwable without a message leaves no
            // Crashlytics entry.
            if (e.getMessage() != null) {
                FirebaseCrashlytics.getInstance().log(e.getMessage());
            }
        }
    }

    /**
     * 将百分比数值格式化为带 % 后缀并加粗的文本
     *
     * @param percent 百分比数值（如 40）
     * @return 格式化后的百分比文本（如 " 40%"）
     */
    private SpannableString formatPercentSpan(int percent) {
        // With an empty prefix, the format gives a leading space, so 40 becomes " 40%". The bold
        // span then runs from 1 to 4 and covers the number and the percent sign.
        String percentStr = String.valueOf(percent) + "%";
        String prefix = "";
        String str = String.format(Locale.getDefault(),
                "%1$s %2$s", prefix, percentStr);

        SpannableString span = new SpannableString(str);

        // 百分比数值加粗
        int start = str.indexOf(percentStr);
        int end = str.indexOf(percentStr) + percentStr.length();
        // percentStr was just formatted into str, so it is always found and this check always
        // passes.
        if (start >= 0 && end >= 0 && start < end) {
            span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        return span;
    }

    /**
     * 格式化百分比数值
     */
    private String formatPercent(Context context, float value) {

        // The value is a fraction, so 0.253 gives "25.3%". DecimalFormat uses the default locale's
        // symbols, so the decimal separator may be a comma.
        DecimalFormat format = new DecimalFormat("0.0");

        return format.format(value * 100) + "%";
    }
}
