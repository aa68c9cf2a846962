/*
 * Gson TypeToken that captures BaseSimpleListResult<PriceInfoItem>. OrderPriceSumbitPage.type()
 * returns it to parse price line responses.
 */
package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.PriceInfoItem;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

class PriceInfoItemListType extends TypeToken<BaseSimpleListResult<PriceInfoItem>> {
}
