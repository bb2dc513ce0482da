// Part of the weather server (stand-in for the weather HTTP services): AccuWeather-style unit values
// ({"Value","Unit","UnitType"}) in metric or imperial, and metric/imperial pairs.
package com.jalreren.tool.apps.weather.server;

import com.google.gson.JsonObject;

final class Units {
    private Units() {
    }

    enum Kind { TEMP, SPEED, DISTANCE, LENGTH_MM, LENGTH_CM, PRESSURE, HEIGHT }

    static double convert(Kind kind, double metric, boolean imperial) {
        if (!imperial) {
            return metric;
        }
        switch (kind) {
            case TEMP: return metric * 9 / 5 + 32;
            case SPEED: case DISTANCE: return metric * 0.621371;
            case LENGTH_MM: return metric / 25.4;
            case LENGTH_CM: return metric / 2.54;
            case PRESSURE: return metric * 0.0295300;
            default: return metric * 3.28084;
        }
    }

    static JsonObject value(Kind kind, double metric, boolean imperial) {
        JsonObject o = new JsonObject();
        double v = convert(kind, metric, imperial);
        int decimals = kind == Kind.LENGTH_MM || kind == Kind.LENGTH_CM ? (imperial ? 2 : 1)
                : kind == Kind.PRESSURE ? (imperial ? 2 : 1)
                : kind == Kind.HEIGHT ? 0
                : kind == Kind.TEMP && imperial ? 0 : 1;
        double scale = Math.pow(10, decimals);
        o.addProperty("Value", Math.round(v * scale) / scale);
        String unit;
        int type;
        switch (kind) {
            case TEMP: unit = imperial ? "F" : "C"; type = imperial ? 18 : 17; break;
            case SPEED: unit = imperial ? "mi/h" : "km/h"; type = imperial ? 9 : 7; break;
            case DISTANCE: unit = imperial ? "mi" : "km"; type = imperial ? 2 : 6; break;
            case LENGTH_MM: unit = imperial ? "in" : "mm"; type = imperial ? 1 : 3; break;
            case LENGTH_CM: unit = imperial ? "in" : "cm"; type = imperial ? 1 : 4; break;
            case PRESSURE: unit = imperial ? "inHg" : "mb"; type = imperial ? 12 : 14; break;
            default: unit = imperial ? "ft" : "m"; type = imperial ? 0 : 5; break;
        }
        o.addProperty("Unit", unit);
        o.addProperty("UnitType", type);
        return o;
    }

    static JsonObject pair(Kind kind, double metric) {
        JsonObject o = new JsonObject();
        o.add("Metric", value(kind, metric, false));
        o.add("Imperial", value(kind, metric, true));
        return o;
    }

    static String compass(int degrees) {
        String[] points = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
        return points[(int) Math.round(((degrees % 360) + 360) % 360 / 22.5) % 16];
    }

    static JsonObject direction(int degrees) {
        JsonObject o = new JsonObject();
        o.addProperty("Degrees", degrees);
        o.addProperty("Localized", compass(degrees));
        o.addProperty("English", compass(degrees));
        return o;
    }
}
