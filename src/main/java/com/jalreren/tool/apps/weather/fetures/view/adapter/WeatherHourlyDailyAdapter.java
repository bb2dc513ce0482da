/*
 * Shows one card per day, and each card holds a vertical nested list of that day's hourly
 * forecasts. groupedHourlyWeather has one inner list per card. onBindViewHolder titles the card
 * from the first entry's timestamp, then hands that inner list, the full grouping, hourlyModels
 * and the time zone to a HourListAdapter. The inner RecyclerView is configured once per holder,
 * and its adapter is reused when the holder is recycled.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.common.utils.DateFormatter;
import com.jalreren.tool.apps.weather.fetures.common.utils.DensityUtils;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast.WFHourlyModel;
import com.jalreren.tool.apps.weather.fetures.view.adapter.holder.HourListAdapter;

import java.util.List;

public class WeatherHourlyDailyAdapter extends RecyclerView.Adapter<WeatherHourlyDailyAdapter.DailyItemHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The outer index is the card position. Each inner list needs at least one entry, because its
     * first element supplies the card title.
     */
    private List<List<WFWeatherModel>> groupedHourlyWeather;

    /**
     * Passed through unchanged to every nested HourListAdapter, together with timeZoneModel.
     */
    List<WFHourlyModel> hourlyModels;

    WFTimeZoneModel timeZoneModel;

    public WeatherHourlyDailyAdapter(Context context, List<List<WFWeatherModel>> groupedHourlyWeather, List<WFHourlyModel> hourlyModels, WFTimeZoneModel timeZoneModel) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.groupedHourlyWeather = groupedHourlyWeather;
        this.hourlyModels = hourlyModels;
        this.timeZoneModel = timeZoneModel;
    }


    @Override
    public DailyItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        DailyItemHolder holder = new DailyItemHolder(inflater.inflate(R.layout.wf_view_hour_list_weather, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(DailyItemHolder holder, int position) {

        List<WFWeatherModel> hourlyModelList = groupedHourlyWeather.get(position);
        // A null adapter means this holder's inner list has not been set up yet. A recycled holder
        // keeps its adapter, layout manager and decoration, so this branch does not add them a
        // second time.
        HourListAdapter adapter = (HourListAdapter) holder.recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new HourListAdapter(holder.itemView.getContext());
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            holder.recyclerView.setNestedScrollingEnabled(true);
            holder.recyclerView.setLayoutFrozen(false);
            // Puts a 16dp gap, converted to pixels for the device density, below every hourly row.
            holder.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.set(0, 0, 0, DensityUtils.dp2px(view.getContext(), 16.0F));
                }
            });
            holder.recyclerView.setAdapter(adapter);
        }

        // Throws if this day's list is empty.
        long dateymd = hourlyModelList.get(0).getDt();

        String dayString = DateFormatter.formatDayTitle(dateymd,timeZoneModel);
        String weekString = DateFormatter.formatWeekTitle(dateymd,timeZoneModel);
        // The title is the week string, then a space, then the day string.
        holder.tv_hours_title.setText(weekString + " " + dayString);

        // Loads this card's hours into the inner adapter, which may have been created for a
        // different card before.
        adapter.setData(hourlyModelList, groupedHourlyWeather, hourlyModels, timeZoneModel);
    }

    @Override
    public int getItemCount() {
        if (groupedHourlyWeather == null)
            return 0;

        return groupedHourlyWeather.size();
    }

    public class DailyItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_hours_title)
        TextView tv_hours_title;

        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        @BindView(R.id.tv_more)
        View iv_more;


        public DailyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The 'more' view is hidden on every card as soon as the holder is built.
            iv_more.setVisibility(View.GONE);
        }
    }
}
