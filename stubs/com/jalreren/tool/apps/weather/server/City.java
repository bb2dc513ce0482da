// Part of the weather server (stand-in for the weather HTTP services): one city of cities.txt, and the
// look-ups by key, name prefix and nearest position.
package com.jalreren.tool.apps.weather.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class City {
    final String key;
    final String name;
    final String nameZh;
    final String countryId;
    final String country;
    final String countryZh;
    final String adminId;
    final String admin;
    final String adminZh;
    final String regionId;
    final ZoneId zone;
    final double lat;
    final double lon;
    final int elevation;
    final long population;
    final double[] high;
    final double[] low;
    final double[] precip;
    final double[] wetDays;
    final double wind;
    final double pm25;
    final String bssid;

    private City(String[] f) {
        key = f[0];
        name = f[1];
        nameZh = f[2];
        countryId = f[3];
        country = f[4];
        countryZh = f[5];
        adminId = f[6];
        admin = f[7];
        adminZh = f[8];
        regionId = f[9];
        zone = ZoneId.of(f[10]);
        lat = Double.parseDouble(f[11]);
        lon = Double.parseDouble(f[12]);
        elevation = Integer.parseInt(f[13]);
        population = Long.parseLong(f[14]);
        high = months(f[15]);
        low = months(f[16]);
        precip = months(f[17]);
        wetDays = months(f[18]);
        wind = Double.parseDouble(f[19]);
        pm25 = Double.parseDouble(f[20]);
        bssid = f[21].toLowerCase(Locale.ROOT);
    }

    private static double[] months(String field) {
        String[] parts = field.split(",");
        double[] values = new double[12];
        for (int i = 0; i < 12; i++) {
            values[i] = Double.parseDouble(parts[i]);
        }
        return values;
    }

    static final List<City> ALL = load();

    private static List<City> load() {
        List<City> cities = new ArrayList<>();
        try (InputStream in = City.class.getResourceAsStream("cities.txt")) {
            if (in == null) {
                throw new IllegalStateException("cities.txt is not on the class path");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    cities.add(new City(line.split("\\|")));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Collections.unmodifiableList(cities);
    }

    String name(boolean zh) {
        return zh ? nameZh : name;
    }

    String country(boolean zh) {
        return zh ? countryZh : country;
    }

    String admin(boolean zh) {
        return zh ? adminZh : admin;
    }

    static City byKey(String key) {
        for (City city : ALL) {
            if (city.key.equals(key)) {
                return city;
            }
        }
        return null;
    }

    /** Cities whose English or Chinese name starts with the text, ignoring case. */
    static List<City> byPrefix(String text) {
        List<City> found = new ArrayList<>();
        String prefix = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        if (prefix.isEmpty()) {
            return found;
        }
        for (City city : ALL) {
            if (city.name.toLowerCase(Locale.ROOT).startsWith(prefix) || city.nameZh.startsWith(prefix)) {
                found.add(city);
            }
        }
        return found;
    }

    static City nearest(double lat, double lon) {
        City best = null;
        double bestDistance = Double.MAX_VALUE;
        for (City city : ALL) {
            double d = city.distanceKm(lat, lon);
            if (d < bestDistance) {
                bestDistance = d;
                best = city;
            }
        }
        return best;
    }

    double distanceKm(double lat2, double lon2) {
        double p1 = Math.toRadians(lat);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** "lat,lng" to the nearest city; null when the text is no pair of valid coordinates. */
    static City nearest(String latLng) {
        double[] p = parseLatLng(latLng);
        return p == null ? null : nearest(p[0], p[1]);
    }

    static double[] parseLatLng(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split("[,;]");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lon = Double.parseDouble(parts[1].trim());
            if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
                return null;
            }
            return new double[]{lat, lon};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
