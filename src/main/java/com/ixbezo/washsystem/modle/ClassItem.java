/*
 * Selectable class record whose display text is its ClassName, with bean accessors and a shallow
 * clone.
 */
package com.ixbezo.washsystem.modle;

import com.ixbezo.washsystem.entity.BaseSeletable;

import org.angmarch.views.Stringext.StringableExt2;

public class ClassItem extends BaseSeletable implements StringableExt2, Cloneable{
	@Override
	public String getString() {
		return ClassName;
	}
	public int ID;
	public String ClassName;
	public int isValid;
	
	public String getClassName() {
		return ClassName;
	}

	public int getID() {
		return ID;
	}
	public int getIsValid() {
		return isValid;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public void setIsValid(int isValid) {
		this.isValid = isValid;
	}

	@Override
	public ClassItem clone() {
		ClassItem o = null;
		try
		{
			o = (ClassItem) super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return o;

	}
}
