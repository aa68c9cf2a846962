/*
 * Renders each craft as a title followed by a wrapping group of employee checkboxes, one per
 * employee in that craft. convert reuses checkbox views across binds by keeping them in a list
 * stored as the FlexboxLayout's tag. It adds views when a craft has more employees than the pool
 * holds and hides the surplus when it has fewer. It then fills the first views with names, colors,
 * checked state and click listeners.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;

import app.core.AppUpdater;
import app.util3.DeviceInfo2;

import java.util.ArrayList;
import java.util.List;

public class SelectManagerAdapter extends BaseQuickAdapter<CraftList2, BaseViewHolder> {
    public SelectManagerAdapter() {
        super(0);
    }

    public SelectManagerAdapter(int i, List list) {
        super(i, list);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, CraftList2 craftList2) {
        TextView textView = (TextView) baseViewHolder.getView(R.id.orderman);
        FlexboxLayout flexboxLayout = (FlexboxLayout) baseViewHolder.getView(R.id.flexbox);

        String s = craftList2.craftName;
        List<Employeelist2> list = craftList2.employeelist;
        textView.setText(s);
        textView.setTextSize(17);


        // The tag holds the checkboxes this recycled row already created, so a rebind reuses them
        // instead of adding more views; the pool and the flexbox children grow together and are
        // never trimmed.
        List<UnClickCheckBox> sciList = (List<UnClickCheckBox>) flexboxLayout.getTag();
        if (sciList == null) {
            sciList = new ArrayList<UnClickCheckBox>();
            flexboxLayout.setTag(sciList);
        }
        int sciTotalSize = list.size();
        int currentSciSize = sciList.size();
        // Example: a pool of 5 for a craft with 3 employees leaves indices 0 to 2 visible and
        // hides 3 and 4; a pool of 2 for 4 employees shows both and creates 2 more.
        if (currentSciSize >= sciTotalSize) {
            for (int i = 0; i < currentSciSize; i++) {
                sciList.get(i).setVisibility(i <= sciTotalSize - 1 ? View.VISIBLE : View.GONE);
            }
        } else {
            //补齐不够的数量
            for (int i = 0; i < currentSciSize; i++) {
                sciList.get(i).setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < sciTotalSize - currentSciSize; i++) {
                UnClickCheckBox checkBox = new UnClickCheckBox(mContext);
                FlexboxLayout.LayoutParams params=new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin=DeviceInfo2.dpToPx(3);
                params.topMargin=DeviceInfo2.dpToPx(3);
                params.leftMargin=DeviceInfo2.dpToPx(5);
                params.rightMargin=DeviceInfo2.dpToPx(5);
                checkBox.setLayoutParams(params);
                checkBox.setTextSize(17);
                flexboxLayout.addView(checkBox);
                sciList.add(checkBox);
            }
        }


        //填入数据
        for (int sString1 = 0; sString1 < list.size(); sString1++) {
            Employeelist2 e = list.get(sString1);
            UnClickCheckBox sci = sciList.get(sString1);
            sci.setText(e.employeeName);
            sci.setTextColor(AppUpdater.getContext().getResources().getColor(!e.isSelected()?R.color.text_black6:R.color.partial_white));
            sci.setOnClickListener(new EmployeeCheckListener(e,sci));
            sci.setChecked(e.isSelected());
        }


    }
}
