package com.ixbezo.washsystem.entity.base;

import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.ArrayList;

/**
 * Payload holding one list of TaskCraftInfo.DataEntity.TaskCraftInfoEntity records.
 */
public class SimpleTaskInfoListDataDone {
    public ArrayList<TaskCraftInfo.DataEntity.TaskCraftInfoEntity> TaskCraftInfo;
}
