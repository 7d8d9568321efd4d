/*
 * Supplier that finds the normal vibration slider in the held view on each get, returning null
 * when the view has no such id.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.slider.Slider;
import com.elmera.tasbihdigital.R;

import lambdas.LazyValue;
import functions.ValueSupplier;

public final class NormalSliderProvider extends LazyValue implements ValueSupplier {
   public final View view;

   @Override
   public final Object get() {
      return (Slider) view.findViewById(R.id.sliderVibrateNormal);
   }

   public NormalSliderProvider(View view) {
      super();
      this.view = view;
   }
}
