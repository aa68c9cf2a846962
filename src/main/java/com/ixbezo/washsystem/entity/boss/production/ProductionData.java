/*
 * Production results with the Total count, detail rows in list and summary rows in groupList.
 */
package com.ixbezo.washsystem.entity.boss.production;

import java.util.List;

public class ProductionData {
    public int Total;

    public List<ListItem> list;

    public List<GroupList> groupList;
}
