/*
 * Runs the settings drawer of the home screen: it looks up the drawer's views under rootView,
 * routes each setting row's click to onClick, and opens single-choice dialogs whose picks are
 * stored in AppSettings, echoed by refreshLabels and announced as BusEvent(19). Ad, rating,
 * restore and notification rows only post events on the EventBus, and the activity answers through
 * the public setters here (setNotificationEnabled, setPriceText and the like). A nested
 * CityAdapter lists the saved cities in a RecyclerView and can fold them down to three rows plus a
 * toggle row. The constructor needs a rootView that already holds the drawer layout, and release
 * drops the held activity, root and drawer, so it should be the last call.
 */
package com.jalreren.tool.apps.weather.fetures.view.acitivity;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.util.ShareHelper;
import com.jalreren.tool.apps.weather.util.CustomTabHelper;
import com.jalreren.tool.apps.weather.fetures.base.event.BusEvent;
import com.jalreren.tool.apps.weather.fetures.base.event.EventBus;
import com.jalreren.tool.apps.weather.fetures.common.utils.DensityUtils;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.WeatherApiManager;
import com.jalreren.tool.apps.weather.fetures.notification.WFNotificationService;
import com.jalreren.tool.apps.weather.fetures.view.adapter.SingleChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class NavigationViewContainer implements View.OnClickListener {
    /**
     * Created in bindViews and fed by updateCities. It stays null if binding fails before its
     * creation, which is why refreshCurrentCity and notifyCitiesChanged check it first.
     */
    private CityAdapter cityAdapter;
    /**
     * Gets the adapter position of a tapped city row. When it is null, a tap only closes the
     * drawer.
     */
    private OnCitySelectedListener cityClickListener;
    private RecyclerView cityRecyclerView;
    /**
     * Every unit and format dialog below is built on its first opening and then reused, so the row
     * it marks as checked is read from AppSettings only once. locationDialog is the exception and
     * is rebuilt on every opening.
     */
    private AlertDialog dateFormatDialog;
    private TextView defaultLocationText;
    private AlertDialog elevationDialog;
    private TextView elevationUnitText;
    private WFHomeActivity activity;
    /**
     * Snapshot list behind the last location dialog: the location pager when there is one, then
     * the saved pagers, then the other-city entry. The dialog's click handler indexes this list
     * through the adapter.
     */
    private ArrayList<WFWeatherPager> pagers;
    private AlertDialog hourFormatDialog;
    private AlertDialog intervalDialog;
    public void onAdStateChanged(boolean adLoaded) {

    }
    private ImageView iapImage;
    /**
     * Process-wide bus. Setting changes and drawer actions leave this class through it.
     */
    private EventBus eventBus = EventBus.getInstance();
    private TextView removeAdPriceText;
    /**
     * Source of the saved, location and current pagers. selectLocation also writes the current
     * pager back into it.
     */
    WeatherApiManager pagerStore;
    private TextView formatDateText;
    private TextView formatHourText;
    private SwitchCompat briefingSwitch;
    private AlertDialog locationDialog;
    private SwitchCompat notificationSwitch;
    private TextView precipitationUnitText;
    private AlertDialog precipitationDialog;
    private AlertDialog pressureDialog;
    private TextView pressureUnitText;
    private View rootView;
    private TextView tempUnitText;
    private AlertDialog tempDialog;
    private TextView updateIntervalText;
    private AlertDialog visibilityDialog;
    private TextView visibilityUnitText;
    private AlertDialog windDialog;
    private TextView windUnitText;
    private DrawerLayout drawer;
    private TextView versionText;

    public NavigationViewContainer(WFHomeActivity activity, View rootView, DrawerLayout drawer, WeatherApiManager pagerStore) {
        this.activity = activity;
        this.rootView = rootView;
        this.drawer = drawer;
        this.pagerStore = pagerStore;
        // Any failure in bindViews is printed and swallowed. The object still exists with some
        // views possibly unset, so later methods rely on null checks or their own catch blocks.
        try {
            bindViews();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void showLocationDialog() {
        // Everything in here runs inside one catch-all, so any failure just leaves no dialog on
        // screen.
        try {
            // The old dialog is not reused, because the pager list and the current pager can
            // change between openings.
            if (this.locationDialog != null) {
                this.locationDialog = null;
            }
            List<WFWeatherPager> pagers = this.pagerStore.getPagers();
            WFWeatherPager loc = this.pagerStore.getLocationPager();
            // This entry is added last and labelled with other_city, so it is always the final row
            // of the dialog.
            WFWeatherPager other = WFWeatherPager.getInvaildWeatherPager();
            other.setCity(this.activity.getString(R.string.other_city));
            this.pagers = new ArrayList<>();
            if (loc != null) {
                this.pagers.add(loc);
            }
            this.pagers.addAll(pagers);
            this.pagers.add(other);
            WFWeatherPager currentWFWeatherPager = this.pagerStore.getCurrentPager();
            // With a location pager and the current pager being the second saved one, the list is
            // [location, saved1, saved2, other] and checkedIndex is 2. A current pager missing
            // from the list gives indexOf -1, which leaves no row checked.
            int checkedIndex = currentWFWeatherPager != null ? this.pagers.indexOf(currentWFWeatherPager) : 0;
            final SingleChoiceAdapter adapter = new SingleChoiceAdapter(this.activity, this.pagers, R.layout.city_list_item_single_choice);
            // A pick goes to selectLocation with the adapter's item, then the dialog is dismissed
            // and the drawer closed.
            this.locationDialog = new AlertDialog.Builder(this.activity, R.style.MyAlertDialogStyle).setTitle(R.string.switch_location_title).setSingleChoiceItems(adapter, checkedIndex, (dialog, which) -> {
                NavigationViewContainer.this.selectLocation(adapter.getItem(which));
                dialog.dismiss();
                NavigationViewContainer.this.drawer.closeDrawers();
            }).create();
            this.locationDialog.show();
        } catch (Throwable th) {
        }
    }

    private void showElevationDialog() {
        // Built once, with the stored elevation unit as the checked row.
        if (this.elevationDialog == null) {
            this.elevationDialog = new AlertDialog.Builder(this.activity, R.style.MyAlertDialogStyle).setTitle(R.string.elevation_unit).setSingleChoiceItems(R.array.array_elevation_unit, AppSettings.getElevationUnit(), (dialog, which) -> {
                // The setting is stored before refreshLabels runs, so the label reads the new
                // value, and only then is BusEvent(19) posted.
                AppSettings.setElevationUnit(which);
                NavigationViewContainer.this.refreshLabels();
                NavigationViewContainer.this.eventBus.post(new BusEvent(19));
                dialog.dismiss();
            }).create();
        }
        this.elevationDialog.show();
    }

    private void showPrecipitationDialog() {
        if (this.precipitationDialog == null) {
            // Same pattern as elevation: the row index itself is stored as the precipitation unit.
            this.precipitationDialog = new AlertDialog.Builder(this.activity, R.style.MyAlertDialogStyle).setTitle(R.string.precipitation_unit).setSingleChoiceItems(R.array.array_precipitation_unit, AppSettings.getPrecipitationUnit(), (dialog, which) -> {
                AppSettings.setPrecipitationUnit(which);
                NavigationViewContainer.this.refreshLabels();
                NavigationViewContainer.this.eventBus.post(new BusEvent(19));
                dialog.dismiss();
            }).create();
        }
        this.precipitationDialog.show();
    }

    private void showPressureDialog() {
        if (this.pressureDialog == null) {
            // Stores the picked row index of array_pressure_unit. The label text comes from
            // AppSettings.getPressureLabel.
            this.pressureDialog = new AlertDialog.Builder(this.activity, R.style.MyAlertDialogStyle).setTitle(R.string.pressure_unit).setSingleChoiceItems(R.array.array_pressure_unit, AppSettings.getPressureUnit(), (dialog, which) -> {
                AppSettings.setPressureUnit(which);
                NavigationViewContainer.this.refreshLabels();
                NavigationViewContainer.this.eventBus.post(new BusEvent(19));
                dialog.dismiss();
            }).create();
        }
        this.pressureDialog.show();
    }

    private void showTempDialog() {
        if (this.tempDialog == null) {
            this.tempDialog = new AlertDialog.Builder(this.activity, R.style.MyAlertDialogStyle).setTitle(R.string.temperature_unit).setSingleChoiceItems(R.array.array_temp_unit, AppSettings.getTempUnit(), (dialog, which) -> {
                // Any row other than 0 is stored as 1, so the temperature unit is only ever 0 or
                // 1, matching the 0-or-other test in refreshLabels.
                AppSettings.setTempUnit(which == 0 ? 0 : 1);
                NavigationViewContainer.this.refreshLabels();
                NavigationViewContainer.this.eventBus.post(new BusEvent(19));
                dialog.dismiss();
            }).create();
        }
        this.tempDialog.show();
    }

    private void showIntervalDialog() {
        if (this.intervalDialog == null) {
            // The stored value is the row index in array_update_interval, passed on as is.
            this.intervalDialog = new AlertDialog.Builder(this.activity, R.style.MyAlertDialogStyle).setTitle(R.string.update_interval_title).setSingleChoiceItems(R.array.array_update_interval, AppSettings.getUpdateInterval(), (dialog, which) -> {
                AppSettings.setUpdateInterval(which);
                NavigationViewContainer.this.refreshLabels();
                NavigationViewContainer.this.eventBus.post(new BusEvent(19));
                dialog.dismiss();
            }).create();
        }
        this.intervalDialog.show();
    }

    private void showVisibilityDialog() {
        if (this.visibilityDialog == null) {
            // Stores the picked row of array_visibility_unit and refreshes its label.
            this.visibilityDialog = new AlertDialog.Builder(this.activity, R.style.MyAlertDialogStyle).setTitle(R.string.visibility_unit).setSingleChoiceItems(R.array.array_visibility_unit, AppSettings.getVisibilityUnit(), (dialog, which) -> {
                AppSettings.setVisibilityUnit(which);
                NavigationViewContainer.this.refreshLabels();
                NavigationViewContainer.this.eventBus.post(new BusEvent(19));
                dialog.dismiss();
            }).create();
        }
        this.visibilityDialog.show();
    }

    private void showWindDialog() {
        if (this.windDialog == null) {
            // The stored wind row index is what refreshLabels maps onto its five wind labels,
            // indexes 0 to 4.
            this.windDialog = new AlertDialog.Builder(this.activity, R.style.MyAlertDialogStyle).setTitle(R.string.wind_speed_unit).setSingleChoiceItems(R.array.array_wind_unit, AppSettings.getWindUnit(), (dialog, which) -> {
                AppSettings.setWindUnit(which);
                NavigationViewContainer.this.refreshLabels();
                NavigationViewContainer.this.eventBus.post(new BusEvent(19));
                dialog.dismiss();
            }).create();
        }
        this.windDialog.show();
    }

    private void bindViews() {
        View view = this.rootView;
        this.tempUnitText = (TextView) view.findViewById(R.id.tv_temp_unit);
        this.windUnitText = (TextView) view.findViewById(R.id.tv_wind_unit);
        this.pressureUnitText = (TextView) view.findViewById(R.id.tv_pressure_unit);
        this.visibilityUnitText = (TextView) view.findViewById(R.id.tv_visibility_unit);
        this.elevationUnitText = (TextView) view.findViewById(R.id.tv_elevation_unit);
        this.precipitationUnitText = (TextView) view.findViewById(R.id.tv_precipitation_unit);
        this.updateIntervalText = (TextView) view.findViewById(R.id.tv_update_interval);
        this.formatHourText = (TextView) view.findViewById(R.id.tv_update_format_hour);
        this.formatDateText = (TextView) view.findViewById(R.id.tv_update_format_date);
        this.defaultLocationText = (TextView) view.findViewById(R.id.tv_default_location);
        this.versionText = (TextView) view.findViewById(R.id.tv_version);
        // The city list starts empty, and rows appear only after updateCities hands the adapter a
        // list.
        this.cityRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.iapImage = (ImageView) view.findViewById(R.id.iv_iap_activity);
        this.cityRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.cityAdapter = new CityAdapter(this.activity);
        this.cityRecyclerView.setAdapter(this.cityAdapter);
        // Opens the location editor and closes the drawer.
        view.findViewById(R.id.btn_edit_location).setOnClickListener(view2 -> {
            WFEditLocationsActivity.launch(this.activity);
            this.drawer.closeDrawers();
        });

        iapImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts BusEvent(912) on the same global bus instance held in eventBus.
                EventBus.getInstance().post(new BusEvent(912));
            }
        });

        // The switch is found inside its row, and the row (not the switch) gets the click listener
        // below. The switch shows the cached notification state at start.
        this.notificationSwitch = (SwitchCompat) view.findViewById(R.id.item_notification).findViewById(R.id.switch_compat);
        if (this.notificationSwitch != null) {
            this.notificationSwitch.setChecked(AppSettings.CacheStatus.isNotificationEnabled());
        }
        // The briefing switch starts from AppSettings and is flipped by the row click in onClick.
        this.briefingSwitch = (SwitchCompat) view.findViewById(R.id.item_briefing_weather).findViewById(R.id.switch_compat);
        if (this.briefingSwitch != null) {
            this.briefingSwitch.setChecked(AppSettings.isBriefingEnabled());
        }
        // The price label lives inside its own row, separate from the remove-ad row that gets the
        // click.
        this.removeAdPriceText = (TextView) view.findViewById(R.id.item_remove_ad_price).findViewById(R.id.tv_action);
        // If any of these lookups returns null, the matching setOnClickListener throws. The
        // constructor's catch then ends binding, so the remaining rows get no listener and the
        // labels are not filled.
        View itemNotification = view.findViewById(R.id.item_notification);
        View itemRemoveAd = view.findViewById(R.id.item_remove_ad);
        View itemRestoreAd = view.findViewById(R.id.item_restore_ad);
        View itemRateUs = view.findViewById(R.id.item_rate_us);
        View itemOtherSetting = view.findViewById(R.id.item_other_setting);
        View itemPrivacyPolicy = view.findViewById(R.id.item_privacy_policy);
        View itemBriefingWeather = view.findViewById(R.id.item_briefing_weather);
        View itemShareApp = view.findViewById(R.id.item_share_app);
        View itemTemp = view.findViewById(R.id.item_temp);
        View itemWind = view.findViewById(R.id.item_wind);
        View itemPressure = view.findViewById(R.id.item_pressure);
        View itemPrecipitation = view.findViewById(R.id.item_precipitation);
        View itemVisibility = view.findViewById(R.id.item_visibility);
        View itemElevation = view.findViewById(R.id.item_elevation);
        View itemUpdateInterval = view.findViewById(R.id.item_update_interval);
        View itemFormatHour = view.findViewById(R.id.item_format_hour);
        View itemFormatDate = view.findViewById(R.id.item_format_date);
        View itemDefaultLocation = view.findViewById(R.id.item_default_location);
        itemNotification.setOnClickListener(this);
        itemRemoveAd.setOnClickListener(this);
        itemRestoreAd.setOnClickListener(this);
        itemRateUs.setOnClickListener(this);
        itemOtherSetting.setOnClickListener(this);
        itemPrivacyPolicy.setOnClickListener(this);
        itemBriefingWeather.setOnClickListener(this);
        itemShareApp.setOnClickListener(this);
        itemTemp.setOnClickListener(this);
        itemWind.setOnClickListener(this);
        itemPressure.setOnClickListener(this);
        itemPrecipitation.setOnClickListener(this);
        itemVisibility.setOnClickListener(this);
        itemElevation.setOnClickListener(this);
        itemUpdateInterval.setOnClickListener(this);
        itemFormatHour.setOnClickListener(this);
        itemFormatDate.setOnClickListener(this);
        itemDefaultLocation.setOnClickListener(this);
        // Fills every unit, format and location label from the stored settings before the drawer
        // is first shown.
        refreshLabels();
        // The text is the app name, a space, then the version name from DensityUtils.
        this.versionText.setText(this.activity.getResources().getString(R.string.app_name) + " " + DensityUtils.getVersionName(this.activity));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Dispatches on the id of the clicked row. Each id here was given this listener in
        // bindViews, and any other id is ignored.
        switch (v.getId()) {
            case R.id.item_briefing_weather:
                // The briefing toggle is handled fully here: the flipped value is tracked, stored
                // and shown on the switch.
                boolean enable = AppSettings.isBriefingEnabled();
                Analytics.trackEvent("天气简报", "开关", Boolean.valueOf(!enable));
                AppSettings.setBriefingEnabled(!enable);
                this.briefingSwitch.setChecked(!enable);
                return;
            case R.id.item_default_location:
                showLocationDialog();
                return;
            case R.id.item_elevation:
                showElevationDialog();
                return;
            case R.id.item_format_date:
                showDateFormatDialog();
                return;
            case R.id.item_format_hour:
                showHourFormatDialog();
                return;
            case R.id.item_notification:
                // Stores nothing. It posts the flipped cached state, and the switch changes only
                // when setNotificationEnabled or setNotificationChecked is later called.
                this.eventBus.post(new BusEvent(276, Boolean.valueOf(!AppSettings.CacheStatus.isNotificationEnabled())));
                return;
            case R.id.item_other_setting:
                // Only records an analytics event. No screen is opened.
                Analytics.trackEvent("打开其他设置");
                return;
            case R.id.item_precipitation:
                showPrecipitationDialog();
                return;
            case R.id.item_pressure:
                showPressureDialog();
                return;
            case R.id.item_privacy_policy:
                // A failure to open the page is ignored, and the drawer closes either way.
                try {
                    CustomTabHelper.openUrl(this.activity, "https://legal.example/notice");
                } catch (Exception e) {
                }
                this.drawer.closeDrawers();
                return;
            case R.id.item_rate_us:
                Analytics.trackEvent("侧边栏去评分");
                // Rating is left to whoever handles BusEvent(902). The drawer closes here.
                this.eventBus.post(new BusEvent(902));
                this.drawer.closeDrawers();
                return;
            case R.id.item_remove_ad:
                // Posts the flipped ad-removed flag and leaves the purchase flow to the handler.
                this.eventBus.post(new BusEvent(74, Boolean.valueOf(!AppSettings.isAdRemoved())));
                return;
            case R.id.item_restore_ad:
                this.eventBus.post(new BusEvent(90));
                return;
            case R.id.item_share_app:
                // Shares the app's store page address through ShareHelper.
                ShareHelper.Companion.shareText(this.activity, "", "https://play.google.com/store/apps/details?id=com.jalreren.tool.apps.weather");
                return;
            case R.id.item_temp:
                showTempDialog();
                return;
            case R.id.item_update_interval:
                showIntervalDialog();
                return;
            case R.id.item_visibility:
                showVisibilityDialog();
                return;
            case R.id.item_wind:
                showWindDialog();
                return;
            default:
                return;
        }
    }

    private void showDateFormatDialog() {
        if (this.dateFormatDialog == null) {
            this.dateFormatDialog = new AlertDialog.Builder(this.activity, R.style.MyAlertDialogStyle).setTitle(R.string.update_forma_date).setSingleChoiceItems(R.array.array_format_date, AppSettings.getDateFormat(), (dialog, which) -> {
                AppSettings.setDateFormat(which);
                NavigationViewContainer.this.refreshLabels();
                NavigationViewContainer.this.eventBus.post(new BusEvent(19));
                dialog.dismiss();
            }).create();
        }
        this.dateFormatDialog.show();
    }

    private void showHourFormatDialog() {
        if (this.hourFormatDialog == null) {
            this.hourFormatDialog = new AlertDialog.Builder(this.activity, R.style.MyAlertDialogStyle).setTitle(R.string.update_format_hour).setSingleChoiceItems(R.array.array_format_hour, AppSettings.getHourFormat(), (dialog, which) -> {
                AppSettings.setHourFormat(which);
                NavigationViewContainer.this.refreshLabels();
                NavigationViewContainer.this.eventBus.post(new BusEvent(19));
                dialog.dismiss();
            }).create();
        }
        this.hourFormatDialog.show();
    }

    public void refreshLabels() {
        // Labels are updated in order inside a catch-all, so a failure, such as views left
        // unbound, stops at that label and leaves the later ones unchanged.
        try {
            // Each label is wrapped in u tags so that Html.fromHtml renders it underlined. A
            // temperature unit of 0 shows celsius and any other value shows fahrenheit.
            this.tempUnitText.setText(Html.fromHtml("<u>" + this.activity.getResources().getString(AppSettings.getTempUnit() == 0 ? R.string.celsius : R.string.fahrenheit) + "</u>"));
            // Only values 0 to 4 have a label, and any other stored value leaves the previous wind
            // text in place.
            switch (AppSettings.getWindUnit()) {
                case 0:
                    this.windUnitText.setText(Html.fromHtml("<u>" + this.activity.getResources().getString(R.string.kmh) + "</u>"));
                    break;
                case 1:
                    this.windUnitText.setText(Html.fromHtml("<u>" + this.activity.getResources().getString(R.string.mph) + "</u>"));
                    break;
                case 2:
                    this.windUnitText.setText(Html.fromHtml("<u>" + this.activity.getResources().getString(R.string.ms) + "</u>"));
                    break;
                case 3:
                    this.windUnitText.setText(Html.fromHtml("<u>" + this.activity.getResources().getString(R.string.kt) + "</u>"));
                    break;
                case 4:
                    this.windUnitText.setText(Html.fromHtml("<u>" + this.activity.getResources().getString(R.string.fth) + "</u>"));
                    break;
            }
            this.pressureUnitText.setText(Html.fromHtml("<u>" + AppSettings.getPressureLabel(this.activity) + "</u>"));
            this.precipitationUnitText.setText(Html.fromHtml("<u>" + AppSettings.getPrecipitationLabel(this.activity) + "</u>"));
            this.visibilityUnitText.setText(Html.fromHtml("<u>" + AppSettings.getVisibilityLabel(this.activity) + "</u>"));
            this.elevationUnitText.setText(Html.fromHtml("<u>" + AppSettings.getElevationLabel(this.activity) + "</u>"));
            this.updateIntervalText.setText(Html.fromHtml("<u>" + AppSettings.getIntervalLabel(this.activity) + "</u>"));
            this.formatHourText.setText(Html.fromHtml("<u>" + AppSettings.getHourFormatLabel(this.activity) + "</u>"));
            this.formatDateText.setText(Html.fromHtml("<u>" + AppSettings.getDateFormatLabel(this.activity) + "</u>"));
            // The default-location label shows the current pager's city, else the location pager's
            // city. With neither, the old text stays.
            WFWeatherPager mainWFWeatherPager = this.pagerStore.getCurrentPager();
            if (mainWFWeatherPager != null) {
                this.defaultLocationText.setText(mainWFWeatherPager.getCity());
            } else {
                WFWeatherPager loc = this.pagerStore.getLocationPager();
                if (loc != null) {
                    this.defaultLocationText.setText(loc.getCity());
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Stores the flag and syncs the switch. Only disabling sends a service action, which asks for
     * the notification to be closed, and enabling sends nothing from here.
     */
    public void setNotificationEnabled(boolean enable) {
        AppSettings.CacheStatus.setNotificationEnabled(enable);
        if (this.notificationSwitch != null) {
            this.notificationSwitch.setChecked(enable);
        }
        if (!enable) {
            WFNotificationService.sendServiceAction(this.activity, "com.jalreren.tool.apps.weather.notification.ACTION_CLOSE_NOTIFICATION");
        }
    }

    /**
     * Changes only the switch, not the stored setting.
     */
    public void setNotificationChecked(boolean checked) {
        if (this.notificationSwitch != null) {
            this.notificationSwitch.setChecked(checked);
        }
    }

    /**
     * Writes the setting only. No label in this drawer shows it.
     */
    public void setPrecipitationEnabled(boolean enabled) {
        AppSettings.setPrecipitationEnabled(enabled);
    }

    /**
     * Redraws only position 0 of the city list.
     */
    public void refreshCurrentCity() {
        if (this.cityAdapter != null) {
            this.cityAdapter.notifyCurrentChanged();
        }
    }

    /**
     * The pager type picks the mode. For -1 the location editor opens for a result. For 0
     * (automatic) and 1 (manual) the mode is stored, the pager becomes current, BusEvent(9, pager)
     * is posted and an enabled notification is redrawn from cache. Any other type, and a null
     * pager, does nothing.
     */
    public void selectLocation(WFWeatherPager pager) {
        if (pager == null) {
            return;
        }
        switch (pager.getType()) {
            case -1:
                Analytics.trackEvent("选择天气定位方式--新城市");
                WFEditLocationsActivity.launchForResult(this.activity);
                return;
            case 0:
                AppSettings.setLocationMode(0);
                // Only the automatic branch clears the stored automatic location before switching
                // the current pager.
                this.pagerStore.clearAutoLocation();
                this.pagerStore.setCurrentPager(pager);
                this.eventBus.post(new BusEvent(9, pager));
                if (AppSettings.CacheStatus.isNotificationEnabled()) {
                    WFNotificationService.sendServiceAction(this.activity, "com.jalreren.tool.apps.weather.notification.ACTION_SHOW_NOTIFICATION_ONLY_CACHE");
                }
                Analytics.trackEvent("选择天气定位方式--自动");
                // The label is set directly, because refreshLabels is not called on this path.
                this.defaultLocationText.setText(pager.getCity());
                return;
            case 1:
                AppSettings.setLocationMode(1);
                this.pagerStore.setCurrentPager(pager);
                this.eventBus.post(new BusEvent(9, pager));
                Analytics.trackEvent("选择天气定位方式--手动");
                if (AppSettings.CacheStatus.isNotificationEnabled()) {
                    WFNotificationService.sendServiceAction(this.activity, "com.jalreren.tool.apps.weather.notification.ACTION_SHOW_NOTIFICATION_ONLY_CACHE");
                }
                this.defaultLocationText.setText(pager.getCity());
                return;
            default:
                return;
        }
    }

    /**
     * Checks the switch only. The briefing setting itself is not written here.
     */
    public void enableBriefingSwitch() {
        if (this.briefingSwitch != null) {
            this.briefingSwitch.setChecked(true);
        }
    }

    public void notifyCitiesChanged() {
        if (this.cityAdapter != null) {
            this.cityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter keeps the caller's list itself, so later changes to that list show only after
     * notifyCitiesChanged.
     */
    public void updateCities(List<WFWeatherPager> cs) {
        this.cityAdapter.setCities(cs);
    }

    /**
     * Drops the activity, root, drawer and listener so this object no longer holds them. Methods
     * that use those references cannot run afterwards.
     */
    public void release() {
        this.cityClickListener = null;
        this.activity = null;
        this.rootView = null;
        this.drawer = null;
    }

    /**
     * A non-empty price is shown; otherwise the price text is cleared.
     */
    public void setPriceText(String price) {
        if (this.removeAdPriceText != null && !TextUtils.isEmpty(price)) {
            this.removeAdPriceText.setText(price);
        } else {
            this.removeAdPriceText.setText((CharSequence) null);
        }
    }

    /**
     * Takes a drawable or color resource id for the drawer's root view.
     */
    public void setRootBackground(int resid) {
        this.rootView.setBackgroundResource(resid);
    }

    public void setCityClickListener(OnCitySelectedListener cityClickListener) {
        this.cityClickListener = cityClickListener;
    }

    /**
     * Shows the cities as type-0 rows. When there are more than three cities it adds a type-1
     * toggle row at the end and switches between three cities and all of them. expanded holds the
     * current choice.
     */
    class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_CITY = 0;
        private static final int TYPE_MORE = 1;
        private List<WFWeatherPager> cities;
        private LayoutInflater inflater;
        /**
         * Flipped only by the toggle row. It starts folded each time a new adapter is built.
         */
        private boolean expanded = false;
        public CityAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public void setCities(List<WFWeatherPager> cities) {
            this.cities = cities;
            notifyDataSetChanged();
        }

        // More than three cities: collapsed shows three plus a "more" row, expanded shows all plus that row.
        @Override
        public int getItemCount() {
            if (cities == null) {
                return 0;
            }
            // Example with 5 cities: folded gives 4 rows (three cities and the toggle), unfolded
            // gives 6 (five cities and the toggle). With 3 cities or fewer there are just the city
            // rows.
            if (cities.size() <= 3) {
                return cities.size();
            }
            if (!expanded) {
                return 4;
            }
            return cities.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Called only for positions below getItemCount, so cities is non-null here. With 5
            // cities folded, positions 0 to 2 are cities and 3 is the toggle.
            if (cities.size() <= 3) {
                return 0;
            }
            if (position != getItemCount() - 1) {
                return 0;
            }
            return 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The casts hold because onCreateViewHolder builds the holder class that matches the
            // same view type.
            switch (getItemViewType(position)) {
                case 0:
                    ((CityMenuHolder) holder).bindCity(position);
                    return;
                case 1:
                    ((MoreMenuHolder) holder).bindMore(position);
                    return;
                default:
                    return;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return new CityMenuHolder(this.inflater.inflate(R.layout.item_menu_city, parent, false));
                case 1:
                    return new MoreMenuHolder(this.inflater.inflate(R.layout.item_menu_city_more, parent, false));
                // getItemViewType returns only 0 or 1, so this fallback repeats the city case.
                default:
                    return new CityMenuHolder(this.inflater.inflate(R.layout.item_menu_city, parent, false));
            }
        }

        /**
         * Row for one entry of cities. Its views are filled by the generated binding in the
         * constructor.
         */
        class CityMenuHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.fl_city)
            RelativeLayout fl_city;
            @BindView(R.id.tv_city_name)
            TextView tvCityName;

            public CityMenuHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Type 0 shows "my location" with the city in parentheses when it is known. Type 2
             * sets the name when it is non-empty and otherwise clears the text. A
             * null entry shows loc_failed, and tapping it posts BusEvent(918).
             */
            public void bindCity(final int position) {
                try {
                    // The toggle row never reaches bindCity, so position is always a real index
                    // into cities.
                    WFWeatherPager city = (WFWeatherPager) cities.get(position);
                    if (city!= null && city.getType() == 0) {
                        String locationName = NavigationViewContainer.this.activity.getString(R.string.my_location);
                        if (!TextUtils.isEmpty(city.getCity())) {
                            locationName = locationName + " (" + city.getCity() + ")";
                        }
                        this.tvCityName.setText(locationName);
                    } else if (city!= null && city.getType() == 2) {
                        if (!TextUtils.isEmpty(city.getCity())) {
                            this.tvCityName.setText(city.getCity());
                        } else {
                            this.tvCityName.setText("");
                        }
                    } else if (city != null) {
                        this.tvCityName.setText(city.getCity());
                    }
                    if (city != null) {
                        // The click reports the adapter position, which is also the index in
                        // cities, and closes the drawer even without a listener.
                        this.itemView.setOnClickListener(view -> {
                            if (cityClickListener != null) {
                                cityClickListener.onCitySelected(position);
                            }
                            drawer.closeDrawers();
                        });
                        return;
                    }
                    // A null entry in the list shows loc_failed, and its tap posts BusEvent(918)
                    // instead of selecting a city.
                    String noLocation = NavigationViewContainer.this.activity.getString(R.string.loc_failed);
                    this.tvCityName.setText(noLocation);
                    this.itemView.setOnClickListener(view -> {
                        NavigationViewContainer.this.eventBus.post(new BusEvent(918, new Object()));
                        drawer.closeDrawers();
                    });
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        /**
         * The toggle row at the end of the list. Its text and arrow show whether the list is
         * folded or unfolded.
         */
        class MoreMenuHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_arraw)
            ImageView tvArrow;
            @BindView(R.id.tv_more)
            TextView tvMore;

            public MoreMenuHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindMore(int position) {
                try {
                    if (expanded) {
                        this.tvMore.setText(R.string.collapse);
                        // When unfolded, the arrow is turned 180 degrees and the row offers
                        // collapse.
                        this.tvArrow.setRotation(180.0f);
                    } else {
                        try {
                            // The count shown is the number of hidden cities, for example 5 - 3 =
                            // 2. If reading or formatting the string fails, fixed English text is
                            // used instead.
                            String fm = String.format(NavigationViewContainer.this.activity.getResources().getString(R.string.show_more_format), cities.size() - 3);
                            this.tvMore.setText(fm);
                        } catch (Throwable th) {
                            this.tvMore.setText("Show More");
                        }
                        this.tvArrow.setRotation(0.0f);
                    }
                    this.itemView.setOnClickListener(view -> {
                        // Flipping expanded changes getItemCount, for example between 4 and 6 rows
                        // for 5 cities, so the whole list is redrawn.
                        expanded = !expanded;
                        notifyDataSetChanged();
                    });
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        public void notifyCurrentChanged() {
            // Only the first row is redrawn.
            notifyItemChanged(0);
        }
    }

    /**
     * Receives the adapter position of the tapped city, which is also its index in the list passed
     * to updateCities.
     */
    public interface OnCitySelectedListener {
        void onCitySelected(int position);
    }
}
