/*
 * Reorder row for a client style that can be selected for sending, with a flag for importing
 * history pictures.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

/**
 * 获取二次返单数据
 */
public class ReDanEntity extends BaseSeletable {

    /**
     * ClientNo : CL050
     * StyleName : YPS-AT-25-2 18M TANK
     * quantity : 4681
     * SendCraftStyle : 白+黑 /(4)
     * CraftStyle : 白+黑/(4)
     * signFlag : 0
     * StyleGuid : 19083114-1be1-4d7d-bfb2-f09b8b9212df
     * TaskNo : 20181215456
     * OrderGuid : 0e52d81c-0de4-4ca9-8f99-79c26f29e21e
     */

    public String ClientNo;
    public String StyleName;
    public int quantity;
    public String SendCraftStyle;
    public String CraftStyle;
    public String signFlag;
    public String StyleGuid;
    public String TaskNo;
    public String OrderGuid;

    /***
     * 增加自定义字段：返单数据选择发送标识
     */
    public boolean isSelect = false;
    /***
     * 增加自定义字段：返单数据选择导入历史图标识：相同的款号是否导入
     * 默认为0普通返单，不开启导入样板
     */
    public int isImportHistoryPics = 0;

    @Override
    public String getString() {
        // Shows ClientNo, StyleName and quantity through StringUtils.joinTrimmed.
        return StringUtils.joinTrimmed(ClientNo,StyleName,quantity);
    }

    /**
     * Selection is kept in isSelect, so isSelected and setSelected read and write that field, and
     * it starts false.
     */
    @Override
    public boolean isSelected() {
        return isSelect;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelect = selected;
    }
}
