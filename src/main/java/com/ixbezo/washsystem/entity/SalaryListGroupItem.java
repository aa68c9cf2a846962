/*
 * Per-employee salary group whose total is the sum of its child entries' salaries and is
 * recomputed on demand.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class SalaryListGroupItem {
    public String empName;
    public ArrayList<SalaryListItem> subList;
    public boolean check = false;
    public String empGuid;
    public double salary = 0;


    public String getShowSalary() {
        // Formats the total with a decoded pattern, then StringUtils.stripTrailingZeros trims the
        // result.
        return StringUtils.stripTrailingZeros(String.format(CipherUtil.decodeXorUtf8(new byte[]{}), salary));
    }

    /**
     * Resets and re-sums subList, so subList must be non-null. SalaryListItem calls this after it
     * changes or removes a child.
     */
    public void updateSalary() {
        salary = 0;
        for (int i = 0; i < subList.size(); i++) {
            salary += subList.get(i).salary;
        }
    }


}
