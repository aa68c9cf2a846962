/*
 * Binds a process detail's child records, each showing employee name, end quantity and a
 * start-to-end time text, inside the nested list of a scan-to-submit row. The interactive flag,
 * set by ScanToAdapter, picks the text color for every field.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit.adapter;

import label.ClientLabelBinder;

import app.util3.ThemeValues;

import app.crypto.CipherUtil;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ProcessDetailChildEntity;

import java.util.Arrays;
import java.util.List;

/**
 * 工序子项（员工、数量、时间）列表 Adapter。
 */
public class ScanWaitDetailContentAdapter extends BaseQuickAdapter<ProcessDetailChildEntity, BaseViewHolder> {

    /**
     * Read on each bind; the parent row sets it just after supplying new data.
     */
    public boolean interactive;

    public ScanWaitDetailContentAdapter() {
        super(R.layout.item_scan_wait_detail_content);
    }

    @Override
    public final void convert(BaseViewHolder helper, ProcessDetailChildEntity item) {
        TextView textName = helper.getView(R.id.tv_child_employee_name);
        TextView textQuantity = helper.getView(R.id.tv_quantity);
        TextView textTime = helper.getView(R.id.tv_time);
        textName.setText(item.employeeName);
        // A zero end quantity shows blank rather than 0, and the else branch clears text left by a
        // recycled view.
        if(item.endQuantity != 0){
            textQuantity.setText(item.endQuantity + "");
        }
        else {
            textQuantity.setText("");
        }
        // The time text is startTime followed by a decoded string. It is handed with endTime to
        // ClientLabelBinder, which sets the combined text on textTime.
        ClientLabelBinder.appendAndSet(new StringBuilder().append(item.startTime).append(CipherUtil.decodeXorUtf8(new byte[]{})), item.endTime, textTime);
        List<TextView> textViews = Arrays.asList(textName, textQuantity, textTime);
        for (TextView textView : textViews) {
            // Same color rule as the parent rows: smallTextSize when interactive, otherwise
            // itemHeight.
            textView.setTextColor(interactive ? ThemeValues.smallTextSize : ThemeValues.itemHeight);
        }
    }
}
