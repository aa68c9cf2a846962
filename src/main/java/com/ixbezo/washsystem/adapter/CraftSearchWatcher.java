/*
 * Filters a MakeProcessAdapter's task groups as the user types a search text. A blank query turns
 * filtering off, cancels pending searches and shows the adapter's full items list. Any other query
 * posts a search that runs 200 ms later. That search rebuilds each group's filltered crafts and
 * the adapter's selectedItems from items, then shows selectedItems with filterEnabled set.
 */
package com.ixbezo.washsystem.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.MockTaskCraftV2;

import app.util2.StringUtils;

import java.util.ArrayList;

public final class CraftSearchWatcher implements TextWatcher {
    public final MakeProcessAdapter makeProcessAdapter;

    public CraftSearchWatcher(MakeProcessAdapter adapter) {
        this.makeProcessAdapter = adapter;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Trimming makes a query of only spaces count as blank, so it restores the full list.
        final String query = s.toString().trim();
        // A blank query restores the full, unfiltered list; otherwise the match runs
        // after a short delay.
        if (TextUtils.isEmpty(query)) {
            makeProcessAdapter.filterEnabled = false;
            // Passing null drops every pending callback on the handler, so a search posted earlier
            // cannot replace the restored full list when it fires.
            makeProcessAdapter.handler.removeCallbacksAndMessages(null);
            makeProcessAdapter.setNewData(makeProcessAdapter.items);
            return;
        }
        makeProcessAdapter.handler.postDelayed(new Runnable () { public void run () {
            // Recompute the matching task × craft pairs from the full data on every new query.
            makeProcessAdapter.selectedItems.clear();
            for (int t = 0; t < makeProcessAdapter.items.size(); t++) {
                MockTaskCraftV2 group = makeProcessAdapter.items.get(t);
                ArrayList<CraftStruct> allCrafts = group.crafts;
                // Each group's previous matches are cleared first so results from an earlier query
                // do not pile up.
                group.filltered.clear();
                for (int i = 0; i < allCrafts.size(); i++) {
                    CraftStruct craft = allCrafts.get(i);
                    // A craft matches when its text contains the query as typed, or its pinyin
                    // initials contain the lowercased query; for query "AB" that means "AB" in the
                    // text or "ab" in the initials.
                    if ((!TextUtils.isEmpty(craft.getString()) && craft.getString().contains(query))
                            || StringUtils.toPinyinInitials(craft.getString())
                                    .contains(query.toLowerCase())) {
                        group.filltered.add(craft);
                    }
                }
                // Only groups with at least one matching craft are listed.
                if (!StringUtils.isListEmpty(group.filltered)) {
                    makeProcessAdapter.selectedItems.add(group);
                }
            }
            makeProcessAdapter.filterEnabled = true;
            makeProcessAdapter.setNewData(makeProcessAdapter.selectedItems);
        } }, 200L);
    }
}
