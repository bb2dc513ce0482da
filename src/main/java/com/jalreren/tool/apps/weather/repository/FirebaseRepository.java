/*
 * Pulls values from Firebase Remote Config and spreads them over the weatherApiKey field, static
 * AppConstants setters and SpUtils preferences. fetchConfig drives it: it sets the one-hour
 * minimum fetch interval, writes bundled values at once through readConfigDefault, then starts
 * fetchAndActivate. When that task completes, handleFetchResult calls readConfig if the fetch
 * succeeded or a last-fetch time is recorded, and readConfig overwrites the bundled values with
 * the activated ones. getWeatherApiKey therefore returns the bundled key until that callback has
 * run, while getWeatherRadarType reads the activated config on every call. Inside fetchConfig and
 * readConfig, failures are printed and swallowed.
 */
package com.jalreren.tool.apps.weather.repository;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;
import com.jalreren.tool.apps.commonutil.SpUtils;
import com.jalreren.tool.apps.weather.api.ApiKeyStore;
import com.jalreren.tool.apps.weather.AppConstants;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;
import kotlin.text.StringsKt;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Scoped as a singleton by the injector, so the key and preferences written here are shared by
 * every consumer injected from that component.
 */
@Singleton
public final class FirebaseRepository {

    /**
     * Carries no members; the keys below are plain static constants.
     */
    @org.jetbrains.annotations.NotNull
    public static final FirebaseRepository.Companion Companion = new FirebaseRepository.Companion((DefaultConstructorMarker)null);
    /**
     * Remote Config key names. Several also serve as SpUtils preference keys, because readConfig
     * stores each flag under the same name it reads it from.
     */
    private static final String KEY_WEATHER_API_KEY = "weather_api_key";
    private static final String KEY_WEATHER_RADAR_TYPE = "weather_radar_type";
    @org.jetbrains.annotations.NotNull
    public static final String KEY_CURENT_CONDITON_MINUTE = "key_curent_conditon_minute";
    @org.jetbrains.annotations.NotNull
    public static final String KEY_CURENT_INITAD_POS = "key_curent_initad_pos";
    @org.jetbrains.annotations.NotNull
    public static final String KEY_MAX_NATIVE_ENABLE = "key_max_native_enable";
    @org.jetbrains.annotations.NotNull
    public static final String KEY_MAX_INTER_ENABLE = "key_max_inter_enable";
    private static final String KEY_SHOW_BACK_DIALOG = "show_back_dialog";
    private static final String KEY_AQI = "aqi_key";
    @org.jetbrains.annotations.NotNull
    public static final String SETTING_DIALOG_AD = "settingDialogAD";
    @org.jetbrains.annotations.NotNull
    public static final String SENCOND_PAGE_NATIVE_AD = "sencondPageNativeAd";
    @org.jetbrains.annotations.NotNull
    public static final String SENCOND_PAGE_INTISTIAL_AD = "sencondPageIntistialAd";
    @org.jetbrains.annotations.NotNull
    public static final String CLOSE_DRAWER_AD = "closeDrawerAd";
    @org.jetbrains.annotations.NotNull
    public static final String NO_LOAD_ADMOB_AD_IN_SEVEN = "NoLoadAdmobAdInSeven";
    @org.jetbrains.annotations.NotNull
    public static final String SPLASH_PAGE_INTISTIAL_AD = "splashPageIntistialAd";
    @org.jetbrains.annotations.NotNull
    public static final String NATIVE_BANNER_AM_BTN = "native_banner_am_btn";
    @org.jetbrains.annotations.NotNull
    public static final String NATIVE_BANNER_FB_BTN = "native_banner_fb_btn";
    @org.jetbrains.annotations.NotNull
    public static final String NATIVE_BIG_AM_BTN = "native_big_am_btn";
    @org.jetbrains.annotations.NotNull
    public static final String NATIVE_BIG_FB_BTN = "native_big_fb_btn";
    @org.jetbrains.annotations.NotNull
    public static final String NATIVE_ADD_AM_BTN = "native_add_am_btn";
    @org.jetbrains.annotations.NotNull
    public static final String NATIVE_ADD_FB_BTN = "native_add_fb_btn";
    @org.jetbrains.annotations.NotNull
    public static final String NATIVE_TOP_IN_ONE_SCREEN = "native_top_in_one_screen";
    @org.jetbrains.annotations.NotNull
    public static final String NATIVE_SHOW_NEW_FIRST = "native_show_new_first";
    @org.jetbrains.annotations.NotNull
    public static final String INTITIAL_SHOW_NEW_FIRST = "intitial_show_new_first";
    @org.jetbrains.annotations.NotNull
    public static final String KEY_CHOOSE_AD_METHOD = "key_choose_ad_method";
    @org.jetbrains.annotations.NotNull
    public static final String KEY_CHOOSE_AD_METHOD_NATIVE = "key_choose_ad_method_native";
    /**
     * Fifteen minutes expressed in seconds, which is 900.
     */
    private static final long CACHE_SECONDS = TimeUnit.MINUTES.toSeconds(15L);
    @org.jetbrains.annotations.NotNull
    private final FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Produced by ApiKeyStore.decodeCode. It is null until fetchConfig runs readConfigDefault, and
     * is replaced by the remote value whenever readConfig gets through its first step.
     */
    @org.jetbrains.annotations.Nullable
    private String weatherApiKey;

    @Inject
    public FirebaseRepository(@org.jetbrains.annotations.NotNull final FirebaseRemoteConfig firebaseRemoteConfig) {
        Intrinsics.checkNotNullParameter(firebaseRemoteConfig, "firebaseRemoteConfig");
        this.firebaseRemoteConfig = firebaseRemoteConfig;
    }

    /**
     * Completion callback for fetchAndActivate. A positive last-fetch time means values from an
     * earlier fetch are on hand, so readConfig still runs after a failed fetch. When neither
     * condition holds, the bundled values from readConfigDefault stay in place.
     */
    private static final void handleFetchResult(FirebaseRepository repository, Task task) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if(task.isSuccessful() || repository.firebaseRemoteConfig.getInfo().getFetchTimeMillis() > 0L) {
            repository.readConfig();
        }

    }

    /**
     * Copies activated remote values into the same places readConfigDefault fills, plus more
     * flags. The order is: API key, three AppConstants strings, AQI key, boolean flags each in its
     * own try, upgrade-tip values, then native flags in one shared try. The outer catch means a
     * failure in the unguarded first part skips everything after it.
     */
    private final void readConfig() {
        try {
            FirebaseRemoteConfig config = this.firebaseRemoteConfig;
            // The remote string goes through ApiKeyStore.decodeCode before it is kept, the same
            // way the bundled one does.
            this.weatherApiKey = ApiKeyStore.decodeCode(config != null?config.getString("weather_api_key"):null);
            String remoteValue;
            if(config == null) {
                remoteValue = null;
            } else {
                remoteValue = config.getString("newAdidAdmoInter");
            }

            Intrinsics.checkNotNullExpressionValue(remoteValue, "firebaseRemoteConfig?.getString(\"newAdidAdmoInter\")");
            // Each of these three remote strings goes straight to its AppConstants setter without
            // decoding.
            AppConstants.setHomeCityKey(remoteValue);
            if(config == null) {
                remoteValue = null;
            } else {
                remoteValue = config.getString("newAdidAdmoNativeOne");
            }

            Intrinsics.checkNotNullExpressionValue(remoteValue, "firebaseRemoteConfig?.getString(\"newAdidAdmoNativeOne\")");
            AppConstants.setCurrentCityKey(remoteValue);
            if(config == null) {
                remoteValue = null;
            } else {
                remoteValue = config.getString("newAdidAdmoNativeTwo");
            }

            Intrinsics.checkNotNullExpressionValue(remoteValue, "firebaseRemoteConfig?.getString(\"newAdidAdmoNativeTwo\")");
            AppConstants.setCurrentCityName(remoteValue);
            // The previously saved AQI key is read first, so a choice made on an earlier run can
            // be kept.
            String aqiKey = SpUtils.PrefsManager.getInstance().getString(KEY_AQI, (String)null);
            String remoteAqiKeys;
            if(config == null) {
                remoteAqiKeys = null;
            } else {
                remoteAqiKeys = config.getString(KEY_AQI);
            }

            Intrinsics.checkNotNullExpressionValue(remoteAqiKeys, "firebaseRemoteConfig?.getString(KEY_AQI)");
            // Example: remote "a,b,c" splits into [a, b, c]. A saved "b" is kept, while a saved
            // "d" or no saved key gets a random pick from the three.
            List aqiKeys = StringsKt.split((CharSequence)remoteAqiKeys, new String[]{","}, false, 0);
            // Keep the stored AQI key while it is still offered remotely, otherwise pick a random one.
            if(aqiKey == null || !aqiKeys.contains(aqiKey)) {
                if(!aqiKeys.isEmpty()) {
                    aqiKey = (String)CollectionsKt.random((Collection)aqiKeys, Random.Default);
                } else {
                    aqiKey = "";
                }
            }

            AppConstants.setAqiKey(aqiKey);
            // Saving the chosen key lets the next readConfig find it and keep it instead of
            // picking again.
            SpUtils.put$default(SpUtils.PrefsManager.getInstance(), KEY_AQI, aqiKey, false, 4, (Object)null);

            // Each flag has its own try, so an error while reading or storing one flag loses only
            // that flag. The value is stored under the same key it was read from.
            try {
                SpUtils.put$default(SpUtils.PrefsManager.getInstance(), KEY_CURENT_INITAD_POS, this.firebaseRemoteConfig.getBoolean(KEY_CURENT_INITAD_POS), false, 4, (Object)null);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                SpUtils.put$default(SpUtils.PrefsManager.getInstance(), KEY_MAX_INTER_ENABLE, this.firebaseRemoteConfig.getBoolean(KEY_MAX_INTER_ENABLE), false, 4, (Object)null);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                SpUtils.put$default(SpUtils.PrefsManager.getInstance(), KEY_MAX_NATIVE_ENABLE, this.firebaseRemoteConfig.getBoolean(KEY_MAX_NATIVE_ENABLE), false, 4, (Object)null);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                SpUtils.put$default(SpUtils.PrefsManager.getInstance(), KEY_CURENT_CONDITON_MINUTE, this.firebaseRemoteConfig.getBoolean(KEY_CURENT_CONDITON_MINUTE), false, 4, (Object)null);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                SpUtils.put$default(SpUtils.PrefsManager.getInstance(), SENCOND_PAGE_NATIVE_AD, this.firebaseRemoteConfig.getBoolean(SENCOND_PAGE_NATIVE_AD), false, 4, (Object)null);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                SpUtils.put$default(SpUtils.PrefsManager.getInstance(), SENCOND_PAGE_INTISTIAL_AD, this.firebaseRemoteConfig.getBoolean(SENCOND_PAGE_INTISTIAL_AD), false, 4, (Object)null);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                SpUtils.put$default(SpUtils.PrefsManager.getInstance(), NO_LOAD_ADMOB_AD_IN_SEVEN, this.firebaseRemoteConfig.getBoolean(NO_LOAD_ADMOB_AD_IN_SEVEN), false, 4, (Object)null);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                SpUtils.put$default(SpUtils.PrefsManager.getInstance(), SPLASH_PAGE_INTISTIAL_AD, this.firebaseRemoteConfig.getBoolean(SPLASH_PAGE_INTISTIAL_AD), false, 4, (Object)null);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // A failure here skips the native ad flags below.
            SpUtils.put$default(SpUtils.PrefsManager.getInstance(), "KEY_UPGRADE_TIP_VERSIONCODE", (int)this.firebaseRemoteConfig.getLong("KEY_UPGRADE_TIP_VERSIONCODE"), false, 4, (Object)null);
            // The version code above is narrowed from long to int and keeps only the low 32 bits,
            // so 4294967297 would be stored as 1.
            SpUtils.put$default(SpUtils.PrefsManager.getInstance(), "KEY_UPGRADE_TIP_NAME", this.firebaseRemoteConfig.getString("KEY_UPGRADE_TIP_NAME"), false, 4, (Object)null);
            SpUtils.put$default(SpUtils.PrefsManager.getInstance(), "KEY_UPGRADE_TIP_CANCLE", this.firebaseRemoteConfig.getBoolean("KEY_UPGRADE_TIP_CANCLE"), false, 4, (Object)null);
            SpUtils.put$default(SpUtils.PrefsManager.getInstance(), "KEY_UPGRADE_TIP_PACKAGENAME", this.firebaseRemoteConfig.getString("KEY_UPGRADE_TIP_PACKAGENAME"), false, 4, (Object)null);
            SpUtils.put$default(SpUtils.PrefsManager.getInstance(), "KEY_UPGRADE_TIP_CONTENT", this.firebaseRemoteConfig.getString("KEY_UPGRADE_TIP_CONTENT"), false, 4, (Object)null);

            // These eleven flags share one try. An error on one drops it and every flag listed
            // after it, but readConfig still returns normally.
            try {
                SpUtils.put$default(SpUtils.PrefsManager.getInstance(), NATIVE_BANNER_AM_BTN, this.firebaseRemoteConfig.getBoolean(NATIVE_BANNER_AM_BTN), false, 4, (Object)null);
                SpUtils.put$default(SpUtils.PrefsManager.getInstance(), NATIVE_BANNER_FB_BTN, this.firebaseRemoteConfig.getBoolean(NATIVE_BANNER_FB_BTN), false, 4, (Object)null);
                SpUtils.put$default(SpUtils.PrefsManager.getInstance(), NATIVE_BIG_AM_BTN, this.firebaseRemoteConfig.getBoolean(NATIVE_BIG_AM_BTN), false, 4, (Object)null);
                SpUtils.put$default(SpUtils.PrefsManager.getInstance(), NATIVE_BIG_FB_BTN, this.firebaseRemoteConfig.getBoolean(NATIVE_BIG_FB_BTN), false, 4, (Object)null);
                SpUtils.put$default(SpUtils.PrefsManager.getInstance(), NATIVE_ADD_AM_BTN, this.firebaseRemoteConfig.getBoolean(NATIVE_ADD_AM_BTN), false, 4, (Object)null);
                SpUtils.put$default(SpUtils.PrefsManager.getInstance(), NATIVE_ADD_FB_BTN, this.firebaseRemoteConfig.getBoolean(NATIVE_ADD_FB_BTN), false, 4, (Object)null);
                SpUtils.put$default(SpUtils.PrefsManager.getInstance(), NATIVE_TOP_IN_ONE_SCREEN, this.firebaseRemoteConfig.getBoolean(NATIVE_TOP_IN_ONE_SCREEN), false, 4, (Object)null);
                SpUtils.put$default(SpUtils.PrefsManager.getInstance(), NATIVE_SHOW_NEW_FIRST, this.firebaseRemoteConfig.getBoolean(NATIVE_SHOW_NEW_FIRST), false, 4, (Object)null);
                SpUtils.put$default(SpUtils.PrefsManager.getInstance(), INTITIAL_SHOW_NEW_FIRST, this.firebaseRemoteConfig.getBoolean(INTITIAL_SHOW_NEW_FIRST), false, 4, (Object)null);
                SpUtils.put$default(SpUtils.PrefsManager.getInstance(), KEY_CHOOSE_AD_METHOD, this.firebaseRemoteConfig.getBoolean(KEY_CHOOSE_AD_METHOD), false, 4, (Object)null);
                SpUtils.put$default(SpUtils.PrefsManager.getInstance(), KEY_CHOOSE_AD_METHOD_NATIVE, this.firebaseRemoteConfig.getBoolean(KEY_CHOOSE_AD_METHOD_NATIVE), false, 4, (Object)null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            // Catches anything thrown by the unguarded steps, so a bad remote value does not
            // escape into the task callback.
            e.printStackTrace();
        }
    }

    /**
     * Synchronous fallback run at the start of every fetchConfig. It fills the API key, the three
     * AppConstants strings and the AQI key, but only four of the boolean flags. The other flags
     * and the upgrade-tip values keep whatever SpUtils held from earlier runs.
     */
    private final void readConfigDefault() {
        this.weatherApiKey = ApiKeyStore.decodeCode("c3FYLZYVtCFvu7vFcA7IUkaBfYIbROawGeOOT6mcRSK=");
        AppConstants.setHomeCityKey("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        AppConstants.setCurrentCityKey("YOUR_ADMOB_NATIVE_UNIT_ID_1");
        AppConstants.setCurrentCityName("YOUR_ADMOB_NATIVE_UNIT_ID_2");
        // Unlike readConfig, this picks one of four bundled entries at random on every call, and
        // it neither reads nor saves the stored AQI key.
        AppConstants.setAqiKey((String)CollectionsKt.random((Collection)StringsKt.split((CharSequence)"YOUR_AQI_TOKEN_1,YOUR_AQI_TOKEN_2,YOUR_AQI_TOKEN_3,YOUR_AQI_TOKEN_4", new String[]{","}, false, 0), Random.Default));
        SpUtils.put$default(SpUtils.PrefsManager.getInstance(), SENCOND_PAGE_NATIVE_AD, false, false, 4, (Object)null);
        SpUtils.put$default(SpUtils.PrefsManager.getInstance(), SENCOND_PAGE_INTISTIAL_AD, false, false, 4, (Object)null);
        // This flag alone is set to true here; the other three are false.
        SpUtils.put$default(SpUtils.PrefsManager.getInstance(), NO_LOAD_ADMOB_AD_IN_SEVEN, true, false, 4, (Object)null);
        SpUtils.put$default(SpUtils.PrefsManager.getInstance(), SPLASH_PAGE_INTISTIAL_AD, false, false, 4, (Object)null);
    }

    /**
     * Public entry point. Settings are applied before the fetch so the one-hour minimum interval
     * governs it. Defaults are written before the fetch so readers get values at once. A repeat
     * call still resets the values through readConfigDefault first, and they stay reset until the
     * callback runs readConfig again.
     */
    public final void fetchConfig() {
        try {
            try {
                ConfigSettingsBlock settingsBlock = FirebaseRepository.ConfigSettingsBlock.INSTANCE;
                FirebaseRemoteConfigSettings settings = RemoteConfigKt.remoteConfigSettings(settingsBlock);
                FirebaseRemoteConfig config = this.firebaseRemoteConfig;
                if(config != null) {
                    // setConfigSettingsAsync is not awaited; the fetch below starts right after
                    // it.
                    config.setConfigSettingsAsync(settings);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // Apply the bundled defaults; remote values replace them once the fetch completes with fetched values available.
            this.readConfigDefault();

            try {
                FirebaseRemoteConfig config = this.firebaseRemoteConfig;
                Task fetchTask;
                if(config == null) {
                    fetchTask = null;
                } else {
                    fetchTask = config.fetchAndActivate();
                }

                // Without an executor the listener runs on the main thread, so readConfig and its
                // preference writes happen there once the task finishes.
                fetchTask.addOnCompleteListener(task -> FirebaseRepository.handleFetchResult(this, task));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whichever key was written last: the bundled one after fetchConfig, or the remote one
     * after readConfig. It is null if fetchConfig has not run.
     */
    @org.jetbrains.annotations.Nullable
    public final String getWeatherApiKey() {
        return this.weatherApiKey;
    }

    /**
     * Reads the activated remote long on each call, so the result changes only after a fetch is
     * activated. The value is narrowed to int.
     */
    public final int getWeatherRadarType() {
        FirebaseRemoteConfig config = this.firebaseRemoteConfig;
        Long radarType;
        if(config == null) {
            radarType = null;
        } else {
            radarType = config.getLong(KEY_WEATHER_RADAR_TYPE);
        }

        return (int)radarType.longValue();
    }

    /**
     * Has no members beyond its two constructors.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Remote config settings: minimum fetch interval of 3600 seconds.
    static final class ConfigSettingsBlock extends Lambda implements Function1 {
        /**
         * One shared instance is enough because configure keeps no state.
         */
        public static final ConfigSettingsBlock INSTANCE = new ConfigSettingsBlock();

        ConfigSettingsBlock() {
            super(1);
        }

        /**
         * Fetches requested within an hour of the last one are served from the cached values
         * instead of the server.
         */
        public final void configure(@org.jetbrains.annotations.NotNull FirebaseRemoteConfigSettings.Builder builder) {
            Intrinsics.checkNotNullParameter(builder, "$this$remoteConfigSettings");
            builder.setMinimumFetchIntervalInSeconds(3600L);
        }

        /**
         * Function1 entry point used by remoteConfigSettings. It casts the argument to the
         * settings builder, configures it and returns Unit.
         */
        @Override
        public Object invoke(Object builder) {
            configure((FirebaseRemoteConfigSettings.Builder) builder);
            return Unit.INSTANCE;
        }
    }
}
