/*
 * Selectable job posting with its employer, wage range, address, state and its click, like and
 * collect counters; getString gives null.
 */
package com.ixbezo.washsystem.entity;

public class HireDetailItem extends BaseSeletable {

    public String employeeGuid;
    public String jobName;
    public String factoryName;
    public String contacts;
    public String phone;
    public int minWage;
    public int maxWage;
    public String number;
    public String jobAddress;
    public String additional;
    public String jobDetails;
    public String jobOrder;
    public String jobGuid;
    public String jobSate;
    public String addTime;
    public int collState;
    public int clickNum;
    public int likeNum;
    public int collectNum;

    @Override
    public String getString() {
        return null;
    }
}
