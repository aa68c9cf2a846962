/*
 * Serializable holder of a total kept as a String, a Complete2Entity list and a CompleteGroupItem
 * list.
 */
package com.ixbezo.washsystem.modle.vo;

import com.ixbezo.washsystem.entity.Complete2Entity;
import com.ixbezo.washsystem.entity.CompleteGroupItem;

import java.io.Serializable;
import java.util.ArrayList;

public class CompleteResult2Vo implements Serializable {
    public String Total;
    public ArrayList<Complete2Entity> list;
    public ArrayList<CompleteGroupItem> groupList;
}
