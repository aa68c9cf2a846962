/*
 * Gson type token capturing BaseSimpleListResult<ClearSubmitEntity>, returned by
 * ClearSubmitListPage.type() to parse list responses.
 */
package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ClearSubmitEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

class ClearSubmitListTypeToken extends TypeToken<BaseSimpleListResult<ClearSubmitEntity>> {
   public ClearSubmitListTypeToken() {
   }
}
