/*
 * Cash record row that can be shown both in a list, through ListItemText, and in a table, through
 * Tablizable. getString delegates to toString. showDel reads delFlag. The table column getters,
 * toString and getItemType return fixed values that do not depend on the record's fields.
 */
package com.ixbezo.washsystem.entity.bosscontrol.cash;

import listitem.ListItemText;

import com.ixbezo.washsystem.entity.ClassItem;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public class CashItem implements ListItemText, Tablizable {

    public String cashGuid;
    public String amount;
    public int jiedai;
    public double expense;
    public String cashSummary;
    public String cashDate;
    public int delFlag;
    public String ClassName;
    public String cashNo;
    public ClassItem item;

    @Override
    public String getString() {
      return toString();
    }

    /**
     * Only delFlag exactly 1 gives true; 0, 2 or any other value gives false.
     */
    public boolean showDel(){
        return delFlag==1;
    }

    @Override
    public String toString() {
        return "";
    }

    @Override
    public String getColumn1() {
        return null;
    }

    @Override
    public String getColumn2() {
        return null;
    }

    @Override
    public String getColumn3() {
        return null;
    }

    @Override
    public String getColumn4() {
        return null;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
