package com.ixbezo.washsystem.entity.base;

import com.ixbezo.washsystem.entity.BaseResult;

import java.util.ArrayList;

/**
 * Response wrapper whose data is a plain list of T items, added to BaseResult.
 */
public class NewBaseSimpleListResult<T> extends BaseResult {
    public ArrayList<T> data;
}
