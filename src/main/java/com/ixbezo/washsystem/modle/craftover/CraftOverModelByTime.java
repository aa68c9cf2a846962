/*
 * One completion record listed by time and shown as a type-2 table row. isCancelable reports
 * whether iFlag equals 1.
 */
package com.ixbezo.washsystem.modle.craftover;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public class CraftOverModelByTime extends BaseSeletable implements Tablizable {
  public int id;
  public String craftCode;
  public String clientGuid;
  public String craftCodeName;
  public int craftID;
  public String craftName;
  public String clientNo;
  public int employeeID;
  public String employeeName;
  public int endQuantity;
  public String startTime;
  public String styleName;
  public String taskNo;
  public int iFlag;
  public String rGUID;

  public boolean isCancelable() {
    return iFlag == 1;
  }

  @Override
  public int getItemType() {
    return 2;
  }
  @Override
  public String getColumn1() {
    // For example, clientNo "C1" with taskNo "T9" gives "C1\nT9", while an empty or null clientNo
    // shows only "T9".
    return TextUtils.isEmpty(clientNo) ? taskNo : clientNo + "\n" + taskNo;
  }
  @Override
  public String getColumn2() {
    // startTime appears here under the craft name and again on its own in column 4.
    return craftName + "\n" + startTime;
  }
  @Override
  public String getColumn3() {
    return styleName + "\n" + endQuantity;
  }
  @Override
  public String getColumn4() {
    return startTime;
  }
  @Override
  public String getString() {
    return null;
  }
}
