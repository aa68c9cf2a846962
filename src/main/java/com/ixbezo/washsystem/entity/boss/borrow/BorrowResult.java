/*
 * Response wrapper that adds the borrow page data to BaseResult's fields.
 */
package com.ixbezo.washsystem.entity.boss.borrow;

import com.ixbezo.washsystem.entity.BaseResult;

public class BorrowResult extends BaseResult {

    public BorrowData data;
}
