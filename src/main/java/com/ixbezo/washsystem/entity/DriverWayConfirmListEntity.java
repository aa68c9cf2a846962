/*
 * Holds one driver route confirmation row and renders it as a spinner label in three parts, joined
 * by decoded separators: first task, state and order fields; then driver, distance flag and
 * quantity; then sfDate.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.core.AppUpdater;

import android.text.TextUtils;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.R;

import spinner.NiceSpinnerItem;

public class DriverWayConfirmListEntity extends BaseEntity implements NiceSpinnerItem {

	public String distanceflag;
	public String driverName;
	public String sfDate;

	/**
	 * When distanceflag is null or empty, the notReceive string resource is shown instead, read
	 * through AppUpdater's context. ClientName, StyleName and ModeName pass through
	 * String.valueOf, so a null one shows as "null".
	 */
	@Override
	public String getString() {
		return  new StringBuilder()
					.append(
							StringUtils.joinTrimmed(
									taskNo
									, state
									, ClientNo
									, String.valueOf(ClientName)
									, String.valueOf(StyleName)
									, String.valueOf(ModeName)
							))
					.append(CipherUtil.decodeXorUtf8(new byte[]{}))
					.append(
							StringUtils.joinTrimmed(
									driverName
									, TextUtils.isEmpty(distanceflag) ? AppUpdater.getContext().getString(R.string.notReceive) : distanceflag
									, quantity
							))
					.append(CipherUtil.decodeXorUtf8(new byte[]{}))
					.append(sfDate)
					.toString();
	}

	public String keyId;
	public String taskNo;//任务号
	public int flag;//手机端区分
	public String ClientNo;//加工单号
	public String ClientName;//客户名称
	public String ClassName;//产品大分类
	public String StyleName;//产前单款号
	public int quantity;//件数
	public String ModeName;//操作工序
	public String state;

}
