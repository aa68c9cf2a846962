/*
 * Gson type token that keeps the generic BaseDriverQueryDanQuery<SendedToSfGxNewEntity> type for
 * parsing query results.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.BaseDriverQueryDanQuery;
import com.ixbezo.washsystem.entity.SendedToSfGxNewEntity;

class DanQueryResultType extends TypeToken<BaseDriverQueryDanQuery<SendedToSfGxNewEntity>> {
}
