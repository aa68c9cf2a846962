/*
 * Item click listener for the employee picker. It flips the selected flag of the employee at the
 * clicked position and redraws that row.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.entity.LiaodanEmpEntity;

/** Toggles the tapped employee in the employee picker. */
public final class LiaodanEmpItemClickListener extends OnItemClickListener {
    public final ChemicalInputPage page;

    public LiaodanEmpItemClickListener(ChemicalInputPage page) {
        this.page = page;
    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data must hold LiaodanEmpEntity items. The position indexes that list
        // directly.
        LiaodanEmpEntity emp = (LiaodanEmpEntity) adapter.getData().get(position);
        emp.setSelected(!emp.isSelected());
        // Only the changed row is rebound, not the whole list.
        adapter.notifyItemChanged(position);
    }
}
