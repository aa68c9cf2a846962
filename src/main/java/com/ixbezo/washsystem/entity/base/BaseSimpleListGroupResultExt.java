/*
 * Response wrapper adding a grouped list payload, with item and group types, to BaseResult.
 */
package com.ixbezo.washsystem.entity.base;

import com.ixbezo.washsystem.entity.BaseResult;

public class BaseSimpleListGroupResultExt<T, K> extends BaseResult {
    public BaseSimpleListGroupData<T, K> data;
}
