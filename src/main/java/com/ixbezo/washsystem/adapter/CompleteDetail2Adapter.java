/*
 * Shows each SearchEntity as a two-line row in R.layout.layout_count_detail. The first line holds
 * task number, employee and style, and the second holds client name, client number, craft code
 * name and quantity, with fields separated by three spaces.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.base.RanBaseListAdapter2;
import com.ixbezo.washsystem.entity.SearchEntity;

public class CompleteDetail2Adapter extends RanBaseListAdapter2<SearchEntity> {

    public CompleteDetail2Adapter(Context context) {
        super(context);
    }

    @Override
    public int genRootViewId() {
        return R.layout.layout_count_detail;
    }

    @Override
    public void bindView(View v, SearchEntity entity) {
        TextView name = (TextView) get(R.id.tv_name, v);
        TextView number = (TextView) get(R.id.tv_number, v);
        // String concatenation prints a null field as the text null.
        name.setText(entity.taskNo + "   " + entity.employeeName + "   " + entity.styleName);
        number.setText(entity.clientName + "   " + entity.clientNo + "   " + entity.craftCodeName + "   " + entity.quantity);
    }

}
