/*
 * Feeds loaded way entries into DriverwayConfirmSumbitPage: it appends them to wayList, then sets
 * the title label's text resource at 16sp and the hint input's background. fillParams adds nothing
 * to the request map, and appending means a second load keeps the earlier entries.
 */
package com.ixbezo.washsystem.ui;

import android.util.TypedValue;

import com.ixbezo.washsystem.entity.WayEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;
import java.util.List;

public final class WayLoadCallback implements BaseLoadingEnjectActivity.ListCallback<WayEntity> {
 public WayLoadCallback(DriverwayConfirmSumbitPage driverwayConfirmSumbitPage) {
	owner = driverwayConfirmSumbitPage;
 }

 @Override
 public final void fillParams(HashMap hashmap) {
 }

 @Override
 public final void onListLoaded(List<WayEntity> list) {
	owner.wayList.addAll(list);
	owner.titleLabel.setText(0x7f130385);
	owner.titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
	owner.hintInput.setBackgroundResource(0x7f08009c);
 }

 public final DriverwayConfirmSumbitPage owner;
}
