/*
 * Input row for a colour change, holding a reason, quantity, manager, unit price and the images to
 * upload. Images are kept in a list owned by the item and can be read back as one separated string
 * of their UUIDs.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.boss.production.Employeelist2;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class ChangeColorInputItem extends BaseSeletable {
	public DefectiveClass reason;
	public int quantity;
	public Employeelist2 manager;

	public double unitPrice;
	public boolean isAllImageUploaded = false;
	public boolean requestFocus = false;

	/**
	 * Created once and refilled by `setPicInfoToSend`, so references handed out by
	 * `getPicInfoToSend` stay current.
	 */
	protected ArrayList<ImageInfo> picInfoToSend = new ArrayList<>();

	public ArrayList<ImageInfo> getPicInfoToSend() {
		return picInfoToSend;
	}

	public String getPicInfoToSendString() {
		// Joins the image UUIDs with a decoded separator between entries and none after the last;
		// three images give uuid1, sep, uuid2, sep, uuid3. With no images it returns an empty
		// string.
		StringBuffer sb = new StringBuffer();
		if (!StringUtils.isListEmpty(picInfoToSend)) {
			for (int i = 0, len = picInfoToSend.size(); i < len; i++) {
				sb.append(picInfoToSend.get(i).uuid);
				if (i != picInfoToSend.size() - 1) {
					sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
				}
			}
		}
		return sb.toString();
	}

	public ChangeColorInputItem() {
	}

	public int getQuantity() {
		return quantity;
	}

	public double getUnitPrice() {
		return unitPrice;
	}

	public void setPicInfoToSend(ArrayList<ImageInfo> picInfoToSend) {
		// Copies the given entries into the owned list instead of keeping the caller's list.
		this.picInfoToSend.clear();
		this.picInfoToSend.addAll(picInfoToSend);
	}

	/**
	 * Auto-unboxes, so passing a null `Integer` throws `NullPointerException`.
	 */
	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}


	@Override
	public String getString() {
		return null;
	}
}
