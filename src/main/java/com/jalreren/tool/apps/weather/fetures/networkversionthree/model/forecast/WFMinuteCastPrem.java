/*
 * Holds a forecast summary and a list of per-minute-range summaries, filled by Gson from the JSON
 * keys "Summary" and "Summaries", and passes them between Android components through Parcel. The
 * outer object carries one SummaryBean, which is itself Parcelable, and a list of SummariesBean
 * entries, which are only Serializable. Writing and reading must follow the same sequence: the
 * summary first, then the list. Inside SummaryBean, the six strings come before the int, in one
 * fixed order that both sides share.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WFMinuteCastPrem implements Parcelable {
    /**
     * Single summary object. Gson leaves it null when the key is absent, and writeParcelable then
     * records a null marker, so it comes back as null.
     */
    @SerializedName("Summary")
    private SummaryBean summary;
    /**
     * Holds SummariesBean entries. That type is Serializable rather than Parcelable, so writeList
     * sends each element through Java serialization instead of a CREATOR.
     */
    @SerializedName("Summaries")
    private List<SummariesBean> summaries;


    public WFMinuteCastPrem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout. The Parcel constructor must read the summary first
        // and the list second, or every later byte is misread.
        dest.writeParcelable(this.summary, flags);
        dest.writeList(this.summaries);
    }

    protected WFMinuteCastPrem(Parcel in) {
        // Passes SummaryBean's class loader so the framework can resolve the recorded class name
        // and call its CREATOR. A null that was written comes back as null.
        this.summary = in.readParcelable(SummaryBean.class.getClassLoader());
        // readList fills a list it is handed instead of creating one, so an empty ArrayList is
        // made first and the entries are appended into it.
        this.summaries = new ArrayList<SummariesBean>();
        in.readList(this.summaries, SummariesBean.class.getClassLoader());
    }

    /**
     * The Parcelable framework finds this field by name to rebuild instances. It must stay public
     * static final and keep its name.
     */
    public static final Parcelable.Creator<WFMinuteCastPrem> CREATOR = new Parcelable.Creator<WFMinuteCastPrem>() {
        @Override
        public WFMinuteCastPrem createFromParcel(Parcel source) {
            return new WFMinuteCastPrem(source);
        }

        @Override
        public WFMinuteCastPrem[] newArray(int size) {
            return new WFMinuteCastPrem[size];
        }
    };


    /**
     * One overall summary in several phrase lengths plus an icon code. Its parcel layout follows
     * writeToParcel below, not the field or JSON key order.
     */
    public static class SummaryBean implements Parcelable {

        @SerializedName("Phrase")
        private String phrase;
        @SerializedName("Phrase_60")
        private String phrase60;
        @SerializedName("ShortPhrase")
        private String shortPhrase;
        @SerializedName("BriefPhrase")
        private String briefPhrase;
        @SerializedName("LongPhrase")
        private String longPhrase;
        @SerializedName("IconCode")
        private int iconCode;
        @SerializedName("WidgetPhrase")
        private String widgetPhrase;

        /**
         * Sets only phrase. The other five strings stay null and iconCode stays 0 until Gson or a
         * Parcel fills them.
         */
        public SummaryBean(String phrase) {
            this.phrase = phrase;
        }

        public String getBriefPhrase() {
            return briefPhrase;
        }

        public int getIconCode() {
            return iconCode;
        }

        public String getLongPhrase() {
            return longPhrase;
        }

        public String getPhrase() {
            return phrase;
        }

        public String getPhrase60() {
            return phrase60;
        }

        public String getShortPhrase() {
            return shortPhrase;
        }

        public String getWidgetPhrase() {
            return widgetPhrase;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // widgetPhrase goes third here although it is declared last. The Parcel constructor
            // reads in exactly this sequence, so a new field must be added at the same position in
            // both methods, or later values shift, e.g. shortPhrase would land in widgetPhrase.
            dest.writeString(this.phrase);
            dest.writeString(this.phrase60);
            dest.writeString(this.widgetPhrase);
            dest.writeString(this.shortPhrase);
            dest.writeString(this.briefPhrase);
            dest.writeString(this.longPhrase);
            dest.writeInt(this.iconCode);
        }

        protected SummaryBean(Parcel in) {
            this.phrase = in.readString();
            this.phrase60 = in.readString();
            this.widgetPhrase = in.readString();
            this.shortPhrase = in.readString();
            this.briefPhrase = in.readString();
            this.longPhrase = in.readString();
            this.iconCode = in.readInt();
        }

        public static final Parcelable.Creator<SummaryBean> CREATOR = new Parcelable.Creator<SummaryBean>() {
            @Override
            public SummaryBean createFromParcel(Parcel source) {
                return new SummaryBean(source);
            }

            @Override
            public SummaryBean[] newArray(int size) {
                return new SummaryBean[size];
            }
        };
    }

    /**
     * Summary for one span of minutes. StartMinute, EndMinute and CountMinute are copied from JSON
     * as-is; nothing here derives the count from end minus start or checks that they agree. Ints
     * missing from the JSON stay 0.
     */
    public static class SummariesBean implements Serializable {

        @SerializedName("BriefPhrase")
        private String briefPhrase;
        @SerializedName("IconCode")
        private int iconCode;
        @SerializedName("ShortPhrase")
        private String shortPhrase;
        @SerializedName("LongPhrase")
        private String longPhrase;
        @SerializedName("MinuteText")
        private String minuteText;
        @SerializedName("MinutesText")
        private String minutesText;
        @SerializedName("WidgetPhrase")
        private String widgetPhrase;
        @SerializedName("StartMinute")
        private int startMinute;
        @SerializedName("EndMinute")
        private int endMinute;
        @SerializedName("CountMinute")
        private int countMinute;

        public String getBriefPhrase() {
            return briefPhrase;
        }

        public int getCountMinute() {
            return countMinute;
        }

        public int getEndMinute() {
            return endMinute;
        }

        public int getIconCode() {
            return iconCode;
        }

        public String getLongPhrase() {
            return longPhrase;
        }

        public String getMinuteText() {
            return minuteText;
        }

        public String getMinutesText() {
            return minutesText;
        }

        public String getShortPhrase() {
            return shortPhrase;
        }

        public int getStartMinute() {
            return startMinute;
        }

        public String getWidgetPhrase() {
            return widgetPhrase;
        }
    }
}
