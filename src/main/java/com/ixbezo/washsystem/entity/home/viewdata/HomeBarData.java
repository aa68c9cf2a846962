/*
 * Multi-type list item of type 1 that carries a group flag and a raw JSON string.
 */
package com.ixbezo.washsystem.entity.home.viewdata;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeBarData implements MultiItemEntity {
    //类型
    public boolean group;
    //具体的json字符串
    public String json;
    @Override
    public int getItemType() {
        return 1;
    }
}
