/*
 * Keeps the weather app's user settings in one key-value store opened by SPUtils under
 * "sysconfig", and mirrors many of them in MutableLiveData so screens can observe changes. Most
 * observable settings follow one pattern: the getter returns the live value when one is set and
 * otherwise reads the store, the setter writes the live value and the store only when the new
 * value differs, and the public LiveData property seeds itself from the getter on first access.
 * Temperature, wind, visibility, date, time and precipitation settings read as -1 when nothing is
 * stored, and settingInit (also reached through refreshConfig) replaces each -1 with a default
 * chosen from the device locale. Nested objects group plain stored values for rating, the city
 * list and launch counts, and one-line aliases near the end read or write the same stored values
 * under other names.
 */
package com.jalreren.tool.apps.weather.settings

import android.annotation.SuppressLint
import android.text.TextUtils
import android.text.format.DateFormat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalreren.tool.apps.commonutil.SPUtils
import com.jalreren.tool.apps.commonutil.Utils
import java.util.Locale

/**
 * A Kotlin object, so one set of live values exists for the whole process, and the nested objects
 * below share its spUtils store.
 */
object AppSettings {
    /** Java callers reach the members as AppSettings.Companion.x() too. */
    @JvmField
    val Companion = this

    /**
     * The single store behind every setting here, nested objects included; the LiveData fields
     * only cache what it holds and start empty again after a process restart.
     */
    @SuppressLint("StaticFieldLeak")
    private val spUtils = SPUtils.getDefaultSp("sysconfig")
    /**
     * Each MutableLiveData stays null until its setter runs or its public LiveData is first read,
     * and a null value tells the getters to fall back to the store; setValue, used by both paths,
     * must run on the main thread or LiveData throws.
     */
    private val _localKeyLiveData = MutableLiveData<String?>()
    private val _tempUnitLiveData = MutableLiveData<Int>()
    private val _windUnitLiveData = MutableLiveData<Int>()
    private val _pressureUnitLiveData = MutableLiveData<Int>()
    private val _notificationLiveData = MutableLiveData<Boolean>()
    private val _daliyWeatherLiveData = MutableLiveData<Boolean>()
    private val _pagerPostionKeyLiveData = MutableLiveData<String>()
    private val _timeUnitLiveData = MutableLiveData<Int>()
    private val _dateUnitLiveData = MutableLiveData<Int>()
    private val _precipitationUnitLiveData = MutableLiveData<Int>()
    private val _visibiltyUnitLiveData = MutableLiveData<Int>()
    private val _hideBackgroundLiveData = MutableLiveData<Boolean>()
    private val _iconLiveData = MutableLiveData<Int>()
    private val _dailyItemLiveData = MutableLiveData<Int>()

    val localKeyLiveData: LiveData<String?>
        get() {
            // Seeds from selectedLocalKey on first access; when that is null too, the check
            // repeats on every access, since a null value still counts as not loaded.
            if (_localKeyLiveData.value == null) {
                _localKeyLiveData.value = selectedLocalKey
            }
            return _localKeyLiveData
        }

    val notificationLiveData: LiveData<Boolean>
        get() {
            if (_notificationLiveData.value == null) {
                // Seeding goes through the getter, which at this point reads the store with
                // default true.
                _notificationLiveData.value = isNotificationOpen
            }
            return _notificationLiveData
        }

    var isNotificationOpen: Boolean
        get() {
            // Once the live value is set, later reads no longer look at the store.
            return _notificationLiveData.value ?: spUtils.getBoolean(FUNCTION_NOTIFICATION_SWITCH, true)
        }
        set(isNotificationOpen) {
            // Comparing with the getter skips both the write and the LiveData notification when
            // nothing changes; while the live value is empty the getter reads the stored value, so
            // assigning that same value again does nothing.
            if (isNotificationOpen != this.isNotificationOpen) {
                _notificationLiveData.setValue(isNotificationOpen)
                spUtils.putBoolean(FUNCTION_NOTIFICATION_SWITCH, isNotificationOpen)
            }
        }

    fun switchNotificationOpen() {
        // Toggles through the setter, so the change is both stored and posted: a stored true
        // becomes false.
        isNotificationOpen = !isNotificationOpen
    }

    var isDailyWeather: Boolean
        get() {
            // Same pattern as the notification switch, but an unset flag reads as false.
            return _daliyWeatherLiveData.value ?: spUtils.getBoolean(FUNCTION_DAILY_WEATHER_SWITCH, false)
        }
        set(isDailyWeather) {
            if (isDailyWeather != this.isDailyWeather) {
                _daliyWeatherLiveData.setValue(isDailyWeather)
                spUtils.putBoolean(FUNCTION_DAILY_WEATHER_SWITCH, isDailyWeather)
            }
        }

    fun switchhDailyWeather() {
        isDailyWeather = !isDailyWeather
    }

    val daliyWeatherLiveData: LiveData<Boolean>
        get() {
            if (_daliyWeatherLiveData.value == null) {
                _daliyWeatherLiveData.value = isDailyWeather
            }
            return _daliyWeatherLiveData
        }

    fun settingInit() {

        // -1 is what the getters return when nothing is stored, so only settings never chosen get
        // a locale default here and a stored choice is left alone. Example: country "US" gives
        // tempUnitType 1, any other country gives 0.
        if (tempUnitType == -1) {
            if (Locale.getDefault().country == Locale.US.country) {
                tempUnitType = 1
            } else {
                tempUnitType = 0
            }
        }

        if (windUnitType == -1) {
            // Matches by language only: en_GB and en_US both give 1, ru gives 2, de gives 0.
            val language = Locale.getDefault().language
            if (language.startsWith(Locale.ENGLISH.language)) {
                windUnitType = 1
            } else if ("ru".equals(Locale.getDefault().language, ignoreCase = true)) {
                windUnitType = 2
            } else {
                windUnitType = 0
            }
        }

        // English languages give 1, every other language 0.
        if (visibilityUnitType == -1) {
            val language = Locale.getDefault().language
            if (language.startsWith(Locale.ENGLISH.language)) {
                visibilityUnitType = 1
            } else {
                visibilityUnitType = 0
            }
        }

        if (dateFormatType == -1) {
            val locale = Locale.getDefault()
            // Compares the whole locale, so only en_US gives 1; en_GB falls to the language list
            // and gives 0, and a language outside the list, such as de, gives 2.
            if (locale == Locale.US) {
                dateFormatType = 1
            } else if ("ru".equals(locale.language, ignoreCase = true)
                || locale.language == Locale.ENGLISH.language
                || locale.language == Locale.FRANCE.language
                || locale.language == Locale.ITALY.language
                || "fi".equals(locale.language, ignoreCase = true)
                || "no".equals(locale.language, ignoreCase = true)
                || "es".equals(locale.language, ignoreCase = true)
                || "th".equals(locale.language, ignoreCase = true)
            ) {
                dateFormatType = 0
            } else {
                dateFormatType = 2
            }
        }

        val country = Locale.getDefault().country
        // Country "US" in any case gives 2 first; the fallback below then sees a value other than
        // -1 and leaves it, so every other unset country ends at 1.
        if ("us".equals(country, true) && precipitationType == -1) {
            precipitationType = 2
        }

        if (precipitationType == -1) {
            precipitationType = 1
        }

        if (timeFormatType == -1) {
            // Follows the device 24-hour setting read through the app context: 1 when 24-hour, 0
            // otherwise.
            timeFormatType = if (DateFormat.is24HourFormat(Utils.getApp())) 1 else 0
        }
    }

    var isHideBackgroundImage: Boolean
        get() {
            return _hideBackgroundLiveData.value
                ?: spUtils.getBoolean(KEY_BACKGROUND, false)
        }
        set(isHideBackground) {
            // Same change check as the other switches, so an unchanged value neither writes nor
            // notifies.
            if (isHideBackground != this.isHideBackgroundImage) {
                _hideBackgroundLiveData.setValue(isHideBackground)
                spUtils.putBoolean(KEY_BACKGROUND, isHideBackground)
            }
        }

    fun switchHideBackground() {
        isHideBackgroundImage = !isHideBackgroundImage
    }

    val hideBackgroundLiveData: LiveData<Boolean>
        get() {
            if (_hideBackgroundLiveData.value == null) {
                _hideBackgroundLiveData.value = isHideBackgroundImage
            }
            return _hideBackgroundLiveData
        }

    val iconLiveData: LiveData<Int>
        get() {
            if (_iconLiveData.value == null) {
                _iconLiveData.value = iconType
            }
            return _iconLiveData
        }

    var iconType: Int
        get() {
            // Unset reads as 0.
            return _iconLiveData.value ?: spUtils.getInt(KEY_ICON_TYPE, 0)
        }
        set(iconType) {
            // Unlike most setters here, this writes and posts even when the value is unchanged, so
            // observers of iconLiveData are notified on every assignment.
            _iconLiveData.setValue(iconType)
            spUtils.putInt(KEY_ICON_TYPE, iconType)
        }

    var isShowExitDialog: Boolean
        get() {
            // Stored only, with no LiveData, so nothing observes changes; unset reads as true.
            return spUtils.getBoolean(KEY_BACK_DIALOG, true)
        }
        set(isShow) {
            spUtils.putBoolean(KEY_BACK_DIALOG, isShow)
        }

    var lastLocalKey: String?
        get() {
            return spUtils.getString(KEY_LAST_LOCAL_KET, null)
        }
        set(lastLocal) {
            // Null removes the key instead of storing it, so a later read returns the null default
            // again.
            if (lastLocal != null) {
                spUtils.putString(KEY_LAST_LOCAL_KET, lastLocal)
            } else {
                spUtils.remove(KEY_LAST_LOCAL_KET)
            }
        }

    var selectedLocalKey: String?
        get() {
            // Falls back to Cities.selectLocation; after the live value is set, writes made
            // straight to Cities.selectLocation are not seen by this getter.
            return _localKeyLiveData.value ?: Cities.selectLocation
        }
        set(selectedLocalKey) {
            // Only a changed key is written to Cities and posted, but pagePositionKey is set on
            // every call, so choosing the already selected location still moves the pager record
            // to it.
            if (selectedLocalKey != this.selectedLocalKey) {
                Cities.selectLocation = selectedLocalKey
                _localKeyLiveData.value = selectedLocalKey
            }
            pagePositionKey = selectedLocalKey
        }

    val tempUnitLiveData: LiveData<Int>
        get() {
            if (_tempUnitLiveData.value == null) {
                _tempUnitLiveData.value = tempUnitType
            }
            return _tempUnitLiveData
        }

    var tempUnitType: Int
        get() {
            // Unset reads as -1 until settingInit picks a locale default.
            return _tempUnitLiveData.value ?: spUtils.getInt(KEY_TEMP_UNIT, -1)
        }
        set(tmpUnitType) {
            if (tmpUnitType != this.tempUnitType) {
                _tempUnitLiveData.value = tmpUnitType
                spUtils.putInt(KEY_TEMP_UNIT, tmpUnitType)
            }
        }

    var windUnitType: Int
        get() {
            // Unset reads as -1; settingInit fills it from the language.
            return _windUnitLiveData.value ?: spUtils.getInt(KEY_WIND_UNIT, -1)
        }
        set(unit) {
            if (unit != windUnitType) {
                _windUnitLiveData.value = unit
                spUtils.putInt(KEY_WIND_UNIT, unit)
            }
        }

    val windUnitLiveData: LiveData<Int>
        get() {
            if (_windUnitLiveData.value == null) {
                _windUnitLiveData.value = windUnitType
            }
            return _windUnitLiveData
        }

    var radarOvelay: String?
        get() {
            return spUtils.getString(KEY_RADAR_OVERLAY, null)
        }
        set(overlay) {
            // Null clears the stored overlay, and unset reads as null.
            if (overlay != null) {
                spUtils.putString(KEY_RADAR_OVERLAY, overlay)
            } else {
                spUtils.remove(KEY_RADAR_OVERLAY)
            }
        }

    val pressureUnitLiveData: LiveData<Int>
        get() {
            if (_pressureUnitLiveData.value == null) {
                _pressureUnitLiveData.value = pressureType
            }
            return _pressureUnitLiveData
        }

    var pagePositionKey: String?
        get() {
            return _pagerPostionKeyLiveData.value ?: spUtils.getString(KEY_WEATHER_PAGER_POSTION_KEY, null)
        }
        set(key) {
            // Setting null both clears the live value, so the next read goes back to the store,
            // and removes the stored key, so that read also returns null; e.g. "abc" then null
            // leaves nothing stored.
            if (key != this.pagePositionKey) {
                _pagerPostionKeyLiveData.value = key
                if (key == null) {
                    spUtils.remove(KEY_WEATHER_PAGER_POSTION_KEY)
                } else {
                    spUtils.putString(KEY_WEATHER_PAGER_POSTION_KEY, key)
                }
            }
        }

    val pagerPostionKeyLiveData: LiveData<String>
        get() {
            // Seeded from the getter; observers can receive null after the key is cleared.
            if (_pagerPostionKeyLiveData.value == null) {
                _pagerPostionKeyLiveData.value = this.pagePositionKey
            }
            return _pagerPostionKeyLiveData
        }

    var timeFormatType: Int
        get() {
            // Unset reads as -1 until settingInit applies the device 24-hour setting.
            return _timeUnitLiveData.value ?: spUtils.getInt(KEY_TIME_FORMAT, -1)
        }
        set(format) {
            if (format != timeFormatType) {
                _timeUnitLiveData.setValue(format)
                spUtils.putInt(KEY_TIME_FORMAT, format)
            }
        }

    val timeFormatLiveData: LiveData<Int>
        get() {
            if (_timeUnitLiveData.value == null) {
                _timeUnitLiveData.value = timeFormatType
            }
            return _timeUnitLiveData
        }

    val dateFormatLiveData: LiveData<Int>
        get() {
            if (_dateUnitLiveData.value == null) {
                _dateUnitLiveData.value = dateFormatType
            }
            return _dateUnitLiveData
        }

    var dateFormatType: Int
        get() {
            // Unset reads as -1 until settingInit picks a locale default.
            return _dateUnitLiveData.value ?: spUtils.getInt(KEY_DATE_FORMAT, -1)
        }
        set(format) {
            if (format != dateFormatType) {
                _dateUnitLiveData.setValue(format)
                spUtils.putInt(KEY_DATE_FORMAT, format)
            }
        }

    val precipitationUnitLiveData: LiveData<Int>
        get() {
            if (_precipitationUnitLiveData.value == null) {
                _precipitationUnitLiveData.value = precipitationType
            }
            return _precipitationUnitLiveData
        }

    var precipitationType: Int
        get() {
            // Unset reads as -1; settingInit sets 2 for country US and 1 otherwise.
            return _precipitationUnitLiveData.value ?: spUtils.getInt(KEY_PRECIP_UNIT, -1)
        }
        set(type) {
            if (type != precipitationType) {
                _precipitationUnitLiveData.setValue(type)
                spUtils.putInt(KEY_PRECIP_UNIT, type)
            }
        }

    var visibilityUnitType: Int
        get() {
            // Unset reads as -1; settingInit sets 1 for English and 0 otherwise.
            return _visibiltyUnitLiveData.value ?: spUtils.getInt(KEY_VISIBILITY_UNIT, -1)
        }
        set(unit) {
            if (unit != this.visibilityUnitType) {
                _visibiltyUnitLiveData.setValue(unit)
                spUtils.putInt(KEY_VISIBILITY_UNIT, unit)
            }
        }

    val visibiltyUnitLiveData: LiveData<Int>
        get() {
            if (_visibiltyUnitLiveData.value == null) {
                _visibiltyUnitLiveData.value = visibilityUnitType
            }
            return _visibiltyUnitLiveData
        }

    /**
     * Stored only; four widget methods further down all return this one flag.
     */
    var isHideWidgetRefresh: Boolean
        get() {
            return spUtils.getBoolean(KEY_HIDE_WIDGET_REFRESH, false)
        }
        set(isHide) {
            spUtils.putBoolean(KEY_HIDE_WIDGET_REFRESH, isHide)
        }

    var isHidePremiumBtn: Boolean
        get() {
            return spUtils.getBoolean(KEY_HIDE_PREMIUM_BTN, false)
        }
        set(isHide) {
            spUtils.putBoolean(KEY_HIDE_PREMIUM_BTN, isHide)
        }

    /**
     * Stored only, unset false; isNeverShowLocationDialog and isSetLocationDialogSkipped both read
     * it.
     */
    var isNeverLDialog: Boolean
        get() {
            return spUtils.getBoolean(KEY_DIALOG_SHOW, false)
        }
        set(isShow) {
            spUtils.putBoolean(KEY_DIALOG_SHOW, isShow)
        }

    var notificationTheme: Int
        get() {
            // Unset reads as 5; selectStyle reads and writes the same stored value.
            return spUtils.getInt(KEY_NOTIFICATION_THEME, 5)
        }
        set(style) {
            spUtils.putInt(KEY_NOTIFICATION_THEME, style)
        }

    var pressureType: Int
        get() {
            // Unset reads as 0 rather than -1, so settingInit never chooses a locale default for
            // pressure.
            return _pressureUnitLiveData.value ?: spUtils.getInt(KEY_PRESSURE_UNIT, 0)
        }
        set(type) {
            if (type != pressureType) {
                _pressureUnitLiveData.value = type
                spUtils.putInt(KEY_PRESSURE_UNIT, type)
            }
        }

    /**
     * This and the three overlay settings below are plain stored ints with literal key names,
     * default 0 and no LiveData.
     */
    var radarType: Int
        get() {
            return spUtils.getInt(KEY_MAP_SWITCH, 0)
        }
        set(type) {
            spUtils.putInt(KEY_MAP_SWITCH, type)
        }

    var darkSkyOverlay: Int
        get() {
            return spUtils.getInt("darkstky", 0)
        }
        set(darkSky) {
            spUtils.putInt("darkstky", darkSky)
        }

    var darkSkyOverlayPremiumRadar: Int
        get() {
            return spUtils.getInt("preminumRadar", 0)
        }
        set(radarType) {
            spUtils.putInt("preminumRadar", radarType)
        }

    var windyOverlay: Int
        get() {
            return spUtils.getInt("windy", 0)
        }
        set(windy) {
            spUtils.putInt("windy", windy)
        }

    /**
     * One entry per widget id: the key name is KEY_WIDGET_LC followed by the id, so widget 42 uses
     * "K_WLC42".
     */
    fun saveWidgetLocationKey(widget: Int, key: String?) {
        spUtils.putString(KEY_WIDGET_LC + widget, key)
    }

    fun getWidgetLocationKey(widget: Int): String? {
        // Reads the same per-widget name as saveWidgetLocationKey and returns null when nothing
        // was saved for that id.
        return spUtils.getString(KEY_WIDGET_LC + widget, null)
    }

    /**
     * Stored rating flags and the time of the last rate prompt, read through Rate below.
     */
    object RateMe {
        private const val KEY_RATE_ME = "KEY_RATE_ME"
        private const val KEY_RATE_FIVE_START = "KEY_RATE_FIVE_START"
        private const val KEY_LASTEST_RATE_TIME = "KEY_LASTEST_RATE_TIME"

        var isRateMe: Boolean
            get() {
                return spUtils.getBoolean(KEY_RATE_ME, false)
            }
            set(rateMe) {
                spUtils.putBoolean(KEY_RATE_ME, rateMe)
            }

        var isRateFiveStar: Boolean
            get() {
                return spUtils.getBoolean(KEY_RATE_FIVE_START, false)
            }
            set(fiveStar) {
                spUtils.putBoolean(KEY_RATE_FIVE_START, fiveStar)
            }

        fun setLastestRateTimeValue(`val`: Long) {
            spUtils.putLong(KEY_LASTEST_RATE_TIME, `val`)
        }

        fun getLastestRateTimeValue(): Long {
            // 0 means no time stored, which Rate.hasShownRate treats as never shown.
            return spUtils.getLong(KEY_LASTEST_RATE_TIME, 0L)
        }

        /**
         * Same as setLastestRateTimeValue under a shorter name.
         */
        fun setLastestRateTime(time: Long) = setLastestRateTimeValue(time)
    }

    /** Read side of RateMe: the same keys. The rate dialog stamps the time when it opens. */
    object Rate {
        fun hasRated(): Boolean = RateMe.isRateFiveStar

        fun hasShownRate(): Boolean = RateMe.getLastestRateTimeValue() != 0L

        fun getLastRateTime(): Long = RateMe.getLastestRateTimeValue()
    }

    /**
     * Keeps the city keys as one string joined with ";" and the selected location, both in the
     * shared store.
     */
    object Cities {
        private const val KEY_CITY_LIST = "KEY_CITY_LIST"
        private const val KEY_SELECT_LOCATION = "KEY_SELECT_LOCATION"

        var cityList: MutableList<String>
            get() {
                // Every read parses the stored string into a new MutableList, so changing the
                // returned list changes nothing until it is assigned back, as addCity and remove
                // do; a key containing ";" would come back as separate entries.
                return stringToList(spUtils.getString(KEY_CITY_LIST, null)).toMutableList()
            }
            set(value) {
                spUtils.putString(KEY_CITY_LIST, listToString(value))
            }

        /**
         * Returns false and writes nothing when the key is already present, so entries added here
         * stay unique; new keys go to the end.
         */
        private fun addCity(localeKey: String): Boolean {
            val list = cityList
            if (!list.contains(localeKey)) {
                list.add(localeKey)
                cityList = list
                return true
            }
            return false
        }

        private fun remove(localeKey: String): Boolean {
            val list = cityList
            // List.remove drops only the first matching entry, and the store is rewritten only
            // when one was found.
            if (list.remove(localeKey)) {
                cityList = list
                return true
            }
            return false
        }

        private fun clearCities(): Boolean {
            if (cityList.isNotEmpty()) {
                // An empty list is stored as "", which stringToList reads back as an empty list.
                cityList = ArrayList()
                return true
            }
            return false
        }

        var selectLocation: String?
            get() {
                return spUtils.getString(KEY_SELECT_LOCATION, null)
            }
            set(key) {
                // Null removes the key, so the getter returns its null default again.
                if (key == null) {
                    spUtils.remove(KEY_SELECT_LOCATION)
                } else {
                    spUtils.putString(KEY_SELECT_LOCATION, key)
                }
            }

    }

    /**
     * Launch count and the pager list string, both stored only.
     */
    object Launcher {
        private const val ENTER_APP_TIMES = "ENTER_APP_TIMES"
        private const val SP_KEY_WEATHER_PAGER_LIST = "SP_KEY_WEATHER_PAGER_LIST"
        private const val ENTER_CLICK_RATE_DIALOG = "ENTER_CLICK_RATE_DIALOG"

        fun clearWeatherPagerList(key: String?) {
            // Writes "" instead of removing the key, so weatherPagerList stays non-null after this
            // call.
            spUtils.putString(SP_KEY_WEATHER_PAGER_LIST, "")
        }

        val weatherPagerList: String?
            get() {
                return spUtils.getString(SP_KEY_WEATHER_PAGER_LIST, null)
            }

        val isEnterClickRateDialog: Boolean
            get() {
                return spUtils.getBoolean(ENTER_CLICK_RATE_DIALOG, false)
            }

        fun incrementEnterAppTimes() {
            // An unset count reads as 0, so the first call stores 1.
            val times = enterAppTimes + 1
            spUtils.putInt(ENTER_APP_TIMES, times)
        }

        @JvmStatic
        val enterAppTimes: Int
            get() {
                return spUtils.getInt(ENTER_APP_TIMES, 0)
            }

    }


    /** The launch counter and the pager list an older version left, under Launcher's keys. */
    object Launch {
        fun addLaunchCount() = Launcher.incrementEnterAppTimes()

        fun getLaunchCount(): Int = Launcher.enterAppTimes

        fun getOldVersionPagers(): String? = Launcher.weatherPagerList

        fun setOldVersionPagers(pagers: String?) = Launcher.clearWeatherPagerList(pagers)

        /** An older version left its pager list: kept as "" once adapted, so this stays true. */
        fun isFromUpgrade(): Boolean = Launcher.weatherPagerList != null
    }

    /**
     * Same stored count as Launch.getLaunchCount.
     */
    fun getLaunchCount(): Int = Launcher.enterAppTimes

    /**
     * Same per-widget key as saveWidgetLocationKey.
     */
    fun setWidgetLocationKey(widget: Int, key: String?) = saveWidgetLocationKey(widget, key)

    fun getTempUnit(): Int = tempUnitType

    fun getDateFormat(): Int = dateFormatType

    fun getPrecipitationUnit(): Int = precipitationType

    /**
     * This and the next three methods all return isHideWidgetRefresh, so they can never disagree.
     */
    fun isWidgetBadgeHidden(): Boolean = isHideWidgetRefresh

    fun isWidgetHeaderHidden(): Boolean = isHideWidgetRefresh

    fun isWidgetIndicatorHidden(): Boolean = isHideWidgetRefresh

    fun isWidgetViewHidden(): Boolean = isHideWidgetRefresh

    val timeFormat: Int
        get() = timeFormatType

    val windUnit: Int
        get() = windUnitType

    val visibilityUnit: Int
        get() = visibilityUnitType

    val visibilityUnitLiveData: LiveData<Int>
        get() = visibiltyUnitLiveData

    val selectedLocalKeyLiveData: LiveData<String?>
        get() = localKeyLiveData

    /**
     * Another name for notificationTheme, sharing its stored value and default 5.
     */
    var selectStyle: Int
        get() = notificationTheme
        set(style) {
            notificationTheme = style
        }

    /** The page the pager shows, kept for the next start (the pager position, not the located key). */
    var lastLocationKey: String?
        get() = pagePositionKey
        set(key) {
            pagePositionKey = key
        }

    /**
     * This and isSetLocationDialogSkipped both return isNeverLDialog.
     */
    val isNeverShowLocationDialog: Boolean
        get() = isNeverLDialog

    val isSetLocationDialogSkipped: Boolean
        get() = isNeverLDialog

    /** Location keys for the daily brief, tried in this order: pager page, selected, last located. */
    val primaryLocationKey: String?
        get() = pagePositionKey

    val secondaryLocationKey: String?
        get() = selectedLocalKey

    val fallbackLocationKey: String?
        get() = lastLocalKey

    /**
     * Running it again only fills settings still at -1, so a later locale change does not alter
     * units already stored.
     */
    fun refreshConfig() = settingInit()

    /**
     * Store key names; changing one makes existing installs read the default instead of their
     * saved value.
     */
    private const val FUNCTION_NOTIFICATION_SWITCH = "feature_weather_notification"
    private const val FUNCTION_DAILY_WEATHER_SWITCH = "feature_weather_briefing"
    private const val KEY_ICON_TYPE = "K_ICON"
    private const val KEY_DIALOG_SHOW = "K_D_SHOW"
    private const val KEY_WIDGET_LC = "K_WLC"
    private const val KEY_MAP_SWITCH = "KEY_MAP_SWITCH"

    private const val KEY_TIME_FORMAT = "key_update_hour_format"
    private const val KEY_DATE_FORMAT = "key_update_date_format"
    private const val KEY_PRECIP_UNIT = "key_precipitation_unit"
    private const val KEY_VISIBILITY_UNIT = "key_visibility_unit"
    private const val KEY_NOTIFICATION_THEME = "feature_weather_select_style"

    private const val KEY_PRESSURE_UNIT = "key_pressure_unit"
    private const val KEY_RADAR_OVERLAY = "KEY_RADAR_OVERLAY"
    private const val KEY_TEMP_UNIT = "key_temp_unit"
    private const val KEY_WIND_UNIT = "key_weed_unit"
    private const val KEY_LAST_LOCAL_KET = "KEY_LAST_LOCAL_KET"
    private const val KEY_BACK_DIALOG = "KEY_EXIT_DIALOG"
    private const val KEY_LAST_CLICK_CLOSE_TIME = "last_click_close_time"

    private const val KEY_WEATHER_PAGER_POSTION_KEY = "KEY_PAGER_POSTION_KEY"
    private const val KEY_BACKGROUND = "KEY_BACKGROUND"
    const val GPS_LOCATION = "-1"
    private const val KEY_HIDE_WIDGET_REFRESH = "hide_refresh"
    private const val KEY_HIDE_PREMIUM_BTN = "hide_premium_btn"
    private const val KEY_DAILY_ITEM_TYPE = "KEY_DA_ITYPE"
    const val KEY_CUSTOM_AD_TIME = "dd_custom_ad_time"
    const val KEY_CUSTOM_AD_TIME_LOCAL = "dd_custom_ad_time_LOCAL"
    const val KEY_CUSTOM_AD_HOME_BANNER = "dd_custom_ad_home_banner"
    const val KEY_CUSTOM_AD_HOME_NATIVE = "dd_custom_ad_home_native"
    const val KEY_RADAR_TABS_BASE_MAP_SET = "sp_map_tabs_base_map_set"
    const val KEY_MAP_FRAGMENT2_SP_CHOOSE = "sp_map_fragment2_choose"
    const val KEY_MAP_FRAGMENT_SP_CHOOSE = "sp_map_fragment_choose"

    const val KEY_SHOW_TIMES_INTER = "key_show_times_inter"
    const val KEY_SHOW_TIMES_NATIVE = "key_show_times_native"
    const val KEY_SHOW_TIMES_AD_REQUEST_TIME = "key_show_times_ad_request_time"
    var dailyItemType: Int
        get() {
            // Unset reads as 0.
            return _dailyItemLiveData.value ?: spUtils.getInt(KEY_DAILY_ITEM_TYPE, 0)
        }
        set(type) {
            // Like iconType, writes and posts even when the value is unchanged.
            _dailyItemLiveData.setValue(type)
            spUtils.putInt(KEY_DAILY_ITEM_TYPE, type)
        }

    val dailyItemLiveData: LiveData<Int>
        get() {
            if (_dailyItemLiveData.value == null) {
                // Seeds from the getter on first access, as the other LiveData properties do.
                _dailyItemLiveData.setValue(dailyItemType)
            }
            return _dailyItemLiveData
        }


    fun listToString(list: List<String>?): String {
        // Null and an empty list both give ""; entries are joined with no escaping, so they split
        // back correctly only when none contains ";".
        if (list != null) {
            return TextUtils.join(";", list)
        }
        return ""
    }

    /**
     * Splits on ";", the separator listToString joins with. Trailing empty pieces are dropped:
     * "a;b;" becomes ["a","b"], but "a;;b" keeps the middle "". Null or "" gives an empty list.
     */
    fun stringToList(str: String?): List<String> {
        // listOf over the array gives a read-only list, which is why cityList copies it with
        // toMutableList.
        return if (str == null || str.isEmpty()) {
            emptyList()
        } else listOf(*Regex(";").split(str, 0).dropLastWhile { it.isEmpty() }
            .toTypedArray())
    }

    /**
     * Same name the store above is opened with.
     */
    const val APP_SETTING = "sysconfig"
    const val KEY_UPGRADE_TIP_VERSIONCODE = "KEY_UPGRADE_TIP_VERSIONCODE"
    const val KEY_UPGRADE_TIP_NAME = "KEY_UPGRADE_TIP_NAME"
    const val KEY_UPGRADE_TIP_CONTENT = "KEY_UPGRADE_TIP_CONTENT"
    const val KEY_UPGRADE_TIP_CANCLE = "KEY_UPGRADE_TIP_CANCLE"
    const val KEY_UPGRADE_TIP_PACKAGENAME = "KEY_UPGRADE_TIP_PACKAGENAME"


    /**
     * The location key is appended to this prefix, giving one stored flag per key.
     */
    private const val KEY_AUTO_LOCATION_CONFIRM_CLICKED_PREF_ = "KEY_AUTO_LOCATION_CONFIRM_CLICKED_PREF_"
    fun recordShownConfirmLocationTip(key: String?) {
        // Stores false under the prefix plus the key, e.g. key "abc" gives
        // "KEY_AUTO_LOCATION_CONFIRM_CLICKED_PREF_abc"; a null or empty key writes nothing.
        if(!key.isNullOrEmpty()) {
            spUtils.putBoolean(KEY_AUTO_LOCATION_CONFIRM_CLICKED_PREF_ + key, false)
        }
    }

    fun shouldShowConfirmLocationTip(key: String): Boolean{
        var clicked = false
        try {
            // Reads with default true, so the tip shows for a key until
            // recordShownConfirmLocationTip has run for it; if the read throws, the exception is
            // dropped and the result stays false.
            clicked = spUtils.getBoolean(KEY_AUTO_LOCATION_CONFIRM_CLICKED_PREF_ + key, true)
        } catch (e: Exception) {

        }
        return clicked
    }

}
