package com.jalreren.tool.apps.weather.location;


import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.RUNTIME)
public @interface WFLocationType {
    @NotNull
    public static final Companion Companion_2 = Companion.$$INSTANCE;
    @NotNull
    public static final String ANDROID_GMS_KNOW_LOCATION = "ANDROID_GMS_KNOW_LOCATION";
    @NotNull
    public static final String ANDROID_GMS_LOCATION = "ANDROID_GMS_LOCATION";
    @NotNull
    public static final String ANDROID_SDK_LOCATION = "ANDROID_SDK_LOCATION";
    @NotNull
    public static final String BAIDU_SDK_LOCATION = "BAIDU_SDK_LOCATION";
    @NotNull
    public static final String IP_LOCATION = "IP_LOCATION";
    @NotNull
    public static final String MYINIKOV_SDK_LOCATION = "MYINIKOV_SDK_LOCATION";

    public static final class Companion {
        @NotNull
        public static final String ANDROID_GMS_KNOW_LOCATION = "ANDROID_GMS_KNOW_LOCATION";
        @NotNull
        public static final String ANDROID_GMS_LOCATION = "ANDROID_GMS_LOCATION";
        @NotNull
        public static final String ANDROID_SDK_LOCATION = "ANDROID_SDK_LOCATION";
        @NotNull
        public static final String BAIDU_SDK_LOCATION = "BAIDU_SDK_LOCATION";
        @NotNull
        public static final String IP_LOCATION = "IP_LOCATION";
        @NotNull
        public static final String MYINIKOV_SDK_LOCATION = "MYINIKOV_SDK_LOCATION";
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
