/*
 * Adapts the hourly part of a version-two WeatherDataSet to the WFWeatherHoursModel API that the
 * rest of the app reads. The constructor keeps the data set's hourly list and the location's time
 * zone model. Each getter wraps raw hourly entries on demand in WeatherHourlyModelProxy, and every
 * wrapper shares that one time zone. The parcel constructor must read super state, the list and
 * the time zone in the same order that writeToParcel writes them.
 */
package com.jalreren.tool.apps.weather.fetures.networkversiontwo.proxy;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalreren.tool.apps.weather.fetures.utils.TextFormatter;
import com.jalreren.tool.apps.weather.fetures.utils.IconStyleManager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherHoursModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.networkversiontwo.model.WFHourlyWeatherModel;
import com.jalreren.tool.apps.weather.fetures.networkversiontwo.model.WFLocalModel;
import com.jalreren.tool.apps.weather.fetures.networkversiontwo.model.WeatherDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class WeatherHoursModelProxy extends WFWeatherHoursModel {
  public static final Parcelable.Creator<WeatherHoursModelProxy> CREATOR =
      new Parcelable.Creator<WeatherHoursModelProxy>() {
        @Override public WeatherHoursModelProxy createFromParcel(Parcel in) {
          return new WeatherHoursModelProxy(in);
        }

        @Override public WeatherHoursModelProxy[] newArray(int size) {
          return new WeatherHoursModelProxy[size];
        }
      };
  /**
   * Raw hourly entries from the data set; null when the data set or its list was null, and the
   * list getters then return null.
   */
  private List<WFHourlyWeatherModel> hourlyWeatherModels;

  /**
   * A null data set, or one with no local model, leaves the inherited timeZoneModel untouched, so
   * the hourly wrappers then get whatever the superclass holds.
   */
  public WeatherHoursModelProxy(WeatherDataSet originModel) {
    if (originModel != null) {
      hourlyWeatherModels = originModel.getHourlyWeatherList();
      WFLocalModel localModel = originModel.getLocal();
      if (localModel != null) {
        timeZoneModel = localModel.getTimeZoneModel();
      }
    }
  }

  public static WFWeatherHoursModel getInstance(WeatherDataSet originModel) {
    return new WeatherHoursModelProxy(originModel);
  }

  /**
   * Builds a fresh list of new wrappers on every call, so callers should not compare entries by
   * identity across calls. It returns null, not an empty list, when there is no hourly data.
   */
  @Override public List<WFWeatherModel> getHourWeatherList() {
    if (hourlyWeatherModels == null) {
      return null;
    }
    List<WFWeatherModel> weatherModels = new ArrayList<>();
    for (WFHourlyWeatherModel hourlyWeatherModel : hourlyWeatherModels) {
      weatherModels.add(new WeatherHourlyModelProxy(hourlyWeatherModel, timeZoneModel));
    }
    return weatherModels;
  }

  /**
   * Any position at or past the end of the list gives null instead of throwing, and each call
   * wraps the entry anew.
   */
  @Override public WFWeatherModel getItem(int position) {
    if (hourlyWeatherModels != null && position < hourlyWeatherModels.size()) {
      WFHourlyWeatherModel hourlyWeatherModel = hourlyWeatherModels.get(position);
      return new WeatherHourlyModelProxy(hourlyWeatherModel, timeZoneModel);
    }
    return null;
  }

  /**
   * Field order here mirrors writeToParcel exactly; reordering either side corrupts unparcelled
   * objects.
   */
  protected WeatherHoursModelProxy(Parcel in) {
    super(in);
    this.hourlyWeatherModels = in.createTypedArrayList(WFHourlyWeatherModel.CREATOR);
    this.timeZoneModel = in.readParcelable(WFTimeZoneModel.class.getClassLoader());
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeTypedList(this.hourlyWeatherModels);
    dest.writeParcelable(this.timeZoneModel, flags);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public int getVersion() {
    return 2;
  }

  /**
   * Read-only view of one hourly entry as a WFWeatherModel. When the wrapped entry is null, each
   * getter falls back to 0 or an empty string.
   */
  public static class WeatherHourlyModelProxy extends WFWeatherModel {
    private WFHourlyWeatherModel hourlyWeatherModel;
    private WFTimeZoneModel timeZoneModel;

    public WeatherHourlyModelProxy(WFHourlyWeatherModel hourlyWeatherModel,
        WFTimeZoneModel timeZoneModel) {
      this.hourlyWeatherModel = hourlyWeatherModel;
      this.timeZoneModel = timeZoneModel;
    }

    @Override public float getCurrentTemp() {
      if (hourlyWeatherModel != null) {
        return hourlyWeatherModel.getTemperature();
      }
      return 0;
    }

    @Override public float getRealFeelTemp() {
      if (hourlyWeatherModel != null) {
        return hourlyWeatherModel.getRealTemp();
      }
      return 0;
    }

    @Override public float getPrecip() {
      if (hourlyWeatherModel != null) {
        return hourlyWeatherModel.getPrecip();
      }
      return 0;
    }

    /**
     * Hourly time text carries only hour and AM/PM, for example "03 PM" for the pattern "hh a". It
     * is parsed in the location's time zone, and a null zone is passed on when none is known. What
     * day the millis land on is left to TextFormatter.parseToMillis.
     */
    @Override public long getDt() {
      TimeZone timeZone = timeZoneModel != null ? timeZoneModel.getTimeZone() : null;
      if (hourlyWeatherModel != null) {
        return TextFormatter.parseToMillis("hh a",
            hourlyWeatherModel.getTime(), timeZone);
      }
      return 0;
    }

    @Override public float getWindSpeed() {
      if (hourlyWeatherModel != null) {
        return TextFormatter.convertWindSpeed(hourlyWeatherModel.getWindSpeed());
      }
      return 0;
    }

    @Override public String getWeatherDesc() {
      if (hourlyWeatherModel != null) {
        return hourlyWeatherModel.getDesc();
      }
      return "";
    }

    /**
     * The second argument is fixed at true here, whereas WeatherModelProxy passes the current
     * conditions' daylight flag in the same position.
     */
    @Override public String getWeatherIcon() {
      if (hourlyWeatherModel != null) {
        return IconStyleManager.getInstance()
            .getIconName(hourlyWeatherModel.getWeatherIcon(), true);
      }
      return "";
    }

    /**
     * Uses the same icon key and fixed true flag as getWeatherIcon, so the ID and the icon name
     * stay consistent.
     */
    @Override public int getWeatherID() {
      if (hourlyWeatherModel != null) {
        return IconStyleManager.getInstance()
            .getWeatherId(hourlyWeatherModel.getWeatherIcon(), true);
      }
      return 0;
    }

    @Override public WFTimeZoneModel getTimeZoneModel() {
      return this.timeZoneModel;
    }
  }
}
