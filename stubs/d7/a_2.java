// Stands in for Firebase Auth's internal id-token listener.
package d7;

public interface a_2 {
    void a(d8.b_2 result);
}
