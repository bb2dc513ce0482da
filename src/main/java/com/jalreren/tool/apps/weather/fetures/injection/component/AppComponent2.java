/*
 * Fills @Inject fields by reflection instead of generated code. inject() walks the target's class
 * and its superclasses, stopping at the first class whose name starts with "android", and sets
 * each annotated field to what provide() returns for the field's declared type. provide() tries,
 * in order, the fragment, the host activity, a matching getter on the application graph, a public
 * static getInstance(), and finally a constructor whose parameters it resolves through the same
 * steps.
 */
package com.jalreren.tool.apps.weather.fetures.injection.component;

import android.app.Activity;

import com.jalreren.tool.apps.weather.fetures.di.modules.FragmentModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import javax.inject.Inject;

/**
 * The legacy screens' graph, written by hand (no Dagger processor runs). It fills each
 * {@code @Inject} field of a screen: the screen's own fragment or activity (also in its view
 * role), what the application graph provides, a type's {@code getInstance()} singleton, or a new
 * instance built from its injectable constructor.
 */
public class AppComponent2 {
    /**
     * Any object; only its public no-argument getters are used, matched by return type.
     */
    private final Object appComponent;
    private final FragmentModule fragmentModule;
    private final Activity activity;

    private AppComponent2(Builder builder) {
        this.appComponent = builder.appComponent;
        this.fragmentModule = builder.fragmentModule;
        this.activity = builder.activity;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Object appComponent;
        private FragmentModule fragmentModule;
        private Activity activity;

        public Builder appComponent(Object appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        /**
         * Alias for appComponent(); both set the same field, so the later call wins.
         */
        public Builder appModule(Object appModule) {
            return appComponent(appModule);
        }

        public Builder fragmentModule(FragmentModule fragmentModule) {
            this.fragmentModule = fragmentModule;
            return this;
        }

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public AppComponent2 build() {
            return new AppComponent2(this);
        }
    }

    public void inject(Object target) {
        // The name test also stops at androidx classes such as Fragment, so only the app's own
        // classes are scanned; each annotated field gets its own provide() call.
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Inject.class)) {
                    // Needed for private fields; an access failure is rethrown unchecked.
                    field.setAccessible(true);
                    try {
                        field.set(target, provide(field.getType()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private Object provide(Class<?> type) {
        // Without an explicit activity, the host is the fragment's activity, which is null while
        // the fragment is detached; isInstance(null) is false, so null candidates are skipped.
        Object fragment = fragmentModule == null ? null : fragmentModule.getFragment();
        Activity host = activity != null ? activity
                : fragment == null ? null : fragmentModule.getFragment().getActivity();
        if (type.isInstance(fragment)) {
            return fragment;
        }
        if (type.isInstance(host)) {
            return host;
        }
        try {
            if (appComponent != null) {
                // Takes the first public no-argument getter whose return type fits, e.g. a
                // WeatherApiManager field gets getWeatherApiManager(); the inject methods are
                // skipped because they take a parameter.
                for (Method m : appComponent.getClass().getMethods()) {
                    if (m.getParameterCount() == 0 && type.isAssignableFrom(m.getReturnType())
                            && m.getDeclaringClass() != Object.class) {
                        return m.invoke(appComponent);
                    }
                }
            }
            try {
                // getMethod sees only public methods, inherited ones included; a non-static
                // getInstance falls through to construction.
                Method getInstance = type.getMethod("getInstance");
                if (Modifier.isStatic(getInstance.getModifiers())) {
                    return getInstance.invoke(null);
                }
            } catch (NoSuchMethodException ignored) {
            }
            Constructor<?> chosen = null;
            // Starts from the first declared constructor and switches to any @Inject one, the last
            // such in the returned order when several exist. Example: LocationHelper's @Inject
            // constructor gets its MainView from the fragment or activity that implements it and
            // its WeatherApiManager from the graph getter.
            for (Constructor<?> ctor : type.getDeclaredConstructors()) {
                if (chosen == null || ctor.isAnnotationPresent(Inject.class)) {
                    chosen = ctor;
                }
            }
            Class<?>[] types = chosen.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // Each parameter is resolved by the same rules, so construction nests to any
                // depth, and every call that reaches here makes a new instance.
                args[i] = provide(types[i]);
            }
            chosen.setAccessible(true);
            return chosen.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot provide " + type.getName(), e);
        }
    }
}
