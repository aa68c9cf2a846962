/*
 * Forwards a click on a view inside one list row to the page callback reached through the
 * adapter's pageRef. It passes along the row's view type, the clicked view and the row item
 * captured when the listener was built.
 */
package app.click;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.receivesend.ReceiveItem;
import com.ixbezo.washsystem.ui.ESendReceipt.adapter.ESendAdapter;


/**
 * ESendReceipt 适配器中列表项点击监听器，封装点击事件并转发至回调
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ESendAdapter adapter;
    public final BaseViewHolder holder;
    public final ReceiveItem item;

    public ItemClickListener(ESendAdapter adapter, BaseViewHolder baseViewHolder, ReceiveItem receiveItem) {
        super();
        this.adapter = adapter;
        this.holder = baseViewHolder;
        this.item = receiveItem;
    }

    @Override
    public final void onClick(View view) {
        ItemClickCallback callback;
        // Drops the click silently when the adapter has no page reference, or when that reference
        // no longer yields a callback.
        if (adapter.pageRef == null || (callback = this.adapter.pageRef.get()) == null) {
            return;
        }
        callback.onItemChildClick(this.holder.getItemViewType(), view, this.item);
    }
}
