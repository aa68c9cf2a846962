package app.util3;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.util.Consumer;

import java.util.function.Supplier;

/**
 * Binds an editable row field to its model: shows the value, and passes each edit to onChanged
 * (the trimmed text) or onCleared (when emptied). The watcher is kept under tagKey so a recycled
 * row replaces it instead of stacking a second one.
 */
public final class ViewBinder {

    public static void bind(int tagKey, TextView view, String hint, String value,
                            Consumer<? super String> onChanged, Consumer<? super Void> onCleared, Handler handler) {
        attach(tagKey, view, hint, value, onChanged, onCleared, null, handler);
    }

    /** As above; an emptied field passes "" to onChanged, and getter gives the text the cursor follows. */
    public static void bind(int tagKey, TextView view, String hint, String value,
                            Consumer<? super String> onChanged, Supplier<String> getter, Handler handler) {
        attach(tagKey, view, hint, value, onChanged, null, getter, handler);
    }

    private static void attach(int tagKey, final TextView view, String hint, String value,
                               final Consumer<? super String> onChanged, final Consumer<? super Void> onCleared,
                               final Supplier<String> getter, final Handler handler) {
        Object old = view.getTag(tagKey);
        if (old instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) old);
        }
        view.setHint(hint);
        view.setText(value == null ? "" : value);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                try {
                    if (!TextUtils.isEmpty(text)) {
                        onChanged.accept(text);
                    } else if (onCleared != null) {
                        onCleared.accept(null);
                    } else {
                        onChanged.accept("");
                    }
                } catch (NumberFormatException e) {
                    // a half-typed number is kept in the field and not passed on
                }
                if (getter != null && handler != null && view instanceof EditText) {
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String current = getter.get();
                            int length = current == null ? 0 : Math.min(current.length(), view.getText().length());
                            ((EditText) view).setSelection(length);
                        }
                    }, 300);
                }
            }
        };
        view.addTextChangedListener(watcher);
        view.setTag(tagKey, watcher);
    }
}
