/*
 * Response wrapper that adds a ProductionData payload to BaseResult's fields.
 */
package com.ixbezo.washsystem.entity.boss.production;

import com.ixbezo.washsystem.entity.BaseResult;

public class ProductResult  extends BaseResult {

    public ProductionData data;
}
