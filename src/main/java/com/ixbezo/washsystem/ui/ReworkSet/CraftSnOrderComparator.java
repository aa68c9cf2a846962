/*
 * Orders NewCraft items by ascending sn by subtracting one sn from the other, so the lower sn
 * sorts first.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import com.ixbezo.washsystem.entity.reworkset.NewCraft;

import java.util.Comparator;

public final class CraftSnOrderComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        NewCraft t1 = (NewCraft) o1;
        NewCraft t2 = (NewCraft) o2;
        return t1.sn - t2.sn;
    }
}
