package com.ixbezo.washsystem.ui.DeliveryManage;

import android.view.View;
import android.widget.TextView;

import app.util3.ThemeValues;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.DriverEntity;

import java.util.List;

//-----------------------------------------------------------------------------------------------分割线（adapter）
public final class DeliveryManage$DriverListAdapter extends BaseRawObjectListAdapterExt {
	@Override
	public boolean isSelectable() {
		return true;
	}

	@Override
	public void convert2(int pos, Object item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, View whole) {
		DriverEntity entity = (DriverEntity) item;
		tv1.getPaint().setFakeBoldText(entity.isSelected());
		tv1.setText(entity.EmployeeName);
		tv1.setTextSize(19);
		tv1.setTextColor(entity.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
	}


	public DeliveryManage$DriverListAdapter(int layoutResId, List data) {
		super(layoutResId, data);
	}

}
