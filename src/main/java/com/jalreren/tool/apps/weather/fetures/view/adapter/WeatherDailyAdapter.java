/*
 * Feeds a RecyclerView with one row per daily forecast entry, showing the weekday, date, icon,
 * high/low temperature and description. onCreateViewHolder inflates a row and onBindViewHolder
 * fills it from the list given to the constructor. The list is kept by reference, so changes to it
 * show up only after the caller notifies the adapter. Tapping a row opens WFDailyDetailActivity
 * and passes it the whole list, the tapped position, the metric flag and the adapter's time zone.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.fetures.common.utils.DateFormatter;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherDailyModel;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFDailyDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WeatherDailyAdapter extends RecyclerView.Adapter<WeatherDailyAdapter.DailyItemHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<WFWeatherDailyModel.WeatherDailyInfo> weatherInfos;
    /**
     * Not read when a row is displayed. It is only passed on to the detail screen, and the
     * temperature unit comes from AppSettings instead.
     */
    private boolean metric;
    /**
     * Handed to the detail screen only. Row weekdays are formatted with each entry's own time
     * zone.
     */
    private WFTimeZoneModel timeZoneModel;

    public WeatherDailyAdapter(Context context, List<WFWeatherDailyModel.WeatherDailyInfo> weatherInfos, boolean metric, WFTimeZoneModel timeZoneModel) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.weatherInfos = weatherInfos;
        this.metric = metric;
        this.timeZoneModel = timeZoneModel;
    }


    @Override
    public DailyItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DailyItemHolder holder = new DailyItemHolder(inflater.inflate(R.layout.wf_item_daily_weather_more, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(DailyItemHolder holder, int position) {

        WFWeatherDailyModel.WeatherDailyInfo info = weatherInfos.get(position);
        WFTimeZoneModel infoTimeZone = info.getTimeZoneModel();

        // Position 0 always shows the fixed today string. Every later row gets a weekday formatted
        // from the entry's timestamp in the entry's own time zone.
        if (position == 0){
            holder.tvWeekday.setText(R.string.today);
        }else {
            holder.tvWeekday.setText(DateFormatter.formatWeekday(info.getDt(),1,infoTimeZone));
        }

        holder.tvDate.setText(DateFormatter.formatDate(info.getDt()));
        // dontAnimate turns off Glide's transition, so a recycled row swaps its icon at once.
        RequestBuilder<Drawable> beginWith = Glide.with(context).load(info.getWeatherNewIcon()).dontAnimate();
        beginWith.into(holder.imgWeatherIcon);


        // Unit 0 selects the Celsius fields and any other value selects the Fahrenheit ones. The
        // int cast truncates toward zero and the high is printed first, so a max of 21.7 and a min
        // of -3.4 print as 21°/-3°.
        int unit = AppSettings.getTempUnit();
        if (unit == 0){
            holder.tvMinMaxTemp.setText(String.format(Locale.ENGLISH, "%d°/%d°", (int)info.getTempMax(), (int)info.getTempMin()));
        }else {
            holder.tvMinMaxTemp.setText(String.format(Locale.ENGLISH, "%d°/%d°", (int)info.getTempMaxFah(), (int)info.getTempMinFah()));
        }

        holder.tvDesc.setText(info.getWeatherDesc());
        // Only the last row's divider is hidden. With 5 entries, position 4 is GONE and positions
        // 0 to 3 are VISIBLE.
        holder.line.setVisibility(weatherInfos.size() - 1 == position ? View.GONE : View.VISIBLE);
        // The lambda captures the position from the most recent bind of this holder.
        holder.itemView.setOnClickListener(v -> {
            WFDailyDetailActivity.start((Activity) context, position, (ArrayList<WFWeatherDailyModel.WeatherDailyInfo>) weatherInfos,
                    metric, timeZoneModel);
        });
    }

    @Override
    public int getItemCount() {
        if (weatherInfos == null)
            return 0;

        return weatherInfos.size();
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields from the inflated item
     * view while the holder is being constructed.
     */
    public class DailyItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_daily_week_day)
        TextView tvWeekday;

        @BindView(R.id.tv_daily_date)
        TextView tvDate;

        @BindView(R.id.img_daily_item_icon)
        ImageView imgWeatherIcon;

        @BindView(R.id.tv_daily_min_max_temp)
        TextView tvMinMaxTemp;

        @BindView(R.id.tv_daily_weather_desc)
        TextView tvDesc;

        @BindView(R.id.line)
        View line;

        public DailyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
