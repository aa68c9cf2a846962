/*
 * Extends BaseResult with a single untyped data field for any payload.
 */
package com.ixbezo.washsystem.modle.vo;

import com.ixbezo.washsystem.entity.BaseResult;

public class ResultVo extends BaseResult {
    public Object data;
}
