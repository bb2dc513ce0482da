package com.jalreren.tool.apps.weather.ui.radar;

import androidx.annotation.j0;

import h.c3.w.k0;

import l.b.a.d_2;

/**
 * All three fields are final and have no setters, so a key cannot change after construction.
 */
public final class RadarTileKey {
        @d_2
        private final String host;
        @d_2
        private final String path;
        private final long timestamp;

        /**
         * The timestamp comes first here, unlike the field order. host and path must both be
         * given.
         */
        public RadarTileKey(long timestamp, @j0 @d_2 String host, @j0 @d_2 String path) {
                k0.e(host, "host");
                k0.e(path, "path");
                this.timestamp = timestamp;
                this.host = host;
                this.path = path;
        }

        @d_2
        public final String getHost() {
                return this.host;
        }

        @d_2
        public final String getPath() {
                return this.path;
        }

        public final long getTimestamp() {
                return this.timestamp;
        }
}
