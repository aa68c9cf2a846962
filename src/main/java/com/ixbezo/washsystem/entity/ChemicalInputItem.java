/*
 * Chemical input row holding price and quantity as strings, the chosen chemical, a description and
 * images. It computes an exact total with `BigDecimal`, and reports the first image's UUID as the
 * name of the picture to send.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ChemicalInputItem extends BaseSeletable {
	public String desc;
	public String UnitPrice;
	public String Quantity;
	public SearchRuleTable2WithBSB chemical;
	public boolean requestFocus = false;
	public boolean allowChangeClass() {
		// Class change is allowed when no chemical is chosen yet. Otherwise the chemical's own
		// `allowChangeClass()` decides.
		return chemical == null || chemical.allowChangeClass();
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	protected ArrayList<ImageInfo> picInfoToSend = new ArrayList<ImageInfo>();

	public ArrayList<ImageInfo> getPicInfoToSend() {
		return picInfoToSend;
	}

	public String getToSendPicName() {
		// Only the first image is used. No images give an empty string.
		if (StringUtils.isListEmpty(picInfoToSend)) {
			return "";
		} else {
			return picInfoToSend.get(0).uuid;
		}
	}

	public void setPicInfoToSend(ArrayList<ImageInfo> picInfoToSend) {
		// Keeps the caller's list itself, so later changes to that list show through here.
		this.picInfoToSend = picInfoToSend;
	}


	public BigDecimal getTotalPrice() {
		// Either empty or null field gives 0. Otherwise the strings are multiplied exactly, so
		// "2.50" × "4" gives 10.00. Non-numeric text throws `NumberFormatException`.
		if (TextUtils.isEmpty(UnitPrice) || TextUtils.isEmpty(Quantity)) {
			return new BigDecimal(0);
		} else {
			return (new BigDecimal(UnitPrice)).multiply((new BigDecimal(Quantity)));
		}
	}
	@Override
	public String getString() {
		return null;
	}
}
