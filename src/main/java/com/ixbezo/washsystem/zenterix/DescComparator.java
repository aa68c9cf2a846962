/*
 * Orders CraftGroup objects by desc using String.compareTo; both arguments must be CraftGroup
 * objects with non-null desc.
 */
package com.ixbezo.washsystem.zenterix;

public final class DescComparator implements java.util.Comparator {
    public int compare(Object obj1, Object obj2) {
        ZenteRixPage.CraftGroup v1 = (ZenteRixPage.CraftGroup) obj1;
        ZenteRixPage.CraftGroup v2 = (ZenteRixPage.CraftGroup) obj2;
        return v1.desc.compareTo(v2.desc);
    }
}
