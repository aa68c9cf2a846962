/*
 * Binds one department per row: a title plus a flexbox of check boxes, one per craft. Check boxes
 * are pooled in the flexbox tag and reused across bindings, grown when a department has more
 * crafts and hidden when it has fewer, then each visible box is rebound to its craft's text,
 * selection colour, checked state and click listener.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.reworkset.DepartedCrafts;
import com.ixbezo.washsystem.entity.reworkset.NewCraft;

import java.util.ArrayList;
import java.util.List;

import app.core.AppUpdater;
import app.util3.DeviceInfo2;

public class DepartedCraftAdapter extends BaseQuickAdapter {
    public DepartedCraftAdapter.CraftSelectListener l = null;

    public DepartedCraftAdapter(java.util.List<DepartedCrafts> data, CraftSelectListener l) {
        super(R.layout.item_craft_departed, data);
        new ArrayList<>();
        new Handler();
        this.l = l;
    }

    @Override
    public final void convert(final BaseViewHolder helper, final Object item) {
        DepartedCrafts departedCrafts = (DepartedCrafts) item;

        TextView departName = (TextView) helper.getView(R.id.departName);
        FlexboxLayout flexboxLayout = (FlexboxLayout) helper.getView(R.id.crafts);
        List<NewCraft> crafts = departedCrafts.craft;

        departName.setText(departedCrafts.departName);
        departName.setTextSize(17);

        // the check boxes of this row are cached on the layout and reused
        List<UnClickCheckBox> list = (List<UnClickCheckBox>) flexboxLayout.getTag();
        if(list == null) {
            list = new ArrayList<>();
            flexboxLayout.setTag(list);
        }

        int size1 = list.size();
        int size2 = crafts.size();
        // Pool large enough: boxes past the craft count are hidden, e.g. 5 boxes and 3 crafts hide
        // indices 3 and 4.
        if(size1 >= size2) {
            for (int i = 0; i < size1; i++) {
                list.get(i).setVisibility(i > size2 - 1 ? View.GONE : View.VISIBLE);
            }
        } else {
            // Pool too small: all existing boxes are shown and size2 - size1 new ones are created,
            // e.g. 2 boxes and 5 crafts adds 3.
            for (int i = 0; i < size1; i++) {
                list.get(i).setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < size2 - size1; i++) {
                UnClickCheckBox item1 = new UnClickCheckBox(this.mContext);
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins and text size are set only on creation; reused boxes keep them.
                lp.bottomMargin = DeviceInfo2.dpToPx(3);
                lp.topMargin = DeviceInfo2.dpToPx(3);
                lp.leftMargin = DeviceInfo2.dpToPx(5);
                lp.rightMargin = DeviceInfo2.dpToPx(5);
                item1.setLayoutParams(lp);
                item1.setTextSize(17);

                flexboxLayout.addView(item1);
                list.add(item1);
            }
        }
        // Iterates crafts, not the pool, so hidden extra boxes keep stale text and listeners but
        // stay invisible.
        for (int i = 0; i < crafts.size(); i++) {
            NewCraft item1 = crafts.get(i);
            UnClickCheckBox child = list.get(i);
            child.setText(item1.getString());
            boolean flag = item1.isSelected();
            child.setTextColor(AppUpdater.getContext().getResources().getColor(flag ? R.color.black_248 : R.color.line_gray));
            // A new listener is attached on every bind so it refers to the craft now shown in this
            // box.
            child.setOnClickListener(new SelectCraftClickListener(this, item1, child));
            child.setChecked(item1.isSelected());
        }
    }

    public interface CraftSelectListener {
        void onCraftSelected(NewCraft c);
    }
}
