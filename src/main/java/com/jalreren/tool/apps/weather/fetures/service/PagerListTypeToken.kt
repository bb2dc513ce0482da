/*
 * Carries the generic List<WFWeatherPager> type so Gson can parse a stored pager list.
 */
package com.jalreren.tool.apps.weather.fetures.service

import com.google.gson.reflect.TypeToken
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager

class PagerListTypeToken : TypeToken<List<WFWeatherPager>>()
