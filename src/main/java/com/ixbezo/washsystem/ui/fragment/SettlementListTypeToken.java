/*
 * Gson TypeToken subclass that keeps the full generic type BaseSimpleListResult of
 * SettlementOnlyEntity for SettlementQuery.type().
 */
package com.ixbezo.washsystem.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.SettlementOnlyEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

class SettlementListTypeToken extends TypeToken<BaseSimpleListResult<SettlementOnlyEntity>> {
    public SettlementListTypeToken() {}
}
