/*
 * Plan node over CraftGxEntity rows with two constructors that pass their arguments straight to
 * BaseItem. One of them takes a plan quantity and one node list, and the other takes a node type
 * and a second task node list.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class Item extends BaseItem<CraftGxEntity> {

    public Item(int livePlanQuantity, String name, ArrayList<CraftGxEntity> footer1, ArrayList<ShoufaEntity> nodes, int planGuid) {
        super(livePlanQuantity, name, footer1, nodes, planGuid);
    }

    public Item(int nodeType, String name, ArrayList<CraftGxEntity> footer1, ArrayList<ShoufaEntity> nodes, ArrayList<ShoufaEntity> tasknodes, int planGuid) {
        super(nodeType, name, footer1, nodes, tasknodes, planGuid);
    }
}
