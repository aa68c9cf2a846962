/*
 * Response wrapper adding a paged list payload of T items to the fields of BaseResult.
 */
package com.ixbezo.washsystem.entity.base;

import com.ixbezo.washsystem.entity.BaseResult;

public class BaseSimpleListResult<T> extends BaseResult {
    public BaseSimpleListData<T> data;
}
