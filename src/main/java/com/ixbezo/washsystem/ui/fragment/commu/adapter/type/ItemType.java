/*
 * Integer view-type codes for list items; several values repeat across names.
 */
package com.ixbezo.washsystem.ui.fragment.commu.adapter.type;

@Deprecated
public interface ItemType {
    int ItemType_1 = 1;
    @Deprecated
    int ItemType_2 = 2;
    @Deprecated
    int ItemType_3 = 3;
    int ItemType_4 = 4;
    int ItemType_5 = 5;
    int ItemType_6 = 6;
    int ItemType_7 = 7;
    int ItemType_8 = 8;
    int ItemType_BUTTONGROUP = 9;

    /**
     * Value 2 equals ItemType_2, and the two entries below reuse 3 and 4.
     */
    int ItemType_DATA = 2;
    int ItemType_StickyHeader = 3;
    int ItemType_Header = 4;
}
