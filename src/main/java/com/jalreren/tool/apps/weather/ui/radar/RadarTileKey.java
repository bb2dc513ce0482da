/*
 * Immutable value that holds a tile's timestamp, host and path; the constructor checks that host
 * and path are not null before it stores anything.
 */
package com.jalreren.tool.apps.weather.ui.radar;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Has no equals or hashCode override, so two keys with equal fields are still distinct objects.
 */
public final class RadarTileKey {
        @NotNull
        private final String host;
        @NotNull
        private final String path;
        private final long timestamp;

        public RadarTileKey(long timestamp, @NonNull @NotNull String host, @NonNull @NotNull String path) {
                // Both checks run before any field is set, so a constructed key never holds a null
                // host or path.
                Intrinsics.checkNotNullParameter(host, "host");
                Intrinsics.checkNotNullParameter(path, "path");
                this.timestamp = timestamp;
                this.host = host;
                this.path = path;
        }

        @NotNull
        public final String getHost() {
                return this.host;
        }

        @NotNull
        public final String getPath() {
                return this.path;
        }

        public final long getTimestamp() {
                return this.timestamp;
        }
}
