package com.ixbezo.washsystem.ui.GoodSearch;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ChemicalSupplier;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

class GoodSearchPage$8 extends TypeToken<NewBaseSimpleListResult<ChemicalSupplier>> {
                }
