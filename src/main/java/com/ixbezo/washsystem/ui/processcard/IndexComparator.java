/*
 * Sorts CraftInfoEntity objects by ascending index, so indexes 2 and 5 give -3 and the first sorts
 * earlier.
 */
package com.ixbezo.washsystem.ui.processcard;

import com.ixbezo.washsystem.entity.TaskCraftInfo.DataEntity.CraftInfoEntity;

import java.util.Comparator;

public final class IndexComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ((CraftInfoEntity) first).index - ((CraftInfoEntity) second).index;
   }
}
