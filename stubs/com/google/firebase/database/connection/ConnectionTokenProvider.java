// Stands in for the Firebase Realtime Database's internal ConnectionTokenProvider.
package com.google.firebase.database.connection;

public interface ConnectionTokenProvider {
    // Callback of a token request: onSuccess with the token, onError with an error message.
    interface GetTokenCallback {
        void onSuccess(String token);

        void onError(String error);
    }
}
