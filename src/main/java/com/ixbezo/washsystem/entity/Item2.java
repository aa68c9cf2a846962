/*
 * Plan node over CraftGxEntity rows whose only constructor passes a quantity, a name, the rows and
 * two node lists to BaseItem2.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class Item2 extends BaseItem2<CraftGxEntity> {
    public Item2(int livePlanQuantity, String name, ArrayList<CraftGxEntity> footer1, ArrayList<ShoufaEntity> nodes, ArrayList<ShoufaEntity> nodes2, int planGuid) {
        super(livePlanQuantity, name, footer1, nodes,nodes2, planGuid);
    }
}
