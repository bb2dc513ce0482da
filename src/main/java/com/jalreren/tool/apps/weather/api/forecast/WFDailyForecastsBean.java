/*
 * Holds one daily forecast response in three roles: Gson fills Headline and DailyForecasts from
 * the service JSON, Room keeps it as a DailyTable row through WFDailyTypeConverters, and a Parcel
 * carries it as one Gson JSON string. Gson writes and reads the four key fields under their field
 * names, so a Parcel round trip keeps them. The headline and the day items need no Parcelable code
 * of their own because they travel only inside that JSON.
 */
package com.jalreren.tool.apps.weather.api.forecast;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A daily forecast: the headline and the days. Stored in "DailyTable", one row per key, language,
 * details flag and day count; the headline and days are kept as JSON columns.
 */
@Entity(tableName = "DailyTable", primaryKeys = {"locationKey", "language", "details", "num"})
@TypeConverters(WFDailyTypeConverters.class)
public class WFDailyForecastsBean implements Parcelable {
    @NonNull
    private String locationKey = "";
    @NonNull
    private String language = "";
    // Maps the field to the column "details" that the primary key lists; under its field name the
    // column would not match the key and Room would reject the entity.
    @ColumnInfo(name = "details")
    private boolean isDetails;
    private int num;
    @SerializedName("Headline")
    private Headline headline;
    @SerializedName("DailyForecasts")
    private List<WFDailyForecastItemBean> dailyForecasts = new ArrayList<>();

    public WFDailyForecastsBean() {
    }

    @NonNull
    public String getLocationKey() {
        return locationKey;
    }

    public void setLocationKey(@NonNull String locationKey) {
        this.locationKey = locationKey;
    }

    @NonNull
    public String getLanguage() {
        return language;
    }

    public void setLanguage(@NonNull String language) {
        this.language = language;
    }

    public boolean isDetails() {
        return isDetails;
    }

    public void setDetails(boolean details) {
        isDetails = details;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Headline getHeadline() {
        return headline;
    }

    public void setHeadline(Headline headline) {
        this.headline = headline;
    }

    public List<WFDailyForecastItemBean> getDailyForecasts() {
        return dailyForecasts;
    }

    public void setDailyForecasts(List<WFDailyForecastItemBean> dailyForecasts) {
        this.dailyForecasts = dailyForecasts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson serializes every non-transient field, the Room key fields included, so this one
        // string holds the whole object and createFromParcel must read it back as one string.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<WFDailyForecastsBean> CREATOR = new Creator<WFDailyForecastsBean>() {
        @Override
        public WFDailyForecastsBean createFromParcel(Parcel in) {
            // If the string read is null, Gson returns null here instead of an object.
            return new Gson().fromJson(in.readString(), WFDailyForecastsBean.class);
        }

        @Override
        public WFDailyForecastsBean[] newArray(int size) {
            return new WFDailyForecastsBean[size];
        }
    };

    /** {"EffectiveDate": "...", "EffectiveEpochDate": n, "Severity": 4, "Text": "...", "Category": "rain"}. */
    public static class Headline {
        /**
         * Headline has no setters: Gson fills its fields by reflection, and Room stores the whole
         * headline as one JSON column through WFDailyTypeConverters.
         */
        @SerializedName("EffectiveDate")
        private String effectiveDate;
        @SerializedName("EffectiveEpochDate")
        private long effectiveEpochDate;
        @SerializedName("Severity")
        private int severity;
        @SerializedName("Text")
        private String text;
        @SerializedName("Category")
        private String category;

        public String getEffectiveDate() {
            return effectiveDate;
        }

        public long getEffectiveEpochDate() {
            return effectiveEpochDate;
        }

        public int getSeverity() {
            return severity;
        }

        public String getText() {
            return text;
        }

        public String getCategory() {
            return category;
        }
    }
}
