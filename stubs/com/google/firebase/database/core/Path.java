// Stands in for the Firebase Realtime Database's internal Path, a list of child keys.
package com.google.firebase.database.core;

import java.util.Arrays;
import java.util.List;

import com.google.firebase.database.snapshot.ChildKey;

public final class Path {
    public final List<ChildKey> keys;

    public Path(ChildKey... keys) {
        this.keys = Arrays.asList(keys);
    }

    public static Path getEmptyPath() {
        return new Path();
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    public ChildKey getFront() {
        return isEmpty() ? null : keys.get(0);
    }

    public Path popFront() {
        return isEmpty() ? this : new Path(keys.subList(1, keys.size()).toArray(new ChildKey[0]));
    }

    @Override
    public String toString() {
        return "/" + String.join("/", keys.stream().map(ChildKey::toString).toArray(String[]::new));
    }
}
