/*
 * Gson type token for a BaseSimpleListResult of GetStyleItem, keeping the generic argument
 * available at runtime for parsing.
 */
package com.ixbezo.washsystem.ui.defective;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;

class DefectiveStyleListToken extends TypeToken<BaseSimpleListResult<GetStyleItem>> {
    public DefectiveStyleListToken() {}
}
