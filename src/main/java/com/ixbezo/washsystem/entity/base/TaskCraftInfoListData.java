package com.ixbezo.washsystem.entity.base;

import com.ixbezo.washsystem.entity.TaskInfo;

import java.util.ArrayList;

/**
 * Payload holding a list of TaskInfo records.
 */
public class TaskCraftInfoListData {
    public ArrayList<TaskInfo> taskInfo;
}
