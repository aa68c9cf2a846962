package com.ixbezo.washsystem.ui.craftover;

public interface  ItemType {
    //编号需从低到高顺序编号(既编号小的要在上面的VH里)
    int ItemType_1 = 0;  //工套信息
    int ItemType_2 = 1;  //图片行
    int ItemType_3 = 2;  //不良
    int ItemType_4 = 3;  //工套数据
    int ItemType_5 = 4;  //按钮
    /**
     * Value 5 is skipped; the values still rise, which is all the rule above needs.
     */
    int ItemType_6 = 6;  //数量返修
    int ItemType_7 = 7;  //不良反馈
    int ItemType_8 = 8;  //结算
    int ItemType_9 = 9;  //结工复选组件情况
}
