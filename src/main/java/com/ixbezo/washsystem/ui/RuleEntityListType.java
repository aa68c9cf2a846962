/*
 * Gson TypeToken subclass capturing NewBaseSimpleListResult<ChemicalRuleEntity>, which the
 * history-record request uses when parsing.
 */
package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ChemicalRuleEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

class RuleEntityListType extends TypeToken<NewBaseSimpleListResult<ChemicalRuleEntity>> {
}
