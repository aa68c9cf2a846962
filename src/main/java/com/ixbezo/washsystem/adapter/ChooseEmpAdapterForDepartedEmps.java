/*
 * Shows one row per craft entry, each with a wrapping row of check boxes, one for each GxBean step
 * in that entry. The constructor gathers every entry's steps into gxBeans so that each box's click
 * listener gets its own bean along with the full step list. convert keeps a pool of check boxes in
 * the FlexboxLayout's tag. It grows the pool when a row has more steps than boxes and hides the
 * extra boxes when it has fewer, then binds text, colour, strike-through and checked state from
 * each bean.
 */
package com.ixbezo.washsystem.adapter;

import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;

import app.core.AppUpdater;
import ui.listener.GxBeanSelectClickListener;
import app.util3.DeviceInfo2;

import java.util.ArrayList;
import java.util.List;

public class ChooseEmpAdapterForDepartedEmps extends BaseQuickAdapter<NewCraftEntity, BaseViewHolder> {
    /**
     * Built only in the constructor, from the list passed in, so it holds the steps of those
     * entries in adapter order.
     */
    public final ArrayList<GxBean> gxBeans;

    public ChooseEmpAdapterForDepartedEmps(List<NewCraftEntity> data) {
        super(R.layout.item_choose_emp2_for_departed_emps, data);
        new ArrayList<>();
        new Handler();
        gxBeans = new ArrayList<>();
        // Requires a non-null data list and a non-null gx list on every entry, since addAll on a
        // null collection throws.
        for (int i = 0; i < data.size(); i++) {
            NewCraftEntity tmpCraftEntity = data.get(i);
            gxBeans.addAll(tmpCraftEntity.gx);
        }
    }

    @Override
    public final void convert(BaseViewHolder helper, NewCraftEntity item) {
        TextView view = helper.getView(R.id.craftcodename);
        FlexboxLayout layout = helper.getView(R.id.fl_root);

        String craftCodeName = item.craftName;
        List<GxBean> list = item.gx;
        view.setText(craftCodeName);
        view.setTextSize(17);

        // The tag holds the boxes already created for this layout, so a recycled row reuses them
        // instead of adding new views on every bind.
        ArrayList<UnClickCheckBox> unClickCheckBoxes = (ArrayList<UnClickCheckBox>) layout.getTag();
        if (unClickCheckBoxes == null) {
            unClickCheckBoxes = new ArrayList<>();
            layout.setTag(unClickCheckBoxes);
        }

        int len = list.size();
        int len1 = unClickCheckBoxes.size();
        // Example: with 5 pooled boxes and 3 steps, boxes 0–2 are shown and 3–4 are set to GONE;
        // with 2 pooled boxes and 4 steps, both are shown and 2 new boxes are created, making the
        // pool 4.
        if (len1 >= len){
            for (int i = 0; i < len1; i++) {
                UnClickCheckBox unClickCheckBox = unClickCheckBoxes.get(i);
                unClickCheckBox.setVisibility(i <= len - 1? View.VISIBLE : View.GONE);
            }
        }else {
            for (int i = 0; i < len1; i++) {
                unClickCheckBoxes.get(i).setVisibility(View.VISIBLE);
            }
            int count = len - len1;
            for (int i = 0; i < count; i++) {
                UnClickCheckBox unClickCheckBox = new UnClickCheckBox(mContext);
                FlexboxLayout.LayoutParams layoutparms2 = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                layoutparms2.bottomMargin = DeviceInfo2.dpToPx(3f);
                layoutparms2.topMargin = DeviceInfo2.dpToPx(3f);
                layoutparms2.leftMargin = DeviceInfo2.dpToPx(5f);
                layoutparms2.rightMargin = DeviceInfo2.dpToPx(5f);
                unClickCheckBox.setLayoutParams(layoutparms2);
                unClickCheckBox.setTextSize(17);
                layout.addView(unClickCheckBox);
                unClickCheckBoxes.add(unClickCheckBox);
            }
        }

        // 绑定数据
        for (int i = 0; i < list.size(); i++) {
            GxBean bean = list.get(i);
            // Index i is always within the pool, because the step above ensured the pool has at
            // least list.size() boxes.
            UnClickCheckBox checkBox = unClickCheckBoxes.get(i);
            checkBox.setText(bean.getString());
            checkBox.setTextColor(AppUpdater.getContext().getResources().getColor(
                    bean.isSelected() ? R.color.md_white_1000 : R.color.md_primary_text));
            // setFlags replaces all paint flags, so ANTI_ALIAS_FLAG is set in both branches and
            // deleted steps get the strike-through as well.
            checkBox.getPaint().setFlags(bean.isDeleted
                    ? Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG : Paint.ANTI_ALIAS_FLAG);
            // A new listener is set on each bind because a reused box may now stand for a
            // different bean.
            checkBox.setOnClickListener(new GxBeanSelectClickListener(this, bean, gxBeans));
            // The checked state is set every time so that a reused box does not keep the previous
            // row's state.
            checkBox.setChecked(bean.isSelected());
        }
    }
}
