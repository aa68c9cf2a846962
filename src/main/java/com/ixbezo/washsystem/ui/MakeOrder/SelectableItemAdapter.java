/*
 * List adapter that draws each selectable row as a text chip, with the row type chosen by the mode
 * given at construction. bindText casts the item according to mode. It sets the text, a fixed
 * background, text size 17, and a color and bold state that follow whether the item is selected.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.SearchRuleTable2WithBSB;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;

import app.imageupload.ColorResolver;
import selection.SelectableItem2;
import app.util3.ThemeValues;

import java.util.List;

public final class SelectableItemAdapter extends BaseSearchableRawObjectListAdapterExt {
   /**
    * Modes 0 and 1 bind GetStyleItem, mode 2 binds SearchRuleTable2WithBSB, and any other value
    * binds Employeelist2. The list must hold that type, or the cast fails.
    */
   public final int mode;

   public SelectableItemAdapter(List datas, int mode) {
      super(datas);
      this.mode = mode;
   }

   @Override
   public final void bindText(int position, SelectableItem2 item, TextView textView, BaseViewHolder holder) {
      boolean selected;
      int textColor;
      switch(this.mode) {
      // Modes 0 and 1 read isTempSelected rather than isSelected, so the highlight follows the
      // temporary flag.
      case 0: {
         GetStyleItem getStyleItem = (GetStyleItem)item;
         textView.setText(getStyleItem.getString());
         textView.setSelected(getStyleItem.isTempSelected());
         textView.setBackgroundResource(2131231467);
         selected = getStyleItem.isTempSelected();
         // Selected rows use ThemeValues.paddingSmall as the text color, and all other rows use
         // ThemeValues.paddingLarge.
         textColor = selected ? ThemeValues.paddingSmall : ThemeValues.paddingLarge;
         ColorResolver.setTextStyle(textView, textColor, 17.0F).setFakeBoldText(getStyleItem.isTempSelected());
         break;
      }
      case 1: {
         GetStyleItem getStyleItem = (GetStyleItem)item;
         textView.setText(getStyleItem.getString());
         textView.setSelected(getStyleItem.isTempSelected());
         textView.setBackgroundResource(2131231467);
         selected = getStyleItem.isTempSelected();
         textColor = selected ? ThemeValues.paddingSmall : ThemeValues.paddingLarge;
         ColorResolver.setTextStyle(textView, textColor, 17.0F).setFakeBoldText(getStyleItem.isTempSelected());
         break;
      }
      case 2: {
         // This branch sets bold, size and color on the view directly and never calls setSelected,
         // so the view's selected state is left as earlier binds set it.
         SearchRuleTable2WithBSB ruleItem = (SearchRuleTable2WithBSB)item;
         textView.getPaint().setFakeBoldText(ruleItem.isSelected());
         // Shows rawName rather than a getString value.
         textView.setText(ruleItem.rawName);
         textView.setTextSize(17.0F);
         textView.setTextColor(ruleItem.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
         textView.setBackgroundResource(2131231467);
         break;
      }
      default: {
         // The default branch reads isSelected, as mode 2 does.
         Employeelist2 employee = (Employeelist2)item;
         textView.setText(employee.getString());
         textView.setSelected(employee.isSelected());
         textView.setBackgroundResource(2131231467);
         selected = employee.isSelected();
         textColor = selected ? ThemeValues.paddingSmall : ThemeValues.paddingLarge;
         ColorResolver.setTextStyle(textView, textColor, 17.0F).setFakeBoldText(employee.isSelected());
      }
      }

   }
}
