/*
 * Holds one radar frame parsed by Gson: the JSON keys "path" and "time" fill the two fields, and
 * plain getters and setters expose them.
 */
package com.jalreren.tool.apps.weather.ui.radar;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class RadarFrame {
        /**
         * Stays null when the JSON omits "path" or sets it to null, so callers must check it.
         */
        @SerializedName("path")
        @Nullable
        private String path;
        @SerializedName("time")
        private int time;

        public final int getTime() {
                return this.time;
        }

        public final void setTime(int time) {
                this.time = time;
        }

        @Nullable
        public final String getPath() {
                return this.path;
        }

        public final void setPath(@Nullable String path) {
                this.path = path;
        }
}
