/*
 * List adapter that draws each craft-info entry as one selectable cell. bindRow uses only the left
 * text view: it sets the entry's text, its selected state, a fixed background, and a text style
 * that differs for selected and unselected items. The other four views passed in are left
 * untouched.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.widget.TextView;

import app.imageupload.ColorResolver;
import selection.SelectableItem2;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterWithTtitle;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.List;

public final class CraftInfoAdapter extends BaseSearchableRawObjectListAdapterWithTtitle<TaskCraftInfo.DataEntity.CraftInfoEntity> {
    @Override // com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterWithTtitle
    public final boolean isFunctionAdapter() {
        return true;
    }

    public CraftInfoAdapter(int i, List<TaskCraftInfo.DataEntity.CraftInfoEntity> datas) {
        super(i, datas);
    }

    @Override // com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterWithTtitle
    public final void bindRow(SelectableItem2 data, TextView leftView, TextView rightTopView, TextView rightCenterView, TextView rightBottomView, TextView rightExtraView) {
        TaskCraftInfo.DataEntity.CraftInfoEntity craftInfo = (TaskCraftInfo.DataEntity.CraftInfoEntity) data;
        leftView.setText(craftInfo.getString());
        leftView.setSelected(craftInfo.isSelected());
        leftView.setBackgroundResource(2131231467);
        // A selected cell gets ThemeValues.paddingSmall and fake bold text, and an unselected cell
        // gets paddingLarge and normal weight, both at 17. Bold is set on every bind, so a reused
        // view that was bold loses the bold when it is bound to an unselected item.
        ColorResolver.styleText(leftView, craftInfo.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17.0f).setFakeBoldText(craftInfo.isSelected());
        // 40 dp is converted to pixels for the current screen, which gives each cell the same
        // minimum height.
        leftView.setMinHeight(DeviceInfo2.dpToPx(40.0f));
    }
}
