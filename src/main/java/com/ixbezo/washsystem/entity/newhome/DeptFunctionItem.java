/*
 * Pairs a route string with a display name for one function entry; item() is a static shorthand
 * for the constructor, and getFunctionList in DeptManagerData fills defaultIndex with the entry's
 * position.
 */
package com.ixbezo.washsystem.entity.newhome;

public class DeptFunctionItem {
    public int defaultIndex;

    public String arouterUrl;

    public String name;

    public int id;

    public DeptFunctionItem(String arouter, String on) {
        arouterUrl = arouter;
        name = on;
    }

    public static DeptFunctionItem item(String arouter, String on) {
        DeptFunctionItem deptFunctionItem = new DeptFunctionItem(arouter, on);
        return deptFunctionItem;
    }
}
