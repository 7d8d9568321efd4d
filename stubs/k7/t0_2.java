// Stands in for the Firebase Realtime Database's internal token provider interface.
package k7;

import java.util.concurrent.ExecutorService;

public interface t0_2 {
    void a(boolean forceRefresh, a_2 callback);

    void b(ExecutorService executor, b_2 listener);

    // Completion listener of a token request.
    interface a_2 {}

    // Listener told of each token change.
    interface b_2 {
        void a(String token);
    }
}
