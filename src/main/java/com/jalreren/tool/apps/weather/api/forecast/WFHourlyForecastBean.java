package com.jalreren.tool.apps.weather.api.forecast;

import androidx.room.d1;
import androidx.room.m1;
import androidx.room.o1;
import androidx.room.y1;

import com.google.gson.annotations.SerializedName;
import com.jalreren.tool.apps.weather.api.WFUnitValueBean;
import com.jalreren.tool.apps.weather.api.WFUnits;
import com.jalreren.tool.apps.weather.api.WFWindUnitsBean;

import h.c3.w.k0;
import h.c3.w.w;

import l.b.a.d_2;

/**
 * Holds one hour of forecast data. Gson fills it from the serialized names below. Rows of
 * "HourlyTable" are keyed on locationKey, language, position and groupNum together, so two hours
 * saved with the same four values share one key.
 */
@o1(primaryKeys = {"locationKey", "language", "position", "groupNum"}, tableName = WFHourlyForecastBean.HOURLY_TABLE)
public final class WFHourlyForecastBean implements android.os.Parcelable {
	@y1
	@d_2
	public static final transient String HOURLY_TABLE = "HourlyTable";

	@d_2
	public static final Companion Companion = new Companion(null);

	public String locationKey;
	public String language;
	/** Stored in the database as the "position" column **/
	@d1(name = "position")
	private transient int hourlyPosition;
	/**
	 * Date/Time of the hourly weather conditions.
	 */
	@SerializedName("DateTime")
	public String dateTime;

	@SerializedName("EpochDateTime")
	private long epochDateTime;

	@SerializedName("WeatherIcon")
	public String weatherIcon;

	@SerializedName("IconPhrase")
	public String iconPhrase;

	@SerializedName("IsDaylight")
	private boolean isDaylight;

	@SerializedName("RelativeHumidity")
	private int relativeHumidity;

	@SerializedName("UVIndex")
	private int uvIndex;

	@SerializedName("UVIndexText")
	@l.b.a.e_2
	private String uvIndexText;

	/** 降水概率
	 **/
	@SerializedName("PrecipitationProbability")
	private int precipitationProbability;
	/** 降雨概率
	 * **/
	@SerializedName("RainProbability")
	private int rainProbability;
	/** 降雪概率
	 * **/
	@SerializedName("SnowProbability")
	private int snowProbability;
	/** 冰雹概率
	 * **/
	@SerializedName("IceProbability")
	private int iceProbability;
	/** 云量
	 * **/
	@SerializedName("CloudCover")
	private int cloudCover;

	@SerializedName("Temperature")
	@m1(prefix = "temp_")
	@l.b.a.e_2
	private WFUnitValueBean temperature;

	@SerializedName("RealFeelTemperature")
	@m1(prefix = "rtemp_")
	@l.b.a.e_2
	private WFUnitValueBean realFeelTemperature;

	@SerializedName("WetBulbTemperature")
	@m1(prefix = "wbt_")
	@l.b.a.e_2
	private WFUnitValueBean wetBulbTemperature;

	@SerializedName("DewPoint")
	@m1(prefix = "dp_")
	public WFUnitValueBean dewPoint;

	@SerializedName("Wind")
	@m1(prefix = "wind_")
	public WFWindUnitsBean wind;

	@SerializedName("WindGust")
	@m1(prefix = "wg_")
	public WFWindUnitsBean windGust;

	@SerializedName("Visibility")
	@m1(prefix = "visibility_")
	public WFUnitValueBean visibility;

	@SerializedName("Ceiling")
	@m1(prefix = "ceiling_")
	@l.b.a.e_2
	private WFUnitValueBean ceiling;

	@SerializedName("Rain")
	@m1(prefix = "rain_")
	@l.b.a.e_2
	private WFUnitValueBean rain;

	@SerializedName("Snow")
	@m1(prefix = "snow_")
	@l.b.a.e_2
	private WFUnitValueBean snow;

	@SerializedName("Ice")
	@m1(prefix = "ice_")
	@l.b.a.e_2
	private WFUnitValueBean ice;

	@SerializedName("TotalLiquid")
	@m1(prefix = "liquid_")
	@l.b.a.e_2
	private WFUnitValueBean totalLiquid;
	private boolean isDetail;

	private int groupNum;

	public int getCloudCover() {
		return cloudCover;
	}

	public void setCloudCover(int cloudCover) {
		this.cloudCover = cloudCover;
	}

	public int getIceProbability() {
		return iceProbability;
	}

	public void setIceProbability(int iceProbability) {
		this.iceProbability = iceProbability;
	}

	public int getSnowProbability() {
		return snowProbability;
	}

	public void setSnowProbability(int snowProbability) {
		this.snowProbability = snowProbability;
	}

	public int getRainProbability() {
		return rainProbability;
	}

	public void setRainProbability(int rainProbability) {
		this.rainProbability = rainProbability;
	}

	@l.b.a.e_2
	public WFUnitValueBean getIce() {
		return ice;
	}

	public void setIce(@l.b.a.e_2 WFUnitValueBean ice) {
		this.ice = ice;
	}

	@l.b.a.e_2
	public WFUnitValueBean getSnow() {
		return snow;
	}

	public void setSnow(@l.b.a.e_2 WFUnitValueBean snow) {
		this.snow = snow;
	}

	@l.b.a.e_2
	public WFUnitValueBean getRain() {
		return rain;
	}

	public void setRain(@l.b.a.e_2 WFUnitValueBean rain) {
		this.rain = rain;
	}

	public int getRelativeHumidity() {
		return relativeHumidity;
	}

	// Gson skips this field by default because it is transient, so it stays 0 until a caller sets
	// it. It also forms part of the row key as the position column.
	public void setHourlyPosition(int position) {
		this.hourlyPosition = position;
	}

	public int getHourlyPosition() {
		return hourlyPosition;
	}

	//for creating database primary key
	public int getGroupNum() {
		return groupNum;
	}

	public void setGroupNum(int groupNum) {
		this.groupNum = groupNum;
	}

	public void setDetail(boolean detail) {
		isDetail = detail;
	}

	public boolean isDetail() {
		return isDetail;
	}

	@d_2
	public String getDateTime() {
		if(dateTime == null)
			k0.m("dateTime");
		return dateTime;
	}

	public void setDateTime(@d_2 String dateTime) {
		this.dateTime = dateTime;
	}

	// epochDateTime counts seconds, and this returns milliseconds using long arithmetic, e.g. 3600
	// becomes 3,600,000.
	public long getEpochDateMillies() {
		return epochDateTime * 1000;
	}

	public long getEpochDateTime() {
		return epochDateTime;
	}

	public void setEpochDateTime(long epochDateTime) {
		this.epochDateTime = epochDateTime;
	}

	@d_2
	public String getWeatherIcon() {
		if(weatherIcon == null)
			k0.m("weatherIcon");
		return weatherIcon;
	}

	public void setWeatherIcon(@d_2 String weatherIcon) {
		this.weatherIcon = weatherIcon;
	}

	@d_2
	public String getIconPhrase() {
		if(iconPhrase == null)
			k0.m("iconPhrase");
		return iconPhrase;
	}

	public void setIconPhrase(@d_2 String iconPhrase) {
		this.iconPhrase = iconPhrase;
	}

	public boolean isDaylight() {
		return isDaylight;
	}

	public void setDaylight(boolean daylight) {
		this.isDaylight = daylight;
	}

	public void setRelativeHumidity(int relativeHumidity) {
		this.relativeHumidity = relativeHumidity;
	}

	public int getUvIndex() {
		return uvIndex;
	}

	public void setUvIndex(int uvIndex) {
		this.uvIndex = uvIndex;
	}

	@l.b.a.e_2
	public String getUvIndexText() {
		return uvIndexText;
	}

	public void setUvIndexText(@l.b.a.e_2 String uvIndexText) {
		this.uvIndexText = uvIndexText;
	}

	public int getPrecipitationProbability() {
		return precipitationProbability;
	}

	public void setPrecipitationProbability(int precipitationProbability) {
		this.precipitationProbability = precipitationProbability;
	}

	public @l.b.a.e_2 WFUnitValueBean getTemperature() {
		return temperature;
	}

	public void setTemperature(@l.b.a.e_2 WFUnitValueBean temperature) {
		this.temperature = temperature;
	}

	public @l.b.a.e_2 WFUnitValueBean getRealFeelTemperature() {
		return realFeelTemperature;
	}

	public void setRealFeelTemperature(@l.b.a.e_2 WFUnitValueBean realFeelTemperature) {
		this.realFeelTemperature = realFeelTemperature;
	}

	public @l.b.a.e_2 WFUnitValueBean getWetBulbTemperature() {
		return wetBulbTemperature;
	}

	public void setWetBulbTemperature(@l.b.a.e_2 WFUnitValueBean wetBulbTemperature) {
		this.wetBulbTemperature = wetBulbTemperature;
	}

	// unit type 18 is Fahrenheit, 17 is Celsius
	public float getTempF() {
		final float tempF;
		// The unit type must be 17 or 18. Any other value sends this method to getTempC, which
		// comes straight back here. A missing temperature reads as 0, the same as a real reading
		// of 0.
		if(temperature != null)
			tempF = temperature.getUnitType() == 18 ? temperature.getValue() :								//温度本来就是华氏温度
					WFUnits.INSTANCE.celsiusToFahrenheit(getTempC()).floatValue();
		else
			tempF = 0.f;
		return tempF;
	}

	public float getTempC() {
		final float tempC;
		// This mirrors getTempF, so for unit type 17 or 18 at most one conversion is made. A
		// missing temperature gives 0 here as well.
		if(temperature != null)
			tempC = temperature.getUnitType() == 17 ? temperature.getValue() :										//温度本来就是摄氏温度
					WFUnits.INSTANCE.fahrenheitToCelsius(getTempF()).floatValue();
		else
			tempC = 0.f;
		return tempC;
	}

	public float getRealFeelTempF() {
		final float realFeelTempF;
		// The same rule as getTempF applies: only unit types 17 and 18 end without each getter
		// asking the other. A missing value reads as 0.
		if(realFeelTemperature != null)
			realFeelTempF = realFeelTemperature.getUnitType() == 18 ? realFeelTemperature.getValue() :                            //温度本来就是华氏温度
					WFUnits.INSTANCE.celsiusToFahrenheit(getRealFeelTempC()).floatValue();
		else
			realFeelTempF = 0.f;
		return realFeelTempF;
	}

	public float getRealFeelTempC() {
		final float realFeelTempC;
		// This mirrors getRealFeelTempF and needs the same 17 or 18 unit type.
		if(realFeelTemperature != null)
			realFeelTempC = realFeelTemperature.getUnitType() == 17 ? realFeelTemperature.getValue() :                            //温度本来就是摄氏温度
					WFUnits.INSTANCE.fahrenheitToCelsius(getRealFeelTempF()).floatValue();
		else
			realFeelTempC = 0.f;
		return realFeelTempC;
	}

	@d_2
	public WFUnitValueBean getDewPoint() {
		if(dewPoint == null)
			k0.m("dewPoint");
		return dewPoint;
	}

	public void setDewPoint(@d_2 WFUnitValueBean dewPoint) {
		this.dewPoint = dewPoint;
	}

	@d_2
	public WFWindUnitsBean getWind() {
		if(wind == null)
			k0.m("wind");
		return wind;
	}

	public void setWind(@d_2 WFWindUnitsBean wind) {
		this.wind = wind;
	}

	@d_2
	public WFWindUnitsBean getWindGust() {
		if(windGust == null)
			k0.m("windGust");
		return windGust;
	}

	public void setWindGust(@d_2 WFWindUnitsBean windGust) {
		this.windGust = windGust;
	}

	@d_2
	public WFUnitValueBean getVisibility() {
		if(visibility == null)
			k0.m("visibility");
		return visibility;
	}

	public void setVisibility(@d_2 WFUnitValueBean visibility) {
		this.visibility = visibility;
	}

	@l.b.a.e_2
	public WFUnitValueBean getCeiling() {
		return ceiling;
	}

	public void setCeiling(@l.b.a.e_2 WFUnitValueBean ceiling) {
		this.ceiling = ceiling;
	}

	@l.b.a.e_2
	public WFUnitValueBean getTotalLiquid() {
		return totalLiquid;
	}

	public void setTotalLiquid(@l.b.a.e_2 WFUnitValueBean totalLiquid) {
		this.totalLiquid = totalLiquid;
	}

	@d_2
	public String getLocationKey() {
		if(locationKey == null)
			k0.m("locationKey");
		return locationKey;
	}

	public void setLocationKey(@d_2 String locationKey) {
		this.locationKey = locationKey;
	}

	@d_2
	public String getLanguage() {
		if(language == null)
			k0.m("language");
		return language;
	}

	public void setLanguage(@d_2 String language) {
		this.language = language;
	}

	@Override
	@d_2
	public String toString() {
		// Fields whose getters check for null are read through those getters, so toString goes
		// through the same checks. The nullable fields are appended directly and print as null.
		return "HourlyForecastModel{" +
				"dateTime='" + getDateTime() + '\'' +
				", epochDateTime=" + epochDateTime +
				", weatherIcon=" + getWeatherIcon() +
				", iconPhrase='" + getIconPhrase() + '\'' +
				", isDaylight=" + isDaylight +
				", relativeHumidity=" + relativeHumidity +
				", uvIndex=" + uvIndex +
				", uvIndexText='" + uvIndexText + '\'' +
				", precipitationProbability=" + precipitationProbability +
				", rainProbability=" + rainProbability +
				", snowProbability=" + snowProbability +
				", iceProbability=" + iceProbability +
				", cloudCover=" + cloudCover +
				", temperature=" + temperature +
				", realFeelTemperature=" + realFeelTemperature +
				", wetBulbTemperature=" + wetBulbTemperature +
				", dewPoint=" + getDewPoint() +
				", wind=" + getWind() +
				", windGust=" + getWindGust() +
				", visibility=" + getVisibility() +
				", ceiling=" + ceiling +
				", rain=" + rain +
				", snow=" + snow +
				", ice=" + ice +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(@d_2 android.os.Parcel dest, int flags) {
		// The write order must match the parcel constructor field for field. locationKey,
		// language, hourlyPosition, groupNum and isDetail are not written, so a copy rebuilt from
		// a parcel has them null, 0 or false.
		dest.writeString(getDateTime());
		dest.writeLong(epochDateTime);
		dest.writeString(getWeatherIcon());
		dest.writeString(getIconPhrase());
		// The boolean travels as one byte, and the constructor reads any nonzero byte as true.
		dest.writeByte(isDaylight ? (byte)1 : 0);
		dest.writeInt(relativeHumidity);
		dest.writeInt(uvIndex);
		dest.writeString(uvIndexText);
		dest.writeInt(precipitationProbability);
		dest.writeInt(rainProbability);
		dest.writeInt(snowProbability);
		dest.writeInt(iceProbability);
		dest.writeInt(cloudCover);
		// writeParcelable accepts null, so the nullable unit fields are written as they are, and
		// readParcelable gives null back for them.
		dest.writeParcelable(temperature, flags);
		dest.writeParcelable(realFeelTemperature, flags);
		dest.writeParcelable(wetBulbTemperature, flags);
		dest.writeParcelable(getDewPoint(), flags);
		dest.writeParcelable(getWind(), flags);
		dest.writeParcelable(getWindGust(), flags);
		dest.writeParcelable(getVisibility(), flags);
		dest.writeParcelable(ceiling, flags);
		dest.writeParcelable(rain, flags);
		dest.writeParcelable(snow, flags);
		dest.writeParcelable(ice, flags);
		dest.writeParcelable(totalLiquid, flags);
	}

	// Reads the fields in exactly the order writeToParcel writes them. Adding, dropping or moving
	// a field on one side only shifts every later read onto the wrong value.
	private WFHourlyForecastBean(android.os.Parcel in) {
		String dateTime = in.readString();
		k0.a(dateTime);
		setDateTime(dateTime);
		epochDateTime = in.readLong();
		String weatherIcon = in.readString();
		k0.a(weatherIcon);
		setWeatherIcon(weatherIcon);
		String iconPhrase = in.readString();
		k0.a(iconPhrase);
		setIconPhrase(iconPhrase);
		isDaylight = in.readByte() != 0;
		relativeHumidity = in.readInt();
		uvIndex = in.readInt();
		uvIndexText = in.readString();
		precipitationProbability = in.readInt();
		rainProbability = in.readInt();
		snowProbability = in.readInt();
		iceProbability = in.readInt();
		cloudCover = in.readInt();
		temperature = in.readParcelable(WFUnitValueBean.class.getClassLoader());
		realFeelTemperature = in.readParcelable(WFUnitValueBean.class.getClassLoader());
		wetBulbTemperature = in.readParcelable(WFUnitValueBean.class.getClassLoader());
		WFUnitValueBean dewPoint = in.readParcelable(WFUnitValueBean.class.getClassLoader());
		k0.a(dewPoint);
		setDewPoint(dewPoint);
		WFWindUnitsBean wind = in.readParcelable(WFWindUnitsBean.class.getClassLoader());
		k0.a(wind);
		setWind(wind);
		WFWindUnitsBean windGust = in.readParcelable(WFWindUnitsBean.class.getClassLoader());
		k0.a(windGust);
		setWindGust(windGust);
		WFUnitValueBean visibility = in.readParcelable(WFUnitValueBean.class.getClassLoader());
		k0.a(visibility);
		setVisibility(visibility);
		ceiling = in.readParcelable(WFUnitValueBean.class.getClassLoader());
		rain = in.readParcelable(WFUnitValueBean.class.getClassLoader());
		snow = in.readParcelable(WFUnitValueBean.class.getClassLoader());
		ice = in.readParcelable(WFUnitValueBean.class.getClassLoader());
		totalLiquid = in.readParcelable(WFUnitValueBean.class.getClassLoader());
	}

	// Gives public access to the private parcel constructor. The marker argument is not used.
	public WFHourlyForecastBean(android.os.Parcel in, w marker) {
		this(in);
	}

	public WFHourlyForecastBean() {
	}

	@d_2
	public static final Creator<WFHourlyForecastBean> CREATOR = new Creator<WFHourlyForecastBean>() {
		@Override
		@d_2
		public WFHourlyForecastBean createFromParcel(@d_2 android.os.Parcel source) {
			return new WFHourlyForecastBean(source);
		}

		@Override
		@d_2
		public WFHourlyForecastBean[] newArray(int size) {
			return new WFHourlyForecastBean[size];
		}
	};

	public static final class Companion {
		private Companion() {
		}

		public Companion(w marker) {
			this();
		}
	}
}
