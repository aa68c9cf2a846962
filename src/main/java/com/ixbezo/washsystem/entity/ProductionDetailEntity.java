/*
 * Production detail record for one task and craft, with client, start time, quantity, price and
 * amount all kept as strings. getString returns null, so this type gives no display text of its
 * own.
 */
package com.ixbezo.washsystem.entity;

/**
 * 生产数据实体对象
 */
public class ProductionDetailEntity extends BaseSeletable {


    /**
     * taskNo : 20181112152
     * clientName : 客户6
     * clientNo : 001
     * craftCodeName : 工序1
     * startTime : 2018-11-12
     * Quantity : 30
     * price : 30.00
     * Amount : 900.00
     */

    public String styleName;
    public String taskNo;
    public String clientName;
    public String clientNo;
    public String craftCodeName;
    public String startTime;
    public String Quantity;
    public String price;
    public String Amount;


    @Override
    public String getString() {
        return null;
    }
}
