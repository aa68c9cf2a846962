/*
 * Holds one send record with its task, processIds and deliveryGuid, and shows sendName, sendQty
 * and sendTime as its item text.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

public class OutSendEntity extends BaseSeletable {
    public int outkeyId;
    public String sendGuid;
    public String sendName;
    public int sendQty;
    public String sendTime;
    public String sendRemarks;
    public String userGuid;
    public String userName;
    public String addTime;
    public String taskNo;
    public String processIds;
    public String deliveryGuid;

    @Override
    public String getString() {
        return StringUtils.joinTrimmed(sendName, sendQty, sendTime);
    }
}
