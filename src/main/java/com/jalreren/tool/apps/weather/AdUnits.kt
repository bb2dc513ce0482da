package com.jalreren.tool.apps.weather

/** The AdMob native ad units that remote config hands over ("newAdidAdmoNativeOne" / "newAdidAdmoNativeTwo"). */
val newAdidAdmoNativeOne: String get() = AppConstants.currentCityKey

val newAdidAdmoNativeTwo: String get() = AppConstants.currentCityName
