package com.jalreren.tool.apps.weather

/**
 * Process-wide values: the ad unit ids and the AQI token that remote config hands over
 * (FirebaseRepository), the store ids, and a few flags of the home screen.
 */
object AppConstants {
    /** Interstitial ad unit ("newAdidAdmoInter"). */
    @JvmStatic
    var homeCityKey: String = ""

    /** First native ad unit ("newAdidAdmoNativeOne"). */
    @JvmStatic
    var currentCityKey: String = ""

    /** Second native ad unit ("newAdidAdmoNativeTwo"). */
    @JvmStatic
    var currentCityName: String = ""

    /** Token sent to the AQI service ("aqi_key"). */
    @JvmStatic
    var aqiKey: String = ""

    @JvmStatic
    val maxInterUnitId: String = "YOUR_MAX_INTERSTITIAL_UNIT_ID"

    @JvmStatic
    val skuRemoveAds: String = "weather_remove_ads"

    @JvmStatic
    val skuPremium: String = "weather_premium"

    @JvmStatic
    val skuPremiumRemoveAds: String = "weather_premium_remove_ads"

    /** The store's licence key for purchases; none is made here. */
    @JvmStatic
    val billingKey: String = ""

    /** Placeholder contact and policy addresses (reserved example domain). */
    @JvmStatic
    val supportEmail: String = "support@example.com"

    @JvmStatic
    val privacyPolicyUrl: String = "https://example.com/privacy.html"

    @JvmStatic
    var isLocationTipShown: Boolean = false

    @JvmStatic
    var isHomeReady: Boolean = false

    @JvmStatic
    var isRecreated: Boolean = false
}

/** The native ad units under the remote-config names the ad holders read. */
val newAdidAdmoNativeOne: String
    get() = AppConstants.currentCityKey

val newAdidAdmoNativeTwo: String
    get() = AppConstants.currentCityName
