/*
 * Holds storage groups by client and flattens their tasks into one list, tagging each task with
 * its group's client name.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import java.util.ArrayList;

public class StorageDataNewExpand {
    public ArrayList<StorageListExpand> list;
    public SumInfoNew sumInfo;

    public ArrayList<BaseStorageTaskListExpandable> taskList() {
        // Returns a new list on each call; a null or empty list gives an empty result, and groups
        // without tasks are skipped.
        ArrayList<BaseStorageTaskListExpandable> taskList = new ArrayList<>();
        if(!StringUtils.isListEmpty(list)){
            for(StorageListExpand storageList : list){
                ArrayList<? extends BaseStorageTaskListExpandable> tList = storageList.taskList;
                if(!StringUtils.isListEmpty(tList)) {
                    // 每个任务记下所属客户名
                    for (BaseStorageTaskListExpandable task : tList) {
                        // This writes into the task objects themselves, so the same tasks reached
                        // through list also carry cName afterwards.
                        task.cName = storageList.cName;
                    }
                    // Tasks keep their group's order, and within a group their original order.
                    taskList.addAll(tList);
                }
            }
        }
        return taskList;
    }
}
