/*
 * Shows each NewCraftEntity as a titled row holding one UnClickCheckBox per GxBean inside a
 * FlexboxLayout. The boxes are pooled in a list stored as the flexbox's tag, so a recycled row
 * reuses them: missing boxes are added and extra ones hidden. Each box shows the bean's text, with
 * a ratio string added when the bean is selected. Deleted beans are struck through. Taps go to
 * subClick, which alone decides what a tap does. The checked state mirrors isSelected.
 */
package com.ixbezo.washsystem.adapter;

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
import com.ixbezo.washsystem.entity.sample.RatioStructure;

import java.util.ArrayList;
import java.util.List;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.util3.DeviceInfo2;

public class JijianAdapter extends BaseQuickAdapter<NewCraftEntity, BaseViewHolder> {
    /**
     * Stays null with the one-argument constructor, and taps then do nothing.
     */
    public OnSubItemClickListener subClick;

    public JijianAdapter(List list) {
        super(2131558684, list);
        new ArrayList<>();
        new Handler();
    }

    public JijianAdapter(List list, OnSubItemClickListener subClick) {
        this(list);
        this.subClick = subClick;
    }

    /** Told when an employee's box under a craft is tapped. */
    public interface OnSubItemClickListener {
        void onCheckChange(GxBean gxBean, TextView textView);
    }

    @Override
    public void convert(final BaseViewHolder baseViewHolder, NewCraftEntity newCraftEntity) {
        TextView textView = (TextView) baseViewHolder.getView(R.id.process_jijian_tv);
        FlexboxLayout flexboxLayout = (FlexboxLayout) baseViewHolder.getView(R.id.process_jijian_rec);
        String str = newCraftEntity.craftName;
        List<GxBean> list = newCraftEntity.gx;
        textView.setText(str);
        float f = 17;
        textView.setTextSize(f);
        // The tag holds this row's box pool and is created on the first bind; it must be an
        // ArrayList, or the cast fails.
        ArrayList<UnClickCheckBox> list2 = (ArrayList) flexboxLayout.getTag();
        if (list2 == null) {
            list2 = new ArrayList<>();
            flexboxLayout.setTag(list2);
        }
        int size = list.size();
        int size2 = list2.size();
        // When the pool is large enough, only the first size boxes stay visible. For example, with
        // a pool of 5 and 3 beans, indices 0 to 2 are shown and 3 to 4 are GONE.
        if (size2 >= size) {
            for (int i2 = 0; i2 < size2; i2++) {
                list2.get(i2).setVisibility(i2 <= size + -1 ? View.VISIBLE : View.GONE);
            }
        } else {
            // When the pool is short, all existing boxes are shown and the difference is created
            // with 3dp vertical and 5dp horizontal margins. For example, a pool of 2 and 5 beans
            // creates 3 boxes.
            for (int i3 = 0; i3 < size2; i3++) {
                list2.get(i3).setVisibility(View.VISIBLE);
            }
            for (int i4 = 0; i4 < size - size2; i4++) {
                UnClickCheckBox unClickCheckBox = new UnClickCheckBox(this.mContext);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = DeviceInfo2.dpToPx(3.0f);
                layoutParams.topMargin = DeviceInfo2.dpToPx(3.0f);
                layoutParams.leftMargin = DeviceInfo2.dpToPx(5.0f);
                layoutParams.rightMargin = DeviceInfo2.dpToPx(5.0f);
                unClickCheckBox.setLayoutParams(layoutParams);
                unClickCheckBox.setTextSize(f);
                flexboxLayout.addView(unClickCheckBox);
                list2.add(unClickCheckBox);
            }
        }
        // After the step above the pool has at least list.size() boxes, so list2.get(i5) stays in
        // range.
        for (int i5 = 0; i5 < list.size(); i5++) {
            final GxBean gxBean = list.get(i5);
            final UnClickCheckBox unClickCheckBox2 = list2.get(i5);
            RatioStructure ratioStructure = gxBean.ratio;
            // The ratio text is "" when the ratio is null or when speed, hour and others are all
            // zero; otherwise it joins the three with decoded separators.
            String str2 = (ratioStructure == null || (ratioStructure.speed == 0.0d && ratioStructure.others == 0.0d && ratioStructure.hour == 0.0d)) ? "" : gxBean.ratio.speed + CipherUtil.decodeXorUtf8(new byte[]{}) + gxBean.ratio.hour + CipherUtil.decodeXorUtf8(new byte[]{}) + gxBean.ratio.others;

            unClickCheckBox2.setText(!gxBean.isSelected() ? gxBean.getString() : ActionHandler.appendDecoded(new byte[]{}, new StringBuilder().append(gxBean.getString()), str2));
            unClickCheckBox2.setTextColor(AppUpdater.getContext().getResources().getColor(!gxBean.isSelected() ? 2131099706 : 2131099745));
            // Flags 17 are STRIKE_THRU_TEXT_FLAG (16) plus ANTI_ALIAS_FLAG (1); flags 1 is
            // anti-alias alone, so the flags are reset whenever a reused box gets a bean that is
            // not deleted.
            unClickCheckBox2.getPaint().setFlags(gxBean.isDeleted ? 17 : 1);
            // The listener changes no state itself; it hands the bean and its box to subClick.
            unClickCheckBox2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    JijianAdapter.this.getClass();
                    if (subClick != null) {
                        subClick.onCheckChange(gxBean, unClickCheckBox2);
                    }
                }
            });
            // The checked state is set last from isSelected, so a reused box matches its current
            // bean.
            unClickCheckBox2.setChecked(gxBean.isSelected());
        }
    }
}
