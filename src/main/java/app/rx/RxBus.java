/*
 * Process-wide event bus: post pushes any object into one shared serialized PublishSubject, and
 * eventsOfType or toObservable return that stream filtered to one class. Subscribers see only
 * events posted after they subscribe.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import org.jetbrains.annotations.NotNull;

public final class RxBus {
    @NotNull
    public static final RxBus INSTANCE = new RxBus();
    @NotNull
    private static final Subject<Object> bus;

    @NotNull
    public final <T> Observable<T> eventsOfType(@NotNull Class<T> eventType) {
        Observable events = bus.ofType(eventType);
        return events;
    }

    @NotNull
    public final <T> Observable<T> toObservable(@NotNull Class<T> eventType) {
        return eventsOfType(eventType);
    }

    public final void post(@NotNull Object o) {
        bus.onNext(o);
    }

    static {
        // Serialized so that posts from several threads reach subscribers one at a time.
        Subject<Object> subject = PublishSubject.<Object>create().toSerialized();
        bus = subject;
    }

    private RxBus() {
    }
}
