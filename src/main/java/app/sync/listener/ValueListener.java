package app.sync.listener;

import callback.ErrorCallback;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes a task failure to the callback unchanged.
 */
public final class ValueListener implements OnFailureListener {
    public final ErrorCallback errorCallback;

    public ValueListener(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public final void onFailure(Exception error) {
        ErrorCallback callback = this.errorCallback;
        // A null callback throws NullPointerException here, before onError is reached.
        Intrinsics.checkNotNullParameter(callback, "$onError");
        callback.onError(error);
    }
}
