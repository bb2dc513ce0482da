// Part of the weather server (stand-in for the weather HTTP services): the weather of a city at a given
// hour and day, derived from its monthly climate figures in cities.txt (normal highs and lows, rain amounts
// and rainy days, wind), the sun's and moon's positions, and a repeatable day-to-day variation per city.
// All values are metric (C, km/h, mm, cm of snow, mb, km, m).
package com.jalreren.tool.apps.weather.server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

/**
 * Unlike the real weather services, nothing here is observed. Every value comes from the city's
 * monthly normals and seeded pseudo-random noise, so the same city and hour always give the same
 * weather.
 */
final class Sky {
    private Sky() {
    }

    static final class Hour {
        ZonedDateTime time;
        double temp, feel, shade, dew, wetBulb, humidity, wind, gust, pressure, visibility, ceiling;
        double precip, rain, snow;
        int windDeg, cloud, precipProb, rainProb, snowProb, uv, icon;
        boolean daylight, thunder;
    }

    static final class Part {
        int icon, cloud, precipProb, rainProb, snowProb, thunderProb, windDeg;
        double precip, rain, snow, wind, gust, hoursPrecip, hoursRain, hoursSnow;
        boolean daylight;
        String longText;
    }

    static final class Day {
        LocalDate date;
        ZonedDateTime start, sunrise, sunset, moonrise, moonset;
        double high, low, feelHigh, feelLow, shadeHigh, shadeLow, hoursOfSun, moonAge;
        String moonPhase;
        int uv;
        Part day, night;
    }

    /** What one day looks like before it is split into hours. */
    private static final class DayState {
        double high, low, amount, cloud, wind, windDir;
        boolean wet, thunder;
        int rainStart, rainHours;
    }

    // ---- repeatable variation ----

    static double rand(long seed, long i) {
        return (mix(seed + mix(i)) >>> 11) * 0x1.0p-53;
    }

    private static long mix(long z) {
        z += 0x9E3779B97F4A7C15L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }

    static double noise(long seed, double x) {
        long i = (long) Math.floor(x);
        double f = x - i;
        double u = f * f * (3 - 2 * f);
        return rand(seed, i) * (1 - u) + rand(seed, i + 1) * u;
    }

    private static long seed(City city, int channel) {
        return city.key.hashCode() * 31L + channel;
    }

    /** A monthly figure interpolated to the day (each month's value stands at its middle). */
    private static double normal(double[] monthly, LocalDate date) {
        int m = date.getMonthValue() - 1;
        double pos = (date.getDayOfMonth() - 0.5) / date.lengthOfMonth() - 0.5;
        if (pos >= 0) {
            return monthly[m] + (monthly[(m + 1) % 12] - monthly[m]) * pos;
        }
        return monthly[(m + 11) % 12] + (monthly[m] - monthly[(m + 11) % 12]) * (1 + pos);
    }

    private static DayState state(City city, LocalDate date) {
        long d = date.toEpochDay();
        int m = date.getMonthValue() - 1;
        DayState s = new DayState();
        double anomaly = 7 * (noise(seed(city, 1), d / 3.0) - 0.5) + 3 * (rand(seed(city, 2), d) - 0.5);
        double wetChance = city.wetDays[m] / date.lengthOfMonth();
        s.wet = rand(seed(city, 3), d) < wetChance;
        s.amount = s.wet ? city.precip[m] / Math.max(city.wetDays[m], 1) * (0.3 + 1.4 * rand(seed(city, 4), d)) : 0;
        s.cloud = s.wet ? 70 + 30 * rand(seed(city, 5), d)
                : Math.min(100, 5 + 70 * noise(seed(city, 6), d / 2.0) * (0.5 + wetChance));
        s.high = normal(city.high, date) + anomaly - (s.wet ? 2 : 0) - s.cloud / 100 * 1.5;
        s.low = Math.min(normal(city.low, date) + anomaly * 0.8 + (s.cloud > 60 ? 1 : 0), s.high - 1);
        s.wind = city.wind * (0.6 + 0.8 * noise(seed(city, 7), d / 2.0)) * (s.wet ? 1.2 : 1);
        s.windDir = 360 * noise(seed(city, 8), d / 4.0);
        s.rainStart = (int) (24 * rand(seed(city, 9), d));
        s.rainHours = s.wet ? 2 + (int) (8 * rand(seed(city, 10), d)) : 0;
        s.thunder = s.wet && normal(city.high, date) >= 24 && rand(seed(city, 11), d) < 0.5;
        return s;
    }

    private static double ease(double a, double b, double frac) {
        return a + (b - a) * (1 - Math.cos(Math.PI * frac)) / 2;
    }

    /** The weather in the hour that contains the instant, in the city's local time. */
    static Hour hour(City city, Instant instant) {
        ZonedDateTime time = instant.atZone(city.zone).truncatedTo(ChronoUnit.HOURS);
        LocalDate date = time.toLocalDate();
        int h = time.getHour();
        DayState s = state(city, date);
        double temp;
        if (h < 5) {
            temp = ease(state(city, date.minusDays(1)).high, s.low, (h + 9) / 14.0);
        } else if (h < 15) {
            temp = ease(s.low, s.high, (h - 5) / 10.0);
        } else {
            temp = ease(s.high, state(city, date.plusDays(1)).low, (h - 15) / 14.0);
        }
        long hourIndex = time.toEpochSecond() / 3600;
        int fromStart = ((h - s.rainStart) % 24 + 24) % 24;
        boolean raining = s.wet && fromStart < s.rainHours;
        int untilStart = ((s.rainStart - h) % 24 + 24) % 24;
        Hour o = new Hour();
        o.time = time;
        o.temp = temp;
        o.precip = raining ? s.amount / s.rainHours : 0;
        boolean frozen = temp <= 0.5;
        o.snow = frozen ? o.precip : 0;
        o.rain = frozen ? 0 : o.precip;
        o.thunder = raining && s.thunder;
        o.cloud = (int) Math.round(raining ? Math.max(s.cloud, 90)
                : Math.max(0, Math.min(100, s.cloud + 30 * (noise(seed(city, 12), hourIndex / 3.0) - 0.5))));
        double r = rand(seed(city, 13), hourIndex);
        o.precipProb = raining ? 70 + (int) (25 * r)
                : s.wet ? (untilStart <= 2 || fromStart - s.rainHours < 2 ? 45 : 20)
                : (int) (10 * r);
        o.snowProb = frozen ? o.precipProb : 0;
        o.rainProb = frozen ? 0 : o.precipProb;
        int m = date.getMonthValue() - 1;
        double dewGap = s.wet ? 1 : 2 + 6 * (city.precip[m] < 30 ? 1 : 0.3);
        o.dew = raining ? temp - 0.5 : Math.min(temp, s.low - dewGap);
        o.humidity = Math.max(5, Math.min(100,
                100 * Math.exp(17.625 * o.dew / (243.04 + o.dew) - 17.625 * temp / (243.04 + temp))));
        o.wind = s.wind * (0.75 + 0.5 * (1 - Math.cos(2 * Math.PI * (h - 3) / 24)) / 2 + 0.3 * (r - 0.5));
        o.gust = o.wind * (1.4 + 0.4 * rand(seed(city, 14), hourIndex)) + (o.thunder ? 20 : 0);
        o.windDeg = (int) Math.round((s.windDir + 40 * (noise(seed(city, 15), hourIndex / 6.0) - 0.5) + 360) % 360);
        double vapour = o.humidity / 100 * 6.105 * Math.exp(17.27 * temp / (237.7 + temp));
        o.shade = temp + 0.33 * vapour - 0.70 * (o.wind / 3.6) - 4.00;
        double elevation = sunElevation(city, time.toInstant().plusSeconds(1800));
        o.daylight = sunElevation(city, time.toInstant()) > -0.833;
        o.feel = o.shade + (elevation > 0 ? 4 * Math.sin(Math.toRadians(elevation)) * (1 - o.cloud / 100.0) : 0);
        double rh = o.humidity;
        o.wetBulb = temp * Math.atan(0.151977 * Math.sqrt(rh + 8.313659)) + Math.atan(temp + rh) - Math.atan(rh - 1.676331)
                + 0.00391838 * Math.pow(rh, 1.5) * Math.atan(0.023101 * rh) - 4.686035;
        o.pressure = 1013 + 16 * (noise(seed(city, 16), hourIndex / 24.0) - 0.5) - (s.wet ? 6 : 0) - o.cloud / 100.0 * 3;
        o.visibility = raining ? 3 + 5 * r : o.humidity > 90 ? 6 : 16;
        o.ceiling = o.cloud >= 50 ? 300 + (100 - o.cloud) * 150 : 9000;
        o.uv = elevation > 0 ? (int) Math.round(12.5 * Math.pow(Math.sin(Math.toRadians(elevation)), 2) * (1 - 0.75 * o.cloud / 100.0)) : 0;
        o.icon = icon(o.cloud, o.precip, frozen, o.thunder, o.daylight);
        return o;
    }

    /** The local day with its day (07-19 h) and night (19-07 h) halves. */
    static Day day(City city, LocalDate date) {
        Day d = new Day();
        d.date = date;
        d.start = date.atTime(7, 0).atZone(city.zone);
        DayState s = state(city, date);
        d.high = s.high;
        d.low = s.low;
        d.feelHigh = -999;
        d.feelLow = 999;
        d.shadeHigh = -999;
        d.shadeLow = 999;
        d.day = part(city, d.start, true, s.thunder, d);
        d.night = part(city, d.start.plusHours(12), false, s.thunder, d);
        ZonedDateTime[] sun = sunTimes(city, date);
        d.sunrise = sun[0];
        d.sunset = sun[1];
        double dayLength = ChronoUnit.MINUTES.between(d.sunrise, d.sunset) / 60.0;
        d.hoursOfSun = Math.round(dayLength * (1 - d.day.cloud / 100.0) * 10) / 10.0;
        d.moonAge = moonAge(date.atTime(12, 0).atZone(city.zone).toInstant());
        d.moonPhase = moonPhase(d.moonAge);
        d.moonrise = d.sunrise.plusMinutes((long) (d.moonAge / 29.530588853 * 24 * 60));
        d.moonset = d.moonrise.plusMinutes(12 * 60 + 25);
        return d;
    }

    private static Part part(City city, ZonedDateTime start, boolean daylight, boolean thunder, Day d) {
        Part p = new Part();
        p.daylight = daylight;
        double cloudSum = 0;
        double wettest = 0;
        for (int i = 0; i < 12; i++) {
            Hour h = hour(city, start.plusHours(i).toInstant());
            cloudSum += h.cloud;
            p.precip += h.precip;
            p.rain += h.rain;
            p.snow += h.snow;
            p.hoursPrecip += h.precip > 0 ? 1 : 0;
            p.hoursRain += h.rain > 0 ? 1 : 0;
            p.hoursSnow += h.snow > 0 ? 1 : 0;
            p.precipProb = Math.max(p.precipProb, h.precipProb);
            p.rainProb = Math.max(p.rainProb, h.rainProb);
            p.snowProb = Math.max(p.snowProb, h.snowProb);
            p.wind = Math.max(p.wind, h.wind);
            p.gust = Math.max(p.gust, h.gust);
            wettest = Math.max(wettest, h.precip);
            if (i == 6) {
                p.windDeg = h.windDeg;
            }
            d.feelHigh = Math.max(d.feelHigh, h.feel);
            d.feelLow = Math.min(d.feelLow, h.feel);
            d.shadeHigh = Math.max(d.shadeHigh, h.shade);
            d.shadeLow = Math.min(d.shadeLow, h.shade);
            d.uv = Math.max(d.uv, h.uv);
        }
        p.cloud = (int) Math.round(cloudSum / 12);
        p.thunderProb = thunder && p.precip > 0 ? 40 + p.precipProb / 3 : 0;
        p.icon = icon(p.cloud, wettest, p.snow > p.rain, p.thunderProb > 0, daylight);
        return p;
    }

    static int icon(int cloud, double precipMm, boolean snow, boolean thunder, boolean day) {
        if (precipMm > 0) {
            if (snow) {
                return precipMm < 0.5 ? (day ? 20 : 43) : 22;
            }
            if (thunder) {
                return day ? 15 : 42;
            }
            return precipMm >= 2 ? 18 : day ? 12 : 40;
        }
        if (cloud < 15) {
            return day ? 1 : 33;
        }
        if (cloud < 35) {
            return day ? 2 : 34;
        }
        if (cloud < 55) {
            return day ? 3 : 35;
        }
        if (cloud < 70) {
            return day ? 4 : 36;
        }
        return cloud < 85 ? (day ? 6 : 38) : 7;
    }

    static String phrase(int icon, boolean zh) {
        switch (icon) {
            case 1: return zh ? "晴" : "Sunny";
            case 2: return zh ? "大部晴朗" : "Mostly sunny";
            case 3: return zh ? "局部晴朗" : "Partly sunny";
            case 4: case 36: return zh ? "间歇性多云" : "Intermittent clouds";
            case 6: case 38: return zh ? "大部多云" : "Mostly cloudy";
            case 7: return zh ? "阴" : "Cloudy";
            case 12: return zh ? "阵雨" : "Showers";
            case 15: return zh ? "雷暴" : "Thunderstorms";
            case 18: return zh ? "雨" : "Rain";
            case 20: case 43: return zh ? "大部多云，有小雪" : "Mostly cloudy w/ flurries";
            case 22: return zh ? "雪" : "Snow";
            case 33: return zh ? "晴朗" : "Clear";
            case 34: return zh ? "大部晴朗" : "Mostly clear";
            case 35: return zh ? "局部多云" : "Partly cloudy";
            case 40: return zh ? "大部多云，有阵雨" : "Mostly cloudy w/ showers";
            case 42: return zh ? "大部多云，有雷暴" : "Mostly cloudy w/ t-storms";
            default: return zh ? "多云" : "Cloudy";
        }
    }

    /** The phrase with a word on the temperature, e.g. "Mostly sunny and cold". */
    static String longPhrase(int icon, double tempC, boolean zh) {
        String base = phrase(icon, zh);
        String feel = tempC <= -5 ? (zh ? "，严寒" : " and frigid") : tempC < 8 ? (zh ? "，寒冷" : " and cold")
                : tempC >= 32 ? (zh ? "，炎热" : " and hot") : tempC >= 25 ? (zh ? "，温暖" : " and warm") : "";
        return base + feel;
    }

    // ---- sun and moon ----

    private static double[] solar(Instant instant) {
        ZonedDateTime utc = instant.atZone(ZoneOffset.UTC);
        double gamma = 2 * Math.PI / 365 * (utc.getDayOfYear() - 1 + (utc.getHour() - 12) / 24.0);
        double eqTime = 229.18 * (0.000075 + 0.001868 * Math.cos(gamma) - 0.032077 * Math.sin(gamma)
                - 0.014615 * Math.cos(2 * gamma) - 0.040849 * Math.sin(2 * gamma));
        double decl = 0.006918 - 0.399912 * Math.cos(gamma) + 0.070257 * Math.sin(gamma) - 0.006758 * Math.cos(2 * gamma)
                + 0.000907 * Math.sin(2 * gamma) - 0.002697 * Math.cos(3 * gamma) + 0.00148 * Math.sin(3 * gamma);
        return new double[]{eqTime, decl};
    }

    /** Degrees above the horizon. */
    static double sunElevation(City city, Instant instant) {
        double[] s = solar(instant);
        ZonedDateTime utc = instant.atZone(ZoneOffset.UTC);
        double minutes = utc.getHour() * 60 + utc.getMinute() + s[0] + 4 * city.lon;
        double hourAngle = Math.toRadians(minutes / 4 - 180);
        double lat = Math.toRadians(city.lat);
        double cosZenith = Math.sin(lat) * Math.sin(s[1]) + Math.cos(lat) * Math.cos(s[1]) * Math.cos(hourAngle);
        return 90 - Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosZenith))));
    }

    static ZonedDateTime[] sunTimes(City city, LocalDate date) {
        double[] s = solar(date.atTime(12, 0).atZone(ZoneOffset.UTC).toInstant());
        double lat = Math.toRadians(city.lat);
        double cosHa = Math.cos(Math.toRadians(90.833)) / (Math.cos(lat) * Math.cos(s[1])) - Math.tan(lat) * Math.tan(s[1]);
        double ha = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosHa))));
        double noonUtc = 720 - 4 * city.lon - s[0];
        // The local date's solar noon, in UTC minutes from that date's UTC midnight.
        ZonedDateTime base = date.atStartOfDay(ZoneOffset.UTC);
        double offsetMinutes = city.zone.getRules().getOffset(date.atTime(12, 0)).getTotalSeconds() / 60.0;
        if (noonUtc + offsetMinutes >= 1440) {
            noonUtc -= 1440;
        } else if (noonUtc + offsetMinutes < 0) {
            noonUtc += 1440;
        }
        ZonedDateTime rise = base.plusSeconds((long) ((noonUtc - 4 * ha) * 60)).withZoneSameInstant(city.zone);
        ZonedDateTime set = base.plusSeconds((long) ((noonUtc + 4 * ha) * 60)).withZoneSameInstant(city.zone);
        return new ZonedDateTime[]{rise, set};
    }

    /** Days since the last new moon. */
    static double moonAge(Instant instant) {
        double days = (instant.getEpochSecond() - 947182440L) / 86400.0;
        double age = days % 29.530588853;
        return age < 0 ? age + 29.530588853 : age;
    }

    static String moonPhase(double age) {
        String[] names = {"New", "WaxingCrescent", "First", "WaxingGibbous", "Full", "WaningGibbous", "Last", "WaningCrescent"};
        int index = (int) Math.floor((age / 29.530588853) * 8 + 0.5) % 8;
        return names[index];
    }
}
