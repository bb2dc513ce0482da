/*
 * Shows a two-column grid of four fixed notification styles and lets the user apply one through a
 * confirmation dialog. onCreate injects the event bus, and onViewCreated wires the grid to an
 * adapter over the shared styleItems list before filling it. Confirming a style stores its id in
 * AppSettings and posts a BusEvent on the injected bus. After a delay it closes the dialog and
 * refreshes the grid. Every dialog path except onClose then sends message 2001 to messageHandler,
 * which shows an already loaded ad unless the app is ad-free.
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
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.common.AppSettings;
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
import com.jalreren.tool.apps.weather.fetures.injection.component.AppComponent2;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFNotificationBean;
import com.jalreren.tool.apps.weather.fetures.view.adapter.holder.NotificationAdapter;
import com.jalreren.tool.apps.weather.fetures.view.dialog.ApplyWidgetDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NotificationsFragment extends BaseFragment {


    /**
     * Null until injectDependencies runs in onCreate; it is read only inside the dialog's onRate,
     * long after injection.
     */
    @Inject
    EventBus presenter;

    private void injectDependencies() {
        AppComponent2.builder()
                .appComponent(getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);
    }


    @BindView(R.id.view_fail)
    LinearLayout view_fail;
    /**
     * Assigned by NotificationsFragment_ViewBinding; onViewCreated dereferences it, so binding
     * must already have happened by then.
     */
    @BindView(R.id.fragment_widget_recycler)
    RecyclerView mRecycler;

    /**
     * Holds the latest dialog so the delayed runnable and onLater can cancel it; each click
     * replaces the reference.
     */
    ApplyWidgetDialog widgetDialog;
    private void setLoading(boolean isLoading) {
    }

    /**
     * Created in onViewCreated; loadStyleItems calls notifyDataSetChanged on it, so it must exist
     * before that call.
     */
    private NotificationAdapter adapter;
    // Message 2001 shows an already loaded ad once the apply dialog is gone
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2001) {
                boolean isNoneAd = AppSettings.isAdFree();
                if(!isNoneAd){
                    // If no ad has finished loading yet, nothing is shown and the message is not
                    // retried.
                    if(AdLoader.getInstance().isLoaded()){
                        AdLoader.getInstance().show();
                        AdController.setAdShowing(true);
                        Logger.log("TestAD","进入二级页，发现有广告，立即展示2");
                    }
                }
            }
        }
    };
    /**
     * Passed to the adapter in onViewCreated and later cleared and refilled in place rather than
     * replaced.
     */
    private List<WFNotificationBean> styleItems = new ArrayList<>();

    /**
     * The Bundle is empty, so the fragment carries no arguments.
     */
    public static NotificationsFragment newInstance() {
        Bundle args = new Bundle();
        NotificationsFragment fragment = new NotificationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs an attached fragment, because getContext() supplies the titles. Clearing first keeps
     * repeated calls at four items instead of growing to eight, twelve and so on.
     */
    private void loadStyleItems() {
        setLoading(true);
        styleItems.clear();

        WFNotificationBean bean = new WFNotificationBean();
        bean.setStyleId(1);
        bean.setImageResId(R.mipmap.pic_noti1);
        bean.setTitle(getContext().getResources().getString(R.string.z_widget_notification_mini));
        // Only style 1 is flagged as latest; the other three leave the flag unset.
        bean.setLatest(true);

        WFNotificationBean bean2 = new WFNotificationBean();
        bean2.setStyleId(2);
        bean2.setImageResId(R.mipmap.pic_noti2);
        bean2.setTitle(getContext().getResources().getString(R.string.z_widget_notification_dark));

        WFNotificationBean bean3 = new WFNotificationBean();
        bean3.setStyleId(3);
        bean3.setTitle(getContext().getResources().getString(R.string.z_widget_notification_illustration));
        bean3.setImageResId(R.mipmap.pic_noti3);

        WFNotificationBean bean4 = new WFNotificationBean();
        bean4.setStyleId(4);
        bean4.setTitle(getContext().getResources().getString(R.string.z_widget_notification_nature));

        bean4.setImageResId(R.mipmap.pic_noti4);

        styleItems.add(bean);
        styleItems.add(bean2);
        styleItems.add(bean3);
        styleItems.add(bean4);

        // The adapter field must be non-null here, which is why onViewCreated creates it before
        // calling this method.
        adapter.notifyDataSetChanged();

        setLoading(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView =
                inflater.inflate(R.layout.wf_fragment_widget_child, container, false);


        return rootView;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two columns laid out vertically; the decoration below is also given a span count of 2 to
        // match.
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.space_item), false));
        adapter = new NotificationAdapter(styleItems);
        mRecycler.setAdapter(adapter);
        // Called after setAdapter, so the refresh notification reaches the adapter that is already
        // attached.
        loadStyleItems();
        adapter.setOnItemClickListener(new RecyclerListeners.ItemClickListener() {
            @Override
            public void onItemClick(View view,  ItemHolder item, int position) {
                // position is captured here and used later in onRate to pick the style id, so it
                // refers to the item as it was when clicked.
                widgetDialog = ApplyWidgetDialog.show(getContext().getResources().getString(R.string.z_widget_apply_message_notification), getContext(), new ApplyWidgetDialog.ApplyWidgetListener() {
                    @Override
                    public void onRate(int select) {
                        // The enabled state is read before the new style is stored, and it alone
                        // decides which event is posted.
                        boolean isEnable = AppSettings.CacheStatus.isNotificationEnabled();
                        AppSettings.CacheStatus.setNotificationStyle(styleItems.get(position).getStyleId());
                        if (isEnable){
                            presenter.post(new BusEvent(288, 276));
                        }else{
                            Analytics.logEvent("个性化中心打开通知栏设置");
                            presenter.post(new BusEvent(276, true));
                        }
                        // After 2000 ms the dialog is cancelled and the grid redrawn; the null
                        // check covers an adapter field that has been cleared by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                widgetDialog.cancel();
                                if(adapter != null){
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        },2000);
                        // At 2500 ms the ad check runs, half a second after the dialog is
                        // cancelled at 2000 ms.
                        messageHandler.sendEmptyMessageDelayed(2001,2500);
                    }

                    // Closing through this callback neither cancels the dialog nor schedules an
                    // ad.
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onLater() {
                        widgetDialog.cancel();
                        // The dialog is already gone here, so a 500 ms wait is enough before the
                        // ad check.
                        messageHandler.sendEmptyMessageDelayed(2001,500);

                    }
                });
                widgetDialog.show();
            }




        });
    }
}
