/*
 * Orders craft entries by ascending index: indices 3 and 1 give 2, so the second sorts first.
 * Elements that are not craft entries make the cast throw.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.Comparator;

public final class CraftIndexComparator implements Comparator {
  @Override
  public final int compare(Object o1, Object o2) {
    TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity0 =
        (TaskCraftInfo.DataEntity.CraftInfoEntity) o1;
    TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity1 =
        (TaskCraftInfo.DataEntity.CraftInfoEntity) o2;
    return craftInfoEntity0.index - craftInfoEntity1.index;
  }
}
