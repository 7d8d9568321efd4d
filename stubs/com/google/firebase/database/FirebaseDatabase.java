// Stands in for the Firebase Realtime Database client (com.google.firebase:firebase-database):
// one in-memory tree of values per process, read and written by path. Listeners are told on the
// main thread, first with the current value and then after each write that changes it.
// ".info/connected" reads true, and false between goOffline() and goOnline().
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    /** Keys that read as whole numbers come first, in numeric order, then the others by text. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long x = asIndex(a);
        Long y = asIndex(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        if (x != null) {
            return -1;
        }
        if (y != null) {
            return 1;
        }
        return a.compareTo(b);
    };

    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new TreeMap<>(KEY_ORDER);
    private final Map<String, Object> info = new TreeMap<>(KEY_ORDER);
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final int[] lastPushRandom = new int[12];
    private long lastPushTime = -1;

    private FirebaseDatabase() {
        info.put("connected", Boolean.TRUE);
    }

    /**
     * Ignores the configured app and database URL, so every caller shares this one tree, and the
     * tree lasts only as long as the process.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** Disconnects: ".info/connected" turns false and its listeners are told. */
    public void goOffline() {
        setConnected(false);
    }

    public void goOnline() {
        setConnected(true);
    }

    private void setConnected(boolean connected) {
        synchronized (this) {
            info.put("connected", connected);
        }
        notifyListeners();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    static List<String> split(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (segment.length() > 0) {
                segments.add(segment);
            }
        }
        return segments;
    }

    /**
     * Up to 18 digits with no sign count as a numeric key here, so "-5" sorts as text and
     * "10000000000" as a number, while Firebase puts first only keys that parse as 32-bit
     * integers.
     */
    private static Long asIndex(String key) {
        if (key.length() == 0 || key.length() > 18) {
            return null;
        }
        for (int i = 0; i < key.length(); i++) {
            if (!Character.isDigit(key.charAt(i))) {
                return null;
            }
        }
        return Long.parseLong(key);
    }

    /** The value stored at the path: a map for a branch, a leaf value, or null. */
    synchronized Object read(List<String> path) {
        Object node = root;
        int start = 0;
        if (!path.isEmpty() && path.get(0).equals(".info")) {
            node = info;
            start = 1;
        }
        for (int i = start; i < path.size(); i++) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(path.get(i));
        }
        return ValueMapper.copy(node);
    }

    /** Puts a plain value (see ValueMapper) at the path; null removes it and empty parents. */
    @SuppressWarnings("unchecked")
    void write(List<String> path, Object value) {
        synchronized (this) {
            // A leaf given for the root is dropped and leaves the root empty, while Firebase can
            // hold a leaf at the root. A path under ".info" is written into the ordinary tree
            // here, where reads never see it, whereas Firebase refuses writes under ".info".
            if (path.isEmpty()) {
                root.clear();
                if (value instanceof Map) {
                    root.putAll((Map<String, Object>) value);
                }
            } else {
                List<Map<String, Object>> parents = new ArrayList<>();
                Map<String, Object> node = root;
                for (int i = 0; i < path.size() - 1; i++) {
                    parents.add(node);
                    Object child = node.get(path.get(i));
                    if (!(child instanceof Map)) {
                        child = new TreeMap<String, Object>(KEY_ORDER);
                        node.put(path.get(i), child);
                    }
                    node = (Map<String, Object>) child;
                }
                String last = path.get(path.size() - 1);
                if (value == null) {
                    node.remove(last);
                } else {
                    node.put(last, value);
                }
                for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                    parents.get(i).remove(path.get(i));
                    node = parents.get(i);
                }
            }
        }
        notifyListeners();
    }

    synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            // Same millisecond: count the random part up by one so keys stay in write order.
            int i = lastPushRandom.length - 1;
            while (i >= 0 && lastPushRandom[i] == 63) {
                lastPushRandom[i] = 0;
                i--;
            }
            if (i >= 0) {
                lastPushRandom[i]++;
            }
        } else {
            for (int i = 0; i < lastPushRandom.length; i++) {
                lastPushRandom[i] = random.nextInt(64);
            }
            lastPushTime = now;
        }
        char[] time = new char[8];
        long rest = now;
        for (int i = 7; i >= 0; i--) {
            time[i] = PUSH_CHARS.charAt((int) (rest % 64));
            rest /= 64;
        }
        StringBuilder key = new StringBuilder(new String(time));
        for (int digit : lastPushRandom) {
            key.append(PUSH_CHARS.charAt(digit));
        }
        return key.toString();
    }

    void addListener(Query query, ValueEventListener listener) {
        Registration registration;
        synchronized (this) {
            registration = new Registration(query, listener, query.currentValue());
            registrations.add(registration);
        }
        deliver(registration, registration.lastValue);
    }

    synchronized void removeListener(ValueEventListener listener) {
        registrations.removeIf(registration -> registration.listener == listener);
    }

    private void notifyListeners() {
        List<Registration> changed = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        synchronized (this) {
            for (Registration registration : registrations) {
                Object value = registration.query.currentValue();
                if (!Objects.equals(value, registration.lastValue)) {
                    registration.lastValue = value;
                    changed.add(registration);
                    values.add(value);
                }
            }
        }
        for (int i = 0; i < changed.size(); i++) {
            deliver(changed.get(i), values.get(i));
        }
    }

    private void deliver(Registration registration, Object value) {
        DataSnapshot snapshot = new DataSnapshot(registration.query.getKey(), value);
        mainThread.post(() -> {
            boolean registered;
            synchronized (this) {
                registered = registrations.contains(registration);
            }
            if (registered) {
                registration.listener.onDataChange(snapshot);
            }
        });
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        Object lastValue;

        Registration(Query query, ValueEventListener listener, Object lastValue) {
            this.query = query;
            this.listener = listener;
            this.lastValue = lastValue;
        }
    }
}
