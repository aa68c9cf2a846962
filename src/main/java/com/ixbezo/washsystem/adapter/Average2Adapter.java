/*
 * Adapter that lists employees by name with a selection mark. Tapping a row toggles the entity's
 * isSelect flag and redraws the whole list so the mark follows. Because the flag lives on the
 * entity, the selection stays in the data list itself.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.base.RanBaseListAdapter2;
import com.ixbezo.washsystem.entity.EmployeeEntity;

public class Average2Adapter extends RanBaseListAdapter2<EmployeeEntity> {
    @Override
    public void bindView(View v, final EmployeeEntity entity) {
        TextView tvName = (TextView) get(R.id.tv_name, v);
        ImageView ivSelect = (ImageView) get(R.id.iv_select, v);

        // Lets long names wrap over several lines.
        tvName.setSingleLine(false);
        tvName.setText(entity.employeeName);
        if (entity.isSelect) {
            ivSelect.setImageResource(R.drawable.choice_selected);
        } else {
            ivSelect.setImageResource(R.drawable.choice_none);
        }
        // The listener captures this row's entity and is replaced on every bind, so a recycled row
        // toggles the item it currently shows.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                entity.isSelect = !entity.isSelect;
                Average2Adapter.this.notifyDataSetChanged();

            }
        });

    }

    public Average2Adapter(Activity context) {
        super(context);
    }

    @Override
    public int genRootViewId() {
        return R.layout.item_average_2;
    }
}
