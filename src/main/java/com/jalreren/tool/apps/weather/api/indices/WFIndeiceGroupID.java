package com.jalreren.tool.apps.weather.api.indices;

import kotlin.Metadata;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.RUNTIME)
@Metadata(d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\u0002\b\u0002\b\u0086\u0002\u0018\0 \u00022\u00020\u0001:\u0001\u0002B\0\u00a8\u0006\u0003"}, d2 = {"Lcom/jalreren/tool/apps/weather/api/indices/WFIndeiceGroupID;", "", "Companion", "weatherapi_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public @interface WFIndeiceGroupID {
    public static final int ACHES_AND_PAINS = 2;
    public static final int ALL = 1;
    public static final int BEACH_AND_MARINE = 7;
    public static final int ENVIRONMENTAL = 5;
    public static final int FARMING = 9;
    public static final int GARDENING = 4;
    public static final int HEALTH = 10;
    public static final int HOME = 13;
    public static final int OUTDOOR = 11;
    public static final int OUTDOOR_LIVING = 6;
    public static final int RESPIRATORY = 3;
    public static final int SPORTING = 12;
    public static final int SPORTSMAN = 8;
    @NotNull
    public static final Companion COMPANION = Companion.INSTANCE;

    @Metadata(d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\r\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0011"}, d2 = {"Lcom/jalreren/tool/apps/weather/api/indices/WFIndeiceGroupID$Companion;", "", "()V", "ACHES_AND_PAINS", "", "ALL", "BEACH_AND_MARINE", "ENVIRONMENTAL", "FARMING", "GARDENING", "HEALTH", "HOME", "OUTDOOR", "OUTDOOR_LIVING", "RESPIRATORY", "SPORTING", "SPORTSMAN", "weatherapi_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
    public static final class Companion {
        public static final int ACHES_AND_PAINS = 2;
        public static final int ALL = 1;
        public static final int BEACH_AND_MARINE = 7;
        public static final int ENVIRONMENTAL = 5;
        public static final int FARMING = 9;
        public static final int GARDENING = 4;
        public static final int HEALTH = 10;
        public static final int HOME = 13;
        public static final int OUTDOOR = 11;
        public static final int OUTDOOR_LIVING = 6;
        public static final int RESPIRATORY = 3;
        public static final int SPORTING = 12;
        public static final int SPORTSMAN = 8;
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
