// Stands in for Firebase's internal OptionalProvider. No optional component is registered here,
// so handlers given to whenAvailable wait and get() gives null.
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public class OptionalProvider<T> implements Deferred<T>, Provider {
    public final List<Deferred.DeferredHandler> handlers = new ArrayList<>();

    public Object get() {
        return null;
    }

    public void whenAvailable(Deferred.DeferredHandler handler) {
        handlers.add(handler);
    }
}
