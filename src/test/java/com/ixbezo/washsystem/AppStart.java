/*
 * Follows the chain of screens from the launch intent. Each activity is built and set up with its
 * intent, the main looper is advanced ten seconds, the shown texts are printed, and the activity
 * it started next becomes the next step. The loop ends when no further activity was started or
 * when a start throws; in that case the error and the first app frame in its trace are printed.
 */
package com.ixbezo.washsystem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as a tap on its icon does, and prints how far the start
 * gets. Not a test (surefire's default pattern skips the name): {@code mvn test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // Null when the package has no launcher activity; the loop body then never runs and only
        // the application name is printed.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            String name = intent.getComponent().getClassName();
            System.out.println("screen: " + name);
            Activity screen;
            try {
                screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                        .setup().get();
                // Advancing the looper by ten seconds runs posted and delayed work, including any
                // scheduled start of a next screen.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            } catch (Throwable e) {
                System.out.println("stopped: " + e);
                System.out.println("    at " + projectFrame(e));
                return;
            }
            printTexts(screen.getWindow().getDecorView());
            // Robolectric records started activities instead of launching them; this takes the
            // next one recorded, or null when none is left.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden branch is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("    text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The first frame of the app's own code (src/main/java) where the start stopped. */
    private static StackTraceElement projectFrame(Throwable e) {
        // Walks the cause chain outward, so a frame found only in a wrapped cause is still
        // reported; null means no frame matched a source file.
        for (Throwable t = e; t != null; t = t.getCause()) {
            for (StackTraceElement frame : t.getStackTrace()) {
                // Drops any nested-class part after "$" and turns dots into slashes, e.g. a.b.C$1
                // becomes src/main/java/a/b/C, resolved against the working directory.
                String path = "src/main/java/" + frame.getClassName().replaceAll("\\$.*", "").replace('.', '/');
                if (new File(path + ".java").exists() || new File(path + ".kt").exists()) {
                    return frame;
                }
            }
        }
        return null;
    }
}
