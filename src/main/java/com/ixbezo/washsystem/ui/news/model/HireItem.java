/*
 * Job posting record that also tracks whether its detail content has changed. saveState copies
 * jobType and jobDetails into the Old fields, and isJobDetailsNotChange compares the current
 * values against those copies, so saveState must run first to set a baseline. jobType 1 marks the
 * detail as an image and any other value as text. getString returns null.
 */
package com.ixbezo.washsystem.ui.news.model;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.util.DataUtil;

public class HireItem extends BaseSeletable {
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
    public int jobSate;

    public String contacts;//招聘人
    public int number;//招聘人数
    public int collState;//是否已收藏

    public int jobOrder;//岗位

    public int jobType;//0不是图片，1是图片

    /**
     * Snapshot written only by saveState; before the first call they hold 0 and null.
     */
    public int jobTypeOld;
    public String jobDetailsOld;

    /**
     * TextUtils.equals treats two nulls as equal, so a new item with jobType 0 and null jobDetails
     * reports unchanged even before saveState.
     */
    public boolean isJobDetailsNotChange(){
        return jobType == jobTypeOld && TextUtils.equals(jobDetailsOld, jobDetails);
    }

    public void saveState(){
        jobTypeOld = jobType;
        jobDetailsOld = jobDetails;
    }

    public void setIsImage(boolean isImage){
        jobType = isImage ? 1 : 0;
    }

    /**
     * With empty contacts the phone is returned alone; otherwise phone 123 with contacts X gives
     * "123(" + DataUtil.getStringWu(X) + ")".
     */
    public String getPhoneString(){
        if(TextUtils.isEmpty(contacts)){
            return phone;
        }else{
            return phone + "(" + DataUtil.getStringWu(contacts) + ")";
        }
    }

    public boolean isImage(){
        return jobType == 1;
    }

    @Override
    public String getString() {
        return null;
    }
}
