package tasks;

import android.widget.TextView;

/** Step run on a text view once its data has arrived; kind says which. */
public final class TextColorTask implements Runnable {
    public final TextView textView;
    public final int kind;

    public TextColorTask(TextView textView, int kind) {
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // The clients are loaded: the field is tapped again, so its client picker opens.
                textView.performClick();
                break;
            default:
                break;
        }
    }
}
