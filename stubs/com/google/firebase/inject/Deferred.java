// Stands in for Firebase's Deferred: a dependency that may become available later.
package com.google.firebase.inject;

public interface Deferred<T> {
    void whenAvailable(DeferredHandler handler);

    // Handler called once the dependency is available.
    interface DeferredHandler {
        void handle(Provider provider);
    }
}
