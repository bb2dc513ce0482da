/*
 * Forwards the legacy screens' posts and subscriptions to RxBus.INSTANCE, so events posted here
 * reach that bus's subscribers and the other way round. Every EventBus instance, static or
 * injected, shares that one bus.
 */
package com.jalreren.tool.apps.weather.fetures.base.event;

import app.rx.RxBus;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The legacy screens' event bus: a view of the app's one RxBus. */
@Singleton
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    @Inject
    public EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        RxBus.INSTANCE.post(event);
    }

    /**
     * Emits only the events of the given type.
     */
    public <T> Observable<T> toObservable(Class<T> type) {
        return RxBus.INSTANCE.eventsOfType(type);
    }

    public <T> Observable<T> observe(Class<T> type) {
        return toObservable(type);
    }
}
