/*
 * Base for adapters of SelectableItem2 rows: the list-only constructor uses the item_wraptext
 * layout, the other takes a layout id, and all binding is left to subclasses.
 */
package com.ixbezo.washsystem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import selection.SelectableItem2;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWrapTextItemAdapter<T extends SelectableItem2> extends BaseQuickAdapter<T, BaseViewHolder> {
    public BaseWrapTextItemAdapter(List<T> data) {
        super(R.layout.item_wraptext, data);
    }

    public BaseWrapTextItemAdapter(int layoutResId, ArrayList data) {
        super(layoutResId, data);
    }
}
