/*
 * Income record for a client with entry and checkout dates, amount, summary and memo. It appears
 * in lists through ListItemText by returning toString. toString appends amount, incomeDate and
 * incomeSummary, each closed by a quote, then passes memo and a closing "'}" to
 * ActionHandler.buildString.
 */
package com.ixbezo.washsystem.entity.boss;

import app.dialog.ActionHandler;

import listitem.ListItemText;

import com.ixbezo.washsystem.entity.ClientModel;

import app.crypto.CipherUtil;

public class IncomeDeptEntity implements ListItemText {
    public ClientModel client;
    public Object incomeGuid;
    // 入帐日期
    public String incomeDate;
    // 结算日期
    public String checkoutDate;
    // 入单金额
    public double amount;
    // 入单摘要
    public String incomeSummary;
    public String memo;
    public int delFlag;

    public boolean isShow;

    /**
     * True only when the delFlag field is exactly 1; any other value counts as not deleted.
     */
    public boolean delFlag() {
        return 1 == delFlag;
    }

    @Override
    public String getString() {
        return toString();
    }

    @Override
    public String toString() {
        return ActionHandler.buildString(new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{})).append(amount).append('\'').append(CipherUtil.decodeXorUtf8(new byte[]{})).append(incomeDate).append('\'').append(CipherUtil.decodeXorUtf8(new byte[]{})).append(incomeSummary).append('\'').append(CipherUtil.decodeXorUtf8(new byte[]{})), memo, "'}");
    }
}
