/*
 * Gson TypeToken subclass capturing NewBaseSimpleListResult<SearchRuleTable2>, the same generic
 * type as RuleTableListType.
 */
package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

class SelectedRuleListType extends TypeToken<NewBaseSimpleListResult<SearchRuleTable2>>{
}
