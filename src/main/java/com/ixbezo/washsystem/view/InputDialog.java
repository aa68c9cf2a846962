package com.ixbezo.washsystem.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A plain dialog holding one input view, built through its Builder.
 */
public class InputDialog extends Dialog {

    public InputDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Shows the dialog with the given view as its whole content. */
    public void show(View content) {
        if (content.getParent() != this.getWindow().getDecorView() && content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        setContentView(content);
        show();
    }

    public static class Builder {
        private final Context context;
        private View customView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder customView(View view) {
            this.customView = view;
            return this;
        }

        /** Creates the dialog around the custom view and shows it. */
        public InputDialog show() {
            InputDialog dialog = new InputDialog(context);
            if (customView != null) {
                dialog.show(customView);
            } else {
                dialog.show();
            }
            return dialog;
        }
    }
}
