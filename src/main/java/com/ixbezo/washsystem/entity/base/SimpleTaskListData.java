package com.ixbezo.washsystem.entity.base;

import java.util.List;

/**
 * Payload holding a task list of T items under the key TaskList.
 */
public class SimpleTaskListData<T> {
    public List<T> TaskList;
}
