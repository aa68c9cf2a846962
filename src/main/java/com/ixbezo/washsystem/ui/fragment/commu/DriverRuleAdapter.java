/*
 * Binds list rows in one of two layouts chosen by the type passed at construction. Type 0 rows
 * show a DriverEntity's EmployeeName. Any other type shows a SearchRuleTable2 rawName and codeQty
 * in two weighted columns. The type also decides isClassItem, and bindItem casts each item to the
 * class that type implies, so the list must hold only that class.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.view.View;
import android.widget.TextView;

import app.util3.ThemeValues;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterExt;

public final class DriverRuleAdapter extends BaseRawObjectListAdapterExt {
    public final int type;

    public DriverRuleAdapter(int layoutResId, int type, java.util.List list) {
        super(layoutResId, list);
        this.type = type;
    }

    @Override
    public boolean isClassItem() {
        // Type 0 forces class-item mode; every other type keeps the base adapter's answer.
        switch (type) {
            case 0:
                return true;
            default:
                return super.isClassItem();
        }
    }

    @Override
    public final void bindItem(int position, Object item, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, TextView t6, android.view.View divider) {
        switch (type) {
            case 0:
                com.ixbezo.washsystem.entity.DriverEntity de = (com.ixbezo.washsystem.entity.DriverEntity) item;
                t1.getPaint().setFakeBoldText(de.isSelected());
                t1.setText(de.EmployeeName);
                t1.setTextSize(19f);
                // A selected row uses ThemeValues.paddingSmall as its text colour and an
                // unselected one uses paddingLarge; the other layout uses the same pair.
                t1.setTextColor(de.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
                break;
            default:
                com.ixbezo.washsystem.entity.SearchRuleTable2 searchRuleTable2 = (com.ixbezo.washsystem.entity.SearchRuleTable2) item;
                t1.setText(searchRuleTable2.rawName);
                t1.setTextColor(searchRuleTable2.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
                t1.setTextSize(19f);
                t2.setText(String.valueOf(searchRuleTable2.codeQty));
                t2.setTextColor(searchRuleTable2.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
                t2.setTextSize(19f);
                t1.setBackground(app.util3.DrawableUtils.createDefaultDrawable());
                t2.setBackground(app.util3.DrawableUtils.createDefaultDrawable());
                // Only two columns carry data in this layout, so the four spare text views are
                // removed with GONE rather than left blank.
                t3.setVisibility(View.GONE);
                t4.setVisibility(View.GONE);
                t5.setVisibility(View.GONE);
                t6.setVisibility(View.GONE);
                t1.getPaint().setFakeBoldText(searchRuleTable2.isSelected());
                t2.getPaint().setFakeBoldText(searchRuleTable2.isSelected());
                // Weights 2 and 1 give the name column twice the quantity column's share of the
                // row; a view whose layout params are null is skipped.
                for (android.util.Pair<TextView, Integer> p : new android.util.Pair[]{new android.util.Pair<>(t1, 2), new android.util.Pair<>(t2, 1)}) {
                    TextView tv = p.first;
                    int weight = p.second;
                    android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) tv.getLayoutParams();
                    if (lp != null) {
                        lp.weight = weight;
                        tv.setLayoutParams(lp);
                    }
                }
                break;
        }
    }

}
