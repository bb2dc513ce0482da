// Stand-in for Google Play services Tasks (CancellationToken): tells whether its source was canceled.
package com.google.android.gms.tasks;

public class CancellationToken {
    private volatile boolean canceled;

    public boolean isCancellationRequested() {
        return canceled;
    }

    void cancel() {
        canceled = true;
    }
}
