/*
 * Adapter that shows each FactoryEntity's factoryName in the first text view and marks selected
 * rows with the selected state, a theme colour and fake bold.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.widget.TextView;

import app.imageupload.ColorResolver;
import app.util3.ThemeValues;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.FactoryEntity;

public final class FactoryListAdapter extends BaseRawObjectListAdapter<FactoryEntity> {

    public FactoryListAdapter(java.util.List<FactoryEntity> list) {
        super(list);
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final void convertItem(FactoryEntity item, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, TextView t6) {
        t1.setText(item.factoryName);
        t1.setSelected(item.isSelected());
        t1.setBackgroundResource(2131231467);
        // applyTextColor applies the colour and size 17, and its return value receives the bold
        // flag for the same view.
        ColorResolver.applyTextColor(t1, item.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17).setFakeBoldText(item.isSelected());
    }

}
