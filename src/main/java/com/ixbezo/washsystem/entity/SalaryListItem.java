/*
 * One salary entry that keeps weak back-references to the groups holding it, so editing or
 * deleting the entry can refresh every group total. SalaryListModel.listToGroup fills parents, and
 * remove and updateValueWithNewItem then walk them and call SalaryListGroupItem.updateSalary. Gson
 * accepts both lower- and upper-camel JSON keys for the guid, salary and salaryGuid fields.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.crypto.CipherUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SalaryListItem {
    @SerializedName(value = "empGuid", alternate = "EmpGuid")
    public String empGuid;
    public String empName;
    public String inputDate;
    public String inputName;
    @SerializedName(value = "salary", alternate = "Salary")
    public double salary;
    @SerializedName(value = "salaryGuid", alternate = "SalaryGuid")
    public String salaryGuid;

    /**
     * Weak references let a discarded group be collected while this entry lives on, and cleared
     * references are skipped by the loops below. Null or empty means no group hears of changes.
     */
    public ArrayList<WeakReference<SalaryListGroupItem>> parents;

    public String getShowSalary() {
        return StringUtils.stripTrailingZeros(String.format(CipherUtil.decodeXorUtf8(new byte[]{}), salary));
    }

    /**
     * Removes this entry from every live parent's subList and recomputes that parent's total; with
     * no parents nothing happens.
     */
    public void remove() {
        if (!StringUtils.isListEmpty(parents)) {
            for (WeakReference<SalaryListGroupItem> parent : parents) {
                SalaryListGroupItem g = parent.get();
                if (g != null) {
                    g.subList.remove(this);
                    g.updateSalary();
                }
            }
        }
    }


    public String showMessage() {
        return empName + CipherUtil.decodeXorUtf8(new byte[]{}) + inputDate + CipherUtil.decodeXorUtf8(new byte[]{}) + getShowSalary();
    }

    /**
     * Copies the six data fields into a SalaryListItemSimple and leaves parents behind.
     */
    public SalaryListItemSimple toSalaryListItemSimple() {
        SalaryListItemSimple itemSimple = new SalaryListItemSimple();
        itemSimple.empGuid = empGuid;
        itemSimple.empName = empName;
        itemSimple.inputDate = inputDate;
        itemSimple.inputName = inputName;
        itemSimple.salary = salary;
        itemSimple.salaryGuid = salaryGuid;
        return itemSimple;
    }

    /**
     * The salary changes only when guid matches salaryGuid under TextUtils.equals, where two nulls
     * count as equal, but parent totals are recomputed in either case.
     */
    public void updateValueWithNewItem(double salary, String guid) {
        if (TextUtils.equals(guid, salaryGuid)) {
            this.salary = salary;
        }
        if (!StringUtils.isListEmpty(parents)) {
            for (WeakReference<SalaryListGroupItem> parent : parents) {
                SalaryListGroupItem g = parent.get();
                if (g != null) {
                    g.updateSalary();
                }
            }
        }
    }

}
