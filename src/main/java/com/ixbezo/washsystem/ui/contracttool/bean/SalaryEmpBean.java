/*
 * Employee row used for salary entry. It groups employees by duty for filtering and builds
 * "|"-separated salary strings, each entry being empGuid:empName:salary:date. One overload spreads
 * a single employee across several dates; the other applies one date to every employee whose
 * salary is not blank.
 */
package com.ixbezo.washsystem.ui.contracttool.bean;

import com.google.gson.annotations.SerializedName;
import com.ixbezo.washsystem.entity.BaseSeletable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.internal.StringUtil;

public class SalaryEmpBean extends BaseSeletable {
    @SerializedName("duty")
    public String duty;
    @SerializedName("empGuid")
    public String empGuid;
    @SerializedName("empName")
    public String empName;

    public String salary;

    /**
     * Buckets employees by duty in a HashMap. The first time each duty is seen, an unchecked
     * DutyCheckBean is appended to the caller's duties list, so duties gains one entry per
     * distinct duty in first-seen order. The whole input list is then stored, as the same object,
     * under the key 全部.
     */
    public static Map<String,ArrayList<SalaryEmpBean>> getDutyToSC(ArrayList<DutyCheckBean> duties, ArrayList<SalaryEmpBean> salaryEmpBeans) {
        Map<String,ArrayList<SalaryEmpBean>> maps = new HashMap<>();

        for (SalaryEmpBean emp : salaryEmpBeans) {
            if(maps.containsKey(emp.duty)){
                maps.get(emp.duty).add(emp);
            }else{
                duties.add(new DutyCheckBean(emp.duty));
                ArrayList<SalaryEmpBean> emps = new ArrayList<>();
                emps.add(emp);
                maps.put(emp.duty,emps);
            }
        }
        maps.put("全部",salaryEmpBeans);
        return maps;
    }

    @Override
    public String getString() {
        return empName + "\n(" + duty+")";
    }

    /**
     * Builds one entry per date for the given employee. Dates d1 and d2 with salaries 100 and 200
     * give "g:n:100:d1|g:n:200:d2", and an empty list gives "".
     */
    public static String getSalaryList(ArrayList<SalaryDateBean> datesToSend, SalaryEmpBean model) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < datesToSend.size(); i++) {
            SalaryDateBean bean =  datesToSend.get(i);
            sb.append(model.empGuid).append(":").append(model.empName).append(":").append(bean.salary).append(":").append(bean.date);
            if(i != datesToSend.size()-1){
                sb.append("|");
            }
        }
        return sb.toString();
    }

    public static String getSalaryList(ArrayList<SalaryEmpBean> empBeans, String date) {
        // Employees with a blank salary are dropped first, so the '|' separators fall only between
        // kept entries.
        ArrayList<SalaryEmpBean> valid = new ArrayList<>();
        for (SalaryEmpBean item :empBeans) {
            if(!StringUtil.isBlank(item.salary)){
                valid.add(item);
            }
        }

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < valid.size(); i++) {
            SalaryEmpBean bean =  valid.get(i);
            sb.append(bean.empGuid).append(":").append(bean.empName).append(":").append(bean.salary).append(":").append(date);
            if(i != valid.size()-1){
                sb.append("|");
            }
        }
        return sb.toString();

    }

    public String toColumn() {
        return empName +"-" + duty;
    }
}
