/*
 * When its radio option becomes checked, selects the eighth preset tone. It saves settingValue8 as
 * the sound effect, mirrors it into MainActivity's static selectedSoundId, records index 7 and
 * turns custom sound off. Last, it writes that tone's name into the tone field. Unchecking does
 * nothing; the newly checked option's listener handles the new choice.
 */
package app.listeners;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.SettingActivity;

public final class SoundEightCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity settingActivity;

    public SoundEightCheckListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingActivity settingActivity = this.settingActivity;
        if (isChecked) {
            settingActivity.getSettingsManager().setSoundEffect(settingActivity.settingValue8);
            MainActivity.selectedSoundId = settingActivity.settingValue8;
            settingActivity.getSettingsManager().setSelectedSoundIndex(7);
            // Turning custom sound off makes the preset tone take effect instead of any picked
            // audio file.
            settingActivity.getSettingsManager().setUseCustomSoundEffect(false);
            TextView editText = settingActivity.getToneLayout().getEditText();
            if (editText != null) {
                // Reads the index just saved, 7, so the field shows getToneNames()[7].
                editText.setText(settingActivity.getToneNames()[settingActivity.getSettingsManager().getSelectedSoundIndex()]);
            }
        }
    }
}
