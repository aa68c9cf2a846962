/*
 * Shares a department list between dialogs: it supplies the list, loads it with a completion
 * callback, and takes back the chosen items and text.
 */
package com.ixbezo.washsystem.ui.clearsubmit;

import com.ixbezo.washsystem.entity.MockTaskCraft;

import java.util.ArrayList;

/**
 * 共享数据的接口
 * 任何一张列表，如果本身自带可选中的特性，而且是在一张列表内多选择或者单选，但是又需要使用弹框来多次展示
 * 并且列表的数据是共享的，那么可以把这些需要的数据、方法等进行提取
 */
public interface ChooseDepartmentDataProvider {
    ArrayList<MockTaskCraft> getClients();
    void onSuccessSelected(ArrayList<MockTaskCraft> selected, String text);
    void loadClient(Runnable onDataLoaded);
}
