/*
 * Gson TypeToken subclass capturing NewBaseSimpleListResult<SearchRuleTable2>, which loadRules
 * uses for the rule table.
 */
package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

class RuleTableListType extends TypeToken<NewBaseSimpleListResult<SearchRuleTable2>> {
}
