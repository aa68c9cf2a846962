/*
 * Plain field holder for one job posting's detail, with public fields set directly. Unlike
 * HireItem, jobSate, number and jobOrder are strings here and there is no image flag or change
 * tracking. getString returns null.
 */
package com.ixbezo.washsystem.ui.news.model;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class HireDetailItem extends BaseSeletable {
    public String factoryName;
    public String jobName;
    public int maxWage;
    public int minWage;
    public String jobAddress;
    public String phone;
    public String jobGuid;

    public String addTime;

    public int clickNum;

    public int likeNum;

    public int collectNum;

    public String additional;

    public String employeeGuid;

    public String jobDetails;//工作详情链接或者内容
    public String jobSate;

    public String contacts;//招聘人
    public String number;//招聘人数
    public int collState;//是否已收藏

    public String jobOrder;//岗位

    @Override
    public String getString() {
        return null;
    }
}
