/*
 * Renders the current-conditions card of the weather feed. bindWeather fills temperature,
 * feels-like, humidity and the icon from a WFWeatherModel. bindHourly scans the hourly list for an
 * upcoming rain or snow hour and shows a timed tip with a rotating radar scan. bindAlerts shows
 * the first of the given alerts. The three calls share weatherModel, hoursModel, timeZone and
 * alerts, so they may arrive in either order: bindWeather re-runs bindHourly with the stored hours
 * and re-applies alert visibility. The radar animation is started by bindHourly and onShow,
 * cancelled by onHide and torn down by onRecycle.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.common.Logger;
import com.jalreren.tool.apps.weather.fetures.common.utils.DateFormatter;
import com.jalreren.tool.apps.weather.fetures.common.utils.DensityUtils;
import com.jalreren.tool.apps.weather.fetures.common.utils.FontProvider;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherEffectModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherHoursModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.AccuAlertModel;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WeatherAlertDetailActivity;

import java.util.ArrayList;
import java.util.List;

/*
 * Description :天气Feed流列表，定位view
 */
public class WeatherLocationHolder extends BaseHolder {


    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_temp_detail)
    TextView tvDetail;
    @BindView(R.id.tv_loc_humidity)
    TextView tvHumidity;
    @BindView(R.id.tv_feel_temp)
    TextView tvFeelTemp;
    @BindView(R.id.tv_temp_unit)
    TextView tvTempUnit;
    @BindView(R.id.weatherFeedView_parent2)
    RelativeLayout weatherFeedView_parent2;
    @BindView(R.id.alarm_tips_container)
    View alarm_tips_container;
    @BindView(R.id.item_video)
    View item_video;
    @BindView(R.id.iv_alarm_icon)
    ImageView iv_alarm_icon;
    @BindView(R.id.iv_weather_icon)
    ImageView iv_weather_icon;
    @BindView(R.id.tv_alarm_tips)
    TextView tv_alarm_tips;
    @BindView(R.id.tv_alarm_radar_tips)
    TextView tv_alarm_radar_tips;
    @BindView(R.id.iv_small_thumbnail1)
    ImageView iv_small_thumbnail1;
    @BindView(R.id.tv_small_title)
    TextView tv_small_title;
    @BindView(R.id.iv_radar_scan)
    View iv_radar_scan;
    @BindView(R.id.ll_alert_container)
    LinearLayout ll_alert_container;
    @BindView(R.id.tv_alert_content)
    TextView tv_alert_content;

    private String cityKey;
    /**
     * Current conditions from the last bindWeather call. findAlarmWeather compares hourly IDs
     * against it, so while it is null no alarm hour is found.
     */
    private WFWeatherModel weatherModel;
    /**
     * Taken from the bound weather and used to format alert times and to open the alert detail
     * screen; it stays null until bindWeather receives a non-null model.
     */
    private WFTimeZoneModel timeZone;
    private WFWeatherPager pager;
    private WFWeatherHoursModel hoursModel;
    /**
     * The holder's own copy of the last non-empty alert list. bindWeather checks it to show or
     * hide the alert box, and the box's click hands it to the detail screen.
     */
    private ArrayList<AccuAlertModel> alerts = new ArrayList<>();

    private boolean alarmVisible = false;//报警是否显示
    private boolean enabled = true;
    private String alarmIconName = "";

    public void setCityKey(String cityKey) {
        this.cityKey = cityKey;
    }

    public void setPager(WFWeatherPager pager) {
        this.pager = pager;
    }

    public WeatherLocationHolder(View itemView) {
        super(itemView);
        // The @BindView fields are null until views are bound, so this must run before any of them
        // is touched below.
        bindViews();
        try {

            // Stays hidden until bindWeather gets a non-null model; INVISIBLE keeps the layout
            // space, so the list does not jump when data arrives.
            itemView.setVisibility(View.INVISIBLE);
            tvTemp.setTypeface(FontProvider.getTempTypeface());
            tvHumidity.setTypeface(FontProvider.getHumidityTypeface());

            Context context = itemView.getContext();
            Drawable tigan = ContextCompat.getDrawable(context, R.mipmap.icon_tigan);
            if (tigan != null) {
                // setCompoundDrawables draws nothing without bounds, so each icon is sized
                // explicitly: 20dp square here and 16dp for the humidity icon below.
                tigan.setBounds(0, 0, DensityUtils.dp2px(context, 20f), DensityUtils.dp2px(context, 20f));
                tvFeelTemp.setCompoundDrawables(tigan, null, null, null);
            }
            Drawable wet = ContextCompat.getDrawable(context, R.mipmap.icon_wet);
            if (wet != null) {
                wet.setBounds(0, 0, DensityUtils.dp2px(context, 16f), DensityUtils.dp2px(context, 16f));
                tvHumidity.setCompoundDrawables(wet, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The radar is restarted only if the last bindHourly found an alarm hour and nothing has
        // cleared alarmActive since.
        if (alarmActive) {
            startRadarAnimation();
        }

    }

    @Override
    protected void onHide() {
        super.onHide();
        if (radarAnimator != null) {
            // Cancelling fires onAnimationCancel, which clears radarRunning so that the next
            // onShow can start the animation again.
            radarAnimator.cancel();
        }
    }

    @Override
    public void onRecycle() {
        if (radarAnimator != null) {
            // Listeners are removed before the cancel so they are not called, which is why
            // radarRunning is reset by hand. Dropping the animator makes the next start build a
            // new one.
            radarAnimator.removeAllListeners();
            radarAnimator.cancel();
            radarAnimator = null;
            radarRunning = false;
        }
        super.onRecycle();
    }

    private ObjectAnimator radarAnimator;
    private boolean alarmActive = false;
    private boolean radarRunning = false;

    /**
     * 启动雨天动画
     */
    private void startRadarAnimation() {
        // radarRunning is true only between the listener's start and its end or cancel callback,
        // so repeated calls from bindHourly and onShow leave a running animation alone.
        if (radarRunning) return;

        try {
            if (radarAnimator == null) {
                radarAnimator = ObjectAnimator.ofFloat(iv_radar_scan, "rotation", 0f, 360f);
            }

            // One full turn every 5000 ms, repeated forever at a constant speed through the linear
            // interpolator: 360° / 5 s = 72° per second.
            radarAnimator.setDuration(5000);
            radarAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            radarAnimator.setInterpolator(new LinearInterpolator());

            // The animator is reused across starts, so old listeners are dropped first to keep
            // exactly one listener attached.
            radarAnimator.removeAllListeners();
            radarAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    radarRunning = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    radarRunning = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    radarRunning = false;
                }
            });
            radarAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private int position;

    public void bindWeather(WFWeatherModel weatherModel) {
        // The model is stored even when it is null; in that case the next bindHourly finds no
        // alarm hour.
        onBind();
        this.weatherModel = weatherModel;
        if (weatherModel != null) {
            this.timeZone = weatherModel.getTimeZoneModel();
            tvDetail.setText(weatherModel.getWeatherDesc());
        }

        // A null model leaves the texts and the visibility as they were, so a card that never got
        // data stays hidden.
        if (weatherModel == null) return;
        WFWeatherEffectModel weatherEffect = weatherModel.getWeatherEffect();
        iv_weather_icon.setImageDrawable(itemView.getContext().getResources().getDrawable(weatherEffect.getImgPath()));
        itemView.setVisibility(View.VISIBLE);

        // Unit 0 selects the Celsius fields and any other value selects Fahrenheit. Values are
        // rounded to the nearest whole degree, e.g. 21.6 becomes "22°" with unit "C".
        if (AppSettings.getTempUnit() == 0) {
            tvTemp.setText(String.valueOf(Math.round(weatherModel.getCurrentTemp())) + "°");
            tvFeelTemp.setText(String.valueOf(Math.round(weatherModel.getRealFeelTemp())) + "°");
            tvTempUnit.setText("C");
        } else {
            tvTemp.setText(String.valueOf(Math.round(weatherModel.getCurrentTempFah())) + "°");

            tvFeelTemp.setText(String.valueOf(Math.round(weatherModel.getRealFeelTempFah())) + "°");
            tvTempUnit.setText("F");
        }
        tvHumidity.setText(weatherModel.getHumidity() + "%");
        // Hourly data that arrived before this weather is checked again here, because
        // findAlarmWeather compares against the weatherModel just stored.
        if (this.hoursModel != null) {
            bindHourly(this.hoursModel);
        }
        // The alert box is shown only when bindAlerts left a non-empty list.
        ll_alert_container.setVisibility(alerts.isEmpty() ? View.GONE : View.VISIBLE);
    }


    /**
     * Whether the alarm weather found is not the first upcoming hour.
     */
    private boolean isNextDay = false;

    public void bindHourly(WFWeatherHoursModel hourly) {
        try {
            if (hourly != null) {
                // The hours are stored even when no alarm is found, so that bindWeather can repeat
                // this check later.
                this.hoursModel = hourly;
                WFWeatherModel weatherModel = findAlarmWeather(hourly);
                Logger.debug(WeatherLocationHolder.class.getName(), "======weatherModel==" + weatherModel);

                if (weatherModel != null) {
                    String tipDesc = weatherModel.getWeatherDesc();
                    String wf_rain = itemView.getContext().getResources().getString(R.string.web_rain);
                    String wf_snow = itemView.getContext().getResources().getString(R.string.web_snow);
                    // In 12-hour mode the clock uses "h:mm", and the AM/PM marker is formatted
                    // separately into part.
                    String hourFormat = "HH:mm";
                    String part = "";
                    if (DateFormatter.is12HourFormat()) {
                        hourFormat = "h:mm";
                        part = DateFormatter.format(weatherModel.getDt(), "a", weatherModel.getTimeZoneModel());
                    }
                    String hour = DateFormatter.format(weatherModel.getDt(), "HH:mm", weatherModel.getTimeZoneModel());

                    // Both day numbers are computed in the forecast's time zone, so "tomorrow"
                    // follows the city's calendar rather than the device's.
                    int day1 = DateFormatter.getDay(weatherModel.getDt(), weatherModel.getTimeZoneModel());
                    int curDay = DateFormatter.getDay(System.currentTimeMillis(), weatherModel.getTimeZoneModel());
                    String timeString;
                    // Example for an hour at 15:30 in 12-hour mode: on the same day the text is
                    // "PM 3:30". For a match past list index 0 that falls on the next day, it is
                    // the tomorrow string plus " 3:30", without the marker. In 24-hour mode part
                    // is empty, which gives " 15:30".
                    if (isNextDay && day1 != curDay) {
                        timeString = itemView.getContext().getResources().getString(R.string.tomorrow) + " " + DateFormatter.format(weatherModel.getDt(), hourFormat, weatherModel.getTimeZoneModel());
                    } else {
                        timeString = part + " " + DateFormatter.format(weatherModel.getDt(), hourFormat, weatherModel.getTimeZoneModel());
                    }
                    // findAlarmWeather returns only IDs 11 or 12. ID 11 fills the tip and radar
                    // texts with the rain string, and 12 fills them with the snow string.
                    if (11 == weatherModel.getWeatherID()) {
                        tipDesc = itemView.getContext().getResources().getString(R.string.weather_alarm_tips, wf_rain, timeString);
                        tv_alarm_radar_tips.setText(itemView.getContext().getResources().getString(R.string.weather_alarm_radar_tips, wf_rain));
                        alarmIconName = "wf_rain";
                    } else if (12 == weatherModel.getWeatherID()) {
                        tipDesc = itemView.getContext().getResources().getString(R.string.weather_alarm_tips, wf_snow, timeString);
                        tv_alarm_radar_tips.setText(itemView.getContext().getResources().getString(R.string.weather_alarm_radar_tips, wf_snow));
                        alarmIconName = "wf_rain";
                    }

                    // alarmActive lets onShow restart the radar when the card scrolls back into
                    // view.
                    alarmActive = true;
                    startRadarAnimation();
                    tv_alarm_tips.setText(tipDesc);
                    alarm_tips_container.setVisibility(View.VISIBLE);
                    ((RequestBuilder) Glide.with(itemView.getContext()).load(weatherModel.getWeatherIcon()).centerCrop()).into(iv_alarm_icon);
                    alarmVisible = true;
                } else {
                    // When no hour qualifies, the tip is hidden and both flags are cleared so that
                    // onShow stops restarting the radar.
                    alarm_tips_container.setVisibility(View.GONE);
                    alarmVisible = false;
                    alarmActive = false;
                }
            } else {
                alarm_tips_container.setVisibility(View.GONE);
            }
            // The listener is replaced on every call. A click needs pager to have been set through
            // setPager and uses the timeZone from the last non-null bindWeather.
            ll_alert_container.setOnClickListener(view -> {
                if (alerts != null) {
                    // The holder's context is cast to Activity, so the item view must be inflated
                    // with an Activity context.
                    WeatherAlertDetailActivity.start((Activity) itemView.getContext(), alerts, timeZone, pager.getCity(), pager.getCountry());
                }
            });

        } catch (Exception e) {
            // Any failure clears the alarm flags so that onShow will not start the radar, while
            // the views keep whatever was set before the exception.
            alarmVisible = false;
            alarmActive = false;
            e.printStackTrace();
        }
    }

    /**
     * Finds the first upcoming hour with rain (11) or snow (12) that differs from the current weather.
     */
    private WFWeatherModel findAlarmWeather(WFWeatherHoursModel hourly) {
        // Reset for each future hour, so that only the hour being checked can trigger a return.
        boolean isWeatherMaybeChange = false;
        List<WFWeatherModel> hourWeatherList = hourly.getHourWeatherList();
        long nowTime = System.currentTimeMillis();
        for (int i = 0; i < hourWeatherList.size(); i++) {
            final WFWeatherModel futureWeather = hourWeatherList.get(i);
            // getDt() is compared with currentTimeMillis, so hours that are already past are
            // skipped.
            if (futureWeather.getDt() >= nowTime) {
                isWeatherMaybeChange = false;
                if (11 == futureWeather.getWeatherID() || 12 == futureWeather.getWeatherID()) {
                    if (weatherModel != null) {
                        Logger.debug(WeatherLocationHolder.class.getName(), weatherModel.getWeatherID() + "======" + futureWeather.getWeatherID());
                        // A current ID of -1, like a null current model, leaves the flag false, so
                        // no hour qualifies and null is returned.
                        if (weatherModel.getWeatherID() != -1) {
                            // Only a change of weather counts. With a current ID of 11, a later
                            // rain hour is skipped and a later snow hour (12) is returned.
                            isWeatherMaybeChange = weatherModel.getWeatherID() != futureWeather.getWeatherID();
                            Logger.debug(WeatherLocationHolder.class.getName(), "===isWeatherMaybeChange===" + isWeatherMaybeChange);
                        }
                    }

                    if (isWeatherMaybeChange) {
                        // isNextDay is true for any match past list index 0, and bindHourly
                        // combines it with a day check to pick the tomorrow label. Example: the
                        // list [past, 11, 12] with a current ID of 11 returns index 2, so
                        // isNextDay is true.
                        isNextDay = i > 0;
                        Logger.debug(WeatherLocationHolder.class.getName(), "===return weatherModel;===");
                        return futureWeather;
                    }
                }
            }
        }
        Logger.debug(WeatherLocationHolder.class.getName(), "===return null;===");

        return null;
    }

    /**
     * alerts
     */
    public void bindAlerts(List<AccuAlertModel> alerts) {
        try {
            // A null or empty list clears the stored alerts and hides the box. Otherwise the list
            // is copied into the holder's own list, so a later bindWeather can still see it.
            if (alerts != null && alerts.size() > 0) {
                this.alerts.clear();
                this.alerts.addAll(alerts);
                // Only the first alert is displayed.
                AccuAlertModel alertModel = alerts.get(0);

                ll_alert_container.setVisibility(View.VISIBLE);

                if (alertModel != null && alertModel.getArea().size() > 0) {

                    String type = alertModel.getType();
                    // The start time is multiplied by 1000L, so the arithmetic stays in long,
                    // before it is formatted in the card's time zone. The type and the time are
                    // only logged.
                    String warningTime = DateFormatter.formatDateTime(alertModel.getArea().get(0).getEpochStartTime() * 1000L, timeZone);

                    Logger.debug(WeatherLocationHolder.class.getName(), "==============" + type + "===" + warningTime + "===");
                }
                tv_alert_content.setText(alertModel.getDescription().getLocalized());
                // Logged on every call that binds a non-empty list, not once per user view.
                Analytics.logEvent("天气警报Alert 展示次数");
            } else {
                this.alerts.clear();
                ll_alert_container.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
