/*
 * Adapter for the list of task-craft groups. bindRow fills only the left text view with the
 * group's text and selected state, sets a fixed background, and styles the text by selection. The
 * four right-hand views are not used.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.widget.TextView;

import app.imageupload.ColorResolver;
import selection.SelectableItem2;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterWithTtitle;
import com.ixbezo.washsystem.entity.MockTaskCraft;

import java.util.List;

public final class MockTaskCraftAdapter extends BaseSearchableRawObjectListAdapterWithTtitle<MockTaskCraft> {
    @Override // com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterWithTtitle
    public final boolean isFunctionAdapter() {
        return true;
    }

    public MockTaskCraftAdapter(int i, List<MockTaskCraft> datas) {
        super(i, datas);
    }

    @Override // com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterWithTtitle
    public final void bindRow(SelectableItem2 data, TextView leftView, TextView rightTopView, TextView rightCenterView, TextView rightBottomView, TextView rightExtraView) {
        MockTaskCraft mockTaskCraft = (MockTaskCraft) data;
        leftView.setText(mockTaskCraft.getString());
        leftView.setSelected(mockTaskCraft.isSelected());
        leftView.setBackgroundResource(2131231467);
        // Selected groups use ThemeValues.paddingSmall and bold text, and unselected groups use
        // paddingLarge and normal weight, both at 17. Setting bold to the selected state on each
        // bind undoes the bold on recycled views.
        ColorResolver.styleText(leftView, mockTaskCraft.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17.0f).setFakeBoldText(mockTaskCraft.isSelected());
        // The 40 dp minimum height is converted to pixels for the device, so cells keep a steady
        // size.
        leftView.setMinHeight(DeviceInfo2.dpToPx(40.0f));
    }
}
