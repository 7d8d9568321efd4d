// Stands in for the Firebase Realtime Database's internal token completion listener that hands the
// outcome to a connection callback on an executor.
package k7;

import java.util.concurrent.Executor;

import i7.c_2;

public class g_2 implements t0_2.a_2 {
    public final Executor a;
    public final c_2.a_2 b;

    public g_2(Executor executor, c_2.a_2 callback) {
        this.a = executor;
        this.b = callback;
    }

    public void a(String token) {
        a.execute(() -> b.a(token));
    }
}
