package com.ixbezo.washsystem.adapter;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;

class StorageAdapterExpandable$3$2 extends TypeToken<BaseTaskInfoListResult> {
    public StorageAdapterExpandable$3$2() {
    }
}
