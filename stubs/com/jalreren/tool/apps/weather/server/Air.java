// Part of the weather server (stand-in for the weather HTTP services): air quality of a city on a day,
// from its mean PM2.5 in cities.txt (higher in its winter, lower on wet days), as a US AQI.
package com.jalreren.tool.apps.weather.server;

import java.time.LocalDate;

final class Air {
    private Air() {
    }

    static double pm25(City city, LocalDate date, boolean wet) {
        int month = (date.getMonthValue() - 1 + (city.lat < 0 ? 6 : 0)) % 12;
        double season = 1 + 0.4 * Math.cos(2 * Math.PI * month / 12);
        double variation = 0.6 + 0.8 * Sky.noise(city.key.hashCode() * 31L + 40, date.toEpochDay() / 2.0);
        return city.pm25 * season * variation * (wet ? 0.6 : 1);
    }

    /** US EPA AQI of a PM2.5 concentration (ug/m3). */
    static int aqi(double pm25) {
        double[][] bands = {{0, 12, 0, 50}, {12.1, 35.4, 51, 100}, {35.5, 55.4, 101, 150}, {55.5, 150.4, 151, 200},
                {150.5, 250.4, 201, 300}, {250.5, 500.4, 301, 500}};
        double c = Math.floor(pm25 * 10) / 10;
        for (double[] b : bands) {
            if (c <= b[1]) {
                return (int) Math.round((b[3] - b[2]) / (b[1] - b[0]) * (Math.max(c, b[0]) - b[0]) + b[2]);
            }
        }
        return 500;
    }
}
