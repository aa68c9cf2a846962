/*
 * Shows CompleteGroupItem entries as a three-column table (craft code name, dan, endQuantity) at
 * 17sp, with rows that are neither expandable nor selectable.
 */
package com.ixbezo.washsystem.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.entity.CompleteGroupItem;

public class CompleteAdapter extends BaseRawObjectListAdapter<CompleteGroupItem> {

    public CompleteAdapter(java.util.List<CompleteGroupItem> data, android.content.Context context) {
        super(data, context, null);
    }

    @Override
    public final int[] getColumnIds() {
        // Three ids, the same count as the columns convertItem fills.
        return new int[]{2131952294, 2131951984, 2131953233};
    }

    @Override
    public final void convertItem(CompleteGroupItem entryObj, TextView col1ViewV, TextView col2ViewV, TextView col3ViewV, TextView col4ViewV, TextView col5ViewV, TextView col6ViewV) {
        col1ViewV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        col2ViewV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        col3ViewV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        col1ViewV.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        col1ViewV.setText(entryObj.CraftCodeName);
        // Concatenating with an empty string turns the number into a String; an int passed
        // directly would go to setText(int), which looks up a string resource.
        col2ViewV.setText(entryObj.dan + "");
        col3ViewV.setText(entryObj.endQuantity + "");
        // Columns four to six are hidden because this table uses only three.
        col4ViewV.setVisibility(View.GONE);
        col5ViewV.setVisibility(View.GONE);
        col6ViewV.setVisibility(View.GONE);
    }

    @Override
    public final boolean isExpandable() {
        return false;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }
}
