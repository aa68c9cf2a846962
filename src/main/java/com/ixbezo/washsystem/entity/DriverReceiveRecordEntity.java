/*
 * Holds one driver receive record and, as a NiceSpinnerItem, shows it as one line built by
 * StringUtils.joinNonEmpty from receive number, employee, factory, quantity, date and memo.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.error.ViewHelper;

import spinner.NiceSpinnerItem;

public class DriverReceiveRecordEntity extends BaseEntity implements NiceSpinnerItem {

	public int keyId;//收件ID
	public String ReceiveNo;
	public String taskNo;//任务号
	public String employeeName;//员工
	public String factoryName;//工厂名称
	public int quantity;//收件数量
	public String receivDate;//收件时间
	public String receMemo;
	public String addTime;
	public String userGuid;
	public String employeeID;
	public String factoryGuid;
	public String userName;

	/**
	 * quantity is turned into text with ViewHelper.appendIntAndString and an empty prefix before
	 * it is joined with the string fields.
	 */
	@Override
	public String getString() {
		return StringUtils.joinNonEmpty(
				 ReceiveNo
				,employeeName
				,factoryName
				,ViewHelper.appendIntAndString(new StringBuilder(), "", quantity)
				,receivDate
				,receMemo
				);
	}
}
