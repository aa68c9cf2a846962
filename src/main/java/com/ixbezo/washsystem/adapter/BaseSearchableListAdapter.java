/*
 * Searchable list adapter: searchWatcher, attached to a text field by the caller, filters the full
 * list by plain text or pinyin initials. It swaps the shown list between the full list and the
 * filtered copy, with a 200 ms debounce. Each edit also asks the optional callback to clear
 * checked state.
 */
package com.ixbezo.washsystem.adapter;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.Nullable;

import selection.SelectableItem2;
import app.util2.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ui.CheckedItemCallback;

import java.util.ArrayList;

@Deprecated
public abstract class BaseSearchableListAdapter<T extends SelectableItem2> extends BaseQuickAdapter<T, BaseViewHolder> {
    
    /**
     * The full, unfiltered list. A null argument becomes a new empty list, and the same object is
     * given to the base adapter.
     */
    public final ArrayList<T> data;
    public final ArrayList<T> filteredData = new ArrayList<>();
    /**
     * Created without a looper argument, so the adapter must be built on a looper thread, where
     * the filter then runs.
     */
    public final Handler handler = new Handler();
    public CheckedItemCallback callback;
    public BaseSearchableListAdapter(@Nullable ArrayList<T> data) {
        super(data != null ? data : (data = new ArrayList<T>()));
        this.data = data;
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        final int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
    }

    // -------------------- 搜索 --------------------
    public final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            final String query = s.toString().trim();
            if (TextUtils.isEmpty(query)) {
                handler.removeCallbacksAndMessages(null);
                setNewData(data);
            } else {
                // Cancelling first means quick typing runs one filter, 200 ms after the last edit,
                // with the latest query; an empty query shows the full list at once.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    filteredData.clear();

                        filteredData.clear();
                        for (int i = 0; i < data.size(); i++) {
                            T item = data.get(i);
                            // Case-sensitive substring checks: query ab keeps an item whose text,
                            // or whose pinyin initials, contain ab.
                            if ((!TextUtils.isEmpty(item.getString()) && item.getString().contains(query))
                                    || StringUtils.toPinyinInitials(item.getString()).contains(query)) {
                                filteredData.add(item);
                            }
                        }
                        setNewData(filteredData);


                    }
                }, 200);
            }
            // 搜索内容变化后清除页面上的勾选状态
            if(callback!=null) {
                callback.uncheckAll();
            }

        }
    };


}
