package app.billing;

import java.util.concurrent.ExecutorService;

import k7.t0_2;
import y7.a_2;
import y7.b_2;

public final class BillingConnectListener implements a_2.a_3 {
    public final t0_2.b_2 listener;
    public final ExecutorService executor;

    public BillingConnectListener(ExecutorService executorService, t0_2.b_2 tokenListener) {
        this.executor = executorService;
        this.listener = tokenListener;
    }

    @Override // y7.a_2.a_3
    public final void a(b_2 task) {
        // Each new token is handed to the listener on the executor.
        ((b7.a_2) task.get()).b(result -> executor.execute(() -> listener.a(result.a())));
    }
}
