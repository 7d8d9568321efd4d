// Stands in for Firebase Auth's FirebaseAuth (com.google.firebase:firebase-auth): one signed-in
// user per process, kept in memory. Signing in takes the credential it is handed.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /**
     * Fails when the credential carries no ID token; otherwise its holder becomes the current
     * user.
     */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.idToken == null || credential.idToken.length() == 0) {
            return Tasks.forException(new IllegalArgumentException("The credential has no ID token."));
        }
        // Any non-empty ID token signs in unchecked; Firebase verifies it first.
        currentUser = new FirebaseUser(this, credential);
        return Tasks.forResult(new AuthResult());
    }
}
