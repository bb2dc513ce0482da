// Stand-in for Google Mobile Ads (LoadAdError), with the no-fill answer every load ends in.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class LoadAdError extends AdError {
    private static final int ERROR_CODE_NO_FILL = 3;
    /** Like a network round trip, so a caller that reloads on failure does not spin the main looper. */
    private static final long ANSWER_DELAY_MS = 1000;

    LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Hands the no-fill error to the callback on the main looper after a round trip's delay. */
    public static void answerNoFill(Consumer<LoadAdError> callback) {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> callback.accept(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.")), ANSWER_DELAY_MS);
    }
}
