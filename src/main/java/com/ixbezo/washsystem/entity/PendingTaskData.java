/*
 * One task's pending quantity for a process code, with client and style details, as a selectable
 * item; getString returns null.
 */
package com.ixbezo.washsystem.entity;

public class PendingTaskData extends BaseSeletable {

    public String clientName;
    public int quantity;
    public String clientNo;
    public String craftCode;
    public String styleName;
    public String taskNo;

    @Override
    public String getString() {
        return null;
    }

}
