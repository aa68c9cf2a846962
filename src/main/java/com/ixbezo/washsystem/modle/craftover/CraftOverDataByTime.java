/*
 * The same summary row as CraftOverData: item type 1, with td and tq in the second and third
 * columns and the first and fourth empty. The difference is that its list holds
 * CraftOverModelByTime records, and it also carries the group, employee and craft lists.
 */
package com.ixbezo.washsystem.modle.craftover;

import com.ixbezo.washsystem.entity.TaskCraftInfoBean;
import com.ixbezo.washsystem.entity.boss.production.Employeelist;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.io.Serializable;
import java.util.ArrayList;

public class CraftOverDataByTime implements Serializable, Tablizable {
  public int td;
  public int tq;

  public ArrayList<CraftOverModelByTime> list;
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
