/*
 * Click handler for one search result row. It finds the host context that implements
 * OnResultCallback, closes the search overlay and clears its input, then reports the chosen item's
 * id and name to that host.
 */
package com.ixbezo.washsystem.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.ixbezo.washsystem.ui.home.OnResultCallback;

public final class ContextClickListener implements View.OnClickListener {
    public final WorkbenchSearchView.SearchResultAdapter holder;
    public final WorkbenchSearchView.SearchItem item;

    public ContextClickListener(WorkbenchSearchView.SearchResultAdapter holder, WorkbenchSearchView.SearchItem item) {
        this.holder = holder;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        WorkbenchSearchView ctx = holder.outer;
        Context context = ctx.getContext();

        // 逐层穿透 ContextWrapper，限制深度避免死循环
        int depth = 0;
        while (context instanceof ContextWrapper && depth < 8 && !(context instanceof OnResultCallback)) {
            context = ((ContextWrapper) context).getBaseContext();
            depth++;
        }

        // 提前关闭悬浮窗并清空输入
        ctx.hideSearch();
        ctx.searchInput.setText("");

        // If the chain ended, or eight unwraps passed without finding a callback, the selection is
        // dropped after the overlay has already closed.
        if (context instanceof OnResultCallback) {
            OnResultCallback callback = (OnResultCallback) context;
            callback.onResult(item.id, item.name);
        }
    }
}
