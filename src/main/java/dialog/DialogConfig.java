package dialog;

import android.view.View;

/** What the app's confirm dialog shows: title, message, confirm button text and its click listener. */
public class DialogConfig {
    public CharSequence title;
    public CharSequence message;
    public CharSequence confirmText;
    public CharSequence cancelText;
    public boolean cancelable = true;
    public View.OnClickListener listener;
}
