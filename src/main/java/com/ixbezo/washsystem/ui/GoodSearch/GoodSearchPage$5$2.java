package com.ixbezo.washsystem.ui.GoodSearch;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListData;
import com.ixbezo.washsystem.entity.boss.chemical.ChemicalItem;

class GoodSearchPage$5$2 extends TypeToken<BaseObjectDataResult<NewBaseSimpleListData<ChemicalItem>>> {
                        }
