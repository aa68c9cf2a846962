package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

class ScanToSumbitPage$10 extends TypeToken<BaseObjectDataResult<ArrayList<PictureEntity>>> {
    public ScanToSumbitPage$10() {
    }
}
