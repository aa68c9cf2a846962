/*
 * Base adapter for a searchable list of SelectableItem2 rows in the item_cancelable_text2 layout,
 * with row binding left to subclasses. attachSearch hooks a TextWatcher to an EditText. Once
 * typing pauses for 200 ms, the watcher filters the constructor list by name or initials and shows
 * the result with setNewData. An empty query restores the full list at once.
 */
package com.ixbezo.washsystem.adapter;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.base.BaseSearchableOriginalAdapter;
import listitem.ListItemText;
import selection.SelectableItem2;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchableSimpleTextAdapter<T extends SelectableItem2>
        extends BaseSearchableOriginalAdapter<T> {

    /**
     * Debounce handler. Every text change clears all of its pending callbacks before posting, so
     * only the latest query is filtered.
     */
    public final Handler handler3;
    public final List<T> originalList;
    public final ArrayList filteredList = new ArrayList();

    public BaseSearchableSimpleTextAdapter(List<T> list) {
        super(R.layout.item_cancelable_text2, list);
        this.originalList = list;
        this.handler3 = new Handler();
    }

    private final class SimpleSearchTextWatcher implements TextWatcher {

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(final Editable s) {
            final String keyword = s.toString().trim();

            if (TextUtils.isEmpty(keyword)) {
                // Cancelling first stops a delayed filter from an earlier keystroke from replacing
                // the restored full list.
                handler3.removeCallbacksAndMessages(null);
                setNewData(originalList);
                return;
            }

            handler3.removeCallbacksAndMessages(null);
            handler3.postDelayed(new Runnable() {
                @Override
                public void run() {
                    filteredList.clear();

                    for (int i = 0; i < originalList.size(); i++) {
                        SelectableItem2 rawName = (SelectableItem2) originalList.get(i);
                        String nameInitials = StringUtils.toPinyinInitials(rawName.getString());

                        boolean matched = false;

                        // A row matches when its non-empty name contains the keyword
                        // (case-sensitive), or when its initials contain the keyword either
                        // exactly or ignoring case. An item with an empty name can still match
                        // through its initials.
                        if (!TextUtils.isEmpty(rawName.getString()) && rawName.getString().contains(keyword)) {
                            matched = true;
                        } else if (nameInitials.contains(keyword)
                                || nameInitials.toUpperCase().contains(keyword.toUpperCase())) {
                            matched = true;
                        }

                        if (matched) {
                            filteredList.add(rawName);
                        }
                    }

                    setNewData(filteredList);
                }
            }, 200L);
        }
    }

    /**
     * A single instance for the adapter's lifetime, so detachSearch removes the same watcher that
     * attachSearch added.
     */
    public final SimpleSearchTextWatcher searchWatcher3 = new SimpleSearchTextWatcher();

    @Override
    public final void attachSearch(EditText editText) {
        if (editText == null) return;
        // Removing before adding keeps repeated attachSearch calls on one field to a single
        // registration.
        detachSearch(editText);
        editText.addTextChangedListener(searchWatcher3);
    }

    @Override
    public final void detachSearch(EditText editText) {
        if (editText != null && searchWatcher3 != null) {
            editText.removeTextChangedListener(searchWatcher3);
        }
    }

    @Override
    public final List<T> getOriginalData() {
        return originalList;
    }
}
