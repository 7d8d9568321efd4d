// Stands in for Firebase's internal token result.
package d8;

public class b_2 {
    public final String a;

    public b_2(String token) {
        this.a = token;
    }
}
