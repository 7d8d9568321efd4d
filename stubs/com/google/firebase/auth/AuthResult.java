// Stands in for Firebase Auth's AuthResult: the result of a successful sign-in. The signed-in user
// is then FirebaseAuth.getCurrentUser().
package com.google.firebase.auth;

/**
 * Unlike Firebase's AuthResult, this class has no getUser.
 */
public class AuthResult {
    AuthResult() {
    }
}
