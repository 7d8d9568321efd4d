/*
 * Finds the message text view in the StatusDialog's base view when the holder needs it. The base
 * view is inflated first if it has not been inflated yet.
 */
package app.dialog;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;
import com.elmera.tasbihdigital.R;

import functions.ValueSupplier;

import lambdas.LazyValue;

public final class SweetAlertMessageView extends LazyValue implements ValueSupplier<MaterialTextView> {
    public final StatusDialog owner;

    public SweetAlertMessageView(StatusDialog owner) {
        this.owner = owner;
    }

    @Override // functions.ValueSupplier
    public final Object get() {
        View baseView = this.owner.getBaseView();
        // The cast fails with ClassCastException if R.id.message is not a MaterialTextView in that
        // layout.
        return (MaterialTextView) baseView.findViewById(R.id.message);
    }
}
