// Stands in for the Firebase Realtime Database's internal ImmutableTree: a value with children
// keyed by child name.
package com.google.firebase.database.core.utilities;

import java.util.Collections;
import java.util.Map;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.snapshot.ChildKey;

public final class ImmutableTree<T> {
    public final T value;
    public final Map<ChildKey, ImmutableTree<T>> children;

    public ImmutableTree(T value, Map<ChildKey, ImmutableTree<T>> children) {
        this.value = value;
        this.children = children;
    }

    public T getValue() {
        return value;
    }

    public Map<ChildKey, ImmutableTree<T>> getChildren() {
        return children;
    }

    public ImmutableTree<T> subtree(Path path) {
        if (path.isEmpty()) {
            return this;
        }
        ImmutableTree<T> child = children.get(path.getFront());
        // A missing child gives a fresh empty tree on each call, whereas the Firebase SDK returns
        // one shared empty instance.
        return child == null ? new ImmutableTree<>(null, Collections.emptyMap()) : child.subtree(path.popFront());
    }
}
