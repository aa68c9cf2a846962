/*
 * Forwards a simple tap on a list row to MakeProcessList.openMakeProcess with the row's position;
 * the adapter and view are ignored, so the list alone decides what that position means.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 列表项点击监听，交给 MakeProcessList 按位置处理
 */
public final class MakeProcessItemClickListener extends OnItemClickListener {
    public final MakeProcessList list;

    public MakeProcessItemClickListener(MakeProcessList list) {
        this.list = list;
    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        list.openMakeProcess(position);
    }
}
