/*
 * Finds the left mask view inside the status dialog's base view when the lazy holder asks for it.
 * It returns null if the layout has no view with that id.
 */
package app.dialog;

import android.view.View;

import com.elmera.tasbihdigital.R;

import functions.ValueSupplier;

import lambdas.LazyValue;

public final class LeftMaskView extends LazyValue implements ValueSupplier<View> {
    public final StatusDialog owner;

    public LeftMaskView(StatusDialog owner) {
        this.owner = owner;
    }

    @Override // functions.ValueSupplier
    public final Object get() {
        View baseView = this.owner.getBaseView();
        return baseView.findViewById(R.id.mask_left);
    }
}
