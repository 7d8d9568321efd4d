// Stands in for the Firebase Realtime Database DatabaseReference: a location in the tree, to read
// (as a Query), to go down from, and to write.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.split(pathString));
        return new DatabaseReference(database, childPath);
    }

    /** A new child under a key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(database.nextPushKey());
        return new DatabaseReference(database, childPath);
    }

    @Override
    public String getKey() {
        return super.getKey();
    }

    /** Replaces the value here; a bean is stored as its properties, null removes the value. */
    public Task<Void> setValue(Object value) {
        // Unlike Firebase, which rejects keys holding . # $ [ or ], this stub checks no keys.
        database.write(path, ValueMapper.toPlain(value));
        return Tasks.forResult(null);
    }
}
