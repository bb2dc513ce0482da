/*
 * Holds one AccuWeather alert (type, category, level, colour, text and affected areas), mapped
 * from JSON by Gson's SerializedName keys, and carries it through Android parcels. Color and
 * Description are not Parcelable, so writeToParcel flattens them to their strings and the parcel
 * constructor rebuilds them. Area is Parcelable and travels as a typed list. Reading and writing
 * must keep the same sequence of fields.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** An AccuWeather weather alert of a location. */
public class AccuAlertModel implements Parcelable {
    @SerializedName("AlertID")
    private long alertId;
    @SerializedName("Type")
    private String type;
    @SerializedName("Category")
    private String category;
    @SerializedName("Level")
    private String level;
    @SerializedName("Color")
    private Color color;
    @SerializedName("Description")
    private Description description;
    @SerializedName("Area")
    private List<Area> area;

    public String getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public String getLevel() {
        return level;
    }

    public Color getColor() {
        return color;
    }

    public Description getDescription() {
        return description;
    }

    public List<Area> getArea() {
        return area;
    }

    /**
     * After a parcel round trip, color and description are always non-null objects, even when they
     * were null before; in that case their inner strings are null.
     */
    protected AccuAlertModel(Parcel in) {
        alertId = in.readLong();
        type = in.readString();
        category = in.readString();
        level = in.readString();
        color = new Color(in.readString());
        // Java evaluates arguments left to right, so the first read fills localized and the second
        // fills english, matching the write order in writeToParcel.
        description = new Description(in.readString(), in.readString());
        // createTypedArrayList rebuilds each Area through Area.CREATOR. A list written as null
        // comes back as null.
        area = in.createTypedArrayList(Area.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(alertId);
        dest.writeString(type);
        dest.writeString(category);
        dest.writeString(level);
        // A missing part is written as a null string, so the number of fields read back stays the
        // same.
        dest.writeString(color != null ? color.hex : null);
        dest.writeString(description != null ? description.localized : null);
        dest.writeString(description != null ? description.english : null);
        dest.writeTypedList(area);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AccuAlertModel> CREATOR = new Creator<AccuAlertModel>() {
        @Override
        public AccuAlertModel createFromParcel(Parcel in) {
            return new AccuAlertModel(in);
        }

        @Override
        public AccuAlertModel[] newArray(int size) {
            return new AccuAlertModel[size];
        }
    };

    /**
     * Alert colour as Gson reads it from the "Hex" key. The package-private constructor lets the
     * parcel constructor rebuild it from one string.
     */
    public static class Color {
        @SerializedName("Hex")
        private String hex;

        Color(String hex) {
            this.hex = hex;
        }

        public String getHex() {
            return hex;
        }
    }

    /**
     * Alert text in localized and English forms. Like Color, it is rebuilt from plain strings,
     * here two, when unparcelling.
     */
    public static class Description {
        @SerializedName("Localized")
        private String localized;
        @SerializedName("English")
        private String english;

        Description(String localized, String english) {
            this.localized = localized;
            this.english = english;
        }

        public String getLocalized() {
            return localized;
        }

        public String getEnglish() {
            return english;
        }
    }

    /** Where and when the alert holds (epoch times in seconds). */
    public static class Area implements Parcelable {
        @SerializedName("Name")
        private String name;
        @SerializedName("Summary")
        private String summary;
        @SerializedName("Text")
        private String text;
        /**
         * The getters return these values unchanged, with no conversion to milliseconds.
         */
        @SerializedName("EpochStartTime")
        private long epochStartTime;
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

        public long getEpochStartTime() {
            return epochStartTime;
        }

        public long getEpochEndTime() {
            return epochEndTime;
        }

        /**
         * Reads name, summary, text, start and end in the order writeToParcel writes them.
         */
        protected Area(Parcel in) {
            name = in.readString();
            summary = in.readString();
            text = in.readString();
            epochStartTime = in.readLong();
            epochEndTime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(summary);
            dest.writeString(text);
            dest.writeLong(epochStartTime);
            dest.writeLong(epochEndTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Area> CREATOR = new Creator<Area>() {
            @Override
            public Area createFromParcel(Parcel in) {
                return new Area(in);
            }

            @Override
            public Area[] newArray(int size) {
                return new Area[size];
            }
        };
    }
}
