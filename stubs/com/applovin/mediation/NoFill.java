// Part of the AppLovin MAX stand-in: the SDK's no-fill error (code 204) that every load ends in, answered
// on the main looper after a round trip's delay (a caller that reloads on failure then does not spin it).
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public final class NoFill implements MaxError {
    public static final NoFill ERROR = new NoFill();

    private static final long ANSWER_DELAY_MS = 1000;

    private NoFill() {
    }

    public static void answer(Runnable callback) {
        new Handler(Looper.getMainLooper()).postDelayed(callback, ANSWER_DELAY_MS);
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
