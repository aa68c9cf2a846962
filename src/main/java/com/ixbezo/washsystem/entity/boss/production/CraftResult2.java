/*
 * Response wrapper that adds a CraftData2 payload to BaseResult's fields.
 */
package com.ixbezo.washsystem.entity.boss.production;

import com.ixbezo.washsystem.entity.BaseResult;

public class CraftResult2 extends BaseResult {

    public CraftData2 data;
}
