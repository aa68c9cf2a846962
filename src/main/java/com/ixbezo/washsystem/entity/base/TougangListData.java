package com.ixbezo.washsystem.entity.base;

import com.ixbezo.washsystem.entity.TougangEditItem;

import java.util.ArrayList;

/**
 * Payload holding a list of TougangEditItem records under the key ProcessList.
 */
public class TougangListData {
    public ArrayList<TougangEditItem> ProcessList;
}
