// Stands in for the Firebase Realtime Database's internal token completion listener that hands the
// outcome to a connection callback on an executor.
package com.google.firebase.database.core;

import java.util.concurrent.Executor;

import com.google.firebase.database.connection.ConnectionTokenProvider;

public class ExecutorTokenCompletionListener implements TokenProvider.GetTokenCompletionListener {
    public final Executor executor;
    public final ConnectionTokenProvider.GetTokenCallback callback;

    public ExecutorTokenCompletionListener(Executor executor, ConnectionTokenProvider.GetTokenCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public void onSuccess(String token) {
        executor.execute(() -> callback.onSuccess(token));
    }
}
