/*
 * Duty label with a check flag; the one-argument constructor starts unchecked, as
 * SalaryEmpBean.getDutyToSC uses it.
 */
package com.ixbezo.washsystem.ui.contracttool.bean;

public class DutyCheckBean {

    public String duty;
    public Boolean beCheck;

    public DutyCheckBean(String duty){
        this.beCheck = false;
        this.duty = duty;
    }


    public DutyCheckBean(String duty, Boolean beCheck) {
        this.duty = duty;
        this.beCheck = beCheck;
    }
}
