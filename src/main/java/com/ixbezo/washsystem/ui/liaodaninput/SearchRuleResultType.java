/*
 * Gson TypeToken capturing BaseSimpleListResult<SearchRuleTable2>, whose getType() parses the rule
 * list requested in bindViews.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

class SearchRuleResultType extends TypeToken<BaseSimpleListResult<SearchRuleTable2>> {
    public SearchRuleResultType() {
    }
}
