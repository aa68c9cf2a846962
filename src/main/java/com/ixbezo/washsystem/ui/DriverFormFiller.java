/*
 * Fills DriverDiejiaInputNewPage's form state from a loaded task. Request parameters come from the
 * notice text. The result handler copies task fields into the form state and turns task ids into
 * positions in the lists the state already holds. Those lists (clients, classes, small classes,
 * drivers, tou flags and modes) must be loaded before onResult runs. Each lookup assigns only when
 * it finds a match and otherwise leaves the earlier index or selection as it was. The method ends
 * by refreshing the notice and info text views.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.View;

import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.TaskNoDanziModel;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import app.util3.UserSession;
import selection.SelectableItem2;
import spinner.SpinnerItem;

import java.util.ArrayList;
import java.util.HashMap;

public final class DriverFormFiller implements BaseLoadingEnjectActivity.ObjectCallback {
	public final DriverDiejiaInputNewPage page;

	public  DriverFormFiller(DriverDiejiaInputNewPage page){
		this.page=page;
	}
	@Override
	public void fillParams(HashMap getParams) {
		// The page's notice text is the only parameter added.
		getParams.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.formState.noticeText);
	}

	@Override
	public void onResult(Object model) {
		DriverDiejiaInputNewPage.DriverDiejiaInputFormState formState = page.formState;
		formState.taskModel = (TaskNoDanziModel) model;
		// Receive number, quantity, receive GUID and the input text are blanked rather than taken
		// from the loaded task.
		formState.taskModel.ReceiveNo = "";
		formState.taskModel.quantity = 0;
		formState.taskModel.ReceiveGuid = "";
		formState.inputText = "";
		String curClientGuid = formState.taskModel.ClientGuid;
		String bomGuid1 = formState.taskModel.ModeGuid;
		String operator = "";
		String zl = formState.taskModel.Brand;
		String zr = formState.taskModel.Supplier;
		int classID=formState.taskModel.ClassID;
		int smallClassId=formState.taskModel.SmallClassID;
		String clientNo=formState.taskModel.ClientNo;
		int touflag=formState.taskModel.touflag;
		String processRemarks=formState.taskModel.processRemarks;
		formState.brand = zl;
		formState.supplier = zr;
		formState.clientNo = clientNo;
		formState.processRemarks = processRemarks;

		ArrayList<ClientModel> clients = formState.clients;
		// Locate the position of the client model that matches the current client GUID in the clients list.
		for (int i = 0; i < clients.size(); i++) {
			ClientModel client = clients.get(i);
			// Case-insensitive comparison of client GUIDs
			if (TextUtils.equals(client.Column1.toLowerCase(), curClientGuid.toLowerCase())) {
				// Set the current client position to the index of the matched client
				formState.clientIndex = i;
				// Exit the loop once the matching client is found
				break;
			}
		}
		ArrayList<SelectableItem2> classIDList = formState.classList;
		if (!StringUtils.isListEmpty(classIDList)){
			// Class and small class are matched by numeric classID and the first match wins; an
			// empty list leaves the selection as it was.
			for (int i = 0; i <classIDList.size() ; i++) {
				GetStyleItem styleItem = (GetStyleItem) classIDList.get(i);
				if( styleItem.classID==classID){
					formState.selectedClass = styleItem;
					break;
				}
			}
		}

		ArrayList<SelectableItem2> smallClassList = formState.smallClassList;
		if (!StringUtils.isListEmpty(smallClassList)){
			for (int i = 0; i <smallClassList.size() ; i++) {
				GetStyleItem styleItem = (GetStyleItem) smallClassList.get(i);
				if( styleItem.classID==smallClassId){
					formState.selectedSmallClass = styleItem;
					break;
				}
			}
		}
		if (!TextUtils.isEmpty(operator)) {
			String[] split = operator.split(CipherUtil.decodeXorUtf8(new byte[]{}));
			if (!StringUtils.isArrayEmpty(split)) {
				ArrayList<DriverEntity> drivers = formState.drivers;
				if (!StringUtils.isListEmpty(drivers)) {
					for (String employeeGuid : split
					) {
						DriverEntity tempDriver = new DriverEntity();
						tempDriver.EmployeeGuid = employeeGuid;
						int i = drivers.indexOf(tempDriver);
						if (i >= 0) {
							drivers.get(i).setSelected(i >= 0);
						}
					}
				}
			}
		} else {
			// With operator empty, the current user's employee GUID is used, or an empty GUID when
			// getCurrentUser returns null.
			UserEntity user = UserSession.getCurrentUser();
			String employeeGuid = "";
			if (user != null) {
				employeeGuid = user.employeeGuid;
			}
			String[] split = new String[]{employeeGuid};
			if (!StringUtils.isArrayEmpty(split)) {
				ArrayList<DriverEntity> drivers = formState.drivers;
				if (!StringUtils.isListEmpty(drivers)) {
					for (String eGuid : split
					) {
						DriverEntity tempDriver = new DriverEntity();
						tempDriver.EmployeeGuid = eGuid;
						// The lookup probes with an entity that holds only EmployeeGuid, so
						// whether it is found depends on how DriverEntity defines equality.
						int i = drivers.indexOf(tempDriver);
						if (i >= 0) {
							drivers.get(i).setSelected(i >= 0);
						}
					}
				}
			}
		}
		ArrayList<SpinnerItem> touFlags = formState.touFlagList;
		if (!StringUtils.isListEmpty(touFlags)) {
			// Tou flag ids are strings, so the int is compared as text; touflag 2 matches an item
			// whose Id is 2.
			String touflagStr = String.valueOf(touflag);
			for (int i = 0; i < touFlags.size(); i++) {
				IdTagEntityCommon flag = (IdTagEntityCommon) touFlags.get(i);
				if(TextUtils.equals(flag.Id,touflagStr)){
					formState.touFlagIndex=i;
					break;
				}
			}
		}
		ArrayList<SpinnerItem> oilingTypes = formState.modes;
		if (!StringUtils.isListEmpty(oilingTypes)) {
			for (int i = 0; i < oilingTypes.size(); i++) {
				IdTagEntityCommon type = (IdTagEntityCommon) oilingTypes.get(i);
				// Modes are matched by comparing each Id exactly against the task's ModeGuid.
				if(TextUtils.equals(type.Id, bomGuid1)){
					formState.modeIndex=i;
					break;
				}
			}
		}
		// The notice view is only made visible here, never hidden.
		if(!TextUtils.isEmpty(formState.noticeText)) {
			page.nameText.setText(formState.noticeText);
			page.nameText.setVisibility(View.VISIBLE);
		}
		// The info text is rebuilt from the whole form state after every field above is set.
		page.infoText.setText(formState.getString());
	}
}
