package com.ixbezo.washsystem.entity.base;

import com.ixbezo.washsystem.entity.BaseResult;

/**
 * Response wrapper adding a TougangListData payload to the fields of BaseResult.
 */
public class TougangListResult extends BaseResult {
    public TougangListData data;
}
