/*
 * Adapter that keeps the full list in sourceData and, as text is typed into a bound EditText,
 * shows either that list or a filtered copy in filteredData. An empty or whitespace-only query
 * cancels pending searches and restores the full list at once. Any other query schedules a filter
 * 200 ms later on searchHandler, which keeps an item if its text contains the query or if the
 * first letters of its characters' pinyin do. bindSearchEdittext and clearBind attach and detach
 * the one shared watcher.
 */
package com.quatatia.base.adapter;

import app.util2.PinyinHelper;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;

import model.BaseSelectableItem;

@Deprecated
public class BaseSearchableListAdapter<T extends BaseSelectableItem> extends BaseFixedTitleHeadAdapter<T> {
    /**
     * The full list given to the constructor. The search code only reads it, and the adapter is
     * reset to it whenever the query becomes empty.
     */
    public final ArrayList sourceData;
    /**
     * Reused by every search: it is cleared, refilled, then passed to setNewData, so after any
     * non-empty search the adapter shows this same list object.
     */
    public final ArrayList filteredData = new ArrayList<>();
    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * constructed the adapter, and the delayed searches run there.
     */
    public final Handler searchHandler;
    public final TextWatcher searchWatcher;

    public BaseSearchableListAdapter(ArrayList data) {
        super(2131558616, data);
        // 搜索输入监听：按名称或拼音首字母过滤
        this.searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();

                if (TextUtils.isEmpty(keyword)) {
                    // Passing null removes every pending search Runnable, so a search queued
                    // before the text was erased cannot replace the full list afterwards.
                    searchHandler.removeCallbacksAndMessages(null);
                    BaseSearchableListAdapter.this.setNewData(sourceData);
                    return;
                }

                // Each Runnable filters with the keyword captured when it was posted, and queued
                // Runnables run in the order they were posted.
                searchHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 这里是实际的搜索逻辑，比如过滤列表
                        BaseSearchableListAdapter.this.filteredData.clear();

                        for (int i = 0; i < sourceData.size(); i++) {
                            BaseSelectableItem item = (BaseSelectableItem) sourceData.get(i);
                            // Items whose text is null or empty never match.
                            if (!TextUtils.isEmpty(item.getString())) {
                                // A plain substring match on the item's own text is tried first;
                                // the pinyin initials are built only when it fails.
                                if (item.getString().contains(keyword)) {
                                    filteredData.add(item);
                                } else {
                                    String qp = item.getString();
                                    final StringBuilder pinyin = new StringBuilder();
                                    final int length = qp.length();
                                    // Adds the first letter of each character's pinyin and skips
                                    // characters PinyinHelper maps to nothing. For example, a
                                    // two-character name read as "zhang" and "san" gives "zs",
                                    // which matches the keywords "z", "zs" and "s".
                                    for (int idx = 0; idx < length; idx++) {
                                        final String charAt = qp.substring(idx, idx + 1);
                                        final String pinyin1 = PinyinHelper.getInstance().getPinyin(qp.charAt(idx));
                                        if (!TextUtils.isEmpty(pinyin1)) {
                                            pinyin.append(pinyin1.charAt(0));
                                        }
                                    }
                                    if (pinyin.toString().contains(keyword)) {
                                        filteredData.add(item);
                                    }
                                }
                            }
                        }
                        BaseSearchableListAdapter.this.setNewData(filteredData);
                    }
                }, 200); // 延迟200ms执行用户输入后的搜索动作
            }
        };
        this.sourceData = data;
        this.searchHandler = new Handler();
    }

    /** Filters the list by what is typed into et. */
    public void bindSearchEdittext(EditText et) {
        // A null EditText is ignored.
        if (et == null) return;
        // Removing before adding keeps the watcher from being registered twice when the same
        // EditText is bound again.
        et.removeTextChangedListener(searchWatcher);
        et.addTextChangedListener(searchWatcher);
    }

    /** Stops et from filtering the list. */
    public void clearBind(EditText et) {
        // A null EditText is ignored; removing a watcher that was never added has no effect.
        if (et != null) et.removeTextChangedListener(searchWatcher);
    }
}
