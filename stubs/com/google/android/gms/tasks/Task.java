// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Task): a result that completes
// once; listeners run on the main looper, also when added after completion.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public synchronized boolean isCanceled() {
        return canceled;
    }

    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        // A canceled task gives IllegalStateException here, where the public Task throws
        // CancellationException.
        if (canceled) {
            throw new IllegalStateException("Task was canceled");
        }
        if (exception != null) {
            // A failure is wrapped in IllegalStateException here, not in RuntimeExecutionException
            // as in the public Task.
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        whenDone(() -> listener.onComplete(this));
        return this;
    }

    public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
        whenDone(() -> {
            if (isCanceled()) {
                listener.onCanceled();
            }
        });
        return this;
    }

    private synchronized void whenDone(Runnable action) {
        if (complete) {
            mainHandler.post(action);
        } else {
            pending.add(action);
        }
    }

    synchronized boolean finish(TResult result, Exception exception, boolean canceled) {
        if (complete) {
            return false;
        }
        this.complete = true;
        this.result = result;
        this.exception = exception;
        this.canceled = canceled;
        for (Runnable action : pending) {
            mainHandler.post(action);
        }
        pending.clear();
        return true;
    }
}
