/*
 * Key listener bound to a WorkbenchSearchView. Only a Back key release collapses the search and
 * consumes the event, so the matching key-down and every other key fall through to default
 * handling.
 */
package com.ixbezo.washsystem.view;

import android.view.KeyEvent;
import android.view.View;

/**
 * 返回键抬起时收起搜索面板并消费该事件
 */
public final class BackKeyListener implements View.OnKeyListener {
    public final WorkbenchSearchView searchView;

    public BackKeyListener(WorkbenchSearchView searchView) {
        this.searchView = searchView;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            searchView.hideSearch();
            return true;
        }
        return false;
    }
}
