/*
 * Drives a lifecycle-aware list adapter whose rows are plain integer view types. The constructor
 * picks one of four fixed orderings, based on two stored boolean preferences and whether the
 * current city key and name are both set. getItemCount and getItemViewType read that list.
 * onCreateHolder maps each type to a holder built from an inflated layout, the shared view model
 * and the activity. Binding per position does nothing, so holders work only from what they receive
 * at creation.
 */
package com.jalreren.tool.apps.weather.ui.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jalreren.tool.apps.commonutil.SpUtils;
import com.jalreren.tool.apps.weather.AppConstants;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.helpers.AndroidExtKt;
import com.jalreren.tool.apps.weather.ui.base.WFLifecycleAdapter;
import com.jalreren.tool.apps.weather.ui.base.WFLifecycleViewHolder;
import com.jalreren.tool.apps.weather.ui.home.pager.holders.WFNative10BindHolder;
import com.jalreren.tool.apps.weather.ui.home.pager.holders.WFNativeTodayTommorowBindHolder;
import com.jalreren.tool.apps.weather.ui.home.holder.FeatureUpgradeHolder;
import com.jalreren.tool.apps.weather.ui.home.holder.HourlyWeatherHolder;
import com.jalreren.tool.apps.weather.ui.home.holder.NativeAdHolder;
import com.jalreren.tool.apps.weather.ui.home.holder.NativeAdHolder2;
import com.jalreren.tool.apps.weather.ui.home.holder.RadarMapHolder;
import com.jalreren.tool.apps.weather.ui.home.holder.SunAndMoonHolder;
import com.jalreren.tool.apps.weather.ui.home.holder.WFAdThreeHolder;
import com.jalreren.tool.apps.weather.ui.home.holder.WFAdTwoHolder;
import com.jalreren.tool.apps.weather.ui.home.holder.WFCurrentConditionHolder;
import com.jalreren.tool.apps.weather.ui.home.holder.WFDetailWeatherHolder;
import com.jalreren.tool.apps.weather.ui.home.holder.WFPrecipitationHolder;
import com.jalreren.tool.apps.weather.ui.home.holder.WindDetailHolder;
import com.jalreren.tool.apps.weather.ui.home.weather.holder.WFDailyWeatherHolder;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WFWeatherPagerAdapter extends WFLifecycleAdapter<WFLifecycleViewHolder> {
    /**
     * Values 0 to 15 are used except 8. VIEW_TYPE_7 has no branch in onCreateHolder, so it gets
     * the fallback holder.
     */
    private static final int VIEW_TYPE_0 = 0;
    private static final int VIEW_TYPE_1 = 1;
    private static final int VIEW_TYPE_2 = 2;
    private static final int VIEW_TYPE_3 = 3;
    private static final int VIEW_TYPE_4 = 4;
    private static final int VIEW_TYPE_5 = 5;
    private static final int VIEW_TYPE_6 = 6;
    private static final int VIEW_TYPE_7 = 7;
    private static final int VIEW_TYPE_9 = 9;
    private static final int VIEW_TYPE_10 = 10;
    private static final int VIEW_TYPE_11 = 11;
    private static final int VIEW_TYPE_12 = 12;
    private static final int VIEW_TYPE_13 = 13;
    private static final int VIEW_TYPE_14 = 14;
    private static final int VIEW_TYPE_15 = 15;

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    private final WFWeatherPagerViewModel viewModel;
    @NotNull
    private final Activity activity;

    @Nullable
    private final String locationKey;

    /**
     * The list length is the row count, and the entry at each index is that row's view type. The
     * list can be read or replaced through getItems and setItems.
     */
    @NotNull
    private List<Integer> items = new ArrayList<>();

    public WFWeatherPagerAdapter(@NotNull WFWeatherPagerViewModel viewModel, @NotNull Activity activity, @Nullable String locationKey) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.locationKey = locationKey;
        // The item order depends on the stored flags and on both AppConstants values being present
        if (SpUtils.PrefsManager.getInstance().getBoolean("key_max_native_enable", false) || (TextUtils.isEmpty(AppConstants.getCurrentCityKey()) || TextUtils.isEmpty(AppConstants.getCurrentCityName()))) {
            // With native_top_in_one_screen false or unset, type 7 sits third, right after 1. When
            // the flag is true, type 7 moves one slot later to follow 2, and type 6 moves ahead of
            // 13 and 14.
            if (!SpUtils.PrefsManager.getInstance().getBoolean("native_top_in_one_screen", false)) {
                items.clear();
                items.addAll(CollectionsKt.listOf(VIEW_TYPE_0, VIEW_TYPE_1, VIEW_TYPE_7, VIEW_TYPE_2, VIEW_TYPE_3, VIEW_TYPE_9, VIEW_TYPE_10,VIEW_TYPE_13, VIEW_TYPE_14, VIEW_TYPE_6,  VIEW_TYPE_5,VIEW_TYPE_4, VIEW_TYPE_15));
            } else {
                items.clear();
                items.addAll(CollectionsKt.listOf(VIEW_TYPE_0, VIEW_TYPE_1,   VIEW_TYPE_2, VIEW_TYPE_7, VIEW_TYPE_3, VIEW_TYPE_9, VIEW_TYPE_10,  VIEW_TYPE_6,  VIEW_TYPE_13, VIEW_TYPE_14,VIEW_TYPE_5, VIEW_TYPE_4, VIEW_TYPE_15));
            }
        } else {
            // Type 11 follows the same rule: it is third when the flag is false and fourth when it
            // is true. Every other position is identical between the two lists.
            if (!SpUtils.PrefsManager.getInstance().getBoolean("native_top_in_one_screen", false)) {
                items.clear();
                items.addAll(CollectionsKt.listOf(VIEW_TYPE_0, VIEW_TYPE_1, VIEW_TYPE_11,VIEW_TYPE_2, VIEW_TYPE_3, VIEW_TYPE_9,VIEW_TYPE_12, VIEW_TYPE_13, VIEW_TYPE_14, VIEW_TYPE_6, VIEW_TYPE_5,VIEW_TYPE_4, VIEW_TYPE_15));
            } else {
                items.clear();
                items.addAll(CollectionsKt.listOf(VIEW_TYPE_0, VIEW_TYPE_1, VIEW_TYPE_2,  VIEW_TYPE_11,  VIEW_TYPE_3, VIEW_TYPE_9,VIEW_TYPE_12, VIEW_TYPE_13, VIEW_TYPE_14, VIEW_TYPE_6,  VIEW_TYPE_5, VIEW_TYPE_4, VIEW_TYPE_15));
            }
        }
    }

    @NotNull
    @Override
    protected WFLifecycleViewHolder onCreateHolder(@NotNull ViewGroup parent, int viewType) {
        // Types 3 and 14 inflate through inflate2, while the rest use inflate. Only the holders
        // for types 0, 6, 10 and 11, plus the fallback, are created without locationKey.
        if (viewType == VIEW_TYPE_0) {
            return new WFCurrentConditionHolder(AndroidExtKt.inflate(parent, R.layout.f6, false), viewModel, activity);
        } else if (viewType == VIEW_TYPE_1) {
            return new HourlyWeatherHolder(AndroidExtKt.inflate(parent, R.layout.f9, false), viewModel, activity, locationKey);
        } else if (viewType == VIEW_TYPE_2) {
            return new WFDetailWeatherHolder(AndroidExtKt.inflate(parent, R.layout.f7, false), viewModel, activity, locationKey);
        } else if (viewType == VIEW_TYPE_3) {
            return new WFNativeTodayTommorowBindHolder(AndroidExtKt.inflate2(parent, R.layout.f8, false), viewModel, activity, locationKey);
        } else if (viewType == VIEW_TYPE_5) {
            return new SunAndMoonHolder(AndroidExtKt.inflate(parent, R.layout.fc, false), viewModel, activity, locationKey);
        } else if (viewType == VIEW_TYPE_4) {
            return new WFDailyWeatherHolder(AndroidExtKt.inflate(parent, R.layout.fb, false), viewModel, activity, locationKey);
        } else if (viewType == VIEW_TYPE_6) {
            return new RadarMapHolder(AndroidExtKt.inflate(parent, R.layout.fa, false), viewModel, activity);
        } else if (viewType == VIEW_TYPE_9) {
            return new WFPrecipitationHolder(AndroidExtKt.inflate(parent, R.layout.f5, false), viewModel, activity, locationKey);
        } else if (viewType == VIEW_TYPE_10) {
            return new NativeAdHolder2(AndroidExtKt.inflate(parent, R.layout.f2, false), viewModel, activity);
        } else if (viewType == VIEW_TYPE_11) {
            return new NativeAdHolder(AndroidExtKt.inflate(parent, R.layout.f3, false), viewModel, activity);
        } else if (viewType == VIEW_TYPE_12) {
            return new WFAdThreeHolder(AndroidExtKt.inflate(parent, R.layout.f4, false), viewModel, activity);
        } else if (viewType == VIEW_TYPE_13) {
            return new WindDetailHolder(AndroidExtKt.inflate(parent, R.layout.e1, false), viewModel, activity, locationKey);
        } else if (viewType == VIEW_TYPE_14) {
            return new WFNative10BindHolder(AndroidExtKt.inflate2(parent, R.layout.e2, false), viewModel, activity, locationKey);
        } else if (viewType == VIEW_TYPE_15) {
            return new FeatureUpgradeHolder(AndroidExtKt.inflate(parent, R.layout.f_, false), viewModel, activity, locationKey);
        }
        // This fallback catches every type without a branch above, and among the constructor's
        // list values that is only 7. An unknown type therefore yields this holder instead of
        // throwing.
        return new WFAdTwoHolder(AndroidExtKt.inflate(parent, R.layout.f1, false), viewModel, activity);
    }

    @Override
    public void onBindViewHolder(@NotNull WFLifecycleViewHolder holder, int position) {
    }

    @NotNull
    public final List<Integer> getItems() {
        // This returns the live list, so edits made through it change the rows directly.
        return items;
    }

    public final void setItems(@NotNull List<Integer> items) {
        // Only the reference is swapped; nothing in this method notifies the adapter that rows
        // changed.
        this.items = items;
    }

    @Nullable
    public final String getLocationKey() {
        return locationKey;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position must lie from 0 to getItemCount() - 1, or List.get throws. For example,
        // position 2 in the first-branch list with the flag false returns 7, which onCreateHolder
        // turns into the fallback holder.
        return items.get(position);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
