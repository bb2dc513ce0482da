/*
 * Shows an hourly forecast section: a horizontal list of hour cells, a temperature chart over the
 * same hours and an underlined more link. bind passes the hour models to the inner adapter and to
 * the chart. It skips that work when the same hours object arrives again under the same
 * temperature unit. The more link gets a fresh listener on each bind, holding the latest pager and
 * time zone. The inner adapter formats each cell's time and opens the hour detail screen on tap;
 * onRecycle empties it.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.common.utils.DensityUtils;
import com.jalreren.tool.apps.weather.fetures.common.utils.DateFormatter;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherHoursModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast.WFHourlyModel;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFWeatherHourListActivity;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WeatherHourDetailActivity;
import com.jalreren.tool.apps.weather.fetures.view.widget.WeatherHoursChartView;

import java.util.ArrayList;
import java.util.List;

public class HoursWeatherHolder extends BaseHolder {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.view_hours_chart)
    WeatherHoursChartView chartView;

    @BindView(R.id.tv_more)
    TextView tv_more;

    /**
     * Together with lastUnit, records what was last drawn; both must match in bind for the redraw
     * to be skipped.
     */
    private WFWeatherHoursModel hoursModel;
    private WFTimeZoneModel timeZoneModel;

    private int lastUnit = -1;
    HourWeatherAdapter adapter;
    private WFWeatherPager pager;


    public HoursWeatherHolder(View itemView) {
        super(itemView);
        try {
            prepareViews();
            adapter = new HourWeatherAdapter(itemView.getContext());
            // The list scrolls horizontally, and the decoration gives every cell a 16dp bottom
            // offset.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setLayoutFrozen(false);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.set(0, 0, 0, DensityUtils.dp2px(view.getContext(), 16.0F));
                }
            });
            recyclerView.setAdapter(adapter);

            // Wraps the more label in u tags so Html renders it underlined.
            tv_more.setText(Html.fromHtml("<u>" + WeatherApplication.getInstance().getString(R.string.str_more) + "<u/>"));

        } catch (Exception e) {

        }
    }

    @Override
    protected void onAttach() {
        super.onAttach();

    }

    @Override
    protected void onDetach() {
        super.onDetach();

    }

    /**
     * The adapter is emptied before the base recycle runs; clear also releases the adapter's
     * context and inflater.
     */
    @Override
    public void onRecycle() {
        if (adapter != null) {
            adapter.clear();
        }
        super.onRecycle();
    }

    public void bind(WFWeatherHoursModel hours, WFWeatherPager pager, WFTimeZoneModel timeZoneModel, List<WFHourlyModel> hourlyList) {
        try {
            this.pager = pager;
            this.timeZoneModel = timeZoneModel;
            resetState();

            // Redrawing is skipped only when the unit matches and the very same hours instance is
            // passed; a new object with equal content still redraws. With null hours and a changed
            // unit, only the listener below is set.
            if (lastUnit == AppSettings.getTempUnit() && hoursModel == hours) {
                //do noting
            } else if (hours != null) {
                lastUnit = AppSettings.getTempUnit();
                // On API 24 and later the list width is set to fit every cell: 58dp in pixels per
                // hour, so 24 hours give 24 times that width, and zero hours give width 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    int width = calculateListWidth(hours.getHourWeatherList().size());
                    ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                    params.width = width;
                    recyclerView.setLayoutParams(params);
                }
                adapter.setData(hours.getHourWeatherList(), hourlyList);
                //温度单位
                chartView.setTempUnit(AppSettings.getTempUnit() == 1 ? 1 : 0);

                List<WFWeatherModel> getHourWeatherList = hours.getHourWeatherList();
                chartView.setData(getHourWeatherList);
                chartView.invalidate();

                // Stored last, so an exception earlier in this block leaves the old reference in
                // place and the next bind with these hours draws again.
                hoursModel = hours;
            }

            // Reset on every bind, even when drawing was skipped, so the link opens the hour list
            // with the pager and time zone passed this time.
            tv_more.setOnClickListener(v -> {
                WFWeatherHourListActivity.start((Activity) itemView.getContext(),pager,timeZoneModel);
                Analytics.logEvent("HoursWeatherHolderClickMore");
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int calculateListWidth(int length) {
        if (length == 0) {
            return 0;
        } else {
            return DensityUtils.dp2px(itemView.getContext(), 58.0F) * length;
        }
    }

    /**
     * Lists one cell per hour model. setData stores the models and hourly data as given and
     * refreshes; clear empties the list and nulls the context and inflater.
     */
    public class HourWeatherAdapter extends RecyclerView.Adapter<HourItemWeatherHolder> {

        private LayoutInflater inflater;
        private Context context;
        private List<WFWeatherModel> items;
        private List<WFHourlyModel> hourlyItems;


        public HourWeatherAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        public void setData(List<WFWeatherModel> newItems, List<WFHourlyModel> hourlyList) {
            this.items = newItems;
            hourlyItems = hourlyList;
            notifyDataSetChanged();
        }

        public void clear() {
            items = null;
            notifyDataSetChanged();
            context = null;
            inflater = null;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }


        @Override
        public HourItemWeatherHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HourItemWeatherHolder(
                    inflater.inflate(R.layout.wf_item_hour_weather, parent, false));
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(HourItemWeatherHolder holder, int position) {
            final WFWeatherModel weatherModel = items.get(position);
            String dateFormat;
            // In 12-hour mode the AM/PM marker is shown in its own view and the time omits it, so
            // 15:30 becomes 3:30 plus the marker; in 24-hour mode the marker view is hidden.
            if (DateFormatter.isUse12Hour()) {
                if (holder.tvA != null) {
                    holder.tvA.setVisibility(View.VISIBLE);
                }
                if (holder.tvA != null) {
                    holder.tvA.setText(DateFormatter.format(weatherModel.getDt(), "a", weatherModel.getTimeZoneModel()));
                }
                dateFormat = "h:mm";
            } else {
                holder.tvA.setVisibility(View.GONE);
                dateFormat = "HH:mm";
            }

            // Midnight is detected with a 24-hour format, so the check works in either mode. The
            // first cell is excluded, so a list starting at 00:00 shows that time, while a later
            // 00:00 cell shows the tomorrow label and hides the marker.
            String temp = DateFormatter.format(weatherModel.getDt(), "HH:mm", weatherModel.getTimeZoneModel());
            if (position > 0 && "00:00".equalsIgnoreCase(temp)) {
                holder.tvTime.setText(R.string.tomorrow);
                holder.tvA.setVisibility(View.GONE);
            } else if (holder.tvTime != null) {
                holder.tvTime.setText(DateFormatter.format(weatherModel.getDt(), dateFormat, weatherModel.getTimeZoneModel()));
            }

            Glide.with(context).load(weatherModel.getWeatherIcon()).centerCrop().into(holder.imgWeather);

            // position is captured when the cell binds, and the detail screen gets the whole item
            // list with it. The time zone passed here is the holder's, while the time labels use
            // each model's own zone.
            holder.ll_hour_item.setOnClickListener(v -> WeatherHourDetailActivity.start((Activity) holder.itemView.getContext(), (ArrayList) items, (ArrayList) hourlyItems, position, timeZoneModel));
        }
    }
}
