/*
 * Serializable result holder pairing completion groups with Complete2Entity rows and a total kept
 * as text.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CompleteResult2Vo implements Serializable
{
    public ArrayList<CompleteGroupItem> groupList;
    public ArrayList<Complete2Entity>    list;
    public String Total;
}
