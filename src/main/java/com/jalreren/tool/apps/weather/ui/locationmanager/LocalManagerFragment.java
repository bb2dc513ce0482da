package com.jalreren.tool.apps.weather.ui.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ResourceIds;
import com.jalreren.tool.apps.weather.api.locations.WFCityBean;
import com.jalreren.tool.apps.weather.helpers.ThreadExtKt;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.ui.base.LocationSetDialogFragment;
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment;
import com.jalreren.tool.apps.weather.ui.city.WFSearchCityActivity;
import com.jalreren.tool.apps.weather.ui.home.interstitial.FadInterManager;
import com.jalreren.tool.apps.weather.util.ClickUtilsKt;
import com.jalreren.tool.apps.weather.util.FragmentArgs;
import com.jalreren.tool.apps.weather.views.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import javax.inject.Inject;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = "\0b\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0015\u001a\u00020\u00162\b\u0010\u0017\u001a\u0004\u0018\u00010\u0018H\u0016J\"\u0010\u0019\u001a\u00020\u00162\u0006\u0010\u001a\u001a\u00020\u001b2\u0006\u0010\u001c\u001a\u00020\u001b2\b\u0010\u001d\u001a\u0004\u0018\u00010\u001eH\u0016J\b\u0010\u001f\u001a\u00020 H\u0016J&\u0010!\u001a\u0004\u0018\u00010\"2\u0006\u0010#\u001a\u00020$2\b\u0010%\u001a\u0004\u0018\u00010&2\b\u0010\u0017\u001a\u0004\u0018\u00010\u0018H\u0016J\u001a\u0010'\u001a\u00020\u00162\u0006\u0010(\u001a\u00020\"2\b\u0010\u0017\u001a\u0004\u0018\u00010\u0018H\u0016J$\u0010)\u001a\u00020\u00162\u0006\u0010*\u001a\u00020+2\b\u0010,\u001a\u0004\u0018\u00010+2\b\b\u0002\u0010-\u001a\u00020 H\u0002J\b\u0010.\u001a\u00020\u0016H\u0002R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001e\u0010\t\u001a\u00020\n8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001a\u0010\u000f\u001a\u00020\u0010X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014\u00a8\u0006/", d2 = {"Lcom/jalreren/tool/apps/weather/ui/locationmanager/LocalManagerFragment;", "Lcom/jalreren/tool/apps/weather/ui/base/WFBaseFragment;", "()V", "adapter", "Lcom/jalreren/tool/apps/weather/ui/locationmanager/LocationInfoAdapter;", "getAdapter", "()Lcom/jalreren/tool/apps/weather/ui/locationmanager/LocationInfoAdapter;", "setAdapter", "(Lcom/jalreren/tool/apps/weather/ui/locationmanager/LocationInfoAdapter;)V", "factory", "Landroidx/lifecycle/ViewModelProvider$Factory;", "getFactory", "()Landroidx/lifecycle/ViewModelProvider$Factory;", "setFactory", "(Landroidx/lifecycle/ViewModelProvider$Factory;)V", "viewModel", "Lcom/jalreren/tool/apps/weather/ui/locationmanager/WFLocaltionViewModel;", "getViewModel", "()Lcom/jalreren/tool/apps/weather/ui/locationmanager/WFLocaltionViewModel;", "setViewModel", "(Lcom/jalreren/tool/apps/weather/ui/locationmanager/WFLocaltionViewModel;)V", "onActivityCreated", "", "savedInstanceState", "Landroid/os/Bundle;", "onActivityResult", "requestCode", "", "resultCode", "data", "Landroid/content/Intent;", "onBackPressed", "", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "onViewCreated", "view", "showSetLocationDialog", "title", "", "key", "addCity", "updateDragState", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class LocalManagerFragment extends WFBaseFragment {
    public LocationInfoAdapter adapter;
    public LocationManagerViewModel viewModel;
    @Inject
    public ViewModelProvider.Factory factory;

    public LocalManagerFragment() {
        super();
    }

    @NotNull
    public final LocationInfoAdapter getAdapter() {
        LocationInfoAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final void setAdapter(@NotNull LocationInfoAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "<set-?>");
        this.adapter = adapter;
    }

    @NotNull
    public final ViewModelProvider.Factory getFactory() {
        ViewModelProvider.Factory factory = this.factory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("factory");
        throw null;
    }

    public final void setFactory(@NotNull ViewModelProvider.Factory factory) {
        Intrinsics.checkNotNullParameter(factory, "<set-?>");
        this.factory = factory;
    }

    @NotNull
    public final LocationManagerViewModel getViewModel() {
        LocationManagerViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    public final void setViewModel(@NotNull LocationManagerViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }

    @Override
    public void onInitialize() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        LocationManagerViewModel locationViewModel = (LocationManagerViewModel) ViewModelProviders.of(this, this.getFactory()).get(LocationManagerViewModel.class);
        Intrinsics.checkNotNullExpressionValue(locationViewModel, "of(this, provider).get(VM::class.java)");
        this.setViewModel(locationViewModel);
        this.getViewModel().getLocalKeyLiveData().observe(this.getViewLifecycleOwner(), key -> {
            View root = this.getView();
            View imgMyLocation = root == null ? null : root.findViewById(ResourceIds.id.img_my_location);
            Intrinsics.checkNotNullExpressionValue(imgMyLocation, "img_my_location");
            // the "my location" marker shows only while no city key is selected
            imgMyLocation.setVisibility(key == null || key.length() == 0 ? View.VISIBLE : View.GONE);
            this.getAdapter().setLocalKey(key);
        });
        this.getViewModel().getCityLiveData().observe(this.getViewLifecycleOwner(), list -> this.getAdapter().setCities(list));
        this.getViewModel().getLocationLiveData().observe(this.getViewLifecycleOwner(), bean -> {
            View root = this.getView();
            ((TextView) (root == null ? null : root.findViewById(ResourceIds.id.tv_current_location))).setText(bean.getLocationName());
        });
        LocationManagerViewModel viewModel = this.getViewModel();
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        viewModel.requestLocation(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && requestCode == 2 && intent != null) {
            String stringExtra = intent.getStringExtra("data");
            if (stringExtra != null) {
                ThreadExtKt.postDelayed2(() -> {
                    if (!this.isDetached() && !Intrinsics.areEqual(stringExtra, this.getViewModel().getLocalKey())) {
                        List<WFCityBean> cities = this.getAdapter().getCities();
                        if (cities != null) {
                            WFCityBean city = null;
                            for (WFCityBean item : cities) {
                                if (Intrinsics.areEqual(item.getKey(), stringExtra)) {
                                    city = item;
                                    break;
                                }
                            }
                            if (city == null) {
                                return;
                            }
                            this.showSetLocationDialog(city.getLocalizedName(), city.getKey(), true);
                        }
                    }
                }, 250L, null, 2, null);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        if (this.getAdapter().isEditMode() && !ClickUtilsKt.listsEqual(this.getViewModel().getCities(), this.getAdapter().getCities())) {
            AlertDialog alertDialog;
            AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
            alertDialog = builder.setMessage(R.string.save_changes_message).setCancelable(false).setPositiveButton(R.string.save, (dialog, which) -> {
                this.getViewModel().saveCities(this.getAdapter().getCities());
                this.finish();
                dialog.cancel();
            }).setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                this.finish();
                dialog.cancel();
            }).show();
            alertDialog.getButton(-2).setTextColor(-7829368);
            return true;
        }
        return super.onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_local_manager, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View root;
        AppCompatActivity activity = this.getAppCompatActivity();
        if (activity != null) {
            root = this.getView();
            activity.setSupportActionBar((Toolbar) (root == null ? null : root.findViewById(ResourceIds.id.toolbar)));
        }
        AppCompatActivity appCompatActivity = this.getAppCompatActivity();
        if (appCompatActivity != null) {
            ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        root = this.getView();
        ((FloatingActionButton) (root == null ? null : root.findViewById(ResourceIds.id.btn_add_city)))
                .setOnClickListener(v -> WFSearchCityActivity.Companion.startForResult(this, 2));
        root = this.getView();
        View lyMyLocation = root == null ? null : root.findViewById(ResourceIds.id.ly_my_location);
        Intrinsics.checkNotNullExpressionValue(lyMyLocation, "ly_my_location");
        ClickUtilsKt.clickDelay$default(lyMyLocation, 0L, () -> {
            String string = this.getString(R.string.my_location);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.my_location)");
            this.showSetLocationDialog(string, null, false);
            return Unit.INSTANCE;
        }, 1, null);
        root = this.getView();
        ((ImageView) (root == null ? null : root.findViewById(ResourceIds.id.btn_edit))).setOnClickListener(v -> {
            try {
                if (!this.getAdapter().isEditMode()) {
                    if (this.getAdapter().getItemCount() > 0) {
                        Toast.makeText(this.requireContext(), R.string.edit_mode_tip, Toast.LENGTH_SHORT).show();
                        this.getAdapter().setEditMode(true);
                        this.updateDragState();
                    }
                } else {
                    this.getAdapter().setEditMode(false);
                    this.updateDragState();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
        root = this.getView();
        ((RecyclerView) (root == null ? null : root.findViewById(ResourceIds.id.recycler_view)))
                .addItemDecoration(new HorizontalDividerItemDecoration.Builder(App.Companion.getInstance())
                        .color(this.getResources().getColor(R.color.divider_color)).size(1).build());
        LocationInfoAdapter locationInfoAdapter = new LocationInfoAdapter();
        locationInfoAdapter.setOnCityClick(new Function1<WFCityBean, Unit>() {

            @Override
            public Unit invoke(@NotNull WFCityBean wFCityBean) {
                Intrinsics.checkNotNullParameter(wFCityBean, "it");
                LocalManagerFragment.this.showSetLocationDialog(wFCityBean.getLocalizedName(), wFCityBean.getKey(), false);
                return Unit.INSTANCE;
            }
        });
        locationInfoAdapter.setOnCityRemove(new Function1<WFCityBean, Unit>() {

            @Override
            public Unit invoke(@NotNull WFCityBean wFCityBean) {
                Intrinsics.checkNotNullParameter(wFCityBean, "it");
                LocalManagerFragment.this.getViewModel().removeCity(wFCityBean);
                return Unit.INSTANCE;
            }
        });
        root = this.getView();
        ((RecyclerView) (root == null ? null : root.findViewById(ResourceIds.id.recycler_view))).setAdapter(locationInfoAdapter);
        this.setAdapter(locationInfoAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new LocationItemTouchCallback(this.getAdapter()));
        root = this.getView();
        itemTouchHelper.attachToRecyclerView((RecyclerView) (root == null ? null : root.findViewById(ResourceIds.id.recycler_view)));
        root = this.getView();
        View myLocationLayout = null;
        if (root != null) {
            myLocationLayout = root.findViewById(ResourceIds.id.ly_my_location);
        }
        Intrinsics.checkNotNullExpressionValue(myLocationLayout, "ly_my_location");
        int n = ClickUtilsKt.hasLocationPermission(App.Companion.getInstance()) ? 0 : 8;
        myLocationLayout.setVisibility(n);
    }

    private final void updateDragState() {
        boolean editMode = this.getAdapter().isEditMode();
        View root;
        if (editMode) {
            root = this.getView();
            ((FloatingActionButton) (root == null ? null : root.findViewById(ResourceIds.id.btn_add_city))).hide();
            root = this.getView();
            ((ImageView) (root == null ? null : root.findViewById(ResourceIds.id.btn_edit))).setImageResource(R.drawable.ic_edit_done);
        } else {
            root = this.getView();
            ((FloatingActionButton) (root == null ? null : root.findViewById(ResourceIds.id.btn_add_city))).show();
            root = this.getView();
            ((ImageView) (root == null ? null : root.findViewById(ResourceIds.id.btn_edit))).setImageResource(R.drawable.ic_edit);
            if (!ClickUtilsKt.listsEqual(this.getViewModel().getCities(), this.getAdapter().getCities())) {
                this.getViewModel().saveCities(this.getAdapter().getCities());
            }
        }
    }

    private final void showSetLocationDialog(String title, String key, boolean addCity) {
        if (Intrinsics.areEqual(key, AppSettings.INSTANCE.getSelectedLocalKey())) {
            return;
        }
        if (!addCity) {
            FragmentArgs fragmentArgs = FragmentArgs.INSTANCE;
            FragmentManager fragmentManager = this.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
            LocationSetDialogFragment locationSetDialogFragment = (LocationSetDialogFragment) FragmentArgs.showDialog$default(fragmentArgs, LocationSetDialogFragment.class, fragmentManager, null, null, null, 28, null);
            locationSetDialogFragment.setTitle(title);
            locationSetDialogFragment.setVisibleCheck(false);
            locationSetDialogFragment.setOkListener(() -> {
                this.getViewModel().setLocalKey(key);
                return Unit.INSTANCE;
            });
        } else if (AppSettings.INSTANCE.isNeverLDialog()) {
            this.getViewModel().setLocalKey(key);
            ThreadExtKt.postDelayed2(() -> {
                try {
                    FadInterManager fadInterManager = FadInterManager.INSTANCE;
                    FragmentActivity activity = this.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    fadInterManager.showInterstitialAd(activity, EmptyActionOne.INSTANCE, EmptyActionTwo.INSTANCE);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }, 200L, null, 2, null);
        } else {
            FragmentArgs fragmentArgs = FragmentArgs.INSTANCE;
            FragmentManager fragmentManager = this.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
            LocationSetDialogFragment locationSetDialogFragment = (LocationSetDialogFragment) FragmentArgs.showDialog$default(fragmentArgs, LocationSetDialogFragment.class, fragmentManager, null, null, null, 28, null);
            locationSetDialogFragment.setTitle(title);
            locationSetDialogFragment.setCancelListener(() -> {
                ThreadExtKt.postDelayed2(() -> {
                    try {
                        FadInterManager fadInterManager = FadInterManager.INSTANCE;
                        FragmentActivity activity = this.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        fadInterManager.showInterstitialAd(activity, EmptyActionThree.INSTANCE, EmptyActionFour.INSTANCE);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }, 200L, null, 2, null);
                return Unit.INSTANCE;
            });
            locationSetDialogFragment.setOkListener(() -> {
                this.getViewModel().setLocalKey(key);
                ThreadExtKt.postDelayed2(() -> {
                    try {
                        FadInterManager fadInterManager = FadInterManager.INSTANCE;
                        FragmentActivity activity = this.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        fadInterManager.showInterstitialAd(activity, EmptyActionFive.INSTANCE, EmptyActionSix.INSTANCE);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }, 200L, null, 2, null);
                return Unit.INSTANCE;
            });
        }
    }

}
