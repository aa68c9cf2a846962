/*
 * Shows each RawChemicalEntity as one left-aligned line of text in the first of the six TextViews
 * and hides the other five.
 */
package com.ixbezo.washsystem.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.entity.RawChemicalEntity;
import com.ixbezo.washsystem.util.DeviceUtil;

import java.util.List;

public class WeightListAdapter extends BaseRawObjectListAdapter<RawChemicalEntity> {


    public WeightListAdapter(List<RawChemicalEntity> list) {
        super(list);
    }

    @Override
    public void convertItem(RawChemicalEntity rawEntity, TextView item1, TextView item2, TextView item3, TextView item4, TextView item5, TextView item6) {
        item2.setVisibility(View.GONE);
        item3.setVisibility(View.GONE);
        item4.setVisibility(View.GONE);
        item5.setVisibility(View.GONE);
        item6.setVisibility(View.GONE);
        // Joins name and quantity with " : ", so rawName "A" with quantity 5 gives "A : 5".
        item1.setText(rawEntity.rawName + " : "+rawEntity.quantity);
        item1.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        item1.setGravity(Gravity.LEFT);
        // Only the left edge is padded; top, right and bottom padding are zero.
        item1.setPadding(DeviceUtil.dip2px(15),0,0,0);
    }


}
