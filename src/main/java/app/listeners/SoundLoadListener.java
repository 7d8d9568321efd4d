/*
 * Finishes a custom sound pick once SoundPool has loaded it. A successful load stores the sample
 * id in settings and in MainActivity's static fields, and flags that a sound reload is pending. It
 * then selects index 8, marks the custom sound as in use, shows that tone's name and plays a
 * preview.
 */
package app.listeners;

import android.media.SoundPool;
import android.widget.EditText;

import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.SettingActivity;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final SettingActivity activity;

    public SoundLoadListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // A failed load (non-zero status) keeps the sound chosen before.
        if (status != 0) {
            return;
        }
        activity.getSettingsManager().setSoundEffect(sampleId);
        MainActivity.selectedSoundId = sampleId;
        MainActivity.soundReloadPending = true;

        // Index 8 marks the custom sound and is used as an index into getToneNames, so that array
        // needs at least nine entries.
        activity.getSettingsManager().setSelectedSoundIndex(8);
        activity.getSettingsManager().setUseCustomSoundEffect(true);

        EditText numOfRingtone = activity.getToneLayout().getEditText();
        if (numOfRingtone != null) {
            numOfRingtone.setText(activity.getToneNames()[activity.getSettingsManager().getSelectedSoundIndex()]);
        }
        // The preview plays at full left and right volume, priority 9, with no loop and normal
        // speed.
        soundPool.play(sampleId, 1.0F, 1.0F, 9, 0, 1.0F);
    }
}
