/*
 * Shows one row per entry of an index list. Each row has a weekday (or today for the first row), a
 * date, an icon loaded by the entry id, the category, and the value out of 10. Rows are inflated
 * from one layout and bound from a list held by reference, and rows have no click handling.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter;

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
import com.jalreren.tool.apps.weather.fetures.common.utils.DateFormatter;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.IndicesModel;

import java.util.List;

public class WeatherOutDoorsDailyAdapter extends RecyclerView.Adapter<WeatherOutDoorsDailyAdapter.DailyItemHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<IndicesModel> indices;
    private WFTimeZoneModel timeZoneModel;

    public WeatherOutDoorsDailyAdapter(Context context, List<IndicesModel> indices, WFTimeZoneModel timeZoneModel) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.indices = indices;
        this.timeZoneModel = timeZoneModel;
    }

    @Override
    public DailyItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DailyItemHolder holder = new DailyItemHolder(inflater.inflate(R.layout.wf_item_out_doors_daily_weather, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(DailyItemHolder holder, int position) {

        IndicesModel info = indices.get(position);

        // Only position 0 gets the today string. Later rows get a weekday in the adapter's time
        // zone.
        if (position == 0){
            holder.tvWeekday.setText(R.string.today);
        }else {
            // The entry time is multiplied by 1000, so seconds become milliseconds: 1700000000
            // becomes 1700000000000. The long literal makes the product a long, so it does not
            // overflow int.
            holder.tvWeekday.setText(DateFormatter.formatWeekday(info.getEpochDateTime() * 1000L,1,timeZoneModel));
        }

        holder.tvDate.setText(DateFormatter.formatDate(info.getEpochDateTime() * 1000L));

        // Same icon path scheme as the index list: the fixed path, then the entry id, then .png.
        String iconUrl = "https://static.weathercn.com/images/exponent/"+info.getId()+".png";
        RequestBuilder<Drawable> beginWith = Glide.with(context).load(iconUrl).dontAnimate();
        beginWith.into(holder.imgWeatherIcon);

        holder.tvDesc.setText(info.getCategory());
        // String concatenation turns the value into text, and it is shown over 10, so a value of 6
        // reads 6/10.
        String hd = info.getValue()+"";
        holder.tvMinMaxTemp.setText(hd +"/10");

        // Hides the divider under the last row only.
        holder.line.setVisibility(indices.size() - 1 == position ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        if (indices == null)
            return 0;

        return indices.size();
    }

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
