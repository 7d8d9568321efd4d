// Stands in for Firebase App Check's InteropAppCheckTokenProvider.
package com.google.firebase.appcheck.interop;

import com.google.android.gms.tasks.Task;

public interface InteropAppCheckTokenProvider {
    Task getToken(boolean forceRefresh);

    void addAppCheckTokenListener(AppCheckTokenListener listener);
}
