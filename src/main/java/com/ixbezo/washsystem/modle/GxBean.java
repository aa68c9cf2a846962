/*
 * Selectable employee entry for a craft step, displayed by employeeName. reset returns its per-use
 * fields to their defaults, and clone makes a shallow copy.
 */
package com.ixbezo.washsystem.modle;

import com.ixbezo.washsystem.listener.Quantilize;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.sample.RatioStructure;

import org.angmarch.views.Stringext.StringableExt2;

public class GxBean extends BaseSeletable implements StringableExt2, Cloneable, Quantilize {
	@Override
	public String getString(){
		return employeeName;
	}
	public String employeeID;
	public int aaa;
	public String employeeCount = "0"; //人均数量
	public String duty;
	public int ColorFlag = -1;

	public String employeeName;
	public String employeeGuid;
	public RatioStructure ratio;
	public int quantity = 0;
	public int rawQuantity = 0;
	
	public boolean isDeleted;
	public int i;
	public double unitPrice;

	/**
	 * Restores employeeCount, ColorFlag, isDeleted and the selection to their initial values, and
	 * also resets ratio when it is present. quantity, rawQuantity and unitPrice keep their current
	 * values.
	 */
	public void reset() {
		employeeCount = "0";
		ColorFlag = -1;
		isDeleted = false;
		if (ratio != null)
			ratio.reset();
		setSelected(false);
	}

	@Override
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	@Override
	public GxBean clone() {
		GxBean o = null;
		try
		{
			o = (GxBean) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
		return o;
		
	}
}
