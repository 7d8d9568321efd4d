// Stands in for the Firebase Realtime Database's internal Node, a value in the data tree.
package com.google.firebase.database.snapshot;

public interface Node {
    Node getImmediateChild(ChildKey key);
}
