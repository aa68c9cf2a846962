/*
 * Runnable that requests focus on the EditText it holds each time it runs, so the request can be
 * posted or delayed on a view's queue.
 */
package app.zalritix;

import android.widget.EditText;

public final class FocusRequester implements Runnable {
    public final int kind;
    public final EditText editText;

    public FocusRequester(EditText editText,int i) {
        this.kind = i;
        this.editText = editText;
    }

    @Override
    public final void run() {
        editText.requestFocus();
    }
}
