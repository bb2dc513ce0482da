/*
 * Screen that lists weather alerts for one city. start puts the alerts, time zone, city and
 * country into the intent. onCreate binds views, and setupViews reads those extras back into
 * activity fields and refreshes the list. AlertAdapter shows a header row with the place name at
 * position 0, then one row per alert. Each alert row holds a nested list, driven by
 * AlertAreaAdapter, that shows the alert's areas. An ad may then be shown, depending on the
 * ad-free setting, the display policy and the network state.
 */
package com.jalreren.tool.apps.weather.fetures.view.acitivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.common.ItemHolder;
import com.jalreren.tool.apps.weather.common.Logger;
import com.jalreren.tool.apps.weather.common.NetworkUtils;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.config.ConfigManager;
import com.jalreren.tool.apps.weather.fetures.base.BaseActivity;
import com.jalreren.tool.apps.weather.fetures.base.utils.AdDisplayPolicy;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.AccuAlertModel;

import java.util.ArrayList;
import java.util.List;

public class WeatherAlertDetailActivity extends BaseActivity {

    /**
     * Uses the private keys declared below, which setupViews reads back; the opening slide is
     * reversed in finish.
     */
    public static void start(Activity activity, ArrayList<AccuAlertModel> alerts, WFTimeZoneModel timeZone,String city,String country) {
        Intent intent = new Intent(activity, WeatherAlertDetailActivity.class);
        intent.putParcelableArrayListExtra(KEY_ALERT, alerts);
        intent.putExtra(KEY_TIME_ZONE,timeZone);
        intent.putExtra(KEY_CITY,city);
        intent.putExtra(KEY_COUNTRY,country);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.btn_back)
    View btnBack;

    @BindView(R.id.root_view)
    FrameLayout rootView;


    @BindView(R.id.rv_alert_container)
    RecyclerView rv_alert_container;

    private AlertAdapter adapter;
    /**
     * Shared with AlertAdapter, which reads alert i at list position i + 1 because position 0 is
     * the header.
     */
    private List<AccuAlertModel> alerts = new ArrayList<>();
    private WFTimeZoneModel timeZone;
    private String city;
    private String country;


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold,R.anim.slide_out_right);
    }

    /**
     * Uses the toolbar's navigation icon when an action bar is available, otherwise the standalone
     * back button; both just finish.
     */
    private void setupViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            btnBack.setVisibility(View.VISIBLE);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        // The adapter is attached before the extras are read, then notified once the alerts are
        // copied in.
        adapter = new AlertAdapter();
        rv_alert_container.setAdapter(adapter);
        rv_alert_container.setLayoutManager(new LinearLayoutManager(this));
        try {
            if (getIntent()!= null && getIntent().getExtras() != null) {
                ArrayList<AccuAlertModel> weatherAlerts = getIntent().getExtras().getParcelableArrayList(KEY_ALERT);
                timeZone=getIntent().getExtras().getParcelable(KEY_TIME_ZONE);
                // A missing or empty list leaves alerts empty, and the screen then shows only the
                // header row.
                if(weatherAlerts != null && weatherAlerts.size() > 0) {
                    this.alerts.clear();
                    alerts.addAll(weatherAlerts);
                    adapter.notifyDataSetChanged();
                }
                 city= getIntent().getExtras().getString(KEY_CITY);


                 country=getIntent().getExtras().getString(KEY_COUNTRY);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static final String KEY_ALERT ="key_alert";

    private static final String KEY_TIME_ZONE ="key_time_zone";

    private static final String KEY_CITY ="key_city";

    private static final String KEY_COUNTRY ="key_country";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wf_activity_weather_alert_detail);
        ButterKnife.bind(this);
        Analytics.logScreen("WeatherAlertDetailActivity");
        setupViews();
        // adContainer must be set before the ad calls below use it.
        adContainer =(FrameLayout) findViewById(R.id.ad_view);
        try {
            // A failure in the ad path is caught and logged so the alert list still shows.
            boolean display = AdDisplayPolicy.shouldShow(this, ConfigManager.getInstance().getConfig().secondPageAlert);
            if (!AppSettings.isAdFree() && display) {
                if (NetworkUtils.isNetworkAvailable(WeatherApplication.getInstance())) {
                    showOnlineAd();
                } else {
                    showOfflineAd();
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * View type 1 is the header at position 0, and type 2 is every alert row. For example, with 3
     * alerts the count is 4, and positions 1 to 3 show alerts 0 to 2.
     */
    class AlertAdapter extends RecyclerView.Adapter<ItemHolder>{
        @Override
        public int getItemViewType(int position) {
            if (position == 0){
                return 1;
            }else {
                return 2;
            }
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(inflateItemView(parent, viewType == 1? R.layout.wf_alert_header : R.layout.wf_view_alert_item));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            if (getItemViewType(position) == 1){
                // With a country the header reads "city, country", and without one it shows the
                // city alone.
                if (country!= null) {
                    holder.setText(R.id.cityName, city + ", " + country);
                }else {
                    holder.setText(R.id.cityName, city);
                }
                return;
            }
            Logger.debug(WeatherAlertDetailActivity.class.getName(), "======onBindViewHolder========");
            try {
                // Position is shifted by one to skip the header row.
                AccuAlertModel alert = alerts.get(position - 1);
                holder.setColor(R.id.alert_icon, alert.getColor().getHex());
                holder.setText(R.id.tv_alert_title, alert.getDescription().getLocalized());
                RecyclerView recycleView = (RecyclerView) holder.getView(R.id.recycleView);
                // Row holders are recycled, so a nested list that already has an adapter just gets
                // the new areas and a refresh; only a new row gets a layout manager and adapter.
                if (recycleView.getAdapter() == null){
                    recycleView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                    AlertAreaAdapter areaAdapter = new AlertAreaAdapter();
                    areaAdapter.setAreas(alert.getArea());
                    recycleView.setAdapter(areaAdapter);
                }else {
                    AlertAreaAdapter areaAdapter = (AlertAreaAdapter) recycleView.getAdapter();
                    areaAdapter.setAreas(alert.getArea());
                    areaAdapter.notifyDataSetChanged();
                }
                // The divider is hidden on the last row: with 3 alerts, position 3 equals
                // getItemCount() - 1, which is 3.
                holder.getView(R.id.line).setVisibility(position == getItemCount() -1? View.GONE:View.VISIBLE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return alerts.size() + 1;
        }

        private View inflateItemView(ViewGroup parent, int layoutID) {
            return LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
        }
    }

    /**
     * Lists the areas of one alert. setAreas stores the given list without copying, and areas must
     * be set before the list asks for its count, because getItemCount reads areas.size().
     */
    class AlertAreaAdapter extends RecyclerView.Adapter<ItemHolder>{

        private List<AccuAlertModel.Area> areas;

        public void setAreas(List<AccuAlertModel.Area> areas) {
            this.areas = areas;
        }

        @Override
        public int getItemCount() {
            return areas.size();
        }

        private View inflateItemView(ViewGroup parent, int layoutID) {
            return LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(inflateItemView(parent, R.layout.wf_view_alert_area_item));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            try {
                AccuAlertModel.Area area = areas.get(position);
                holder.setText(R.id.area_summary, area.getSummary());
                holder.setText(R.id.area_text, area.getText());
                // As in the outer list, the last area row has no divider.
                holder.getView(R.id.line).setVisibility(position == getItemCount() -1? View.GONE:View.VISIBLE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
