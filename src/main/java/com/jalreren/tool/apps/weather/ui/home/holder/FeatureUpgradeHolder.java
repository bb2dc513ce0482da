/*
 * Shows an upgrade card on the weather home screen and shows or hides it according to three flags
 * from ProStatusStore. The constructor runs bindLiveData, which observes the three flags with the
 * holder as lifecycle owner. The first two flags hide the card on true and show it on false, while
 * the third only hides it. Tapping the card opens the VIP feature dialog. The close icon sets the
 * third flag, which then hides the card.
 */
package com.jalreren.tool.apps.weather.ui.home.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ui.home.WFHomeActivity;
import com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerViewModel;
import com.jalreren.tool.apps.weather.ui.setting.VipFeatureDialogFragment;
import com.jalreren.tool.apps.weather.util.FragmentArgs;
import com.jalreren.tool.apps.weather.util.ProStatusStore;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeatureUpgradeHolder extends WFBaseWeatherHolder {

  @NotNull
  private final Activity activity;
  @Nullable
  private final String locationKey;

  public FeatureUpgradeHolder(@NotNull View view, @NotNull WFWeatherPagerViewModel viewModel, @NotNull Activity activity, @Nullable String locationKey) {
    super(view, viewModel);
    this.activity = activity;
    this.locationKey = locationKey;
    bindLiveData();

     ((RelativeLayout) itemView.findViewById(R.id.wf_rl_iap)).setOnClickListener(v -> onUpgradeClicked(this,v));

     ((ImageView)itemView.findViewById(R.id.iv_close_feature_dialog)).setOnClickListener(v -> onCloseClicked(v));
  }

  /**
   * True hides the card and false shows it again, so the latest value of this flag or the VIP flag
   * decides visibility.
   */
  private static final void onPremiumStateChanged(FeatureUpgradeHolder this$0, Boolean it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullExpressionValue(it, "it");
    if (it) {
      this$0.hideChildViews();
    } else {
      this$0.showChildViews();
    }
  }

  /**
   * Writes the flag instead of hiding views directly; the change reaches onPurchaseChanged through
   * LiveData, which hides the card.
   */
  private static final void onCloseClicked(View it) {
    ProStatusStore.INSTANCE.setRemoveHolderTip(true);
  }

  private static final void onUpgradeClicked(FeatureUpgradeHolder this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // The cast requires the host to be a WFHomeActivity; any other Activity throws
    // ClassCastException before a dialog is shown.
    FragmentActivity homeActivity = (WFHomeActivity) this$0.getActivity();
    FragmentManager it1 = homeActivity == null ? null : homeActivity.getSupportFragmentManager();
    // Throws if no fragment manager was obtained, so showDialog never receives null.
    Intrinsics.checkNotNullExpressionValue(it1, "it1");
    FragmentArgs.showDialog$default(FragmentArgs.INSTANCE, VipFeatureDialogFragment.class,it1, null, null, null, 28, null);
  }

  private static final void onFeatureStateChanged(FeatureUpgradeHolder this$0, Boolean it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullExpressionValue(it, "it");
    if (it) {
      this$0.hideChildViews();
    } else {
      this$0.showChildViews();
    }
  }

  /**
   * Acts only on true; false leaves visibility to the other two observers.
   */
  private static final void onPurchaseChanged(FeatureUpgradeHolder this$0, Boolean it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullExpressionValue(it, "it");
    if (it) {
      this$0.hideChildViews();
    }
  }

  private final void bindLiveData() {
    ProStatusStore.INSTANCE.getRemoveAdsProLive().observe(this, v -> onPremiumStateChanged(this,v));
    ProStatusStore.INSTANCE.getVipRemoveAdsProLive().observe(this, v -> onFeatureStateChanged(this,v));
    ProStatusStore.INSTANCE.getRemoveHolderTipLive().observe(this, v -> onPurchaseChanged(this,v));
  }

  /**
   * Empty because visibility depends only on the observed flags, not on refreshed weather data.
   */
  @Override
  protected void onRefresh() {
  }

  @NotNull
  public final Activity getActivity() {
    return activity;
  }

  @Nullable
  public final String getLocationKey() {
    return locationKey;
  }
}
