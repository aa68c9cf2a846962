/*
 * Gson TypeToken for BaseSimpleListResult of PuxiListPage.PuxiListEntity. PuxiListPage.type() uses
 * it to parse list responses.
 */
package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

class PuxiListEntityToken extends TypeToken<BaseSimpleListResult<PuxiListPage.PuxiListEntity>> {
    public PuxiListEntityToken() {
    }
}
