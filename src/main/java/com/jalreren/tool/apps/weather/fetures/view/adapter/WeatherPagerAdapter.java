package com.jalreren.tool.apps.weather.fetures.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.view.fragment.LocationSearchFragment;
import com.jalreren.tool.apps.weather.fetures.view.fragment.WeatherFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The legacy main screen's pages: one weather page per located or saved city, then the
 * "add city" page last. The weather pages share one pool of card views.
 */
public class WeatherPagerAdapter extends FragmentStatePagerAdapter {
    private final List<WFWeatherPager> pagers = new ArrayList<>();
    private final RecyclerView.RecycledViewPool sharedViewPool = new RecyclerView.RecycledViewPool();

    public WeatherPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public void setPagers(List<WFWeatherPager> newPagers) {
        pagers.clear();
        if (newPagers != null) {
            for (WFWeatherPager pager : newPagers) {
                if (pager.getType() != WFWeatherPager.TYPE_AD_ADD_LOCATION) {
                    pagers.add(pager);
                }
            }
        }
        pagers.add(new WFWeatherPager(WFWeatherPager.TYPE_AD_ADD_LOCATION));
        notifyDataSetChanged();
    }

    /** Adds a city before the "add city" page. */
    public void addPager(WFWeatherPager pager) {
        int end = pagers.isEmpty() ? 0 : pagers.size() - 1;
        pagers.add(end, pager);
        notifyDataSetChanged();
    }

    public void removePager(WFWeatherPager pager) {
        if (pagers.remove(pager)) {
            notifyDataSetChanged();
        }
    }

    public int indexOf(WFWeatherPager pager) {
        return pagers.indexOf(pager);
    }

    public WFWeatherPager getPager(int position) {
        return position >= 0 && position < pagers.size() ? pagers.get(position) : null;
    }

    /** Redraws every page, e.g. after the icon style changed. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void destroy() {
        pagers.clear();
        sharedViewPool.clear();
    }

    @Override
    public int getCount() {
        return pagers.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        WFWeatherPager pager = pagers.get(position);
        if (pager.getType() == WFWeatherPager.TYPE_AD_ADD_LOCATION) {
            return LocationSearchFragment.newInstance();
        }
        return WeatherFragment.newInstance(pager, sharedViewPool);
    }

    /** A page whose city is gone answers POSITION_NONE (-2), so the pager drops it. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        Object pager = object;
        if (object instanceof WeatherFragment && ((WeatherFragment) object).getArguments() != null) {
            pager = ((WeatherFragment) object).getArguments().getParcelable("INTENT_KEY_DATA");
        }
        int index = pagers.indexOf(pager);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        WFWeatherPager pager = getPager(position);
        return pager == null ? "" : pager.getCity();
    }
}
