/*
 * Gson TypeToken subclass that keeps BaseSimpleListResult<BorrowItem> at runtime, so borrow list
 * responses parse into BorrowItem entries.
 */
package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.boss.borrow.BorrowItem;

class BorrowListResultType extends TypeToken<BaseSimpleListResult<BorrowItem>> {
    public BorrowListResultType() {
    }
}
