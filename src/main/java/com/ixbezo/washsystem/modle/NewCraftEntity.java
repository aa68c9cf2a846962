/*
 * A craft with its list of GxBean entries, offering whole-list selection helpers and a clone that
 * copies each entry.
 */
package com.ixbezo.washsystem.modle;

import com.ixbezo.washsystem.entity.BaseEntity;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NewCraftEntity extends BaseEntity implements Cloneable{

	public String craftName;
	public List<GxBean> gx;
	public ArrayList<GxBean> filltered;

	public NewCraftEntity() {
		filltered = new ArrayList<>();
	}
	/**
	 * Returns true when every entry is selected, including when gx is empty.
	 */
	public boolean isAllSelected() {
		for (int j = 0; j < gx.size(); j++) {
			if (!gx.get(j).isSelected()){
				return false;
			}
		}
		
		return true;
	}

	public void setAllSelected(boolean isAll) {
		for (int j = 0; j < gx.size(); j++) {
			gx.get(j).setSelected(isAll);
		}
	}

	public void toggleSelectStata() {
		// Clears all entries if every one is selected, otherwise selects them all; with two of
		// three selected, all three end up selected.
		setAllSelected(!isAllSelected());
	}

/*
 * toggle the select status of sub gx
 * @return true if the gx became slected item
 * */
	public boolean toggleSubGxSelect(GxBean sub) {
		// get current select status
		boolean newStatus = !sub.isSelected();
		sub.setSelected(newStatus);
		// Returns the entry's selection state after the flip.
		return sub.isSelected();
	}

	@Override
	public NewCraftEntity clone() {
		NewCraftEntity o = null;
		try
		{
			o = (NewCraftEntity) super.clone();
			o.craftName = craftName;
			// Each GxBean is cloned into a fresh list, so selection changes on the copy don't
			// reach the original. The filltered list starts empty rather than being copied.
			o.gx = new ArrayList<>();
			if (!StringUtils.isListEmpty(gx)){
				for (int i = 0; i < gx.size(); i++) {
					GxBean bean = gx.get(i).clone();
					o.gx.add(bean);
				}
			}
			o.filltered = new ArrayList<>();
		}
		catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
		return o;
	}
}
