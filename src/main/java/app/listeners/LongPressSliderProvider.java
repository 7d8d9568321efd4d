/*
 * Supplier that looks up the long-press vibration slider in the held view on each get; a missing
 * id yields null, which the cast passes through.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.slider.Slider;
import com.elmera.tasbihdigital.R;

import lambdas.LazyValue;
import functions.ValueSupplier;

public final class LongPressSliderProvider extends LazyValue implements ValueSupplier {
   public final View view;

   @Override
   public final Object get() {
      return (Slider) view.findViewById(R.id.sliderVibrateLongPress);
   }

   public LongPressSliderProvider(View view) {
      super();
      this.view = view;
   }
}
