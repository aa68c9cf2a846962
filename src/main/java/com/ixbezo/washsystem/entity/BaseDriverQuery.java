/*
 * Result wrapper whose list holds BaseStorageTaskList entries of the given element type.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class BaseDriverQuery<T> extends BaseResult{
	public ArrayList<BaseStorageTaskList<T>> list;
}
