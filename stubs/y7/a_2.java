// Stands in for Firebase's internal Deferred: a dependency that may become available later.
package y7;

public interface a_2<T> {
    // Handler called once the dependency is available.
    interface a_3 {
        void a(b_2 provider);
    }
}
