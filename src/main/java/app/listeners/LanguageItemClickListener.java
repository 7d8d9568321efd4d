/*
 * Handles a pick in the language list. It stores the chosen option's value as the app language,
 * then shows a snackbar whose OK action is a RestartClickListener built from this snackbar and the
 * activity.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.google.android.material.snackbar.Snackbar;
import com.elmera.tasbihdigital.R;
import com.elmera.tasbihdigital.SettingActivity;

import app.dialog.RestartClickListener;
import app.ui.AppSettings;
import app.ui.FeedbackMessenger;
import app.garvavan.ui.ComboBoxItemAdapter;
import app.garvavan.ui.ComboBoxOption;
import vibration.ToggleStore;

public final class LanguageItemClickListener implements AdapterView.OnItemClickListener {
   public final ComboBoxItemAdapter languageAdapter;
   public final SettingActivity activity;
   public final AutoCompleteTextView textView;

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      ComboBoxOption item = languageAdapter.getItem(position);
      AppSettings settings = activity.getSettingsManager();
      // With no item at position, String.valueOf turns the null into the text "null", and that
      // text is stored.
      String value = String.valueOf(item != null ? item.value : null);
      ToggleStore prefs = settings.prefs;
      // Without a preference store the language is not saved, but the snackbar below still
      // appears.
      if (prefs != null) {
         prefs.putString(settings.appLangKey, value);
      }

      FeedbackMessenger messenger = new FeedbackMessenger(activity);
      String message = textView.getResources().getString(R.string.message_clang);
      // LENGTH_INDEFINITE keeps the message on screen until its action or another dismissal
      // removes it.
      Snackbar snackbar = messenger.createSnackbar(message, 3, Snackbar.LENGTH_INDEFINITE);
      snackbar.setAction(textView.getResources().getString(R.string.ok), new RestartClickListener(snackbar, activity, 1));
      snackbar.show();
   }

   public LanguageItemClickListener(ComboBoxItemAdapter languageAdapter, SettingActivity activity, AutoCompleteTextView textView) {
      super();
      this.languageAdapter = languageAdapter;
      this.activity = activity;
      this.textView = textView;
   }
}
