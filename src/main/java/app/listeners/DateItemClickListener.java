/*
 * Saves the date format the user picks from a combo-box list into the settings store, under the
 * settings manager's date format key.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.elmera.tasbihdigital.SettingActivity;

import app.garvavan.ui.ComboBoxAdapter;
import app.garvavan.ui.ComboBoxItem;
import app.ui.AppSettings;
import vibration.ToggleStore;

public final class DateItemClickListener implements AdapterView.OnItemClickListener {
    public final ComboBoxAdapter dateAdapter;
    public final SettingActivity activity;

    public DateItemClickListener(ComboBoxAdapter dateAdapter, SettingActivity activity) {
        this.dateAdapter = dateAdapter;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The item is looked up in the adapter by the clicked position, so the adapter must be the
        // one backing this list.
        ComboBoxItem date = this.dateAdapter.getItem(position);
        AppSettings settings = this.activity.getSettingsManager();
        String value = String.valueOf(date != null ? date.value : null);
        // The store is read from the settings object at click time, not held by this listener.
        ToggleStore store = settings.prefs;
        // With no store attached, the choice is dropped and nothing is saved.
        if (store != null) {
            store.putString(settings.dateFormatKey, value);
        }
    }
}
