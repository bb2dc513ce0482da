// Part of the weather server (stand-in for the OpenWeatherMap 2.5 JSON service): current weather, the
// 3-hourly and the daily forecast, computed from cities.txt and Sky.
package com.jalreren.tool.apps.weather.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;

/**
 * Serves the OpenWeatherMap 2.5 current-weather, 3-hourly and daily forecast paths from values
 * computed by Sky. Unlike the real service, it never reads or checks an appid, so a request
 * without a key still succeeds instead of getting a 401 error.
 */
final class OwmRoutes {
    private OwmRoutes() {
    }

    private static final DateTimeFormatter DT_TXT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static WeatherServer.Reply handle(List<String> seg, Map<String, String> q) {
        String path = String.join("/", seg);
        if (!path.startsWith("data/2.5/")) {
            return null;
        }
        City city = null;
        if (q.containsKey("lat") && q.containsKey("lon")) {
            city = City.nearest(q.get("lat") + "," + q.get("lon"));
        } else if (q.containsKey("id")) {
            city = City.byKey(q.get("id"));
        } else if (q.containsKey("q")) {
            // Only the city name before the first comma is used, so a country code in q is
            // ignored. The real service uses the country code to tell apart cities with the same
            // name.
            List<City> found = City.byPrefix(q.get("q").split(",")[0]);
            city = found.isEmpty() ? null : found.get(0);
        }
        if (city == null) {
            JsonObject o = new JsonObject();
            o.addProperty("cod", "404");
            o.addProperty("message", "city not found");
            return WeatherServer.Reply.json(404, o);
        }
        // The lang parameter is never read here, so descriptions always stay in English. The real
        // service translates them into the requested language.
        String units = q.getOrDefault("units", "standard");
        Integer cnt = q.containsKey("cnt") ? AccuRoutes.parseInt(q.get("cnt")) : null;
        Instant now = Instant.now();
        switch (path) {
            case "data/2.5/weather":
                return WeatherServer.Reply.json(200, weather(city, Sky.hour(city, now), units, true));
            case "data/2.5/forecast": {
                JsonArray list = new JsonArray();
                Instant first = now.truncatedTo(ChronoUnit.HOURS);
                first = first.plus(3 - first.atZone(ZoneOffset.UTC).getHour() % 3, ChronoUnit.HOURS);
                for (int i = 0; i < (cnt == null ? 40 : cnt); i++) {
                    JsonObject item = weather(city, Sky.hour(city, first.plus(3L * i, ChronoUnit.HOURS)), units, false);
                    item.addProperty("dt_txt", first.plus(3L * i, ChronoUnit.HOURS).atZone(ZoneOffset.UTC).format(DT_TXT));
                    list.add(item);
                }
                return WeatherServer.Reply.json(200, forecast(city, list, "200"));
            }
            case "data/2.5/forecast/daily": {
                JsonArray list = new JsonArray();
                LocalDate today = now.atZone(city.zone).toLocalDate();
                for (int i = 0; i < Math.min(16, cnt == null ? 7 : cnt); i++) {
                    list.add(day(city, Sky.day(city, today.plusDays(i)), units));
                }
                JsonObject o = forecast(city, list, "200");
                o.addProperty("message", 0.0);
                return WeatherServer.Reply.json(200, o);
            }
            default:
                return null;
        }
    }

    private static double temp(double celsius, String units) {
        double v = "metric".equals(units) ? celsius : "imperial".equals(units) ? celsius * 9 / 5 + 32 : celsius + 273.15;
        return Math.round(v * 100) / 100.0;
    }

    private static double speed(double kmh, String units) {
        return Math.round(("imperial".equals(units) ? kmh * 0.621371 : kmh / 3.6) * 100) / 100.0;
    }

    /** OpenWeatherMap condition (id, main, description, icon) of an icon number of Sky. */
    private static JsonArray condition(int icon, boolean day) {
        Object[] c;
        switch (icon) {
            case 1: case 33: c = new Object[]{800, "Clear", "clear sky", "01"}; break;
            case 2: case 34: c = new Object[]{801, "Clouds", "few clouds", "02"}; break;
            case 3: case 35: c = new Object[]{802, "Clouds", "scattered clouds", "03"}; break;
            case 4: case 36: case 6: case 38: c = new Object[]{803, "Clouds", "broken clouds", "04"}; break;
            case 12: case 40: c = new Object[]{521, "Rain", "shower rain", "09"}; break;
            case 18: c = new Object[]{501, "Rain", "moderate rain", "10"}; break;
            case 15: case 42: c = new Object[]{211, "Thunderstorm", "thunderstorm", "11"}; break;
            case 20: case 43: c = new Object[]{600, "Snow", "light snow", "13"}; break;
            case 22: c = new Object[]{601, "Snow", "snow", "13"}; break;
            default: c = new Object[]{804, "Clouds", "overcast clouds", "04"}; break;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", (Integer) c[0]);
        o.addProperty("main", (String) c[1]);
        o.addProperty("description", (String) c[2]);
        o.addProperty("icon", c[3] + (day ? "d" : "n"));
        JsonArray list = new JsonArray();
        list.add(o);
        return list;
    }

    private static JsonObject coord(City city) {
        JsonObject o = new JsonObject();
        o.addProperty("lon", city.lon);
        o.addProperty("lat", city.lat);
        return o;
    }

    private static JsonObject weather(City city, Sky.Hour h, String units, boolean current) {
        JsonObject o = new JsonObject();
        if (current) {
            o.add("coord", coord(city));
        }
        o.add("weather", condition(h.icon, h.daylight));
        if (current) {
            o.addProperty("base", "stations");
        }
        JsonObject main = new JsonObject();
        main.addProperty("temp", temp(h.temp, units));
        main.addProperty("feels_like", temp(h.feel, units));
        Sky.Day d = Sky.day(city, h.time.toLocalDate());
        main.addProperty("temp_min", temp(Math.min(h.temp, d.low), units));
        main.addProperty("temp_max", temp(Math.max(h.temp, d.high), units));
        main.addProperty("pressure", Math.round(h.pressure));
        main.addProperty("humidity", Math.round(h.humidity));
        o.add("main", main);
        o.addProperty("visibility", Math.round(Math.min(10, h.visibility) * 1000));
        JsonObject wind = new JsonObject();
        wind.addProperty("speed", speed(h.wind, units));
        wind.addProperty("deg", h.windDeg);
        wind.addProperty("gust", speed(h.gust, units));
        o.add("wind", wind);
        JsonObject clouds = new JsonObject();
        clouds.addProperty("all", h.cloud);
        o.add("clouds", clouds);
        // The real service leaves out the rain object when nothing fell and reports snow under its
        // own snow key. Here rain.3h is added to every item, even when it is zero, and it holds
        // snowfall as well.
        JsonObject rain = new JsonObject();
        rain.addProperty("3h", Math.round(h.precip * 3 * 100) / 100.0);
        o.add("rain", rain);
        o.addProperty("dt", h.time.toEpochSecond());
        JsonObject sys = new JsonObject();
        sys.addProperty("country", city.countryId);
        sys.addProperty("sunrise", d.sunrise.toEpochSecond());
        sys.addProperty("sunset", d.sunset.toEpochSecond());
        o.add("sys", sys);
        if (current) {
            o.addProperty("timezone", h.time.getOffset().getTotalSeconds());
            o.addProperty("id", Integer.parseInt(city.key));
            o.addProperty("name", city.name);
            o.addProperty("cod", 200);
        } else {
            o.addProperty("pop", h.precipProb / 100.0);
        }
        return o;
    }

    private static JsonObject day(City city, Sky.Day d, String units) {
        JsonObject o = new JsonObject();
        o.addProperty("dt", d.date.atTime(12, 0).atZone(city.zone).toEpochSecond());
        o.addProperty("sunrise", d.sunrise.toEpochSecond());
        o.addProperty("sunset", d.sunset.toEpochSecond());
        JsonObject temp = new JsonObject();
        JsonObject feels = new JsonObject();
        String[] names = {"morn", "day", "eve", "night"};
        int[] hours = {9, 12, 18, 21};
        for (int i = 0; i < names.length; i++) {
            Sky.Hour h = Sky.hour(city, d.date.atTime(hours[i], 0).atZone(city.zone).toInstant());
            temp.addProperty(names[i], temp(h.temp, units));
            feels.addProperty(names[i], temp(h.feel, units));
        }
        temp.addProperty("min", temp(d.low, units));
        temp.addProperty("max", temp(d.high, units));
        o.add("temp", temp);
        o.add("feels_like", feels);
        Sky.Hour noon = Sky.hour(city, d.date.atTime(12, 0).atZone(city.zone).toInstant());
        o.addProperty("pressure", Math.round(noon.pressure));
        o.addProperty("humidity", Math.round(noon.humidity));
        o.add("weather", condition(d.day.icon, true));
        o.addProperty("speed", speed(d.day.wind, units));
        o.addProperty("deg", d.day.windDeg);
        o.addProperty("gust", speed(d.day.gust, units));
        o.addProperty("clouds", d.day.cloud);
        o.addProperty("pop", Math.max(d.day.precipProb, d.night.precipProb) / 100.0);
        o.addProperty("rain", Math.round((d.day.rain + d.night.rain) * 100) / 100.0);
        o.addProperty("uvi", d.uv);
        return o;
    }

    private static JsonObject forecast(City city, JsonArray list, String cod) {
        JsonObject o = new JsonObject();
        o.addProperty("cod", cod);
        o.addProperty("message", 0);
        o.addProperty("cnt", list.size());
        o.add("list", list);
        JsonObject c = new JsonObject();
        c.addProperty("id", Integer.parseInt(city.key));
        c.addProperty("name", city.name);
        c.add("coord", coord(city));
        c.addProperty("country", city.countryId);
        c.addProperty("timezone", city.zone.getRules().getOffset(Instant.now()).getTotalSeconds());
        Sky.Day today = Sky.day(city, LocalDate.now(city.zone));
        c.addProperty("sunrise", today.sunrise.toEpochSecond());
        c.addProperty("sunset", today.sunset.toEpochSecond());
        o.add("city", c);
        return o;
    }
}
