/*
 * Holds one function sub-category's id, name and list of function items. getString returns null.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

//分类下的装饰类
public class FunctionSubDesc extends BaseSeletable {
    public ArrayList<FunctionSubListItemDesc> sublist;


    @Override
    public String getString() {
        return null;
    }

    public int subID;

    public String subName;
}
