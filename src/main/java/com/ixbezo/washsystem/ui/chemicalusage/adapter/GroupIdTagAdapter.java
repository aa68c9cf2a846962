/*
 * Binds one GroupIdTag row: a title showing its description and a FlexboxLayout holding one
 * UnClickCheckBox per tag entity. Check boxes are created lazily and cached in a list stored as
 * the layout's view tag, so a recycled row reuses them, hides the extras and creates only the
 * shortfall. Each box in use then gets its entity's text, a text color and checked state from
 * isSelected, and an IdTagCheckListener bound to this adapter, the entity and the box.
 */
package com.ixbezo.washsystem.ui.chemicalusage.adapter;

import app.core.AppUpdater;

import app.util3.DeviceInfo2;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.entity.model.model.GroupIdTag;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.util.ArrayList;
import java.util.List;

import ui.tag.IdTagCheckListener;

public class GroupIdTagAdapter extends BaseQuickAdapter<GroupIdTag, BaseViewHolder> {
    /**
     * Takes the row layout resource id and the data list and hands both to BaseQuickAdapter.
     */
    public GroupIdTagAdapter(int i, List list) {
        super(i, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, GroupIdTag groupIdTag) {
        TextView textView = (TextView) baseViewHolder.getView(2131363629);
        FlexboxLayout flexboxLayout = (FlexboxLayout) baseViewHolder.getView(2131362455);
        String desc = groupIdTag.getDesc();
        List<IdTagEntity> tags = groupIdTag.getTags();
        textView.setText(desc);
        textView.setTextSize(17.0f);
        // check boxes created for this row are cached on the layout's tag
        ArrayList checkBoxes = (ArrayList) flexboxLayout.getTag();
        // No cache yet means this row view is being bound for the first time.
        if (checkBoxes == null) {
            checkBoxes = new ArrayList();
            flexboxLayout.setTag(checkBoxes);
        }
        int size = tags.size();
        int existing = checkBoxes.size();
        // With enough cached boxes, the first size stay visible and the rest are hidden with GONE
        // so they take no space; for example, 5 cached boxes and 3 tags show indices 0 to 2 and
        // hide 3 and 4.
        if (existing >= size) {
            for (int i = 0; i < existing; i++) {
                UnClickCheckBox checkBox = (UnClickCheckBox) checkBoxes.get(i);
                boolean visible = true;
                if (i > size - 1) {
                    visible = false;
                }
                checkBox.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        } else {
            // With too few boxes, all cached ones are shown and size minus existing new ones are
            // added; for example, 2 cached boxes and 5 tags adds 3.
            for (int i = 0; i < existing; i++) {
                ((UnClickCheckBox) checkBoxes.get(i)).setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < size - existing; i++) {
                UnClickCheckBox newCheckBox = new UnClickCheckBox(this.mContext);
                // -2 is WRAP_CONTENT for both width and height; the margins are 3 dp above and
                // below and 5 dp on each side.
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(-2, -2);
                layoutParams.bottomMargin = DeviceInfo2.dpToPx(3.0f);
                layoutParams.topMargin = DeviceInfo2.dpToPx(3.0f);
                layoutParams.leftMargin = DeviceInfo2.dpToPx(5.0f);
                layoutParams.rightMargin = DeviceInfo2.dpToPx(5.0f);
                newCheckBox.setLayoutParams(layoutParams);
                newCheckBox.setTextSize(17.0f);
                // Adding each box to both the layout and the cache keeps cache index i pointing at
                // the box for tag i.
                flexboxLayout.addView(newCheckBox);
                checkBoxes.add(newCheckBox);
            }
        }
        // Only indices below tags.size() are touched, and the steps above guarantee a cached box
        // exists for each of them.
        for (int i = 0; i < tags.size(); i++) {
            IdTagEntity idTagEntity = tags.get(i);
            UnClickCheckBox tagCheckBox = (UnClickCheckBox) checkBoxes.get(i);
            tagCheckBox.setText(idTagEntity.getString());
            // The text color resource is chosen by the entity's selected state, and the checked
            // state below matches it.
            tagCheckBox.setTextColor(AppUpdater.getContext().getResources().getColor(!idTagEntity.isSelected() ? 2131099706 : 2131099805));
            // The listener is replaced on every bind, so a recycled box acts on the entity it
            // currently shows.
            tagCheckBox.setOnClickListener(new IdTagCheckListener(this, idTagEntity, tagCheckBox));
            tagCheckBox.setChecked(idTagEntity.isSelected());
        }
    }
}
