/*
 * Keeps the ordered list of city pagers behind a ViewPager and makes one fragment per entry: a
 * WeatherFragment, given the shared view pool, for each city, and a LocationSearchFragment for the
 * trailing add-city entry. Every list change goes through notifyPagersMoved, which moves
 * FragmentStatePagerAdapter's position-keyed fragments and saved states along with their cities.
 * getItemPosition then matches each live fragment back to its pager, and destroyItem takes out the
 * fragments whose city is gone.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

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
    private final FragmentManager fragmentManager;

    public WeatherPagerAdapter(FragmentManager fm) {
        // With BEHAVIOR_SET_USER_VISIBLE_HINT the pager reports the current page through
        // setUserVisibleHint rather than capping the other pages' lifecycle.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        fragmentManager = fm;
    }

    public void setPagers(List<WFWeatherPager> newPagers) {
        List<WFWeatherPager> before = new ArrayList<>(pagers);
        pagers.clear();
        if (newPagers != null) {
            for (WFWeatherPager pager : newPagers) {
                // Any add-city entry in the input is dropped and a single fresh one is appended,
                // so there is exactly one and it is last.
                if (pager.getType() != WFWeatherPager.TYPE_AD_ADD_LOCATION) {
                    pagers.add(pager);
                }
            }
        }
        pagers.add(new WFWeatherPager(WFWeatherPager.TYPE_AD_ADD_LOCATION));
        notifyPagersMoved(before);
    }

    /** Adds a city before the "add city" page. */
    public void addPager(WFWeatherPager pager) {
        List<WFWeatherPager> before = new ArrayList<>(pagers);
        // Inserts before the last entry, the add-city page: [A, B, add] becomes [A, B, C, add]. An
        // empty list takes the pager at index 0.
        int end = pagers.isEmpty() ? 0 : pagers.size() - 1;
        pagers.add(end, pager);
        notifyPagersMoved(before);
    }

    public void removePager(WFWeatherPager pager) {
        List<WFWeatherPager> before = new ArrayList<>(pagers);
        if (pagers.remove(pager)) {
            notifyPagersMoved(before);
        }
    }

    /**
     * FragmentStatePagerAdapter keeps its pages and their saved states by position: they move
     * with their cities before the pager asks where each page went.
     */
    private void notifyPagersMoved(List<WFWeatherPager> before) {
        // saveState writes the page states under "states" and each live fragment under "f" plus
        // its index. Example: removing B from [A, B, C, add] moves C's entries from 2 to 1 and
        // add's from 3 to 2, and drops B's.
        Bundle state = (Bundle) saveState();
        if (state != null) {
            Parcelable[] states = state.getParcelableArray("states");
            Parcelable[] moved = new Parcelable[pagers.size()];
            Bundle kept = new Bundle();
            for (int old = 0; old < before.size(); old++) {
                int now = pagers.indexOf(before.get(old));
                // A city no longer in the list loses its state and fragment here.
                if (now < 0) {
                    continue;
                }
                if (states != null && old < states.length) {
                    moved[now] = states[old];
                }
                if (state.containsKey("f" + old)) {
                    fragmentManager.putFragment(kept, "f" + now, fragmentManager.getFragment(state, "f" + old));
                }
            }
            kept.putParcelableArray("states", moved);
            // restoreState replaces the adapter's position-keyed lists with the moved ones.
            restoreState(kept, WFWeatherPager.class.getClassLoader());
        }
        // Runs even when there was nothing to save, so the pager re-asks getItemPosition after
        // every change.
        notifyDataSetChanged();
    }

    public int indexOf(WFWeatherPager pager) {
        return pagers.indexOf(pager);
    }

    public WFWeatherPager getPager(int position) {
        // Out-of-range positions, including -1 from a failed indexOf, give null.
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
        // Every weather page gets the same pool, so card views can move between pages.
        return WeatherFragment.newInstance(pager, sharedViewPool);
    }

    /** A page whose city is gone answers POSITION_NONE (-2), so the pager drops it. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        Object pager = object;
        if (object instanceof WeatherFragment && ((WeatherFragment) object).getArguments() != null) {
            // A weather page finds its city through the pager stored in its arguments; the lookup
            // depends on WFWeatherPager's equality.
            pager = ((WeatherFragment) object).getArguments().getParcelable("INTENT_KEY_DATA");
        } else if (object instanceof LocationSearchFragment) {
            // The search page is looked up through a new add-city pager, so its match also depends
            // on WFWeatherPager's equality.
            pager = new WFWeatherPager(WFWeatherPager.TYPE_AD_ADD_LOCATION);
        }
        int index = pagers.indexOf(pager);
        return index >= 0 ? index : POSITION_NONE;
    }

    /** A page whose city is gone no longer has a position of its own: it is only taken out. */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (getItemPosition(object) == POSITION_NONE) {
            // super.destroyItem would save this fragment's state under its old position, which may
            // now belong to another city; removing the fragment directly keeps that slot clear.
            fragmentManager.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
        } else {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        WFWeatherPager pager = getPager(position);
        // A missing pager gives an empty title rather than null.
        return pager == null ? "" : pager.getCity();
    }
}
