/*
 * Starts the app as the launcher would and prints each screen that shows. Each printed screen is
 * its decor view walked depth first, one line per visible non-empty text.
 */
package com.dalberen.dees;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start (tools/start.sh): runs the launcher activity of the manifest and prints the screen that shows; with
 * -Dstart.login=true (tools/start.sh --login) it then logs the seeded user in and prints the main screen.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The launcher intent comes from the manifest; its component names the activity class to
        // start.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        start(type, launcher);
        // Main-looper time runs on 1.5 seconds so work the first screen posts with a delay up to
        // that long has run before next() is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        show(next());
        if (Boolean.getBoolean("start.login")) {
            show(login());
        }
    }

    private static void show(Activity screen) {
        idle();
        StringBuilder out = new StringBuilder("Screen: " + screen.getClass().getName() + "\n");
        print(screen.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void print(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped with all its children, since nothing in it is on
        // screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; edit fields count too, since EditText is a TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
