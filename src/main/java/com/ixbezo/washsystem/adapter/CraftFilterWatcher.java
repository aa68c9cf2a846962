/*
 * Filters the rows of a MakeProcessAdapterInProcessCard by the typed text. Each row is a
 * MockTaskCraftV2 whose crafts are matched by substring, and only rows with at least one match are
 * shown. Clearing the text cancels any pending filter and restores the full items list. Non-empty
 * text schedules a filter run on the adapter's handler 200 ms later. The adapter's filterEnabled
 * flag, its selectedItems list and each row's filltered list are shared state that every run
 * rewrites.
 */
package com.ixbezo.washsystem.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.MockTaskCraftV2;

import app.util2.StringUtils;

import java.util.ArrayList;

/**
 * CraftFilterWatcher 类实现了 TextWatcher 接口，用于监听文本变化。
 * 当文本变化时，延迟 200 毫秒按关键字过滤适配器中的数据；文本为空时恢复全部数据。
 * 
 */
public final class CraftFilterWatcher implements TextWatcher {
    public final MakeProcessAdapterInProcessCard adapter;

    public CraftFilterWatcher(MakeProcessAdapterInProcessCard adapter) {
        this.adapter = adapter;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The text is trimmed, so input made only of spaces counts as empty and restores the full
        // list.
        final String value = editable.toString().trim();
        if(TextUtils.isEmpty(value)){
            this.adapter.filterEnabled = false;
            // Drops any filter still pending; otherwise a delayed run could replace the restored
            // full list.
            this.adapter.handler.removeCallbacksAndMessages(null);
            this.adapter.setNewData(this.adapter.items);
        } else {
            // Earlier posts are not removed here, so typing "a" then "ab" quickly queues two runs
            // that each apply 200 ms after their own post, and the later one decides what is
            // shown.
            this.adapter.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.selectedItems.clear();
                    for (int i = 0; i < adapter.items.size(); i++) {
                        // Every entry of items is cast to MockTaskCraftV2, so any other type
                        // throws ClassCastException.
                        final MockTaskCraftV2 taskCraft = (MockTaskCraftV2) adapter.items.get(i);
                        final ArrayList<CraftStruct> crafts = taskCraft.crafts;
                        taskCraft.filltered.clear();
                        for (int j = 0; j < crafts.size(); j++) {
                            final CraftStruct craft = crafts.get(j);
                            // The match is a case-sensitive substring test, and a craft with empty
                            // text never matches.
                            if (!TextUtils.isEmpty(craft.getString()) && craft.getString().contains(value)) {
                                taskCraft.filltered.add(craft);
                            }
                        }
                        if (!StringUtils.isListEmpty(taskCraft.filltered)) {
                            adapter.selectedItems.add(taskCraft);
                        }
                    }
                    adapter.filterEnabled = true;
                    adapter.setNewData(adapter.selectedItems);
                }
            }, 200);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
