/*
 * Gson target for a radar frame listing: the JSON arrays "past" and "nowcast" each become a list
 * of RadarFrame, reached through getters and setters.
 */
package com.jalreren.tool.apps.weather.ui.radar;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class RadarFrames {
        /**
         * Either list stays null when its key is missing from the JSON, so callers must check it
         * before iterating.
         */
        @SerializedName("nowcast")
        @Nullable
        private List<RadarFrame> nowcast;
        @SerializedName("past")
        @Nullable
        private List<RadarFrame> past;

        @Nullable
        public final List<RadarFrame> getNowcast() {
                return this.nowcast;
        }

        public final void setNowcast(@Nullable List<RadarFrame> list) {
                this.nowcast = list;
        }

        @Nullable
        public final List<RadarFrame> getPast() {
                return this.past;
        }

        public final void setPast(@Nullable List<RadarFrame> list) {
                this.past = list;
        }
}
