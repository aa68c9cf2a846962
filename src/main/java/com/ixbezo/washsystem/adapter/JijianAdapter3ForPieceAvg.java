/*
 * Deprecated flexbox variant that adds a select-all box for each craft. The select-all box calls
 * the entity's toggleSelectStata. Each bean box calls toggleSubGxSelect on the entity and uses the
 * returned value as its checked state. Both kinds of tap end with notifyDataSetChanged, so every
 * row is rebound. After any change, the select-all box therefore shows isAllSelected again. The
 * bean boxes are pooled on the flexbox tag in the same way as in the parent.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;

import java.util.ArrayList;
import java.util.List;

import app.core.AppUpdater;
import app.util3.DeviceInfo2;

@Deprecated
public class JijianAdapter3ForPieceAvg extends JijianAdapter {
    public JijianAdapter3ForPieceAvg(List list) {
        super(list);
    }

    @Override
    public final void convert(final BaseViewHolder baseViewHolder, final NewCraftEntity newCraftEntity) {
        TextView textView = (TextView) baseViewHolder.getView(R.id.process_jijian_tv);
        FlexboxLayout flexboxLayout = (FlexboxLayout) baseViewHolder.getView(R.id.process_jijian_rec);
        UnClickCheckBox unClickCheckBox = (UnClickCheckBox) baseViewHolder.getView(2131362128);
        // The listener is set on every bind, so it holds this bind's entity.
        unClickCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                newCraftEntity.toggleSelectStata();
                // A full rebind lets the bean boxes and the select-all box pick up the new
                // selection.
                JijianAdapter3ForPieceAvg.this.notifyDataSetChanged();
            }
        });
        // Select-all is checked only when isAllSelected reports every bean selected.
        unClickCheckBox.setChecked(newCraftEntity.isAllSelected());
        unClickCheckBox.setText(2131953045);
        unClickCheckBox.setVisibility(View.VISIBLE);
        String str = newCraftEntity.craftName;
        List<GxBean> list = newCraftEntity.gx;
        textView.setText(str);
        float f = 17;
        textView.setTextSize(f);
        // The pool of reused boxes lives in the flexbox tag and is created on the first bind.
        ArrayList<UnClickCheckBox> list2 = (ArrayList) flexboxLayout.getTag();
        if (list2 == null) {
            list2 = new ArrayList<>();
            flexboxLayout.setTag(list2);
        }
        int size = list.size();
        int size2 = list2.size();
        // Extra boxes are hidden, for example indices 3 and up when there are 3 beans; a short
        // pool is filled with new boxes.
        if (size2 >= size) {
            for (int i = 0; i < size2; i++) {
                list2.get(i).setVisibility(i <= size - 1 ? View.VISIBLE : View.GONE);
            }
        } else {
            for (int i2 = 0; i2 < size2; i2++) {
                list2.get(i2).setVisibility(View.VISIBLE);
            }
            for (int i3 = 0; i3 < size - size2; i3++) {
                UnClickCheckBox unClickCheckBox2 = new UnClickCheckBox(this.mContext);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = DeviceInfo2.dpToPx(3.0f);
                layoutParams.topMargin = DeviceInfo2.dpToPx(3.0f);
                layoutParams.leftMargin = DeviceInfo2.dpToPx(5.0f);
                layoutParams.rightMargin = DeviceInfo2.dpToPx(5.0f);
                unClickCheckBox2.setLayoutParams(layoutParams);
                unClickCheckBox2.setTextSize(f);
                flexboxLayout.addView(unClickCheckBox2);
                list2.add(unClickCheckBox2);
            }
        }
        for (int i4 = 0; i4 < list.size(); i4++) {
            final GxBean gxBean = list.get(i4);
            final UnClickCheckBox unClickCheckBox3 = list2.get(i4);
            // The text is always plain getString; only the color shows whether the bean is
            // selected.
            unClickCheckBox3.setText(gxBean.getString());
            unClickCheckBox3.setTextColor(AppUpdater.getContext().getResources().getColor(!gxBean.isSelected() ? 2131099706 : 2131099805));
            unClickCheckBox3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The entity does the toggle, so it can keep its all-selected state in step.
                    // The return value sets the checked state, and the color is read from the bean
                    // after the call.
                    boolean z = newCraftEntity.toggleSubGxSelect(gxBean);
                    unClickCheckBox3.setTextColor(AppUpdater.getContext().getResources().getColor(!gxBean.isSelected() ? 2131099706 : 2131099745));
                    unClickCheckBox3.setText(gxBean.getString());
                    unClickCheckBox3.setChecked(z);
                    // The rebind also updates this craft's select-all box.
                    JijianAdapter3ForPieceAvg.this.notifyDataSetChanged();
                }
            });
            // The checked state is set from isSelected so a reused box matches its bean.
            unClickCheckBox3.setChecked(gxBean.isSelected());
        }
    }
}
