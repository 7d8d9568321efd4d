// Stands in for Firebase App Check's internal interop token provider.
package b7;

import com.google.android.gms.tasks.Task;

public interface a_2 {
    Task a();

    void b();
}
