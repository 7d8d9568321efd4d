/*
 * Lazily finds the error_frame FrameLayout in the owning StatusDialog's base view when get is
 * called, giving null if the layout lacks that id.
 */
package app.dialog;

import android.widget.FrameLayout;

import lambdas.LazyValue;
import functions.ValueSupplier;

public final class ErrorFrameBinder extends LazyValue implements ValueSupplier<FrameLayout> {
    public final StatusDialog owner;

    @Override
    public final Object get() {
        return (FrameLayout) owner.getBaseView().findViewById(com.elmera.tasbihdigital.R.id.error_frame);
    }

    public ErrorFrameBinder(StatusDialog owner) {
        this.owner = owner;
    }
}
