/*
 * Copies an integer input value into a rule's codeQty as a double, so 3 becomes 3.0, and sets it
 * to 0.0 when the input is cleared.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class RuleCodeQtyCallback implements BrickLinearLayout.ValueListener {
  public final SearchRuleTable2 rule;

  public RuleCodeQtyCallback(SearchRuleTable2 searchRuleTable2) {
    this.rule = searchRuleTable2;
  }

  @Override
  public final void onCleared() {
    rule.codeQty = 0.0D;
  }

  @Override
  public final void onChanged(Object obj) {
    double d = ((Integer) obj).intValue();
    rule.codeQty = d;
  }
}
