/*
 * Holds one name and duty input pair, and joins a list of such pairs into a "name:duty|name:duty"
 * string.
 */
package com.ixbezo.washsystem.ui.contracttool.bean;

import java.util.ArrayList;

import org.jsoup.internal.StringUtil;

/**
 * 供人名和职务输入用的
 */
public class EditTextBean {

    public String empName;
    public String duty;
    public Boolean delete = false;

    public EditTextBean(String name, String duty) {
        this.empName = name;
        this.duty = duty;
    }

    /**
     * Skips entries whose name is blank and puts '|' only between kept entries, so names a, empty,
     * b with duties x, y, z give "a:x|b:z"; an empty list gives "", and a null duty is appended as
     * the text "null".
     */
    public static String getEmpList(ArrayList<EditTextBean> editTextBeans) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < editTextBeans.size(); i++) {
            EditTextBean entity = editTextBeans.get(i);

            if (!StringUtil.isBlank(entity.empName)) {
                if (sb.length() == 0) {
                    sb.append(entity.empName).append(":").append(entity.duty);
                } else {
                    sb.append("|").append(entity.empName).append(":").append(entity.duty);
                }
            }
        }
        return sb.toString();
    }
}
