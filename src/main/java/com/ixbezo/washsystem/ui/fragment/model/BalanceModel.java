/*
 * Selectable record of a task's client with quantity, realSend, balance, additional and diffReason
 * fields; its display string is the client name.
 */
package com.ixbezo.washsystem.ui.fragment.model;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class BalanceModel extends BaseSeletable {
    public String taskNo;
    public String clientGuid;
    public String clientNo;
    public String clientName;
    public int quantity;
    public int realSend;
    public int balance;

    public int additional;
    public String diffReason;

    @Override
    public String getString() {
        return clientName;
    }
}
