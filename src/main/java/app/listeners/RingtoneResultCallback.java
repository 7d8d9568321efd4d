/*
 * Handles the result of an audio picker. On RESULT_OK with data, it copies the chosen audio into
 * the app's external files directory as ringtone/custom.mp3. It then asks the activity's SoundPool
 * to load that file and attaches a SoundLoadListener, which records the sample once loading
 * finishes. Any other result re-checks the eight sound radio buttons from the saved selection
 * index, restoring the choice shown before the picker opened.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.util.Log;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elmera.tasbihdigital.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Objects;

public final class RingtoneResultCallback implements ActivityResultCallback<ActivityResult> {
    public final SettingActivity activity;

    public RingtoneResultCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult it) {

        Log.d("Get Data Result", String.valueOf(it.getResultCode()));
        if (it.getResultCode() == Activity.RESULT_OK) {
            Intent data = it.getData();
            // A RESULT_OK with no Intent does nothing: nothing is copied and the radios are left
            // as they are.
            if (data != null) {

                try {
                    Uri audioUri = data.getData();
                    // A missing Uri throws NullPointerException here, which the catch below logs.
                    Objects.requireNonNull(audioUri);
                    Log.d("Get Data Result", "Data " + audioUri);

                    File externalDir = activity.getExternalFilesDir(null);
                    File filePath = new File((externalDir == null ? null : externalDir.getAbsolutePath()) + "/ringtone");
                    // mkdirs creates the folder only when it is missing. Each pick overwrites the
                    // same custom.mp3.
                    filePath.mkdirs();

                    String destinationPath = filePath.getPath() + "/custom.mp3";

                    // copy the picked audio into app storage so the sound pool can load it by path
                    try (InputStream inputStream = activity.getApplicationContext().getContentResolver().openInputStream(audioUri);
                         FileOutputStream outputStream = new FileOutputStream(new File(destinationPath))) {
                        // The copy moves 8192 bytes per read. read returns -1 at end of stream,
                        // which ends the loop, and a zero-byte read writes nothing and continues.
                        byte[] buffer = new byte[8192];
                        Integer bytesRead = (inputStream != null ? Integer.valueOf(inputStream.read(buffer)) : null);
                        int bytes = bytesRead;

                        while (bytes >= 0) {
                            outputStream.write(buffer, 0, bytes);
                            bytes = inputStream.read(buffer);
                        }
                    }

                    SoundPool soundPool = activity.soundPool;
                    // SoundPool.load is asynchronous. The sample id and success status arrive
                    // later through the listener set just below.
                    soundPool.load(destinationPath, 1);

                    SoundPool loadedPool = activity.soundPool;
                    SoundPool.OnLoadCompleteListener mClickCallback = new SoundLoadListener(activity);
                    loadedPool.setOnLoadCompleteListener(mClickCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                    String errMsg = e.getMessage();
                    Log.d("Get Data Result", "Error happen from URI Result: " + errMsg);
                }
            }
        } else {
            CompoundButton option1 = activity.radioOption1;
            // Exactly one radio is checked for indexes 0 to 7. For example, index 3 checks only
            // option4. Index 8, which SoundLoadListener sets for a custom sound, leaves all eight
            // unchecked.
            option1.setChecked(activity.getSettingsManager().getSelectedSoundIndex() == 0);

            CompoundButton option2 = activity.radioOption2;
            option2.setChecked(activity.getSettingsManager().getSelectedSoundIndex() == 1);

            CompoundButton option3 = activity.radioOption3;
            option3.setChecked(activity.getSettingsManager().getSelectedSoundIndex() == 2);

            CompoundButton option4 = activity.radioOption4;
            option4.setChecked(activity.getSettingsManager().getSelectedSoundIndex() == 3);

            CompoundButton option5 = activity.radioOption5;
            option5.setChecked(activity.getSettingsManager().getSelectedSoundIndex() == 4);

            CompoundButton option6 = activity.radioOption6;
            option6.setChecked(activity.getSettingsManager().getSelectedSoundIndex() == 5);

            CompoundButton option7 = activity.radioOption7;
            option7.setChecked(activity.getSettingsManager().getSelectedSoundIndex() == 6);

            CompoundButton option8 = activity.radioOption8;
            option8.setChecked(activity.getSettingsManager().getSelectedSoundIndex() == 7);
        }
    }
}
