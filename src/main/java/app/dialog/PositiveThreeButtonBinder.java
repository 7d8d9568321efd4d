/*
 * Lazily looks up the buttonPositiveThree MaterialButton in the owning StatusDialog's base view
 * when get is called; the result is null if that id is missing.
 */
package app.dialog;

import com.google.android.material.button.MaterialButton;

import lambdas.LazyValue;
import functions.ValueSupplier;

public final class PositiveThreeButtonBinder extends LazyValue implements ValueSupplier<MaterialButton> {
    public final StatusDialog owner;

    @Override
    public final Object get() {
        return (MaterialButton) owner.getBaseView().findViewById(com.elmera.tasbihdigital.R.id.buttonPositiveThree);
    }

    public PositiveThreeButtonBinder(StatusDialog owner) {
        this.owner = owner;
    }
}
