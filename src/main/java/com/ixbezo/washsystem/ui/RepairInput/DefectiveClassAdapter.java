/*
 * Binds each DefectiveClass into a row whose text view has a fixed height, shows the class name
 * and is colored by the item's selection state.
 */
package com.ixbezo.washsystem.ui.RepairInput;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AppUpdater;
import app.util3.DeviceInfo2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DefectiveClass;

import java.util.List;

public final class DefectiveClassAdapter extends BaseQuickAdapter {
	public DefectiveClassAdapter(int layoutResId, List data) {
		super(layoutResId, data);
	}

	@Override
	public final void convert(BaseViewHolder helper, Object item1) {
		DefectiveClass item = (DefectiveClass) item1;
		LinearLayout layout = helper.getView(R.id.layout);
		TextView textView = helper.getView(R.id.tv);
		// Params are rebuilt on every bind: width wraps content (-2) and height is 50dp converted
		// to pixels.
		textView.setLayoutParams(new LinearLayout.LayoutParams(-2, DeviceInfo2.dpToPx(50.0F)));
		textView.setTextSize(17);
		textView.setText(item.className);
		// Color is chosen only here, so the adapter must be notified after a selection change for
		// rows to recolor.
		textView.setTextColor(AppUpdater.getContext().getResources().getColor(item.isSelected() ? 2131099745 : 2131099706));
	}
}
