// Stands in for Firebase's FirebaseApiNotAvailableException.
package com.google.firebase;

/**
 * Extends Exception here, not FirebaseException as in Firebase.
 */
public class FirebaseApiNotAvailableException extends Exception {}
