/*
 * Lists index entries, one row each: an icon loaded by the entry id, the entry's name and its
 * category. Taps on a row are forwarded to an optional listener. The list is kept by reference,
 * and a null list gives no rows.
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
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.IndicesModel;

import java.util.List;

public class WeatherIndicesDailyAdapter extends RecyclerView.Adapter<WeatherIndicesDailyAdapter.DailyItemHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<IndicesModel> indices;
    private WFTimeZoneModel timeZoneModel;

    public WeatherIndicesDailyAdapter(Context context, List<IndicesModel> indices, WFTimeZoneModel timeZoneModel) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.indices = indices;
        this.timeZoneModel = timeZoneModel;
    }

    @Override
    public DailyItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DailyItemHolder(inflater.inflate(R.layout.wf_item_indices_daily_weather, parent, false));
    }

    @Override
    public void onBindViewHolder(DailyItemHolder holder, int position) {

        IndicesModel info = indices.get(position);

        // The icon URL is the fixed image path, then the entry id, then .png. String.format with
        // %d throws if getId does not return an integral value.
        String iconUrl = String.format("https://static.weathercn.com/images/exponent/%d.png",info.getId());
        RequestBuilder<Drawable> beginWith = Glide.with(context).load(iconUrl).dontAnimate();
        beginWith.into(holder.imgWeatherIcon);
        holder.tvDesc.setText(info.getName());
        // The category text goes into the view bound to tv_daily_min_max_temp.
        holder.tvMinMaxTemp.setText(info.getCategory());

        // Hides the divider under the last row only.
        holder.line.setVisibility(indices.size() - 1 == position ? View.GONE : View.VISIBLE);
        // The listener field is read at click time, so a listener set after binding still gets
        // taps. With none set, taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (listener!=null)
                listener.onItemClick(info);
        });
    }

    @Override
    public int getItemCount() {
        if (indices == null)
            return 0;

        return indices.size();
    }

    public class DailyItemHolder extends RecyclerView.ViewHolder {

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


    /**
     * Optional. Null means row taps are ignored.
     */
    private WeatherIndicesDailyAdapter.OnItemClickListener listener;

    public void setOnItemClickListener(WeatherIndicesDailyAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(IndicesModel info);
    }
}
