/*
 * Transformers that swallow an Observable's error: errorHandling and errorHandler both return
 * ignoreErrors, whose lambda routes each upstream through resumeWithEmpty.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import org.jetbrains.annotations.NotNull;

public final class RxErrorTransformers {
    @NotNull
    public static final RxErrorTransformers INSTANCE = new RxErrorTransformers();

    @NotNull
    public final <T> ObservableTransformer<T, T> ignoreErrors() {
        return it -> resumeWithEmpty(it);
    }

    // ignoreErrors under the names its callers use.
    @NotNull
    public final <T> ObservableTransformer<T, T> errorHandling() {
        return ignoreErrors();
    }

    @NotNull
    public final <T> ObservableTransformer<T, T> errorHandler() {
        return ignoreErrors();
    }

    private static final ObservableSource resumeWithEmpty(Observable it) {
        // On error the downstream gets onComplete instead of onError. Items emitted before the
        // error still arrive, and the error itself is dropped.
        return it.onErrorResumeNext(Observable.empty());
    }

    private RxErrorTransformers() {
    }
}
