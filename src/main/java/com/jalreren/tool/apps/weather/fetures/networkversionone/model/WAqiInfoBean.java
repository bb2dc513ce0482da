/*
 * Models an air-quality response as a tree of Parcelable beans: a status string plus a data bean
 * holding index values, a city, attributions, per-pollutant readings and a time record. Each bean
 * pairs a Parcel constructor with writeToParcel, and the two must read and write the same fields
 * in the same order, since a Parcel carries no field names. Nested beans are written with
 * writeParcelable and read back through the matching class's loader, so a null child comes back as
 * null.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jalreren.tool.apps.weather.fetures.networkversionone.base.BaseModel;

import java.util.List;

public class WAqiInfoBean extends BaseModel implements Parcelable {

    private String status;
    private WAqiInfoDataBean data;

    /**
     * The no-arg constructor leaves status and data null, so isSuccessful returns false and
     * getData returns null for such an instance.
     */
    public WAqiInfoBean() {
    }

    protected WAqiInfoBean(Parcel in) {
        status = in.readString();
        // writeParcelable stores the concrete class name before the content, and readParcelable
        // uses that name with this class loader to find the CREATOR.
        data = in.readParcelable(WAqiInfoDataBean.class.getClassLoader());
    }

    public boolean isSuccessful(){
        // TextUtils.equals tolerates null, so a missing status gives false instead of throwing.
        // Only the exact lowercase "ok" counts, so "OK" is false.
        return TextUtils.equals(status,"ok");
    }

    /**
     * Parcel readers locate this public static CREATOR field by name, so it must keep that name
     * and stay public.
     */
    public static final Creator<WAqiInfoBean> CREATOR = new Creator<WAqiInfoBean>() {
        @Override
        public WAqiInfoBean createFromParcel(Parcel in) {
            return new WAqiInfoBean(in);
        }

        @Override
        public WAqiInfoBean[] newArray(int size) {
            return new WAqiInfoBean[size];
        }
    };

    public WAqiInfoDataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    /**
     * A value of 0 declares no special contents, such as file descriptors, in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        // The same flags are passed on to the nested data bean's writeToParcel.
        dest.writeParcelable(data, flags);
    }

    /**
     * Holds the response payload. Its Parcel layout is aqi, idx, attributions, city, dominentpol,
     * iaqi, time, which differs from the field declaration order, so any reordering must change
     * the constructor and writeToParcel together.
     */
    public static class WAqiInfoDataBean implements Parcelable {

        private int aqi;
        private int idx;
        private WAqiCityBean city;
        private String dominentpol;
        private WAqiIaqiBean iaqi;
        private WAqiTimeBean time;
        /**
         * A list of credit entries, each a url and name pair.
         */
        private List<WAqiAttributionBean> attributions;

        public WAqiInfoDataBean() {
        }

        protected WAqiInfoDataBean(Parcel in) {
            // aqi and idx come first as plain ints. The readInt and writeInt calls must stay in
            // step, since the Parcel holds no names.
            aqi = in.readInt();
            idx = in.readInt();
            // createTypedArrayList pairs with writeTypedList. It reads a count, where -1 means a
            // null list, then builds each element through WAqiAttributionBean.CREATOR without
            // per-element class names.
            attributions = in.createTypedArrayList(WAqiAttributionBean.CREATOR);
            // The city is read after the attribution list because writeToParcel writes it there.
            city = in.readParcelable(WAqiCityBean.class.getClassLoader());
            dominentpol = in.readString();
            iaqi = in.readParcelable(WAqiIaqiBean.class.getClassLoader());
            time = in.readParcelable(WAqiTimeBean.class.getClassLoader());
        }

        public static final Creator<WAqiInfoDataBean> CREATOR = new Creator<WAqiInfoDataBean>() {
            @Override
            public WAqiInfoDataBean createFromParcel(Parcel in) {
                return new WAqiInfoDataBean(in);
            }

            @Override
            public WAqiInfoDataBean[] newArray(int size) {
                return new WAqiInfoDataBean[size];
            }
        };

        public int getAqi() {
            return aqi;
        }

        public List<WAqiAttributionBean> getAttributions() {
            return attributions;
        }

        public WAqiCityBean getCity() {
            return city;
        }

        public String getDominentpol() {
            return dominentpol;
        }

        public WAqiIaqiBean getIaqi() {
            return iaqi;
        }

        public int getIdx() {
            return idx;
        }

        public WAqiTimeBean getTime() {
            return time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(aqi);
            dest.writeInt(idx);
            dest.writeTypedList(attributions);
            dest.writeParcelable(city, flags);
            // dominentpol is a plain string between city and iaqi, and a null written with
            // writeString reads back as null.
            dest.writeString(dominentpol);
            dest.writeParcelable(iaqi, flags);
            dest.writeParcelable(time, flags);
        }
    }

    /**
     * A credit entry whose url and then name are written and read in that order in both Parcel
     * directions.
     */
    public static class WAqiAttributionBean implements Parcelable {

        private String url;
        private String name;

        public WAqiAttributionBean() {
        }

        protected WAqiAttributionBean(Parcel in) {
            url = in.readString();
            name = in.readString();
        }

        public static final Creator<WAqiAttributionBean> CREATOR = new Creator<WAqiAttributionBean>() {
            @Override
            public WAqiAttributionBean createFromParcel(Parcel in) {
                return new WAqiAttributionBean(in);
            }

            @Override
            public WAqiAttributionBean[] newArray(int size) {
                return new WAqiAttributionBean[size];
            }
        };

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(name);
        }
    }

    public static class WAqiCityBean implements Parcelable {

        private String name;
        private String url;
        /**
         * geo travels with writeList, which tags each element with its type so that readArrayList
         * can rebuild Float objects with the Float class loader.
         */
        private List<Float> geo;

        public WAqiCityBean() {
        }

        /**
         * Reads name, url, then geo, the same order writeToParcel writes them.
         */
        protected WAqiCityBean(Parcel in) {
            name = in.readString();
            url = in.readString();
            // readArrayList returns null when writeList was given null, so getGeo may return null.
            geo = in.readArrayList(Float.class.getClassLoader());
        }

        public static final Creator<WAqiCityBean> CREATOR = new Creator<WAqiCityBean>() {
            @Override
            public WAqiCityBean createFromParcel(Parcel in) {
                return new WAqiCityBean(in);
            }

            @Override
            public WAqiCityBean[] newArray(int size) {
                return new WAqiCityBean[size];
            }
        };

        /**
         * Returns the stored list itself, so changes made through it affect this bean.
         */
        public List<Float> getGeo() {
            return geo;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(url);
            dest.writeList(geo);
        }
    }

    /**
     * Holds ten readings that all share the type WAqiIaqiItemBean, and any of them may be null.
     */
    public static class WAqiIaqiBean implements Parcelable {

        private WAqiIaqiItemBean co;
        private WAqiIaqiItemBean dew;
        private WAqiIaqiItemBean h;
        private WAqiIaqiItemBean no2;
        private WAqiIaqiItemBean o3;
        private WAqiIaqiItemBean p;
        private WAqiIaqiItemBean pm10;
        private WAqiIaqiItemBean pm25;
        private WAqiIaqiItemBean so2;
        private WAqiIaqiItemBean t;

        public WAqiIaqiBean() {
        }

        /**
         * The read order co, dew, h, no2, o3, p, pm10, pm25, so2, t must mirror writeToParcel.
         * Because all ten share one type, swapping two lines would not fail but would silently
         * exchange readings.
         */
        protected WAqiIaqiBean(Parcel in) {
            co = in.readParcelable(WAqiIaqiItemBean.class.getClassLoader());
            dew = in.readParcelable(WAqiIaqiItemBean.class.getClassLoader());
            h = in.readParcelable(WAqiIaqiItemBean.class.getClassLoader());
            no2 = in.readParcelable(WAqiIaqiItemBean.class.getClassLoader());
            o3 = in.readParcelable(WAqiIaqiItemBean.class.getClassLoader());
            p = in.readParcelable(WAqiIaqiItemBean.class.getClassLoader());
            pm10 = in.readParcelable(WAqiIaqiItemBean.class.getClassLoader());
            pm25 = in.readParcelable(WAqiIaqiItemBean.class.getClassLoader());
            so2 = in.readParcelable(WAqiIaqiItemBean.class.getClassLoader());
            t = in.readParcelable(WAqiIaqiItemBean.class.getClassLoader());
        }

        public static final Creator<WAqiIaqiBean> CREATOR = new Creator<WAqiIaqiBean>() {
            @Override
            public WAqiIaqiBean createFromParcel(Parcel in) {
                return new WAqiIaqiBean(in);
            }

            @Override
            public WAqiIaqiBean[] newArray(int size) {
                return new WAqiIaqiBean[size];
            }
        };

        public WAqiIaqiItemBean getCo() {
            return co;
        }

        public WAqiIaqiItemBean getDew() {
            return dew;
        }

        public WAqiIaqiItemBean getH() {
            return h;
        }

        public WAqiIaqiItemBean getNo2() {
            return no2;
        }

        public WAqiIaqiItemBean getO3() {
            return o3;
        }

        public WAqiIaqiItemBean getP() {
            return p;
        }

        public WAqiIaqiItemBean getPm10() {
            return pm10;
        }

        public WAqiIaqiItemBean getPm25() {
            return pm25;
        }

        public WAqiIaqiItemBean getSo2() {
            return so2;
        }

        public WAqiIaqiItemBean getT() {
            return t;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each reading is written with its class name, so a null reading is stored as a null
            // marker and read back as null rather than as a zeroed item.
            dest.writeParcelable(co, flags);
            dest.writeParcelable(dew, flags);
            dest.writeParcelable(h, flags);
            dest.writeParcelable(no2, flags);
            dest.writeParcelable(o3, flags);
            dest.writeParcelable(p, flags);
            dest.writeParcelable(pm10, flags);
            dest.writeParcelable(pm25, flags);
            dest.writeParcelable(so2, flags);
            dest.writeParcelable(t, flags);
        }
    }

    /**
     * Wraps a single float v, and its whole parcel form is that one float.
     */
    public static class WAqiIaqiItemBean implements Parcelable {
        private float v;

        public WAqiIaqiItemBean() {
        }

        protected WAqiIaqiItemBean(Parcel in) {
            v = in.readFloat();
        }

        public static final Creator<WAqiIaqiItemBean> CREATOR = new Creator<WAqiIaqiItemBean>() {
            @Override
            public WAqiIaqiItemBean createFromParcel(Parcel in) {
                return new WAqiIaqiItemBean(in);
            }

            @Override
            public WAqiIaqiItemBean[] newArray(int size) {
                return new WAqiIaqiItemBean[size];
            }
        };

        public float getV() {
            return v;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(v);
        }
    }

    /**
     * Holds two strings, s and tz, and a long v, parceled in that order.
     */
    public static class WAqiTimeBean implements Parcelable {

        private String s;
        private String tz;
        private long v;

        public WAqiTimeBean() {
        }

        protected WAqiTimeBean(Parcel in) {
            s = in.readString();
            tz = in.readString();
            // v is 64-bit, so the reader and writer both use the long form. Mixing the int and
            // long forms would misalign the data.
            v = in.readLong();
        }

        public static final Creator<WAqiTimeBean> CREATOR = new Creator<WAqiTimeBean>() {
            @Override
            public WAqiTimeBean createFromParcel(Parcel in) {
                return new WAqiTimeBean(in);
            }

            @Override
            public WAqiTimeBean[] newArray(int size) {
                return new WAqiTimeBean[size];
            }
        };

        public String getS() {
            return s;
        }

        public String getTz() {
            return tz;
        }

        public long getV() {
            return v;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(s);
            dest.writeString(tz);
            dest.writeLong(v);
        }
    }
}
