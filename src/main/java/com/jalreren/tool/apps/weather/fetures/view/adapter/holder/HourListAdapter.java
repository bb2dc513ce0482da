/*
 * Shows one row per hourly weather model, with its time, icon, temperature and description, and
 * opens the hour detail screen on tap. setData stores the displayed rows and joins the grouped
 * lists into one flat list, so a tapped row can be found in the full sequence. The detail screen
 * receives that flat list, the hourly list, the row's index in it and the time zone. setData must
 * run before rows are bound, and clear empties the list and drops the inflater and context.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.fetures.common.utils.DateFormatter;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast.WFHourlyModel;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WeatherHourDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HourListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<WFWeatherModel> weatherList;
    private List<WFWeatherModel> flatWeatherList;
    private List<WFHourlyModel> hourlyList;
    WFTimeZoneModel timeZoneModel;

    public HourListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * The list is nulled before notifying so the view sees zero rows; inflater and context are
     * released only after that.
     */
    public void clear() {
        weatherList = null;
        notifyDataSetChanged();
        inflater = null;
        context = null;
    }

    @Override
    public int getItemCount() {
        return weatherList == null ? 0 : weatherList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DailyItemHolder h = (DailyItemHolder) holder;
        WFWeatherModel data = weatherList.get(position);
        // The time format follows the 12/24-hour setting in the given time zone: 15:30 shows as
        // 3:30 with an AM/PM marker, or as 15:30.
        if(DateFormatter.isUse12Hour()){
            h.tvWeekday.setText(DateFormatter.format(data.getDt(), "h:mm a", timeZoneModel));
        }else{
            h.tvWeekday.setText(DateFormatter.format(data.getDt(), "HH:mm", timeZoneModel));
        }
        Glide.with(context).load(data.getWeatherNewIcon()).dontAnimate().into(h.imgWeatherIcon);

        // Any unit other than 0 converts to Fahrenheit and truncates. For 21 degrees: 21 * 9 =
        // 189, divided by 5 gives 37.8, plus 32 gives 69.8, shown as 69°.
        if (AppSettings.getTempUnit() != 0) {
            //华氏华度
            float f = data.getCurrentTemp() * 9 / 5f + 32;
            h.tvMinMaxTemp.setText(String.format(Locale.ENGLISH, "%d°", (int) f));
        } else {
            //摄氏华度
            h.tvMinMaxTemp.setText(String.format(Locale.ENGLISH, "%d°", (int) (data.getCurrentTemp())));
        }
        h.tvDesc.setText(data.getWeatherDesc());
        // Hides the divider only on the last row: with five rows, position 4 gets GONE.
        h.line.setVisibility(weatherList.size() - 1 == position ? View.GONE : View.VISIBLE);
        //获取数据在完整数据中的位置
        int index = flatWeatherList.indexOf(weatherList.get(position));
        holder.itemView.setOnClickListener(view -> WeatherHourDetailActivity.start((Activity) context, (ArrayList) flatWeatherList, (ArrayList) hourlyList, index, timeZoneModel));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DailyItemHolder(inflater.inflate(R.layout.wf_item_hour_item, parent, false));
    }

    /**
     * data is stored as given. The groups are joined in order, so groups [a, b] and [c] flatten to
     * [a, b, c], and a row holding c maps to index 2.
     */
    public void setData(List<WFWeatherModel> data,  List<List<WFWeatherModel>> groupList, List<WFHourlyModel> hourlyList, WFTimeZoneModel timeZoneModel) {
        this.weatherList = data;

        flatWeatherList = new ArrayList<>();
        for (List<WFWeatherModel> weatherModels : groupList) {
            flatWeatherList.addAll(weatherModels);
        }
        this.hourlyList = hourlyList;
        this.timeZoneModel = timeZoneModel;
        notifyDataSetChanged();
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.head_line)
        TextView head_line;

    }

    public class DailyItemHolder extends RecyclerView.ViewHolder {
        public DailyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.tv_daily_week_day)
        TextView tvWeekday;

        @BindView(R.id.tv_daily_min_max_temp)
        TextView tvMinMaxTemp;

        @BindView(R.id.tv_daily_weather_desc)
        TextView tvDesc;

        @BindView(R.id.img_daily_item_icon)
        ImageView imgWeatherIcon;

        @BindView(R.id.line)
        View line;
    }
}
