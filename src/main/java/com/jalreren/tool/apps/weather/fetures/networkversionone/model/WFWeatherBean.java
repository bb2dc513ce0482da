/*
 * Holds one OpenWeatherMap weather condition and turns its icon code into picture and style
 * lookups. accuCode translates the two-digit kind and the day/night suffix into an AccuWeather
 * code. Every icon, background and effect getter passes that code, together with isLightDay, to
 * the IconStyleManager singleton. Parcels carry id, main, description and icon in that order.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalreren.tool.apps.weather.fetures.utils.IconStyleManager;

/**
 * One OpenWeatherMap "weather" entry. Its icon ("04d": kind and d/n) is read as the AccuWeather
 * icon code of the same kind, so that the legacy screens show one set of pictures.
 */
public class WFWeatherBean implements Parcelable {
    @SerializedName("id")
    private int id;
    private String main;
    private String description;
    private String icon;

    public String getDescription() {
        return description;
    }

    /**
     * Only an icon ending in "n" counts as night. A null icon, or any other ending such as "d",
     * counts as day.
     */
    public boolean isLightDay() {
        return icon == null || !icon.endsWith("n");
    }

    /** The AccuWeather icon code of the OpenWeatherMap icon. */
    private String accuCode() {
        // The first two characters pick the kind, e.g. "04d" gives "04". A null or one-character
        // icon becomes "01" and so lands in the default branch.
        String kind = icon == null || icon.length() < 2 ? "01" : icon.substring(0, 2);
        boolean day = isLightDay();
        // Only kinds 02 and 03 and the default branch differ between day and night: "02n" maps to
        // "35" and "02d" to "03", while "04d" and "04n" both map to "07". Kind "01" and any
        // unlisted kind take the default branch.
        switch (kind) {
            case "02":
                return day ? "03" : "35";
            case "03":
                return day ? "04" : "36";
            case "04":
                return "07";
            case "09":
                return "12";
            case "10":
                return "18";
            case "11":
                return "15";
            case "13":
                return "22";
            case "50":
                return "11";
            default:
                return day ? "01" : "33";
        }
    }

    public int getWeatherID() {
        return IconStyleManager.getInstance().getWeatherId(accuCode(), isLightDay());
    }

    public String getWeatherIcon() {
        return IconStyleManager.getInstance().getIcon(accuCode(), isLightDay());
    }

    public String getWeatherNewIcon() {
        return getWeatherIcon();
    }

    public String getWeatherNewIconWidget() {
        return IconStyleManager.getInstance().getWidgetIcon(accuCode(), isLightDay());
    }

    public String getWeatherNewIconWidgetCenter() {
        return IconStyleManager.getInstance().getWidgetCenterIcon(accuCode(), isLightDay());
    }

    public String getWidgetBg() {
        return IconStyleManager.getInstance().getWidgetBg(accuCode(), isLightDay());
    }

    public String getWidgetBgSmall() {
        return IconStyleManager.getInstance().getWidgetBgSmall(accuCode(), isLightDay());
    }

    public WFWeatherEffectModel getWeatherEffect() {
        return IconStyleManager.getInstance().getWeatherEffect(accuCode(), isLightDay());
    }

    /**
     * Reads in write order: id, main, description, icon.
     */
    protected WFWeatherBean(Parcel in) {
        id = in.readInt();
        main = in.readString();
        description = in.readString();
        icon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(main);
        dest.writeString(description);
        dest.writeString(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WFWeatherBean> CREATOR = new Creator<WFWeatherBean>() {
        @Override
        public WFWeatherBean createFromParcel(Parcel in) {
            return new WFWeatherBean(in);
        }

        @Override
        public WFWeatherBean[] newArray(int size) {
            return new WFWeatherBean[size];
        }
    };
}
