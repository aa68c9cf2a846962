/*
 * Row adapter for GroupList entries that fills four text columns of item_product. They show craft
 * name, employee name, quantity and amount, with the amount formatted by
 * DataUtil.formatDouble3digit.
 */
package com.ixbezo.washsystem.adapter.bosscontrol;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.base.RanBaseListAdapter2;
import com.ixbezo.washsystem.entity.boss.production.GroupList;
import com.ixbezo.washsystem.util.DataUtil;

public class ProductAdapter extends RanBaseListAdapter2<GroupList> {
    public ProductAdapter(Context mContext) { super(mContext); }

    @Override
    public int genRootViewId() { return R.layout.item_product; }

    @Override
    public void bindView(View convertView, GroupList groupList) {
        TextView tv1 = get(R.id.tv1, convertView);
        TextView tv2 = get(R.id.tv2, convertView);
        TextView tv3 = get(R.id.tv3, convertView);
        TextView tv4 = get(R.id.tv4, convertView);

        tv1.setText(groupList.CraftName);
        tv2.setText(groupList.EmployeeName);
        // Adding an empty string makes this the setText(CharSequence) overload, so a numeric
        // Quantity is shown as its digits.
        tv3.setText(groupList.Quantity + "");
        tv4.setText(DataUtil.formatDouble3digit(groupList.Amount));
    }
}
