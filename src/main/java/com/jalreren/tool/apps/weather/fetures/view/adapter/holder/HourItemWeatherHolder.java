/*
 * Holds one hourly forecast cell: a time label, a weather icon, a second label and the cell's
 * layout. ButterKnife.bind fills them all when the holder is built.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalreren.tool.apps.weather.R;

public class HourItemWeatherHolder extends RecyclerView.ViewHolder {

	@BindView(R.id.tv_time)
	TextView tvTime;


	@BindView(R.id.img_weather)
	ImageView imgWeather;


	@BindView(R.id.tv_a)
	TextView tvA;

	@BindView(R.id.ll_hour_item)
	LinearLayout ll_hour_item;

	public HourItemWeatherHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}

}
