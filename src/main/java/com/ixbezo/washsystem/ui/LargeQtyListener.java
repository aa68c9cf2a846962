/*
 * Keeps a SearchRuleTable1's large quantity in step with an input brick: a changed value is stored
 * as the given Integer, and clearing the input stores 0 rather than null.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.SearchRuleTable1;
import com.ixbezo.washsystem.view.BrickLinearLayout;

 public final class LargeQtyListener implements BrickLinearLayout.ValueListener {
     public final SearchRuleTable1 rule;
 
     public LargeQtyListener(SearchRuleTable1 rule) {
         this.rule = rule;
     }
 
     @Override
     public void onChanged(Object obj) {
         this.rule.largeQty = (Integer) obj;
     }
 
     @Override
     public void onCleared() {
         this.rule.largeQty = Integer.valueOf(0);
     }
 }
