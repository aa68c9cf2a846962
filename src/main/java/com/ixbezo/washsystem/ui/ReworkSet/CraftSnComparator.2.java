package com.ixbezo.washsystem.ui.ReworkSet;

import com.ixbezo.washsystem.entity.reworkset.NewCraft;

import java.util.Comparator;

public final class CraftSnComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        NewCraft class1 = (NewCraft) o1;
        NewCraft class2 = (NewCraft) o2;
        return class1.sn - class2.sn;
    }
}
