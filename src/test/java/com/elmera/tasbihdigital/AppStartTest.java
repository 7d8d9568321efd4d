/*
 * Finds the launcher activity by querying the package manager with a MAIN/LAUNCHER intent limited
 * to this package, then builds it with that same intent and runs three seconds of main-looper
 * time. The decor view is drawn into an ARGB_8888 bitmap of its laid-out size and saved as PNG. A
 * depth-first walk collects the texts of the views on screen. The assertions check that the main
 * container has replaced the start-up container.
 */
package com.elmera.tasbihdigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: launches the manifest's launcher activity as the launcher would, lets the start-up
 * transition finish, writes target/screenshots/main.png and prints the texts on screen.
 * Run alone with: mvn -B test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void launcherActivityShowsTheMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one launcher entry is expected; with more, the activity to start would be
        // ambiguous.
        assertEquals(1, found.size());
        launch.setClassName(context, found.get(0).activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        // setup() runs create, start, postCreate, resume and makes the window visible.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);

        View root = activity.getWindow().getDecorView();
        File out = new File("target/screenshots/main.png");
        out.getParentFile().mkdirs();
        // The qualifiers give 360dp at xhdpi (density 2), so the bitmap is about 720 px wide.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen of " + type.getSimpleName() + " (" + out + "):\n" + texts);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainContainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.startupContainer).getVisibility());
        assertTrue(activity.findViewById(R.id.buttonPush).isShown());
        assertFalse(((TextView) activity.findViewById(R.id.textCounter)).getText().toString().isEmpty());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not shown, itself or through a hidden ancestor, is skipped along with its
        // whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Text views with empty text add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
