package com.ixbezo.washsystem.ui.ReworkSubmit;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkData;

class ReworkSubmitSearchByPieceFragment$2$2 extends TypeToken<BaseObjectDataResult<ReworkData>> {
    public ReworkSubmitSearchByPieceFragment$2$2() {
    }
}
