/*
 * Orders NewCraft items by ascending sn, so selected crafts open in sn order for reordering.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import com.ixbezo.washsystem.entity.reworkset.NewCraft;

import java.util.Comparator;

public class CraftSnComparator implements Comparator<NewCraft> {
    @Override
    public int compare(NewCraft s1, NewCraft s2) {
        return s1.sn - s2.sn;
    }
}
