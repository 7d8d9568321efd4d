package app.billing;

import java.util.concurrent.ExecutorService;

import k7.t0_2;

public final class ProductDetailsListener implements d7.a_2 {
    public final t0_2.b_2 callback;
    public final ExecutorService executor;

    public ProductDetailsListener(ExecutorService executorService, t0_2.b_2 tokenListener) {
        this.executor = executorService;
        this.callback = tokenListener;
    }

    @Override // d7.a_2
    public final void a(d8.b_2 it) {
        this.executor.execute(new ProductDetailsTask(this.callback, it));
    }
}
