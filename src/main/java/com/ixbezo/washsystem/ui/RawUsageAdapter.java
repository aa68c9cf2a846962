/*
 * Row adapter for SearchRuleTable2 entries in the base raw-object list. Each row shows the raw
 * name and its small usage in the first two text views and leaves the other four untouched. Rows
 * are selectable and both column titles are empty.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

import java.util.List;

public final class RawUsageAdapter extends BaseRawObjectListAdapter<SearchRuleTable2> {

    public RawUsageAdapter(List<SearchRuleTable2> list) {
        super(list);
    }

    @Override
    public final void convertItem(SearchRuleTable2 o, TextView nameView, TextView infoView, TextView view2, TextView view3,
            TextView view4, TextView view5) {
        nameView.setText(o.rawName);
        // The usage is converted by string concatenation, so a usage of 0 shows as "0" rather than
        // an empty cell.
        infoView.setText("" + o.smallUsage);
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final String[] getColumnTitles() {
        return new String[]{"", ""};
    }
}
