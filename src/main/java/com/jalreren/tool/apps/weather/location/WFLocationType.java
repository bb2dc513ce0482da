package com.jalreren.tool.apps.weather.location;

import kotlin.Metadata;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\u0002\b\u0002\b\u0086\u0002\u0018\0 \u00022\u00020\u0001:\u0001\u0002B\0\u00a8\u0006\u0003", d2 = {"Lcom/jalreren/tool/apps/weather/location/WFLocationType;", "", "Companion", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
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

    @Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0006\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\n", d2 = {"Lcom/jalreren/tool/apps/weather/location/WFLocationType$Companion;", "", "()V", "ANDROID_GMS_KNOW_LOCATION", "", "ANDROID_GMS_LOCATION", "ANDROID_SDK_LOCATION", "BAIDU_SDK_LOCATION", "IP_LOCATION", "MYINIKOV_SDK_LOCATION", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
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
