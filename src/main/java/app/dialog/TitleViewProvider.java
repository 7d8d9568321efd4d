/*
 * Looks up the title text view in the StatusDialog's base view on demand. It casts the view to
 * MaterialTextView and returns null when the id is absent.
 */
package app.dialog;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;
import com.elmera.tasbihdigital.R;

import functions.ValueSupplier;

import lambdas.LazyValue;

public final class TitleViewProvider extends LazyValue implements ValueSupplier<MaterialTextView> {
    public final StatusDialog owner;

    public TitleViewProvider(StatusDialog owner) {
        this.owner = owner;
    }

    @Override // functions.ValueSupplier
    public final Object get() {
        View baseView = this.owner.getBaseView();
        return (MaterialTextView) baseView.findViewById(R.id.title);
    }
}
