/*
 * Builds transformers that run the upstream subscription on an RxJava scheduler and deliver
 * results on the Android main thread. Observable variants go through transformOn, which captures
 * the scheduler for subscribeOnMain. Each Flowable variant has its own static helper with the same
 * subscribeOn-then-observeOn chain. mainThread only switches delivery. io and ioToMain both
 * delegate to io2, so they behave the same.
 */
package app.rx;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.reactivestreams.Publisher;

public final class SchedulerTransformers {
    @NotNull
    public static final SchedulerTransformers INSTANCE = new SchedulerTransformers();

    @NotNull
    public final <T> ObservableTransformer<T, T> computation2() {
        // Bounded pool meant for CPU-bound work.
        Scheduler scheduler = Schedulers.computation();
        return this.transformOn(scheduler);
    }

    @NotNull
    public final <T> ObservableTransformer<T, T> io2() {
        Scheduler scheduler = Schedulers.io();
        return this.transformOn(scheduler);
    }

    // io2 under the names its callers use.
    @NotNull
    public final <T> ObservableTransformer<T, T> io() {
        return io2();
    }

    @NotNull
    public final <T> ObservableTransformer<T, T> ioToMain() {
        return io2();
    }

    @NotNull
    public final <T> ObservableTransformer<T, T> newThread2() {
        // Starts a new thread for each subscription.
        Scheduler scheduler = Schedulers.newThread();
        return this.transformOn(scheduler);
    }

    @NotNull
    public final <T> ObservableTransformer<T, T> trampoline2() {
        // Trampoline runs the subscription on the subscribing thread, queued behind work already
        // running there. Only delivery moves to the main thread.
        Scheduler scheduler = Schedulers.trampoline();
        return this.transformOn(scheduler);
    }

    @NotNull
    public final <T> FlowableTransformer<T, T> computationTransformer() {
        // The static helper takes a raw Flowable, so the type parameter is dropped there and
        // restored by this method's signature.
        return upstream -> computationCompletable(upstream);
    }

    private static final Publisher computationCompletable(Flowable upstream) {
        // subscribeOn picks the thread the source runs on. observeOn then hands every item, error
        // and completion to the main-thread scheduler.
        return upstream.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    @NotNull
    public final <T> FlowableTransformer<T, T> ioTransformer() {
        return upstream -> ioCompletable(upstream);
    }

    private static final Publisher ioCompletable(Flowable upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @NotNull
    public final <T> FlowableTransformer<T, T> newThreadTransformer() {
        return upstream -> newThreadCompletable(upstream);
    }

    private static final Publisher newThreadCompletable(Flowable upstream) {
        return upstream.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    @NotNull
    public final <T> ObservableTransformer<T, T> mainThread() {
        return it -> observeOnMain(it);
    }

    private static final ObservableSource observeOnMain(Observable it) {
        // There is no subscribeOn, so the source runs on whichever thread subscribes.
        return it.observeOn(AndroidSchedulers.mainThread());
    }

    @NotNull
    public final <T> FlowableTransformer<T, T> trampolineTransformer() {
        return upstream -> trampolineCompletable(upstream);
    }

    private static final Publisher trampolineCompletable(Flowable upstream) {
        return upstream.subscribeOn(Schedulers.trampoline()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each call returns a new transformer bound to the given scheduler.
     */
    private final <T> ObservableTransformer<T, T> transformOn(final Scheduler scheduler) {
        return it -> subscribeOnMain(scheduler, it);
    }

    private static final ObservableSource subscribeOnMain(Scheduler scheduler, Observable it) {
        return it.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
    }

    private SchedulerTransformers() {
    }
}
