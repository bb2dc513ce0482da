package com.jalreren.tool.apps.weather.fetures.base.event;

/** An event of the legacy screens: a numeric code and what goes with it. */
public class BusEvent {
    public final int code;
    public final Object data;

    public BusEvent(int code) {
        this(code, null);
    }

    public BusEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
