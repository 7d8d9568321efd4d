/*
 * Lazily looks up the error_x ImageView in the owning StatusDialog's base view when get is called,
 * giving null if it is absent.
 */
package app.dialog;

import android.widget.ImageView;

import lambdas.LazyValue;
import functions.ValueSupplier;

public final class ErrorXBinder extends LazyValue implements ValueSupplier<ImageView> {
    public final StatusDialog owner;

    @Override
    public final Object get() {
        return (ImageView) owner.getBaseView().findViewById(com.elmera.tasbihdigital.R.id.error_x);
    }

    public ErrorXBinder(StatusDialog owner) {
        this.owner = owner;
    }
}
