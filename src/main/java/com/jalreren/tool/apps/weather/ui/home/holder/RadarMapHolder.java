package com.jalreren.tool.apps.weather.ui.home.holder;

import android.app.Activity;
import android.view.View;

import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.ui.base.WFLifecycleViewHolder;
import com.jalreren.tool.apps.weather.ui.home.WFWeatherPagerViewModel;
import com.jalreren.tool.apps.weather.ui.home.interstitial.FadInterManager;
import com.jalreren.tool.apps.weather.ui.radar.WFRadarActivity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bR\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u000b", d2 = {"Lcom/jalreren/tool/apps/weather/ui/home/weather/holder/WFRadarMapHolder;", "Lcom/jalreren/tool/apps/weather/ui/base/WFLifecycleViewHolder;", "view", "Landroid/view/View;", "viewModel", "Lcom/jalreren/tool/apps/weather/ui/home/WFWeatherPagerViewModel;", "activity", "Landroid/app/Activity;", "(Landroid/view/View;Lcom/jalreren/tool/apps/weather/ui/home/WFWeatherPagerViewModel;Landroid/app/Activity;)V", "getActivity", "()Landroid/app/Activity;", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class RadarMapHolder extends WFLifecycleViewHolder {
  @NotNull
  private final Activity activity;

  public RadarMapHolder(@NotNull View view, @NotNull WFWeatherPagerViewModel viewModel, @NotNull Activity activity) {
    super(view);
    this.activity = activity;
    itemView.setOnClickListener(v -> onItemClicked(viewModel,this, v));
  }

  private static final void onItemClicked(WFWeatherPagerViewModel $viewModel, RadarMapHolder this$0, View it) {
    final WFLocationBean bean;
    Intrinsics.checkNotNullParameter($viewModel, "$viewModel");
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    bean = $viewModel.getLocationBean();
    if (bean == null)
      return;
    try {
      FadInterManager.INSTANCE.showInterstitialAd(this$0.getActivity(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
              WFRadarActivity.COMPANION.launch(this$0.getActivity(), bean);
              return Unit.INSTANCE;
            }
          }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
              return Unit.INSTANCE;
            }
          });
    } catch (Throwable e) {
      e.printStackTrace();
      WFRadarActivity.COMPANION.launch(this$0.getActivity(), bean);
    }
  }

  @NotNull
  public final Activity getActivity() {
    return this.activity;
  }
}
