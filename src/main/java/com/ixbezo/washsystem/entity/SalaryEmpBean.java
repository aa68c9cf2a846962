/*
 * Employee row for salary entry, selectable in lists, with static helpers that group employees by
 * duty and turn salary records into one delimited string. getDutyToSC builds the duty grouping and
 * also fills a duty list the caller passes in. The two getSalaryList overloads emit one record per
 * date, or one per employee that has a salary.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import androidx.appcompat.graphics.drawable.a_2;

import com.google.gson.annotations.SerializedName;

import app.crypto.CipherUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SalaryEmpBean extends BaseSeletable {
    @SerializedName("duty")
    public String duty;
    @SerializedName("empGuid")
    public String empGuid;
    @SerializedName("empName")
    public String empName;

    public String salary;


    /**
     * Walks list once: the first employee with a given duty creates a DutyCheckBean appended to
     * dutys and starts a new group, and later employees join that group, so dutys ends up in
     * first-appearance order. E.g. duties A, B, A give dutys [A, B], with group A holding two
     * employees and B one.
     */
    public static Map<String, ArrayList<SalaryEmpBean>> getDutyToSC(ArrayList<DutyCheckBean> dutys, ArrayList<SalaryEmpBean> list) {
        Map<String, ArrayList<SalaryEmpBean>> result = new HashMap<>();
        for (SalaryEmpBean emp : list) {
            if (result.containsKey(emp.duty)) {
                result.get(emp.duty).add(emp);
            } else {
                DutyCheckBean bean = new DutyCheckBean(emp.duty);
                dutys.add(bean);
                ArrayList<SalaryEmpBean> templist = new ArrayList<>();
                templist.add(emp);
                result.put(emp.duty, templist);
            }
        }
        // 存储全部的
        result.put(CipherUtil.decodeXorUtf8(new byte[]{}), list);
        return result;
    }

    /**
     * Writes one record per date, each made of empGuid, empName, that date's salary and the date,
     * joined by decoded field separators. A record separator goes between records but not after
     * the last, and an empty dates list returns "".
     */
    public static String getSalaryList(ArrayList<SalaryDateBean> dates, SalaryEmpBean emp) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < dates.size(); i++) {
            SalaryDateBean dateBean = dates.get(i);
            builder.append(emp.empGuid).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(emp.empName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(dateBean.salary).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(dateBean.date);
            if (i != dates.size() - 1) {
                builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        return builder.toString();
    }

    /**
     * Display text is empName and duty around a decoded separator, finished by a_2.g.
     */
    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder().append(empName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(duty);
        return a_2.g(new byte[]{83}, builder);
    }


    public String toColumn() {
        return empName + CipherUtil.decodeXorUtf8(new byte[]{}) + duty;
    }


    /**
     * Keeps only beans whose salary StringUtils.isBlank does not flag, then writes empGuid,
     * empName, salary and the shared date for each kept bean. The separator check uses the
     * filtered size, so nothing trails the last kept record.
     */
    public static String getSalaryList(ArrayList<SalaryEmpBean> salaryEmpBeans, String date) {
        ArrayList<SalaryEmpBean> list = new ArrayList<>();
        for (SalaryEmpBean bean : salaryEmpBeans) {
            if (!StringUtils.isBlank(bean.salary)) {
                list.add(bean);
            }
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            SalaryEmpBean salaryEmpBean = list.get(i);
            builder.append(salaryEmpBean.empGuid).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(salaryEmpBean.empName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(salaryEmpBean.salary).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(date);
            if (i != list.size() - 1) {
                builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        return builder.toString();
    }
}
