/*
 * Stores a radar visibility flag for each tile in SpUtils, under the key "RADAR_SHOW:" followed by
 * the tile number. isRadarVisible reads the flag with true as its default, and hideRadar writes
 * false, so a tile counts as visible until it is hidden.
 */
package com.jalreren.tool.apps.weather.ui.radar;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.jalreren.tool.apps.commonutil.SpUtils;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RadarViewModel extends AndroidViewModel {
        @NotNull
        private final SpUtils spUtils;

        @Inject
        public RadarViewModel(@NotNull Application application, @NotNull SpUtils spUtils) {
                super(application);
                Intrinsics.checkNotNullParameter(application, "application");
                Intrinsics.checkNotNullParameter(spUtils, "sputils");
                this.spUtils = spUtils;
        }

        public final boolean isRadarVisible(int tile) {
                // For tile 3 the key is RADAR_SHOW:3; a key that was never written reads as
                // visible.
                return this.spUtils.getBoolean(Intrinsics.stringPlus("RADAR_SHOW:", Integer.valueOf(tile)), true);
        }

        public final void hideRadar(int tile) {
                // Only false is ever written here; this class has no call that writes true again.
                SpUtils.put$default(this.spUtils, Intrinsics.stringPlus("RADAR_SHOW:", Integer.valueOf(tile)), false, false, 4, null);
        }

        @NotNull
        public final SpUtils getSpUtils() {
                return this.spUtils;
        }
}
