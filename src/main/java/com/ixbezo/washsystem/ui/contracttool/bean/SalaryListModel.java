/*
 * Turns a flat list of salary records into display groups: one per employee name, plus a leading
 * 全部 group that holds every record. Each record gets weak references to the groups that hold it.
 * SalaryListItem.remove and updateValueWithNewItem follow these references to keep the group
 * totals current.
 */
package com.ixbezo.washsystem.ui.contracttool.bean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SalaryListModel {
    public ArrayList<SalaryListItem> list;


    public ArrayList<SalaryListGroupItem> group;
    /**
     * 把list中的数据整理到显示的group上去
     */
    public ArrayList<SalaryListGroupItem> listToGroup(ArrayList<SalaryListItem> list) {
        ArrayList<SalaryListGroupItem> groupItems = new ArrayList<>();
        // Groups by empName with a linear search over the groups built so far, in first-seen
        // order. Each group's salary is summed as records are added.
        for (SalaryListItem item : list) {
            String key = item.empName;


            SalaryListGroupItem x = null;
            for (SalaryListGroupItem groupItem : groupItems) {
                if (groupItem.empName.equals(key)) {
                    x =  groupItem;
                    break;
                }
            }
            if (x != null) {
                x.subList.add(item);
                x.salary += item.salary;
            } else {
                SalaryListGroupItem g = new SalaryListGroupItem();
                g.empName = key;
                g.subList = new ArrayList<>();
                g.subList.add(item);
                g.salary += item.salary;
                groupItems.add(g);
                x = g;
            }

            // Parent references accumulate: calling this method again on the same records adds
            // more references instead of replacing the old ones.
            if (item.parents == null) {
                item.parents = new ArrayList<>();
            }

            item.parents.add(new WeakReference<>(x));
        }

        // 对 group按金额从大到小排序
        for (int i = 0; i < groupItems.size() - 1; i++) {
            for (int j = 0; j < groupItems.size() - i - 1; j++) {
                double first = groupItems.get(j).salary;
                double second = groupItems.get(j+1).salary;

                // Swaps only when strictly smaller, so groups with equal totals keep their
                // first-seen order. Totals 100, 300, 200 become 300, 100, 200 and then 300, 200,
                // 100 after the first pass.
                if(first < second){
                    SalaryListGroupItem temp = groupItems.get(j);
                    groupItems.set(j,groupItems.get(j+1));
                    groupItems.set(j+1,temp);
                }
            }
        }

        SalaryListGroupItem all = new SalaryListGroupItem();
        all.empName = "全部";
        all.salary = 0;
        // The 全部 group uses the passed list itself as its subList, so removing a record through
        // that group also removes it from the caller's list.
        all.subList = list;
        for(SalaryListItem item : list){
            all.salary+= item.salary;

            if (item.parents == null) {
                item.parents = new ArrayList<>();
            }
            item.parents.add(new WeakReference<>(all));

        }

        // Inserted after sorting so that 全部 always sits at index 0, and marked checked so it
        // starts as the selected group.
        groupItems.add(0,all);

        all.check = true;
        return groupItems;
    }
}
