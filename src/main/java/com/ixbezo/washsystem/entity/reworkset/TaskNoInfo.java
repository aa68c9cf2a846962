/*
 * One task with client, style and quantity fields plus several flags. getTaskInfo joins task
 * number, client name, client number, style name and the int quantity around a
 * CipherUtil.decodeXorUtf8 result. ReworkSetDetail calls it for the first task in its list.
 */
package com.ixbezo.washsystem.entity.reworkset;

import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.BaseSeletable;

import app.crypto.CipherUtil;

public class TaskNoInfo extends BaseSeletable {
    public int quantity;//本批数量
    public String taskNo;
    public String clientName;
    public String clientNo;
    public String styleName;
    public String ClientGuid;
    public int isTask;
    public int firstFlag;
    public int realSend;
    public String signFlag;
    public String craftStyle;


    @Override
    public String getString() {
        // Has no display text; callers use getTaskInfo instead.
        return null;
    }
    public String getTaskInfo() {
        return StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), taskNo, clientName, clientNo, styleName, quantity);
    }
}
