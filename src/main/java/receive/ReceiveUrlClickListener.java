/*
 * Opens a shared file from a record row's link. This happens only when the row's view type is 7
 * and the tapped view's tag is 1, and it passes the item's full URL to DocumentUtils with the host
 * activity.
 */
package receive;

import com.ixbezo.washsystem.util.DocumentUtils;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.receivesend.ReceiveItem;
import com.ixbezo.washsystem.ui.fragment.commu.CommuFragment;
import com.ixbezo.washsystem.ui.fragment.commu.adapter.ReceiveAdapter;

/**
 * 收发记录项中链接的点击监听器。
 */
public final class ReceiveUrlClickListener implements View.OnClickListener {
    public final ReceiveAdapter adapter;
    public final BaseViewHolder holder;
    public final ReceiveItem item;

    public ReceiveUrlClickListener(ReceiveAdapter adapter, BaseViewHolder holder, ReceiveItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        CommuFragment.ItemActionListener fragment = adapter.fragment;
        // Without a fragment listener the tap is ignored, even for a valid link.
        if (fragment == null) return;
        int itemViewType = holder.getItemViewType();
        // The tapped view must carry an Integer tag; a null tag makes the unboxing throw a
        // NullPointerException.
        int tag = (Integer) v.getTag();
        if (itemViewType == 7 && tag == 1) {
            String imgUrl = item.fullUrl();
            int tNo = CommuFragment.DEFAULT_ID;
            CommuFragment activity = fragment.fragment;
            // An empty or null URL opens nothing.
            if (!TextUtils.isEmpty(imgUrl)) {
                DocumentUtils.handleSharedFile(activity.hostActivity, imgUrl);
            }
        }
    }
}
