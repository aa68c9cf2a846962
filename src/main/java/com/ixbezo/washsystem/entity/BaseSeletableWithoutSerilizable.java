/*
 * Selection state for list items that keeps a committed flag and a temporary flag. An edit works
 * on the temporary flag, and the two `stateFrom...` methods copy one flag into the other to commit
 * or discard that edit.
 */
package com.ixbezo.washsystem.entity;

import selection.SelectableItem2;

public abstract class BaseSeletableWithoutSerilizable implements SelectableItem2 {
    public boolean _isSlect = false;
    public boolean _isTempSlect = false;

    @Override
  public boolean isSelected() {
    return _isSlect;
  }

  @Override
  public void setSelected(boolean z) {
    _isSlect = z;
  }

  public boolean isTempSelected() {
    return _isTempSlect;
  }
  public void setTempSelected(boolean z) {
    _isTempSlect = z;
  }

  /**
   * Discards pending edits by overwriting the temporary flag with the committed one.
   */
  public void stateFromSelectToTemp() {
    setTempSelected(isSelected());
  }
  /**
   * Commits pending edits by copying the temporary flag into the committed one.
   */
  public  void stateFromTempToSelect() {
    setSelected(isTempSelected());
  }
  @Deprecated
  public void onCancel() {
    stateFromSelectToTemp();
  }
  @Deprecated
  public void onRest() {
    setTempSelected(false);
    stateFromTempToSelect();
  }


  /**
   * Plain string concatenation with no rounding, so 12.5 gives "12.5" and 3.0 gives "3.0".
   */
  public static String format(double price) {
    return price+"";
  }

  @Override
  public abstract String getString();
}
