/*
 * Lazily finds the buttonTwoWrapper LinearLayout in the owning StatusDialog's base view when get
 * is called, giving null if that id is absent.
 */
package app.dialog;

import android.widget.LinearLayout;

import lambdas.LazyValue;
import functions.ValueSupplier;

public final class TwoWrapperBinder extends LazyValue implements ValueSupplier<LinearLayout> {
    public final StatusDialog owner;

    @Override
    public final Object get() {
        return (LinearLayout) owner.getBaseView().findViewById(com.elmera.tasbihdigital.R.id.buttonTwoWrapper);
    }

    public TwoWrapperBinder(StatusDialog owner) {
        this.owner = owner;
    }
}
