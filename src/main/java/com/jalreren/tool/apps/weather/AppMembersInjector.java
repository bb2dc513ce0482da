/*
 * Assigns the given FirebaseRepository to App's firebaseConfigRepository field, replacing any
 * earlier value. The class cannot be instantiated.
 */
package com.jalreren.tool.apps.weather;

import com.jalreren.tool.apps.weather.repository.FirebaseRepository;

/**
 * Sets App's injected field (AppComponentImpl.injectApp calls it).
 */
public final class AppMembersInjector {
    private AppMembersInjector() {
    }

    public static void injectFirebaseConfigRepository(App instance, FirebaseRepository firebaseConfigRepository) {
        instance.firebaseConfigRepository = firebaseConfigRepository;
    }
}
