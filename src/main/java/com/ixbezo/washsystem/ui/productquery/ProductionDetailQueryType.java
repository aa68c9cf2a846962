/*
 * Gson type token that keeps the generic argument of the detail result, so queryDetail can parse
 * it despite erasure.
 */
package com.ixbezo.washsystem.ui.productquery;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ProductionDetailQueryData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class ProductionDetailQueryType extends TypeToken<BaseObjectDataResult<ProductionDetailQueryData>>
{
   public ProductionDetailQueryType()
   {
   }
}
