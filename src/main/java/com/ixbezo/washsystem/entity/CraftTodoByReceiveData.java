package com.ixbezo.washsystem.entity;

import java.io.Serializable;
import java.util.List;

public class CraftTodoByReceiveData implements Serializable {

    public CraftTodoSumInfoData sumInfo;
    public List<CraftTodoByReceiveItemData> list;
}
