/*
 * Pairs one DriverInputItem with its DanInfo, so both are passed around as one object.
 */
package com.ixbezo.washsystem.entity;

//当前一个派车装载着的单的内容
public class DriverTaskDanInfo {
	public DriverInputItem inputItem;
	public DanInfo danInfo;
}
