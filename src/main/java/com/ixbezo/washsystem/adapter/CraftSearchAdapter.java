/*
 * Lists a craft's CraftInfoEntity choices as cells with a fixed title, each bound from the
 * entity's text and its temporary selection flag.
 */
package com.ixbezo.washsystem.adapter;

import android.widget.TextView;

import com.quatatia.base.adapter.BaseSearchableListAdapter;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import app.imageupload.ColorResolver;
import app.util3.ThemeValues;

import java.util.ArrayList;

public final class CraftSearchAdapter extends BaseSearchableListAdapter<TaskCraftInfo.DataEntity.CraftInfoEntity> {

    public CraftSearchAdapter(ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> crafts) {
        super(crafts);
    }

    @Override
    public final boolean isFixedTitle() {
        return true;
    }

    @Override
    public final void bindTitle(TextView textView, Object item) {
        TaskCraftInfo.DataEntity.CraftInfoEntity craftInfo = (TaskCraftInfo.DataEntity.CraftInfoEntity) item;
        textView.setText(craftInfo.getString());
        // The selected state lets the selectable_bg background show whether the cell is
        // temporarily chosen.
        textView.setSelected(craftInfo.isTempSelected());
        textView.setBackgroundResource(R.drawable.selectable_bg);
        // A temporarily selected cell gets the small padding and bold text, and any other cell
        // gets the large padding and normal weight; the same 17 is passed to applyTextStyle in
        // both cases.
        int padding = ThemeValues.paddingSmall;
        if (!craftInfo.isTempSelected()) {
            padding = ThemeValues.paddingLarge;
        }
        ColorResolver.applyTextStyle(textView, padding, 17).setFakeBoldText(craftInfo.isTempSelected());
    }
}
