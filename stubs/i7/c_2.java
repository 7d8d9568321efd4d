// Stands in for the Firebase Realtime Database's internal connection token provider.
package i7;

public interface c_2 {
    // Callback of a token request: a with the token, b with an error message.
    interface a_2 {
        void a(String token);

        void b(String error);
    }
}
