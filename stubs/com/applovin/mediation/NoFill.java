// Part of the AppLovin MAX stand-in: the SDK's no-fill error (code 204) that every load ends in.
package com.applovin.mediation;

public final class NoFill implements MaxError {
    public static final NoFill ERROR = new NoFill();

    private NoFill() {
    }

    @Override
    public int getCode() {
        return 204;
    }

    @Override
    public String getMessage() {
        return "No Fill";
    }
}
