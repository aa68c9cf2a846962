/*
 * Forms the expandable parent row of a per-craft submission table, holding the craft's serial,
 * name, quantity, price and amount. Its EmpSubmitByCraftDetail rows are carried as sub items of
 * AbstractExpandableItem. fillData stores the detail list and adds each entry as a sub item.
 * getColumn1 and getColumn2 give the row's cells, and descModel gives a header row with fixed
 * labels.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class EmpSubmitByCraft extends AbstractExpandableItem<EmpSubmitByCraftDetail> implements Tablizable, MultiItemEntity {
    public String sn;
    public String craftCode;
    public String craftName;
    public int submitQty;
    public double amount;
    public double price;
    public ArrayList<EmpSubmitByCraftDetail> list;

    /**
     * Returns at once when StringUtils.isListEmpty reports the list empty, leaving any earlier
     * list and sub items unchanged.
     */
    public void fillData(ArrayList<EmpSubmitByCraftDetail> list) {
        if (StringUtils.isListEmpty(list)) {
            return;
        }
        this.list = list;
        autoLoadList();
    }

    /**
     * Adds each entry of list as a sub item in order. Nothing here clears earlier sub items, so
     * calling it or fillData again adds the entries a second time.
     */
    public void autoLoadList() {
        if (!StringUtils.isListEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                addSubItem(list.get(i));
            }
        }
    }

    /**
     * Joins serial, craft name and quantity with decoded separators. A null sn or craftName shows
     * as "null".
     */
    @Override
    public String getColumn1() {
        return sn + CipherUtil.decodeXorUtf8(new byte[]{}) + craftName + CipherUtil.decodeXorUtf8(new byte[]{}) + submitQty;
    }

    @Override
    public String getColumn2() {
        return price + CipherUtil.decodeXorUtf8(new byte[]{}) + amount;
    }

    @Override
    public String getColumn3() {
        return null;
    }

    @Override
    public String getColumn4() {
        return null;
    }

    /**
     * Level 1 and item type 0 mark this as the parent row, while EmpSubmitByCraftDetail rows
     * report item type 1.
     */
    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Returns an anonymous header row. Its first two cells are decoded labels, its last two are
     * null, and its item type is 0, like a parent row.
     */
    public static Tablizable descModel() {
        return new Tablizable() {
            @Override
            public String getColumn1() {
                return CipherUtil.decodeXorUtf8(new byte[]{});
            }

            @Override
            public String getColumn2() {
                return CipherUtil.decodeXorUtf8(new byte[]{});
            }

            @Override
            public String getColumn3() {
                return null;
            }

            @Override
            public String getColumn4() {
                return null;
            }

            @Override
            public int getItemType() {
                return 0;
            }
        };
    }
}
