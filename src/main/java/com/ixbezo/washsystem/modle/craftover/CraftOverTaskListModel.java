/*
 * A task entry under a client row, shown as a type-2 table row. Its isShow flag is read and
 * flipped through the Toggleable methods. Cancellation comes from iFlag and composition from
 * rGUID, and toString gives a dash-joined summary of the main fields.
 */
package com.ixbezo.washsystem.modle.craftover;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.Toggleable;
import app.util2.StringUtils;

import java.io.Serializable;

public class CraftOverTaskListModel extends BaseSeletable implements Serializable, Tablizable, Toggleable {
  public String id;
  public String cNo;
  public String tNo;
  public String eName;
  public String ID;
  public String craftName;
  public String sName;
  public int tq;
  public String sTime;
  public boolean isShow;
  public String pic;

  public int iFlag;//iFlag为1 可以撤销
  public String rGUID;//rGUID 不为空，并且iFlag为0时，就是拼版子单
  public String reReason;//声场撤销的原因
  public int reID;

  //this is an extra pos recorded in real list which means now pos in list
  public int parentIndexInRealList;
  public int parentIndex;
  public int subIndex;
  @Override
  public int getItemType() {
    return 2;
  }
  @Override
  public String getString() {
    return null;
  }
  @Override
  public String getColumn1() {
    // Drops the line break and the client number when cNo is empty or null.
    return TextUtils.isEmpty(cNo) ? tNo : cNo + "\n" + tNo;
  }
  @Override
  public String getColumn2() {
    return craftName;
  }
  @Override
  public String getColumn3() {
    return "" + tq;
  }
  @Override
  public String getColumn4() {
    return sTime;
  }
  @Override
  public boolean getToggleState() {
    return isShow;
  }
  @Override
  public void toggleState() {
    isShow = !isShow;
  }
  @Override
  public void preToggleData() {
  }
  
  public boolean isCancelable() {
      return iFlag == 1;
  }
  
  public boolean isCompose() {
	  // True whenever rGUID is non-empty, whatever iFlag holds.
	  return !TextUtils.isEmpty(rGUID);
  }
  
  @Override
  @NonNull
  public String toString() {
    // Passes tNo, craftName, cNo, sName, tq and sTime in that order, with "-" as the separator.
    return StringUtils.joinWithPlaceholders("-", tNo, craftName, cNo, sName, tq, sTime);
  }
}
