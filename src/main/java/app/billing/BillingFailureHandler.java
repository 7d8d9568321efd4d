package app.billing;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.OnFailureListener;
import k7.g_2;
import k7.t0_2;

public final class BillingFailureHandler implements OnFailureListener {
    public final t0_2.a_2 callback;

    public BillingFailureHandler(t0_2.a_2 tokenCallback) {
        this.callback = tokenCallback;
    }

    @Override // e5.e_2
    public final void onFailure(Exception exception) {
        t0_2.a_2 tokenCallback = this.callback;
        boolean noToken = true;
        if (!(exception instanceof w6.b_2) && !(exception instanceof e8.a_2)) {
            noToken = false;
        }
        if (noToken) {
            ((g_2) tokenCallback).a(null);
        } else {
            String message = exception.getMessage();
            g_2 wrapper = (g_2) tokenCallback;
            Executor executor = wrapper.a;
            i7.c_2.a_2 listener = wrapper.b;
            executor.execute(() -> listener.b(message));
        }
    }
}
