/*
 * Gson type token for BaseObjectDataResult<ArrayList<ManagerBean>>, the reply type
 * ConfirmSaveListener passes to PageCallback; subclassing keeps the nested generic arguments at
 * runtime.
 */
package com.ixbezo.washsystem.ui.contracttool.subpages;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ManagerBean;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

class ManagerListTypeToken extends TypeToken<BaseObjectDataResult<ArrayList<ManagerBean>>> {
}
