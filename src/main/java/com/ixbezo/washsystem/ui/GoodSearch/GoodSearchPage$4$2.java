package com.ixbezo.washsystem.ui.GoodSearch;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.boss.chemical.ChemicalImgItem;

class GoodSearchPage$4$2 extends TypeToken<BaseObjectDataResult<BaseSimpleListData<ChemicalImgItem>>> {
                        }
