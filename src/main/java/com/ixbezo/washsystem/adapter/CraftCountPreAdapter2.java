/*
 * Binds self-submission records into bordered rows. The left column always shows task, craft,
 * client and employee, and the right column shows a quantity and its time but is used only in
 * query mode. In query mode the text takes a highlight colour unless ColorFlag is 2. Outside query
 * mode the right column is hidden and all text is black. The mode is fixed at construction.
 */
package com.ixbezo.washsystem.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SelfTijiao;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DeviceUtil;

import java.util.ArrayList;

public class CraftCountPreAdapter2 extends BaseSearchableListAdapter<SelfTijiao> {


    private boolean isQueryMode = false;

    public CraftCountPreAdapter2(ArrayList<SelfTijiao> data, boolean isQuery) {
        super(data);
        mLayoutResId = R.layout.layout_input;
        isQueryMode = isQuery;
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, final SelfTijiao item) {
        super.convert(position, helper, item);
        TextView tvNo = helper.getView(R.id.tvNo);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvNo1 = helper.getView(R.id.tvNo1);
        TextView tvName1 = helper.getView(R.id.tvName1);
        TextView tvNameZhuguan = helper.getView(R.id.tvNameZhuguan);

        // Corner radius converted from 0 dp; both borders pair it with a 1-pixel stroke.
        int conner = DeviceUtil.dip2px(0);
        int strokecolor = ContextKeeper.getContext().getResources().getColor(R.color.bg_cash);
        int color = ContextKeeper.getContext().getResources().getColor(R.color.white);

        LinearLayout llLeft = (LinearLayout) helper.getView(R.id.llLeft);
        LinearLayout llRight = (LinearLayout)helper.getView(R.id.llRight);

        llLeft.setBackgroundDrawable(getGradientDrawable(color, 1, conner, strokecolor));



        tvNo.setText(item.TaskNo + " - " + item.CraftCodeName);
        tvName.setText(item.ClientName + " - " + item.ClientNo);
        tvNameZhuguan.setText(item.EmployeeName);

        String s = "";
        // The shown quantity prefers sumbitQuantity, falls back to myQuantity, and is empty when
        // both are 0. For example, submitted 0 and own 12 gives "12", and submitted 5 gives "5".
        if(isQueryMode) {
            if (item.sumbitQuantity == 0) {
                if (item.myQuantity != 0)
                    s = item.myQuantity + "";
            } else {
                s = item.sumbitQuantity + "";
            }
        }
        if(isQueryMode) {
            tvNo1.setText(s);
            // The time appears only when a quantity does, so a row without a quantity has an empty
            // right column.
            tvName1.setText(TextUtils.isEmpty(s) ? "" : item.addTime);
            llRight.setBackgroundDrawable(getGradientDrawable(color, 1, conner, strokecolor));
        }else {
            llRight.setVisibility(View.GONE);
        }

        // Equivalent to isQueryMode && ColorFlag != 2, so outside query mode it is always false.
        boolean isRed = !(item.ColorFlag == 2 || !isQueryMode);


        int colorRes = isRed ? R.color.se_juse : R.color.black;
        tvNo.setTextColor(ContextKeeper.getContext().getResources().getColor(colorRes));
        tvName.setTextColor(ContextKeeper.getContext().getResources().getColor(colorRes));
        tvNameZhuguan.setTextColor(ContextKeeper.getContext().getResources().getColor(colorRes));
        tvNo1.setTextColor(ContextKeeper.getContext().getResources().getColor(colorRes));
        tvName1.setTextColor(ContextKeeper.getContext().getResources().getColor(colorRes));

        tvNo.setGravity(Gravity.LEFT);
        tvName.setGravity(Gravity.LEFT);
        tvNo1.setGravity(Gravity.LEFT);
        tvName1.setGravity(Gravity.LEFT);
        tvNameZhuguan.setGravity(Gravity.LEFT);

    }


    /**
     * Builds a new solid-fill drawable with the given colour, corner radius and stroke on each
     * call, so rows never share one mutable background.
     */
    private GradientDrawable getGradientDrawable(int color, int width, int conner, int strokecolor) {
        GradientDrawable drawable0 = new GradientDrawable();
        drawable0.setColor(color);
        drawable0.setCornerRadius(conner);
        drawable0.setStroke(width, strokecolor);

        return drawable0;
    }



    /**
     * Only forwards to the base; the row content is filled by the overload that also receives the
     * position.
     */
    @Override
    public void convert(BaseViewHolder helper, SelfTijiao item) {
        super.convert(helper, item);
    }
}
