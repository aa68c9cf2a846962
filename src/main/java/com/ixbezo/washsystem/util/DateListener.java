package com.ixbezo.washsystem.util;

/**
 * 时间控件回调接口
 */
public interface DateListener {

    /**
     * 返回日期
     */
    public void setYearDate(String firstDate, String endDate, String type);

    /**
     * Gives one date and its type, where setYearDate gives a first and an end date.
     */
    public void setMouthDate(String date, String type);

    /**
     * 返回年份
     * @param year : 选择的年份
     */
    public void setYear(String year);

    /**
     * 返回月份
     * @param month : 选择的月份
     */
    public void setMonth(String month);

    /**
     * 返回天
     * @param day： 选择的天
     */
    public void setDay(String day);
}
