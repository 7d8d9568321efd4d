// Stands in for the Firebase Realtime Database's internal ChildKey, the name of one path segment.
package com.google.firebase.database.snapshot;

public final class ChildKey {
    public final String name;

    public ChildKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChildKey && ((ChildKey) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        // Gives the bare name; Firebase's toString wraps it as ChildKey("name").
        return name;
    }
}
