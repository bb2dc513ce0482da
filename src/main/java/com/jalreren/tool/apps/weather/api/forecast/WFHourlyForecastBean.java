/*
 * Holds one hour of forecast data in three roles. Gson fills it from JSON keys. Room stores it in
 * HourlyTable, with nested unit and wind beans flattened into prefixed columns. It also travels
 * between Android components as a Parcelable. Rows are keyed by location key, language, position
 * and group number; none of the four carries a SerializedName, and position is transient, so Gson
 * skips it. Getters for fields treated as required throw Kotlin's uninitialized-property exception
 * while the field is null, so toString and writeToParcel need those fields set first.
 */
package com.jalreren.tool.apps.weather.api.forecast;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;
import com.jalreren.tool.apps.weather.api.WFUnitValueBean;
import com.jalreren.tool.apps.weather.api.WFUnits;
import com.jalreren.tool.apps.weather.api.WindBean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Two rows clash only when all four values match; position is the column name given to
 * hourlyPosition, and groupNum stays 0 unless setGroupNum is called.
 */
@Entity(primaryKeys = {"locationKey", "language", "position", "groupNum"}, tableName = WFHourlyForecastBean.HOURLY_TABLE)
public final class WFHourlyForecastBean implements android.os.Parcelable {
	// Room skips it because of Ignore, and Gson skips static and transient fields by default. Its
	// only use here is naming the table in the Entity annotation above.
	@Ignore
	@NotNull
	public static final transient String HOURLY_TABLE = "HourlyTable";

	@NotNull
	public static final Companion Companion = new Companion(null);

	// Room requires primary key fields to be non-null. getLocationKey and getLanguage throw while
	// these are unset, but the public fields can still be read as null directly.
	@androidx.annotation.NonNull
	public String locationKey;
	@androidx.annotation.NonNull
	public String language;
	/** Stored in the database as the "position" column **/
	@ColumnInfo(name = "position")
	private transient int hourlyPosition;
	/**
	 * Date/Time of the hourly weather conditions.
	 */
	@SerializedName("DateTime")
	public String dateTime;

	// Treated as seconds: getEpochDateMillies multiplies it by 1000. The dateTime string beside it
	// is kept as received and never parsed here.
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
	@org.jetbrains.annotations.Nullable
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

	// Each Embedded prefix keeps the columns of the nested beans apart. For example, temperature's
	// fields land in temp_ columns and realFeelTemperature's in rtemp_ columns of the same row.
	@SerializedName("Temperature")
	@Embedded(prefix = "temp_")
	@org.jetbrains.annotations.Nullable
	private WFUnitValueBean temperature;

	@SerializedName("RealFeelTemperature")
	@Embedded(prefix = "rtemp_")
	@org.jetbrains.annotations.Nullable
	private WFUnitValueBean realFeelTemperature;

	@SerializedName("WetBulbTemperature")
	@Embedded(prefix = "wbt_")
	@org.jetbrains.annotations.Nullable
	private WFUnitValueBean wetBulbTemperature;

	// Gson leaves this null when the JSON lacks DewPoint. getDewPoint then throws, and so do
	// toString and writeToParcel, which read it through that getter.
	@SerializedName("DewPoint")
	@Embedded(prefix = "dp_")
	public WFUnitValueBean dewPoint;

	// wind and windGust share WindBean but get distinct column prefixes. writeToParcel needs both
	// set.
	@SerializedName("Wind")
	@Embedded(prefix = "wind_")
	public WindBean wind;

	@SerializedName("WindGust")
	@Embedded(prefix = "wg_")
	public WindBean windGust;

	@SerializedName("Visibility")
	@Embedded(prefix = "visibility_")
	public WFUnitValueBean visibility;

	@SerializedName("Ceiling")
	@Embedded(prefix = "ceiling_")
	@org.jetbrains.annotations.Nullable
	private WFUnitValueBean ceiling;

	@SerializedName("Rain")
	@Embedded(prefix = "rain_")
	@org.jetbrains.annotations.Nullable
	private WFUnitValueBean rain;

	@SerializedName("Snow")
	@Embedded(prefix = "snow_")
	@org.jetbrains.annotations.Nullable
	private WFUnitValueBean snow;

	@SerializedName("Ice")
	@Embedded(prefix = "ice_")
	@org.jetbrains.annotations.Nullable
	private WFUnitValueBean ice;

	@SerializedName("TotalLiquid")
	@Embedded(prefix = "liquid_")
	@org.jetbrains.annotations.Nullable
	private WFUnitValueBean totalLiquid;
	// Not written to a parcel, so a copy rebuilt from one always reads false here.
	private boolean isDetail;

	// Last key column. Rows saved without setGroupNum all share group 0 and are told apart only by
	// the other three keys.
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

	@org.jetbrains.annotations.Nullable
	public WFUnitValueBean getIce() {
		return ice;
	}

	public void setIce(@org.jetbrains.annotations.Nullable WFUnitValueBean ice) {
		this.ice = ice;
	}

	@org.jetbrains.annotations.Nullable
	public WFUnitValueBean getSnow() {
		return snow;
	}

	public void setSnow(@org.jetbrains.annotations.Nullable WFUnitValueBean snow) {
		this.snow = snow;
	}

	@org.jetbrains.annotations.Nullable
	public WFUnitValueBean getRain() {
		return rain;
	}

	public void setRain(@org.jetbrains.annotations.Nullable WFUnitValueBean rain) {
		this.rain = rain;
	}

	public int getRelativeHumidity() {
		return relativeHumidity;
	}

	// Fills the position key column. The field is transient, so Gson never sets it; without this
	// call every row keeps position 0.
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

	@NotNull
	public String getDateTime() {
		// Lateinit-style check: a null field raises UninitializedPropertyAccessException naming
		// the field. The NotNull return is therefore never null, but callers must set the value
		// first.
		if(dateTime == null)
			Intrinsics.throwUninitializedPropertyAccessException("dateTime");
		return dateTime;
	}

	public void setDateTime(@NotNull String dateTime) {
		this.dateTime = dateTime;
	}

	// Converts epoch seconds to milliseconds in long arithmetic, for example 1600000000 becomes
	// 1600000000000. That is the unit java.util.Date and System.currentTimeMillis use.
	public long getEpochDateMillies() {
		return epochDateTime * 1000;
	}

	public long getEpochDateTime() {
		return epochDateTime;
	}

	public void setEpochDateTime(long epochDateTime) {
		this.epochDateTime = epochDateTime;
	}

	@NotNull
	public String getWeatherIcon() {
		if(weatherIcon == null)
			Intrinsics.throwUninitializedPropertyAccessException("weatherIcon");
		return weatherIcon;
	}

	public void setWeatherIcon(@NotNull String weatherIcon) {
		this.weatherIcon = weatherIcon;
	}

	@NotNull
	public String getIconPhrase() {
		if(iconPhrase == null)
			Intrinsics.throwUninitializedPropertyAccessException("iconPhrase");
		return iconPhrase;
	}

	public void setIconPhrase(@NotNull String iconPhrase) {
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

	@org.jetbrains.annotations.Nullable
	public String getUvIndexText() {
		return uvIndexText;
	}

	public void setUvIndexText(@org.jetbrains.annotations.Nullable String uvIndexText) {
		this.uvIndexText = uvIndexText;
	}

	public int getPrecipitationProbability() {
		return precipitationProbability;
	}

	public void setPrecipitationProbability(int precipitationProbability) {
		this.precipitationProbability = precipitationProbability;
	}

	public @org.jetbrains.annotations.Nullable WFUnitValueBean getTemperature() {
		return temperature;
	}

	public void setTemperature(@org.jetbrains.annotations.Nullable WFUnitValueBean temperature) {
		this.temperature = temperature;
	}

	public @org.jetbrains.annotations.Nullable WFUnitValueBean getRealFeelTemperature() {
		return realFeelTemperature;
	}

	public void setRealFeelTemperature(@org.jetbrains.annotations.Nullable WFUnitValueBean realFeelTemperature) {
		this.realFeelTemperature = realFeelTemperature;
	}

	public @org.jetbrains.annotations.Nullable WFUnitValueBean getWetBulbTemperature() {
		return wetBulbTemperature;
	}

	public void setWetBulbTemperature(@org.jetbrains.annotations.Nullable WFUnitValueBean wetBulbTemperature) {
		this.wetBulbTemperature = wetBulbTemperature;
	}

	// unit type 18 is Fahrenheit, 17 is Celsius
	public float getTempF() {
		final float tempF;
		// When the stored unit is Fahrenheit, the string is parsed directly. Otherwise the Celsius
		// value from getTempC is converted. With value "20" and unit 17, this calls getTempC,
		// which parses 20, and celsiusToFahrenheit converts it. A non-numeric value makes
		// Float.parseFloat throw NumberFormatException.
		if(temperature != null)
			tempF = temperature.getUnitType() == 18 ? Float.parseFloat(temperature.getValue()) :								//温度本来就是华氏温度
					WFUnits.INSTANCE.celsiusToFahrenheit(getTempC());
		else
			tempF = 0.f;
		return tempF;
	}

	public float getTempC() {
		final float tempC;
		// Mirror of getTempF. Unit 17 is parsed as is; any other unit goes through getTempF and
		// fahrenheitToCelsius. For example, "68" with unit 18 is parsed in getTempF and converted
		// here.
		if(temperature != null)
			tempC = temperature.getUnitType() == 17 ? Float.parseFloat(temperature.getValue()) :										//温度本来就是摄氏温度
					WFUnits.INSTANCE.fahrenheitToCelsius(getTempF());
		else
			tempC = 0.f;
		return tempC;
	}

	public float getRealFeelTempF() {
		final float realFeelTempF;
		// Same scheme as getTempF, applied to realFeelTemperature, with 0 when it is absent.
		if(realFeelTemperature != null)
			realFeelTempF = realFeelTemperature.getUnitType() == 18 ? Float.parseFloat(realFeelTemperature.getValue()) :                            //温度本来就是华氏温度
					WFUnits.INSTANCE.celsiusToFahrenheit(getRealFeelTempC());
		else
			realFeelTempF = 0.f;
		return realFeelTempF;
	}

	public float getRealFeelTempC() {
		final float realFeelTempC;
		// Same scheme as getTempC: unit 17 is parsed directly, and other units go through
		// getRealFeelTempF.
		if(realFeelTemperature != null)
			realFeelTempC = realFeelTemperature.getUnitType() == 17 ? Float.parseFloat(realFeelTemperature.getValue()) :                            //温度本来就是摄氏温度
					WFUnits.INSTANCE.fahrenheitToCelsius(getRealFeelTempF());
		else
			realFeelTempC = 0.f;
		return realFeelTempC;
	}

	@NotNull
	public WFUnitValueBean getDewPoint() {
		if(dewPoint == null)
			Intrinsics.throwUninitializedPropertyAccessException("dewPoint");
		return dewPoint;
	}

	public void setDewPoint(@NotNull WFUnitValueBean dewPoint) {
		this.dewPoint = dewPoint;
	}

	@NotNull
	public WindBean getWind() {
		if(wind == null)
			Intrinsics.throwUninitializedPropertyAccessException("wind");
		return wind;
	}

	public void setWind(@NotNull WindBean wind) {
		this.wind = wind;
	}

	@NotNull
	public WindBean getWindGust() {
		if(windGust == null)
			Intrinsics.throwUninitializedPropertyAccessException("windGust");
		return windGust;
	}

	public void setWindGust(@NotNull WindBean windGust) {
		this.windGust = windGust;
	}

	@NotNull
	public WFUnitValueBean getVisibility() {
		if(visibility == null)
			Intrinsics.throwUninitializedPropertyAccessException("visibility");
		return visibility;
	}

	public void setVisibility(@NotNull WFUnitValueBean visibility) {
		this.visibility = visibility;
	}

	@org.jetbrains.annotations.Nullable
	public WFUnitValueBean getCeiling() {
		return ceiling;
	}

	public void setCeiling(@org.jetbrains.annotations.Nullable WFUnitValueBean ceiling) {
		this.ceiling = ceiling;
	}

	@org.jetbrains.annotations.Nullable
	public WFUnitValueBean getTotalLiquid() {
		return totalLiquid;
	}

	public void setTotalLiquid(@org.jetbrains.annotations.Nullable WFUnitValueBean totalLiquid) {
		this.totalLiquid = totalLiquid;
	}

	@NotNull
	public String getLocationKey() {
		if(locationKey == null)
			Intrinsics.throwUninitializedPropertyAccessException("locationKey");
		return locationKey;
	}

	public void setLocationKey(@NotNull String locationKey) {
		this.locationKey = locationKey;
	}

	@NotNull
	public String getLanguage() {
		if(language == null)
			Intrinsics.throwUninitializedPropertyAccessException("language");
		return language;
	}

	public void setLanguage(@NotNull String language) {
		this.language = language;
	}

	@Override
	@NotNull
	public String toString() {
		// Uses the throwing getters, so printing a bean with dateTime, weatherIcon, iconPhrase,
		// dewPoint, wind, windGust or visibility unset raises an exception instead of printing
		// null. The nullable beans print through their own toString or as null.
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
		// No special objects are flattened into the parcel, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(@NotNull android.os.Parcel dest, int flags) {
		// This sequence is the parcel format: the Parcel constructor reads the same fields in the
		// same order, so adding or moving one needs the same change in both. The four key fields
		// and isDetail are not written, so a rebuilt copy has null keys and zero or false for the
		// rest.
		dest.writeString(getDateTime());
		dest.writeLong(epochDateTime);
		dest.writeString(getWeatherIcon());
		dest.writeString(getIconPhrase());
		// The boolean is stored as one byte, 1 or 0. The reader treats any non-zero byte as true.
		dest.writeByte(isDaylight ? (byte)1 : 0);
		dest.writeInt(relativeHumidity);
		dest.writeInt(uvIndex);
		dest.writeString(uvIndexText);
		dest.writeInt(precipitationProbability);
		dest.writeInt(rainProbability);
		dest.writeInt(snowProbability);
		dest.writeInt(iceProbability);
		dest.writeInt(cloudCover);
		// writeParcelable records a null marker for absent beans, so the nullable ones come back
		// as null. The required ones go through their getters, so a missing one fails while
		// writing rather than when reading.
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

	private WFHourlyForecastBean(android.os.Parcel in) {
		// Reads must follow writeToParcel's order exactly. A shift here would hand an int slot to
		// readString or a bean slot to readLong.
		String dateTime = in.readString();
		// checkNotNull throws NullPointerException if this slot held null. writeToParcel never
		// writes null here, because it goes through getDateTime.
		Intrinsics.checkNotNull(dateTime);
		setDateTime(dateTime);
		epochDateTime = in.readLong();
		String weatherIcon = in.readString();
		Intrinsics.checkNotNull(weatherIcon);
		setWeatherIcon(weatherIcon);
		String iconPhrase = in.readString();
		Intrinsics.checkNotNull(iconPhrase);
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
		// Each nested bean is read with its own class's loader so that readParcelable can find
		// that class's CREATOR.
		temperature = in.readParcelable(WFUnitValueBean.class.getClassLoader());
		realFeelTemperature = in.readParcelable(WFUnitValueBean.class.getClassLoader());
		wetBulbTemperature = in.readParcelable(WFUnitValueBean.class.getClassLoader());
		// Required beans are read into locals and checked before being set, so a null slot fails
		// during construction instead of on a later getter call.
		WFUnitValueBean dewPoint = in.readParcelable(WFUnitValueBean.class.getClassLoader());
		Intrinsics.checkNotNull(dewPoint);
		setDewPoint(dewPoint);
		WindBean wind = in.readParcelable(WindBean.class.getClassLoader());
		Intrinsics.checkNotNull(wind);
		setWind(wind);
		WindBean windGust = in.readParcelable(WindBean.class.getClassLoader());
		Intrinsics.checkNotNull(windGust);
		setWindGust(windGust);
		WFUnitValueBean visibility = in.readParcelable(WFUnitValueBean.class.getClassLoader());
		Intrinsics.checkNotNull(visibility);
		setVisibility(visibility);
		ceiling = in.readParcelable(WFUnitValueBean.class.getClassLoader());
		rain = in.readParcelable(WFUnitValueBean.class.getClassLoader());
		snow = in.readParcelable(WFUnitValueBean.class.getClassLoader());
		ice = in.readParcelable(WFUnitValueBean.class.getClassLoader());
		totalLiquid = in.readParcelable(WFUnitValueBean.class.getClassLoader());
	}

	// Public route to the private Parcel constructor. The marker argument is unused and only makes
	// this signature distinct.
	public WFHourlyForecastBean(android.os.Parcel in, DefaultConstructorMarker marker) {
		this(in);
	}

	// Leaves every field at its default. The required fields stay null, so their getters throw
	// until the matching setters are called.
	public WFHourlyForecastBean() {
	}

	@NotNull
	public static final Creator<WFHourlyForecastBean> CREATOR = new Creator<WFHourlyForecastBean>() {
		@Override
		@NotNull
		public WFHourlyForecastBean createFromParcel(@NotNull android.os.Parcel source) {
			return new WFHourlyForecastBean(source);
		}

		@Override
		@NotNull
		public WFHourlyForecastBean[] newArray(int size) {
			return new WFHourlyForecastBean[size];
		}
	};

	// Holds no state or methods. It exists only as the static Companion instance, and its marker
	// constructor just delegates to the private one.
	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
