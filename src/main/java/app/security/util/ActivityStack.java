/*
 * Keeps one shared instance and one static stack that screens are pushed onto; both are created
 * lazily on first use.
 */
package app.security.util;

import android.app.Activity;

import java.util.Stack;

/** The app's open screens, in the order they were created. */
public class ActivityStack {
    public static ActivityStack instance;
    public static Stack<Activity> stack;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // The stack is created on the first add, so it stays null until a screen has been added.
        if (stack == null) {
            stack = new Stack<>();
        }
        stack.add(activity);
    }
}
