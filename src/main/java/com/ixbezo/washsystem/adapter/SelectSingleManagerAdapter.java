/*
 * Shows craft groups of employees as plain text chips, each colored by its employee's selected
 * flag. convert rebuilds each row from a pool of TextViews cached in the FlexboxLayout's tag,
 * growing or hiding them as the multi-select rows do. Each chip gets a click listener that holds
 * this adapter, its employee and its view. updateSelection walks every craft in crafts, flags only
 * employees whose guid and craft id both match the argument, and records the match in
 * selectedEmployee. Chip colors change only when rows are bound again.
 */
package com.ixbezo.washsystem.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;

import app.core.AppUpdater;
import app.util3.DeviceInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择责任人的界面
 */
public class SelectSingleManagerAdapter extends BaseQuickAdapter<CraftList2, BaseViewHolder> {
    /**
     * The same list passed to the superclass as row data, so updateSelection edits the very
     * entries that convert reads.
     */
    public final ArrayList<CraftList2> crafts;
    /**
     * 当前选中的对象
     */
    public Employeelist2 selectedEmployee;
    public SelectSingleManagerAdapter(ArrayList<CraftList2> list) {
        super(R.layout.item_select_single_manager, list);
        new ArrayList<>();
        this.crafts=list;
        new Handler();
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, CraftList2 craftList2) {
        TextView textView = (TextView) baseViewHolder.getView(R.id.orderman);
        FlexboxLayout flexboxLayout = (FlexboxLayout) baseViewHolder.getView(R.id.flexbox);

        String s = craftList2.craftName;
        List<Employeelist2> list = craftList2.employeelist;
        textView.setText(s);
        textView.setTextSize(17);


        // Example: a cached pool of 4 chips for a 2-employee craft keeps chips 0 and 1 visible and
        // sets 2 and 3 to GONE.
        List<TextView> sciList = (List<TextView>) flexboxLayout.getTag();
        if (sciList == null) {
            sciList = new ArrayList<TextView>();
            flexboxLayout.setTag(sciList);
        }
        int sciTotalSize = list.size();
        int currentSciSize = sciList.size();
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
                TextView checkBox = new TextView(mContext);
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
            TextView sci = sciList.get(sString1);
            sci.setText(e.employeeName);
            sci.setTextColor(AppUpdater.getContext().getResources().getColor(!e.isSelected()?R.color.text_black6:R.color.partial_white));
            sci.setOnClickListener(new SingleManagerClickListener(this, e, sci));
        }

    }

    /**
     * 把当前的选中的数据更新一遍
     * @param employeelist
     */
    public final void updateSelection(Employeelist2 employeelist) {
        // A null argument clears selectedEmployee before the flags are recomputed below.
        if(employeelist==null){
            selectedEmployee=null;
        }
        // Every craft is scanned, not just the one holding the clicked chip, so a flag set earlier
        // in another group is recomputed too.
        for(int j=0;j<crafts.size();j++) {
            CraftList2 craftList2=crafts.get(j);
            List<Employeelist2> list = craftList2.employeelist;
            //填入数据(所有分类都要刷新)
            for (int sString1 = 0; sString1 < list.size(); sString1++) {
                Employeelist2 e = list.get(sString1);
                boolean isSelected=       TextUtils.equals(e.employeeGuid,employeelist==null?"":employeelist.employeeGuid)&&TextUtils.equals(e.craftId,employeelist==null?"":employeelist.craftId);
                //两个条件要同时满足才算是选中
                e.setSelected(isSelected);
                // Assigned only on a match, so selectedEmployee keeps its old value when nothing
                // matches a non-null argument. If several entries match, the last one in crafts order wins.
                if(isSelected){
                    selectedEmployee=e;
                }
            }
        }
    }
}
