/*
 * Payload pairing one TaskInfo with its list of DataProcess entries. The fields are private and
 * reached through plain getters and setters that return the stored references, not copies.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class CommPieceData {
    private TaskInfo taskInfo;
    private ArrayList<DataProcess> dataProcess;


    public  ArrayList<DataProcess> getDataProcess(){
        return  dataProcess;
    }

    public  TaskInfo getTaskInfo(){
        return taskInfo;
    }

    public void setDataProcess(ArrayList<DataProcess> dataProcess){
        this.dataProcess=dataProcess;
    }
    public void setTaskInfo(TaskInfo taskInfo){
        this.taskInfo=taskInfo;
    }
}
