/*
 * Query result in which total holds the record count reported with the data and list holds the
 * ProductionDetailEntity rows. getString returns null.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

/**
 * 生产数据查询对象
 */
public class ProductionDetailQueryData extends BaseSeletable {

    /**
     * list : [{"taskNo":"20181112152","clientName":"客户4","clientNo":"001","craftCodeName":"工序1","startTime":"2018-11-12","Quantity":"30","price":"30.00","Amount":"900.00"}]
     * total : 1
     */

    public int total;
    public ArrayList<ProductionDetailEntity> list;

    @Override
    public String getString() {
        return null;
    }
}
