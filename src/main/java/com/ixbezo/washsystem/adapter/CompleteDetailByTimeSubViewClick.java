/*
 * Captures the adapter and row bean at bind time, and on click hands the bean plus the clicked
 * view to the page listener.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.craftover.CraftOverDetailsBean;
import com.ixbezo.washsystem.ui.CraftOverDetailSubClickListener;

// 将含 model 的点击转发给外部 CraftOverDetailSubClickListener。
public final class CompleteDetailByTimeSubViewClick implements View.OnClickListener {
    public final CompleteDetailByTimeAdapter adapter;
    public final CraftOverDetailsBean item;

    public CompleteDetailByTimeSubViewClick(CompleteDetailByTimeAdapter adapter, CraftOverDetailsBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so a listener set after binding still applies; a null listener drops
        // the click.
        CraftOverDetailSubClickListener listener = adapter.detailPage;
        if (listener != null) {
            listener.subViewClickClick(item, v);
        }
    }
}
