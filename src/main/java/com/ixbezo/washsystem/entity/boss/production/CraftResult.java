/*
 * Response wrapper that adds a CraftData payload to BaseResult's fields.
 */
package com.ixbezo.washsystem.entity.boss.production;

import com.ixbezo.washsystem.entity.BaseResult;

public class CraftResult extends BaseResult {

    public CraftData data;
}
