/*
 * Event carrying a total count, start and end times, mSkeWord text and completion groups; the
 * three strings default to empty.
 */
package com.ixbezo.washsystem.entity;


import java.util.ArrayList;

public class CraftOverDetailEvent
{
    public int totalCount;
    public String startTime="";
    public String endTime="";
    public String mSkeWord = "";
    public ArrayList<CompleteGroupItem> groupList;
}
