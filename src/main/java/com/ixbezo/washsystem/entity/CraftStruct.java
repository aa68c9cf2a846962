/*
 * Models one selectable display item that groups one or more craft entries. Its `type` decides
 * which craft counts as active. Under NO_SUBITEMS that is always the first entry in `crafts`;
 * under HAS_SUBITEMS it is whichever entry was stored as `selectedCraftInfo`. Most queries (color
 * flag, selection, deletion, text) go through getCraftInfoEntity. The toggle methods first adjust
 * the structs registered through setRelatedCrafts, then change their own selection. Template
 * toggling looks up other structs by craft code in the manager's `craftsByTemplate` map.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.core.AppUpdater;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ixbezo.washsystem.ui.MakeProcess.CraftSelectionManager;

import app.crypto.CipherUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fill `crafts` through addCraft, then call confirmType so that `type` matches the number of
 * crafts before any selection method runs.
 */
public class CraftStruct extends BaseSeletable {
	/**
	 * startIndex and endIndex are read only by getString, to build the label shown when a struct
	 * with sub items has nothing selected.
	 */
	public int startIndex;
	public int endIndex;
	public String tagName;
	//取值为Type.NO_SUBITEMS或Type.HAS_SUBITEMS，crafts多于一个时由confirmType设为HAS_SUBITEMS
	public int type;
	/**
	 * Returns 0 when there is no active craft. haveSubmited treats any positive value as
	 * submitted.
	 */
	public int ColorFlag() {
		TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity = getCraftInfoEntity();
		return craftInfoEntity!= null ? craftInfoEntity.ColorFlag : 0;
	}
	public interface Type
	{
		int NO_SUBITEMS=1;
		int HAS_SUBITEMS=2;
	}
	/**
	 * Under NO_SUBITEMS this reads crafts.get(0), so `crafts` must not be empty. Otherwise it
	 * returns `selectedCraftInfo`, which stays null until a sub item is chosen.
	 */
	@Nullable
	public TaskCraftInfo.DataEntity.CraftInfoEntity getCraftInfoEntity() {
		TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity;
		if (type== Type.NO_SUBITEMS)
		{
			craftInfoEntity = crafts.get(0);
		}
		else
		{
			craftInfoEntity = selectedCraftInfo;
		}
		return craftInfoEntity;
	}
	
	public boolean haveSubmited() {
		return ColorFlag() >0 ;
	}
	
	/**
	 * Unlike cannotInteract, this always checks the first craft whatever `type` is, so it needs a
	 * non-empty `crafts`.
	 */
	public boolean cannotInteractWhenHasNoSubItems() {
		TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoNoSubItems = crafts.get(0);
		return craftInfoNoSubItems.isSelected() && craftInfoNoSubItems.ColorFlag > 0;
	}
	
	
	public boolean cannotInteract() {
		TaskCraftInfo.DataEntity.CraftInfoEntity craft = getCraftInfoEntity();
		return craft != null && craft.isSelected() && craft.ColorFlag > 0;
	}
	
	//传入的craft属于本组时，取消组内其他craft的选中；仅当它原本未选中时才成为selectedCraftInfo
	public void setSelectedCraftInfoWithInComeCraft(TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity) {
		boolean isCurrentCraftSelected = craftInfoEntity.isSelected();
		int currentCraftPosition=crafts.indexOf(craftInfoEntity);
		boolean isCurrentCraftInSelectedTemplateGroup = currentCraftPosition >= 0;

		for (int i = 0; i < crafts.size(); i++) {
			TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoInTemplate = crafts.get(i);
			if (isCurrentCraftInSelectedTemplateGroup && i != currentCraftPosition) {
				craftInfoInTemplate.setSelected(false);
			}
		}
		// Example with crafts [A,B,C]: if the incoming craft is B and B is not selected, A and C
		// are deselected and `selectedCraftInfo` becomes B. If B was already selected, A and C are
		// still deselected but the field becomes null. An incoming D from outside the group
		// deselects nothing and gives null. The incoming craft's own flag is never changed here.
		selectedCraftInfo = !isCurrentCraftInSelectedTemplateGroup || isCurrentCraftSelected ? null : craftInfoEntity;
	}
	
	
	/**
	 * This can only raise `type` to HAS_SUBITEMS; it never resets it to NO_SUBITEMS. A
	 * single-craft struct keeps the type passed to the constructor.
	 */
	public void confirmType() {
		
		if (crafts.size() > 1) {
			type = Type.HAS_SUBITEMS;
		}
	}
	public boolean haveNoSubItems() {
		return type==Type.NO_SUBITEMS;
	}
	public void toggleStateWhenHasNoSubItems() {
		if (!haveNoSubItems()) {
			return;
		}
		TaskCraftInfo.DataEntity.CraftInfoEntity craftInfo = crafts.get(0);
		// Related structs are adjusted before this craft's flag flips, so they see the incoming
		// craft while it is still in its old state.
		handleRelatedCraft(craftInfo);
		
		boolean isCurrentSelected = craftInfo.isSelected();
		craftInfo.setSelected(!isCurrentSelected);
		// The index is incremented only when the craft goes from unselected to selected.
		if (!isCurrentSelected) {
			craftInfo.indexAutoPlusPlus();
		}
	}

	/**
	 * For each fixed-style template code of the craft, toggles the first struct the manager lists
	 * under that code, using that struct's own mode. Codes with a missing map or an empty list are
	 * skipped. In sub-item mode the matched craft may be null, which leaves the target struct with
	 * no selection.
	 */
	private void toggleTemplateCraftStructState(CraftSelectionManager craftSelectionManager,TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity) {
		for (String craftCodeWithStyle : craftInfoEntity.templateCraftsArrayWithFixedStyle()) {
			ArrayList<CraftStruct> templateCrafts = new ArrayList<>();
			HashMap<String, ArrayList<CraftStruct>> craftStructMap = craftSelectionManager.craftsByTemplate;
			if (craftStructMap != null && !StringUtils.isListEmpty(craftStructMap.get(craftCodeWithStyle))) {
				templateCrafts.addAll(craftSelectionManager.craftsByTemplate.get(craftCodeWithStyle));
			}
			if (StringUtils.isListEmpty(templateCrafts)) {
				continue;
			}
			CraftStruct craftStruct = templateCrafts.get(0);
			if (craftStruct.haveNoSubItems()) {
				craftStruct.toggleStateWhenHasNoSubItems();
			}
			else {
				TaskCraftInfo.DataEntity.CraftInfoEntity craftInfo = craftStruct.craftInfoWhenHasSubItems(craftCodeWithStyle);
				craftStruct.toggleStateWhenHasSubItems(craftInfo);
			}
		}
	}
	
	public void toggleTemplateCraftStructStateWhenHasNoSubItems(CraftSelectionManager craftSelectionManager) {
		if (!haveNoSubItems()) {
			return;
		}
		toggleTemplateCraftStructState(craftSelectionManager, crafts.get(0));
		
	}
	/**
	 * Scans every craft without stopping early, so when several match the last one wins. Returns
	 * null when none match.
	 */
	public TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoWhenHasSubItems(String craftCodeWithStyle) {
		TaskCraftInfo.DataEntity.CraftInfoEntity craftInfo = null;
		for (int i = 0; i < crafts.size(); i++) {
			TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity = crafts.get(i);
			if (TextUtils.equals(craftCodeWithStyle, craftInfoEntity.craftCodeWithFixedStyle())) {
				craftInfo = craftInfoEntity;
			}
		}
		return craftInfo;
	}
	
	public void toggleTemplateCraftStructStateWhenHasSubItems(CraftSelectionManager craftSelectionManager, TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity) {
		if (haveNoSubItems()) {
			return;
		}
		toggleTemplateCraftStructState(craftSelectionManager, craftInfoEntity);
		
	}
	
	//取消当前selectedCraftInfo及传入craft的选中状态
	public void deSelectCraftInfoWhenHaveSubItems(TaskCraftInfo.DataEntity.CraftInfoEntity craftWhichUserAlreadySelectedMoreThanOnceInHistory) {
		if (selectedCraftInfo != null) {
			selectedCraftInfo.setSelected(false);
			selectedCraftInfo = null;
		}
		if (craftWhichUserAlreadySelectedMoreThanOnceInHistory!=null) {
			craftWhichUserAlreadySelectedMoreThanOnceInHistory.setSelected(false);
		}
	}
	/**
	 * This does not flip a flag back and forth: the given craft always ends up selected through
	 * setSelectedCraftInfoWhenHaveSubItems. The index increments only if a non-null craft was
	 * given, because isSelected is false when nothing is selected.
	 */
	public void toggleStateWhenHasSubItems(TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity) {
		if (haveNoSubItems()) {
			return;
		}
		handleRelatedCraft(craftInfoEntity);
		
		setSelectedCraftInfoWhenHaveSubItems(craftInfoEntity);
		if (isSelected()) {
			indexAutoPlusPlus();
		}
	}
	//设置subItems模式下的selectedCraftInfo和相应地处理selectedCraftInfo
	public void setSelectedCraftInfoWhenHaveSubItems(TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity) {
		// Switching to a different craft first deselects the previous one, so at most one craft in
		// the group is marked through this field.
		if (selectedCraftInfo!=craftInfoEntity) {
			if (selectedCraftInfo != null) {
				selectedCraftInfo.setSelected(false);
			}
			selectedCraftInfo = craftInfoEntity;

		}
		if (selectedCraftInfo!=null) {//set the current status of the selectedCraftInfo.
			selectedCraftInfo.setSelected(true);
		}
	}

	//相关的CraftStruct：无subItems的取消与传入craft不同的选中，有subItems的按传入craft更新selectedCraftInfo
	private void handleRelatedCraft(TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity) {
		if (!isRelatedCraftEmpty()) {
			for (int i =0;i<relatedCraft.size();i++) {
				CraftStruct relatedStruct = relatedCraft.get(i);
				if (relatedStruct.haveNoSubItems()) {
					// For a related struct without sub items, getCraftInfoEntity is its first
					// craft. It is compared with equals, and it is deselected only when it differs
					// from the incoming craft.
					if (!relatedStruct.getCraftInfoEntity().equals(craftInfoEntity)) {
						relatedStruct.getCraftInfoEntity().setSelected(false);
					}
				}
				else {
					relatedStruct.setSelectedCraftInfoWithInComeCraft(craftInfoEntity);
				}
			}
		}
	}

	/**
	 * Delegates to the active craft. Does nothing when no craft is active.
	 */
	public void indexAutoPlusPlus() {
		TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity = getCraftInfoEntity();
		if (craftInfoEntity!= null) {
			craftInfoEntity.indexAutoPlusPlus();
		}
	}
	/**
	 * `crafts` starts empty, and under NO_SUBITEMS the getters read element 0. At least one
	 * addCraft must follow before the struct is queried.
	 */
	public CraftStruct(int type, String tagName) {
		this.type = type;
		this.tagName=tagName;
		crafts = new ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity>();
		
	}
	
	public boolean isDeleted() {
		TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity = getCraftInfoEntity();
		return craftInfoEntity!= null && craftInfoEntity.isDeleted;
	}
	/**
	 * Returns the active craft's typeName, or an empty string when no craft is active.
	 */
	public String deptCode() {
		TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity = getCraftInfoEntity();
		return craftInfoEntity!= null ? craftInfoEntity. typeName : "";
	}
	
	@Override
	public String getString() {
		if (haveNoSubItems()) {
			return crafts.get(0).getString();
		}
		else {
			if (selectedCraftInfo == null) {
				StringBuilder builder = new StringBuilder().append(tagName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(startIndex)
					.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(endIndex);
				return androidx.appcompat.graphics.drawable.a_2.g(new byte[]{83}, builder);
			}
			else return selectedCraftInfo.getString();
		}
	}
	
	/**
	 * Returns this so that several addCraft calls can be chained.
	 */
	public CraftStruct addCraft(TaskCraftInfo.DataEntity.CraftInfoEntity craftInfo) {
		
		crafts.add(craftInfo);
		return this;
	}
	@Override
	public boolean isSelected() {
	TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity = getCraftInfoEntity();
	return craftInfoEntity != null ? craftInfoEntity.isSelected() : false;
	}
	
	/**
	 * Under NO_SUBITEMS, getCraftInfoEntity is the first craft, so the call fails on an empty
	 * list. With sub items it clears `selectedCraftInfo`.
	 */
	public void deSelect() {
		TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity = getCraftInfoEntity();
		if (haveNoSubItems()) {
		craftInfoEntity.setSelected(false);
		}
	else {
		deSelectCraftInfoWhenHaveSubItems(craftInfoEntity);
		}
	}
	
	/**
	 * Under NO_SUBITEMS the code must equal the first craft's fixed-style code exactly. With sub
	 * items each craft's template string is tested, and the loop stops at the first craft that
	 * contains the code.
	 */
	public boolean containsSpecifiedCraftFixedStyleTemplateCraftString(String craftCodeWithStyle) {
		boolean match= false;
		if (haveNoSubItems()) {
			match = TextUtils.equals(getCraftInfoEntity().craftCodeWithFixedStyle(), craftCodeWithStyle);
		}
		else {
			for (int i = 0; i < crafts.size(); i++) {
				TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity = crafts.get(i);
			 match= craftInfoEntity.containsSpecifiedCraftWithFixedStyleTemplateCraftString(craftCodeWithStyle);
			 if (match) break;
			}
		}
		return  match ;
	}
	
	public int getTextColor() {
		// The checks have a priority order: the submitted color wins over the selected color, and
		// the selected color wins over the default color.
		return AppUpdater.getContext().getResources().getColor(haveSubmited() ? 2131099808 : (isSelected() ? 2131099745 : 2131099706));
	}
	
	public boolean isRelatedCraftEmpty() {
		return StringUtils.isListEmpty(relatedCraft);
	}
	/**
	 * Replaces any previous list with a new one. Every struct in the argument that is not equal to
	 * this one is kept, so a struct is never related to itself.
	 */
	public void setRelatedCrafts(ArrayList<CraftStruct> relatedCraftStructs) {
		relatedCraft = new ArrayList<>();
		for (int i = 0; i < relatedCraftStructs.size(); i++) {
			CraftStruct craftStruct = relatedCraftStructs.get(i);
			if (!craftStruct.equals(this)) {
			relatedCraft.add(craftStruct);
			}
		}
	}
	public ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> getCrafts() {
		return crafts;
	}
	private final ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> crafts;
	private TaskCraftInfo.DataEntity.CraftInfoEntity selectedCraftInfo;
	private ArrayList<CraftStruct> templateCraft;
	private ArrayList<CraftStruct> relatedCraft;
}
