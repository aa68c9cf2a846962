/*
 * Deprecated serializable holder of an int total with CompleteEntity and CompleteGroupItem lists;
 * CompleteResult2Vo keeps its total as a String instead.
 */
package com.ixbezo.washsystem.modle.vo;

import com.ixbezo.washsystem.entity.CompleteEntity;
import com.ixbezo.washsystem.entity.CompleteGroupItem;

import java.io.Serializable;
import java.util.ArrayList;

@Deprecated

public class CompleteResultVo implements Serializable {
    public int Total;
    public ArrayList<CompleteEntity> list;
    public ArrayList<CompleteGroupItem> groupList;
}
