/*
 * Builds the side drawer: a RecyclerView of saved cities whose footer holds the setting rows, kept
 * in step with a WFSettingViewModel. onCreateView inflates the layout, and onViewCreated creates
 * the footer and DrawerAdapter and routes every footer row and the two header icons to onClick.
 * onActivityCreated then registers LiveData observers that read footerView and adapter, so this
 * lifecycle order is required. A tap flips a setting or opens a unit picker; the picker writes the
 * chosen index back to the view model, and the matching observer redraws the row label. Choosing a
 * city either updates the page position key and may offer to make it the set location, or starts
 * the location permission flow.
 */
package com.jalreren.tool.apps.weather.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.AppConstants;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ResourceIds.ViewIds;
import com.jalreren.tool.apps.weather.api.locations.WFCityBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.model.WrapCityBean;
import com.jalreren.tool.apps.weather.rx.EventCode;
import com.jalreren.tool.apps.weather.rx.PurchaseEvent;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.ui.base.LocationSetDialogFragment;
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment;
import com.jalreren.tool.apps.weather.ui.locationmanager.WFLocationManagerActivity;
import com.jalreren.tool.apps.weather.ui.setting.WFSettingActivity;
import com.jalreren.tool.apps.weather.ui.setting.VipFeatureDialogFragment;
import com.jalreren.tool.apps.weather.ui.setting.WFSettingViewModel;
import com.jalreren.tool.apps.weather.util.CustomTabHelper;
import com.jalreren.tool.apps.weather.util.FragmentArgs;
import com.jalreren.tool.apps.weather.util.SystemUiHelper;
import com.jalreren.tool.apps.weather.views.WFFineLinearLayoutManager;
import com.jalreren.tool.apps.weather.views.WFUnderlineTextView;
import com.jalreren.tool.apps.weather.helpers.ThreadExtKt;
import com.jalreren.tool.apps.commonutil.AdGate;
import app.rx.RxBus;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The fragment is its own click listener, so each wired row reaches one switch in onClick keyed by
 * view id; rows are not given separate listeners.
 */
public final class SettingsDrawerFragment extends WFBaseFragment implements View.OnClickListener {

    /**
     * Passed to requestPermissions in requestPermissionLocation and matched again in
     * onRequestPermissionsResult; a result with any other code is ignored.
     */
    private final int REQUEST_CODE_LOCATION = 18;
    /**
     * Created in onViewCreated around footerView; the city-list and current-location observers
     * write into it afterwards.
     */
    private DrawerAdapter adapter;

    /**
     * Inflated once in onViewCreated and handed to DrawerAdapter, so every setting row, switch and
     * unit label is looked up inside this view, not in the fragment's root view.
     */
    private View footerView;

    /**
     * Filled by dependency injection before onActivityCreated asks for it; getFactory is the only
     * reader.
     */
    @Inject
    public ViewModelProvider.Factory factory;

    @NotNull
    public final ViewModelProvider.Factory getFactory() {
        // Mirrors a Kotlin lateinit read: a null factory throws
        // UninitializedPropertyAccessException instead of returning null.
        ViewModelProvider.Factory value = factory;
        // When injection has not run, this throw lands in onActivityCreated's catch, and no
        // observers are registered.
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
            throw null;
        }
        return value;
    }

    /**
     * checkNotNullParameter rejects null with an exception, so the field can only be set to a real
     * factory.
     */
    public final void setFactory(@NotNull ViewModelProvider.Factory factory) {
        Intrinsics.checkNotNullParameter(factory, "<set-?>");
        this.factory = factory;
    }


    /**
     * Null until onActivityCreated obtains it; click handlers and dialog listeners read it later,
     * and the guards around it throw while it is still null.
     */
    private WFSettingViewModel settingViewModel;
    /**
     * Kotlin's lazy runs CallbackLookup on the first getCallback call and keeps that result,
     * including null, for all later calls.
     */
    private final Lazy<Refreshable> callback = LazyKt.lazy(new CallbackLookup());

    @Nullable
    private Refreshable getCallback() {
        // Returns the hosting activity when it implements Refreshable, otherwise null; callers
        // skip refresh on null.
        return this.callback.getValue();
    }

    /**
     * No setup is done here; view wiring happens in onViewCreated and data binding in
     * onActivityCreated.
     */
    @Override
    public void onInitialize() {
    }

    /**
     * Runs after onViewCreated, so footerView and adapter exist when the observers below first
     * fire. Tying each observer to getViewLifecycleOwner stops delivery once the view is
     * destroyed.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any Throwable, such as a missing factory, is printed and swallowed; the drawer then
        // stays on whatever its layouts show by default and never reacts to setting changes.
        try {
            // Passing this fragment as the owner scopes the view model to the fragment, so it
            // survives configuration changes of this fragment only.
            ViewModel viewModel = ViewModelProviders.of(this, getFactory()).get(WFSettingViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "of(this, provider).get(VM::class.java)");
            this.settingViewModel = (WFSettingViewModel) viewModel;


            // Each setting drives its own row: notification, daily weather, hide background and
            // the temperature, wind and visibility units.
            WFSettingViewModel settingViewModel = this.settingViewModel;
            // Each guard below repeats the lateinit check on the field just assigned.
            if (settingViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingViewModel");
                throw null;
            }
            settingViewModel.getNotificationLiveData().observe(getViewLifecycleOwner(), new BindNotificationObserver(this));

            WFSettingViewModel settingViewModel2 = this.settingViewModel;
            if (settingViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingViewModel");
                throw null;
            }
            settingViewModel2.getDailyWeatherLiveData().observe(getViewLifecycleOwner(), new BindDailyWeatherObserver(this));

            WFSettingViewModel settingViewModel3 = this.settingViewModel;
            if (settingViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingViewModel");
                throw null;
            }
            settingViewModel3.getHideBackgroundLiveData().observe(getViewLifecycleOwner(), new BindBackgroundObserver(this));

            WFSettingViewModel settingViewModel4 = this.settingViewModel;
            if (settingViewModel4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingViewModel");
                throw null;
            }
            settingViewModel4.getTempUnitLiveData().observe(getViewLifecycleOwner(), new BindTempUnitObserver(this));

            WFSettingViewModel settingViewModel5 = this.settingViewModel;
            if (settingViewModel5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingViewModel");
                throw null;
            }
            settingViewModel5.getWindUnitLiveData().observe(getViewLifecycleOwner(), new BindWindUnitObserver(this));

            WFSettingViewModel settingViewModel6 = this.settingViewModel;
            if (settingViewModel6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingViewModel");
                throw null;
            }
            // Pressure and precipitation are bound the same way; both observers fall back to a
            // fixed label when the stored index is out of range.
            settingViewModel6.getPresureUnitLiveData().observe(getViewLifecycleOwner(), new BindPressureUnitObserver(this));

            WFSettingViewModel settingViewModel7 = this.settingViewModel;
            if (settingViewModel7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingViewModel");
                throw null;
            }
            settingViewModel7.getPrecipUnitLiveData().observe(getViewLifecycleOwner(), new BindPrecipUnitObserver(this));

            WFSettingViewModel settingViewModel8 = this.settingViewModel;
            if (settingViewModel8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingViewModel");
                throw null;
            }
            settingViewModel8.getVisibilityUnitLiveData().observe(getViewLifecycleOwner(), new BindVisibilityUnitObserver(this));


            WFSettingViewModel settingViewModel9 = this.settingViewModel;
            if (settingViewModel9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingViewModel");
                throw null;
            }
            // Every new city list replaces the adapter's data through UpdateAdapterListObserver.
            settingViewModel9.getCityesLiveData().observe(getViewLifecycleOwner(), new UpdateAdapterListObserver(this));

            WFSettingViewModel settingViewModel10 = this.settingViewModel;
            if (settingViewModel10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingViewModel");
                throw null;
            }
            // Only the location's name reaches the adapter, through setCurrentLocationName.
            settingViewModel10.getCurrentLocationLiveData().observe(getViewLifecycleOwner(), new AddLocationToAdapterObserver(this));

            WFSettingViewModel settingViewModel11 = this.settingViewModel;
            if (settingViewModel11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingViewModel");
                throw null;
            }
            settingViewModel11.getShowNightLiveData().observe(getViewLifecycleOwner(), new BindNightModeSwitchObserver(this));


            WFSettingViewModel settingViewModel12 = this.settingViewModel;
            if (settingViewModel12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingViewModel");
                throw null;
            }
            // The VIP status controls whether the remove-ad row is shown; see
            // BindRemoveAdVisibilityObserver.
            settingViewModel12.getVipStatusLiveData().observe(getViewLifecycleOwner(), new BindRemoveAdVisibilityObserver(this));

        } catch (Throwable e) {
            // Failure is only logged, so the drawer still opens without bound settings.
            e.printStackTrace();
        }
    }

    /**
     * Every wired view lands here; its id selects the action, and ids without a case only go
     * through the disable and re-enable below.
     */
    @Override
    public void onClick(@Nullable final View v) {
        // A null view cannot be disabled or identified, so the click is dropped.
        if (v == null) {
            return;
        }
        // Disabling first means a second tap within the delay is ignored by the view itself.
        v.setEnabled(false);

        // re-enable the clicked view after a short delay to block double taps
        ThreadExtKt.postDelayed$default(new ReenableView(v), 200L, null, 2, null);

        // Unit rows (mz, n0, nd, nh, ni) open pickers; the switch rows call a switch method on the
        // view model and leave the widget to its observer.
        switch (v.getId()) {
            // Refreshes the host, then posts PurchaseEvent(2) on RxBus; what happens next is up to
            // whatever subscribes to that event.
            case R.id.j9: {
                // The host refresh happens before the action, and is skipped when the activity
                // does not implement Refreshable.
                Refreshable callback = getCallback();
                if (callback != null) {
                    callback.refresh();
                }
                RxBus.INSTANCE.post(new PurchaseEvent(2));
                break;
            }

            // Shows VipFeatureDialogFragment in the child fragment manager, so the dialog belongs
            // to this fragment and goes away with it.
            case R.id.ky: {
                Refreshable callback = getCallback();
                if (callback != null) {
                    callback.refresh();
                }
                FragmentManager it1;
                it1 = getChildFragmentManager();
                // In Kotlin's $default convention the mask 28 (binary 11100) marks parameters 2, 3
                // and 4 as defaulted, so the three null arguments are replaced by their default
                // values.
                VipFeatureDialogFragment vipDialog = (VipFeatureDialogFragment) FragmentArgs.showDialog$default(FragmentArgs.INSTANCE, VipFeatureDialogFragment.class, it1, null, null, null, 28, null);
                break;
            }

            // Only the view model is changed here; the switch's checked state is set only by
            // BindBackgroundObserver when the new value is delivered.
            case R.id.m2: {
                WFSettingViewModel settingViewModel = this.settingViewModel;
                if (settingViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingViewModel");
                    throw null;
                }
                settingViewModel.switchHideBackgroundImage();
                break;
            }

            case R.id.m6: {
                WFSettingViewModel settingViewModel2 = this.settingViewModel;
                if (settingViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingViewModel");
                    throw null;
                }
                settingViewModel2.switchDailyWeather();
                break;
            }

            // Builds an email addressed to the support address, with an empty body, and lets the
            // user choose the app.
            case R.id.mg: {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{AppConstants.getSupportEmail()});
                StringBuilder stringBuilder = new StringBuilder();
                // Subject is this prefix plus the version name, e.g. version 2.1 gives "Weather
                // feedback-v2.1".
                stringBuilder.append("Weather feedback-v");
                AdGate.Companion appInfo = AdGate.Companion;
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                stringBuilder.append(appInfo.getVersionName(context));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, stringBuilder.toString());
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                // The message/rfc822 type limits the chooser to apps that accept email messages.
                emailIntent.setType("message/rfc822");
                v.getContext().startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                break;
            }


            // Toggles night info; BindNightModeSwitchObserver then updates switch_night.
            case R.id.mw: {
                WFSettingViewModel settingViewModel3 = this.settingViewModel;
                if (settingViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingViewModel");
                    throw null;
                }
                settingViewModel3.switchShowNightInfo();
                break;
            }

            // Toggles the notification; BindNotificationObserver then updates switch_notification.
            case R.id.my: {
                WFSettingViewModel settingViewModel4 = this.settingViewModel;
                if (settingViewModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingViewModel");
                    throw null;
                }
                settingViewModel4.switchNotification();
                break;
            }

            // Each unit row opens a single-choice dialog whose pick is stored through the view
            // model.
            case R.id.mz:
                selectPrecipUnit();
                break;

            case R.id.n0:
                selectPressureUnit();
                break;

            // Refreshes the host, then opens the privacy policy URL through CustomTabHelper.
            case R.id.n1: {
                Refreshable callback = getCallback();
                if (callback != null) {
                    callback.refresh();
                }
                try {
                    Context context = v.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    CustomTabHelper.openUrl(context, AppConstants.getPrivacyPolicyUrl());
                } catch (Exception e) {
                    // failures to open the page are ignored
                }
                break;
            }

            // Refreshes the host, then shows a dialog after a delay through
            // ShowLocationPermissionHint.
            case R.id.n3: {
                Refreshable callback = getCallback();
                if (callback != null) {
                    callback.refresh();
                }
                // The 201 ms delay puts the dialog just after the clicked view is re-enabled at
                // 200 ms.
                ThreadExtKt.postDelayed$default(new ShowLocationPermissionHint(this), 201L, null, 2, null);
                break;
            }

            // Opens the same VIP dialog as ky but without refreshing the host first.
            case R.id.n6:
                FragmentManager it1 = getChildFragmentManager();
                VipFeatureDialogFragment vipDialog2 = (VipFeatureDialogFragment) FragmentArgs.showDialog$default(FragmentArgs.INSTANCE, VipFeatureDialogFragment.class, it1, null, null, null, 28, null);
                break;

            // Refreshes the host and starts WFSettingActivity with this fragment's context.
            case R.id.n9: {
                Refreshable callback = getCallback();
                if (callback != null) {
                    callback.refresh();
                }
                WFSettingActivity.Companion starter = WFSettingActivity.companion;
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                starter.start(context);
                break;
            }

            // Temperature is stored as 0 or 1 only; see SelectTemperatureUnit.
            case R.id.nd:
                selectTempUnit();
                break;

            case R.id.nh:
                selectVisibilityUnit();
                break;

            case R.id.ni:
                selectWindUnit();
                break;
        }
    }

    /**
     * Inflates the drawer layout; with attachToRoot false the container supplies only layout
     * parameters and the caller attaches the view.
     */
    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The returned view becomes getView(), which onViewCreated queries for the list and header
        // icons.
        View inflate = inflater.inflate(R.layout.eh, container, false);
        return inflate;
    }

    /**
     * Acts only on the code used by requestPermissionLocation; a denial posts nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Permission state is read from App rather than grantResults, so the check passes whenever
        // hasLocationPermission reports true after the dialog; then a resume EventCode is posted
        // on RxBus.
        if (requestCode == this.REQUEST_CODE_LOCATION && App.Companion.getInstance().hasLocationPermission()) {
            RxBus.INSTANCE.post(new EventCode(EventCode.Companion.getResume()));
        }
    }

    /**
     * Must run before onActivityCreated, since the observers registered there dereference
     * footerView and adapter.
     */
    @Override
    public void onViewCreated(@NotNull final View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // WFFineLinearLayoutManager lays out the city rows followed by the footer.
        WFFineLinearLayoutManager layoutManager = new WFFineLinearLayoutManager(requireContext());
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(ViewIds.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        // The RecyclerView is given only for layout parameters; the footer is not attached here,
        // and DrawerAdapter shows it.
        this.footerView = getLayoutInflater().inflate(R.layout.e0, (ViewGroup) getView().findViewById(ViewIds.recycler_view), false);
        // With a navigation bar, the list gets bottom padding of the bar's height, e.g. a 126 px
        // bar gives 126 px, so the last footer row can scroll above it.
        if (SystemUiHelper.INSTANCE.hasNavigationBar(requireActivity())) {
            SystemUiHelper systemUiHelper = SystemUiHelper.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(requireActivity(), "requireActivity()");
            int navH = systemUiHelper.getNavigationBarHeight(requireActivity());
            ((RecyclerView) getView().findViewById(ViewIds.recycler_view)).setPadding(0, 0, 0, navH);
        }
        View view2 = this.footerView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("footerView");
            throw null;
        }
        // The footer is passed in before the listeners are set, so the adapter owns the footer
        // view from the start.
        adapter = new DrawerAdapter(view2);
        DrawerAdapter adapter = this.adapter;
        if (adapter != null) {
            // The edit action opens the location manager through LocationManagerOpener.
            adapter.setEditListener(new LocationManagerOpener(this));
            DrawerAdapter adapter2 = this.adapter;
            if (adapter2 != null) {
                // Tapping a city row runs LocationSelection with that row's WrapCityBean.
                adapter2.setItemClickListener(new LocationSelection(this));
                Unit unit = Unit.INSTANCE;
                ((RecyclerView) getView().findViewById(ViewIds.recycler_view)).setAdapter(this.adapter);

                ((ImageView) getView().findViewById(ViewIds.icon_settings)).setOnClickListener(this);
                ((ImageView) getView().findViewById(ViewIds.iv_iap_activity)).setOnClickListener(this);
                // Every row below routes to onClick; each id needs a matching case there, or the
                // tap only briefly disables the row.
                View view3 = this.footerView;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("footerView");
                    throw null;
                }

                ((RelativeLayout) view3.findViewById(ViewIds.ly_notiication_switch)).setOnClickListener(this);
                ((RelativeLayout) view3.findViewById(ViewIds.ly_daily_weather)).setOnClickListener(this);
                ((RelativeLayout) view3.findViewById(ViewIds.ly_background)).setOnClickListener(this);
                ((RelativeLayout) view3.findViewById(ViewIds.ly_night_info)).setOnClickListener(this);
                ((RelativeLayout) view3.findViewById(ViewIds.ly_temp_unit)).setOnClickListener(this);
                ((RelativeLayout) view3.findViewById(ViewIds.ly_win_unit)).setOnClickListener(this);
                ((RelativeLayout) view3.findViewById(ViewIds.ly_pressure_unit)).setOnClickListener(this);
                ((RelativeLayout) view3.findViewById(ViewIds.ly_precip_unit)).setOnClickListener(this);
                ((RelativeLayout) view3.findViewById(ViewIds.ly_visibility_unit)).setOnClickListener(this);
                ((RelativeLayout) view3.findViewById(ViewIds.ly_rate)).setOnClickListener(this);
                ((RelativeLayout) view3.findViewById(ViewIds.ly_feedback)).setOnClickListener(this);
                ((RelativeLayout) view3.findViewById(ViewIds.ly_privacy_policy)).setOnClickListener(this);
                ((RelativeLayout) view3.findViewById(ViewIds.ly_setting)).setOnClickListener(this);
                ((RelativeLayout) view3.findViewById(ViewIds.ly_remove_ad)).setOnClickListener(this);
                // Shows "version:" followed by the app's version name, e.g. "version:2.1".
                View view4 = this.footerView;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("footerView");
                    throw null;
                }
                ((AppCompatTextView) view4.findViewById(ViewIds.tv_version)).setText(Intrinsics.stringPlus("version:", AdGate.Companion.getVersionName(App.Companion.getInstance())));

                return;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Offers to make a city the set location; confirming stores the given key through
     * UpdateLocationKey. Any failure while showing the dialog is printed and the prompt is
     * skipped.
     */
    private final void promptSetLocation(String title, String key) {
        try {
            // Once the never-show flag in AppSettings is set, no prompt appears and the key is not
            // changed here.
            if (!AppSettings.INSTANCE.isNeverShowLocationDialog()) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                // The child fragment manager ties the dialog to this fragment; the mask 28 again
                // leaves the three null arguments at their defaults.
                LocationSetDialogFragment dialog = (LocationSetDialogFragment) FragmentArgs.showDialog$default(FragmentArgs.INSTANCE, LocationSetDialogFragment.class, childFragmentManager, null, null, null, 28, null);
                dialog.setLocationName(title);
                // The key is captured now and applied only if the user confirms.
                dialog.setOnConfirm(new UpdateLocationKey(this, key));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Preselects the wind unit, and the pick is saved through setWindUnit. If settingViewModel is
     * still null, the exception is caught and no dialog appears.
     */
    private final void selectWindUnit() {
        // No cancel listener is set on any of these pickers, so the cancel in SelectWindUnit
        // behaves like dismiss.
        try {
            new AlertDialog.Builder(requireContext(), R.style.h1)
                    .setTitle(R.string.lf)
                    .setSingleChoiceItems(R.array.e, settingViewModel.getWindUnit(), new SelectWindUnit(this))
                    .show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Preselects getVisibilityUnitType() and stores the picked index through SelectVisibilityUnit;
     * failures, including a null view model, are printed and no dialog shows.
     */
    private final void selectVisibilityUnit() {
        try {
            // Entry order must match BindVisibilityUnitObserver: index 0 is dr, 1 is eh and 2 is
            // dw.
            String[] unitArr = new String[]{getString(R.string.dr), getString(R.string.eh), getString(R.string.dw)};
            new AlertDialog.Builder(requireContext(), R.style.h1).setTitle(R.string.k3).setSingleChoiceItems(unitArr, settingViewModel.getVisibilityUnitType(), new SelectVisibilityUnit(this)).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Preselects the temperature unit over R.array.d, and the pick is saved as 0 or 1.
     */
    private final void selectTempUnit() {
        try {
            new AlertDialog.Builder(requireContext(), R.style.h1).setTitle(R.string.kg).setSingleChoiceItems(R.array.d, settingViewModel.getTempUnit(), new SelectTemperatureUnit(this)).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Preselects getPresureUnit() over R.array.c, and the pick is saved through setPresureUnit.
     */
    private final void selectPressureUnit() {
        try {
            new AlertDialog.Builder(requireContext(), R.style.h1).setTitle(R.string.gh).setSingleChoiceItems(R.array.c, settingViewModel.getPresureUnit(), new SelectPresureUnitObserver(this)).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a four-entry precipitation picker preselected on getPrecipitUnit(); the pick is stored
     * unchanged through SelectPrecipUnitObserver.
     */
    private final void selectPrecipUnit() {
        try {
            // Order must match BindPrecipUnitObserver: index 0 is gc, 1 is ge, 2 is gd and 3 is
            // gf.
            String[] precipUnitArr = {getString(R.string.gc), getString(R.string.ge), getString(R.string.gd), getString(R.string.gf)};
            new AlertDialog.Builder(requireContext(), R.style.h1).setTitle(R.string.jj).setSingleChoiceItems(precipUnitArr, settingViewModel.getPrecipitUnit(), new SelectPrecipUnitObserver(this)).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Either asks for location permission or, when neither rationale applies, posts
     * PurchaseEvent(1) on RxBus instead; the result of an actual request comes back in
     * onRequestPermissionsResult.
     */
    private final void requestPermissionLocation() {
        Intrinsics.checkNotNull(getAppCompatActivity());
        // shouldShowRequestPermissionRationale is false both before the first request and after
        // the user blocks further prompts, so only when fine or coarse returns true is a request
        // made below.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(getAppCompatActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
            Intrinsics.checkNotNull(getAppCompatActivity());
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getAppCompatActivity(), "android.permission.ACCESS_COARSE_LOCATION")) {
                RxBus.INSTANCE.post(new PurchaseEvent(1));
                return;
            }
        }
        // Only API level 29 exactly also asks for background location; every other level asks for
        // fine and coarse only.
        if (Build.VERSION.SDK_INT == 29) {
            try {
                requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"}, this.REQUEST_CODE_LOCATION);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            // Failures from the request are printed and nothing else happens.
            requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, this.REQUEST_CODE_LOCATION);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Mirrors the notification setting onto switch_notification; the daily-weather, background and
     * night observers below do the same for their own switches.
     */
    static final class BindNotificationObserver implements Observer<Boolean> {

        public BindNotificationObserver(SettingsDrawerFragment fragment) {
            this.fragment = fragment;
        }

        private SettingsDrawerFragment fragment;

        @Override
        public final void onChanged(Boolean it) {
            ((SwitchCompat) fragment.footerView.findViewById(ViewIds.switch_notification)).setChecked(it);
        }
    }

    static final class BindDailyWeatherObserver implements Observer<Boolean> {


        public BindDailyWeatherObserver(SettingsDrawerFragment fragment) {
            this.fragment = fragment;
        }

        private SettingsDrawerFragment fragment;

        @Override
        public final void onChanged(Boolean it) {
            ((SwitchCompat) fragment.footerView.findViewById(ViewIds.switch_daily_weather)).setChecked(it);
        }
    }

    static final class BindBackgroundObserver implements Observer<Boolean> {
        public BindBackgroundObserver(SettingsDrawerFragment fragment) {
            this.fragment = fragment;
        }

        private SettingsDrawerFragment fragment;

        @Override
        public final void onChanged(Boolean it) {
            ((SwitchCompat) fragment.footerView.findViewById(ViewIds.switch_background)).setChecked(it);
        }
    }

    /**
     * Shows the temperature unit label for the stored value.
     */
    static final class BindTempUnitObserver implements Observer<Integer> {
        public BindTempUnitObserver(SettingsDrawerFragment fragment) {
            this.fragment = fragment;
        }

        private SettingsDrawerFragment fragment;

        @Override
        public final void onChanged(Integer it) {
            WFUnderlineTextView unitView = (WFUnderlineTextView) fragment.footerView.findViewById(ViewIds.tv_temp_unit);
            // 0 shows cf; any other value, including null, shows de, matching
            // SelectTemperatureUnit, which stores only 0 or 1.
            unitView.setText(fragment.getString(it == null || it.intValue() != 0 ? R.string.de : R.string.cf));
        }
    }

    /**
     * Shows the wind unit label for the stored index.
     */
    static final class BindWindUnitObserver implements Observer<Integer> {
        public BindWindUnitObserver(SettingsDrawerFragment fragment) {
            this.fragment = fragment;
        }

        private SettingsDrawerFragment fragment;

        @Override
        public final void onChanged(Integer it) {
            WFUnderlineTextView unitView = (WFUnderlineTextView) fragment.footerView.findViewById(ViewIds.tv_wind_unit);
            // 0 shows ds, 1 shows ev, 2 shows ew; null or any other value, e.g. 3, shows dt.
            String string = fragment.getString(it == null ? R.string.dt : it.intValue() == 0 ? R.string.ds : it.intValue() == 1 ? R.string.ev : it.intValue() == 2 ? R.string.ew : R.string.dt);
            unitView.setText(string);
        }
    }

    /**
     * Takes the pressure label straight from R.array.c, the same array the pressure picker lists,
     * so label and picker index agree.
     */
    static final class BindPressureUnitObserver implements Observer<Integer> {

        public BindPressureUnitObserver(SettingsDrawerFragment fragment) {
            this.fragment = fragment;
        }

        private SettingsDrawerFragment fragment;

        @Override
        public final void onChanged(Integer it) {
            CharSequence[] presureUnitArr = fragment.getResources().getTextArray(R.array.c);
            Intrinsics.checkNotNullExpressionValue(presureUnitArr, "resources.getTextArray(R.array.array_pressure_unit)");
            Intrinsics.checkNotNullExpressionValue(it, "it");
            // An index at or past the end falls back to entry 0, e.g. a stored 5 with a four-entry
            // array shows entry 0.
            if (it.intValue() >= presureUnitArr.length) {
                ((WFUnderlineTextView) fragment.footerView.findViewById(ViewIds.tv_pressure_unit)).setText(fragment.getResources().getTextArray(R.array.c)[0]);
            } else {
                ((WFUnderlineTextView) fragment.footerView.findViewById(ViewIds.tv_pressure_unit)).setText(fragment.getResources().getTextArray(R.array.c)[it.intValue()]);
            }
        }
    }

    /**
     * Shows the precipitation unit label for the stored index.
     */
    static final class BindPrecipUnitObserver implements Observer<Integer> {
        public BindPrecipUnitObserver(SettingsDrawerFragment fragment) {
            this.fragment = fragment;
        }

        private SettingsDrawerFragment fragment;

        @Override
        public final void onChanged(Integer it) {
            WFUnderlineTextView unitView = (WFUnderlineTextView) fragment.footerView.findViewById(ViewIds.tv_precip_unit);
            // 0 shows gc, 1 ge, 2 gd; 3, null or any other value shows gf.
            String string = fragment.getString(it == null ? R.string.gf : it.intValue() == 0 ? R.string.gc : it.intValue() == 1 ? R.string.ge : it.intValue() == 2 ? R.string.gd : R.string.gf);
            unitView.setText(string);
        }
    }

    /**
     * Shows the visibility unit label for the stored index.
     */
    static final class BindVisibilityUnitObserver implements Observer<Integer> {
        public BindVisibilityUnitObserver(SettingsDrawerFragment fragment) {
            this.fragment = fragment;
        }

        private SettingsDrawerFragment fragment;

        @Override
        public final void onChanged(Integer it) {
            WFUnderlineTextView unitView = (WFUnderlineTextView) fragment.footerView.findViewById(ViewIds.tv_visibility_unit);
            // Null or any value other than 0 or 1, e.g. 5, shows dw.
            unitView.setText(fragment.getString(it == null ? R.string.dw : it.intValue() == 0 ? R.string.dr : it.intValue() == 1 ? R.string.eh : R.string.dw));
        }
    }

    /**
     * Hands each new city list to the adapter created in onViewCreated.
     */
    static final class UpdateAdapterListObserver implements Observer<List<WFCityBean>> {
        public UpdateAdapterListObserver(SettingsDrawerFragment fragment) {
            this.fragment = fragment;
        }

        private SettingsDrawerFragment fragment;

        @Override
        public final void onChanged(List<WFCityBean> it) {
            fragment.adapter.setData(it);
        }
    }

    /**
     * Passes only the location's name on to the adapter for display.
     */
    static final class AddLocationToAdapterObserver implements Observer<WFLocationBean> {
        public AddLocationToAdapterObserver(SettingsDrawerFragment fragment) {
            this.fragment = fragment;
        }

        private SettingsDrawerFragment fragment;

        @Override
        public final void onChanged(WFLocationBean it) {
            // Reads the name from the delivered WFLocationBean, so each new value re-labels the
            // current-location entry.
            fragment.adapter.setCurrentLocationName(it.getLocationName());
        }
    }

    /**
     * Mirrors the night-info setting onto switch_night.
     */
    static final class BindNightModeSwitchObserver implements Observer<Boolean> {
        public BindNightModeSwitchObserver(SettingsDrawerFragment fragment) {
            this.fragment = fragment;
        }

        private SettingsDrawerFragment fragment;

        @Override
        public final void onChanged(Boolean it) {
            ((SwitchCompat) fragment.footerView.findViewById(ViewIds.switch_night)).setChecked(it);
        }
    }

    /**
     * Hides the remove-ad row for VIP users and shows it otherwise.
     */
    static final class BindRemoveAdVisibilityObserver implements Observer<Boolean> {
        public BindRemoveAdVisibilityObserver(SettingsDrawerFragment fragment) {
            this.fragment = fragment;
        }

        private SettingsDrawerFragment fragment;

        @Override
        public final void onChanged(Boolean it) {
            RelativeLayout relativeLayout = (RelativeLayout) fragment.footerView.findViewById(ViewIds.ly_remove_ad);
            // false gives 0 (View.VISIBLE) and true gives 8 (View.GONE).
            relativeLayout.setVisibility(!it.booleanValue() ? 0 : 8);
        }
    }

    /**
     * Stores the picked index as the wind unit and closes the dialog; BindWindUnitObserver then
     * updates the label.
     */
    static final class SelectWindUnit implements DialogInterface.OnClickListener {

        public SelectWindUnit(SettingsDrawerFragment fragment) {
            this.fragment = fragment;
        }

        private SettingsDrawerFragment fragment;

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            fragment.settingViewModel.setWindUnit(which);
            // Closing right after the pick makes one tap both choose and confirm.
            dialog.cancel();
        }
    }


    /**
     * Stores the picked index as the visibility unit and closes the dialog.
     */
    static final class SelectVisibilityUnit implements DialogInterface.OnClickListener {

        public SelectVisibilityUnit(SettingsDrawerFragment fragment) {
            this.fragment = fragment;
        }

        private SettingsDrawerFragment fragment;

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            fragment.settingViewModel.setVisibilityUnitType(which);
            dialog.dismiss();
        }
    }

    /**
     * Stores the temperature unit as 0 or 1 and closes the dialog.
     */
    static final class SelectTemperatureUnit implements DialogInterface.OnClickListener {
        public SelectTemperatureUnit(SettingsDrawerFragment fragment) {
            this.fragment = fragment;
        }

        private SettingsDrawerFragment fragment;

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // Index 0 maps to 0 and any other index to 1, e.g. which 1 gives 1.
            fragment.settingViewModel.setTempUnit(which == 0 ? 0 : 1);
            dialog.cancel();
        }
    }

    /**
     * Stores the pressure pick and closes the dialog; BindPressureUnitObserver then reads the
     * label from the same array.
     */
    static final class SelectPresureUnitObserver implements DialogInterface.OnClickListener {
        public SelectPresureUnitObserver(SettingsDrawerFragment fragment) {
            this.fragment = fragment;
        }

        private SettingsDrawerFragment fragment;

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // The chosen index is saved as the pressure unit, unchanged.
            fragment.settingViewModel.setPresureUnit(which);
            dialog.cancel();
        }
    }

    /**
     * Stores the precipitation pick and closes the dialog; BindPrecipUnitObserver then redraws the
     * label.
     */
    static final class SelectPrecipUnitObserver implements DialogInterface.OnClickListener {

        public SelectPrecipUnitObserver(SettingsDrawerFragment fragment) {
            this.fragment = fragment;
        }

        private SettingsDrawerFragment fragment;

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            fragment.settingViewModel.setPrecipitUnit(which);
            dialog.dismiss();
        }
    }

    /**
     * Posted from the n3 click; shows WFFiveRateTipDialogFragment once the delay has passed.
     */
    static final class ShowLocationPermissionHint implements Runnable {

        public ShowLocationPermissionHint(SettingsDrawerFragment fragment) {

            this.fragment = fragment;
        }

        private SettingsDrawerFragment fragment;

        @Override
        public final void run() {
            // This is the manager holding this fragment, not the child manager; it is null once
            // the fragment is detached, and then nothing is shown.
            FragmentManager fragmentManager = fragment.getFragmentManager();
            if (fragmentManager != null) {
                // In Kotlin's $default convention mask 2 (binary 10) marks the second parameter as
                // defaulted, so the false passed here is replaced by that parameter's default.
                WFFiveRateTipDialogFragment.Companion.show2$default(WFFiveRateTipDialogFragment.Companion, fragmentManager, false, 2, null);
            }
        }
    }

    /**
     * An inner class, so it can reach the enclosing fragment's activity; the lazy callback field
     * runs it once.
     */
    final class CallbackLookup extends Lambda<Refreshable> implements Function0<Refreshable> {
        CallbackLookup() {
            super(0);
        }

        @Override
        @Nullable
        public final Refreshable invoke() {
            FragmentActivity activity = SettingsDrawerFragment.this.getActivity();
            // Returns the activity only when it implements Refreshable; a non-matching or absent
            // activity yields null.
            return (Refreshable) (activity instanceof Refreshable ? activity : null);
        }
    }

    /**
     * Runs when the location dialog is confirmed and stores the captured key as the location key.
     */
    static final class UpdateLocationKey extends Lambda<Unit> implements Function0<Unit> {
        UpdateLocationKey(SettingsDrawerFragment fragment, String key) {
            super(0);
            this.fragment = fragment;
            this.key = key;
        }

        private SettingsDrawerFragment fragment;
        private String key;

        @Override
        public Unit invoke() {
            // The view model is read at confirm time, not when the prompt was built.
            WFSettingViewModel settingViewModel = fragment.settingViewModel;
            if (settingViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingViewModel");
                throw null;
            }
            settingViewModel.updateLocationKey(key);
            return Unit.INSTANCE;
        }
    }

    /**
     * Handles a tap on a city row; the adapter calls invoke, which forwards to onLocationSelected.
     */
    static final class LocationSelection extends Lambda<Unit> implements Function1<WrapCityBean, Unit> {
        public LocationSelection(SettingsDrawerFragment settingsDrawerFragment) {
            super(1);
            this.fragment = settingsDrawerFragment;
        }

        public final void onLocationSelected(@NotNull final WrapCityBean city) {
            Intrinsics.checkNotNullParameter(city, "it");
            Refreshable callback = fragment.getCallback();
            if (callback != null) {
                callback.refresh();
            }
            CharSequence locationKey = city.getLocationKey();
            // A city with a non-empty key, or any city while location permission is held, goes on
            // to update the page position; a null or empty key without permission falls through to
            // requestPermissionLocation.
            if (!(locationKey == null || locationKey.length() == 0) || App.Companion.getInstance().hasLocationPermission()) {
                fragment.settingViewModel.updatePagePositionKey(city.getLocationKey());
                // The areEqual check is null-safe; the set-location prompt is offered only when
                // the tapped key differs from the selected key.
                if (!Intrinsics.areEqual(fragment.settingViewModel.getSelectedKey(), city.getLocationKey())) {
                    // The prompt opens 300 ms later, and the title is worked out when it runs, not
                    // at tap time.
                    ThreadExtKt.postDelayed$default(new Runnable() {
                        @Override
                        public final void run() {
                            String title;
                            WFCityBean cityModel = city.getCityModel();
                            String name;

                            if (cityModel != null) {
                                name = cityModel.getLocalizedName();
                            } else {
                                name = null;
                            }

                            // The city's localized name is the title; without a city model or
                            // name, the string fw is used.
                            if (name != null) {
                                title = name;
                            } else {
                                title = fragment.getString(R.string.fw);
                                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.my_location)");
                            }
                            fragment.promptSetLocation(title, city.getLocationKey());
                        }
                    }, 300L, null, 2, null);
                    return;
                }
                return;
            }
            // Reached only for a null or empty key while location permission is missing.
            fragment.requestPermissionLocation();
        }

        /**
         * Kotlin's function interface entry point; the returned Unit carries no result.
         */
        @Override
        public Unit invoke(WrapCityBean city) {
            onLocationSelected(city);
            return Unit.INSTANCE;
        }

        private SettingsDrawerFragment fragment;
    }

    /**
     * Runs for the adapter's edit action: refreshes the host, then opens the location manager
     * screen.
     */
    static final class LocationManagerOpener extends Lambda<Unit> implements Function0<Unit> {
        public LocationManagerOpener(SettingsDrawerFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        public final void openLocationManager() {
            Refreshable callback = fragment.getCallback();
            if (callback != null) {
                callback.refresh();
            }

            // The launcher starts the activity from the fragment's context; requireContext throws
            // if the fragment is detached.
            WFLocationManagerActivity.LocationManagerLauncher launcher = WFLocationManagerActivity.launcher;
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            launcher.start(requireContext);
        }

        @Override
        public Unit invoke() {
            openLocationManager();
            return Unit.INSTANCE;
        }

        private SettingsDrawerFragment fragment;
    }


    /**
     * Posted by onClick with a 200 ms delay to undo the setEnabled(false) done there.
     */
    static final class ReenableView implements Runnable {
        ReenableView(View view) {
            this.view = view;
        }

        private View view;

        @Override
        public final void run() {
            // Runs even if the fragment's view is gone by then, since it only touches the captured
            // view.
            view.setEnabled(true);
        }
    }

}
