/*
 * Holds the CraftList entries carried by a CraftResult response.
 */
package com.ixbezo.washsystem.entity.boss.production;

import java.util.ArrayList;

public class CraftData {
    public ArrayList<CraftList> list;
}
