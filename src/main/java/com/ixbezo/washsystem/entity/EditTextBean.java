/*
 * Holds an employee name and duty as typed in a form, plus a delete flag. getEmpList joins a list
 * of these into one string.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class EditTextBean {

    public EditTextBean(String empName, String duty) {
        this.empName = empName;
        this.duty = duty;
    }

    public String empName;
    public String duty;
    public Boolean delete = false;

    /**
     * Skips entries whose empName is blank. The first kept entry is written as name, separator,
     * duty, and each later one gets a leading separator first, so nothing precedes the first name.
     * A list with no non-blank names yields "", and a null duty is appended as "null".
     */
    public static String getEmpList(ArrayList<EditTextBean> empList) {
        StringBuilder queryDan = new StringBuilder();
        for (int i = 0; i < empList.size(); i++) {
            EditTextBean item = empList.get(i);
            if (!StringUtils.isBlank(item.empName)) {
                if (queryDan.length() == 0) {
                    queryDan.append(item.empName);
                    queryDan.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    queryDan.append(item.duty);
                } else {
                    queryDan.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    queryDan.append(item.empName);
                    queryDan.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    queryDan.append(item.duty);
                }
            }
        }
        return queryDan.toString();
    }
}
