// Stands in for Firebase's Provider of a dependency.
package com.google.firebase.inject;

public interface Provider {
    Object get();
}
