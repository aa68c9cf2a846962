package com.ixbezo.washsystem.entity.listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;

//列表填充接口
//getItemType;根据item类型设定显示风格
public interface Tablizable extends MultiItemEntity {
    //第一列
    String getColumn1();
    //第二列
    String getColumn2();
    //第三列
    String getColumn3();
    //第四列
    String getColumn4();
}
