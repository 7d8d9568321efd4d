/*
 * Adapts a Kotlin error callback to a Play Services failure listener, so a failed task passes its
 * exception to the stored function.
 */
package app.sync.listener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class ValueListener implements OnFailureListener {
    public final Function1<? super Exception, Unit> errorCallback;

    public ValueListener(Function1<? super Exception, Unit> errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public final void onFailure(Exception error) {
        Function1<? super Exception, Unit> callback = this.errorCallback;
        // A null callback throws NullPointerException here, before it is invoked.
        Intrinsics.checkNotNullParameter(callback, "$onError");
        // Any exception the callback throws propagates out of onFailure; its Unit result is
        // ignored.
        callback.invoke(error);
    }
}
