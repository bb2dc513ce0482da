/*
 * Adapts a version-two WeatherDataSet to the WFWeatherModel API for the current weather at one
 * location. The constructor copies references and raw strings out of the data set once: current
 * conditions, the first hourly entry, location data, today's forecast values, moon times and
 * phase, time zone and source type. The getters convert these lazily. Date strings become millis
 * in the location's time zone, and icon keys become names, IDs, backgrounds and effects through
 * IconStyleManager. Parcelling writes and reads every field in one fixed order after the
 * superclass state.
 */
package com.jalreren.tool.apps.weather.fetures.networkversiontwo.proxy;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jalreren.tool.apps.weather.fetures.common.utils.MoonPhaseUtils;
import com.jalreren.tool.apps.weather.fetures.utils.TextFormatter;
import com.jalreren.tool.apps.weather.fetures.utils.IconStyleManager;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherEffectModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherModel;
import com.jalreren.tool.apps.weather.fetures.networkversiontwo.model.WFCurrentConditionModel;
import com.jalreren.tool.apps.weather.fetures.networkversiontwo.model.WFHourlyWeatherModel;
import com.jalreren.tool.apps.weather.fetures.networkversiontwo.model.WFLocalModel;
import com.jalreren.tool.apps.weather.fetures.networkversiontwo.model.WFMoonPhaseBean;
import com.jalreren.tool.apps.weather.fetures.networkversiontwo.model.WeatherDataSet;

import java.util.List;
import java.util.TimeZone;

public class WeatherModelProxy extends WFWeatherModel {
  public static final Parcelable.Creator<WeatherModelProxy> CREATOR = new Parcelable.Creator<WeatherModelProxy>() {
    @Override public WeatherModelProxy createFromParcel(Parcel in) {
      return new WeatherModelProxy(in);
    }

    @Override public WeatherModelProxy[] newArray(int size) {
      return new WeatherModelProxy[size];
    }
  };
  private WFCurrentConditionModel currentConditionModel;
  /**
   * First hourly entry; its icon and description take precedence over those of the current
   * conditions.
   */
  private WFHourlyWeatherModel fistHoulyWeatherModel;
  private WFLocalModel localModel;
  /**
   * Sunrise and sunset are kept as raw text and parsed only when requested, with the pattern
   * "MM/dd/yyyy hh:mm a".
   */
  private String sunrise;
  private String sunset;
  /**
   * Stay 0 when the data set has no forecast model.
   */
  private float maxTemp;
  private float minTemp;
  private String date;
  /**
   * Moon times are raw text that includes seconds, and they are parsed with "MM/dd/yyyy hh:mm:ss
   * a".
   */
  private String moonrise;
  private String moonset;
  private String moonPhase;


  /**
   * Passing a null data set leaves every field at its default, so the getters return 0, "", null,
   * or the fallbacks noted on them.
   */
  public WeatherModelProxy(WeatherDataSet dataSet) {
    if (dataSet != null) {
      currentConditionModel = dataSet.getCurrentConditions();
      List<WFHourlyWeatherModel> hourlyWeatherModels = dataSet.getHourlyWeatherList();
      if (hourlyWeatherModels != null && !hourlyWeatherModels.isEmpty()) {
        fistHoulyWeatherModel = hourlyWeatherModels.get(0);
      }
      localModel = dataSet.getLocal();
      if (dataSet.getForecastModel() != null) {
        sunrise = dataSet.getForecastModel().getCurrentDaySunrise();
        sunset = dataSet.getForecastModel().getCurrentDaySunset();
        maxTemp = dataSet.getForecastModel().getCurrentMaxTemp();
        minTemp = dataSet.getForecastModel().getCurrentMinTemp();
        date = dataSet.getForecastModel().getCurrentDate();
      }
      if (dataSet.getPlanets() != null && dataSet.getPlanets().getMoon() != null) {
        moonrise = dataSet.getPlanets().getMoon().getRise();
        moonset = dataSet.getPlanets().getMoon().getSet();
      }
      if (dataSet.getMoonList() != null && !dataSet.getMoonList().isEmpty()) {
        // The first element of the moon list is assumed to be a WFMoonPhaseBean; any other element
        // type throws ClassCastException here.
        moonPhase = ((WFMoonPhaseBean) dataSet.getMoonList().get(0)).getText();
      }
      if (localModel != null) {
        // Sets the inherited timeZoneModel that the time-parsing getters use. getTimeZoneModel
        // reads localModel directly instead.
        timeZoneModel = localModel.getTimeZoneModel();
      }
      setSourceType(dataSet.getSourceType());
    }
  }

  public static WeatherModelProxy getInstance(WeatherDataSet dataSet) {
    return new WeatherModelProxy(dataSet);
  }

  @Override public float getCurrentTemp() {
    if (currentConditionModel != null) {
      return currentConditionModel.getTemperature();
    }
    return 0;
  }

  @Override public float getRealFeelTemp() {
    if (currentConditionModel != null) {
      return currentConditionModel.getRealfeelTemp();
    }
    return 0;
  }

  @Override public float getTempMax() {
    return maxTemp;
  }

  @Override public float getTempMin() {
    return minTemp;
  }

  /**
   * Joins the forecast's date text with the observation time, separated by a space, to fit
   * "MM/dd/yyyy hh:mm a". It returns 0 unless both the date and the current conditions are
   * present.
   */
  @Override public long getDt() {
    if (!TextUtils.isEmpty(date) && currentConditionModel != null) {
      TimeZone timeZone = timeZoneModel != null ? timeZoneModel.getTimeZone() : null;
      String dateString =
          date + " " + currentConditionModel.getObservationtime();
      return TextFormatter.parseToMillis("MM/dd/yyyy hh:mm a",
          dateString, timeZone);
    }
    return 0;
  }

  @Override public long getSunrise() {
    TimeZone timeZone = timeZoneModel != null ? timeZoneModel.getTimeZone() : null;
    // Only null is filtered out here, so an empty sunrise string still reaches the parser; the
    // moon getters use TextUtils.isEmpty instead.
    if (sunrise != null) {
      return TextFormatter.parseToMillis(
          "MM/dd/yyyy hh:mm a", sunrise,
          timeZone);
    }
    return 0;
  }

  @Override public long getSunset() {
    TimeZone timeZone = timeZoneModel != null ? timeZoneModel.getTimeZone() : null;
    if (sunset != null) {
      return TextFormatter.parseToMillis(
          "MM/dd/yyyy hh:mm a", sunset,
          timeZone);
    }
    return 0;
  }

  @Override public long getMoonrise() {
    TimeZone timeZone = timeZoneModel != null ? timeZoneModel.getTimeZone() : null;
    if (!TextUtils.isEmpty(moonrise)) {
      return TextFormatter.parseToMillis(
          "MM/dd/yyyy hh:mm:ss a",
          moonrise, timeZone);
    }
    return 0;
  }

  @Override public long getMoonset() {
    TimeZone timeZone = timeZoneModel != null ? timeZoneModel.getTimeZone() : null;
    if (!TextUtils.isEmpty(moonset)) {
      return TextFormatter.parseToMillis(
          "MM/dd/yyyy hh:mm:ss a",
          moonset, timeZone);
    }
    return 0;
  }

  @Override public float getWindSpeed() {
    if (currentConditionModel != null) {
      return TextFormatter.convertWindSpeed(currentConditionModel.getWindSpeed());
    }
    return 0;
  }

  /**
   * Strips the percent sign and parses the rest, so "65%" gives 65. Text that is not numeric after
   * stripping, such as "n/a", is caught and yields 0.
   */
  @Override public int getHumidity() {
    if (currentConditionModel != null) {
      String humidityStr = currentConditionModel.getHumidity();
      if (!TextUtils.isEmpty(humidityStr)) {
        try {
          return Integer.valueOf(humidityStr.replace("%", ""));
        } catch (Exception e) {
          return 0;
        }
      }
    }
    return 0;
  }

  /**
   * The icon key comes from the first hourly entry when one exists, otherwise from the current
   * conditions. Either way the current conditions are required, because they supply the daylight
   * flag; without them the method returns "".
   */
  @Override public String getWeatherIcon() {
    if (currentConditionModel != null) {
      if (fistHoulyWeatherModel != null) {
        return IconStyleManager.getInstance()
            .getIconName(fistHoulyWeatherModel.getWeatherIcon(), currentConditionModel.isDaylight());
      }
      return IconStyleManager.getInstance()
          .getIconName(currentConditionModel.getWeatherIcon(), currentConditionModel.isDaylight());
    }
    return "";
  }

  /**
   * Without current conditions this defers to the superclass value rather than returning 0.
   */
  @Override public int getWeatherID() {
    if (currentConditionModel == null) {
      return super.getWeatherID();
    }
    if (fistHoulyWeatherModel != null) {
      return IconStyleManager.getInstance()
          .getWeatherId(fistHoulyWeatherModel.getWeatherIcon(), currentConditionModel.isDaylight());
    }
    return IconStyleManager.getInstance()
        .getWeatherId(currentConditionModel.getWeatherIcon(), currentConditionModel.isDaylight());
  }

  /**
   * Chooses the key and daylight flag the same way as getWeatherIcon, so the widget background
   * matches the icon. The small-background, widget-icon and effect getters below follow the same
   * rule.
   */
  @Override public String getWeatherWidgetBg() {
    if (currentConditionModel != null) {
      if (fistHoulyWeatherModel != null) {
        return IconStyleManager.getInstance()
            .getWidgetBackground(fistHoulyWeatherModel.getWeatherIcon(),
                currentConditionModel.isDaylight());
      }
      return IconStyleManager.getInstance()
          .getWidgetBackground(currentConditionModel.getWeatherIcon(),
              currentConditionModel.isDaylight());
    }
    return "";
  }

  @Override public String getWeatherWidgetBgSmall() {
    if (currentConditionModel != null) {
      if (fistHoulyWeatherModel != null) {
        return IconStyleManager.getInstance()
            .getWidgetBackgroundSmall(fistHoulyWeatherModel.getWeatherIcon(),
                currentConditionModel.isDaylight());
      }
      return IconStyleManager.getInstance()
          .getWidgetBackgroundSmall(currentConditionModel.getWeatherIcon(),
              currentConditionModel.isDaylight());
    }
    return "";
  }

  @Override public String getWeatherNewIconWidget() {
    if (currentConditionModel != null) {
      if (fistHoulyWeatherModel != null) {
        return IconStyleManager.getInstance()
            .getNewWidgetIcon(fistHoulyWeatherModel.getWeatherIcon(),
                currentConditionModel.isDaylight());
      }
      return IconStyleManager.getInstance()
          .getNewWidgetIcon(currentConditionModel.getWeatherIcon(),
              currentConditionModel.isDaylight());
    }
    return "";
  }

  @Override public String getWeatherNewIconWidgetCenter() {
    if (currentConditionModel != null) {
      if (fistHoulyWeatherModel != null) {
        return IconStyleManager.getInstance()
            .getNewWidgetIconCenter(fistHoulyWeatherModel.getWeatherIcon(),
                currentConditionModel.isDaylight());
      }
      return IconStyleManager.getInstance()
          .getNewWidgetIconCenter(currentConditionModel.getWeatherIcon(),
              currentConditionModel.isDaylight());
    }
    return "";
  }

  /**
   * Unlike the icon getters, this needs no current conditions; the first hourly description wins
   * when present, and either text passes through TextFormatter.formatText.
   */
  @Override public String getWeatherDesc() {
    if (fistHoulyWeatherModel != null) {
      return TextFormatter.formatText(fistHoulyWeatherModel.getDesc());
    }
    if (currentConditionModel != null) {
      return TextFormatter.formatText(currentConditionModel.getWeatherDesc());
    }
    return "";
  }

  @Override public WFWeatherEffectModel getWeatherEffect() {
    if (currentConditionModel != null) {
      if (fistHoulyWeatherModel != null) {
        return IconStyleManager.getInstance()
            .getWeatherEffect(fistHoulyWeatherModel.getWeatherIcon(),
                currentConditionModel.isDaylight());
      }
      return IconStyleManager.getInstance()
          .getWeatherEffect(currentConditionModel.getWeatherIcon(),
              currentConditionModel.isDaylight());
    }
    return null;
  }

  @Override public String getMoonPhaseDesc() {
    return moonPhase;
  }

  @Override public float getUvIndexValue() {
    if (currentConditionModel != null) {
      return currentConditionModel.getUvindexValue();
    }
    return 0;
  }

  @Override public String getUvIndexDesc() {
    if (currentConditionModel != null) {
      return currentConditionModel.getUvindexDesc();
    }
    return "";
  }

  @Override public float getPressure() {
    if (currentConditionModel != null) {
      // Scales the raw pressure value by 10, so 101.3 becomes 1013.0.
      return currentConditionModel.getPressureValue() * 10;
    }
    return 0;
  }

  @Override public String getWindDegrees() {
    if (currentConditionModel == null) {
      return "";
    }
    String windDegree = currentConditionModel.getWindDirection();
    // Numeric degrees become a compass direction; other text is formatted as is.
    try {
      // parseFloat throws on both null and non-numeric text; in either case the catch passes the
      // original string to formatWindText.
      windDegree = MoonPhaseUtils.toCompassDirection(Float.parseFloat(windDegree));
    } catch (Exception e) {
      windDegree = TextFormatter.formatWindText(windDegree);
    }
    return windDegree;
  }

  /**
   * Falls back to the shared default time zone when there is no local model, so this getter does
   * not return null on that path.
   */
  @Override public WFTimeZoneModel getTimeZoneModel() {
    if (localModel != null) {
      return localModel.getTimeZoneModel();
    }
    return WFTimeZoneModel.getDefaultTimeZone();
  }

  @Override public String getCity() {
    // A non-empty cityName in the superclass takes priority over the data set's city.
    if (!TextUtils.isEmpty(cityName)) {
      return this.cityName;
    }
    if (localModel != null) {
      return localModel.getCity();
    }
    return "";
  }

  @Override public float getLat() {
    if (localModel != null) {
      return localModel.getLat();
    }
    return 0;
  }

  @Override public float getLon() {
    if (localModel != null) {
      return localModel.getLon();
    }
    return 0;
  }

  @Override public String getCountry() {
    if (localModel != null) {
      return localModel.getCountry();
    }
    return "";
  }

  @Override public String getAdminArea() {
    if (localModel != null) {
      return localModel.getAdminArea();
    }
    return "";
  }

  /**
   * Defaults to daytime when no current conditions are known.
   */
  @Override public boolean isLightDay() {
    if (currentConditionModel != null) {
      return currentConditionModel.isDaylight();
    }
    return true;
  }

  /**
   * Superclass state is written first, then the fields in declaration order; the parcel
   * constructor below must read them in the same sequence.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(this.currentConditionModel, flags);
    dest.writeParcelable(this.fistHoulyWeatherModel, flags);
    dest.writeParcelable(this.localModel, flags);
    dest.writeString(this.sunrise);
    dest.writeString(this.sunset);
    dest.writeFloat(this.maxTemp);
    dest.writeFloat(this.minTemp);
    dest.writeString(this.date);
    dest.writeString(this.moonrise);
    dest.writeString(this.moonset);
    dest.writeString(this.moonPhase);
  }

  protected WeatherModelProxy(Parcel in) {
    super(in);
    this.currentConditionModel =
        in.readParcelable(WFCurrentConditionModel.class.getClassLoader());
    this.fistHoulyWeatherModel = in.readParcelable(WFHourlyWeatherModel.class.getClassLoader());
    this.localModel = in.readParcelable(WFLocalModel.class.getClassLoader());
    this.sunrise = in.readString();
    this.sunset = in.readString();
    this.maxTemp = in.readFloat();
    this.minTemp = in.readFloat();
    this.date = in.readString();
    this.moonrise = in.readString();
    this.moonset = in.readString();
    this.moonPhase = in.readString();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public int getVersion() {
    return 2;
  }
}
