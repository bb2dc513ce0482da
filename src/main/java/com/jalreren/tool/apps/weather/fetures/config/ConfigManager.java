/*
 * Keeps one FireRemoteConfigBean filled from Firebase Remote Config, plus an optional UpgradeBean
 * from the "upgrade" key. loadConfig starts a fetch-and-activate. When that task completes,
 * whether or not it succeeded, apply builds a fresh bean by reflection and then replaces the
 * current one. Readers get the defaults bean until then, and each later load replaces the bean
 * again.
 */
package com.jalreren.tool.apps.weather.fetures.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.jalreren.tool.apps.weather.fetures.audience.model.FireRemoteConfigBean;
import com.jalreren.tool.apps.weather.fetures.audience.model.UpgradeBean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The legacy screens' remote configuration: each public field of FireRemoteConfigBean is the
 * Remote Config value of the same name (numbers and texts as they are, objects as JSON). Until
 * loadConfig() has run the config holds the fields' defaults.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private static final String KEY_UPGRADE = "upgrade";

    private final Gson gson = new Gson();
    private FireRemoteConfigBean config = new FireRemoteConfigBean();
    private UpgradeBean upgradeBean;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** Fetches the remote values and fills the config with them. */
    public void loadConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> apply(remoteConfig));
    }

    public void load() {
        loadConfig();
    }

    private void apply(FirebaseRemoteConfig remoteConfig) {
        FireRemoteConfigBean bean = new FireRemoteConfigBean();
        for (Field field : FireRemoteConfigBean.class.getDeclaredFields()) {
            // Only public instance fields map to keys; static and non-public fields keep their
            // defaults.
            if (!Modifier.isPublic(field.getModifiers()) || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            String value = remoteConfig.getString(field.getName());
            // An empty or missing remote value leaves the field at the default it has in the new
            // bean.
            if (value == null || value.isEmpty()) {
                continue;
            }
            try {
                Class<?> type = field.getType();
                if (type == int.class) {
                    field.setInt(bean, (int) remoteConfig.getLong(field.getName()));
                } else if (type == long.class) {
                    field.setLong(bean, remoteConfig.getLong(field.getName()));
                } else if (type == String.class) {
                    field.set(bean, value);
                } else {
                    // Any other type, such as a list or a nested bean, is parsed from JSON using
                    // the field's generic type, so element types are kept. A parse error is logged
                    // and the field keeps its default.
                    field.set(bean, gson.fromJson(value, field.getGenericType()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String upgrade = remoteConfig.getString(KEY_UPGRADE);
        try {
            upgradeBean = upgrade == null || upgrade.isEmpty() ? null : gson.fromJson(upgrade, UpgradeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            upgradeBean = null;
        }
        // Swapping in the finished bean at the end means readers never see a half-filled one.
        config = bean;
    }

    public FireRemoteConfigBean getConfig() {
        return config;
    }

    public FireRemoteConfigBean getRemoteConfig() {
        return config;
    }

    /** Null when no newer version is offered. */
    public UpgradeBean getUpgradeBean() {
        return upgradeBean;
    }
}
