/*
 * Pairs a list of TaskCraftInfoBean entries with an int total count.
 */
package com.ixbezo.washsystem.entity;

import java.util.List;

public class TaskReworkCraft {
    public int TaskCraftInfoTotal;
    public List<TaskCraftInfoBean> TaskCraftInfo;
}
