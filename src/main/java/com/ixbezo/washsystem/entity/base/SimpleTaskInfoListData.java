package com.ixbezo.washsystem.entity.base;

import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.TaskInfo;
import com.ixbezo.washsystem.entity.TaskReceInfo;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;

import java.util.ArrayList;

/**
 * Task detail payload that groups separate lists of task records, material pickups, process steps,
 * pictures and factories. Any list left unset stays null, so readers must check each one before
 * use.
 */
public class SimpleTaskInfoListData {
    public ArrayList<TaskInfo> taskInfo;// 工单
    public ArrayList<TaskReceInfo> receInfo;// 领料
    public ArrayList<CraftList2> empInfo;// 工序
    public ArrayList<PictureEntity> picInfo;// 图片
    public ArrayList<FactoryEntity> factoryInfo;
}
