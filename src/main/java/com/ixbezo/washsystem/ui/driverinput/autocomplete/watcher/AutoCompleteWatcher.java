/*
 * Debounces typing in an AutoCompleteTextView: each edit cancels the pending search and, if the
 * trimmed text differs from the last text handled, schedules a search 300 ms later. Text of two or
 * more characters is looked up in the shared AutoCompleteSearchService. Matches fill a drop-down,
 * and picking one writes it back to the field and notifies the listener; one-character text or no
 * match is reported as a new item.
 */
package com.ixbezo.washsystem.ui.driverinput.autocomplete.watcher;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.ui.driverinput.autocomplete.util.AutoCompleteSearchService;
import com.ixbezo.washsystem.util.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

public class AutoCompleteWatcher<T extends BaseSeletable> implements TextWatcher {

    private String compareTextLast;
    /**
     * Must be set before any search of two or more characters runs, since the field is then used
     * without a null check.
     */
    private WeakReference<AutoCompleteTextView> etNumber;
    private final WeakReference<Handler> handler;
    private Listener listener;
    private T selectedItem;
    /**
     * Kept so the next edit can cancel this search before it runs.
     */
    private Runnable searchRunnable;


    public AutoCompleteWatcher(Handler handler) {
        this.handler = new WeakReference<>(handler);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No implementation required
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No implementation required
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (handler == null || handler.get() == null) return;

        final Handler handler = this.handler.get();
        // Only the last edit within 300 ms leads to a search.
        handler.removeCallbacks(searchRunnable);

        String text = s.toString().trim();
        // When the text equals the last handled text, for example right after a pick writes it
        // back, nothing is scheduled.
        if (TextUtils.equals(text, compareTextLast)) return;

        //延时执行
        handler.postDelayed(searchRunnable = () -> {
            searchMaterial(text);
        },300);
    }

    //region Getter & Setter
    public String getCompareTextLast() {
        return compareTextLast;
    }

    /**
     * Only the selection is cleared; compareTextLast stays, so the same text still won't be
     * searched again.
     */
    public void reset() {
        selectedItem = null;
    }

    /**
     * Setting this to text about to be put in the field makes that change skip the search.
     */
    public void setCompareTextLast(String compareTextLast) {
        this.compareTextLast = compareTextLast;
    }

    public void setEditText(AutoCompleteTextView editText) {
        this.etNumber = new WeakReference<>(editText);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
    //endregion

    private void searchMaterial(String text) {
        // Recorded first, so even empty text counts as handled and nothing else happens for it.
        compareTextLast = text;
        if (!TextUtils.isEmpty(text)) {
            // One character, e.g. "a", goes straight to onNewItemCreated("a") without searching.
            if (text.length() < 2) {
                selectedItem = null;
                if (listener != null) {
                    listener.onNewItemCreated(text, this);
                }
            } else {
                List<T> results = AutoCompleteSearchService.getInstance().search(text);
                AutoCompleteTextView et = etNumber == null ? null : etNumber.get();

                Logger.w("AutoCompleteWatcher","results.size():" + results.size());

                // The old adapter, drop-down and click handler are cleared before the new result
                // is shown.
                et.setAdapter(null);
                et.dismissDropDown();
                et.setOnItemClickListener(null);

                if(results.size() >= 1) {
                    // Rows show each match's toString(), while the matching itself used
                    // getString().
                    et.setAdapter(new ArrayAdapter<>(et.getContext(), android.R.layout.simple_dropdown_item_1line, results));
                    et.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            @SuppressWarnings("unchecked")
                            T itemWork = (T) parent.getItemAtPosition(position);
                            // The pick's toString() becomes both the field text and
                            // compareTextLast, so the afterTextChanged that setText causes
                            // schedules no search; the cursor then moves to the end.
                            String workingManName = itemWork.toString();
                            compareTextLast = workingManName;
                            if (et != null) {
                                et.setText(workingManName);
                                et.setSelection(workingManName.length());
                            }
                            if (listener != null)
                                listener.onItemSelected(itemWork, AutoCompleteWatcher.this);
                        }
                    });

                    et.showDropDown();
                } else {
                    //新建的上面不弹出候选框
                    selectedItem = null;
                    if (listener != null) {
                        listener.onNewItemCreated(text, this);
                    }
                }
            }
        }
    }


    /**
     * Told when a drop-down match is picked, or when the text is one character long or matches
     * nothing.
     */
    public interface Listener<T extends BaseSeletable> {
        void onItemSelected(T item, AutoCompleteWatcher<T> watcher);

        void onNewItemCreated(String text, AutoCompleteWatcher<T> watcher);
    }
}
