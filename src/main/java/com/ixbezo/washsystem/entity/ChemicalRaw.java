/*
 * Chemical issue record for a task, tracked through the `outState` values 0, 1 and 2 in the field
 * comment. Colours and display text are picked from that state and from `qtyFlag`, and `clone()`
 * gives a field-by-field copy.
 */
package com.ixbezo.washsystem.entity;

import app.core.AppUpdater;

import android.text.TextUtils;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.R;

import model.BaseSelectableItem;

public class ChemicalRaw extends BaseSelectableItem implements Cloneable {
    public String clientNo;
    public String taskNo;
    public String takeName;
    public String takeId;
    public String craftCode;
    public String craftCodeName;
    public String qtyFlag;
    public int    codeQty;
    public String codeGuid;
    public String outNumber = "";
    public int outState = 0; //0 未审核 1 已审核 2 已出库
    public int times = 1;
    public String addTime;
    public String readyTime;
    public String outDate;

    public int getColor() {
        // State 0 and state 1 each get their own colour. Any other value, not just 2, falls
        // through to `colorCloth`.
        int color = AppUpdater.getContext().getResources().getColor((outState==0) ?
                R.color.colorOOP : ((outState==1)?R.color.colorGoldYellow: R.color.colorCloth));
        return color;
    }

    public int getTextColor() {


        // Matches `getColor` except for the fallback, which is `colorForward` instead of
        // `colorCloth`.
        int color = AppUpdater.getContext().getResources().getColor((outState==0) ?
                R.color.colorOOP : ((outState==1)?R.color.colorGoldYellow: R.color.colorForward));
        return color;
    }

    @Override
    public String getString() {


        String show = "";
        // When `qtyFlag` matches the decoded value, the status is the "all" short label.
        if (TextUtils.equals(qtyFlag, CipherUtil.decodeXorUtf8(new byte[]{}))) {
            show = AppUpdater.getContext().getString(R.string.boss_smart_suggest_all_short);
        }
        else if (!TextUtils.equals(qtyFlag, CipherUtil.decodeXorUtf8(new byte[]{}))) {
            // Any other flag shows the excess label followed by `codeQty`; a `codeQty` of 5
            // appends "5".
            StringBuilder sb = new StringBuilder();
            sb.append(AppUpdater.getContext().getString(R.string.boss_smart_suggest_excess)).append(codeQty);
            show = sb.toString();
        }
        else {
            show = AppUpdater.getContext().getString(R.string.boss_smart_suggest_cut_head_few);
        }


        StringBuffer sb1 = new StringBuffer();
        // Text order is craft name, taker, times, client number, status and add time, each joined
        // by a decoded separator.
        sb1.append(craftCodeName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(takeName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(times).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(clientNo)
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(show).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(addTime);

        // Only state 1 appends the ready time and only state 2 appends the out time. Other states
        // end at the add time.
        if (outState == 1) {
            sb1.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(AppUpdater.getContext().getString(R.string.boss_task_line_ready_time)).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(readyTime);
        }
        else if (outState == 2) {
            sb1.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(AppUpdater.getContext().getString(R.string.boss_task_line_out_time)).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(outDate);
        }


        return sb1.toString();

    }


    @Override
    public ChemicalRaw clone() {
        // `Object.clone` copies each field value into a new instance. The class implements
        // `Cloneable` for this. If the exception were thrown, the trace is printed and null
        // returned.
        try {
            return (ChemicalRaw) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
