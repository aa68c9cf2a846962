/*
 * Gson TypeToken for BaseSimpleListResult of NewCraftList2. PieceWagePage.loadData uses it to
 * parse the craft list response.
 */
package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.boss.production.NewCraftList2;

class PieceWageCraftToken extends TypeToken<BaseSimpleListResult<NewCraftList2>> {
}
