package com.ixbezo.washsystem.adapter;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.GxData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class StorageAdapterExpandable$2$2 extends TypeToken<BaseObjectDataResult<GxData>> {
    public StorageAdapterExpandable$2$2() {
    }
}
