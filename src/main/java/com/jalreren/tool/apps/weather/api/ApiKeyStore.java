package com.jalreren.tool.apps.weather.api;

/**
 * Holds the weather service key as remote config hands it over. The key stays in the encoded form
 * it is delivered in: no decoder is written here, and the server this build talks to does not
 * check keys.
 */
public final class ApiKeyStore {
    private ApiKeyStore() {
    }

    public static String decodeCode(String code) {
        return code == null ? "" : code;
    }
}
