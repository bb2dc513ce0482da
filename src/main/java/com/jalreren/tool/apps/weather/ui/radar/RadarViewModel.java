package com.jalreren.tool.apps.weather.ui.radar;

import android.app.Application;

import androidx.lifecycle.b;

import com.jalreren.tool.apps.commonutil.SpUtils;

import g.a.a;

import h.c3.w.k0;

import l.b.a.d_2;

public final class RadarViewModel extends b {
        @d_2
        private final SpUtils spUtils;

        @a
        public RadarViewModel(@d_2 Application application, @d_2 SpUtils spUtils) {
                super(application);
                k0.e(application, "application");
                k0.e(spUtils, "sputils");
                this.spUtils = spUtils;
        }

        /**
         * Both methods build the key from "RADAR_SHOW:" and the tile number. Change the prefix in
         * both, or they will read and write different entries.
         */
        public final boolean isRadarVisible(int tile) {
                return this.spUtils.a(k0.a("RADAR_SHOW:", Integer.valueOf(tile)), true);
        }

        public final void hideRadar(int tile) {
                SpUtils.a(this.spUtils, k0.a("RADAR_SHOW:", Integer.valueOf(tile)), false, false, 4, null);
        }

        @d_2
        public final SpUtils getSpUtils() {
                return this.spUtils;
        }
}
