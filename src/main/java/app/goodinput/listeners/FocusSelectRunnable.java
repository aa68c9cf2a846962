/*
 * Gives a chemical name field focus and puts the caret after the chemical's raw name.
 */
package app.goodinput.listeners;

import android.text.TextUtils;
import android.widget.AutoCompleteTextView;

import com.ixbezo.washsystem.entity.ChemicalInputItem;

public final class FocusSelectRunnable
implements Runnable {
    public final ChemicalInputItem item;
    public final AutoCompleteTextView textView;

    public FocusSelectRunnable(AutoCompleteTextView autoCompleteTextView, ChemicalInputItem chemicalInputItem) {
        this.textView = autoCompleteTextView;
        this.item = chemicalInputItem;
    }

    @Override
    public final void run() {
        this.textView.requestFocus();
        // The caret goes to the raw name's length, e.g. 4 for "NaOH", or 0 when there is no
        // chemical or the name is empty; setSelection needs that position to lie within the
        // field's current text.
        this.textView.setSelection(this.item.chemical == null || TextUtils.isEmpty(this.item.chemical.rawName) ? 0 : this.item.chemical.rawName.length());
    }
}
