/*
 * Gson type token that keeps the generic argument of the production result for queryProduction's
 * parse.
 */
package com.ixbezo.washsystem.ui.productquery;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ProductionQueryData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class ProductionQueryType extends TypeToken<BaseObjectDataResult<ProductionQueryData>>
{
   public ProductionQueryType()
   {
   }
}
