/*
 * A salary record that keeps weak references to the group items that list it, so removing or
 * editing it can recompute those groups' totals. Gson accepts both lower-case and capitalised keys
 * for salary, salaryGuid and empGuid.
 */
package com.ixbezo.washsystem.ui.contracttool.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ixbezo.washsystem.util.DataUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SalaryListItem {
    public String empName;
    @SerializedName(alternate = {"Salary"}, value = "salary")
    public double salary;
    public String inputName;

    public String inputDate;
    /**
     * Filled by SalaryListModel.listToGroup. Weak references let a group that nothing else holds
     * be collected, after which get returns null and the group is skipped.
     */
    public ArrayList<WeakReference<SalaryListGroupItem>> parents;

    @SerializedName(value = "salaryGuid", alternate = {"SalaryGuid"})
    public String salaryGuid;

    @SerializedName(value = "empGuid", alternate = {"EmpGuid"})
    public String empGuid;

    public String showMessage(){
        return empName+"("+inputDate+")-"+ getShowSalary();
    }

    /**
     * Copies every field except parents into a plain record.
     */
    public SalaryListItemSimple toSalaryListItemSimple(){
        SalaryListItemSimple emp = new SalaryListItemSimple();
        emp.empName = empName;
        emp.inputDate = inputDate;
        emp.inputName= inputName;
        emp.salary = salary;
        emp.salaryGuid= salaryGuid;
        emp.empGuid= empGuid;
        return  emp;
    }

    public String getShowSalary() {
        return DataUtil.trimTrailingZerosFromString(String.format("%.2f", this.salary));
    }

    /**
     * Removes this record from the subList of each parent that is still live, then re-sums that
     * parent. List.remove matches by equals, which this class does not override, so only this
     * exact object is removed.
     */
    public void remove() {
        if (DataUtil.isArrayEmpty(this.parents)) {
            return;
        }

        for (WeakReference<SalaryListGroupItem> parent : this.parents) {
            SalaryListGroupItem item = parent.get();
            if (item != null) {
                item.subList.remove(this);
                item.updateSalary();
            }
        }
    }

    public void updateValueWithNewItem(double newSalary, String oldSalaryGuid) {
        // 先更新salary自己，再让持有自己的父项重新汇总
        if (TextUtils.equals(oldSalaryGuid, this.salaryGuid)) {
            this.salary = newSalary;
        }

        if (DataUtil.isArrayEmpty(this.parents)) {
            return;
        }

        for (WeakReference<SalaryListGroupItem> parent : this.parents) {
            SalaryListGroupItem item = parent.get();
            if (item != null) {
                item.updateSalary();
            }
        }

    }


}
