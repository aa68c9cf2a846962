/*
 * Multi-type list item of type 9 that wraps a list of StringIdTag menu entries; the list passed to
 * the constructor is kept by reference, not copied.
 */
package com.ixbezo.washsystem.entity.newhome;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.StringIdTag;

import java.util.ArrayList;

public class BossGridMenuData implements MultiItemEntity {
    public ArrayList<StringIdTag> menuItems;

    public BossGridMenuData(ArrayList<StringIdTag> menuItems) {
        this.menuItems = menuItems;
    }

    @Override
    public int getItemType() {
        return 9;
    }
}
