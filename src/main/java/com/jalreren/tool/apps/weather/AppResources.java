package com.jalreren.tool.apps.weather;

/**
 * View ids under the names some holders use for them: each constant is the R.id of the same name.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class ResourceIds {
        private ResourceIds() {
        }

        public static final int btn_remove_ad = R.id.btn_remove_ad;
        public static final int img_icon = R.id.img_icon;
        public static final int img_precip_icon = R.id.img_precip_icon;
        public static final int ly_ad_container = R.id.ly_ad_container;
        public static final int parent_view = R.id.parent_view;
        public static final int tv_a = R.id.tv_a;
        public static final int tv_rain = R.id.tv_rain;
        public static final int tv_time = R.id.tv_time;
    }
}
