// Part of the weather server (stand-in for the AccuWeather-style JSON service): locations, current
// conditions, hourly and daily forecasts, alerts, MinuteCast and indices, computed from cities.txt and Sky.
package com.jalreren.tool.apps.weather.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.jalreren.tool.apps.weather.server.Units.Kind;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.time.zone.ZoneOffsetTransition;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class AccuRoutes {
    private AccuRoutes() {
    }

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");

    /**
     * Only language, details, metric and q are read. No apikey is required, unlike the real
     * service, and any language not starting with zh is answered in English instead of being
     * localized.
     */
    static WeatherServer.Reply handle(List<String> seg, Map<String, String> q) {
        boolean zh = q.getOrDefault("language", "en").toLowerCase(Locale.ROOT).startsWith("zh");
        boolean details = "true".equalsIgnoreCase(q.get("details"));
        boolean imperial = "false".equalsIgnoreCase(q.get("metric"));
        String path = String.join("/", seg);
        Instant now = Instant.now();
        if (path.equals("locations/v1/cities/geoposition/search")) {
            // The point is matched to the nearest entry of the program's own city list, not to any
            // place in the world as in the real search. A q that matches no city gets the 400
            // reply.
            City city = City.nearest(q.get("q"));
            return city == null ? badQuery(q.get("q")) : WeatherServer.Reply.json(200, location(city, zh, details));
        }
        if (path.equals("locations/v1/cities/autocomplete")) {
            JsonArray list = new JsonArray();
            for (City city : City.byPrefix(q.get("q"))) {
                if (list.size() < 10) {
                    list.add(autocomplete(city, zh));
                }
            }
            return WeatherServer.Reply.json(200, list);
        }
        if (path.equals("locations/v1/cities/search")) {
            JsonArray list = new JsonArray();
            for (City city : City.byPrefix(q.get("q"))) {
                list.add(location(city, zh, details));
            }
            return WeatherServer.Reply.json(200, list);
        }
        // Any numeric group size is accepted here, and a non-numeric group returns every listed
        // city. The real service offers only groups of 50, 100 and 150.
        if (seg.size() == 4 && path.startsWith("locations/v1/topcities/")) {
            return WeatherServer.Reply.json(200, topCities(seg.get(3), zh, details, false, now));
        }
        if (seg.size() == 4 && path.startsWith("currentconditions/v1/topcities/")) {
            return WeatherServer.Reply.json(200, topCities(seg.get(3), zh, details, true, now));
        }
        if (path.equals("forecasts/v1/minute")) {
            // Here too the point snaps to the nearest listed city, so all 120 minutes follow that
            // city's hourly model rather than the exact coordinates.
            City city = City.nearest(q.get("q"));
            return city == null ? badQuery(q.get("q")) : WeatherServer.Reply.json(200, minuteCast(city, zh, now));
        }
        if (seg.size() == 3 && (seg.get(0).equals("locations") || seg.get(0).equals("currentconditions")
                || seg.get(0).equals("alerts")) && seg.get(1).equals("v1")) {
            City city = City.byKey(seg.get(2));
            if (city == null) {
                return notFound(seg.get(2), path);
            }
            if (seg.get(0).equals("locations")) {
                return WeatherServer.Reply.json(200, location(city, zh, details));
            }
            if (seg.get(0).equals("alerts")) {
                return WeatherServer.Reply.json(200, alerts(city, zh, now));
            }
            // The full detail set is always returned here, whatever the details parameter. The
            // real service adds most of these fields only with details=true.
            JsonArray list = new JsonArray();
            list.add(current(city, zh, now));
            return WeatherServer.Reply.json(200, list);
        }
        if (seg.size() == 5 && seg.get(0).equals("forecasts") && seg.get(1).equals("v1")) {
            City city = City.byKey(seg.get(4));
            if (city == null) {
                return notFound(seg.get(4), path);
            }
            if (seg.get(2).equals("daily") && seg.get(3).endsWith("day")) {
                // Any positive day count is served: 3day gives three days and 0day gives a null
                // reply. The real service offers only fixed lengths such as 1, 5, 10 and 15 days.
                int days = count(seg.get(3), "day");
                return days <= 0 ? null : WeatherServer.Reply.json(200, daily(city, days, zh, imperial, now));
            }
            if (seg.get(2).equals("hourly") && seg.get(3).endsWith("hour")) {
                // In the same way, any positive hour count such as 7hour is served, not only the
                // real service's fixed lengths of 1, 12, 24, 72 and 120 hours.
                int hours = count(seg.get(3), "hour");
                return hours <= 0 ? null : WeatherServer.Reply.json(200, hourly(city, hours, zh, imperial, now));
            }
        }
        if (seg.size() >= 5 && seg.get(0).equals("indices") && seg.get(2).equals("daily")) {
            City city = City.byKey(seg.get(4));
            if (city == null) {
                return notFound(seg.get(4), path);
            }
            int days = count(seg.get(3), "day");
            Integer only = seg.size() == 6 ? parseInt(seg.get(5)) : null;
            return days <= 0 ? null : WeatherServer.Reply.json(200, Indices.list(city, days, only, now));
        }
        return null;
    }

    private static int count(String segment, String suffix) {
        Integer n = parseInt(segment.substring(0, segment.length() - suffix.length()));
        return n == null ? -1 : n;
    }

    static Integer parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static WeatherServer.Reply notFound(String key, String path) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", "ServiceUnavailable");
        o.addProperty("Message", "Location key '" + key + "' not found.");
        o.addProperty("Reference", "/" + path);
        return WeatherServer.Reply.json(404, o);
    }

    private static WeatherServer.Reply badQuery(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", "400");
        o.addProperty("Message", "Invalid location '" + text + "'.");
        o.addProperty("Reference", "/locations/v1/cities/geoposition/search");
        return WeatherServer.Reply.json(400, o);
    }

    static String iso(ZonedDateTime time) {
        return time.format(ISO);
    }

    private static JsonObject area(String id, String localized, String english) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", id);
        o.addProperty("LocalizedName", localized);
        o.addProperty("EnglishName", english);
        return o;
    }

    static JsonObject location(City city, boolean zh, boolean details) {
        JsonObject o = new JsonObject();
        o.addProperty("Version", 1);
        o.addProperty("Key", city.key);
        o.addProperty("Type", "City");
        o.addProperty("Rank", city.population > 10_000_000 ? 10 : city.population > 5_000_000 ? 15 : 20);
        o.addProperty("LocalizedName", city.name(zh));
        o.addProperty("EnglishName", city.name);
        o.addProperty("PrimaryPostalCode", "");
        // Only these five region IDs are known, so a city with any other regionId gets no Region
        // field. The real service also covers regions such as Africa and South America.
        String[] regions = {"ASI", "Asia", "亚洲", "EUR", "Europe", "欧洲", "NAM", "North America", "北美洲",
                "OCN", "Oceania", "大洋洲", "MEA", "Middle East", "中东"};
        for (int i = 0; i < regions.length; i += 3) {
            if (regions[i].equals(city.regionId)) {
                o.add("Region", area(regions[i], zh ? regions[i + 2] : regions[i + 1], regions[i + 1]));
            }
        }
        o.add("Country", area(city.countryId, city.country(zh), city.country));
        JsonObject admin = area(city.adminId, city.admin(zh), city.admin);
        admin.addProperty("Level", 1);
        // Every first-level area is typed Province here, where the real service gives each
        // country's own type, such as State.
        admin.addProperty("LocalizedType", zh ? "省级" : "Province");
        admin.addProperty("EnglishType", "Province");
        admin.addProperty("CountryID", city.countryId);
        o.add("AdministrativeArea", admin);
        o.add("TimeZone", timeZone(city));
        JsonObject geo = new JsonObject();
        geo.addProperty("Latitude", city.lat);
        geo.addProperty("Longitude", city.lon);
        geo.add("Elevation", Units.pair(Kind.HEIGHT, city.elevation));
        o.add("GeoPosition", geo);
        o.addProperty("IsAlias", false);
        if (details) {
            JsonObject d = new JsonObject();
            d.addProperty("Key", city.key);
            // The station, band and climate codes are built from the country and admin IDs, and
            // the other codes are left empty, instead of the real service's codes.
            d.addProperty("StationCode", city.countryId + city.adminId);
            d.addProperty("StationGmtOffset", offsetHours(city));
            d.addProperty("BandMap", city.countryId);
            d.addProperty("Climo", city.countryId + city.adminId);
            d.addProperty("LocalRadar", "");
            d.addProperty("Metar", "");
            d.addProperty("NXMetro", "");
            d.addProperty("NXState", "");
            d.addProperty("Population", city.population);
            d.addProperty("PrimaryWarningCountyCode", "");
            d.addProperty("PrimaryWarningZoneCode", "");
            d.addProperty("Satellite", "");
            d.addProperty("Synoptic", "");
            d.addProperty("MarineStation", "");
            d.add("MarineStationGMTOffset", JsonNull.INSTANCE);
            d.addProperty("VideoCode", "");
            o.add("Details", d);
        }
        return o;
    }

    static double offsetHours(City city) {
        return city.zone.getRules().getOffset(Instant.now()).getTotalSeconds() / 3600.0;
    }

    static JsonObject timeZone(City city) {
        Instant now = Instant.now();
        boolean dst = city.zone.getRules().isDaylightSavings(now);
        JsonObject o = new JsonObject();
        o.addProperty("Code", TimeZone.getTimeZone(city.zone).getDisplayName(dst, TimeZone.SHORT, Locale.US));
        o.addProperty("Name", city.zone.getId());
        o.addProperty("GmtOffset", offsetHours(city));
        o.addProperty("IsDaylightSaving", dst);
        ZoneOffsetTransition next = city.zone.getRules().nextTransition(now);
        if (next == null) {
            o.add("NextOffsetChange", JsonNull.INSTANCE);
        } else {
            o.addProperty("NextOffsetChange", next.getInstant().toString());
        }
        return o;
    }

    private static JsonObject autocomplete(City city, boolean zh) {
        JsonObject o = new JsonObject();
        o.addProperty("Version", 1);
        o.addProperty("Key", city.key);
        o.addProperty("Type", "City");
        o.addProperty("Rank", city.population > 10_000_000 ? 10 : 20);
        o.addProperty("LocalizedName", city.name(zh));
        JsonObject country = new JsonObject();
        country.addProperty("ID", city.countryId);
        country.addProperty("LocalizedName", city.country(zh));
        o.add("Country", country);
        JsonObject admin = new JsonObject();
        admin.addProperty("ID", city.adminId);
        admin.addProperty("LocalizedName", city.admin(zh));
        o.add("AdministrativeArea", admin);
        return o;
    }

    private static JsonArray topCities(String group, boolean zh, boolean details, boolean withCurrent, Instant now) {
        Integer n = parseInt(group);
        JsonArray list = new JsonArray();
        for (City city : City.ALL) {
            if (n != null && list.size() >= n) {
                break;
            }
            JsonObject o = location(city, zh, details);
            if (withCurrent) {
                JsonObject country = o.getAsJsonObject("Country");
                country.add("TimeZone", timeZone(city));
                country.add("GeoPosition", o.get("GeoPosition"));
                for (Map.Entry<String, JsonElement> e : current(city, zh, now).entrySet()) {
                    o.add(e.getKey(), e.getValue());
                }
            }
            list.add(o);
        }
        return list;
    }

    static JsonObject current(City city, boolean zh, Instant now) {
        Sky.Hour h = Sky.hour(city, now);
        JsonObject o = new JsonObject();
        o.addProperty("LocalObservationDateTime", iso(h.time));
        o.addProperty("EpochTime", h.time.toEpochSecond());
        o.addProperty("WeatherText", Sky.phrase(h.icon, zh));
        o.addProperty("WeatherIcon", h.icon);
        o.addProperty("HasPrecipitation", h.precip > 0);
        if (h.precip > 0) {
            o.addProperty("PrecipitationType", h.snow > 0 ? "Snow" : "Rain");
        } else {
            o.add("PrecipitationType", JsonNull.INSTANCE);
        }
        o.addProperty("IsDayTime", h.daylight);
        o.add("Temperature", Units.pair(Kind.TEMP, h.temp));
        o.add("RealFeelTemperature", Units.pair(Kind.TEMP, h.feel));
        o.add("RealFeelTemperatureShade", Units.pair(Kind.TEMP, h.shade));
        o.addProperty("RelativeHumidity", Math.round(h.humidity));
        o.add("DewPoint", Units.pair(Kind.TEMP, h.dew));
        JsonObject wind = new JsonObject();
        wind.add("Direction", Units.direction(h.windDeg));
        wind.add("Speed", Units.pair(Kind.SPEED, h.wind));
        o.add("Wind", wind);
        JsonObject gust = new JsonObject();
        gust.add("Speed", Units.pair(Kind.SPEED, h.gust));
        o.add("WindGust", gust);
        o.addProperty("UVIndex", h.uv);
        o.addProperty("UVIndexText", uvText(h.uv, zh));
        o.add("Visibility", Units.pair(Kind.DISTANCE, h.visibility));
        o.addProperty("CloudCover", h.cloud);
        o.add("Ceiling", Units.pair(Kind.HEIGHT, h.ceiling));
        o.add("Pressure", Units.pair(Kind.PRESSURE, h.pressure));
        Sky.Hour threeAgo = Sky.hour(city, now.minus(3, ChronoUnit.HOURS));
        double trend = h.pressure - threeAgo.pressure;
        JsonObject tendency = new JsonObject();
        tendency.addProperty("LocalizedText", trend > 1 ? (zh ? "上升" : "Rising") : trend < -1 ? (zh ? "下降" : "Falling") : (zh ? "稳定" : "Steady"));
        tendency.addProperty("Code", trend > 1 ? "R" : trend < -1 ? "F" : "S");
        o.add("PressureTendency", tendency);
        o.add("Past24HourTemperatureDeparture", Units.pair(Kind.TEMP, h.temp - Sky.hour(city, now.minus(24, ChronoUnit.HOURS)).temp));
        double chill = h.temp <= 10 && h.wind > 4.8
                ? 13.12 + 0.6215 * h.temp - 11.37 * Math.pow(h.wind, 0.16) + 0.3965 * h.temp * Math.pow(h.wind, 0.16) : h.temp;
        o.add("WindChillTemperature", Units.pair(Kind.TEMP, chill));
        o.add("WetBulbTemperature", Units.pair(Kind.TEMP, h.wetBulb));
        o.add("Precip1hr", Units.pair(Kind.LENGTH_MM, h.precip));
        JsonObject summary = new JsonObject();
        summary.add("Precipitation", Units.pair(Kind.LENGTH_MM, h.precip));
        int[] spans = {1, 3, 6, 9, 12, 18, 24};
        String[] names = {"PastHour", "Past3Hours", "Past6Hours", "Past9Hours", "Past12Hours", "Past18Hours", "Past24Hours"};
        double sum = 0;
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        double[] mins = new double[3];
        double[] maxs = new double[3];
        int span = 0;
        for (int i = 0; i < 24; i++) {
            Sky.Hour past = Sky.hour(city, now.minus(i, ChronoUnit.HOURS));
            sum += past.precip;
            min = Math.min(min, past.temp);
            max = Math.max(max, past.temp);
            if (i + 1 == spans[span]) {
                summary.add(names[span], Units.pair(Kind.LENGTH_MM, sum));
                span++;
            }
            int range = i + 1 == 6 ? 0 : i + 1 == 12 ? 1 : i + 1 == 24 ? 2 : -1;
            if (range >= 0) {
                mins[range] = min;
                maxs[range] = max;
            }
        }
        o.add("PrecipitationSummary", summary);
        JsonObject temperatures = new JsonObject();
        String[] ranges = {"Past6HourRange", "Past12HourRange", "Past24HourRange"};
        for (int i = 0; i < 3; i++) {
            JsonObject range = new JsonObject();
            range.add("Minimum", Units.pair(Kind.TEMP, mins[i]));
            range.add("Maximum", Units.pair(Kind.TEMP, maxs[i]));
            temperatures.add(ranges[i], range);
        }
        o.add("TemperatureSummary", temperatures);
        // Links are empty here and in every other link field of this class, where the real service
        // points to its own pages.
        o.addProperty("MobileLink", "");
        o.addProperty("Link", "");
        return o;
    }

    static String uvText(int uv, boolean zh) {
        if (uv <= 2) {
            return zh ? "低" : "Low";
        }
        if (uv <= 5) {
            return zh ? "中等" : "Moderate";
        }
        if (uv <= 7) {
            return zh ? "高" : "High";
        }
        return uv <= 10 ? (zh ? "很高" : "Very High") : (zh ? "极高" : "Extreme");
    }

    /** Wind of the forecasts: the beans read its speed as a metric/imperial pair, whatever the metric query. */
    private static JsonObject windOf(double speed, int degrees) {
        JsonObject o = new JsonObject();
        o.add("Speed", Units.pair(Kind.SPEED, speed));
        o.add("Direction", Units.direction(degrees));
        return o;
    }

    static JsonArray hourly(City city, int count, boolean zh, boolean imperial, Instant now) {
        JsonArray list = new JsonArray();
        Instant first = now.truncatedTo(ChronoUnit.HOURS).plus(1, ChronoUnit.HOURS);
        for (int i = 0; i < count; i++) {
            Sky.Hour h = Sky.hour(city, first.plus(i, ChronoUnit.HOURS));
            JsonObject o = new JsonObject();
            o.addProperty("DateTime", iso(h.time));
            o.addProperty("EpochDateTime", h.time.toEpochSecond());
            o.addProperty("WeatherIcon", h.icon);
            o.addProperty("IconPhrase", Sky.phrase(h.icon, zh));
            o.addProperty("HasPrecipitation", h.precip > 0);
            o.addProperty("IsDaylight", h.daylight);
            o.add("Temperature", Units.value(Kind.TEMP, h.temp, imperial));
            o.add("RealFeelTemperature", Units.value(Kind.TEMP, h.feel, imperial));
            o.add("WetBulbTemperature", Units.value(Kind.TEMP, h.wetBulb, imperial));
            o.add("DewPoint", Units.value(Kind.TEMP, h.dew, imperial));
            o.add("Wind", windOf(h.wind, h.windDeg));
            JsonObject gust = new JsonObject();
            gust.add("Speed", Units.pair(Kind.SPEED, h.gust));
            o.add("WindGust", gust);
            o.addProperty("RelativeHumidity", Math.round(h.humidity));
            o.add("Visibility", Units.value(Kind.DISTANCE, h.visibility, imperial));
            o.add("Ceiling", Units.value(Kind.HEIGHT, h.ceiling, imperial));
            o.addProperty("UVIndex", h.uv);
            o.addProperty("UVIndexText", uvText(h.uv, zh));
            o.addProperty("PrecipitationProbability", h.precipProb);
            o.addProperty("RainProbability", h.rainProb);
            o.addProperty("SnowProbability", h.snowProb);
            o.addProperty("IceProbability", 0);
            o.add("TotalLiquid", Units.value(Kind.LENGTH_MM, h.precip, imperial));
            o.add("Rain", Units.value(Kind.LENGTH_MM, h.rain, imperial));
            o.add("Snow", Units.value(Kind.LENGTH_CM, h.snow, imperial));
            o.add("Ice", Units.value(Kind.LENGTH_MM, 0, imperial));
            o.addProperty("CloudCover", h.cloud);
            list.add(o);
        }
        return list;
    }

    private static JsonObject rise(ZonedDateTime rise, ZonedDateTime set) {
        JsonObject o = new JsonObject();
        o.addProperty("Rise", iso(rise));
        o.addProperty("EpochRise", rise.toEpochSecond());
        o.addProperty("Set", iso(set));
        o.addProperty("EpochSet", set.toEpochSecond());
        return o;
    }

    private static JsonObject range(double min, double max, boolean imperial) {
        JsonObject o = new JsonObject();
        o.add("Minimum", Units.value(Kind.TEMP, min, imperial));
        o.add("Maximum", Units.value(Kind.TEMP, max, imperial));
        return o;
    }

    private static JsonObject part(Sky.Part p, double temp, boolean zh, boolean imperial) {
        JsonObject o = new JsonObject();
        o.addProperty("Icon", p.icon);
        o.addProperty("IconPhrase", Sky.phrase(p.icon, zh));
        o.addProperty("HasPrecipitation", p.precip > 0);
        o.addProperty("ShortPhrase", Sky.phrase(p.icon, zh));
        o.addProperty("LongPhrase", Sky.longPhrase(p.icon, temp, zh));
        o.addProperty("PrecipitationProbability", p.precipProb);
        o.addProperty("ThunderstormProbability", p.thunderProb);
        o.addProperty("RainProbability", p.rainProb);
        o.addProperty("SnowProbability", p.snowProb);
        o.addProperty("IceProbability", 0);
        o.add("Wind", windOf(p.wind, p.windDeg));
        o.add("WindGust", windOf(p.gust, p.windDeg));
        o.add("TotalLiquid", Units.value(Kind.LENGTH_MM, p.precip, imperial));
        o.add("Rain", Units.value(Kind.LENGTH_MM, p.rain, imperial));
        o.add("Snow", Units.value(Kind.LENGTH_CM, p.snow, imperial));
        o.add("Ice", Units.value(Kind.LENGTH_MM, 0, imperial));
        o.addProperty("HoursOfPrecipitation", p.hoursPrecip);
        o.addProperty("HoursOfRain", p.hoursRain);
        o.addProperty("HoursOfSnow", p.hoursSnow);
        o.addProperty("HoursOfIce", 0.0);
        o.addProperty("CloudCover", p.cloud);
        return o;
    }

    /** Degree days against 18 C (65 F). */
    private static JsonObject degreeDays(double celsius, boolean imperial) {
        JsonObject o = new JsonObject();
        o.addProperty("Value", Math.round(imperial ? celsius * 9 / 5 : celsius));
        o.addProperty("Unit", imperial ? "F" : "C");
        o.addProperty("UnitType", imperial ? 18 : 17);
        return o;
    }

    private static JsonObject pollen(String name, int value, String category, int categoryValue, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("Name", name);
        o.addProperty("Value", value);
        o.addProperty("Category", category);
        o.addProperty("CategoryValue", categoryValue);
        if (type != null) {
            o.addProperty("Type", type);
        }
        return o;
    }

    private static JsonArray airAndPollen(City city, Sky.Day d) {
        JsonArray list = new JsonArray();
        // Air quality and pollen are modelled from the date, the latitude and whether the day is
        // wet, not measured as in the real service.
        int aqi = Air.aqi(Air.pm25(city, d.date, d.day.precip + d.night.precip > 0));
        String[] aqiNames = {"Good", "Moderate", "Unhealthy (Sensitive)", "Unhealthy", "Very Unhealthy", "Hazardous"};
        int aqiCategory = aqi <= 50 ? 1 : aqi <= 100 ? 2 : aqi <= 150 ? 3 : aqi <= 200 ? 4 : aqi <= 300 ? 5 : 6;
        list.add(pollen("AirQuality", aqi, aqiNames[aqiCategory - 1], aqiCategory, "Particle Pollution"));
        // Pollen follows the season (months counted from the hemisphere's January) and drops on wet days.
        int month = (d.date.getMonthValue() - 1 + (city.lat < 0 ? 6 : 0)) % 12 + 1;
        double wet = d.day.precip > 0 ? 0.3 : 1;
        String[] names = {"Grass", "Mold", "Ragweed", "Tree"};
        int[][] seasons = {{5, 8}, {6, 10}, {8, 9}, {3, 5}};
        String[] levels = {"Low", "Moderate", "High", "Very High"};
        for (int i = 0; i < names.length; i++) {
            boolean inSeason = month >= seasons[i][0] && month <= seasons[i][1];
            int value = (int) Math.round((inSeason ? 60 : 5) * wet * (i == 1 ? 1.5 : 1));
            int category = value < 15 ? 1 : value < 50 ? 2 : value < 90 ? 3 : 4;
            list.add(pollen(names[i], value, levels[category - 1], category, null));
        }
        int uvCategory = d.uv <= 2 ? 1 : d.uv <= 5 ? 2 : d.uv <= 7 ? 3 : d.uv <= 10 ? 4 : 5;
        list.add(pollen("UVIndex", d.uv, uvText(d.uv, false), uvCategory, null));
        return list;
    }

    static JsonObject daily(City city, int count, boolean zh, boolean imperial, Instant now) {
        LocalDate today = now.atZone(city.zone).toLocalDate();
        JsonArray days = new JsonArray();
        Sky.Day wetDay = null;
        for (int i = 0; i < count; i++) {
            Sky.Day d = Sky.day(city, today.plusDays(i));
            if (wetDay == null && i < 7 && d.day.precip + d.night.precip > 0) {
                wetDay = d;
            }
            JsonObject o = new JsonObject();
            o.addProperty("Date", iso(d.start));
            o.addProperty("EpochDate", d.start.toEpochSecond());
            o.add("Sun", rise(d.sunrise, d.sunset));
            JsonObject moon = rise(d.moonrise, d.moonset);
            moon.addProperty("Phase", d.moonPhase);
            moon.addProperty("Age", (int) Math.floor(d.moonAge));
            o.add("Moon", moon);
            o.add("Temperature", range(d.low, d.high, imperial));
            o.add("RealFeelTemperature", range(d.feelLow, d.feelHigh, imperial));
            o.add("RealFeelTemperatureShade", range(d.shadeLow, d.shadeHigh, imperial));
            o.addProperty("HoursOfSun", d.hoursOfSun);
            double mean = (d.high + d.low) / 2;
            JsonObject degreeDays = new JsonObject();
            degreeDays.add("Heating", degreeDays(Math.max(0, 18 - mean), imperial));
            degreeDays.add("Cooling", degreeDays(Math.max(0, mean - 18), imperial));
            o.add("DegreeDaySummary", degreeDays);
            o.add("AirAndPollen", airAndPollen(city, d));
            o.add("Day", part(d.day, d.high, zh, imperial));
            o.add("Night", part(d.night, d.low, zh, imperial));
            JsonArray sources = new JsonArray();
            // Sources holds one fixed entry here, where the real service lists its forecast
            // providers.
            sources.add("stand-in");
            o.add("Sources", sources);
            o.addProperty("MobileLink", "");
            o.addProperty("Link", "");
            days.add(o);
        }
        JsonObject headline = new JsonObject();
        ZonedDateTime effective = wetDay != null ? wetDay.start : today.atTime(7, 0).atZone(city.zone);
        headline.addProperty("EffectiveDate", iso(effective));
        headline.addProperty("EffectiveEpochDate", effective.toEpochSecond());
        headline.addProperty("Severity", wetDay != null ? 4 : 7);
        String weekday = effective.getDayOfWeek().getDisplayName(TextStyle.FULL, zh ? Locale.CHINESE : Locale.US);
        boolean snow = wetDay != null && wetDay.day.snow + wetDay.night.snow > 0;
        headline.addProperty("Text", wetDay == null ? (zh ? "本周无降水" : "No precipitation expected this week")
                : snow ? (zh ? weekday + "有雪" : "Snow " + weekday) : (zh ? weekday + "有雨" : "Rain " + weekday));
        headline.addProperty("Category", wetDay == null ? "" : snow ? "snow" : "rain");
        headline.addProperty("EndDate", iso(effective.plusHours(24)));
        headline.addProperty("EndEpochDate", effective.plusHours(24).toEpochSecond());
        headline.addProperty("MobileLink", "");
        headline.addProperty("Link", "");
        JsonObject o = new JsonObject();
        o.add("Headline", headline);
        o.add("DailyForecasts", days);
        return o;
    }

    /** An alert for each of the next 3 days with gusts of 60 km/h or more, a high of 35 C or more, or a low of -15 C or less. */
    static JsonArray alerts(City city, boolean zh, Instant now) {
        JsonArray list = new JsonArray();
        LocalDate today = now.atZone(city.zone).toLocalDate();
        for (int i = 0; i < 3; i++) {
            Sky.Day d = Sky.day(city, today.plusDays(i));
            String type;
            String typeId;
            String category;
            String text;
            // Alerts are derived only from the modelled weather. Each day gets at most one alert,
            // and the first match in this order wins, instead of alerts issued by a weather
            // agency.
            if (Math.max(d.day.gust, d.night.gust) >= 60) {
                type = zh ? "大风" : "High wind";
                typeId = "HW";
                category = "WIND";
                text = zh ? "大风警告" : "High wind warning";
            } else if (d.high >= 35) {
                type = zh ? "高温" : "Excessive heat";
                typeId = "EH";
                category = "HEAT";
                text = zh ? "高温警告" : "Excessive heat warning";
            } else if (d.low <= -15) {
                type = zh ? "寒潮" : "Extreme cold";
                typeId = "EC";
                category = "COLD";
                text = zh ? "寒潮警告" : "Extreme cold warning";
            } else {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("AlertID", Math.abs((city.key + d.date).hashCode()));
            JsonArray areas = new JsonArray();
            JsonObject a = new JsonObject();
            a.addProperty("Name", city.name(zh));
            a.addProperty("Summary", text + (zh ? "，有效至 " : " in effect until ") + iso(d.start.plusHours(24)));
            a.addProperty("Text", text);
            a.addProperty("StartTime", iso(d.start));
            a.addProperty("EpochStartTime", d.start.toEpochSecond());
            a.addProperty("EndTime", iso(d.start.plusHours(24)));
            a.addProperty("EpochEndTime", d.start.plusHours(24).toEpochSecond());
            areas.add(a);
            o.add("Area", areas);
            o.addProperty("Category", category);
            o.addProperty("Priority", 1);
            o.addProperty("Type", type);
            o.addProperty("TypeID", typeId);
            o.add("Class", JsonNull.INSTANCE);
            o.addProperty("Level", "Moderate");
            JsonObject color = new JsonObject();
            color.addProperty("Name", "Orange");
            color.addProperty("Red", 255);
            color.addProperty("Green", 165);
            color.addProperty("Blue", 0);
            color.addProperty("Hex", "#FFA500");
            o.add("Color", color);
            o.addProperty("Source", "stand-in");
            o.addProperty("SourceId", 1);
            JsonObject description = new JsonObject();
            description.addProperty("Localized", text);
            description.addProperty("English", zh ? typeId : text);
            o.add("Description", description);
            o.add("Disclaimer", JsonNull.INSTANCE);
            list.add(o);
        }
        return list;
    }

    /** 120 one-minute intervals; the rate is the hourly model's, ramped over the first and last 10 minutes of a wet hour. */
    static JsonObject minuteCast(City city, boolean zh, Instant now) {
        Instant start = now.truncatedTo(ChronoUnit.MINUTES);
        JsonArray intervals = new JsonArray();
        int firstWet = -1;
        int firstDry = -1;
        boolean snow = false;
        for (int m = 0; m < 120; m++) {
            Instant t = start.plus(m, ChronoUnit.MINUTES);
            Sky.Hour h = Sky.hour(city, t);
            int minuteOfHour = t.atZone(city.zone).getMinute();
            double rate = h.precip;
            if (rate > 0) {
                Sky.Hour before = Sky.hour(city, t.minus(1, ChronoUnit.HOURS));
                Sky.Hour after = Sky.hour(city, t.plus(1, ChronoUnit.HOURS));
                if (before.precip == 0 && minuteOfHour < 10) {
                    rate *= minuteOfHour / 10.0;
                }
                if (after.precip == 0 && minuteOfHour >= 50) {
                    rate *= (60 - minuteOfHour) / 10.0;
                }
            }
            boolean wet = rate > 0.05;
            if (wet && firstWet < 0) {
                firstWet = m;
                snow = h.snow > 0;
            }
            if (!wet && firstDry < 0) {
                firstDry = m;
            }
            JsonObject o = new JsonObject();
            ZonedDateTime local = t.atZone(city.zone);
            o.addProperty("StartDateTime", iso(local));
            o.addProperty("StartEpochDateTime", t.getEpochSecond());
            o.addProperty("Minute", m);
            double dbz = wet ? 10 * Math.log10(200 * Math.pow(rate, 1.6)) : 0;
            o.addProperty("Dbz", Math.round(Math.max(0, dbz) * 10) / 10.0);
            o.addProperty("ShortPhrase", wet ? (h.snow > 0 ? (zh ? "雪" : "Snow") : (zh ? "雨" : "Rain")) : (zh ? "无降水" : "No precipitation"));
            o.addProperty("IconCode", wet ? (h.snow > 0 ? 22 : 18) : h.icon);
            o.addProperty("CloudCover", h.cloud);
            o.addProperty("PrecipitationType", wet ? (h.snow > 0 ? "Snow" : "Rain") : "");
            intervals.add(o);
        }
        String kind = snow ? (zh ? "雪" : "Snow") : (zh ? "雨" : "Rain");
        String phrase;
        if (firstWet < 0) {
            phrase = zh ? "至少120分钟内无降水" : "No precipitation for at least 120 min";
        } else if (firstWet == 0) {
            phrase = firstDry < 0 ? (zh ? kind + "将持续至少120分钟" : kind + " continuing for at least 120 min")
                    : (zh ? kind + "将在" + firstDry + "分钟后停止" : kind + " ending in " + firstDry + " min");
        } else {
            phrase = zh ? kind + "将在" + firstWet + "分钟后开始" : kind + " starting in " + firstWet + " min";
        }
        int icon = firstWet < 0 ? Sky.hour(city, now).icon : snow ? 22 : 18;
        JsonObject summary = phrases(phrase, "Phrase", "Phrase_60", "ShortPhrase", "BriefPhrase", "LongPhrase", "WidgetPhrase");
        summary.addProperty("IconCode", icon);
        JsonObject part = phrases(phrase, "MinuteText", "MinutesText", "BriefPhrase", "ShortPhrase", "LongPhrase", "WidgetPhrase");
        int startMinute = firstWet <= 0 ? 0 : firstWet;
        int endMinute = firstWet == 0 && firstDry > 0 ? firstDry - 1 : 119;
        part.addProperty("StartMinute", startMinute);
        part.addProperty("EndMinute", endMinute);
        part.addProperty("CountMinute", endMinute - startMinute + 1);
        part.addProperty("IconCode", icon);
        JsonArray summaries = new JsonArray();
        summaries.add(part);
        JsonObject o = new JsonObject();
        o.add("Summary", summary);
        o.add("Summaries", summaries);
        o.add("Intervals", intervals);
        return o;
    }

    private static JsonObject phrases(String phrase, String... names) {
        JsonObject o = new JsonObject();
        for (String name : names) {
            o.addProperty(name, phrase);
        }
        return o;
    }
}
