/*
 * Click handler with two roles chosen by mode. Mode 0 opens this app's store page from the main
 * screen. Any other mode builds and shows the settings screen's tone picker: nine radio options
 * are inflated, stored on the SettingActivity, labelled from getToneNames() and checked to match
 * the saved sound index. The first eight also get check listeners that save the choice, while the
 * ninth only gets a click listener that opens the audio file chooser.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.R;
import com.elmera.tasbihdigital.SettingActivity;

import ui.ActivityHost;
import app.dialog.AppleDialogBuilder;

public final class StoreOrSoundPickerClickListener implements View.OnClickListener {
    public final ActivityHost host;
    /**
     * 0 opens the store page; any other value builds the tone picker.
     */
    public final int mode;

    public StoreOrSoundPickerClickListener(ActivityHost host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.host;

                Uri marketUri = Uri.parse("market://details?id=" + mainActivity.getPackageName());
                // First tries the market scheme, which an installed store app can handle.
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                // NO_HISTORY | MULTIPLE_TASK, plus NEW_DOCUMENT from API 21
                marketIntent.addFlags((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? 1208483840 : 1207959552);
                // If no activity can handle the market URI, the catch falls back to the web store
                // page for the same package.
                try {
                    mainActivity.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    // The fallback intent carries no extra flags and is not guarded, so a failure
                    // here propagates to the caller.
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + mainActivity.getPackageName())));
                }
                // Runs after whichever launch path succeeded.
                mainActivity.cancelLongPress();
                break;

            default:
                // Every non-zero mode casts the host, so it must be a SettingActivity or a
                // ClassCastException is thrown.
                SettingActivity settingActivity = (SettingActivity) this.host;

                AppleDialogBuilder dialogBuilder = new AppleDialogBuilder(settingActivity);
                // Inflated with a null parent; setCustomView below makes this view the dialog
                // content.
                View pickerView = settingActivity.getLayoutInflater().inflate(R.layout.view_sound_list, null);

                View sound1 = pickerView.findViewById(R.id.sound_1);
                // Each option follows one pattern: store the button on the activity, label it from
                // getToneNames() at its zero-based position, check it when the saved index equals
                // that position, then attach a click listener and a check listener. Every click
                // builds a new picker, so these fields are overwritten to point at the newest
                // buttons.
                settingActivity.radioOption1 = (MaterialRadioButton) sound1;
                settingActivity.radioOption1.setText(settingActivity.getToneNames()[0]);
                // setChecked runs before the check listener is attached, so restoring the saved
                // state does not fire a save. For example, a saved index of 7 checks only
                // radioOption8.
                settingActivity.radioOption1.setChecked(settingActivity.getSettingsManager().getSelectedSoundIndex() == 0);
                // Click listeners differ per option; this one uses SettingsViewClickListener.
                settingActivity.radioOption1.setOnClickListener(new SettingsViewClickListener(settingActivity));
                settingActivity.radioOption1.setOnCheckedChangeListener(new SoundOneCheckListener(settingActivity));

                View sound2 = pickerView.findViewById(R.id.sound_2);
                settingActivity.radioOption2 = (MaterialRadioButton) sound2;
                settingActivity.radioOption2.setText(settingActivity.getToneNames()[1]);
                settingActivity.radioOption2.setChecked(settingActivity.getSettingsManager().getSelectedSoundIndex() == 1);
                // Mode 1 makes the click play settingValue2 as a preview, separate from the check
                // listener that saves the choice.
                settingActivity.radioOption2.setOnClickListener(new SingleButtonClickListener(settingActivity, 1));
                settingActivity.radioOption2.setOnCheckedChangeListener(new SoundTwoCheckListener(settingActivity));

                View sound3 = pickerView.findViewById(R.id.sound_3);
                settingActivity.radioOption3 = (MaterialRadioButton) sound3;
                settingActivity.radioOption3.setText(settingActivity.getToneNames()[2]);
                settingActivity.radioOption3.setChecked(settingActivity.getSettingsManager().getSelectedSoundIndex() == 2);
                settingActivity.radioOption3.setOnClickListener(new SoundThreeClickListener(settingActivity));
                // Check listeners follow the option's position, so this one saves the third tone.
                settingActivity.radioOption3.setOnCheckedChangeListener(new SoundThreeCheckListener(settingActivity));

                View sound4 = pickerView.findViewById(R.id.sound_4);
                settingActivity.radioOption4 = (MaterialRadioButton) sound4;
                settingActivity.radioOption4.setText(settingActivity.getToneNames()[3]);
                settingActivity.radioOption4.setChecked(settingActivity.getSettingsManager().getSelectedSoundIndex() == 3);
                settingActivity.radioOption4.setOnClickListener(new SoundFourClickListener(settingActivity));
                settingActivity.radioOption4.setOnCheckedChangeListener(new SoundFourCheckListener(settingActivity));

                View sound5 = pickerView.findViewById(R.id.sound_5);
                settingActivity.radioOption5 = (MaterialRadioButton) sound5;
                settingActivity.radioOption5.setText(settingActivity.getToneNames()[4]);
                settingActivity.radioOption5.setChecked(settingActivity.getSettingsManager().getSelectedSoundIndex() == 4);
                settingActivity.radioOption5.setOnClickListener(new SoundFiveClickListener(settingActivity));
                settingActivity.radioOption5.setOnCheckedChangeListener(new SoundFiveCheckListener(settingActivity));

                View sound6 = pickerView.findViewById(R.id.sound_6);
                settingActivity.radioOption6 = (MaterialRadioButton) sound6;
                settingActivity.radioOption6.setText(settingActivity.getToneNames()[5]);
                settingActivity.radioOption6.setChecked(settingActivity.getSettingsManager().getSelectedSoundIndex() == 5);
                settingActivity.radioOption6.setOnClickListener(new SoundSixClickListener(settingActivity));
                // Checking this option saves index 5 and settingValue6 through
                // SoundSixCheckListener.
                settingActivity.radioOption6.setOnCheckedChangeListener(new SoundSixCheckListener(settingActivity));

                View sound7 = pickerView.findViewById(R.id.sound_7);
                settingActivity.radioOption7 = (MaterialRadioButton) sound7;
                settingActivity.radioOption7.setText(settingActivity.getToneNames()[6]);
                settingActivity.radioOption7.setChecked(settingActivity.getSettingsManager().getSelectedSoundIndex() == 6);
                settingActivity.radioOption7.setOnClickListener(new SoundSevenClickListener(settingActivity));
                // Checking saves index 6 and settingValue7, then shows that tone's name.
                settingActivity.radioOption7.setOnCheckedChangeListener(new SoundSevenCheckListener(settingActivity));

                View sound8 = pickerView.findViewById(R.id.sound_8);
                settingActivity.radioOption8 = (MaterialRadioButton) sound8;
                settingActivity.radioOption8.setText(settingActivity.getToneNames()[7]);
                settingActivity.radioOption8.setChecked(settingActivity.getSettingsManager().getSelectedSoundIndex() == 7);
                // Unlike the tone-specific click listeners of the other options, this one uses
                // DialogShowListener2 with mode 2.
                settingActivity.radioOption8.setOnClickListener(new DialogShowListener2(settingActivity, 2));
                // Checking saves index 7 and settingValue8 through SoundEightCheckListener.
                settingActivity.radioOption8.setOnCheckedChangeListener(new SoundEightCheckListener(settingActivity));

                View sound9 = pickerView.findViewById(R.id.sound_9);
                settingActivity.radioOption9 = (MaterialRadioButton) sound9;
                // getToneNames() must hold at least nine entries, or index 8 throws
                // ArrayIndexOutOfBoundsException.
                settingActivity.radioOption9.setText(settingActivity.getToneNames()[8]);
                // Checked when the saved index is 8; no check listener is attached, so checking
                // this option saves nothing here.
                settingActivity.radioOption9.setChecked(settingActivity.getSettingsManager().getSelectedSoundIndex() == 8);
                // A non-zero mode makes the click open the system chooser for an audio file.
                settingActivity.radioOption9.setOnClickListener(new AdOrAudioClickListener(settingActivity, 1));

                dialogBuilder.setCustomView(pickerView);
                // All options are wired before the dialog is shown, so every listener is in place
                // before the user can interact.
                dialogBuilder.create().show();
                break;
        }
    }
}
