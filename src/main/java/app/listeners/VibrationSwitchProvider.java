/*
 * Supplier whose get looks up the vibration switch in the held view on every call, returning null
 * when the view has no such id.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.elmera.tasbihdigital.R;

import lambdas.LazyValue;
import functions.ValueSupplier;

public final class VibrationSwitchProvider extends LazyValue implements ValueSupplier {
   public final View view;

   @Override
   public final Object get() {
      return (SwitchMaterial) view.findViewById(R.id.switchVibration);
   }

   public VibrationSwitchProvider(View view) {
      super();
      this.view = view;
   }
}
