package com.jalreren.tool.apps.weather.api.indices;

import kotlin.Metadata;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.RUNTIME)
@Metadata(d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\u0002\b\u0002\b\u0086\u0002\u0018\0 \u00022\u00020\u0001:\u0001\u0002B\0\u00a8\u0006\u0003"}, d2 = {"Lcom/jalreren/tool/apps/weather/api/indices/WFIndeiceID;", "", "Companion", "weatherapi_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public @interface WFIndeiceID {
    public static final int DOG_WALKING_COMFORT = -1;
    public static final int INDOOR_ACTIVITY = -2;
    public static final int OUTDOOR_ACTIVITY = 29;
    public static final int RUNNING = 1;
    @NotNull
    public static final Companion COMPANION = Companion.INSTANCE;

    @Metadata(d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0004\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\b"}, d2 = {"Lcom/jalreren/tool/apps/weather/api/indices/WFIndeiceID$Companion;", "", "()V", "DOG_WALKING_COMFORT", "", "INDOOR_ACTIVITY", "OUTDOOR_ACTIVITY", "RUNNING", "weatherapi_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
    public static final class Companion {
        public static final int DOG_WALKING_COMFORT = -1;
        public static final int INDOOR_ACTIVITY = -2;
        public static final int OUTDOOR_ACTIVITY = 29;
        public static final int RUNNING = 1;
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
