// Stands in for Firebase App Check's AppCheckTokenResult.
package com.google.firebase.appcheck;

public interface AppCheckTokenResult {
    String getToken();
}
