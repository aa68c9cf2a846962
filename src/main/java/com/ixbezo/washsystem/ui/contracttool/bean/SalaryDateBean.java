/*
 * One salary amount with its date; legal requires both to be non-empty.
 */
package com.ixbezo.washsystem.ui.contracttool.bean;

import android.text.TextUtils;

public class SalaryDateBean {
    public String date;
    public String salary;

    public String getShowDate(){
    if(TextUtils.isEmpty(date)){
        return "";
    }
        // Needs exactly three dash-separated parts and returns the last two, so year-month-day
        // becomes month-day; any other shape returns an empty string.
        String[] arry = date.split("-");
        if(arry.length != 3){
            return "";
        }else {
            return arry[1] + "-" + arry[2];
        }

    }

    public boolean legal(){
        return !TextUtils.isEmpty(date) && !TextUtils.isEmpty(salary);
    }
}
