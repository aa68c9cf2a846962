/*
 * Flips the temporary-selection flag of the clicked BaseSeletable row, leaving its regular
 * selected flag and all other rows untouched, then redraws the whole adapter.
 */
package ui.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.entity.BaseSeletable;

public final class TempSelectClickListener<T extends BaseSeletable> extends OnItemClickListener {

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        BaseSeletable item = (BaseSeletable)baseQuickAdapter.getData().get(i);
        item.setTempSelected(!item.isTempSelected());
        baseQuickAdapter.notifyDataSetChanged();
    }
}
