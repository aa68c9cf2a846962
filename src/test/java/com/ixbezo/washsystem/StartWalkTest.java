/*
 * Drives the walk with three steps that call each other. open builds and sets up an activity; walk
 * collects the app's own shown views, checks each one and touches each enabled clickable one;
 * touch sends a press and a release and checks which view received it. A touch that starts an
 * unseen activity or shows a new dialog leads to a walk of that screen or dialog one level deeper.
 * Problems are gathered in faults and asserted empty once at the end, so one run reports them all,
 * and seen keeps screens and controls from being visited twice.
 */
package com.ixbezo.washsystem;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.ixbezo.washsystem.ui.SplashPage;

/**
 * Walks the app from its start on a phone of 360 by 740 dp, by touch: the launcher screen, each
 * control it shows, and the screens and dialogs those touches open, three touches deep. A screen
 * whose set-up stops at one of the app's hidden names is walked as far as it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalkTest {

    /**
     * Screens reached at this depth are still checked, but their controls are not touched.
     */
    private static final int DEPTH = 3;
    /**
     * Each entry names the screen or touch path and the view's id name; the final assert joins
     * them with newlines.
     */
    private final List<String> faults = new ArrayList<>();
    /**
     * Holds two kinds of key: full activity class names added by open, and "screen control"
     * strings added by walk.
     */
    private final Set<String> seen = new HashSet<>();
    private Application app;

    @Test
    public void everyControlOnTheWayInShowsOnTheScreenAndTakesATouch() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Requires a launcher activity; its component names the first screen opened and walked at
        // depth 0.
        Activity splash = open(start);
        walk(splash.getWindow().getDecorView(), start.getComponent().getShortClassName(), 0);
        // its timer and privacy dialog stop at hidden names; once agreed, the splash hands on so
        ((SplashPage) splash).navigateNext();
        // The activity started by navigateNext is taken from Robolectric's record and walked at
        // depth 1.
        Intent next = shadowOf(app).getNextStartedActivity();
        walk(open(next).getWindow().getDecorView(), next.getComponent().getShortClassName(), 1);
        // Every fault gathered during the walk is reported in this one message.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private Activity open(Intent intent) {
        ActivityController<? extends Activity> screen;
        try {
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            // The intent names a class that must be loadable, so failing to find it ends the test.
            throw new AssertionError(e);
        }
        // If setup throws partway, the activity is still made visible, so the views built before
        // the stop can be walked.
        try {
            screen.setup();
        } catch (RuntimeException stop) {
            screen.visible();
        }
        idle();
        // Recording the class keeps walk from opening this screen again when a later touch starts
        // it.
        seen.add(intent.getComponent().getClassName());
        return screen.get();
    }

    private void walk(View root, String name, int depth) throws Exception {
        System.out.println("walk: " + "  ".repeat(depth) + name);
        // Every shown view with an app id is checked, but only enabled views with a click listener
        // become controls to touch.
        List<View> controls = new ArrayList<>();
        for (View view : shown(root, new ArrayList<>())) {
            check(view, name);
            if (view.hasOnClickListeners() && view.isEnabled()) {
                controls.add(view);
            }
        }
        // a screen's own controls first, then its list rows (a row's touch may change what they act on)
        controls.sort(Comparator.comparing(StartWalkTest::inList));
        // Sorting on a boolean puts false first, and List.sort is stable, so screen controls are
        // touched in layout order before list rows.
        for (View control : controls) {
            String where = name + " " + idName(control);
            // Skipped at full depth, when this screen-and-id key was already seen (add returns
            // false for a duplicate), or when an earlier touch hid the control.
            if (depth == DEPTH || !seen.add(where) || !control.isShown()) {
                continue;
            }
            // The latest dialog before the touch is kept, so a dialog already open is not taken as
            // one this touch showed.
            Dialog before = ShadowDialog.getLatestDialog();
            // Scrolls the control into view just before the press, so the centre computed in touch
            // lies on the screen.
            control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
            idle();
            touch(root, control, where);
            System.out.println("walk: " + "  ".repeat(depth) + "- " + idName(control));
            // Only one follow-up is taken per touch: a newly started, unseen activity wins over a
            // dialog shown at the same time.
            Intent next = shadowOf(app).getNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (next != null && next.getComponent() != null && !seen.contains(next.getComponent().getClassName())) {
                walk(open(next).getWindow().getDecorView(), next.getComponent().getShortClassName(), depth + 1);
            } else if (dialog != null && dialog != before && dialog.isShowing()) {
                walk(dialog.getWindow().getDecorView(), where + " > " + dialog.getClass().getSimpleName(), depth + 1);
                // Dismissing and idling before the next control means that control is not pressed
                // with the dialog on top.
                dialog.dismiss();
                idle();
            }
        }
    }

    /** A view of the app's own with no size, or out of the screen where nothing scrolls to it. */
    private void check(View view, String screen) {
        // A view is unfilled when it is an empty group, a text view without text, or an image view
        // without a drawable. A zero-size view is reported only when it is clickable or filled.
        boolean clickable = view.hasOnClickListeners();
        boolean unfilled = view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0
                || view instanceof TextView && ((TextView) view).getText().length() == 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() == null;
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            if (clickable || !unfilled) {
                faults.add(screen + " " + idName(view) + " is 0 px");
            }
            return;
        }
        int[] at = new int[2];
        // Window coordinates are compared with the root view's size; e.g. a view 100 px wide at x
        // 300 in a root 360 px wide ends at 400 and is outside.
        view.getLocationInWindow(at);
        View window = view.getRootView();
        boolean inside = at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= window.getWidth()
                && at[1] + view.getHeight() <= window.getHeight();
        // Views under any list or scroll container are exempt, since scrolling can bring them in.
        if (!inside && !underScroller(view)) {
            faults.add(screen + " " + idName(view) + " is off the screen at " + at[0] + "," + at[1]);
        }
    }

    /** Presses at the control's centre and checks the press lands on it, then lets go. */
    private void touch(View root, View control, String where) throws Exception {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // The control's centre in window coordinates, e.g. a 200 by 80 view at 40,600 is pressed
        // at 140,640.
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // Dispatching from the root lets the whole hierarchy, overlapping views included, decide
        // who takes the press.
        root.dispatchTouchEvent(down);
        // Read between press and release, because a group clears its touch targets when the
        // gesture ends.
        View target = touchTarget(root);
        // The press counts when it lands on the control itself or on any view inside it.
        if (target == null || !isWithin(target, control)) {
            faults.add(where + " is not reached by a touch" + (target == null ? "" : ": " + idName(target) + " takes it"));
        }
        // Released 50 ms after the press, well short of a long press, so the control sees a tap.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        try {
            root.dispatchTouchEvent(up);
            idle();
        } catch (RuntimeException stop) {
            System.out.println("walk: " + where + " stopped: " + stop);
        }
        // Both events go back to the pool only after both dispatches are done.
        down.recycle();
        up.recycle();
    }

    /** The innermost view that took the last press, following each group's first touch target. */
    private static View touchTarget(View root) throws Exception {
        // mFirstTouchTarget is a private field of ViewGroup reached by reflection; each target
        // node's child field holds the view that took the press.
        Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
        first.setAccessible(true);
        View view = root;
        while (view instanceof ViewGroup) {
            Object target = first.get(view);
            if (target == null) {
                // A group with no touch target handled the press itself, and it counts only if it
                // is clickable or long-clickable.
                return view.isClickable() || view.isLongClickable() ? view : null;
            }
            Field child = target.getClass().getDeclaredField("child");
            child.setAccessible(true);
            view = (View) child.get(target);
        }
        // A non-group view at the end of the chain is returned whether or not it is clickable.
        return view;
    }

    private static boolean isWithin(View view, View ancestor) {
        // Climbs parents until one is not a View, such as the view root at the top of a window.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static boolean inList(View view) {
        // List rows are views under an AbsListView, such as a ListView or GridView, or under a
        // RecyclerView.
        return under(view, AbsListView.class, RecyclerView.class);
    }

    private static boolean underScroller(View view) {
        return inList(view) || under(view, ScrollView.class, NestedScrollView.class, HorizontalScrollView.class);
    }

    /** Whether one of the view's ancestors is of one of the kinds. */
    private static boolean under(View view, Class<?>... kinds) {
        // Starts at the parent, so a list or scroller is not counted as lying under itself.
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            for (Class<?> kind : kinds) {
                if (kind.isInstance(p)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown views that carry one of the app's own ids. */
    private static List<View> shown(View view, List<View> out) {
        // A hidden view's whole subtree is skipped, as isShown also needs every ancestor visible.
        if (!view.isShown()) {
            return out;
        }
        // Shifting by 24 leaves the package byte of the id; 0x7f is the package id of resources
        // built into the app, so framework ids and views without an id are left out.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static String idName(View view) {
        try {
            // NO_ID or an id missing from the resources throws, and the view's class name is used
            // instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }

    private static void idle() {
        try {
            // Advances the main looper five seconds, running posted and delayed work; anything
            // that work throws is printed instead of failing the walk.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        } catch (RuntimeException stop) {
            System.out.println("walk: stopped: " + stop);
        }
    }
}
