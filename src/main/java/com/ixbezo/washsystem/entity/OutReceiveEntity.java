/*
 * Holds one return record tied to a task and an outkeyId, and shows returnName, returnQty and
 * returnTime as its item text.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

public class OutReceiveEntity extends BaseSeletable {
    public int keyId;
    public String outkeyId;
    public String returnGuid;
    public String returnName;
    public int returnQty;
    public String returnTime;
    public String returnRemarks;
    public String userGuid;
    public String userName;
    public String addTime;
    public String taskNo;

    @Override
    public String getString() {
        return StringUtils.joinTrimmed(returnName, returnQty, returnTime);
    }
}
