/*
 * Query result holding five separate lists of summary rows: departments, clients, employees,
 * crafts and dan. getString returns null.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

/**
 * 生产数据查询对象
 */
public class ProductionQueryData extends BaseSeletable {


    public ArrayList<ProductionDepartModel> departList;
    public ArrayList<ProductionClientModel> clientList;
    public ArrayList<ProductionEmpModel> empList;
    public ArrayList<ProductionCraftModel> craftList;
    public ArrayList<ProductionDanModel> danList;

    @Override
    public String getString() {
        return null;
    }
}
