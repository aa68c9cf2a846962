/*
 * Selectable group record with craft, style, dan and quantity fields, whose display string is
 * null.
 */
package com.ixbezo.washsystem.modle.craftover;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class CraftOverGroupItem extends BaseSeletable {
  public String craftCodeName;
  public int endQuantity;
  public int Quantity;
  public String styleName;
  public int dan;
  @Override
  public String getString() {
    return null;
  }
}
