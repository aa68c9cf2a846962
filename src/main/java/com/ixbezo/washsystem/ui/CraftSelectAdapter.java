package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import app.model.SelectableItem2;
import app.util3.ThemeValues;
import app.widget.HtmlUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;

import java.util.List;

public final class CraftSelectAdapter extends BaseSearchableRawObjectListAdapterExt<CraftList2> {

        public CraftSelectAdapter(List<CraftList2> data) {
            super(data);
        }

        @Override
        public final void bindItemView(int position, SelectableItem2 selectedText, TextView container, BaseViewHolder holder ){
            CraftList2 craftList = (CraftList2)selectedText;
            container.setText(craftList.getString());
            container.setSelected(craftList.isSelected());
            container.setBackgroundResource(R.drawable.selector_radius_10dp);
            HtmlUtil.styleText(container, craftList.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17.0F).setFakeBoldText(craftList.isSelected());
        }
    }
