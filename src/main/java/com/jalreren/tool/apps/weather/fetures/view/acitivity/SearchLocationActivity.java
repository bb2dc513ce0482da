/*
 * Lets the user pick a city to add, either by typing into the floating search view or by tapping a
 * row of the hot-city list, and hands the choice to LocationPresenter. Typed queries are debounced
 * through a shared Handler before presenter.searchCity runs. Results come back through the view
 * callbacks: showSuggestions for matches, showLocations for the hot-city list, showError on
 * failure and finishWithPager once a location is ready. A clicked suggestion, or a hot city
 * without coordinates, goes through presenter.addLocation while a loading overlay covers the
 * screen. A hot city with coordinates becomes a pager at once. finishWithPager broadcasts and
 * saves the pager, returns it as the result when the screen was started for one, and then closes
 * the activity.
 */
package com.jalreren.tool.apps.weather.fetures.view.acitivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.common.Logger;
import com.jalreren.tool.apps.weather.common.NetworkUtils;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.base.BaseActivity;
import com.jalreren.tool.apps.weather.fetures.base.event.BusEvent;
import com.jalreren.tool.apps.weather.fetures.base.event.EventBus;
import com.jalreren.tool.apps.weather.fetures.base.utils.AdDisplayPolicy;
import com.jalreren.tool.apps.weather.fetures.common.utils.DensityUtils;
import com.jalreren.tool.apps.weather.fetures.config.ConfigManager;
import com.jalreren.tool.apps.weather.fetures.presenter.LocationPresenter;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.GoCityModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFGeoPositionBean;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFLocationList;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFLocationModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFSearchCityBean;
import com.jalreren.tool.apps.weather.fetures.view.ExFloatingSearchView;
import com.jalreren.tool.apps.weather.fetures.view.LocationEditView;
import com.jalreren.tool.apps.weather.fetures.view.adapter.HotCityListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the LocationEditView for LocationPresenter and styles its own rows in the suggestion
 * list through OnBindSuggestionCallback.
 */
public class SearchLocationActivity extends BaseActivity implements LocationEditView, ExFloatingSearchView.OnBindSuggestionCallback {
    private static final String TAG = "SearchLocationActivity";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.floating_search_view)
    ExFloatingSearchView searchView;
    @BindView(R.id.loading)
    RelativeLayout loadingView;
    @BindView(R.id.ll_top_header)
    LinearLayout ll_top_header;
    @BindView(R.id.container)
    FrameLayout container;
    @Inject
    LocationPresenter presenter;
    @Inject
    EventBus eventBus;
    private LinearLayoutManager layoutManager;
    /**
     * Backing list shared with hotCityAdapter. The adapter is built on this same object, so
     * showLocations refills it in place and then only needs notifyDataSetChanged.
     */
    private List<WFLocationModel> cityList;
    private HotCityListAdapter hotCityAdapter;
    public static final int MODE_DEFAULT = 0;
    /**
     * MODE_RESULT is chosen when the activity was started for a result, so finishWithPager also
     * returns the pager through setResult. MODE_DEFAULT only saves and broadcasts it.
     */
    public static final int MODE_RESULT = 3;
    public static final int REQUEST_CODE_ADD_CITY = 17;
    public static final String EXTRA_KEY_ON_LOCK = "KEY_IS_ON_LOCK";
    private int launchMode;

    /**
     * Main-thread handler shared by the search debounce and the delayed ad runnable.
     */
    private Handler handler = new Handler();
    /**
     * Reads the query at the moment it fires, not when it was scheduled, so after fast typing only
     * the final text is searched.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            presenter.searchCity(searchView.getQuery().trim());
        }
    };

    @Override
    public void showSuggestions(List<WFSearchCityBean> locations) {
        // Stops the progress indicator that onQueryChanged started and replaces the previous
        // suggestions with the new matches.
        searchView.hideProgress();
        searchView.swapSuggestions(locations);
    }

    public void onBackAction(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened for a result (REQUEST_CODE_ADD_CITY), the chosen pager is handed back as well.
        launchMode = getCallingActivity() != null ? MODE_RESULT : MODE_DEFAULT;
        setContentView(R.layout.activity_search_location);
        // Views must be bound before attachView and the listener setup below, since both use the
        // annotated fields. Binding also wires onLoadingClick to the loading overlay.
        ButterKnife.bind(this);
        // adContainer is inherited from BaseActivity and is set here before the ad calls at the
        // end of this method use it.
        adContainer = findViewById(R.id.ad_view);
        presenter.attachView(this);

        //when launching the activity, show a focused search
        searchView.setFocusable(true);
        searchView.requestFocus();

        searchView.setOnBindSuggestionCallback(this);
        searchView.setOnClearSearchActionListener(new ExFloatingSearchView.OnClearSearchActionListener() {
            @Override
            public void onClearSearchClicked() {
                Logger.debug(TAG, "onClearSearchClicked");
                // Clearing the query cancels any search the presenter is running and hides both
                // the progress spinner and the soft keyboard.
                presenter.cancelSearch();
                searchView.hideProgress();
                DensityUtils.hideSoftInput(SearchLocationActivity.this);
            }

        });

        searchView.setOnQueryChangeListener(new ExFloatingSearchView.OnQueryChangeListener() {

            @Override
            public void onQueryChanged(String oldQuery, String newQuery) {
                // Every change first drops the pending search, so a new one is scheduled only from
                // the latest text. Typing "lon" in three quick strokes yields one search for
                // "lon", not three.
                handler.removeCallbacks(searchRunnable);
                // Going from some text to none just empties the suggestion list, and no search is
                // started.
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    searchView.clearSuggestions();
                } else {
                    // Otherwise the spinner is shown and the presenter's current search is
                    // cancelled before a new one is queued.
                    searchView.showProgress();
                    presenter.cancelSearch();
                    // debounce the search while the user is typing
                    if (newQuery != null && !TextUtils.isEmpty(newQuery.toString().trim())) {
                        // The search runs 300 ms after the last keystroke. A blank or
                        // whitespace-only query cancels the old search but schedules nothing.
                        handler.postDelayed(searchRunnable, 300);
                    }

                }
            }
        });
        searchView.setOnLeftMenuClickListener(new ExFloatingSearchView.OnLeftMenuClickListener() {
            @Override
            public void onMenuOpened() {
                Logger.debug(TAG, "onMenuOpened");
            }

            @Override
            public void onMenuClosed() {
                Logger.debug(TAG, "onMenuClosed");
            }
        });

        searchView.setOnHomeActionClickListener(new ExFloatingSearchView.OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {
                Logger.debug(TAG, "onHomeClicked");
                finish();
            }
        });
        searchView.findFocus();
        searchView.setOnSearchListener(new ExFloatingSearchView.OnSearchListener() {
            @Override
            public void onSearchAction(String suggestion) {

            }

            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                // In this activity suggestions are set only in showSuggestions, which passes
                // WFSearchCityBean items, so the cast holds.
                WFSearchCityBean searchCityBean = (WFSearchCityBean) searchSuggestion;

                // One general event is logged per add, then a second that splits users by whether
                // presenter.canLocate() reports that location is available.
                Analytics.logEvent("用户添加城市");
                if (presenter.canLocate()) {
                    Analytics.logEvent("用户能定位并添加城市");
                } else {
                    Analytics.logEvent("用户不能定位并添加城市");
                }
                // The overlay stays up until finishWithPager or showError runs, and both of them
                // hide it.
                loadingView.setVisibility(View.VISIBLE);
                presenter.addLocation(((WFSearchCityBean) searchCityBean).getKey());
            }
        });

        cityList = new ArrayList();
        // The cast holds because cityList is created as an ArrayList on the line above. Sharing
        // the instance keeps the adapter and the activity in sync.
        hotCityAdapter = new HotCityListAdapter(this, (ArrayList<WFLocationModel>) cityList);
        layoutManager = new LinearLayoutManager(this);
        if (recyclerview != null) {
            recyclerview.setLayoutManager(layoutManager);
            recyclerview.setAdapter(hotCityAdapter);
            hotCityAdapter.setOnItemClickListener(new HotCityListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position, HotCityListAdapter.ItemHolder holder) {
                    // Guards against a stale position, for example a click delivered after
                    // showLocations has emptied the list.
                    if (position >= 0 && position < cityList.size()) {
                        WFLocationModel item = cityList.get(position);
                        // Copies the hot city's name, coordinates (narrowed from double to float),
                        // country and administrative area into a GoCityModel.
                        GoCityModel goCityModel = new GoCityModel();
                        goCityModel.setCity(item.getLocalizedName());
                        WFGeoPositionBean geo = item.getGeoPosition();
                        goCityModel.setLng((float) geo.getLongitude());
                        goCityModel.setLat((float) geo.getLatitude());
                        goCityModel.setCountry(item.getCountry().getLocalizedName());
                        goCityModel.setState(item.getAdministrativeArea().getLocalizedName());
                        Analytics.logEvent("用户添加城市");
                        if (presenter.canLocate()) {
                            Analytics.logEvent("用户能定位并添加城市");
                        } else {
                            Analytics.logEvent("用户不能定位并添加城市");
                        }

                        // A city with both coordinates exactly 0 and a country set is treated as
                        // having no position. It is resolved by name through addLocation behind
                        // the loading overlay. Any other city, e.g. lat 48.85 and lng 2.35,
                        // becomes a WFWeatherPager and finishes the screen directly.
                        if (goCityModel.getLat() == 0 && goCityModel.getLng() == 0 && goCityModel.getCountry() != null) {
                            if (presenter != null) {
                                loadingView.setVisibility(View.VISIBLE);
                                presenter.addLocation(goCityModel.getCity());
                            }

                        } else {
                            finishWithPager(new WFWeatherPager(goCityModel));
                        }

                    }
                }
            });
        }
        if (presenter != null) {
            // Requests the hot-city list, which is delivered to showLocations.
            presenter.loadHotCities();
        }

        if (!AppSettings.isPremium()) {
            // Non-premium users get delayedAdRunnable one second later. Removing it first keeps at
            // most one copy pending.
            handler.removeCallbacks(delayedAdRunnable);
            handler.postDelayed(delayedAdRunnable, 1000);
        }

        try {
            // A second ad decision: AdDisplayPolicy decides from the secondPageSearch config
            // value, and network availability then picks an online or offline ad. Any error here
            // is printed and ignored, so ad setup cannot stop the screen from opening.
            boolean betweenProb = AdDisplayPolicy.shouldShow(this, ConfigManager.getInstance().getConfig().secondPageSearch);
            if (!AppSettings.isPremium() && betweenProb) {
                if (NetworkUtils.isNetworkAvailable(WeatherApplication.getInstance())) {
                    showOnlineAd();
                } else {
                    showOfflineAd();
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();

        }
        Analytics.logEvent("SearchLocationActivity");

    }

    @Override
    public void onPagerSelected(WFWeatherPager pager) {

    }

    @Override
    public void onMessage(String s) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onPagerDeleted(WFWeatherPager pager) {

    }

    @Override
    public void onPagersLoaded(List<WFWeatherPager> pagers) {

    }

    @Override
    public void onLocationsCleared() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Pairs with the attachView call made in onCreate.
            presenter.detachView();
        }
    }


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showLocations(WFLocationList locations) {
        try {
            // The header is shown only once a hot-city list has arrived.
            ll_top_header.setVisibility(View.VISIBLE);
            // The list is cleared and refilled rather than replaced, so the adapter keeps working
            // on the same object.
            cityList.clear();
            List<WFLocationModel> hotCityModel = locations.unWrap();
            // Sorted by localized name ignoring case, so "amsterdam" comes before "Berlin".
            Collections.sort(hotCityModel, (a, b) -> a.getLocalizedName().compareToIgnoreCase(b.getLocalizedName()));
            cityList.addAll(hotCityModel);
            hotCityAdapter.notifyDataSetChanged();
        } catch (Throwable e) {
            // Any failure here is swallowed. When it carries a message, that message is logged as
            // an analytics event.
            if (e.getMessage() != null) {
                Analytics.logEvent(e.getMessage());
            }

        }


    }

    /**
     * Giving the overlay a click listener makes it clickable, so taps on it are consumed instead
     * of reaching the list and search view beneath while it is visible.
     */
    @OnClick(R.id.loading)
    @Optional
    void onLoadingClick() {
    }

    @Override
    public Context getActivityContext() {
        return null;
    }

    @Override
    public void onDataReady() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showError(String message) {
        // Removes the overlay raised by an add request, then shows the message as a short toast.
        loadingView.setVisibility(View.GONE);
        Toast.makeText(SearchLocationActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishWithPager(WFWeatherPager newPager) {
        // Order matters here. The overlay is hidden, the pager is posted on the injected bus with
        // event code 16 and saved through the presenter, and the result intent is set only in
        // MODE_RESULT. A second event with code 901 then goes to the shared EventBus instance
        // before finish.
        loadingView.setVisibility(View.GONE);
        eventBus.post(new BusEvent(16, newPager));
        presenter.savePager(newPager);
        if (launchMode == MODE_RESULT) {
            // Callers that started this screen for a result read the pager from the
            // INTENT_KEY_DATA extra.
            setResult(RESULT_OK, new Intent()
                    .putExtra("INTENT_KEY_DATA", newPager));
        }
        EventBus.getInstance().post(new BusEvent(901));

        handler.postDelayed(finishRunnable, 0);
        finish();

    }

    // Styles each row of the suggestion list
    @Override
    public void onBindSuggestion(View suggestionView, ImageView leftIcon, TextView textView, SearchSuggestion item, int itemPosition) {
        leftIcon.setImageResource(R.mipmap.ic_add_location_black_24dp);
        textView.setTextSize(14);
        suggestionView.findViewById(R.id.right_icon).setVisibility(View.GONE);
        // The text's layout params are cast to margin params. The left margin is dropped so the
        // text sits beside the icon, and a 20 dp right margin, converted to pixels, takes the
        // space of the hidden right icon.
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        margin.leftMargin = 0;
        margin.rightMargin = DensityUtils.dp2px(this, 20);
        textView.setLayoutParams(margin);
    }
}
