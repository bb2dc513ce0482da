/*
 * Models a daily forecast response: a Headline summary plus a list of per-day WFDailyForecastBean
 * entries, deserialized by Gson from the Headline and DailyForecasts keys. Callers read the data
 * only through getters, as the class has no setters. For parceling, the headline goes out through
 * writeParcelable and the list through writeTypedList. The Parcel constructor reads them back in
 * that order, using Headline's class loader and WFDailyForecastBean.CREATOR.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalreren.tool.apps.weather.fetures.networkversionone.base.BaseModel;

import java.util.List;

public class WFDailyCastModel extends BaseModel implements Parcelable {


    @SerializedName("Headline")
    private Headline headline;
    @SerializedName("DailyForecasts")
    private List<WFDailyForecastBean> dailyForecasts;

    public WFDailyCastModel() {
    }


    /**
     * Returns the list instance itself, so a caller's changes affect this model. It may be null,
     * for example when the JSON lacked DailyForecasts.
     */
    public List<WFDailyForecastBean> getDailyForecasts() {
        return this.dailyForecasts;
    }


    public Headline getHeadline() {
        return headline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.headline, flags);
        // writeTypedList stores the list size, or -1 for null, and then writes each element
        // through its own writeToParcel, so WFDailyForecastBean must be Parcelable.
        dest.writeTypedList(this.dailyForecasts);
    }

    protected WFDailyCastModel(Parcel in) {
        this.headline = in.readParcelable(Headline.class.getClassLoader());
        // createTypedArrayList returns null for a list written as null; otherwise it returns a new
        // ArrayList of the same length, built with the element CREATOR.
        this.dailyForecasts = in.createTypedArrayList(WFDailyForecastBean.CREATOR);
    }

    public static final Parcelable.Creator<WFDailyCastModel> CREATOR = new Parcelable.Creator<WFDailyCastModel>() {
        @Override
        public WFDailyCastModel createFromParcel(Parcel source) {
            return new WFDailyCastModel(source);
        }

        @Override
        public WFDailyCastModel[] newArray(int size) {
            return new WFDailyCastModel[size];
        }
    };

    public static class Headline implements Parcelable {

        @SerializedName("EffectiveDate")
        private String effectiveDate;
        /**
         * Epoch values are held as int, and a key missing from the response leaves these ints at 0
         * rather than null.
         */
        @SerializedName("EffectiveEpochDate")
        private int effectiveEpochDate;
        @SerializedName("Severity")
        private int severity;
        @SerializedName("Text")
        private String text;
        @SerializedName("Category")
        private String category;
        @SerializedName("EndDate")
        private String endDate;
        @SerializedName("EndEpochDate")
        private int endEpochDate;


        public Headline() {
        }

        public String getCategory() {
            return this.category;
        }


        public String getEffectiveDate() {
            return this.effectiveDate;
        }


        public int getEffectiveEpochDate() {
            return this.effectiveEpochDate;
        }


        public String getEndDate() {
            return this.endDate;
        }


        public int getEndEpochDate() {
            return this.endEpochDate;
        }


        public int getSeverity() {
            return this.severity;
        }


        public String getText() {
            return this.text;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Strings and ints are interleaved in declaration order, and the Parcel constructor
            // reads the same sequence; reordering either side would misalign every later field.
            dest.writeString(this.effectiveDate);
            dest.writeInt(this.effectiveEpochDate);
            dest.writeInt(this.severity);
            dest.writeString(this.text);
            dest.writeString(this.category);
            dest.writeString(this.endDate);
            dest.writeInt(this.endEpochDate);
        }

        protected Headline(Parcel in) {
            this.effectiveDate = in.readString();
            this.effectiveEpochDate = in.readInt();
            this.severity = in.readInt();
            this.text = in.readString();
            this.category = in.readString();
            this.endDate = in.readString();
            this.endEpochDate = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Headline> CREATOR = new Parcelable.Creator<Headline>() {
            @Override
            public Headline createFromParcel(Parcel source) {
                return new Headline(source);
            }

            @Override
            public Headline[] newArray(int size) {
                return new Headline[size];
            }
        };
    }

}
