/*
 * A single weighing record shown as a two-line table row. It can also be offered for deletion with
 * a confirmation text when iFlag allows. Column 1 identifies the work: color, style number, task
 * number, optional ganNo and employee. Column 2 gives craft, English process name, weighing time
 * and weight.
 */
package com.ixbezo.washsystem.entity;

import android.text.TextUtils;

import androidx.appcompat.graphics.drawable.a_2;

import com.ixbezo.washsystem.entity.listener.Tablizable;

import com.google.gson.annotations.SerializedName;

import app.crypto.CipherUtil;

import java.io.Serializable;

public class WeightDetailEntity implements Serializable, Tablizable {
    public int wgt;//称重数量
    public String cname;//颜色
    public String cno;//款号
    /**
     * Gson accepts TaskNo, taskNo or TASKNO as the JSON key for this field.
     */
    @SerializedName(alternate = {"taskNo", "TASKNO"}, value = "TaskNo")
    public String taskNo;//单号
    public String ganNo;
    public String ename;//工序英文名
    public String craft;//工艺名称
    public String sname;//员工姓名
    public String stime;//称重时间
    public String pGuid;
    public int iFlag;//1后台可以删除,0不可以


    @Override
    public String getColumn1() {
        return cname
                + CipherUtil.decodeXorUtf8(new byte[]{}) + cno
                + CipherUtil.decodeXorUtf8(new byte[]{}) + taskNo + (
                (TextUtils.isEmpty(ganNo)) ? ("") : (""
                        + CipherUtil.decodeXorUtf8(new byte[]{}) + ganNo)
        )
                + CipherUtil.decodeXorUtf8(new byte[]{}) + sname;
    }

    @Override
    public String getColumn2() {
        return craft
                + CipherUtil.decodeXorUtf8(new byte[]{}) + ename
                + CipherUtil.decodeXorUtf8(new byte[]{}) + stime
                + CipherUtil.decodeXorUtf8(new byte[]{}) + wgt;
    }

    @Override
    public String getColumn3() {
        return "";
    }

    @Override
    public String getColumn4() {
        return "";
    }

    @Override
    public int getItemType() {
        return 2;
    }

    /**
     * Only iFlag 1 allows deletion; 0 or any other value blocks it.
     */
    public boolean allowDelete() {
        return iFlag == 1;
    }

    public String deleteConfirmInfo() {
        // Joins style number, task number, optional ganNo and weight, using the same ganNo rule as
        // column 1. The built text is then passed through a_2.g.
        return a_2.g(new byte[]{}, new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{})
                + cno + CipherUtil.decodeXorUtf8(new byte[]{}) + taskNo + (
                (TextUtils.isEmpty(ganNo)) ? ("") : (""
                        + CipherUtil.decodeXorUtf8(new byte[]{}) + ganNo)

        ) + CipherUtil.decodeXorUtf8(new byte[]{}) + wgt));
    }
}
