/*
 * Groups the task rows and two lists of craft steps returned for a self-submit screen.
 */
package com.ixbezo.washsystem.entity.SelfSubmit;

import com.ixbezo.washsystem.entity.SelfSubmitCraftModel;
import com.ixbezo.washsystem.entity.SelfSubmitTaskModel;

import java.util.ArrayList;

public class SelfSubmitModel {
    public ArrayList<SelfSubmitTaskModel> taskInfo;
    public ArrayList<SelfSubmitCraftModel> craftInfo;//当前工序信息
    public ArrayList<SelfSubmitCraftModel> doneInfo;//已近做完的工序
}
