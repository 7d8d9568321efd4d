// Stands in for the Firebase Realtime Database DataSnapshot: a copy of the value at a location,
// taken when it was read.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** A map for a branch, or a String, Long, Double or Boolean; null when nothing is there. */
    public Object getValue() {
        // Unlike Firebase, which may return number-keyed branches as a List, this always gives a
        // map.
        return ValueMapper.toJava(value);
    }

    public <T> T getValue(Class<T> valueType) {
        return ValueMapper.fromPlain(value, valueType);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
