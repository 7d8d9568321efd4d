// Stands in for FirebaseApp, here only for its background-state listener type.
package w6;

public class e_2 {
    public interface a_2 {
        void a(boolean background);
    }
}
