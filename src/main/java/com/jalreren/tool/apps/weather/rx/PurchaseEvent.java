package com.jalreren.tool.apps.weather.rx;

/**
 * Bus event asking the home screen for a purchase step: 0 remove ads, 4 premium, 5 premium and
 * remove ads, 1 offer the app's system settings, 2 show the guide.
 */
public final class PurchaseEvent {
    private final int code;

    public PurchaseEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
