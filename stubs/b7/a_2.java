// Stands in for Firebase App Check's internal interop token provider.
package b7;

import com.google.android.gms.tasks.Task;

public interface a_2 {
    Task a(boolean forceRefresh);

    void b(a_3 listener);

    // Listener told of each new token result.
    interface a_3 {
        void a(a7.a_2 result);
    }
}
