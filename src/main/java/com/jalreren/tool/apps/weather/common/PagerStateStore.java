package com.jalreren.tool.apps.weather.common;

import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherSetModel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the legacy main screen keeps across its pages: the page shown, and the last weather set
 * each page's presenter loaded.
 */
public class PagerStateStore {
    private static final PagerStateStore INSTANCE = new PagerStateStore();

    private final Map<WFWeatherPager, WFWeatherSetModel> weatherSets = new LinkedHashMap<>();
    private int currentIndex;

    public static PagerStateStore getInstance() {
        return INSTANCE;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /** Pagers hash by type only and compare by equals, so the lookup walks the entries. */
    public WFWeatherSetModel getWeatherSet(WFWeatherPager pager) {
        for (Map.Entry<WFWeatherPager, WFWeatherSetModel> entry : weatherSets.entrySet()) {
            if (entry.getKey().equals(pager)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public void putWeatherSet(WFWeatherPager pager, WFWeatherSetModel weatherSet) {
        if (pager != null) {
            weatherSets.keySet().removeIf(pager::equals);
            weatherSets.put(pager, weatherSet);
        }
    }

    public void clear() {
        weatherSets.clear();
        currentIndex = 0;
    }
}
