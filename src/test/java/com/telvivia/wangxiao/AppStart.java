/*
 * Follows the app's launch chain. It builds LaunchActivity, then repeatedly waits for the current
 * screen to start its next activity and builds that one from the started intent, stopping once a
 * MainActivity is reached. Every screen on the way is saved as a PNG under target/screens,
 * numbered in the order visited. Native graphics mode and the fixed qualifiers give real pixels at
 * a set screen size.
 */
package com.telvivia.wangxiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.draveno.main.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): runs the app from LaunchActivity against the server stand-in until
 * the main screen shows, and saves a screenshot of each screen it reaches.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

    /**
     * Counts screenshots so that the file names follow the order in which screens were reached.
     */
    private int mShots;

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shot(activity);
        while (!(activity instanceof MainActivity)) {
            final Activity current = activity;
            // Waits at most the waitUntil timeout for a started activity, so a screen that never
            // moves on fails the run.
            waitUntil(() -> shadowOf(current).peekNextStartedActivity() != null);
            Intent next = shadowOf(current).getNextStartedActivity();
            activity = (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shot(activity);
        }
    }

    private void shot(Activity activity) throws Exception {
        // Six rounds of 100 ms simulated time, each followed by a 50 ms real sleep, give posted
        // work and background answers time to settle before drawing.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The counter is incremented before use, e.g. the first shot is
        // target/screens/1-LaunchActivity.png.
        File file = new File("target/screens/" + (++mShots) + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
