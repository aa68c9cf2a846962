/*
 * Item click listener that ignores every simple item click; the page attaches it to its recycler
 * view.
 */
package com.ixbezo.washsystem.ui.outputvalue;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class EmptyItemClickListener extends OnItemClickListener {
    @Override
    public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
