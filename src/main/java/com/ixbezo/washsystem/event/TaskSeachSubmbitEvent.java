/*
 * Carries submitted text and a method name, both defaulting to empty strings, plus two entity
 * lists that stay null until set.
 */
package com.ixbezo.washsystem.event;

import com.ixbezo.washsystem.entity.CountPreDetailEntity;
import com.ixbezo.washsystem.entity.NewCraftEntity;

import java.util.ArrayList;

public class TaskSeachSubmbitEvent {

	public String sSumbitInfo = "";
	public String methodName = "";
	public ArrayList<NewCraftEntity> employeeInfo;
	public ArrayList<CountPreDetailEntity.TCraftInfo> craftInfo;

}
