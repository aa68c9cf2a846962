package com.ixbezo.washsystem.entity.base;

import com.ixbezo.washsystem.entity.BaseResult;

/**
 * Response wrapper adding a RawQueryDetailListData payload to the fields of BaseResult.
 */
public class RawQueryListResult extends BaseResult {
    public RawQueryDetailListData data;
}
