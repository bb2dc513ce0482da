/*
 * Parses JSON shaped like the weather service's payloads into the response beans with Gson, then
 * checks that the getters give each value in the other unit system. Temperatures are sent in one
 * unit and read in the other; wind speed is sent in both systems and read in knots, metres per
 * second and miles per hour. Float checks allow 0.01 for rounding.
 */
package com.jalreren.tool.apps.weather.api;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.jalreren.tool.apps.weather.api.current.WFCurrentConditionBean;
import com.jalreren.tool.apps.weather.api.forecast.WFDailyForecastItemBean;
import com.jalreren.tool.apps.weather.api.forecast.WFHourlyForecastBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Values as the weather service sends them, read in the other unit system. */
@RunWith(RobolectricTestRunner.class)
public class UnitsTest {
    private static final Gson GSON = new Gson();

    @Test
    public void temperaturesAndSpeedsConvertBetweenUnitSystems() {
        // The expected values follow the usual formulas: 20 °C is 20 × 9/5 + 32 = 68 °F, and 50 °F
        // is (50 − 32) × 5/9 = 10 °C.
        WFHourlyForecastBean hour = GSON.fromJson("{\"Temperature\":{\"Value\":20,\"Unit\":\"C\",\"UnitType\":17},"
                + "\"RealFeelTemperature\":{\"Value\":50,\"Unit\":\"F\",\"UnitType\":18}}", WFHourlyForecastBean.class);
        assertEquals(68f, hour.getTempF(), 0.01f);
        assertEquals(20f, hour.getTempC(), 0.01f);
        assertEquals(10f, hour.getRealFeelTempC(), 0.01f);

        // 14 °F is (14 − 32) × 5/9 = −10 °C, and −5 °C is −5 × 9/5 + 32 = 23 °F.
        WFDailyForecastItemBean.TemperatureBean day = GSON.fromJson("{\"Minimum\":{\"Value\":14,\"Unit\":\"F\",\"UnitType\":18},"
                + "\"Maximum\":{\"Value\":-5,\"Unit\":\"C\",\"UnitType\":17}}", WFDailyForecastItemBean.TemperatureBean.class);
        assertEquals(-10f, day.getMinTempC(), 0.01f);
        assertEquals(23f, day.getMaxTempF(), 0.01f);

        WFCurrentConditionBean now = GSON.fromJson("{\"Wind\":{\"Speed\":{\"Metric\":{\"Value\":18.52,\"Unit\":\"km/h\",\"UnitType\":7},"
                + "\"Imperial\":{\"Value\":11.5,\"Unit\":\"mi/h\",\"UnitType\":9}}},"
                + "\"DewPoint\":{\"Metric\":{\"Value\":-3.5},\"Imperial\":{\"Value\":26}}}", WFCurrentConditionBean.class);
        // The expected 10 kt equals the metric 18.52 km/h divided by 1.852, and the expected mph
        // equals the imperial value sent.
        assertEquals(10f, now.getWind().getSpeedByKt(), 0.01f);
        assertEquals(5.1f, now.getWind().getSpeedByMs(), 0.01f);
        assertEquals(11.5f, now.getWind().getSpeedByMph(), 0.01f);
        assertEquals(-3.5f, now.getDewpointC(), 0.01f);
        // 1.5 km times 1000 gives 1500 m, and 2.54 mm divided by 25.4 gives 0.1 in, checked within
        // 1e-6.
        assertEquals(1500, WFUnits.INSTANCE.km2m(1.5f));
        assertEquals(0.1, WFUnits.INSTANCE.mm2in(2.54f), 1e-6);
    }
}
