// Stands in for Firebase Auth's InternalAuthProvider.
package com.google.firebase.auth.internal;

import com.google.android.gms.tasks.Task;

public interface InternalAuthProvider {
    Task getAccessToken(boolean forceRefresh);

    void addIdTokenListener(IdTokenListener listener);
}
