/*
 * One pick notice with publisher, taker, client and state fields, shown as a selectable item.
 */
package com.ixbezo.washsystem.entity;

public class PickNoticeItem extends BaseSeletable {
    public int publisherID;
    public String publisherName;
    public String addTime;
    public String pickGuid;
    public int pickState;
    public String noticeInfo;
    public String clientName;
    public String takerName;
    public String clientGuid;
    public int takerID;
    public String takeTime;
    public int delFlag;//删除标志(0-正常 1-删除)

    @Override
    public String getString() {
        return null;
    }


}
