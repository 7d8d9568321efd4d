// Stands in for Firebase App Check's token result.
package a7;

public interface a_2 {
    String a();
}
