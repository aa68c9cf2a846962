package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title, a message and up to two buttons (positive, negative). Built with {@link ConfirmDialogBuilder}.
 */
public class ConfirmDialog extends Dialog {

    public interface ConfirmDialogListener {
        void onClick(ConfirmDialog dialog);
    }

    public final ConfirmDialogBuilder builder;
    public TextView titleView;
    public TextView messageView;
    public Button positiveButton;
    public Button negativeButton;

    public ConfirmDialog(ConfirmDialogBuilder builder) {
        super(builder.context);
        this.builder = builder;
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(8));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setText(builder.title);
        titleView.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setPadding(0, dp(12), 0, dp(12));
        messageView.setText(builder.message);
        messageView.setVisibility(TextUtils.isEmpty(builder.message) ? View.GONE : View.VISIBLE);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        if (builder.hasCancelButton && !TextUtils.isEmpty(builder.negativeText)) {
            negativeButton = newButton(context, builder.negativeText, builder.negativeColor, builder.onNegative);
            buttons.addView(negativeButton);
        }
        if (builder.hasConfirmButton && !TextUtils.isEmpty(builder.positiveText)) {
            positiveButton = newButton(context, builder.positiveText, builder.positiveColor, builder.onPositive);
            buttons.addView(positiveButton);
        }
        if (buttons.getChildCount() > 0) {
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, builder.height));
    }

    private Button newButton(Context context, CharSequence text, int color, final ConfirmDialogListener listener) {
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        if (color != 0) {
            button.setTextColor(color);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a button only closes the dialog.
                if (listener != null) {
                    listener.onClick(ConfirmDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    public static class ConfirmDialogBuilder {
        public final Context context;
        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public ConfirmDialogListener onPositive;
        public ConfirmDialogListener onNegative;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public boolean hasConfirmButton = true;
        public boolean hasCancelButton = true;
        // 0 keeps the theme's color
        public int positiveColor;
        public int negativeColor;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public ConfirmDialogBuilder setTitle(int titleRes) {
            return setTitle(context.getText(titleRes));
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setMessage(int messageRes) {
            return setMessage(context.getText(messageRes));
        }

        public ConfirmDialogBuilder setPositiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public ConfirmDialogBuilder setPositiveText(int textRes) {
            return setPositiveText(context.getText(textRes));
        }

        public ConfirmDialogBuilder setNegativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public ConfirmDialogBuilder setNegativeText(int textRes) {
            return setNegativeText(context.getText(textRes));
        }

        public ConfirmDialogBuilder setPositiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public ConfirmDialogBuilder setNegativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public ConfirmDialog build() {
            return new ConfirmDialog(this);
        }

        public ConfirmDialog show() {
            ConfirmDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
