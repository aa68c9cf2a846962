/*
 * Plan node typed to CraftGxEntity whose only constructor passes the quantity, title, craft rows
 * and tag to BaseItemExt.
 */
package com.ixbezo.washsystem.entity;

import listitem.ListItemText;

import java.util.ArrayList;

public class ItemExt extends BaseItemExt<CraftGxEntity> {
    public ItemExt(int planQuantity, ListItemText title, ArrayList<CraftGxEntity> craftGxList, int tag) {
        super(planQuantity,title, craftGxList, tag);
    }
}
