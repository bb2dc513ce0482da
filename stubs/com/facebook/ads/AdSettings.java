// Stand-in for Facebook Audience Network (AdSettings): keeps the setting.
package com.facebook.ads;

public final class AdSettings {
    private static boolean videoAutoplay = true;

    private AdSettings() {
    }

    public static void setVideoAutoplay(boolean autoplay) {
        videoAutoplay = autoplay;
    }
}
