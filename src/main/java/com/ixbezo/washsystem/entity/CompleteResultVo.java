/*
 * Deprecated serializable result holder with completion groups, CompleteEntity rows and an integer
 * total.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

@Deprecated
public class CompleteResultVo implements Serializable
{
    public ArrayList<CompleteGroupItem> groupList;
    public ArrayList<CompleteEntity>    list;
    public int Total;
}
