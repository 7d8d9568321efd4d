package app.billing;

import k7.t0_2;

public final class ProductDetailsTask implements Runnable {
    public final t0_2.b_2 callback;
    public final d8.b_2 result;

    public ProductDetailsTask(t0_2.b_2 tokenListener, d8.b_2 tokenResult) {
        this.callback = tokenListener;
        this.result = tokenResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.a(this.result.a);
    }
}
