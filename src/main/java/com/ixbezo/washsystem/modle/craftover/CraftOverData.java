/*
 * Top-level craft-completion summary row (item type 1) that carries the grouped, employee and
 * craft lists. It shows the totals td and tq in the second and third table columns and leaves the
 * first and fourth columns empty.
 */
package com.ixbezo.washsystem.modle.craftover;

import com.ixbezo.washsystem.entity.TaskCraftInfoBean;
import com.ixbezo.washsystem.entity.boss.production.Employeelist;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.io.Serializable;
import java.util.ArrayList;

public class CraftOverData implements Serializable, Tablizable {
  public int td;
  public int tq;

  public ArrayList<CraftOverListModel> list;
  public ArrayList<CraftOverGroupItem> groupList;
  public ArrayList<Employeelist> empList;
  public ArrayList<TaskCraftInfoBean> craftList;
  @Override
  public int getItemType() {
    return 1;
  }
  @Override
  public String getColumn1() {
    return "";
  }
  @Override
  public String getColumn2() {
    return "" + td;
  }
  @Override
  public String getColumn3() {
    return "" + tq;
  }
  @Override
  public String getColumn4() {
    return "";
  }
}
