/*
 * Plain salary record with capitalised field names. toStringSalary shows a zero Salary as an empty
 * string and any other value as its integer text, so 2500 becomes "2500".
 */
package com.ixbezo.washsystem.ui.contracttool.bean;

public class SalaryModelBean {

    public int ID;
    public String EmpGuid;
    public String EmpName;
    public String AddTime;
    public String SalaryGuid;
    public int Salary;
    public String InputId;
    public String InputName;
    public String InputDate;
    public String UserId;

    public String toStringSalary(){
        if(Salary ==0){
            return "";
        }else{
            return Integer.toString(Salary);
        }

    }
}
