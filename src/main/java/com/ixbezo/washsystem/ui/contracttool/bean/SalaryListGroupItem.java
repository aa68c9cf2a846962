/*
 * One display group of salary records with a cached total. updateSalary rebuilds salary from
 * subList, so subList must be set before it is called.
 */
package com.ixbezo.washsystem.ui.contracttool.bean;

import com.ixbezo.washsystem.util.DataUtil;

import java.util.ArrayList;

public class SalaryListGroupItem {
       public String empName;
       public String empGuid;
       public ArrayList<SalaryListItem> subList;
       public boolean check = false;
       public double salary = 0;

       public void updateSalary() {
              salary = 0;
              for (int i = 0; i < subList.size(); i++) {
                     salary = subList.get(i).salary +salary;
              }
       }

       public String getShowSalary() {
              // Formats to two decimals first, so 12.5 becomes "12.50", then passes the result to
              // DataUtil.trimTrailingZerosFromString.
              return DataUtil.trimTrailingZerosFromString(String.format("%.2f", this.salary));
       }

}
