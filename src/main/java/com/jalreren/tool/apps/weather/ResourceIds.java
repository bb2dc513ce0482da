/*
 * Gathers resource id aliases in three nested classes so screens can name views through them. Each
 * constant copies an R.id value, so it equals the id the layout gives its view. findViewById, or
 * comparing a view's getId(), works the same through the alias or through R.id. A name that
 * appears in more than one group holds the same R.id in each, so the groups can be mixed freely.
 */
package com.jalreren.tool.apps.weather;

/**
 * View ids under the names some screens use for them: each constant is the R.id of the same name,
 * except the drawer's rows, whose clicks are told apart by their short ids (j9 ... ni).
 */
public final class ResourceIds {
    /**
     * Private, so the class is reached only through its nested constants.
     */
    private ResourceIds() {
    }

    /**
     * This top-level ResourceIds shares its simple name with the nested AppResources.ResourceIds
     * in the same package, so a reference must say which one it means.
     */
    public static final class Ids {
        private Ids() {
        }

        /**
         * Both constants take their values from ids of the same name, so renaming either id in its
         * layout breaks these lines at compile time rather than at run time.
         */
        public static final int drawer_layout = R.id.drawer_layout;
        public static final int nav_host_fragment = R.id.nav_host_fragment;
    }

    /**
     * Several names here also appear in id below, for example toolbar, tv_a and recycler_view.
     * Each copy holds the same int, so code may read either.
     */
    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int appbar_toolbar = R.id.appbar_toolbar;
        public static final int btn_add_city = R.id.btn_add_city;
        public static final int btn_back = R.id.btn_back;
        public static final int btn_cancle = R.id.btn_cancle;
        public static final int btn_location_confirm = R.id.btn_location_confirm;
        public static final int btn_menu = R.id.btn_menu;
        public static final int btn_ok = R.id.btn_ok;
        public static final int btn_play = R.id.btn_play;
        public static final int btn_theme = R.id.btn_theme;
        public static final int btn_upgrade_to_vip = R.id.btn_upgrade_to_vip;
        public static final int card_view = R.id.card_view;
        public static final int chart_view_filter_head = R.id.chart_view_filter_head;
        public static final int ctl_filter_layout = R.id.ctl_filter_layout;
        public static final int divider = R.id.divider;
        /**
         * Points at R.id.j9 rather than an id of its own name, so a view declared with the id
         * icon_settings would not match this constant.
         */
        public static final int icon_settings = R.id.j9;
        public static final int img_bg = R.id.img_bg;
        public static final int img_blur = R.id.img_blur;
        public static final int img_day_icon = R.id.img_day_icon;
        public static final int img_icon = R.id.img_icon;
        public static final int img_night_icon = R.id.img_night_icon;
        public static final int img_precip_icon = R.id.img_precip_icon;
        public static final int img_simple_icon = R.id.img_simple_icon;
        public static final int img_weather_icon = R.id.img_weather_icon;
        /**
         * Like icon_settings, this alias takes its value from a differently named R.id field. A
         * rename of that field has to be carried over to this line.
         */
        public static final int iv_iap_activity = R.id.ky;
        public static final int iv_men_button = R.id.iv_men_button;
        public static final int iv_type_icon = R.id.iv_type_icon;
        /**
         * The ly_ aliases mapped to short ids all name different fields, so no two of them share a
         * value. ly_location_time and ly_root use ids of their own name instead.
         */
        public static final int ly_background = R.id.m2;
        public static final int ly_daily_weather = R.id.m6;
        public static final int ly_feedback = R.id.mg;
        public static final int ly_location_time = R.id.ly_location_time;
        public static final int ly_night_info = R.id.mw;
        public static final int ly_notiication_switch = R.id.my;
        public static final int ly_precip_unit = R.id.mz;
        public static final int ly_pressure_unit = R.id.n0;
        public static final int ly_privacy_policy = R.id.n1;
        public static final int ly_rate = R.id.n3;
        public static final int ly_remove_ad = R.id.n6;
        public static final int ly_root = R.id.ly_root;
        public static final int ly_setting = R.id.n9;
        public static final int ly_temp_unit = R.id.nd;
        public static final int ly_visibility_unit = R.id.nh;
        public static final int ly_win_unit = R.id.ni;
        public static final int mtv_time_date = R.id.mtv_time_date;
        /**
         * Spelled in camel case like its R.id field. An alias names the field exactly, so a
         * mismatch fails to compile.
         */
        public static final int progressBar = R.id.progressBar;
        public static final int recycler_view = R.id.recycler_view;
        public static final int rv_filter_line_layout = R.id.rv_filter_line_layout;
        public static final int slider_seekbar = R.id.slider_seekbar;
        public static final int swipe_refresh_layout = R.id.swipe_refresh_layout;
        public static final int switch_background = R.id.switch_background;
        public static final int switch_daily_weather = R.id.switch_daily_weather;
        public static final int switch_night = R.id.switch_night;
        public static final int switch_notification = R.id.switch_notification;
        public static final int tab_layout = R.id.tab_layout;
        public static final int tabs = R.id.tabs;
        public static final int tc_time = R.id.tc_time;
        public static final int toolbar = R.id.toolbar;
        public static final int tv_a = R.id.tv_a;
        public static final int tv_date = R.id.tv_date;
        public static final int tv_day_desc = R.id.tv_day_desc;
        public static final int tv_day_temp = R.id.tv_day_temp;
        public static final int tv_desc = R.id.tv_desc;
        public static final int tv_feel_temp = R.id.tv_feel_temp;
        public static final int tv_location = R.id.tv_location;
        public static final int tv_map_feature_child_one = R.id.tv_map_feature_child_one;
        public static final int tv_map_feature_child_two = R.id.tv_map_feature_child_two;
        public static final int tv_night_desc = R.id.tv_night_desc;
        public static final int tv_night_temp = R.id.tv_night_temp;
        public static final int tv_percent = R.id.tv_percent;
        public static final int tv_precip_unit = R.id.tv_precip_unit;
        public static final int tv_precip_value = R.id.tv_precip_value;
        public static final int tv_pressure_unit = R.id.tv_pressure_unit;
        public static final int tv_rain = R.id.tv_rain;
        public static final int tv_simple_date = R.id.tv_simple_date;
        public static final int tv_simple_desc = R.id.tv_simple_desc;
        public static final int tv_simple_precip_value = R.id.tv_simple_precip_value;
        public static final int tv_simple_temp_max_min = R.id.tv_simple_temp_max_min;
        public static final int tv_simple_week = R.id.tv_simple_week;
        public static final int tv_temp = R.id.tv_temp;
        public static final int tv_temp_unit = R.id.tv_temp_unit;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_time_stamp = R.id.tv_time_stamp;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_version = R.id.tv_version;
        public static final int tv_visibility_unit = R.id.tv_visibility_unit;
        public static final int tv_weather_desc = R.id.tv_weather_desc;
        public static final int tv_week = R.id.tv_week;
        public static final int tv_wind_unit = R.id.tv_wind_unit;
        public static final int tv_wind_value = R.id.tv_wind_value;
        public static final int view_pager = R.id.view_pager;
    }

    /**
     * A third group, named id like R's own nested class, so ResourceIds.id.x reads like R.id.x and
     * holds the same value.
     */
    public static final class id {
        private id() {
        }

        public static final int btn_add_city = R.id.btn_add_city;
        public static final int btn_edit = R.id.btn_edit;
        public static final int divider = R.id.divider;
        public static final int img_left_icon = R.id.img_left_icon;
        public static final int img_my_location = R.id.img_my_location;
        public static final int img_right_icon = R.id.img_right_icon;
        public static final int iv_type_icon = R.id.iv_type_icon;
        public static final int ll_indicator_pager = R.id.ll_indicator_pager;
        public static final int ly_my_location = R.id.ly_my_location;
        public static final int pager_indicator_view = R.id.pager_indicator_view;
        public static final int recycler_view = R.id.recycler_view;
        /**
         * recycler_view, recycler_view_daily and recycler_view_hourly name three different R.id
         * fields, so a lookup by one never returns the view of another.
         */
        public static final int recycler_view_daily = R.id.recycler_view_daily;
        public static final int recycler_view_hourly = R.id.recycler_view_hourly;
        public static final int toolbar = R.id.toolbar;
        public static final int tv_a = R.id.tv_a;
        public static final int tv_current_location = R.id.tv_current_location;
        public static final int tv_percent = R.id.tv_percent;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_txt = R.id.tv_txt;
        public static final int tv_type_precipitation = R.id.tv_type_precipitation;
        public static final int tv_wind_unit_des = R.id.tv_wind_unit_des;
        /**
         * view_daily_chart and view_hourly_chart are likewise distinct ids, each taken from the
         * R.id field of its own name.
         */
        public static final int view_daily_chart = R.id.view_daily_chart;
        public static final int view_hourly_chart = R.id.view_hourly_chart;
        public static final int view_pager = R.id.view_pager;
    }
}
