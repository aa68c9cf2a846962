package com.ixbezo.washsystem.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.SdqEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

// Gson type token for the SDQ list response.
class SearchSdqQueryListType extends TypeToken<NewBaseSimpleListResult<SdqEntity>> {
    public SearchSdqQueryListType() {
    }
}
