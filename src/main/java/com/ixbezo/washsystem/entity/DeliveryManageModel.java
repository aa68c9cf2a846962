package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

public class DeliveryManageModel extends TablizeSeletable {
    public int realSend;
    public String dGuid;
    /**
     * 发货时间
     */
    public String sendTime;
    /**
     * 到货时间
     */
    public String arriveDate;
    public String taskNo;
    public String clientName;
    public String styleName;
    public String sendName;
    public String clientNo;

    public String confirmString() {
        return StringUtils.joinNonEmptyWith(CipherUtil.decode(new byte[]{}),taskNo,clientName,clientNo);
    }

    @Override
    public String getColumn1() {
        return taskNo+CipherUtil.decode(new byte[]{})+clientName+CipherUtil.decode(new byte[]{})+clientNo;
    }

    @Override
    public String getColumn2() {
        return clientNo+CipherUtil.decode(new byte[]{})+realSend;
    }

    @Override
    public String getColumn3() {
        return realSend+CipherUtil.decode(new byte[]{})+sendTime+CipherUtil.decode(new byte[]{})+sendName;
    }

    @Override
    public String getColumn4() {
        return realSend+CipherUtil.decode(new byte[]{})+arriveDate+CipherUtil.decode(new byte[]{})+sendName;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String getString() {
        return null;
    }
}
