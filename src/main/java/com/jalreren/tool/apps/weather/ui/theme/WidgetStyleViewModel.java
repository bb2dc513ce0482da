/*
 * Holds the style choices for weather icons, the notification and desktop widgets, reading and
 * writing them through AppSettings rather than keeping state of its own. The setters store the
 * chosen id and then push the change out. An icon change refreshes the widgets from cache. A
 * notification change either starts the notification service and queues a remote update, or asks a
 * running service to update. The three list getters each build a fresh LiveData holding a fixed
 * catalogue of themes, whose ids are the values the setters store and the getters return.
 */
package com.jalreren.tool.apps.weather.ui.theme;

import org.jetbrains.annotations.NotNull;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jalreren.tool.apps.weather.App;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFCWeatherWidget21;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFCWeatherWidget42;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidget;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetChristmas;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetChristmasHouse;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetSense;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetSmall;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetTransparent;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetTransport;
import com.jalreren.tool.apps.weather.model.IconTheme;
import com.jalreren.tool.apps.weather.model.NotificationTheme;
import com.jalreren.tool.apps.weather.model.WidgetItem;
import com.jalreren.tool.apps.weather.service.WFNotificationService;
import com.jalreren.tool.apps.weather.settings.AppSettings;
import com.jalreren.tool.apps.weather.ui.widgetconfig.WFClassicWidget21ConfigActivity;
import com.jalreren.tool.apps.weather.ui.widgetconfig.WFClassicWidget41ConfigActivity;
import com.jalreren.tool.apps.weather.ui.widgetconfig.WFClassicWidget42ConfigActivity;
import com.jalreren.tool.apps.weather.ui.widgetconfig.WFImageBgChartConfigActivity;
import com.jalreren.tool.apps.weather.ui.widgetconfig.WFSetLocationWidgetConfigActivity;
import com.jalreren.tool.apps.weather.work.WeatherWorkScheduler;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class WidgetStyleViewModel extends AndroidViewModel {

    /**
     * Built by WidgetStyleViewModelFactory through injection; the null check runs after super, so
     * a null applicaton is reported by name only once the base class has already received it.
     */
    @Inject
    public WidgetStyleViewModel(@NotNull Application applicaton) {
        super(applicaton);
        Intrinsics.checkNotNullParameter(applicaton, "applicaton");
    }

    /**
     * 修改当前的图标样式
     */
    public final void setIconStyle(int style) {
        // Saved before the refresh below so the redrawn widgets already see the new icon type.
        AppSettings.INSTANCE.setIconType(style);
        //这里需要更新所有的 widget
        WeatherWorkScheduler.instance.refreshWidgetsFromCache(getApplication());
    }

    /**
     * 修改当前的notification 样式
     */
    public final void setNotificationStyle(int style) {
        // The style is stored whether or not the notification is enabled.
        AppSettings.INSTANCE.setSelectStyle(style);
        // Choosing a style also switches the notification on: when the flag was off, it is set,
        // the service is started and a remote update is queued, so the new style shows with fresh
        // data.
        if (!AppSettings.INSTANCE.isNotificationOpen()) {
            AppSettings.INSTANCE.setNotificationOpen(true);
            WFNotificationService.Companion companion = WFNotificationService.Companion;
            Intrinsics.checkNotNullExpressionValue(getApplication(), "getApplication()");
            // The update below passes 3 as the mask, which under Kotlin's default-argument
            // convention makes both boolean parameters take their declared defaults, so the two
            // false values given are not used.
            companion.startNotificationService(getApplication());
            //service 创建完毕之后需要立刻开始刷新信息 ，通过work 更新一次 通知栏数据
            WeatherWorkScheduler.enqueueRemoteUpdate$default(WeatherWorkScheduler.instance, false, false, 3, null);
        } else {
            //当前的 service 是正在运行，发出需要更新通知栏的请求
            WFNotificationService.Companion companion = WFNotificationService.Companion;
            Application context = getApplication();
            Intrinsics.checkNotNullExpressionValue(context, "getApplication()");
            // In this branch the service is not started again and no remote update is queued.
            companion.requestUpdateIfRunning(context);
        }
    }

    /**
     * Returns the stored icon id; the icon fragment compares it with a tapped theme's id to decide
     * whether to open the apply dialog at all.
     */
    public final int getIconStyle() {
        return AppSettings.INSTANCE.getIconType();
    }

    @NotNull
    public final LiveData<List<IconTheme>> getIconThemes() {
        // A new LiveData is made on every call, so each caller observes its own list and repeated
        // calls share nothing.
        MutableLiveData<List<IconTheme>> listLiveData = new MutableLiveData<List<IconTheme>>();
        List<IconTheme> themes = new ArrayList<>();
        String title = App.Companion.getInstance().getResources().getString(R.string.lp);
        Intrinsics.checkNotNullExpressionValue(title, "App.instance.resources.getString(R.string.z_widget_icon_style)");
        // Ids run 4, 0, 2, 3: the list order is the display order, while the id is what
        // setIconStyle stores, so changing an id changes which saved setting the item matches.
        themes.add(new IconTheme(4, R.mipmap.ag, title));
        String title1 = App.Companion.getInstance().getResources().getString(R.string.lm);
        Intrinsics.checkNotNullExpressionValue(title1, "App.instance.resources.getString(R.string.z_widget_icon_cartoon)");
        themes.add(new IconTheme(0, R.mipmap.ah, title1));
        String title2 = App.Companion.getInstance().getResources().getString(R.string.lo);
        Intrinsics.checkNotNullExpressionValue(title2, "App.instance.resources.getString(R.string.z_widget_icon_realistic)");
        themes.add(new IconTheme(2, R.mipmap.ap, title2));
        String title3 = App.Companion.getInstance().getResources().getString(R.string.ln);
        Intrinsics.checkNotNullExpressionValue(title3, "App.instance.resources.getString(R.string.z_widget_icon_line)");
        themes.add(new IconTheme(3, R.mipmap.ai, title3));
        // postValue hands the list to the main thread, so the returned LiveData is still empty
        // when this method returns and observers get the list once the post runs; it can be called
        // from any thread.
        listLiveData.postValue(themes);
        return listLiveData;
    }

    /**
     * Returns the id stored by setNotificationStyle, which matches the ids used in
     * getNotificationThemes.
     */
    public final int getNotificationStyle() {
        return AppSettings.INSTANCE.getSelectStyle();
    }

    @NotNull
    public final LiveData<List<NotificationTheme>> getNotificationThemes() {
        MutableLiveData<List<NotificationTheme>> listLiveData = new MutableLiveData<List<NotificationTheme>>();
        List<NotificationTheme> themes = new ArrayList<>();
        // Display order puts id 5 first, followed by ids 0 through 3.
        themes.add(new NotificationTheme(5, R.mipmap.aj,App.Companion.getInstance().getResources().getString(R.string.lu)));
        themes.add(new NotificationTheme(0, R.mipmap.ak, App.Companion.getInstance().getResources().getString(R.string.ls)));
        themes.add(new NotificationTheme(1, R.mipmap.al, App.Companion.getInstance().getResources().getString(R.string.lq)));
        themes.add(new NotificationTheme(2, R.mipmap.an, App.Companion.getInstance().getResources().getString(R.string.lt)));
        themes.add(new NotificationTheme(3, R.mipmap.am, App.Companion.getInstance().getResources().getString(R.string.lr)));
        listLiveData.postValue(themes);
        return listLiveData;
    }


    @NotNull
    public final LiveData<List<WidgetItem>> getWidgetItems() {

        // Each item carries, in argument order, an id from 1 to 9, a preview image, a title, a
        // widget class and a configuration activity class.
        MutableLiveData<List<WidgetItem>> listLiveData = new MutableLiveData<List<WidgetItem>>();
        List<WidgetItem> themes = new ArrayList<>();

        // The four titles are looked up once; title1 is reused for ids 1, 8 and 9, and ids 5 to 7
        // use the literal text Widget.
        String title1 = App.Companion.getInstance().getResources().getString(R.string.ly);
        String title2 = App.Companion.getInstance().getResources().getString(R.string.lv);
        String title3 = App.Companion.getInstance().getResources().getString(R.string.lw);
        String title4 = App.Companion.getInstance().getResources().getString(R.string.lx);


        themes.add(new WidgetItem(1, R.mipmap.aq,title1, WFWeatherWidgetTransparent.class, WFClassicWidget41ConfigActivity.class));
        themes.add(new WidgetItem(2, R.mipmap.at, title2, WFWeatherWidgetTransport.class, WFSetLocationWidgetConfigActivity.class));
        themes.add(new WidgetItem(3, R.mipmap.au, title3, WFWeatherWidgetSense.class, WFSetLocationWidgetConfigActivity.class));
        themes.add(new WidgetItem(4, R.mipmap.av, title4, WFWeatherWidget.class, WFSetLocationWidgetConfigActivity.class));
        themes.add(new WidgetItem(5, R.mipmap.ar,"Widget", WFCWeatherWidget42.class, WFClassicWidget42ConfigActivity.class));
        themes.add(new WidgetItem(6, R.mipmap.aw,"Widget", WFWeatherWidgetSmall.class, WFImageBgChartConfigActivity.class));
        themes.add(new WidgetItem(7, R.mipmap.ax, "Widget",WFWeatherWidgetChristmas.class, WFSetLocationWidgetConfigActivity.class));
        themes.add(new WidgetItem(8, R.mipmap.ay, title1, WFWeatherWidgetChristmasHouse.class, WFSetLocationWidgetConfigActivity.class));
        themes.add(new WidgetItem(9, R.mipmap.as, title1, WFCWeatherWidget21.class, WFClassicWidget21ConfigActivity.class));

        // As with the other lists, observers receive these items only after the main-thread post.
        listLiveData.postValue(themes);
        return listLiveData;
    }

}
