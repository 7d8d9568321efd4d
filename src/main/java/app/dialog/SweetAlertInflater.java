/*
 * Inflates the sweet-alert layout with the StatusDialog's context when the lazy holder asks for
 * it. The other suppliers then search this view by id.
 */
package app.dialog;

import android.view.LayoutInflater;

import com.elmera.tasbihdigital.R;

import functions.ValueSupplier;

import lambdas.LazyValue;

public final class SweetAlertInflater extends LazyValue implements ValueSupplier<android.view.View> {
    public final StatusDialog owner;

    public SweetAlertInflater(StatusDialog owner) {
        this.owner = owner;
    }

    @Override // functions.ValueSupplier
    public final Object get() {
        // A null parent means the layout's root layout params are not applied until the dialog
        // adopts the view.
        return LayoutInflater.from(this.owner.params.mContext).inflate(R.layout.layout_apple_sweetalert, null);
    }
}
