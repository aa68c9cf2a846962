/*
 * Handles a tap on a row of the DynamicTack list adapter by fetching that row's DynamicTack item
 * at the tapped position.
 */
package com.ixbezo.washsystem.ui.DynamicTack;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.dynamictack.DynamicTack;

public final class DynamicTackItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicTack item = (DynamicTack) adapter.getItem(position);
    }
}
