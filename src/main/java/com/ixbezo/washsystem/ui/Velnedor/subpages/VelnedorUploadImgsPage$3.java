package com.ixbezo.washsystem.ui.Velnedor.subpages;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

class VelnedorUploadImgsPage$3 extends TypeToken<BaseObjectDataResult<ArrayList<PictureEntity>>> {
    public VelnedorUploadImgsPage$3() {}
}
