// Part of the weather server (stand-in for the AccuWeather-style indices service): daily activity indices
// (0-10, higher is better; sun burn: the UV index) scored from each day's temperature, rain, wind and UV.
package com.jalreren.tool.apps.weather.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;

final class Indices {
    private Indices() {
    }

    /** id, English name, best temperature C, temperature tolerance C, wind tolerance km/h. */
    private static final Object[][] KINDS = {
            {1, "Running Forecast", 12.0, 10.0, 30.0},
            {2, "Jogging Forecast", 14.0, 10.0, 30.0},
            {3, "Hiking Forecast", 18.0, 12.0, 35.0},
            {4, "Bicycling Forecast", 20.0, 12.0, 25.0},
            {5, "Golf Weather Forecast", 22.0, 10.0, 25.0},
            {6, "Tennis Forecast", 22.0, 10.0, 20.0},
            {29, "Outdoor Activity Forecast", 20.0, 12.0, 30.0},
            {-1, "Dog Walking Comfort Forecast", 16.0, 14.0, 40.0},
            {-2, "Indoor Activity Forecast", 20.0, 12.0, 30.0},
            {-3, "Sun Burn Forecast", 0.0, 0.0, 0.0},
    };

    static JsonArray list(City city, int days, Integer onlyId, Instant now) {
        JsonArray list = new JsonArray();
        LocalDate today = now.atZone(city.zone).toLocalDate();
        for (int i = 0; i < days; i++) {
            Sky.Day d = Sky.day(city, today.plusDays(i));
            for (Object[] kind : KINDS) {
                int id = (Integer) kind[0];
                if (onlyId != null && onlyId != id) {
                    continue;
                }
                list.add(index(d, id, (String) kind[1], (Double) kind[2], (Double) kind[3], (Double) kind[4]));
            }
        }
        return list;
    }

    private static JsonObject index(Sky.Day d, int id, String name, double best, double tolerance, double windLimit) {
        double value;
        String[] categories;
        boolean ascending = true;
        if (id == -3) {
            value = d.uv;
            categories = new String[]{"Low", "Moderate", "High", "Very High", "Extreme"};
            ascending = false;
        } else {
            double outdoor = 10 - 5 * Math.abs(d.high - best) / tolerance - Math.min(6, d.day.precip * 1.5)
                    - 4 * Math.max(0, d.day.wind - windLimit / 2) / windLimit;
            outdoor = Math.max(0, Math.min(10, outdoor));
            value = id == -2 ? 10 - outdoor : outdoor;
            categories = new String[]{"Poor", "Fair", "Good", "Very Good", "Excellent"};
        }
        int category = id == -3 ? (d.uv <= 2 ? 1 : d.uv <= 5 ? 2 : d.uv <= 7 ? 3 : d.uv <= 10 ? 4 : 5)
                : Math.min(5, 1 + (int) (value / 2));
        JsonObject o = new JsonObject();
        o.addProperty("Name", name);
        o.addProperty("ID", id);
        o.addProperty("Ascending", ascending);
        o.addProperty("LocalDateTime", AccuRoutes.iso(d.start));
        o.addProperty("EpochDateTime", d.start.toEpochSecond());
        o.addProperty("Value", Math.round(value * 10) / 10.0);
        o.addProperty("Category", categories[category - 1]);
        o.addProperty("CategoryValue", category);
        // Both links are empty strings in this stub, whereas the public indices service returns
        // web page addresses for each index.
        o.addProperty("MobileLink", "");
        o.addProperty("Link", "");
        return o;
    }
}
