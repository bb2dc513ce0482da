package com.jalreren.tool.apps.weather.ui.radar;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import l.b.a.e_2;

/**
 * Gson target for a frame listing with "nowcast" and "past" arrays.
 */
public final class RadarFrames {
        /**
         * Either list is null when its key is missing from the JSON, so readers must check before
         * iterating.
         */
        @SerializedName("nowcast")
        @e_2
        private List<RadarFrame> nowcast;
        @SerializedName("past")
        @e_2
        private List<RadarFrame> past;

        @e_2
        public final List<RadarFrame> getNowcast() {
                return this.nowcast;
        }

        public final void setNowcast(@e_2 List<RadarFrame> list) {
                this.nowcast = list;
        }

        @e_2
        public final List<RadarFrame> getPast() {
                return this.past;
        }

        public final void setPast(@e_2 List<RadarFrame> list) {
                this.past = list;
        }
}
