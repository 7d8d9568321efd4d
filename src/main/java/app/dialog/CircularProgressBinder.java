/*
 * Lazily finds the circular progress indicator in the owning StatusDialog's base view by its
 * resource id.
 */
package app.dialog;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import lambdas.LazyValue;
import functions.ValueSupplier;

public final class CircularProgressBinder extends LazyValue implements ValueSupplier<CircularProgressIndicator> {
    public final StatusDialog owner;

    @Override
    public final Object get() {
        // The lookup happens when get is called, against the base view the owner returns at that
        // time; findViewById gives null if the id is absent.
        return (CircularProgressIndicator) owner.getBaseView().findViewById(com.elmera.tasbihdigital.R.id.progress_circular);
    }

    public CircularProgressBinder(StatusDialog owner) {
        this.owner = owner;
    }
}
