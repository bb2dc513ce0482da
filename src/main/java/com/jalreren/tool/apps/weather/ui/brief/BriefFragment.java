/*
 * Fills the text-detail layout from the WeatherDataSet passed as the "data" argument. The toolbar
 * title comes from the location, and the current block shows an icon, the rounded temperature and
 * the description. Today's line shows the high and low temperatures and the day and night text,
 * taken from the first daily entry. The unit is read once from AppSettings, and each block is
 * skipped when its source is null, so the screen shows only the parts that exist.
 */
package com.jalreren.tool.apps.weather.ui.brief;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean;
import com.jalreren.tool.apps.weather.model.WeatherDataSet;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment;
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2;

import java.util.Locale;

/**
 * The day's weather of the brief: location, current temperature and condition, and today's
 * highest and lowest temperature with the day's forecast text.
 */
public final class BriefFragment extends WFBaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_detail, container, false);
    }

    @Override
    public void onInitialize() {
        // Without a data set the screen closes before any view is looked up, since there is
        // nothing to show.
        WeatherDataSet data = requireArguments().getParcelable("data");
        if (data == null) {
            finishActivity();
            return;
        }
        View view = requireView();
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finishActivity());
        // Unit type 0 selects the Celsius getters; any other value uses the Fahrenheit ones.
        boolean celsius = AppSettings.INSTANCE.getTempUnitType() == 0;
        if (data.getLocationBean() != null) {
            ((TextView) view.findViewById(R.id.tv_title)).setText(data.getLocationBean().getLocationName());
        }
        WFCurrentConditionBean current = data.getCurrent();
        // The temperature text is built from two optional lines so that either can be absent; with
        // neither present, tv_temp is set to an empty string.
        StringBuilder temp = new StringBuilder();
        if (current != null) {
            ImageView icon = view.findViewById(R.id.img_weather_icon);
            icon.setImageResource(WeatherIconMapper2.getStyledIconMipmap(current.getIconId(), current.isDayTime()));
            icon.setVisibility(View.VISIBLE);
            // The current temperature is rounded to whole degrees and followed by the description,
            // e.g. 21.6 with "Cloudy" shows as "22° Cloudy".
            temp.append(String.format(Locale.getDefault(), "%d\u00b0 %s", Math.round(celsius ? current.getTempC() : current.getTempF()), current.getWeatherDesc()));
        }
        // Only index 0 counts as today; a null or empty forecast list leaves the high/low line out
        // and tv_desc untouched.
        if (data.getDaily() != null && data.getDaily().getDailyForecasts() != null && !data.getDaily().getDailyForecasts().isEmpty()) {
            WFDailyForecastItemBean today = data.getDaily().getDailyForecasts().get(0);
            // Starts on a new line and puts the maximum before the minimum, e.g. "\n25°/14°".
            temp.append(String.format(Locale.getDefault(), "\n%d\u00b0/%d\u00b0", celsius ? today.getTempMaxC() : today.getTempMaxF(), celsius ? today.getTempMinC() : today.getTempMinF()));
            ((TextView) view.findViewById(R.id.tv_desc)).setText(today.getDayDesc() + "\n" + today.getNightDesc());
        }
        ((TextView) view.findViewById(R.id.tv_temp)).setText(temp);
    }
}
