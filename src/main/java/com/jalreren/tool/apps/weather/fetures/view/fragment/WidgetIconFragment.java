/*
 * Shows a two-column grid of four widget icon styles and lets the user apply one. onViewCreated
 * builds the adapter over iconBeans, then loadIcons refills that list in place and notifies the
 * adapter. Tapping an item opens an apply dialog. Confirming it stores the chosen style in
 * IconStyleManager and preferences and posts bus event 1026. It then schedules handler messages
 * that close the dialog two seconds later and try to show an ad half a second after that. Fields
 * are injected in onCreate, before any view or click exists, so eventBus is ready when onRate
 * posts.
 */
package com.jalreren.tool.apps.weather.fetures.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.common.ItemHolder;
import com.jalreren.tool.apps.weather.common.Logger;
import com.jalreren.tool.apps.weather.common.RecyclerListeners;
import com.jalreren.tool.apps.weather.common.SpaceItemDecoration;
import com.jalreren.tool.apps.weather.fetures.di.modules.FragmentModule;
import com.jalreren.tool.apps.weather.fetures.ads.loader.AdController;
import com.jalreren.tool.apps.weather.fetures.ads.loader.AdLoader;
import com.jalreren.tool.apps.weather.fetures.base.BaseFragment;
import com.jalreren.tool.apps.weather.fetures.base.event.BusEvent;
import com.jalreren.tool.apps.weather.fetures.base.event.EventBus;
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper;
import com.jalreren.tool.apps.weather.fetures.injection.component.AppComponent2;
import com.jalreren.tool.apps.weather.fetures.utils.IconStyleManager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFIconBean;
import com.jalreren.tool.apps.weather.fetures.view.adapter.holder.IconAdapter;
import com.jalreren.tool.apps.weather.fetures.view.dialog.ApplyWidgetDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WidgetIconFragment extends BaseFragment {

  /**
   * Set by injectDependencies during onCreate and used only when a style is confirmed.
   */
  @Inject EventBus eventBus;
  private IconAdapter adapter;
  /**
   * Cleared and refilled by loadIcons rather than reassigned; the adapter is built from this same
   * object in onViewCreated.
   */
  private List<WFIconBean> iconBeans = new ArrayList<>();
  @BindView(R.id.view_fail) LinearLayout view_fail;
  @BindView(R.id.fragment_widget_recycler) RecyclerView mRecycler;
  /**
   * Kept so a later tap can dismiss the previous dialog and the delayed 1001 message can cancel
   * the current one.
   */
  ApplyWidgetDialog applyDialog;
  // 1001: close the apply dialog and refresh the list; 2001: show a pending ad
  private Handler handler = new Handler(){
    @Override public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      switch (msg.what){
        case 1001:{
          // A delayed message can arrive after the fragment is hidden; then the dialog is left
          // alone and the list is not redrawn.
          if(applyDialog != null && isVisible()){
            applyDialog.cancel();
            if(adapter != null){
              // Redraws every row once a style has been applied.
              adapter.notifyDataSetChanged();
            }
          }
          break;
        }
        case 2001:{
          // An ad is shown only when the app is not ad free and the loader already holds one;
          // otherwise the message is dropped with no retry.
          if(!AppSettings.isAdFree()) {
            if(AdLoader.getInstance().isAdReady()){
              AdLoader.getInstance().showAd();
              // Records through AdController that an ad has been shown.
              AdController.setAdShown(true);
              Logger.log("TestAD",
                  "\u8fdb\u5165\u4e8c\u7ea7\u9875\uff0c\u53d1\u73b0\u6709\u5e7f\u544a\uff0c\u7acb\u5373\u5c55\u793a2");
            }
          }
          break;
        }
      }
    }
  };

  private void injectDependencies() {
    // Builds the component from the app component and a module bound to this fragment, then fills
    // the @Inject fields.
    AppComponent2.builder().appComponent(getAppComponent()).fragmentModule(new FragmentModule(this)).build().inject(this);
  }

  private void setLoading(boolean loading) {
  }

  /**
   * Entry order is the contract with the click handler, which maps positions 0 to 3 to the 3d,
   * realistic, line and cartoon style ids in the same order. Titles come from getContext(), so
   * this must run while the fragment is attached.
   */
  private void loadIcons() {
    setLoading(true);
    iconBeans.clear();
    WFIconBean iconBean = new WFIconBean();
    iconBean.setStyleId("weather_forecast_icons_3d");
    iconBean.setImageResId(R.mipmap.pic_3d);
    iconBean.setTitle(getContext().getResources().getString(R.string.z_widget_icon_style));
    // Only the first entry is flagged as latest.
    iconBean.setLatest(true);

    WFIconBean iconBean1 = new WFIconBean();
    iconBean1.setStyleId("weather_forecast_icons_realistic");
    iconBean1.setImageResId(R.mipmap.pic_realistic);
    iconBean1.setTitle(getContext().getResources().getString(R.string.z_widget_icon_realistic));

    WFIconBean iconBean2 = new WFIconBean();
    iconBean2.setStyleId("weather_forecast_icons_line");
    iconBean2.setImageResId(R.mipmap.pic_line);
    iconBean2.setTitle(getContext().getResources().getString(R.string.z_widget_icon_line));

    WFIconBean iconBean3 = new WFIconBean();
    iconBean3.setStyleId("weather_forecast_icons_cartoon");
    iconBean3.setImageResId(R.mipmap.pic_cartoon);
    iconBean3.setTitle(getContext().getResources().getString(R.string.z_widget_icon_cartoon));

    iconBeans.add(iconBean);
    iconBeans.add(iconBean1);
    iconBeans.add(iconBean2);
    iconBeans.add(iconBean3);

    // The list changed in place, so the adapter must be told to rebind all rows.
    adapter.notifyDataSetChanged();
    setLoading(false);
  }

  /**
   * Arguments are an empty bundle; nothing is read back from them.
   */
  public static WidgetIconFragment newInstance() {
    Bundle bundle = new Bundle();
    WidgetIconFragment fragment = new WidgetIconFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectDependencies();
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.wf_fragment_widget_icon, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Vertical grid with two columns; the decoration is given the same span count of 2 and the
    // space_item dimension as spacing.
    mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
    mRecycler.addItemDecoration(new SpaceItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.space_item),false));
    // The adapter must exist before loadIcons, because loadIcons calls notifyDataSetChanged on it.
    adapter = new IconAdapter(iconBeans);
    mRecycler.setAdapter(adapter);
    loadIcons();

    adapter.setOnItemClickListener(new RecyclerListeners.ItemClickListener() {
      @Override public void onItemClick(View itemView, ItemHolder holder, int position) {
        // Drops a close message still pending from an earlier confirm, so it cannot cancel the
        // dialog about to be opened.
        handler.removeMessages(1001);
        if(applyDialog != null){
          // Any failure while closing the old dialog is printed and ignored so the new dialog
          // still opens.
          try {
            applyDialog.dismiss();
            applyDialog.cancel();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        applyDialog = ApplyWidgetDialog.show(getContext().getResources().getString(R.string.z_widget_apply_message_icon), getContext(),
            new ApplyWidgetDialog.ApplyWidgetListener() {
              @Override public void onRate(int rate) {
                Analytics.logEvent("icon style click");
                // A position outside 0 to 3 changes no style, but the event is still posted and
                // both messages are still scheduled.
                if(position == 0) {
                  IconStyleManager.getInstance().setIconStyle("weather_forecast_icons_3d");
                  PrefsHelper.putString(getContext(), "LAST_SELECT_ICONS_STYLE", "weather_forecast_icons_3d");
                }else if(position == 1) {
                  IconStyleManager.getInstance().setIconStyle("weather_forecast_icons_realistic");
                  PrefsHelper.putString(getContext(), "LAST_SELECT_ICONS_STYLE", "weather_forecast_icons_realistic");
                }else if(position == 2) {
                  IconStyleManager.getInstance().setIconStyle("weather_forecast_icons_line");
                  PrefsHelper.putString(getContext(), "LAST_SELECT_ICONS_STYLE", "weather_forecast_icons_line");
                }else if(position == 3) {
                  IconStyleManager.getInstance().setIconStyle("weather_forecast_icons_cartoon");
                  PrefsHelper.putString(getContext(), "LAST_SELECT_ICONS_STYLE", "weather_forecast_icons_cartoon");
                }
                // Posted only after the new style is set and saved.
                eventBus.post(new BusEvent(1026));
                // For a confirm at time t, the dialog closes at t plus 2000 ms and the ad is tried
                // at t plus 2500 ms.
                handler.sendEmptyMessageDelayed(1001, 2 * 1000);
                handler.sendEmptyMessageDelayed(2001, (2 * 1000) + 500);
              }
              @Override public void onLater() {
                // Choosing later closes the dialog at once, keeps the current style and tries an
                // ad after 500 ms.
                applyDialog.cancel();
                handler.sendEmptyMessageDelayed(2001, 500);
              }
              @Override public void onClose() {
              }
            });
        applyDialog.show();
      }
    });
  }
}
