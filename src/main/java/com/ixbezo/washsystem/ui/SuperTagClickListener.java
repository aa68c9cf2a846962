/*
 * Handles clicks on a list of SuperTagEntity tabs. It finds the first selected tab, deselects it
 * and selects the clicked one, then refills subItems with the clicked tab's list. subAdapter is
 * refreshed for the new contents, and mainAdapter is refreshed for the changed selection.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.entity.SuperTagEntity;

import java.util.ArrayList;

public final class SuperTagClickListener extends OnItemClickListener {

    public final ArrayList<SuperTagEntity> items;
    public final ArrayList subItems;
    public final MultiTypeItemAdapter subAdapter;
    public final RuleAdapter mainAdapter;

    public SuperTagClickListener(ArrayList<SuperTagEntity> items, ArrayList subItems, MultiTypeItemAdapter subAdapter, RuleAdapter mainAdapter)
    {
        this.items = items;
        this.subItems = subItems;
        this.subAdapter = subAdapter;
        this.mainAdapter = mainAdapter;
    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // -1 means no tab is selected yet, as on the first click.
        int selectedPos = -1;
        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i).isSelected())
            {
                selectedPos = i;
                break;
            }
        }

        // Clicking the tab that is already selected returns early, so the sub list is not rebuilt.
        if (position == selectedPos) return;
        if (selectedPos != -1)
        {
            SuperTagEntity superTagEntity2 = items.get(selectedPos);
            superTagEntity2.setSelected(false);
        }
        SuperTagEntity superTagEntity = items.get(position);
        superTagEntity.setSelected(true);

        ArrayList list = superTagEntity.getList();
        // subItems is refilled in place rather than replaced, and notifyDataSetChanged then
        // redraws subAdapter.
        subItems.clear();
        subItems.addAll(list);
        subAdapter.notifyDataSetChanged();

        mainAdapter.notifyDataSetChanged();
    }

}
