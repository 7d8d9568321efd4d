// Stands in for the Firebase Realtime Database Query: the children of a location, optionally only
// those whose child at a given path equals a value.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final List<String> orderByPath;
    private final Object equalToValue;

    Query(FirebaseDatabase database, List<String> path, List<String> orderByPath, Object equalToValue) {
        this.database = database;
        this.path = path;
        this.orderByPath = orderByPath;
        this.equalToValue = equalToValue;
    }

    public Query orderByChild(String path) {
        return new Query(database, this.path, FirebaseDatabase.split(path), null);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderByPath, value);
    }

    /**
     * Reads the in-memory tree and completes at once, whereas Firebase's get() asks the server
     * when it is online.
     */
    public Task<DataSnapshot> get() {
        return Tasks.forResult(new DataSnapshot(getKey(), currentValue()));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener);
        return listener;
    }

    /**
     * Takes the listener off every query it was added to, not only this one as Firebase does.
     */
    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(listener);
    }

    String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** The value at the location, narrowed to the matching children when equalTo was given. */
    Object currentValue() {
        Object value = database.read(path);
        if (equalToValue == null || orderByPath == null) {
            return value;
        }
        if (!(value instanceof Map)) {
            return null;
        }
        Map<String, Object> matches = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
            Object node = child.getValue();
            for (String segment : orderByPath) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
            }
            if (equalToValue.equals(node)) {
                matches.put((String) child.getKey(), child.getValue());
            }
        }
        return matches.isEmpty() ? null : matches;
    }
}
