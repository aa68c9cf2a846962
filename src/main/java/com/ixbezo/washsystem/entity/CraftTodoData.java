package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.entity.checkplan.Plan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CraftTodoData implements Serializable {

    public CraftTodoSumInfoData sumInfo;
    public List<CraftTodoListItem> list;
    public List<GetToDoTask> craft;
    public ArrayList<Plan> plan;
}
