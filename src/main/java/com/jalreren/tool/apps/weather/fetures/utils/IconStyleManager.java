/*
 * Turns an AccuWeather icon code, given as a number or as text, into a two-digit code, asks
 * WeatherIconMapper2 for a drawable, and returns that drawable's path-style name under the current
 * style folder. Named results come from three mapper lookups: the styled mipmap for screen icons,
 * getIconDrawable for widget icons and backgrounds alike, and getIconDrawableAlt for centre icons.
 * getWeatherId and getWeatherEffect read the mapper's index, colour and drawable id directly. The
 * style folder is one setting of the shared instance, so setIconStyle changes every later name.
 */
package com.jalreren.tool.apps.weather.fetures.utils;

import android.content.Context;

import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherEffectModel;
import com.jalreren.tool.apps.weather.util.WeatherIconMapper2;

/**
 * Names of the legacy screens' weather pictures for an AccuWeather icon code and day or night.
 * The pictures are the app's own (WeatherIconMapper2); a name is given as an asset-style path
 * "file:///android_asset/STYLE/NAME.png" whose file name is the drawable's name
 * (BitmapTextRenderer reads it so).
 */
public class IconStyleManager {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static final IconStyleManager INSTANCE = new IconStyleManager();

    private String iconStyle = "weather_forecast_icons_3d";

    public static IconStyleManager getInstance() {
        return INSTANCE;
    }

    public void setIconStyle(String iconStyle) {
        this.iconStyle = iconStyle;
    }

    private String name(int resId) {
        Context context = WeatherApplication.getInstance();
        return ASSET_PREFIX + iconStyle + "/" + context.getResources().getResourceEntryName(resId) + ".png";
    }

    /**
     * Pads to the mapper's two-digit form: 7 gives "07", while 12 stays "12".
     */
    private static String code(int icon) {
        return icon < 10 ? "0" + icon : String.valueOf(icon);
    }

    /**
     * Null becomes an empty code, and a padded number such as " 7 " is trimmed and becomes "07".
     * Text that is no integer is passed through unchanged.
     */
    private static String code(String icon) {
        if (icon == null) {
            return "";
        }
        try {
            return code(Integer.parseInt(icon.trim()));
        } catch (NumberFormatException e) {
            return icon;
        }
    }

    public String getIcon(String icon, boolean day) {
        return name(WeatherIconMapper2.INSTANCE.getStyledIconMipmap(code(icon), day));
    }

    public String getIcon(int icon, boolean day) {
        return getIcon(code(icon), day);
    }

    public String getWeatherIcon(String icon, boolean day) {
        return getIcon(icon, day);
    }

    public String getIconName(String icon, boolean day) {
        return getIcon(icon, day);
    }

    public String getWidgetIcon(String icon, boolean day) {
        return name(WeatherIconMapper2.INSTANCE.getIconDrawable(code(icon), day));
    }

    public String getWidgetIcon(int icon, boolean day) {
        return getWidgetIcon(code(icon), day);
    }

    public String getNewWidgetIcon(String icon, boolean day) {
        return getWidgetIcon(icon, day);
    }

    public String getWidgetCenterIcon(String icon, boolean day) {
        return name(WeatherIconMapper2.INSTANCE.getIconDrawableAlt(code(icon), day));
    }

    public String getWidgetCenterIcon(int icon, boolean day) {
        return getWidgetCenterIcon(code(icon), day);
    }

    public String getNewWidgetIconCenter(String icon, boolean day) {
        return getWidgetCenterIcon(icon, day);
    }

    /**
     * Backgrounds use the same lookup as getWidgetIcon, so both return the same name for a code.
     */
    public String getWidgetBackground(String icon, boolean day) {
        return name(WeatherIconMapper2.INSTANCE.getIconDrawable(code(icon), day));
    }

    public String getWidgetBg(String icon, boolean day) {
        return getWidgetBackground(icon, day);
    }

    public String getWidgetBackgroundSmall(String icon, boolean day) {
        return getWidgetBackground(icon, day);
    }

    public String getWidgetBgSmall(String icon, boolean day) {
        return getWidgetBackground(icon, day);
    }

    /** The weather kind, WeatherIconMapper2's icon index (11..21 rain, snow and ice). */
    public int getWeatherId(String icon, boolean day) {
        return WeatherIconMapper2.INSTANCE.getIconIndex(code(icon), day);
    }

    public int getWeatherId(int icon, boolean day) {
        return getWeatherId(code(icon), day);
    }

    /**
     * The model carries the mapper's colour and the raw drawable id, not a path-style name.
     */
    public WFWeatherEffectModel getWeatherEffect(String icon, boolean day) {
        return new WFWeatherEffectModel(0, WeatherIconMapper2.INSTANCE.getIconColor(code(icon), day),
                WeatherIconMapper2.INSTANCE.getIconDrawable(code(icon), day));
    }
}
