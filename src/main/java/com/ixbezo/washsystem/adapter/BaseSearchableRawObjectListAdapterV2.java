/*
 * List adapter that filters its items as the user types into a bound EditText. A TextWatcher
 * debounces input by 200 ms through a Handler, then rebuilds splittedList from the full rawList
 * and swaps it in with setNewData. Clearing the text cancels pending filters and restores rawList.
 * Filtering only happens after bindSearchEdittext, and clearBind detaches the watcher.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.quatatia.adapter.base.RawListAdapter;
import com.ixbezo.washsystem.model.ListItem2;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchableRawObjectListAdapterV2<T extends ListItem2> extends RawListAdapter<T> {

    /**
     * The unfiltered list from the constructor, which every filter pass reads from.
     */
    private List<T> rawList;
    private Handler handler;
    private List<T> splittedList = new ArrayList<>();
    private boolean isShowSplit = false;


    public BaseSearchableRawObjectListAdapterV2(Context context, List<T> list) {
        super(list, context);
        handler = new Handler();
        rawList = list;
    }


    public void clearBind(EditText et) {
        if (et == null) return;
        if (watcher != null) {
            et.removeTextChangedListener(watcher);
        }
    }

    public void bindSearchEdittext(EditText et) {
        if (et == null) return;
        // Removing the watcher first keeps a single watcher on the field when it is bound twice.
        clearBind(et);
        et.addTextChangedListener(watcher);

    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            final String content = editable.toString().trim();
            if (TextUtils.isEmpty(content)) {
                isShowSplit = false;
                // Drops queued filter runs so none replaces the restored full list afterwards.
                handler.removeCallbacksAndMessages(null);
                setNewData(rawList);
            } else {
                // Each non-empty change posts its own delayed run with the text captured at that
                // moment.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        splittedList.clear();
                        filterData(content);
                        isShowSplit = true;
                        setNewData(splittedList);
                    }
                }, 200);//200是延迟时间

            }
        }
    };

    private void filterData(String filterStr) {
        splittedList.clear();
        for (int i = 0; i < rawList.size(); i++) {
            T stringableExt2 = rawList.get(i);
            // An item matches when its text contains the query, or when its pinyin initials do.
            // Because && binds tighter than ||, the initials check still runs when the text is
            // empty.
            if (!TextUtils.isEmpty(stringableExt2.getString()) && stringableExt2.getString().contains(filterStr) || StringUtils.toPinyinInitials(stringableExt2.getString()).contains(filterStr)) {
                splittedList.add(stringableExt2);
            }
        }
    }
}
