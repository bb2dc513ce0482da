/*
 * Holds horoscope readings for today, tomorrow and the week, filled from JSON by Gson and passable
 * between Android components as Parcelables. Each day has four HoroscopeBean entries and the week
 * has six, and every entry is a star count with text. Parceling nests: the outer model writes its
 * three beans with writeParcelable, each bean writes its own entries, and at the bottom
 * HoroscopeBean writes an int and a string. Every protected Parcel constructor reads its fields
 * back in the order they were written. isExpire uses the inherited network flag and creation time
 * to decide when cached data is stale.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalreren.tool.apps.weather.fetures.common.utils.DateFormatter;
import com.jalreren.tool.apps.weather.fetures.networkversionone.base.BaseModel;

public class WFHoroscopeModel extends BaseModel implements Parcelable {


    private DayHoroscopeBean today;
    private DayHoroscopeBean tomorrow;
    private WeeklyHoroscopeBean weekly;

    public DayHoroscopeBean getToday() {
        return today;
    }

    public DayHoroscopeBean getTomorrow() {
        return tomorrow;
    }

    public WeeklyHoroscopeBean getWeekly() {
        return weekly;
    }

    // Cached data expires once it no longer falls on the current day.
    @Override
    public boolean isExpire() {
        // Data flagged as coming from the network is never expired by this check. For other data,
        // the inherited createTime is compared with the clock, so data created at 23:50 counts as
        // expired ten minutes later, once the day has changed.
        return !isFromNetwork() && !DateFormatter.isSameDay(System.currentTimeMillis(), createTime);
    }

    public static final Creator<WFHoroscopeModel> CREATOR = new Creator<WFHoroscopeModel>() {
        @Override
        public WFHoroscopeModel createFromParcel(Parcel in) {
            return new WFHoroscopeModel(in);
        }

        @Override
        public WFHoroscopeModel[] newArray(int size) {
            return new WFHoroscopeModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order today, tomorrow, weekly must match the protected Parcel constructor. A
        // null bean is written as a null marker and read back as null.
        dest.writeParcelable(this.today, flags);
        dest.writeParcelable(this.tomorrow, flags);
        dest.writeParcelable(this.weekly, flags);
    }

    public WFHoroscopeModel() {
    }

    protected WFHoroscopeModel(Parcel in) {
        // Each read passes the bean's class loader so its nested Creator can be found. today and
        // tomorrow share a type, so swapping these two reads would silently exchange their data.
        this.today = in.readParcelable(DayHoroscopeBean.class.getClassLoader());
        this.tomorrow = in.readParcelable(DayHoroscopeBean.class.getClassLoader());
        this.weekly = in.readParcelable(WeeklyHoroscopeBean.class.getClassLoader());
    }

    /**
     * One day's reading in four categories, each a HoroscopeBean. Gson fills them from the
     * capitalised JSON keys given in the annotations.
     */
    public static class DayHoroscopeBean implements Parcelable {


        @SerializedName("Love")
        private HoroscopeBean love;
        @SerializedName("Career")
        private HoroscopeBean career;
        @SerializedName("Wellness")
        private HoroscopeBean wellness;
        @SerializedName("Mood")
        private HoroscopeBean mood;


        public HoroscopeBean getCareer() {
            return career;
        }

        public HoroscopeBean getLove() {
            return love;
        }

        public HoroscopeBean getMood() {
            return mood;
        }

        public HoroscopeBean getWellness() {
            return wellness;
        }


        public static final Creator<DayHoroscopeBean> CREATOR = new Creator<DayHoroscopeBean>() {
            @Override
            public DayHoroscopeBean createFromParcel(Parcel in) {
                return new DayHoroscopeBean(in);
            }

            @Override
            public DayHoroscopeBean[] newArray(int size) {
                return new DayHoroscopeBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order love, career, wellness, mood must stay in step with the reads in the
            // Parcel constructor below.
            dest.writeParcelable(this.love, flags);
            dest.writeParcelable(this.career, flags);
            dest.writeParcelable(this.wellness, flags);
            dest.writeParcelable(this.mood, flags);
        }

        public DayHoroscopeBean() {
        }

        protected DayHoroscopeBean(Parcel in) {
            this.love = in.readParcelable(HoroscopeBean.class.getClassLoader());
            this.career = in.readParcelable(HoroscopeBean.class.getClassLoader());
            this.wellness = in.readParcelable(HoroscopeBean.class.getClassLoader());
            this.mood = in.readParcelable(HoroscopeBean.class.getClassLoader());
        }
    }

    /**
     * The week's reading in six categories. The first three JSON keys include a space and a colon,
     * so Gson fills those fields only from keys spelled exactly that way; a plain Love key would
     * leave love null.
     */
    public static class WeeklyHoroscopeBean implements Parcelable {



        @SerializedName("Love :")
        private HoroscopeBean love;
        @SerializedName("Finance :")
        private HoroscopeBean finance;
        @SerializedName("Luck :")
        private HoroscopeBean luck;
        @SerializedName("Week")
        private HoroscopeBean week;
        @SerializedName("Weekend")
        private HoroscopeBean weekend;
        @SerializedName("Advice")
        private HoroscopeBean advice;


        public HoroscopeBean getAdvice() {
            return advice;
        }

        public HoroscopeBean getFinance() {
            return finance;
        }

        public HoroscopeBean getLove() {
            return love;
        }

        public HoroscopeBean getLuck() {
            return luck;
        }

        public HoroscopeBean getWeek() {
            return week;
        }

        public HoroscopeBean getWeekend() {
            return weekend;
        }


        public static final Creator<WeeklyHoroscopeBean> CREATOR = new Creator<WeeklyHoroscopeBean>() {
            @Override
            public WeeklyHoroscopeBean createFromParcel(Parcel in) {
                return new WeeklyHoroscopeBean(in);
            }

            @Override
            public WeeklyHoroscopeBean[] newArray(int size) {
                return new WeeklyHoroscopeBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the order love, finance, luck, week, weekend, advice, and the Parcel
            // constructor reads them back in that same order.
            dest.writeParcelable(this.love, flags);
            dest.writeParcelable(this.finance, flags);
            dest.writeParcelable(this.luck, flags);
            dest.writeParcelable(this.week, flags);
            dest.writeParcelable(this.weekend, flags);
            dest.writeParcelable(this.advice, flags);
        }

        public WeeklyHoroscopeBean() {
        }

        protected WeeklyHoroscopeBean(Parcel in) {
            this.love = in.readParcelable(HoroscopeBean.class.getClassLoader());
            this.finance = in.readParcelable(HoroscopeBean.class.getClassLoader());
            this.luck = in.readParcelable(HoroscopeBean.class.getClassLoader());
            this.week = in.readParcelable(HoroscopeBean.class.getClassLoader());
            this.weekend = in.readParcelable(HoroscopeBean.class.getClassLoader());
            this.advice = in.readParcelable(HoroscopeBean.class.getClassLoader());
        }
    }

    /**
     * A single entry made of an integer star rating and its text. When Gson builds it through the
     * no-argument constructor, a missing star stays 0 and a missing content stays null.
     */
    public static class HoroscopeBean implements Parcelable {

        private int star;
        private String content;

        public String getContent() {
            return content;
        }

        public int getStar() {
            return star;
        }



        public static final Creator<HoroscopeBean> CREATOR = new Creator<HoroscopeBean>() {
            @Override
            public HoroscopeBean createFromParcel(Parcel in) {
                return new HoroscopeBean(in);
            }

            @Override
            public HoroscopeBean[] newArray(int size) {
                return new HoroscopeBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int goes first and the string second, matching the constructor's reads;
            // writeString carries a null content through as null.
            dest.writeInt(this.star);
            dest.writeString(this.content);
        }

        public HoroscopeBean() {
        }

        protected HoroscopeBean(Parcel in) {
            this.star = in.readInt();
            this.content = in.readString();
        }
    }
}
