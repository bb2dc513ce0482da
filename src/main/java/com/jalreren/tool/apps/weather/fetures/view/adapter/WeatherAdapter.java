/*
 * Builds one city's weather page from a list of card types. The setters store the latest weather,
 * air quality, indices and alerts, updateCards rebuilds the type list from what has arrived, and
 * onBindViewHolder hands each holder the slice of data it draws. The adapter tracks the holders it
 * has bound and not yet seen recycled, so visibility changes and release reach only those cards.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WAqiInfoBean;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherSetModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.AccuAlertModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.IndicesModel;
import com.jalreren.tool.apps.weather.fetures.view.adapter.holder.AdBannerHolder;
import com.jalreren.tool.apps.weather.fetures.view.adapter.holder.AdLargeHolder;
import com.jalreren.tool.apps.weather.fetures.view.adapter.holder.AqiWeatherHolder;
import com.jalreren.tool.apps.weather.fetures.view.adapter.holder.BaseHolder;
import com.jalreren.tool.apps.weather.fetures.view.adapter.holder.DailyWeatherHolder;
import com.jalreren.tool.apps.weather.fetures.view.adapter.holder.HoursWeatherHolder;
import com.jalreren.tool.apps.weather.fetures.view.adapter.holder.OpenWeatherMapHolder;
import com.jalreren.tool.apps.weather.fetures.view.adapter.holder.SunRiseHolder;
import com.jalreren.tool.apps.weather.fetures.view.adapter.holder.WHWeatherGoRunHolder;
import com.jalreren.tool.apps.weather.fetures.view.adapter.holder.WeatherDetailHolder;
import com.jalreren.tool.apps.weather.fetures.view.adapter.holder.WeatherLocationHolder;
import com.jalreren.tool.apps.weather.fetures.view.adapter.holder.WeatherWindHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of one city's weather page, top to bottom: now, hours, days, details, wind, sun and
 * moon, air quality, running index, radar, with the native-ad cards between them. Air quality
 * and the running index appear once their data has come.
 */
public class WeatherAdapter extends RecyclerView.Adapter<BaseHolder> {
    /**
     * View-type ids of the cards; the order on the page comes from updateCards, not from these
     * values.
     */
    static final int TYPE_LOCATION = 0;
    static final int TYPE_HOURS = 1;
    static final int TYPE_AD_BANNER = 2;
    static final int TYPE_DAILY = 3;
    static final int TYPE_DETAIL = 4;
    static final int TYPE_WIND = 5;
    static final int TYPE_SUN = 6;
    static final int TYPE_AQI = 7;
    static final int TYPE_GO_RUN = 8;
    static final int TYPE_RADAR = 9;
    static final int TYPE_AD_LARGE = 10;

    private final Context context;
    /**
     * Supplied by the caller and cleared and refilled in place by updateCards, so the caller's
     * list changes with it.
     */
    private final List<Integer> cards;
    /**
     * Holders bound on this page and not yet recycled, with no duplicates; setVisible and release
     * walk this list.
     */
    private final List<BaseHolder> boundHolders = new ArrayList<>();
    private String filter;
    private String country;
    /**
     * The last value from setVisible, replayed to the running-index card each time that card is
     * bound.
     */
    private boolean visible;
    private int pageNo;
    private WFWeatherPager weatherPager;
    private WFWeatherSetModel weatherSet;
    private String locationKey;
    private WAqiInfoBean aqi;
    private List<AccuAlertModel> alerts;
    private List<IndicesModel> indices;

    /**
     * Only the filter is taken from the config; the card list is used as passed until a setter
     * calls updateCards.
     */
    public WeatherAdapter(Context context, WeatherAdapterConfig config, List<Integer> cards) {
        this.context = context;
        this.filter = config.filter;
        this.cards = cards;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setWeatherPager(WFWeatherPager weatherPager) {
        this.weatherPager = weatherPager;
    }

    /** Tells the cards that care whether the page is the one shown. */
    public void setVisible(boolean visible) {
        this.visible = visible;
        // Only tracked holders hear the change; a running-index card bound later still gets the
        // stored value in onBindViewHolder.
        for (BaseHolder holder : boundHolders) {
            if (holder instanceof VisibilityAware) {
                ((VisibilityAware) holder).onVisibilityChanged(visible);
            }
        }
    }

    public void setWeatherData(WFWeatherSetModel weatherSet, String locationKey) {
        this.weatherSet = weatherSet;
        this.locationKey = locationKey;
        // Weather is what lets updateCards produce any cards at all; without it the list is
        // cleared.
        updateCards();
    }

    public void setAqi(WAqiInfoBean aqi) {
        this.aqi = aqi;
        // An AQI result adds its card only when isSuccessful is true; an unsuccessful one is
        // stored but leaves the card out.
        updateCards();
    }

    public void setAlerts(List<AccuAlertModel> alerts) {
        this.alerts = alerts;
        // Alerts only feed the first card, the location card, so just position 0 is redrawn
        // instead of the whole list being rebuilt.
        notifyItemChanged(0);
    }

    public void setIndices(List<IndicesModel> indices) {
        this.indices = indices;
        // A null or empty list keeps the running-index card out.
        updateCards();
    }

    /**
     * Example: with ads and both AQI and indices present, the list is location, hours, ad banner,
     * daily, detail, wind, sun, AQI, go run, radar and ad large, 11 cards; ad-free with neither
     * gives 7.
     */
    private void updateCards() {
        // Cleared first, so with no weather the page shows nothing, even if AQI or indices are
        // set.
        cards.clear();
        if (weatherSet != null) {
            // Read on every rebuild, so a change of the ad-free setting shows up at the next data
            // update.
            boolean ads = !AppSettings.isAdFree();
            cards.add(TYPE_LOCATION);
            cards.add(TYPE_HOURS);
            if (ads) {
                cards.add(TYPE_AD_BANNER);
            }
            cards.add(TYPE_DAILY);
            cards.add(TYPE_DETAIL);
            cards.add(TYPE_WIND);
            cards.add(TYPE_SUN);
            if (aqi != null && aqi.isSuccessful()) {
                cards.add(TYPE_AQI);
            }
            if (indices != null && !indices.isEmpty()) {
                cards.add(TYPE_GO_RUN);
            }
            cards.add(TYPE_RADAR);
            if (ads) {
                cards.add(TYPE_AD_LARGE);
            }
        }
        // A full refresh, because cards can be added or removed anywhere in the list.
        notifyDataSetChanged();
    }

    /** Empties the cards this page still holds; those it gave back to the shared pool are left for other pages. */
    public void release() {
        // Walks a copy, so a recycle hook that changes boundHolders cannot disturb the loop.
        for (BaseHolder holder : new ArrayList<>(boundHolders)) {
            holder.onRecycled();
        }
        // Cleared afterwards, so later setVisible calls reach no card until binding starts again.
        boundHolders.clear();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type at each position is the stored card id itself, which onCreateViewHolder
        // switches on.
        return cards.get(position);
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_LOCATION:
                return new WeatherLocationHolder(inflater.inflate(R.layout.wf_item_weather_location, parent, false));
            case TYPE_HOURS:
                return new HoursWeatherHolder(inflater.inflate(R.layout.wf_item_weather_hours, parent, false));
            case TYPE_AD_BANNER:
                return new AdBannerHolder(inflater.inflate(R.layout.wf_item_weather_ad, parent, false));
            case TYPE_DAILY:
                return new DailyWeatherHolder(inflater.inflate(R.layout.wf_item_weather_daily, parent, false));
            case TYPE_DETAIL:
                return new WeatherDetailHolder(inflater.inflate(R.layout.wf_item_weather_detail, parent, false));
            case TYPE_WIND:
                return new WeatherWindHolder(inflater.inflate(R.layout.wf_item_weather_wind, parent, false));
            case TYPE_SUN:
                return new SunRiseHolder(inflater.inflate(R.layout.wf_item_weather_sun, parent, false));
            case TYPE_AQI:
                return new AqiWeatherHolder(inflater.inflate(R.layout.wf_item_weather_aqi, parent, false));
            case TYPE_GO_RUN:
                return new WHWeatherGoRunHolder(inflater.inflate(R.layout.wf_item_weather_go_run, parent, false));
            case TYPE_RADAR:
                return new OpenWeatherMapHolder(inflater.inflate(R.layout.wf_item_weather_radar, parent, false));
            // TYPE_AD_LARGE and any unknown id land here; both ad cards share one layout.
            default:
                return new AdLargeHolder(inflater.inflate(R.layout.wf_item_weather_ad, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // A holder rebound at another position is already tracked, so this check keeps the list
        // free of duplicates.
        if (!boundHolders.contains(holder)) {
            boundHolders.add(holder);
        }
        // Relies on weatherSet being set, which holds for any card added by updateCards.
        WFWeatherModel weather = weatherSet.getWeatherModel();
        WFTimeZoneModel timeZone = weather == null ? null : weather.getTimeZoneModel();
        // With no current weather, the cards draw in the day style.
        boolean lightDay = weather == null || weather.isLightDay();
        // Holders are matched by class in this order, and each gets only the data its card draws.
        if (holder instanceof WeatherLocationHolder) {
            WeatherLocationHolder location = (WeatherLocationHolder) holder;
            location.setCityKey(locationKey);
            location.setPager(weatherPager);
            location.setPosition(pageNo);
            location.bindWeather(weather);
            location.bindHourly(weatherSet.getHoursModel());
            location.bindAlerts(alerts);
        } else if (holder instanceof HoursWeatherHolder) {
            ((HoursWeatherHolder) holder).bind(weatherSet.getHoursModel(), weatherPager, timeZone, weatherSet.getHourlyModel());
        } else if (holder instanceof DailyWeatherHolder) {
            ((DailyWeatherHolder) holder).bindData(weatherSet.getDailyModel(), locationKey, lightDay, timeZone);
        } else if (holder instanceof WeatherDetailHolder) {
            ((WeatherDetailHolder) holder).bindWeather(weather, weatherSet.getDailyModel(), lightDay, timeZone);
        } else if (holder instanceof WeatherWindHolder) {
            ((WeatherWindHolder) holder).bindWind(weather, weatherSet.getDailyModel(), lightDay, timeZone);
        } else if (holder instanceof SunRiseHolder) {
            ((SunRiseHolder) holder).bind(weather, weatherSet.getDailyModel(), lightDay, timeZone);
        } else if (holder instanceof AqiWeatherHolder) {
            ((AqiWeatherHolder) holder).bind(aqi, timeZone);
        } else if (holder instanceof WHWeatherGoRunHolder) {
            ((WHWeatherGoRunHolder) holder).bind(indices, timeZone, locationKey, timeZone);
            ((WHWeatherGoRunHolder) holder).onVisibilityChanged(visible);
        } else if (holder instanceof OpenWeatherMapHolder) {
            ((OpenWeatherMapHolder) holder).bind(weatherPager);
        } else {
            // Any other holder gets only its own onBind hook.
            holder.onBind();
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseHolder holder) {
        // A recycled holder can be reused elsewhere, so it stops receiving this page's visibility
        // and release calls.
        boundHolders.remove(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseHolder holder) {
        // Runs the holder's onAttach then onShow; on detach below, onHide runs before onDetach.
        holder.setAttached(true);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseHolder holder) {
        holder.setAttached(false);
    }
}
