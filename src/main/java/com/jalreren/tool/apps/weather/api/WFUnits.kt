/*
 * Pure conversions with fixed factors. For example, 20°C gives 68°F, 1.852 km/h gives 1 knot, 0.25
 * km gives 250 m after rounding, and 25.4 mm gives 1 inch.
 */
package com.jalreren.tool.apps.weather.api

/** Unit conversions of the weather values. */
object WFUnits {
    fun celsiusToFahrenheit(celsius: Float): Float = celsius * 9f / 5f + 32f

    fun fahrenheitToCelsius(fahrenheit: Float): Float = (fahrenheit - 32f) * 5f / 9f

    /** km/h to knots. */
    fun km2kt(km: Float): Double = km / 1.852

    fun km2m(km: Float): Int = Math.round(km * 1000f)

    fun km2mi(km: Float): Double = km * 0.621371

    fun mm2cm(mm: Float): Double = mm / 10.0

    fun mm2in(mm: Float): Double = mm / 25.4
}
