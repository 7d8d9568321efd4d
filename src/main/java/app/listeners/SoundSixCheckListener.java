/*
 * Selects the sixth preset tone when its radio option gets checked. It writes settingValue6 to the
 * settings and to MainActivity's static selectedSoundId, sets the saved index to 5, clears the
 * custom sound flag and puts the tone's name into the tone field. Uncheck events do nothing here.
 */
package app.listeners;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.SettingActivity;

public final class SoundSixCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity settingActivity;

    public SoundSixCheckListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingActivity settingActivity = this.settingActivity;
        if (isChecked) {
            settingActivity.getSettingsManager().setSoundEffect(settingActivity.settingValue6);
            MainActivity.selectedSoundId = settingActivity.settingValue6;
            settingActivity.getSettingsManager().setSelectedSoundIndex(5);
            // Without clearing this flag, a previously picked audio file would stay in use.
            settingActivity.getSettingsManager().setUseCustomSoundEffect(false);
            TextView editText = settingActivity.getToneLayout().getEditText();
            if (editText != null) {
                // The saved index, 5, selects getToneNames()[5] for the field text.
                editText.setText(settingActivity.getToneNames()[settingActivity.getSettingsManager().getSelectedSoundIndex()]);
            }
        }
    }
}
