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
        SearchRuleTable2 mItem = item;
        txt1.setText(mItem.rawName);
        txt2.setText("" + mItem.smallUsage);
    }

    @Override
    public String[] getColumnTitles() {
        return new String[]{"", ""};
    }

    public RawRuleAdapter(List<SearchRuleTable2> data) {
        super(data);
    }
}
