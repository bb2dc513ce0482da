// Stand-in for Google Maps (TileOverlayOptions): keeps the provider and transparency.
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {
    /**
     * No getTileProvider() reads this back, unlike the public class.
     */
    private TileProvider tileProvider;
    private float transparency;

    public TileOverlayOptions tileProvider(TileProvider provider) {
        this.tileProvider = provider;
        return this;
    }

    public TileOverlayOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public float getTransparency() {
        return transparency;
    }
}
