// Stands in for the Firebase Realtime Database's internal TokenProvider interface.
package com.google.firebase.database.core;

import java.util.concurrent.ExecutorService;

public interface TokenProvider {
    void getToken(boolean forceRefresh, GetTokenCompletionListener listener);

    void addTokenChangeListener(ExecutorService executorService, TokenChangeListener listener);

    // Completion listener of a token request.
    interface GetTokenCompletionListener {
        /**
         * Firebase's listener also declares onError; this stub has none.
         */
        void onSuccess(String token);
    }

    // Listener told of each token change.
    interface TokenChangeListener {
        void onTokenChange(String token);
    }
}
