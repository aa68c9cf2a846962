/*
 * Nested list adapter that shows one child record per row: the employee name, the end quantity,
 * and the start and end times put together in the date view.
 */
package com.ixbezo.washsystem.adapter;

import android.widget.TextView;

import app.crypto.CipherUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ProcessDetailChildEntity;
import label.ClientLabelBinder;

public class WaitDetailContentAdapter extends BaseQuickAdapter<ProcessDetailChildEntity, BaseViewHolder> {

	public WaitDetailContentAdapter() {
		super(2131558771);
	}

	@Override
	public void convert(BaseViewHolder helper, ProcessDetailChildEntity item) {
		TextView txtName = helper.getView(2131363669);
		TextView txtCount = helper.getView(2131363670);
		TextView txtDate = helper.getView(R.id.txt_date);

		txtName.setText(item.employeeName);
		// A zero end quantity leaves the count blank, not "0".
		if (item.endQuantity != 0) txtCount.setText(item.endQuantity + "");
		else txtCount.setText("");
		// The builder holds the start time followed by the text CipherUtil returns, and is handed
		// to ClientLabelBinder along with the end time and the date view.
		ClientLabelBinder.appendAndSet(new StringBuilder().append(item.startTime).append(CipherUtil.decodeXorUtf8(new byte[]{})), item.endTime, txtDate);
	}

}
