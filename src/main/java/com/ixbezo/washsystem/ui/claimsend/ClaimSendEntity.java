/*
 * Carries one delivery record's client, task, style, factory, quantity and remark fields, with its
 * selected state coming from the base class.
 */
package com.ixbezo.washsystem.ui.claimsend;

import com.ixbezo.washsystem.entity.BaseSeletable;

/**
 * One entry of the "EpdaDeliveryGuidDetailList" list.
 */
public class ClaimSendEntity extends BaseSeletable {
    public String deliveryGuid;
    public String clientName;
    public String taskNo;
    public String styleName;
    public int quantity;
    public int realSend;
    public String factoryName;
    public String sendRemarks;
    public int additional;
    public String clientNo;

    @Override
    public String getString() {
        // Gives no display text.
        return null;
    }
}
