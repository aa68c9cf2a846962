package com.ixbezo.washsystem.entity.base;

import com.ixbezo.washsystem.entity.BaseResult;

/**
 * Response wrapper adding an EditListData payload to the fields of BaseResult.
 */
public class EditListResult extends BaseResult {
    public EditListData data;
}
