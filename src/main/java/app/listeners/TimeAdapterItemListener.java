/*
 * Item click handler for the time format list that saves the picked item's value, as text, under
 * timeFormatKey.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.ui.AppSettings;
import app.garvavan.ui.ComboBoxAdapter;
import app.garvavan.ui.ComboBoxItem;
import vibration.ToggleStore;

import com.elmera.tasbihdigital.SettingActivity;

public final class TimeAdapterItemListener implements AdapterView.OnItemClickListener {
   public final ComboBoxAdapter timeAdapter;
   public final SettingActivity activity;

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      ComboBoxItem item = timeAdapter.getItem(position);
      AppSettings settings = activity.getSettingsManager();
      // If the adapter has no item at position, the saved value becomes the text "null".
      String value = String.valueOf(item != null ? item.value : null);
      ToggleStore prefs = settings.prefs;
      // A null preference store means the choice is not saved, and nothing else happens.
      if (prefs != null) {
         prefs.putString(settings.timeFormatKey, value);
      }
   }

   public TimeAdapterItemListener(ComboBoxAdapter timeAdapter, SettingActivity activity) {
      super();
      this.timeAdapter = timeAdapter;
      this.activity = activity;
   }
}
