/*
 * Finds the success tick view in the StatusDialog's base view. PlaySuccessRunnable later calls
 * animateTick on it; the result is null if the id is missing.
 */
package app.dialog;

import android.view.View;

import com.elmera.components.SuccessTickView;
import com.elmera.tasbihdigital.R;

import functions.ValueSupplier;

import lambdas.LazyValue;

public final class SuccessTickProvider extends LazyValue implements ValueSupplier<SuccessTickView> {
    public final StatusDialog owner;

    public SuccessTickProvider(StatusDialog owner) {
        this.owner = owner;
    }

    @Override // functions.ValueSupplier
    public final Object get() {
        View baseView = this.owner.getBaseView();
        return (SuccessTickView) baseView.findViewById(R.id.success_tick);
    }
}
