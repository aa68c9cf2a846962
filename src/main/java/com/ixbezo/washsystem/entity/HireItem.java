/*
 * Job posting that is edited and saved. saveState keeps a copy of the type and details, and
 * isJobDetailsNotChange compares the current values with that copy. jobType holds 1 for image
 * details and 0 for text, and isImage and setIsImage read and write it. getPhoneString builds the
 * contact line.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import android.text.TextUtils;

import androidx.appcompat.graphics.drawable.a_2;

import app.crypto.CipherUtil;

public class HireItem extends BaseSeletable {

    public String addTime;
    public String additional;
    public String jobAddress;
    public String jobDetails;
    /**
     * Set only by saveState; it holds the details as they were at the last save.
     */
    public String jobDetailsOld;
    public String jobGuid;
    public String jobName;
    public int jobOrder;
    public int jobSate;
    public int jobType;//1：图片，0：文字
    public int jobTypeOld;//1：图片，0：文字
    public int maxWage;
    public int minWage;
    public int number;
    public int collectNum;
    public int collState;//收藏状态
    public String contacts;
    public String employeeGuid;
    public String factoryName;
    public String phone;
    /**
     * With no contacts it returns the phone as is; otherwise it appends a decoded separator and
     * the contacts text to the phone, then returns the text built by a_2.g.
     */
    public String getPhoneString()
    {
        if(TextUtils.isEmpty(contacts))
        {
            return phone;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(phone);
        sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(StringUtils.nonBlankOrDefault(contacts));

        // completes the builder and returns its text
        return a_2.g(new byte[]{83}, sb);
    }

    /**
     * Compares jobType and jobDetails with the values stored by the last saveState call; before
     * any saveState call, jobTypeOld is 0 and jobDetailsOld is null.
     */
    public boolean isJobDetailsNotChange() {
        //不修改，不考虑jobName的修改
        return jobType == jobTypeOld && jobDetailsOld == jobDetails;
    }

    /**
     * Call this after loading or saving, so that later isJobDetailsNotChange checks compare
     * against the current values.
     */
    public void saveState() {
        jobTypeOld = jobType;
        jobDetailsOld = jobDetails;
    }

    public int likeNum;
    public int clickNum;

    public boolean isImage() {
        return jobType == 1;
    }
    /**
     * true sets jobType to 1 and false sets it to 0; it does not touch jobTypeOld.
     */
    public void setIsImage(boolean isImage) {
        jobType = isImage ? 1 : 0;
    }

    @Override
    public String getString() {
        return null;
    }
}
