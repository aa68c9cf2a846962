/*
 * Groups pending work two ways: per task in task and per process in craft.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class PendingCraftSumData {

    public ArrayList<PendingTaskData> task;

    public ArrayList<PendingCraftData> craft;
}
