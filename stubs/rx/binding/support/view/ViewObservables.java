// Stand-in for an unidentified outside RxBinding-style helper (rx.binding.support.view.ViewObservables):
// layoutEvents(view) emits the view each time it is laid out, until disposed.
package rx.binding.support.view;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.android.MainThreadDisposable;

public final class ViewObservables {
    private ViewObservables() {
    }

    public static Observable<View> layoutEvents(View view) {
        return Observable.create(emitter -> {
            View.OnLayoutChangeListener listener = (v, l, t, r, b, ol, ot, or, ob) -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(v);
                }
            };
            view.addOnLayoutChangeListener(listener);
            emitter.setDisposable(new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    view.removeOnLayoutChangeListener(listener);
                }
            });
        });
    }
}
