/*
 * Salary record with server-side field names; toStringSalary renders the integer salary for
 * display.
 */
package com.ixbezo.washsystem.entity;

@SuppressWarnings("unused")
public class SalaryModelBean {

    public int ID;
    public String EmpName;
    public String UserId;
    public String InputId;
    public String EmpGuid;
    public String InputName;
    public String SalaryGuid;
    public String AddTime;
    public int Salary;
    public String InputDate;


    /**
     * Zero maps to "" so an unset salary shows blank; any other value, negatives included, prints
     * in decimal, e.g. 350 gives "350".
     */
    public String toStringSalary() {
        if (Salary == 0) {
            return "";
        } else {
            return Integer.toString(Salary);
        }
    }
}
