/*
 * Gives Gson the generic type BaseSimpleListResult of GetStyleItem, which the style default-data
 * request in ReceiptInputPage uses.
 */
package com.ixbezo.washsystem.ui.driverinput;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;

class StyleItemListTypeToken extends TypeToken<BaseSimpleListResult<GetStyleItem>> {
    public StyleItemListTypeToken() {}
}
