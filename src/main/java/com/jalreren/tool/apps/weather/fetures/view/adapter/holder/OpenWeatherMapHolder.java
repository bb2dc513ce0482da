/*
 * Shows a map preview card whose tap posts bus event 106, and underlines its more link. The
 * constructor sets a listener on the map container that logs an analytics event and then posts the
 * event. bind adds a listener on the whole card that posts the same event without logging.
 * Failures while building the link text are ignored.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.base.event.BusEvent;
import com.jalreren.tool.apps.weather.fetures.base.event.EventBus;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;

public class OpenWeatherMapHolder extends BaseHolder {

    @BindView(R.id.web_container)
    ViewGroup container;

    @BindView(R.id.iv_anim_radar)
    ImageView iv_anim_radar;

    @BindView(R.id.tv_more)
    TextView tv_more;

    @BindView(R.id.tv_map_title)
    View tvTitle;

    public OpenWeatherMapHolder(View itemView) {
        super(itemView);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("主页雷达地图引导点击次数");
                EventBus.getInstance().post(new BusEvent(106));
            }
        });
    }

    public void bind(WFWeatherPager pager) {

        try {
            tv_more.setText(Html.fromHtml("<u>" + WeatherApplication.getInstance().getString(R.string.str_more) + "<u/>"));
        } catch (Exception e) {

        }
        // Replaced on each bind. Taps on the container go to the container's own listener; taps
        // elsewhere on the card reach this one.
        itemView.setOnClickListener(v -> EventBus.getInstance().post(new BusEvent(106)));
    }
}
