/*
 * Selectable list adapter over rule table entries that fills two of its six cells, the raw name
 * and the small usage value. Both column titles are plain empty literals, and the remaining four
 * cells are not touched.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

import java.util.List;

public final class RawRuleListAdapter extends BaseRawObjectListAdapter<SearchRuleTable2> {
    @Override
    public final boolean isSelectable() {
        return true;
    }

    public RawRuleListAdapter(List list) {
        super(list);
    }

    @Override
    public final String[] getColumnTitles() {
        return new String[]{"", ""};
    }

    @Override
    public final void convertItem(SearchRuleTable2 obj, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        textView.setText(obj.rawName);
        // Concatenating with an empty literal converts smallUsage to its text form before it is
        // set.
        textView2.setText(obj.smallUsage + "");
    }
}
