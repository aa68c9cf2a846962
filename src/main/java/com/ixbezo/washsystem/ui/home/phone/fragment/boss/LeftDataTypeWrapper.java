/*
 * ARouter TypeWrapper capturing List<DeptManagerWaitFinishItem>, which the injector uses to parse
 * the leftDataIn argument.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment.boss;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.ixbezo.washsystem.entity.newhome.DeptManagerWaitFinishItem;

import java.util.List;

public final class LeftDataTypeWrapper extends TypeWrapper<List<DeptManagerWaitFinishItem>> {
}
