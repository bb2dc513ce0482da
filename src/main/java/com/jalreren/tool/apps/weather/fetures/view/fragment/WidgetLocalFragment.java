/*
 * Shows a two-column grid of seven home-screen widget previews, and a tap asks the launcher to pin
 * the matching widget provider. Fields are injected in onCreate. onViewCreated sets up the grid,
 * adapter and click listener, then loadWidgets fills the widgetBeans list in place. On Android O
 * and newer, the tap position picks a provider class, and requestPinAppWidget gets a callback that
 * opens the home activity. Older versions show a tip dialog instead.
 */
package com.jalreren.tool.apps.weather.fetures.view.fragment;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.ItemHolder;
import com.jalreren.tool.apps.weather.common.RecyclerListeners;
import com.jalreren.tool.apps.weather.common.SpaceItemDecoration;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidget;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetChristmas;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetChristmasHouse;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetSense;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetSmall;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetTransparent;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetTransport;
import com.jalreren.tool.apps.weather.fetures.di.modules.FragmentModule;
import com.jalreren.tool.apps.weather.fetures.base.BaseFragment;
import com.jalreren.tool.apps.weather.fetures.base.event.EventBus;
import com.jalreren.tool.apps.weather.fetures.injection.component.AppComponent2;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFNotificationBean;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFHomeActivity;
import com.jalreren.tool.apps.weather.fetures.view.adapter.holder.WidgetAdapter;
import com.jalreren.tool.apps.weather.fetures.view.dialog.WidgetTipDialogFragment;
import com.jalreren.tool.apps.weather.fetures.view.dialog.base.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WidgetLocalFragment extends BaseFragment {

  /**
   * Set by injectDependencies during onCreate.
   */
  @Inject
  EventBus eventBus;

  private WidgetAdapter adapter;

  /**
   * Cleared and refilled by loadWidgets; the adapter is built from this same object, and the pre-O
   * click path indexes it by position.
   */
  private List<WFNotificationBean> widgetBeans = new ArrayList<>();

  @BindView(R.id.view_fail) LinearLayout view_fail;

  @BindView(R.id.fragment_widget_recycler) RecyclerView mRecycler;

  private void injectDependencies() {
    // Builds the component from the app component and a module bound to this fragment, then fills
    // the @Inject fields.
    AppComponent2.builder().appComponent(getAppComponent()).fragmentModule(new FragmentModule(this)).build().inject(this);
  }


  private void setLoading(boolean loading) {
  }

  /**
   * Entry order is the contract with the click handler. Positions 0 to 6 map to the transparent,
   * transport, sense, plain, small, Christmas and Christmas house providers. Titles come from
   * getContext(), so this must run while attached.
   */
  private void loadWidgets() {
    setLoading(true);
    widgetBeans.clear();
    WFNotificationBean notificationBean1 = new WFNotificationBean();
    // Style ids run 2, 1, 3 for the first three entries and 4 for each of the remaining four.
    notificationBean1.setStyleId(2);
    notificationBean1.setTitle(getContext().getResources().getString(R.string.z_widget_widget_white));
    notificationBean1.setImageResId(R.mipmap.pic_widget1);
    // Only the first entry is flagged as latest.
    notificationBean1.setLatest(true);

    WFNotificationBean notificationBean2 = new WFNotificationBean();
    notificationBean2.setStyleId(1);
    notificationBean2.setTitle(getContext().getResources().getString(R.string.z_widget_widget_black));
    notificationBean2.setImageResId(R.mipmap.pic_widget2);

    WFNotificationBean notificationBean3 = new WFNotificationBean();
    notificationBean3
        .setStyleId(3);
    notificationBean3.setTitle(getContext().getResources().getString(R.string.z_widget_widget_clock));
    notificationBean3.setImageResId(R.mipmap.pic_widget3);


    WFNotificationBean notificationBean4 = new WFNotificationBean();
    notificationBean4.setStyleId(4);
    notificationBean4.setTitle(getContext().getResources().getString(R.string.z_widget_widget_landscape));
    notificationBean4.setImageResId(R.mipmap.pic_widget4);


    WFNotificationBean notificationBean5 = new WFNotificationBean();
    notificationBean5.setStyleId(4);
    notificationBean5.setTitle(getContext().getResources().getString(R.string.z_widget_widget_zen));
    notificationBean5.setImageResId(R.mipmap.pic_widget5);

    WFNotificationBean notificationBean6 = new WFNotificationBean();
    notificationBean6.setStyleId(4);
    notificationBean6.setTitle(getContext().getResources().getString(R.string.z_widget_widget_merry));
    notificationBean6.setImageResId(R.mipmap.pic_widget6);

    WFNotificationBean notificationBean7 = new WFNotificationBean();
    notificationBean7.setStyleId(4);
    notificationBean7.setTitle(getContext().getResources().getString(R.string.z_widget_widget_merry2));
    notificationBean7.setImageResId(R.mipmap.add_widget_christmas_house);

    widgetBeans.add(notificationBean1);
    widgetBeans.add(notificationBean2);
    widgetBeans.add(notificationBean3);
    widgetBeans.add(notificationBean4);
    widgetBeans.add(notificationBean5);
    widgetBeans.add(notificationBean6);
    widgetBeans.add(notificationBean7);

    // The list changed in place, so the adapter must rebind all rows.
    adapter.notifyDataSetChanged();
    setLoading(false);
  }

  /**
   * Arguments are an empty bundle; nothing is read back from them.
   */
  public static WidgetLocalFragment newInstance() {
    Bundle bundle = new Bundle();
    WidgetLocalFragment fragment = new WidgetLocalFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before the view is created, so injected fields exist before any tap.
    injectDependencies();
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Passing false leaves attaching the inflated view to the fragment machinery.
    return inflater.inflate(R.layout.wf_fragment_widget_widget, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Vertical grid with two columns; the decoration is given the same span count of 2 and the
    // space_item dimension as spacing.
    mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
    mRecycler.addItemDecoration(new SpaceItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.space_item),false));
    // The adapter must exist before loadWidgets runs, because loadWidgets calls
    // notifyDataSetChanged on it.
    adapter = new WidgetAdapter(widgetBeans);
    mRecycler.setAdapter(adapter);

    // Pin the chosen widget on Android O and newer, otherwise show a tip dialog
    adapter.setOnItemClickListener(new RecyclerListeners.ItemClickListener() {
      @Override public void onItemClick(View itemView, ItemHolder holder, int position) {
        // Pin requests through AppWidgetManager exist only from API 26, Android O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
          // getActivity() is used directly, so the tap relies on the fragment still being
          // attached.
          AppWidgetManager widgetManager = getActivity().getSystemService(AppWidgetManager.class);
          // No branch below matches a position above 6, and the provider then stays null.
          ComponentName widgetProvider = null;
          if(position == 0){
            widgetProvider = new ComponentName(getContext(), WFWeatherWidgetTransparent.class);
          }else if(position == 1){
            widgetProvider = new ComponentName(getContext(), WFWeatherWidgetTransport.class);
          }else if(position == 2){
            widgetProvider = new ComponentName(getContext(), WFWeatherWidgetSense.class);
          }else if(position == 3){
            widgetProvider = new ComponentName(getContext(), WFWeatherWidget.class);
          }else if(position == 4){
            widgetProvider = new ComponentName(getContext(), WFWeatherWidgetSmall.class);
          }else if(position == 5){
            widgetProvider = new ComponentName(getContext(), WFWeatherWidgetChristmas.class);
          }else if(position == 6){
            widgetProvider = new ComponentName(getContext(), WFWeatherWidgetChristmasHouse.class);
          }
          // When the launcher does not support pinning, the tap does nothing on this path.
          if (widgetManager.isRequestPinAppWidgetSupported()) {

            // Explicit intent for the callback, so the system can start the home activity once the
            // widget is placed.
            Intent pinnedWidgetCallbackIntent = new Intent(getActivity(), WFHomeActivity.class);

            // Request code 0 with FLAG_UPDATE_CURRENT means every click reuses one PendingIntent
            // and replaces its contents. The home is an activity, so the callback starts it.
            PendingIntent successCallback = PendingIntent.getActivity(getActivity(), 0,
                pinnedWidgetCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // No extras bundle is passed; the system sends successCallback after the user places
            // the widget.
            widgetManager.requestPinAppWidget(widgetProvider, null, successCallback);
          }
        }else{
          // Below Android O, the bean at the tapped position is handed to the tip dialog helper.
          showTipDialog(widgetBeans.get(position));
        }
      }
    });
    loadWidgets();
  }

  private void showTipDialog(WFNotificationBean bean) {
    // Shows WidgetTipDialogFragment through DialogHelper using this fragment's fragment manager.
    DialogHelper.show(getFragmentManager(), WidgetTipDialogFragment.class);
  }
}
