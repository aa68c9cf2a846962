/*
 * Flips the receive or send records-expanded flag on the task that hosts a record row. It then
 * asks the adapter to rebuild that task's sub-items at the task's position in the adapter data.
 */
package receive;

import android.view.View;

import com.ixbezo.washsystem.entity.ReceiveSendTaskListNew;
import com.ixbezo.washsystem.entity.RecordActionItem;
import com.ixbezo.washsystem.ui.fragment.commu.adapter.ReceiveAdapter;

/**
 * 收发记录展开/收起的点击监听器。
 */
public final class RecordToggleClickListener implements View.OnClickListener {
    public final ReceiveAdapter adapter;
    public final RecordActionItem record;

    public RecordToggleClickListener(ReceiveAdapter adapter, RecordActionItem record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public final void onClick(View v) {
        // Records hosted by any other type are ignored and no flag changes.
        if (!(record.host instanceof ReceiveSendTaskListNew)) return;
        ReceiveSendTaskListNew task = (ReceiveSendTaskListNew) record.host;
        if (record.isReceive) {
            task.recRecordsExpanded = !task.recRecordsExpanded;
        } else {
            task.sendRecordsExpanded = !task.sendRecordsExpanded;
        }
        java.util.List dataList = ReceiveAdapter.getAdapterData(adapter);
        // indexOf matches by equals. If the task is not in the list, the flag stays flipped but
        // nothing is reloaded.
        int parentIndex = dataList.indexOf(task);
        if (parentIndex >= 0) {
            adapter.reloadSubItems(task, parentIndex);
        }
    }
}
