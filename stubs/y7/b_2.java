// Stands in for Firebase's internal Provider of a dependency.
package y7;

public interface b_2 {
    Object get();
}
