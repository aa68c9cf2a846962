/*
 * Holds group and entry lists and turns a flat entry list into employee groups. listToGroup links
 * each entry to its groups through weak references, orders the groups by total salary and puts one
 * summary group covering every entry at the front.
 */
package com.ixbezo.washsystem.entity;

import app.crypto.CipherUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SalaryListModel {
    public ArrayList<SalaryListGroupItem> group;
    public ArrayList<SalaryListItem> list;


    /**
     * Groups by empName with a linear search over the groups built so far. Each call appends new
     * parent references to the entries, so two calls on the same entries leave each with four
     * parents.
     */
    public ArrayList<SalaryListGroupItem> listToGroup(ArrayList<SalaryListItem> list) {
        ArrayList<SalaryListGroupItem> result = new ArrayList<>();
        for (SalaryListItem listItem : list) {
            String name = listItem.empName;
            SalaryListGroupItem g = null;
            for (SalaryListGroupItem item : result) {
                if (item.empName.equals(name)) {
                    g = item;
                    break;
                }
            }
            if (g == null) {
                g = new SalaryListGroupItem();
                g.empName = name;
                g.subList = new ArrayList<>();
                g.subList.add(listItem);
                g.salary = listItem.salary;
                result.add(g);
            } else {
                g.subList.add(listItem);
                g.salary += listItem.salary;
            }
            if (listItem.parents == null) {
                listItem.parents = new ArrayList<>();
            }
            listItem.parents.add(new WeakReference<>(g));
        }
        // 根据工资排序
        for (int i = 0; i < result.size() - 1; i++) {
            for (int j = 0; j < result.size() - i - 1; j++) {
                if (result.get(j).salary < result.get(j + 1).salary) {
                    SalaryListGroupItem temp = result.get(j);
                    result.set(j, result.get(j + 1));
                    result.set(j + 1, temp);
                }
            }
        }
        // Summary group: its subList is the passed list itself, so SalaryListItem.remove on any
        // entry also removes it from the caller's list. It goes in at index 0 and starts checked.
        SalaryListGroupItem g = new SalaryListGroupItem();
        g.empName = CipherUtil.decodeXorUtf8(new byte[]{});
        g.salary = 0;
        g.subList = list;
        for (SalaryListItem listItem : list) {
            g.salary += listItem.salary;
            if (listItem.parents == null) {
                listItem.parents = new ArrayList<>();
            }
            listItem.parents.add(new WeakReference<>(g));
        }
        result.add(0, g);
        g.check = true;
        return result;
    }

}
