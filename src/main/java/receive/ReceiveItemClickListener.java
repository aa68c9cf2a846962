/*
 * Turns a tap on a task row into an index in the data list, then either forwards it to the
 * fragment's listener or toggles expansion in the adapter.
 */
package receive;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.ReceiveSendTaskListNew;
import com.ixbezo.washsystem.ui.fragment.commu.CommuFragment;
import com.ixbezo.washsystem.ui.fragment.commu.adapter.ReceiveAdapter;

/**
 * 收发记录列表项的点击监听器。
 */
public final class ReceiveItemClickListener implements View.OnClickListener {
    public final ReceiveAdapter adapter;
    public final BaseViewHolder holder;
    public final ReceiveSendTaskListNew task;

    public ReceiveItemClickListener(ReceiveAdapter adapter,
                                    BaseViewHolder holder,
                                    ReceiveSendTaskListNew task) {
        this.adapter = adapter;
        this.holder = holder;
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        int pos = holder.getAdapterPosition();
        // A position of -1 means the holder is not bound. The header count is subtracted so the
        // index points into the data, so position 3 with 1 header gives 2. A negative result, from
        // a header or an unbound holder, is ignored.
        int offsetPos = pos == -1 ? -1 : pos - adapter.getHeaderLayoutCount();
        if (offsetPos < 0) return;
        CommuFragment.ItemActionListener fragment = adapter.fragment;
        // The fragment listener takes precedence; the adapter toggles expansion only when there is
        // none, passing the current expanded state.
        if (fragment != null) {
            fragment.onTaskClick(task, offsetPos);
        } else {
            adapter.toggleExpand(offsetPos, task.isExpanded());
        }
    }
}
