/*
 * Carries one task summary for self submission and builds a short display line from it.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

public class SelfSubmitTaskModel {
    public String taskNo;
    public String craftStyle;
    public String signFlag;
    public String clientNo;
    public String clientName;
    public String styleName;
    public int quantity;
    public int firstFlag;
    public String ClientGuid;

    public String getShortString() {
        // The order is client number, style, client name, quantity, sign flag.
        return StringUtils.joinTrimmed(clientNo,styleName,clientName,quantity,signFlag);
    }
}
