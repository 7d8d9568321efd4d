// Stands in for the Firebase Realtime Database's internal CompoundWrite: writes keyed by path.
package com.google.firebase.database.core;

import java.util.Collections;

import com.google.firebase.database.core.utilities.ImmutableTree;
import com.google.firebase.database.snapshot.Node;

public final class CompoundWrite {
    public final ImmutableTree<Node> writeTree;

    public CompoundWrite(ImmutableTree<Node> writeTree) {
        this.writeTree = writeTree;
    }

    // A write at this root covers every path below it.
    public CompoundWrite childCompoundWrite(Path path) {
        // Only a root write shadows here; Firebase also uses a write partway down the path.
        Node node = getRootWrite();
        if (node == null) {
            return new CompoundWrite(writeTree.subtree(path));
        }
        for (Path rest = path; !rest.isEmpty(); rest = rest.popFront()) {
            node = node.getImmediateChild(rest.getFront());
        }
        return new CompoundWrite(new ImmutableTree<>(node, Collections.emptyMap()));
    }

    public boolean isEmpty() {
        return getRootWrite() == null && writeTree.getChildren().isEmpty();
    }

    public Node getRootWrite() {
        return writeTree.getValue();
    }
}
