/*
 * Groups fixed text labels into nested interfaces by feature area: alerts, app entry, theme,
 * notification bar, widget management, in-app purchase, location and summary. Every field is
 * implicitly public static final, so each one is a compile-time constant referenced through its
 * nested interface name. Changing a label's text changes the value at every reference, while
 * renaming the constant leaves the text unchanged.
 */
package com.jalreren.tool.apps.weather.util;

public interface EventNames {

    interface AlertEvents {
        String SHOW_ALERT = "展示Alert";
        String VIEW_ALERT_DETAIL = "查看Alert详情";
    }

    /**
     * One generic entry label plus one label per launch source: splash screen, widget,
     * notification bar, push notification, lock screen, alert notification and weather summary.
     */
    interface AppEntryEvents {
        String APP = "应用";
        String ENTER_APP = "进入app";
        String ENTER_FROM_SPLASH = "开屏页进入app";
        String ENTER_FROM_WIDGET = "widget进入app";
        String ENTER_FROM_NOTIFICATION = "通知栏进入app";
        String ENTER_FROM_PUSH_NOTIFICATION = "推送通知栏进入app";
        String ENTER_FROM_LOCK_SCREEN = "锁屏进入app";
        String ENTER_FROM_ALERT_NOTIFICATION = "alert通知栏进入app";
        String ENTER_FROM_WEATHER_SUMMARY = "天气简报进入app";
    }

    interface ThemeEvents {
        String OPEN_THEME_PAGE = "打开主题界面";

        /**
         * These interfaces are nested one level deeper than the others, so references need the
         * full path, such as ThemeEvents.IconEvents.
         */
        interface IconEvents {
            String ICON_CATEGORY = "选择ICON";
            String SELECT_ICON = "选择ICON";
            String PREVIEW_ICON = "点击ICON预览";
        }

        interface WidgetPreviewEvents {
            String ADD_WIDGET_IN_APP = "应用内添加widget";
            String PREVIEW_WIDGET = "点击widget预览";
        }

        interface ThemeSettingEvents {
            String THEME = "主题";
            String SELECT_THEME = "选择主题";
            String OPEN_THEME_SETTING_DIALOG = "打开主题设置dialog";
        }
    }

    interface NotificationEvents {
        String OPEN_NOTIFICATION = "打开通知栏";
        String CLOSE_NOTIFICATION = "关闭通知栏";
        String NEW_PUSH_NOTIFICATION_SHOW_COUNT = "NEW推送通知展示次数";
    }

    /**
     * Action labels come first, followed by lowercase plain-ASCII identifiers, one per widget
     * layout, unlike the Chinese text used elsewhere.
     */
    interface WidgetManageEvents {
        String ADD_WIDGET = "添加Widget";
        String REMOVE_WIDGET = "移除Widget";
        String WIDGET_RELATED = "Widget相关";
        String ADDED_WIDGET_TYPE = "添加widget种类";
        String CLASSIC_21 = "classic_21";
        String CLASSIC_42 = "classic_42";
        String CLASSIC_41 = "classic_41";
        String NORMAL_42 = "normal_42";
        String CLOCK_42 = "clock_42";
        String APPOLLO = "appollo";
        String CHART = "chart";
        String WIDGET_DAILY = "widget_daily";
        String WIDGET_TRANSPARENT_DAILY = "widget_transparent_daily";
    }

    interface PurchaseEvents {
        String PURCHASE_RELATED = "内购相关";
        String PURCHASE_INFO_DIALOG = "内购信息Dialog";
        String SHOW = "显示";
        String BUY = "购买";
        String CLOSE = "关闭";
    }

    /**
     * Besides general success and failure labels, lists a separate failure label for each location
     * source. It also has labels for the confirmation dialog being shown and for its accurate and
     * inaccurate answers.
     */
    interface LocationEvents {
        String LOCATION_RELATED = "定位相关";
        String LOCATION_TYPE = "定位type";
        String LOCATION_SUCCESS = "定位成功";
        String LOCATION_FAILED = "定位失败";
        String NO_NETWORK_LOCATION_FAILED = "无网络定位失败";
        String BAIDU_LOCATION_FAILED = "百度定位失败";
        String SDK_LOCATION_FAILED = "SDK定位失败";
        String MYLINIK_LOCATION_FAILED = "MYLINIK定位失败";
        String IP_LOCATION_FAILED = "IP定位失败";
        String NEW_IP_LOCATION_FAILED = "NEW IP定位失败";
        String LOCATION_CONFIRM_DIALOG = "定位确认Dialog";
        String LOCATION_CONFIRM_DIALOG_SHOWN = "定位确认Dialog显示";
        String LOCATION_ACCURATE = "定位准确";
        String LOCATION_INACCURATE = "定位不准确";
        String ADD_CITY = "添加城市";
    }

    /**
     * Includes separate labels for data requests on higher and lower platform versions, and one
     * for a conflict between the summary and the lock screen.
     */
    interface SummaryEvents {
        String SHOW_SUMMARY = "展示简报";
        String REQUEST_SUMMARY_DATA = "请求简报数据";
        String REQUEST_DATA_HIGH_VERSION = "高版本请求数据";
        String REQUEST_DATA_LOW_VERSION = "低版本请求数据";
        String SUMMARY_LOCK_SCREEN_CONFLICT = "简报与锁屏冲突";
    }
}
