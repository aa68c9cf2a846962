package helper;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Binds a text field whose value can also come from a chooser. The field shows the hint and value;
 * each edit passes the trimmed text to onText. The binding (a watcher) is kept on the view under
 * tagKey, so a rebind replaces it instead of stacking a second one, and it keeps onChosen for the
 * chooser that hands back a picked item through {@link #choose}.
 */
public final class ChooseViewHelper {

    public interface TextCallback {
        void onText(Object key, String text, TextView view, int position);
    }

    public interface ChosenCallback {
        void onChosen(Object data, TextView view, Object holder, int position);
    }

    static final class Binding implements TextWatcher {
        final int tagKey;
        final TextView view;
        final TextCallback onText;
        final ChosenCallback onChosen;
        final Handler handler;

        Binding(int tagKey, TextView view, TextCallback onText, ChosenCallback onChosen, Handler handler) {
            this.tagKey = tagKey;
            this.view = view;
            this.onText = onText;
            this.onChosen = onChosen;
            this.handler = handler;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (onText != null) {
                onText.onText(tagKey, s.toString().trim(), view, -1);
            }
            // the cursor follows the text once typing settles
            if (handler != null && view instanceof EditText) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((EditText) view).setSelection(view.getText().length());
                    }
                }, 300);
            }
        }
    }

    public static void bindChooser(int tagKey, TextView view, String hint, String value,
                                   TextCallback onText, ChosenCallback onChosen, Handler handler) {
        Object old = view.getTag(tagKey);
        if (old instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) old);
        }
        view.setHint(hint);
        view.setText(value == null ? "" : value);
        Binding binding = new Binding(tagKey, view, onText, onChosen, handler);
        view.addTextChangedListener(binding);
        view.setTag(tagKey, binding);
    }

    /** Hands an item picked for the field bound under tagKey to that binding's onChosen. */
    public static void choose(TextView view, int tagKey, Object data) {
        Object tag = view.getTag(tagKey);
        if (tag instanceof Binding && ((Binding) tag).onChosen != null) {
            ((Binding) tag).onChosen.onChosen(data, view, null, -1);
        }
    }
}
