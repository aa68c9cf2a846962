/*
 * Task row that gives a short and a full text form; the full form adds the task number in front
 * and puts signFlag after the client name.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

public class GetLorneNixListItemNew extends BaseSeletable {

    public String clientNo;
    public String clientName;
    public String clientGuid;
    public String taskNo;
    public String memo;
    public String firstFlag;
    public int quantity;

    public String signFlag;

    /**
     * Order is client number, signFlag, client name, quantity; taskNo is left out.
     */
    public String getShortString() {
        return StringUtils.joinTrimmed(clientNo,signFlag,clientName,quantity);
    }

    @Override
    public String getString() {
        // Differs from getShortString by leading with taskNo and by putting signFlag after
        // clientName instead of before it.
        return StringUtils.joinTrimmed(taskNo,clientNo,clientName,signFlag,quantity);
    }

}
