package movement;

import android.text.method.LinkMovementMethod;

/** The movement method that passes taps on clickable spans to them; one shared instance. */
public final class ClickMovementMethod extends LinkMovementMethod {
    public static ClickMovementMethod instance;
}
