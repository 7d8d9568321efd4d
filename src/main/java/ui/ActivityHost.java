package ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen. Listeners keep a screen under this type and cast it to the screen they
 * serve.
 */
public class ActivityHost extends AppCompatActivity {

    /**
     * Hook a screen may override; the base does nothing.
     */
    public void onAppReady() {
    }
}
