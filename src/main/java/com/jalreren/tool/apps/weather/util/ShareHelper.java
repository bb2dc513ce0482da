/*
 * Shares text by wrapping a plain-text ACTION_SEND intent in the system chooser. Callers reach it
 * through the static Companion instance, since the outer class cannot be constructed.
 */
package com.jalreren.tool.apps.weather.util;

import android.content.Context;
import android.content.Intent;

/** Shares a text through the apps that can send one. */
public final class ShareHelper {
    public static final Companion Companion = new Companion();

    private ShareHelper() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void shareText(Context context, String title, String text) {
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title)
                    .putExtra(Intent.EXTRA_TEXT, text);
            // The title serves twice: as the subject extra and as the chooser's heading.
            context.startActivity(Intent.createChooser(send, title));
        }
    }
}
