/*
 * Table adapter for selectable SearchRuleTable2 rows. It shows the raw name in the first column
 * and smallUsage, converted to text, in the second. Both column titles are empty, and the other
 * four cells are never set.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

import java.util.List;

public final class RawRuleAdapter extends BaseRawObjectListAdapter<SearchRuleTable2> {
    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public void convertItem(SearchRuleTable2 item, TextView txt1, TextView txt2, TextView txt3, TextView txt4, TextView txt5, TextView txt6) {
        txt1.setText(item.rawName);
        txt2.setText("" + item.smallUsage);
    }

    @Override
    public String[] getColumnTitles() {
        return new String[]{"", ""};
    }

    public RawRuleAdapter(List<SearchRuleTable2> data) {
        super(data);
    }
}
