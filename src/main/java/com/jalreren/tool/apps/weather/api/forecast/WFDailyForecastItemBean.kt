/*
 * Daily forecast data model: a JSON-mapped Parcelable day with nested sun/moon, temperature,
 * degree-day, day/night and air-and-pollen beans. Each bean writes its fields to a Parcel in one
 * fixed order and reads them back through its CREATOR in that same order, so the two lists must
 * stay in step. The outer item derives display values from the nested beans: rounded temperatures
 * in either unit, icon codes and phrases, precipitation chance, and air-quality and UV entries
 * picked from the air-and-pollen list by name. Times arrive as epoch seconds and are multiplied by
 * 1000 wherever millis are returned.
 */
package com.jalreren.tool.apps.weather.api.forecast

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Nullable
import androidx.room.Embedded
import androidx.room.Ignore
import com.google.gson.annotations.SerializedName
import com.jalreren.tool.apps.weather.api.WFUnitValueBean
import com.jalreren.tool.apps.weather.api.WFUnits
import com.jalreren.tool.apps.weather.api.WindBean
import java.util.Arrays
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * The only constructor shown is the private Parcel one, which fills sun, moon, temperature,
 * realFeelTemperature, day and night; each read ends in !!, so a null there throws
 * NullPointerException.
 */
class WFDailyForecastItemBean : Parcelable {
    @SerializedName("Date")
    var date: String? = null

    // Epoch millis with the local time of day (taken from date) removed.
    fun getDateTimeForZore(): Long {
        // The date string is split around the first 'T' (any case) and the first '-' or '+' after
        // it. For "...T07:30:00+02:00", "07:30:00" is cut out and 7.5 h (27,000,000 ms) is taken
        // from the epoch millis.
        date?.let {
            val tMinus1 = it.indexOf("T", 0, true)
            var dLoc = it.indexOf("-", tMinus1)
            // With no '-' after the 'T', the '+' sign of a positive offset is tried instead; a
            // trailing "Z" matches neither, so dLoc stays -1.
            if (dLoc == -1) {
                dLoc = it.indexOf("+", tMinus1)
            }
            // The 'T' must not be the first character and a sign must follow it, or the plain
            // epoch millis are returned.
            if (tMinus1 >= 1 && dLoc > tMinus1) {
                val sit = it.substring(tMinus1 + 1, dLoc)
                // Only an exact hour:minute:second triple is used; a part that is not a whole
                // number, such as "00.5", makes toLong throw NumberFormatException. Example:
                // epochDate 111600 with "07:00:00" gives 111,600,000 - 25,200,000 = 86,400,000.
                sit.split(":").takeIf { sp -> sp.size == 3 }?.let { stm ->
                    return getEpochDateMillis() - (TimeUnit.HOURS.toMillis(stm[0].toLong()) +
                            TimeUnit.MINUTES.toMillis(stm[1].toLong()) + TimeUnit.SECONDS.toMillis(stm[2].toLong()))
                }
            }
        }
        // Reached on a null date, an unparsable layout or a time that does not split into three
        // parts.
        return getEpochDateMillis()
    }

    @SerializedName("EpochDate")
    var epochDate: Long = 0
    /**
     * epochDate holds seconds; for example 1,700 becomes 1,700,000 ms.
     */
    fun getEpochDateMillis() = epochDate * 1000

    @SerializedName("Sun")
    var sun: RiseSetBean

    @SerializedName("Moon")
    var moon: RiseSetBean

    @SerializedName("Temperature")
    var temperature: TemperatureBean

    @SerializedName("RealFeelTemperature")
    var realFeelTemperature: TemperatureBean

    @SerializedName("RealFeelTemperatureShade")
    var realFeelTemperatureShade: TemperatureBean? = null

    @SerializedName("HoursOfSun")
    var hoursOfSun: Float = 0f

    @SerializedName("DegreeDaySummary")
    var degreeDaySummary: DegreeDaySummaryBean? = null

    /**
     * Room stores the day and night beans as flattened columns, with "day_" and "night_" prefixed
     * to the column names to keep them apart.
     */
    @SerializedName("Day")
    @Embedded(prefix = "day_")
    var day: DayBean

    /**
     * A null phrase yields "" rather than null, so callers can show it directly.
     */
    fun getDayDesc(): String = day.iconPhrase ?: ""

    fun getNightDesc(): String = night.iconPhrase ?: ""

    fun getDayIcon(): String = day.getIcon()


    fun getNightIcon(): String = night.getIcon()


    @SerializedName("Night")
    @Embedded(prefix = "night_")
    var night: DayBean


    /**
     * roundToInt sends ties toward positive infinity, so 71.5 becomes 72 and -2.5 becomes -2; a
     * NaN temperature makes it throw IllegalArgumentException.
     */
    fun getTempMaxF(): Int = temperature.getMaxTempF().roundToInt()

    fun getTempMaxC(): Int = temperature.getMaxTempC().roundToInt()

    fun getTempMinF(): Int = temperature.getMinTempF().roundToInt()

    fun getTempMinC(): Int = temperature.getMinTempC().roundToInt()

    /**
     * Same rounding as the Int getters, but returned as a Float, e.g. 71.6 gives 72.0f.
     */
    fun getRealFeelTempMaxF(): Float = realFeelTemperature.getMaxTempF().roundToInt().toFloat()

    fun getRealFeelTempMaxC(): Float = realFeelTemperature.getMaxTempC().roundToInt().toFloat()

    fun getRealFeelTempMinF(): Float = realFeelTemperature.getMinTempF().roundToInt().toFloat()

    fun getRealFeelTempMinC(): Float = realFeelTemperature.getMinTempC().roundToInt().toFloat()

    /**
     * Only the daytime probability is read; the night bean's value is not consulted.
     */
    fun getPrecipitationProbability(): Int = day.precipitationProbability

    @Ignore
    @SerializedName("AirAndPollen")
    var airAndPollen: List<AirAndPollenBean>? = null

    /**
     * 0 means no file descriptors are flagged in the parcelled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null and empty lists are caught here before getAirBeanByKey, which dereferences the list
     * with !!.
     */
    fun getAirQuality(): AirAndPollenBean? {
        if (airAndPollen == null || airAndPollen!!.isEmpty()) {
            return null
        }
        return getAirBeanByKey(AIR_AND_POLLEN_AQ)
    }

    fun getUvIndex(): AirAndPollenBean? {
        if (airAndPollen == null || airAndPollen!!.isEmpty()) {
            return null
        }
        return getAirBeanByKey(AIR_AND_POLLEN_UVINDEX)
    }


    /**
     * Returns the first entry whose name equals key exactly, with case counted; duplicates after
     * it are ignored, and no match gives null.
     */
    private fun getAirBeanByKey(key: String): AirAndPollenBean? {
        for (item in airAndPollen!!) {
            if (item.name == key) {
                return item
            }
        }
        return null
    }

    /**
     * A null airAndPollen prints as "null"; otherwise its entries are listed through their own
     * toString.
     */
    override fun toString(): String {
        return "DailyForecastBean{" +
                "date='" + date + '\''.toString() +
                ", epochDate=" + epochDate +
                ", sun=" + sun +
                ", moon=" + moon +
                ", temperature=" + temperature +
                ", realFeelTemperature=" + realFeelTemperature +
                ", realFeelTemperatureShade=" + realFeelTemperatureShade +
                ", hoursOfSun=" + hoursOfSun +
                ", degreeDaySummary=" + degreeDaySummary +
                ", dayWeather=" + day +
                ", nightWeather=" + night +
                ", airAndPollen=" + airAndPollen?.let { Arrays.toString(it.toTypedArray()) } +
                '}'.toString()
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; any reordering on one side
     * alone misreads everything after it.
     */
    private constructor(source: Parcel) {
        date = source.readString()
        epochDate = source.readLong()
        sun = source.readParcelable<RiseSetBean>(RiseSetBean::class.java.classLoader)!!
        moon = source.readParcelable<RiseSetBean>(RiseSetBean::class.java.classLoader)!!
        temperature = source.readParcelable<TemperatureBean>(TemperatureBean::class.java.classLoader)!!
        realFeelTemperature =
            source.readParcelable<TemperatureBean>(TemperatureBean::class.java.classLoader)!!
        // The shade temperature and degree-day summary may be null, so these reads keep the null
        // that writeParcelable recorded.
        realFeelTemperatureShade =
            source.readParcelable(TemperatureBean::class.java.classLoader)
        hoursOfSun = source.readFloat()
        degreeDaySummary =
            source.readParcelable(DegreeDaySummaryBean::class.java.classLoader)
        day = source.readParcelable<DayBean>(DayBean::class.java.classLoader)!!
        night = source.readParcelable<DayBean>(DayBean::class.java.classLoader)!!
        // A list written as null by writeTypedList is read back as null here, not as an empty
        // list.
        airAndPollen = source.createTypedArrayList(AirAndPollenBean.CREATOR)
    }

    /**
     * Write order mirrors the Parcel constructor; nested beans go through writeParcelable, which
     * records the class name so the reader can find each CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(date)
        writeLong(epochDate)
        writeParcelable(sun, flags)
        writeParcelable(moon, flags)
        writeParcelable(temperature, flags)
        writeParcelable(realFeelTemperature, flags)
        writeParcelable(realFeelTemperatureShade, flags)
        writeFloat(hoursOfSun)
        writeParcelable(degreeDaySummary, flags)
        writeParcelable(day, flags)
        writeParcelable(night, flags)
        writeTypedList(airAndPollen)
    }


    /**
     * Holds rise and set times for either the sun or the moon; the moon phase and age fields are
     * only filled for the moon.
     */
    class RiseSetBean : Parcelable {
        @SerializedName("Rise")
        var rise: String? = null

        @SerializedName("EpochRise")
        var epochRise: Long = 0
            private set

        @SerializedName("Set")
        var set: String? = null

        @SerializedName("EpochSet")
        private var epochSet: Long = 0

        @SerializedName("Phase")
        var moonPhase: String? = null

        @SerializedName("Age")
        var moonAge = 0

        /**
         * The stored value is in seconds; this returns millis, e.g. 3,600 gives 3,600,000.
         */
        fun getEpochRiseMillies(): Long {
            return epochRise * 1000
        }

        /**
         * Takes seconds as an Int and widens it to Long, so the value stays in seconds.
         */
        fun setEpochRise(epochRise: Int) {
            this.epochRise = epochRise.toLong()
        }

        /**
         * Despite its name, this returns millis, the same result as getEpochSetMillies.
         */
        fun getEpochSet(): Long {
            return epochSet * 1000
        }

        fun getEpochSetMillies(): Long {
            return epochSet * 1000
        }

        fun setEpochSet(epochSet: Int) {
            this.epochSet = epochSet.toLong()
        }

        override fun toString(): String {
            return "RiseSetBean{" +
                    "rise='" + rise + '\''.toString() +
                    ", epochRise=" + epochRise +
                    ", set='" + set + '\''.toString() +
                    ", epochSet=" + epochSet +
                    '}'
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Order must match writeToParcel below: rise, epochRise, set, epochSet, moonPhase,
         * moonAge.
         */
        private constructor(parcel: Parcel) {
            rise = parcel.readString()
            epochRise = parcel.readLong()
            set = parcel.readString()
            epochSet = parcel.readLong()
            moonPhase = parcel.readString()
            moonAge = parcel.readInt()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(rise)
            writeLong(epochRise)
            writeString(set)
            writeLong(epochSet)
            writeString(moonPhase)
            writeInt(moonAge)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RiseSetBean> = object : Parcelable.Creator<RiseSetBean> {
                override fun createFromParcel(parcel: Parcel): RiseSetBean {
                    return RiseSetBean(parcel)
                }

                override fun newArray(size: Int): Array<RiseSetBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class TemperatureBean : Parcelable {
        @SerializedName("Minimum")
        var minimum: WFUnitValueBean? = null

        @SerializedName("Maximum")
        var maximum: WFUnitValueBean? = null


        // Unit type 18 is Fahrenheit, 17 is Celsius.
        fun getMaxTempF(): Float {
            // Each getter returns the stored value only when its own unit code matches; otherwise
            // it asks the sibling getter for the other unit and converts that, so for a stored
            // Celsius maximum of 20, getMaxTempF converts getMaxTempC's 20. A null bound gives 0,
            // and a null value inside a matching bound throws NullPointerException.
            return maximum?.let {
                if (it.unitType == 18) it.value!!.toFloat()
                else WFUnits.celsiusToFahrenheit(getMaxTempC())
            } ?: 0.0f
        }

        /**
         * Mirror of getMaxTempF: a Fahrenheit-coded maximum is converted down through getMaxTempF.
         */
        fun getMaxTempC(): Float {
            return maximum?.let {
                if (it.unitType == 17) it.value!!.toFloat()
                else WFUnits.fahrenheitToCelsius(getMaxTempF())
            } ?: 0.0f
        }


        /**
         * Same pattern for the minimum, independent of the maximum's unit code.
         */
        fun getMinTempF(): Float {
            return minimum?.let {
                if (it.unitType == 18) it.value!!.toFloat()
                else WFUnits.celsiusToFahrenheit(getMinTempC())
            } ?: 0.0f
        }

        fun getMinTempC(): Float {
            return minimum?.let {
                if (it.unitType == 17) it.value!!.toFloat()
                else WFUnits.fahrenheitToCelsius(getMinTempF())
            } ?: 0.0f
        }

        override fun toString(): String {
            return "TemperatureBean{" +
                    "minimum=" + minimum +
                    ", maximum=" + maximum +
                    '}'
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Either bound may be null; writeParcelable stores null and readParcelable returns it.
         */
        private constructor(parcel: Parcel) {
            minimum = parcel.readParcelable(WFUnitValueBean::class.java.classLoader)
            maximum = parcel.readParcelable(WFUnitValueBean::class.java.classLoader)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeParcelable(minimum, flags)
            writeParcelable(maximum, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TemperatureBean> = object : Parcelable.Creator<TemperatureBean> {
                override fun createFromParcel(parcel: Parcel): TemperatureBean {
                    return TemperatureBean(parcel)
                }

                override fun newArray(size: Int): Array<TemperatureBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Heating and cooling degree-day values, each an optional unit/value pair passed through the
     * Parcel unchanged.
     */
    class DegreeDaySummaryBean : Parcelable {
        @SerializedName("Heating")
        var heating: WFUnitValueBean? = null

        @SerializedName("Cooling")
        var cooling: WFUnitValueBean? = null


        override fun toString(): String {
            return "DegreeDaySummaryBean{" +
                    "heating=" + heating +
                    ", cooling=" + cooling +
                    '}'
        }

        override fun describeContents(): Int {
            return 0
        }

        private constructor(parcel: Parcel) {
            heating = parcel.readParcelable(WFUnitValueBean::class.java.classLoader)
            cooling = parcel.readParcelable(WFUnitValueBean::class.java.classLoader)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeParcelable(heating, flags)
            writeParcelable(cooling, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DegreeDaySummaryBean> = object : Parcelable.Creator<DegreeDaySummaryBean> {
                override fun createFromParcel(parcel: Parcel): DegreeDaySummaryBean {
                    return DegreeDaySummaryBean(parcel)
                }

                override fun newArray(size: Int): Array<DegreeDaySummaryBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Forecast for one half of the day; the outer item holds one for day and one for night and
     * reads icons, phrases and precipitation from it.
     */
    class DayBean : Parcelable {

        @SerializedName("Icon")
        var icon = 0
        /**
         * The numeric icon code as a decimal string, e.g. 7 becomes "7".
         */
        fun getIcon(): String = icon.toString()

        @SerializedName("IconPhrase")
        var iconPhrase: String? = null

        @SerializedName("ShortPhrase")
        var shortPhrase: String? = null

        @SerializedName("LongPhrase")
        var longPhrase: String? = null

        @SerializedName("PrecipitationProbability")
        var precipitationProbability = 0

        @SerializedName("ThunderstormProbability")
        var thunderstormProbability = 0

        @SerializedName("RainProbability")
        var rainProbability = 0

        @SerializedName("SnowProbability")
        var snowProbability = 0

        @SerializedName("IceProbability")
        var iceProbability = 0

        /**
         * lateinit: reading wind or windGust before JSON or the Parcel has set them throws
         * UninitializedPropertyAccessException, and toString reads both.
         */
        @SerializedName("Wind")
        @Embedded(prefix = "wind_")
        lateinit var wind: WindBean

        @SerializedName("WindGust")
        @Embedded(prefix = "wg_")
        lateinit var windGust: WindBean

        /**
         * Each embedded bean gets its own prefix so that its columns differ from those of the
         * other embedded beans.
         */
        @SerializedName("TotalLiquid")
        @Embedded(prefix = "tl_")
        var totalLiquid: WFUnitValueBean? = null

        @SerializedName("Rain")
        @Embedded(prefix = "rain_")
        var rain: WFUnitValueBean? = null

        @SerializedName("Snow")
        @Embedded(prefix = "snow_")
        var snow: WFUnitValueBean? = null

        @SerializedName("Ice")
        @Embedded(prefix = "ice_")
        var ice: WFUnitValueBean? = null

        @SerializedName("HoursOfPrecipitation")
        var hoursOfPrecipitation = 0f

        @SerializedName("HoursOfRain")
        var hoursOfRain = 0f

        @SerializedName("HoursOfSnow")
        var hoursOfSnow = 0f

        @SerializedName("HoursOfIce")
        var hoursOfIce = 0f

        @SerializedName("CloudCover")
        var cloudCover = 0

        override fun toString(): String {
            return "DayBean{" +
                    "icon=" + icon +
                    ", iconPhrase='" + iconPhrase + '\''.toString() +
                    ", shortPhrase='" + shortPhrase + '\''.toString() +
                    ", longPhrase='" + longPhrase + '\''.toString() +
                    ", precipitationProbability=" + precipitationProbability +
                    ", thunderstormProbability=" + thunderstormProbability +
                    ", rainProbability=" + rainProbability +
                    ", snowProbability=" + snowProbability +
                    ", iceProbability=" + iceProbability +
                    ", Wind=" + wind +
                    ", WindGust=" + windGust +
                    ", totalLiquid=" + totalLiquid +
                    ", rain=" + rain +
                    ", snow=" + snow +
                    ", ice=" + ice +
                    ", hoursOfPrecipitation=" + hoursOfPrecipitation +
                    ", hoursOfRain=" + hoursOfRain +
                    ", hoursOfSnow=" + hoursOfSnow +
                    ", hoursOfIce=" + hoursOfIce +
                    ", cloudCover=" + cloudCover +
                    '}'
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Order must match writeToParcel; wind and windGust are required, while the four liquid
         * amounts may be null.
         */
        private constructor(parcel: Parcel) {
            icon = parcel.readInt()
            iconPhrase = parcel.readString()
            shortPhrase = parcel.readString()
            longPhrase = parcel.readString()
            precipitationProbability = parcel.readInt()
            thunderstormProbability = parcel.readInt()
            rainProbability = parcel.readInt()
            snowProbability = parcel.readInt()
            iceProbability = parcel.readInt()
            // A null wind from the Parcel throws NullPointerException here.
            wind = parcel.readParcelable<WindBean>(WindBean::class.java.classLoader)!!
            windGust = parcel.readParcelable<WindBean>(WindBean::class.java.classLoader)!!
            totalLiquid = parcel.readParcelable(WFUnitValueBean::class.java.classLoader)
            rain = parcel.readParcelable(WFUnitValueBean::class.java.classLoader)
            snow = parcel.readParcelable(WFUnitValueBean::class.java.classLoader)
            ice = parcel.readParcelable(WFUnitValueBean::class.java.classLoader)
            hoursOfPrecipitation = parcel.readFloat()
            hoursOfRain = parcel.readFloat()
            hoursOfSnow = parcel.readFloat()
            hoursOfIce = parcel.readFloat()
            cloudCover = parcel.readInt()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) =
            with(dest) {
                writeInt(icon)
                writeString(iconPhrase)
                writeString(shortPhrase)
                writeString(longPhrase)
                writeInt(precipitationProbability)
                writeInt(thunderstormProbability)
                writeInt(rainProbability)
                writeInt(snowProbability)
                writeInt(iceProbability)
                writeParcelable(wind, flags)
                writeParcelable(windGust, flags)
                writeParcelable(totalLiquid, flags)
                writeParcelable(rain, flags)
                writeParcelable(snow, flags)
                writeParcelable(ice, flags)
                writeFloat(hoursOfPrecipitation)
                writeFloat(hoursOfRain)
                writeFloat(hoursOfSnow)
                writeFloat(hoursOfIce)
                writeInt(cloudCover)
            }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DayBean> = object : Parcelable.Creator<DayBean> {
                override fun createFromParcel(parcel: Parcel): DayBean {
                    return DayBean(parcel)
                }

                override fun newArray(size: Int): Array<DayBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * One named entry of the air-and-pollen list; the outer item finds entries by comparing name
     * with the companion constants.
     */
    class AirAndPollenBean : Parcelable {
        @SerializedName("Name")
        var name: String? = null

        @SerializedName("Value")
        var value = 0

        @SerializedName("Category")
        var category: String? = null

        @SerializedName("CategoryValue")
        var categoryValue = 0

        @SerializedName("Type")
        @Nullable
        var type: String? = null

        override fun toString(): String {
            return "AirAndPollenBean{" +
                    "name='" + name + '\''.toString() +
                    ", value=" + value +
                    ", category='" + category + '\''.toString() +
                    ", categoryValue=" + categoryValue +
                    ", type='" + type + '\''.toString() +
                    '}'
        }

        override fun describeContents(): Int {
            return 0
        }

        private constructor(parcel: Parcel) {
            name = parcel.readString()
            value = parcel.readInt()
            category = parcel.readString()
            categoryValue = parcel.readInt()
            // type may be absent in the JSON, and readString returns the null that writeString
            // recorded.
            type = parcel.readString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(name)
            writeInt(value)
            writeString(category)
            writeInt(categoryValue)
            writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AirAndPollenBean> = object : Parcelable.Creator<AirAndPollenBean> {
                override fun createFromParcel(parcel: Parcel): AirAndPollenBean {
                    return AirAndPollenBean(parcel)
                }

                override fun newArray(size: Int): Array<AirAndPollenBean?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }


    /**
     * Values matched against AirAndPollenBean.name; in this class only AirQuality and UVIndex are
     * looked up, by getAirQuality and getUvIndex.
     */
    companion object {
        const val AIR_AND_POLLEN_TREE = "Tree"
        const val AIR_AND_POLLEN_GRASS = "Grass"
        const val AIR_AND_POLLEN_MOLD = "Mold"
        const val AIR_AND_POLLEN_RAGWEED = "Ragweed"
        const val AIR_AND_POLLEN_AQ = "AirQuality"
        const val AIR_AND_POLLEN_UVINDEX = "UVIndex"


        /**
         * Used by the Parcel reader to rebuild an item through the private constructor, and by
         * newArray to allocate typed arrays of nulls.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WFDailyForecastItemBean> =
            object : Parcelable.Creator<WFDailyForecastItemBean> {
                override fun createFromParcel(source: Parcel): WFDailyForecastItemBean {
                    return WFDailyForecastItemBean(source)
                }

                override fun newArray(size: Int): Array<WFDailyForecastItemBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
