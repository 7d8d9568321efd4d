// Stands in for Firebase Auth's internal auth provider.
package d7;

import com.google.android.gms.tasks.Task;

public interface b_2 {
    Task b(boolean forceRefresh);

    void a(a_2 listener);
}
