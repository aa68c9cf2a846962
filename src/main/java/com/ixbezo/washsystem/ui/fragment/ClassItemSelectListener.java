/*
 * Selection listener for ClassItem lists whose callback is empty, so selection changes cause no
 * action from here.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.ClassItem;

import ui.listener.ListSelectClickListener;

// Selection changes need no handling here.
public final class ClassItemSelectListener implements ListSelectClickListener.SelectChangeListener<ClassItem> {
    @Override
    public final void onSelectChanged(BaseQuickAdapter adapter, int position, selectable.SelectableItem selected) {

    }
}
