/*
 * Response wrapper that adds a CashData payload to the fields inherited from BaseResult.
 */
package com.ixbezo.washsystem.entity.bosscontrol.cash;

import com.ixbezo.washsystem.entity.BaseResult;

public class CashResult extends BaseResult {
    public CashData data;
}
