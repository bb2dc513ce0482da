package com.jalreren.tool.apps.weather;

/**
 * The setting that points the code's base URLs at another server (the weather server of stubs/ in
 * tests and in the start command): the system property {@code weather.server.url}, for example
 * {@code http://127.0.0.1:8080}. Unset, every URL stands as the code gives it.
 */
public final class ServerUrls {

    public static final String PROPERTY = "weather.server.url";

    private ServerUrls() {
    }

    /** Replaces the scheme, host and port of {@code url} by the server's, keeping its path and query. */
    public static String rebase(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        int pathStart = scheme < 0 ? -1 : url.indexOf('/', scheme + 3);
        String path = pathStart < 0 ? "/" : url.substring(pathStart);
        return server.replaceAll("/+$", "") + path;
    }
}
