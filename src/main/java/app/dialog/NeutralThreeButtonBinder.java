/*
 * Lazily finds the buttonNeutralThree MaterialButton in the owning StatusDialog's base view when
 * get is called, giving null if that id is absent.
 */
package app.dialog;

import com.google.android.material.button.MaterialButton;

import lambdas.LazyValue;
import functions.ValueSupplier;

public final class NeutralThreeButtonBinder extends LazyValue implements ValueSupplier {
    public final StatusDialog owner;

    @Override
    public final Object get() {
        return (MaterialButton) owner.getBaseView().findViewById(com.elmera.tasbihdigital.R.id.buttonNeutralThree);
    }

    public NeutralThreeButtonBinder(StatusDialog owner) {
        this.owner = owner;
    }
}
