/*
 * Runnable that, when run, gives the captured RecyclerView a FlexboxLayoutManager built from the
 * page's hostActivity; page and view are fixed at construction, so it can be posted and run later.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

// 为列表设置基于页面 Activity 的 Flexbox 布局管理器
public final class FlexLayoutRunnable3 implements Runnable {
    public final ChemicalMakePage page;
    public final RecyclerView recyclerView;
    public FlexLayoutRunnable3(ChemicalMakePage page, RecyclerView recyclerView) {
        this.page = page;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        FlexboxLayoutManager layoutManager =
                new FlexboxLayoutManager(page.hostActivity);
        recyclerView.setLayoutManager(layoutManager);
    }
}
