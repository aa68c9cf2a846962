/*
 * Gives Gson the generic type BaseObjectDataResult of an ArrayList of StringIdTag, which the row
 * tag loader in ReceiptInputPage uses.
 */
package com.ixbezo.washsystem.ui.driverinput;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

class StringIdTagListTypeToken extends TypeToken<BaseObjectDataResult<ArrayList<StringIdTag>>> {
    public StringIdTagListTypeToken() {}
}
