package com.jalreren.tool.apps.weather.util;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/**
 * Opens the body of an OkHttp response as a stream; a response without a body is an error.
 */
public final class ResponseStreams {

    private ResponseStreams() {
    }

    public static InputStream open(Response response) throws IOException {
        if (response.body() == null) {
            throw new IOException("empty response " + response.code());
        }
        return response.body().byteStream();
    }
}
