/*
 * Maps one phase entry of the widget moon list. The date and phase name come from attributes and
 * the age from the element text. All three are optional Strings, parcelled in the order date,
 * text, age, which the Parcel constructor reads back.
 */
package com.jalreren.tool.apps.weather.fetures.networkversiontwo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/** One day's moon "phase" of the widget XML: its date, name and age. */
@Root(name = "phase", strict = false)
public class WFMoonPhaseBean implements Parcelable {
    @Attribute(name = "date", required = false)
    private String date;
    @Attribute(name = "text", required = false)
    private String text;
    /**
     * Kept as the raw element text with no conversion to a number. It has no getter and is carried
     * only through parcelling.
     */
    @Text(required = false)
    private String age;

    public WFMoonPhaseBean() {
    }

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }

    /**
     * The read order must match writeToParcel below, or date, name and age would swap places in
     * the rebuilt copy.
     */
    protected WFMoonPhaseBean(Parcel in) {
        date = in.readString();
        text = in.readString();
        age = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(text);
        dest.writeString(age);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WFMoonPhaseBean> CREATOR = new Creator<WFMoonPhaseBean>() {
        @Override
        public WFMoonPhaseBean createFromParcel(Parcel in) {
            return new WFMoonPhaseBean(in);
        }

        @Override
        public WFMoonPhaseBean[] newArray(int size) {
            return new WFMoonPhaseBean[size];
        }
    };
}
