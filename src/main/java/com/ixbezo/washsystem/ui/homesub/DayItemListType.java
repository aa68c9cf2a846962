/*
 * Names the List of DayViewItem type so ARouter's serialization service can parse a routed extra
 * into it.
 */
package com.ixbezo.washsystem.ui.homesub;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.ixbezo.washsystem.entity.DayViewItem;

import java.util.List;

public final class DayItemListType extends TypeWrapper<List<DayViewItem>> {
}
