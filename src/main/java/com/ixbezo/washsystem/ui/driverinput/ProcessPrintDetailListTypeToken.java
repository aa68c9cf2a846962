/*
 * Gives Gson the generic type BaseObjectDataResult of an ArrayList of ProcessPrintDetail, so the
 * list elements come back as ProcessPrintDetail objects rather than maps.
 */
package com.ixbezo.washsystem.ui.driverinput;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.process.ProcessPrintDetail;

import java.util.ArrayList;

class ProcessPrintDetailListTypeToken extends TypeToken<BaseObjectDataResult<ArrayList<ProcessPrintDetail>>> {
    public ProcessPrintDetailListTypeToken() {}
}
