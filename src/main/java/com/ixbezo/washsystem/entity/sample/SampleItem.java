/*
 * Holds data in public fields and has no behavior. picList and the String fields stay null, and
 * quantity and proofNo stay 0, until assigned.
 */
package com.ixbezo.washsystem.entity.sample;

import com.ixbezo.washsystem.entity.PicListItem;

import java.util.ArrayList;

public class SampleItem {

    public String proofMemo;
    public ArrayList<PicListItem>  picList;
    public String creatDate;
    public String clientName;
    public String clientNo;
    public String acceptTime;

    public int quantity;
    public String styleName;
    public String outerName;
    public String sendTime;
    public int proofNo;
    public String EmployeeName;
    public String signTime;
}
