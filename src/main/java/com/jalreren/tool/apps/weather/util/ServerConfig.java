/*
 * Gson model of a server configuration response whose fields bind to the JSON keys "generated",
 * "host", "version" and "radar". A key missing from the JSON leaves generated at 0 and the other
 * fields null, so readers must handle null host, version and radar. radar holds the frame data as
 * RadarFrames, and each field has a plain getter and setter.
 */
package com.jalreren.tool.apps.weather.util;

import com.google.gson.annotations.SerializedName;

import com.jalreren.tool.apps.weather.ui.radar.RadarFrames;

import org.jetbrains.annotations.Nullable;

public final class ServerConfig {
   @SerializedName("generated")
   private int generated;
   @SerializedName("host")
   @Nullable
   private String host;
   @SerializedName("version")
   @Nullable
   private String version;
   @SerializedName("radar")
   @Nullable
   private RadarFrames radar;

   public final int getGenerated() {
      return this.generated;
   }

   public final void setGenerated(int generated) {
      this.generated = generated;
   }

   @Nullable
   public final String getHost() {
      return this.host;
   }

   public final void setHost(@Nullable String host) {
      this.host = host;
   }

   @Nullable
   public final RadarFrames getRadar() {
      return this.radar;
   }

   public final void setRadar(@Nullable RadarFrames radar) {
      this.radar = radar;
   }

   @Nullable
   public final String getVersion() {
      return this.version;
   }

   public final void setVersion(@Nullable String version) {
      this.version = version;
   }
}
