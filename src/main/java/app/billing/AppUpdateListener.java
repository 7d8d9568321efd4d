/*
 * Adapts one stored owner object to two Tasks callbacks that expect different owner types. On
 * completion the owner is read as a ZikrOnlineRepository and only a debug line is logged. On
 * failure it is read as an executor-backed token listener, and the exception message is handed to
 * that listener's callback on its executor. An owner of the other type makes the cast throw
 * ClassCastException.
 */
package app.billing;

import android.util.Log;

import java.util.concurrent.Executor;

import app.sync.listener.ZikrOnlineRepository;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.connection.ConnectionTokenProvider;
import com.google.firebase.database.core.ExecutorTokenCompletionListener;
import com.google.firebase.database.core.TokenProvider;

public final class AppUpdateListener implements OnFailureListener, OnCompleteListener {
    /**
     * Untyped owner, cast in each callback and set once in the constructor.
     */
    public final Object owner;

    public AppUpdateListener(Object obj) {
        this.owner = obj;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        ZikrOnlineRepository repository = (ZikrOnlineRepository) this.owner;
        Log.d(repository.logTag, "Update complete");
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception ex) {
        TokenProvider.GetTokenCompletionListener callback = (TokenProvider.GetTokenCompletionListener) this.owner;
        String msg = ex.getMessage();
        // The cast needs the executor-backed implementation specifically, because its executor and
        // callback fields are read directly.
        ExecutorTokenCompletionListener wrapper = (ExecutorTokenCompletionListener) callback;
        Executor executor = wrapper.executor;
        ConnectionTokenProvider.GetTokenCallback listener = wrapper.callback;
        // The message is captured first so that onError runs on the wrapper's executor, not on the
        // Tasks callback thread. It is null if the exception carries no message.
        executor.execute(() -> listener.onError(msg));
    }
}
