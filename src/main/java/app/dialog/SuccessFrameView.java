/*
 * Finds the success frame in the StatusDialog's base view when asked. It casts the result to
 * FrameLayout, which throws ClassCastException if that id names another widget type.
 */
package app.dialog;

import android.view.View;
import android.widget.FrameLayout;

import com.elmera.tasbihdigital.R;

import functions.ValueSupplier;

import lambdas.LazyValue;

public final class SuccessFrameView extends LazyValue implements ValueSupplier<FrameLayout> {
    public final StatusDialog owner;

    public SuccessFrameView(StatusDialog owner) {
        this.owner = owner;
    }

    @Override // functions.ValueSupplier
    public final Object get() {
        View baseView = this.owner.getBaseView();
        return (FrameLayout) baseView.findViewById(R.id.success_frame);
    }
}
