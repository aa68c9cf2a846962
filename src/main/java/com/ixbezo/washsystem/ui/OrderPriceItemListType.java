/*
 * Gson TypeToken that captures BaseSimpleListResult<OrderPriceItem>. OrderPricePage.type() returns
 * it to parse each page of results.
 */
package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.sample.OrderPriceItem;

class OrderPriceItemListType extends TypeToken<BaseSimpleListResult<OrderPriceItem>> {
}
