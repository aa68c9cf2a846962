package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.TodoCraftListItem;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

class CraftListQuery$1 extends TypeToken<NewBaseSimpleListResult<TodoCraftListItem>> {
    public CraftListQuery$1() {
    }
}
