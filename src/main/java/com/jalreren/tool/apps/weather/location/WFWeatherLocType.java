package com.jalreren.tool.apps.weather.location;


import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.RUNTIME)
public @interface WFWeatherLocType {
    @NotNull
    public static final Companion Companion_2 = Companion.$$INSTANCE;
    public static final int TYPE_INVAILD = -1;
    public static final int TYPE_LOCATION = 0;
    public static final int TYPE_MANUAL_SELECTION = 1;

    public static final class Companion {
        public static final int TYPE_INVAILD = -1;
        public static final int TYPE_LOCATION = 0;
        public static final int TYPE_MANUAL_SELECTION = 1;
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
