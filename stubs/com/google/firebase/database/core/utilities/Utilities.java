// Stands in for the Firebase Realtime Database's internal Utilities, here only its assertions.
package com.google.firebase.database.core.utilities;

public final class Utilities {
    public static void hardAssert(boolean condition) {
        hardAssert(condition, "");
    }

    public static void hardAssert(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError("hardAssert failed: " + message);
        }
    }
}
