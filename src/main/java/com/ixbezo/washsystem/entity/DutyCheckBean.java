/*
 * Pairs a duty name with a checked flag, which stays false when the one-argument constructor is
 * used.
 */
package com.ixbezo.washsystem.entity;

public class DutyCheckBean {
    public String duty;
    public Boolean beCheck = false;

    public DutyCheckBean(String duty, Boolean beCheck) {
        this.duty = duty;
        this.beCheck = beCheck;
    }

    public DutyCheckBean(String duty) {
        this.duty = duty;
    }
}
