/*
 * Holds one city search result that Gson fills from the JSON keys Key, Type, LocalizedName,
 * Country and AdministrativeArea. It also serves as a suggestion item for the floating search
 * view, which shows the text from getBody. Because it is Parcelable, the whole bean, including its
 * nested country and area beans, can be passed between Android components. The parcel constructor
 * must read the fields in exactly the order writeToParcel writes them.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.google.gson.annotations.SerializedName;

public class WFSearchCityBean implements SearchSuggestion {
    @SerializedName("Key")
    private String key;
    @SerializedName("Type")
    private String type;
    @SerializedName("LocalizedName")
    private String localizedName;
    @SerializedName("Country")
    private WFCountryBean countryBean;
    @SerializedName("AdministrativeArea")
    private WFAdministrativeAreaBean administrativeArea;

    public WFAdministrativeAreaBean getAdministrativeArea() {
        return administrativeArea;
    }

    @Override
    public String getBody() {
        // Builds "City - Area/Country". For example, the name Paris with area Ile-de-France and
        // country France gives "Paris - Ile-de-France/France". Both nested beans must be non-null
        // when this is called.
        return localizedName + " - " + administrativeArea.getLocalizedName() + "/" + countryBean.getLocalizedName();
    }

    public WFCountryBean getCountryBean() {
        return countryBean;
    }

    public String getCountryID() {
        // Returns null when no Country object was parsed, so callers must allow for a null ID.
        if (countryBean != null)
            return countryBean.getId();
        return null;
    }

    public String getKey() {
        return key;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public String getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.type);
        dest.writeString(this.localizedName);
        // A nested bean that is null is written as null and read back as null. The two writes must
        // stay in step with the reads in the parcel constructor.
        dest.writeParcelable(this.countryBean, flags);
        dest.writeParcelable(this.administrativeArea, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected WFSearchCityBean(Parcel in) {
        this.key = in.readString();
        this.type = in.readString();
        this.localizedName = in.readString();
        // Passing the nested type's class loader lets the parcel find that type's CREATOR when it
        // rebuilds the bean.
        this.countryBean = in.readParcelable(WFCountryBean.class.getClassLoader());
        this.administrativeArea = in.readParcelable(WFAdministrativeAreaBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<WFSearchCityBean> CREATOR = new Parcelable.Creator<WFSearchCityBean>() {
        @Override
        public WFSearchCityBean createFromParcel(Parcel source) {
            return new WFSearchCityBean(source);
        }

        @Override
        public WFSearchCityBean[] newArray(int size) {
            return new WFSearchCityBean[size];
        }
    };
}
