/*
 * Gson type token for BaseObjectDataResult<SalaryListItem>, which EditSalaryPage gives
 * ResultHandler to read the salary update reply.
 */
package com.ixbezo.washsystem.ui.contracttool.subpages;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.SalaryListItem;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class SalaryItemTypeToken extends TypeToken<BaseObjectDataResult<SalaryListItem>> {
}
