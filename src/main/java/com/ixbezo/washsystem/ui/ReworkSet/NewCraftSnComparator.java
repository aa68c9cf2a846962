/*
 * Orders NewCraft items by ascending sn; e.g. sn 2 against sn 5 returns -3, so sn 2 sorts first.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import com.ixbezo.washsystem.entity.reworkset.NewCraft;

import java.util.Comparator;

public final class NewCraftSnComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        NewCraft craft1 = (NewCraft) o1;
        NewCraft craft2 = (NewCraft) o2;
        return craft1.sn - craft2.sn;
    }
}
