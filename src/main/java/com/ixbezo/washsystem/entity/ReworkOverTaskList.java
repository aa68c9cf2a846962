/*
 * A togglable rework record row of type 2, carrying task, client, craft and reason fields. Its
 * table columns show the client number with the task number, the style name, the quantity text and
 * the add time. isShow starts out false and is flipped by toggleState, and preToggleData does
 * nothing.
 */
package com.ixbezo.washsystem.entity;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.Toggleable;

import app.crypto.CipherUtil;

import java.io.Serializable;
import java.util.List;

public class ReworkOverTaskList implements Tablizable, Serializable, Toggleable {
    public String reID;//返工记录流水号
    public String taskNo;//任务单号
    public String employeeName;//操作人姓名
    public String quantity;//数量
    public List<CraftBean> craft;
    public String clientName;//客户名称
    public String styleName;//款号
    public String reReason;//返工原因
    public String clientNo;//客户流水号
    public String addTime;
    public String craftName;
    public String pic;

    @Override
    public int getItemType() {
        return 2;
    }



    public boolean isShow = false;


    @Override
    public String getColumn1() {
        // Uses taskNo alone when clientNo is null or empty; otherwise it puts clientNo, a
        // separator and taskNo together.
        if(TextUtils.isEmpty(clientNo)){
            return this.taskNo;
        }else{
            return this.clientNo + CipherUtil.decodeXorUtf8(new byte[]{}) + this.taskNo;
        }
    }

    @Override
    public String getColumn2() {//列2
        return this.styleName;
    }

    @Override
    public String getColumn3() {//列3
        return this.quantity;
    }

    @Override
    public String getColumn4() {//列4
        return this.addTime;
    }


    @Override
    public String toString() {
        // Returns one decoded constant that holds none of the fields.
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public void toggleState() {
        isShow = !isShow;
    }

    @Override
    public boolean getToggleState() {
        return isShow;
    }

    @Override
    public void preToggleData() {

    }

}
