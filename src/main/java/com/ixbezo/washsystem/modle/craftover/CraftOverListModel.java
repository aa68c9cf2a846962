/*
 * Client-level table row (item type 3) that shows clientName with the totals td and tq and nests
 * that client's CraftOverTaskListModel entries. Its fourth column and its display string are both
 * null, so a renderer must tolerate null text.
 */
package com.ixbezo.washsystem.modle.craftover;

import selectable.SelectableItem;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.io.Serializable;
import java.util.ArrayList;

public class CraftOverListModel extends BaseSeletable implements Serializable, SelectableItem, Tablizable {
  public String clientName;
  public int tq;
  public int td;
  public ArrayList<CraftOverTaskListModel> taskList;
  public boolean isShow;
  @Override
  public int getItemType() {
    return 3;
  }
  @Override
  public String getString() {
    return null;
  }
  @Override
  public String getColumn1() {
    return clientName;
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
    return null;
  }
}
