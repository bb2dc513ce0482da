// Part of the weather server (stand-in for the widget XML, WAQI air quality, Wi-Fi and IP geolocation,
// radar frame and tile, and index image services): answers computed from cities.txt and Sky.
package com.jalreren.tool.apps.weather.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

final class OtherRoutes {
    private OtherRoutes() {
    }

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US);
    private static final DateTimeFormatter DATE_TIME_SECONDS = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US);
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("hh a", Locale.US);

    static WeatherServer.Reply handle(List<String> seg, Map<String, String> q, String base, String caller) {
        String path = String.join("/", seg);
        if (path.equals("widget/htc2/weather-data.asp")) {
            return widget(q);
        }
        if (seg.size() >= 2 && seg.get(0).equals("feed") && seg.get(1).startsWith("geo:")) {
            return aqi(seg.get(1).substring(4));
        }
        if (path.equals("geolocation/wifi")) {
            return wifi(q.getOrDefault("bssid", ""));
        }
        if (path.equals("json") || path.startsWith("json/")) {
            return ipLocation(caller);
        }
        if (path.equals("public/weather-maps.json")) {
            return radarFrames(base);
        }
        if (seg.size() == 9 && seg.get(0).equals("v2") && seg.get(1).equals("radar")) {
            return radarTile(seg);
        }
        if (seg.size() == 3 && path.startsWith("images/exponent/") && seg.get(2).endsWith(".png")) {
            Integer id = AccuRoutes.parseInt(seg.get(2).substring(0, seg.get(2).length() - 4));
            return id == null ? null : WeatherServer.Reply.png(disc(id));
        }
        return null;
    }

    // ---- widget XML ----

    private static String esc(Object value) {
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void element(StringBuilder xml, String name, Object value) {
        xml.append('<').append(name).append('>').append(esc(value)).append("</").append(name).append(">\n");
    }

    private static long round(double value) {
        return Math.round(value);
    }

    private static WeatherServer.Reply widget(Map<String, String> q) {
        String location = q.getOrDefault("location", "");
        City city = location.contains(",") ? City.nearest(location) : City.byKey(location.replace("cityId:", ""));
        if (city == null) {
            return WeatherServer.Reply.xml(404, "<adc_database><failure>Location key not found</failure></adc_database>");
        }
        boolean imperial = "0".equals(q.get("metric"));
        Instant now = Instant.now();
        Sky.Hour h = Sky.hour(city, now);
        LocalDate today = now.atZone(city.zone).toLocalDate();
        Sky.Day first = Sky.day(city, today);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<adc_database>\n");
        xml.append("<units>");
        xml.append(imperial ? "<temp>F</temp><dist>MI</dist><speed>MPH</speed><pres>IN</pres><prec>IN</prec>"
                : "<temp>C</temp><dist>KM</dist><speed>KM/H</speed><pres>KPA</pres><prec>MM</prec>");
        xml.append("</units>\n<local>\n");
        element(xml, "city", city.name);
        xml.append("<adminArea code=\"").append(esc(city.adminId)).append("\">").append(esc(city.admin)).append("</adminArea>\n");
        xml.append("<country code=\"").append(esc(city.countryId)).append("\">").append(esc(city.country)).append("</country>\n");
        element(xml, "lat", city.lat);
        element(xml, "lon", city.lon);
        element(xml, "time", now.atZone(city.zone).format(DateTimeFormatter.ofPattern("HH:mm")));
        xml.append("<timeZone gmtOffset=\"").append(AccuRoutes.offsetHours(city)).append("\" name=\"")
                .append(city.zone.getId()).append("\"/>\n</local>\n");
        xml.append("<currentconditions daylight=\"").append(h.daylight ? "True" : "False").append("\">\n");
        element(xml, "observationtime", h.time.format(CLOCK));
        double pressure = imperial ? Units.convert(Units.Kind.PRESSURE, h.pressure, true) : h.pressure / 10;
        xml.append("<pressure state=\"Steady\">").append(Math.round(pressure * 100) / 100.0).append("</pressure>\n");
        element(xml, "temperature", round(Units.convert(Units.Kind.TEMP, h.temp, imperial)));
        element(xml, "realfeel", round(Units.convert(Units.Kind.TEMP, h.feel, imperial)));
        element(xml, "humidity", Math.round(h.humidity) + "%");
        element(xml, "weathertext", Sky.phrase(h.icon, false));
        element(xml, "weathericon", String.format(Locale.US, "%02d", h.icon));
        element(xml, "windspeed", round(Units.convert(Units.Kind.SPEED, h.wind, imperial)));
        element(xml, "winddirection", Units.compass(h.windDeg));
        xml.append("<uvindex index=\"").append(h.uv).append("\">").append(AccuRoutes.uvText(h.uv, false)).append("</uvindex>\n");
        xml.append("</currentconditions>\n<planets>\n");
        xml.append("<sun rise=\"").append(first.sunrise.format(DATE_TIME)).append("\" set=\"")
                .append(first.sunset.format(DATE_TIME)).append("\"/>\n");
        xml.append("<moon rise=\"").append(first.moonrise.format(DATE_TIME_SECONDS)).append("\" set=\"")
                .append(first.moonset.format(DATE_TIME_SECONDS)).append("\"/>\n</planets>\n<moon>\n");
        StringBuilder forecast = new StringBuilder("<forecast>\n");
        for (int i = 0; i < 10; i++) {
            Sky.Day d = i == 0 ? first : Sky.day(city, today.plusDays(i));
            xml.append("<phase date=\"").append(d.date.format(DATE)).append("\" text=\"")
                    .append(phaseText(d.moonPhase)).append("\">").append((int) Math.floor(d.moonAge)).append("</phase>\n");
            forecast.append("<day number=\"").append(i + 1).append("\">\n");
            element(forecast, "obsdate", d.date.format(DATE));
            element(forecast, "daycode", d.date.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.US));
            element(forecast, "sunrise", d.sunrise.format(DATE_TIME));
            element(forecast, "sunset", d.sunset.format(DATE_TIME));
            half(forecast, "daytime", d.day, d, imperial);
            half(forecast, "nighttime", d.night, d, imperial);
            forecast.append("</day>\n");
        }
        xml.append("</moon>\n").append(forecast).append("</forecast>\n<hourly>\n");
        for (int i = 0; i < 24; i++) {
            Sky.Hour hour = Sky.hour(city, now.plus(i, ChronoUnit.HOURS));
            xml.append("<hour time=\"").append(hour.time.format(HOUR)).append("\">\n");
            element(xml, "weathericon", String.format(Locale.US, "%02d", hour.icon));
            element(xml, "temperature", round(Units.convert(Units.Kind.TEMP, hour.temp, imperial)));
            element(xml, "realfeel", round(Units.convert(Units.Kind.TEMP, hour.feel, imperial)));
            element(xml, "txtshort", Sky.phrase(hour.icon, false));
            element(xml, "windspeed", round(Units.convert(Units.Kind.SPEED, hour.wind, imperial)));
            element(xml, "precip", hour.precipProb);
            xml.append("</hour>\n");
        }
        xml.append("</hourly>\n</adc_database>\n");
        return WeatherServer.Reply.xml(200, xml.toString());
    }

    private static String phaseText(String phase) {
        return phase.replaceAll("([a-z])([A-Z])", "$1 $2").replace("First", "First Quarter").replace("Last", "Last Quarter");
    }

    private static void half(StringBuilder xml, String name, Sky.Part p, Sky.Day d, boolean imperial) {
        xml.append('<').append(name).append(">\n");
        element(xml, "weathericon", String.format(Locale.US, "%02d", p.icon));
        element(xml, "txtshort", Sky.phrase(p.icon, false));
        element(xml, "txtlong", Sky.longPhrase(p.icon, p.daylight ? d.high : d.low, false));
        element(xml, "hightemperature", round(Units.convert(Units.Kind.TEMP, d.high, imperial)));
        element(xml, "lowtemperature", round(Units.convert(Units.Kind.TEMP, d.low, imperial)));
        element(xml, "realfeelhigh", round(Units.convert(Units.Kind.TEMP, d.feelHigh, imperial)));
        element(xml, "realfeellow", round(Units.convert(Units.Kind.TEMP, d.feelLow, imperial)));
        element(xml, "windspeed", round(Units.convert(Units.Kind.SPEED, p.wind, imperial)));
        element(xml, "winddirection", Units.compass(p.windDeg));
        element(xml, "windgust", round(Units.convert(Units.Kind.SPEED, p.gust, imperial)));
        element(xml, "maxuv", p.daylight ? d.uv : 0);
        double scale = imperial ? 1 / 25.4 : 1;
        element(xml, "rainamount", Math.round(p.rain * scale * 100) / 100.0);
        element(xml, "snowamount", Math.round(p.snow * scale * 100) / 100.0);
        element(xml, "precipamount", Math.round(p.precip * scale * 100) / 100.0);
        element(xml, "tstormprob", p.thunderProb);
        xml.append("</").append(name).append(">\n");
    }

    // ---- air quality ----

    private static WeatherServer.Reply aqi(String latLng) {
        double[] p = City.parseLatLng(latLng.replaceAll("/$", ""));
        if (p == null) {
            JsonObject o = new JsonObject();
            o.addProperty("status", "error");
            o.addProperty("data", "Unknown station");
            return WeatherServer.Reply.json(200, o);
        }
        City city = City.nearest(p[0], p[1]);
        Instant now = Instant.now();
        Sky.Hour h = Sky.hour(city, now);
        double pm25 = Air.pm25(city, h.time.toLocalDate(), h.precip > 0);
        JsonObject data = new JsonObject();
        data.addProperty("aqi", Air.aqi(pm25));
        data.addProperty("idx", Integer.parseInt(city.key));
        JsonArray attributions = new JsonArray();
        JsonObject attribution = new JsonObject();
        attribution.addProperty("url", "");
        attribution.addProperty("name", "stand-in");
        attributions.add(attribution);
        data.add("attributions", attributions);
        JsonObject c = new JsonObject();
        JsonArray geo = new JsonArray();
        geo.add(city.lat);
        geo.add(city.lon);
        c.add("geo", geo);
        c.addProperty("name", city.name);
        c.addProperty("url", "");
        data.add("city", c);
        data.addProperty("dominentpol", "pm25");
        JsonObject iaqi = new JsonObject();
        double[] values = {pm25 * 0.08, h.dew, h.humidity, pm25 * 0.4, 30 - pm25 * 0.2, h.pressure, Air.aqi(pm25 * 1.6) * 0.8,
                Air.aqi(pm25), pm25 * 0.1, h.temp, h.wind / 3.6};
        String[] names = {"co", "dew", "h", "no2", "o3", "p", "pm10", "pm25", "so2", "t", "w"};
        for (int i = 0; i < names.length; i++) {
            JsonObject v = new JsonObject();
            // Temperatures and the dew point may be negative; the other figures may not.
            double value = names[i].equals("t") || names[i].equals("dew") ? values[i] : Math.max(0, values[i]);
            v.addProperty("v", Math.round(value * 10) / 10.0);
            iaqi.add(names[i], v);
        }
        data.add("iaqi", iaqi);
        JsonObject time = new JsonObject();
        time.addProperty("s", h.time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        time.addProperty("tz", h.time.getOffset().getId().replace("Z", "+00:00"));
        time.addProperty("v", h.time.toEpochSecond());
        data.add("time", time);
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.add("data", data);
        return WeatherServer.Reply.json(200, o);
    }

    // ---- geolocation ----

    private static WeatherServer.Reply wifi(String bssid) {
        JsonObject data = new JsonObject();
        JsonObject o = new JsonObject();
        for (City city : City.ALL) {
            if (city.bssid.equalsIgnoreCase(bssid.trim())) {
                data.addProperty("lat", city.lat);
                data.addProperty("lon", city.lon);
                data.addProperty("range", 150);
                data.addProperty("time", Instant.now().getEpochSecond());
                o.addProperty("result", 200);
                o.add("data", data);
                return WeatherServer.Reply.json(200, o);
            }
        }
        data.addProperty("reason", "Not found");
        data.addProperty("time", Instant.now().getEpochSecond());
        o.addProperty("result", 404);
        o.add("data", data);
        return WeatherServer.Reply.json(200, o);
    }

    /** The caller is this machine, a reserved range, as the IP service answers for one. */
    private static WeatherServer.Reply ipLocation(String caller) {
        JsonObject o = new JsonObject();
        // Every request gets the reserved-range failure here, whatever address the caller has,
        // whereas the public IP service locates public addresses.
        o.addProperty("status", "fail");
        o.addProperty("message", "reserved range");
        o.addProperty("query", caller);
        return WeatherServer.Reply.json(200, o);
    }

    // ---- radar ----

    private static WeatherServer.Reply radarFrames(String base) {
        long now = Instant.now().getEpochSecond() / 600 * 600;
        JsonArray past = new JsonArray();
        for (int i = 12; i >= 0; i--) {
            past.add(frame(now - 600L * i, "/v2/radar/" + (now - 600L * i)));
        }
        JsonArray nowcast = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            nowcast.add(frame(now + 600L * i, "/v2/radar/nowcast_" + (now + 600L * i)));
        }
        JsonObject radar = new JsonObject();
        radar.add("past", past);
        radar.add("nowcast", nowcast);
        JsonObject satellite = new JsonObject();
        satellite.add("infrared", new JsonArray());
        JsonObject o = new JsonObject();
        o.addProperty("version", "2.0");
        o.addProperty("generated", Instant.now().getEpochSecond());
        o.addProperty("host", base);
        o.add("radar", radar);
        o.add("satellite", satellite);
        return WeatherServer.Reply.json(200, o);
    }

    private static JsonObject frame(long time, String path) {
        JsonObject o = new JsonObject();
        o.addProperty("time", time);
        o.addProperty("path", path);
        return o;
    }

    /** v2/radar/{time}/{size}/{z}/{x}/{y}/{color}/{options}.png: rain within 150 km of each wet city. */
    private static WeatherServer.Reply radarTile(List<String> seg) {
        Long time = parseLong(seg.get(2).replace("nowcast_", ""));
        Integer z = AccuRoutes.parseInt(seg.get(4));
        Integer x = AccuRoutes.parseInt(seg.get(5));
        Integer y = AccuRoutes.parseInt(seg.get(6));
        if (time == null || z == null || x == null || y == null) {
            return null;
        }
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        double n = Math.pow(2, z);
        for (City city : City.ALL) {
            Sky.Hour h = Sky.hour(city, Instant.ofEpochSecond(time));
            if (h.precip <= 0) {
                continue;
            }
            double px = ((city.lon + 180) / 360 * n - x) * 256;
            double lat = Math.toRadians(city.lat);
            double py = ((1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * n - y) * 256;
            double kmPerPixel = 40075 * Math.cos(lat) / (256 * n);
            double radius = 150 / kmPerPixel;
            float strength = (float) Math.min(1, h.precip / 5);
            g.setColor(new Color(strength, 0.3f * (1 - strength), 1 - strength, 0.6f));
            g.fillOval((int) (px - radius), (int) (py - radius), (int) (2 * radius), (int) (2 * radius));
        }
        g.dispose();
        return WeatherServer.Reply.png(image);
    }

    private static Long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A 64x64 image of one solid disc whose colour comes from the index id. */
    private static BufferedImage disc(int id) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((id * 0.137f) % 1f, 0.7f, 0.85f));
        g.fillOval(4, 4, 56, 56);
        g.dispose();
        return image;
    }

    static byte[] pngBytes(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
