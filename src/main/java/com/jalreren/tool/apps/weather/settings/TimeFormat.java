package com.jalreren.tool.apps.weather.settings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@kotlin.Metadata(d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\u0002\b\u0002\b\u0086\u0002\u0018\0 \u00022\u00020\u0001:\u0001\u0002B\0\u00a8\u0006\u0003"}, d2 = {"Lcom/jalreren/tool/apps/weather/setting/TimeFormatType;", "", "Companion", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
@Retention(RetentionPolicy.RUNTIME)
public @interface TimeFormat {
    
    public static final int AUTO = -1;
    public static final int HOUR_12 = 0;
    public static final int HOUR_24 = 1;
    @org.jetbrains.annotations.NotNull()
    Companion COMPANION = Companion.INSTANCE;
    
    public static final class Companion {
        public static final int AUTO = -1;
        public static final int HOUR_12 = 0;
        public static final int HOUR_24 = 1;
        static final Companion INSTANCE = new Companion();
        
        private Companion() {
            super();
        }
    }
}
