// Stand-in for the weather HTTP services the app calls: one small server on 127.0.0.1 and a free port,
// answering from the cities in cities.txt. Routes (paths as the code's base URLs give them, rebased onto
// this server through the system property weather.server.url, see ServerUrls):
// AccuWeather-style JSON (AccuRoutes): locations/v1/cities/geoposition/search?q=lat,lng, locations/v1/{key},
//   locations/v1/topcities/{n}, locations/v1/cities/autocomplete?q, locations/v1/cities/search?q,
//   currentconditions/v1/{key}, currentconditions/v1/topcities/{n}, forecasts/v1/daily/{n}day/{key}?metric,
//   forecasts/v1/hourly/{n}hour/{key}?metric, alerts/v1/{key}, forecasts/v1/minute?q=lat,lng,
//   indices/v1/daily/{n}day/{key}[/{id} | /groups/{id}]; an unknown key answers 404 with an error JSON.
// OpenWeatherMap 2.5 (OwmRoutes): data/2.5/weather, data/2.5/forecast, data/2.5/forecast/daily?lat&lon&units&cnt.
// Others (OtherRoutes): widget/htc2/weather-data.asp?location&metric (XML), feed/geo:{lat};{lng}/ (WAQI),
//   geolocation/wifi?bssid, json/ (IP location), public/weather-maps.json and v2/radar/... tiles, images/exponent/{id}.png.
package com.jalreren.tool.apps.weather.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class WeatherServer {
    private static HttpServer server;
    private static String baseUrl;

    private WeatherServer() {
    }

    /** Starts the server once and returns its base URL, e.g. "http://127.0.0.1:40123". */
    public static synchronized String start() throws IOException {
        if (server == null) {
            // Binds only to the loopback interface on a port the system picks at each start, so
            // only programs on the same machine can reach it, unlike the public services whose
            // routes it answers.
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", WeatherServer::serve);
            s.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "weather-server");
                thread.setDaemon(true);
                return thread;
            }));
            s.start();
            server = s;
            baseUrl = "http://127.0.0.1:" + s.getAddress().getPort();
        }
        return baseUrl;
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        private Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply xml(int status, String body) {
            return new Reply(status, "text/xml; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }

        static Reply png(BufferedImage image) {
            return new Reply(200, "image/png", OtherRoutes.pngBytes(image));
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            List<String> segments = new ArrayList<>();
            for (String part : exchange.getRequestURI().getPath().split("/")) {
                if (!part.isEmpty()) {
                    segments.add(part);
                }
            }
            List<String> accuRoots = Arrays.asList("locations", "currentconditions", "forecasts", "alerts", "indices");
            if (!segments.isEmpty() && accuRoots.contains(segments.get(0))) {
                int last = segments.size() - 1;
                segments.set(last, segments.get(last).replaceAll("\\.json$", ""));
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            // Because the server listens only on loopback, this is always a local loopback
            // address, not the device's public address that a real IP-location service would see.
            String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
            reply = AccuRoutes.handle(segments, query);
            if (reply == null) {
                reply = OwmRoutes.handle(segments, query);
            }
            if (reply == null) {
                reply = OtherRoutes.handle(segments, query, baseUrl, caller);
            }
            if (reply == null) {
                JsonObject error = new JsonObject();
                error.addProperty("Code", "ResourceNotFound");
                error.addProperty("Message", "No route for " + exchange.getRequestURI().getPath());
                reply = Reply.json(404, error);
            }
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("Code", "ServerError");
            error.addProperty("Message", String.valueOf(e));
            reply = Reply.json(500, error);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
