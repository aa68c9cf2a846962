/*
 * Holds the CraftList2 entries carried by a CraftResult2 response.
 */
package com.ixbezo.washsystem.entity.boss.production;

import java.util.ArrayList;

public class CraftData2 {
    public ArrayList<CraftList2> list;
}
