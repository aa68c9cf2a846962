/*
 * ARouter type wrapper for SalaryListItemSimple, used by the EditSalaryPage syringe as the parse
 * target.
 */
package com.ixbezo.washsystem.ui.contracttool.subpages;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.ixbezo.washsystem.entity.SalaryListItemSimple;

public final class SalaryItemTypeWrapper extends TypeWrapper<SalaryListItemSimple> {

}
