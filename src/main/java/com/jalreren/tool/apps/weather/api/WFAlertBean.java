/*
 * Holds one weather alert as Gson maps it from the server's capitalised JSON keys, with an alert
 * colour and a list of affected areas nested inside. The description reuses the Localized/English
 * shape of WFDirectionBean, and getDescriptionString picks one text from it. For Parcels, the
 * whole object, nested types included, becomes one Gson JSON string and is rebuilt from it, so
 * AlertColor and Area need no Parcelable code of their own.
 */
package com.jalreren.tool.apps.weather.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

/** A weather alert of a location. It travels in a Parcel as its JSON. */
public class WFAlertBean implements Parcelable {
    @SerializedName("AlertID")
    private int alertID;
    @SerializedName("Area")
    private List<Area> areas;
    @SerializedName("Category")
    private String category;
    @SerializedName("Priority")
    private int priority;
    @SerializedName("Type")
    private String type;
    @SerializedName("Level")
    private String level;
    @SerializedName("Color")
    private AlertColor alertColor;
    @SerializedName("Source")
    private String source;
    @SerializedName("Description")
    private WFDirectionBean description;

    public int getAlertID() {
        return alertID;
    }

    public List<Area> getArea() {
        return areas;
    }

    public void setAreas(List<Area> areas) {
        this.areas = areas;
    }

    public String getCategory() {
        return category;
    }

    public int getPriority() {
        return priority;
    }

    public String getType() {
        return type;
    }

    public String getLevel() {
        return level;
    }

    public String getSource() {
        return source;
    }

    /** The colour's name in lower case ("yellow", "orange", "red"), null when none is given. */
    public String getColor() {
        // Locale.ROOT keeps the lower-casing independent of the device language, so the result
        // does not depend on locale rules for letters such as "I".
        return alertColor == null || alertColor.name == null ? null : alertColor.name.toLowerCase(Locale.ROOT);
    }

    /** Localized and English text of the alert (Localized/English, the shape of a direction). */
    public WFDirectionBean getDescription() {
        return description;
    }

    public String getDescriptionString() {
        // The method falls back step by step: the localized text when present, else the English
        // text, else an empty string, so callers never get null. For example, a null Localized
        // with English "Heat" gives "Heat".
        if (description == null) {
            return "";
        }
        return description.getLocalized() != null ? description.getLocalized()
                : description.getEnglish() != null ? description.getEnglish() : "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This writes a single string, so createFromParcel must read exactly one string back.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<WFAlertBean> CREATOR = new Creator<WFAlertBean>() {
        @Override
        public WFAlertBean createFromParcel(Parcel in) {
            // This reads back the one string that writeToParcel wrote. Both sides use the same
            // @SerializedName names, so every field returns as written, the colour and areas
            // included.
            return new Gson().fromJson(in.readString(), WFAlertBean.class);
        }

        @Override
        public WFAlertBean[] newArray(int size) {
            return new WFAlertBean[size];
        }
    };

    /**
     * The alert colour as the server sends it: a name, which getColor lower-cases, and a hex text
     * kept as given.
     */
    public static class AlertColor {
        @SerializedName("Name")
        private String name;
        @SerializedName("Hex")
        private String hex;

        public String getName() {
            return name;
        }

        public String getHex() {
            return hex;
        }
    }

    /** {"Name", "Summary", "Text", "StartTime", "EpochStartTime", "EndTime", "EpochEndTime"}. */
    public static class Area {
        @SerializedName("Name")
        private String name;
        @SerializedName("Summary")
        private String summary;
        @SerializedName("Text")
        private String text;
        @SerializedName("StartTime")
        private String startTime;
        @SerializedName("EpochStartTime")
        private long epochStartTime;
        @SerializedName("EndTime")
        private String endTime;
        @SerializedName("EpochEndTime")
        private long epochEndTime;

        public String getName() {
            return name;
        }

        public String getSummary() {
            return summary;
        }

        public String getText() {
            return text;
        }

        public String getStartTime() {
            return startTime;
        }

        public long getEpochStartTime() {
            return epochStartTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public long getEpochEndTime() {
            return epochEndTime;
        }
    }
}
