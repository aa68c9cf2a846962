/*
 * Adapter-style item contract: item count, creating a view in a parent, and binding a view to a
 * position.
 */
package com.ixbezo.washsystem.listener;

import android.view.View;
import android.view.ViewGroup;

public interface HotListViewItemListener {

    int getCount();

    /**
     * 创建View
     */
    View newView(ViewGroup parent);

    /**
     * 绑定View
     */
    void bindView(View view, int position);
}
