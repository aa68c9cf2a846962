/*
 * Submit-button handler that checks employee work-hour entries against the task quantity, asks the
 * user to confirm, and then sends the split to the server. onClick runs three checks in order and
 * stops with a message at the first one that fails, and only after all pass does it build and show
 * the confirm dialog. The positive action packs each employee with a positive quantity into one
 * string and the craft codes into another. It sends these with the task number and the user's
 * craftCode, and the result goes to SubmitResultCallback4. gxBeans and craftInfos are held as the
 * lists passed in, so the dialog reads their contents at the moment of confirmation.
 */
package com.ixbezo.washsystem.ui;

import androidx.lifecycle.LifecycleOwner;
import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import app.util2.StringUtils;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import provider.ContextProvider;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.UserSession;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.SelfSubmitTaskModel;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.UserEntity;

import java.util.ArrayList;

import util.task.CallbackAdapter;

public final class SubmitClickListener2 implements View.OnClickListener {
	public final DialogBuilder confirmDialog;
	public final DialogBuilder tipDialog;
	public final SelfSubmitTaskModel task;
	public final MessageContext host;
	public final ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> craftInfos;
	public final ArrayList<GxBean> gxBeans;
	public final CallbackAdapter selectCallback;

	public SubmitClickListener2(@NonNull final ArrayList<GxBean> gxBeans,
	                           @NonNull final MessageContext host,
	                           @NonNull final SelfSubmitTaskModel task ,
	                           @NonNull final ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> craftInfos,
	                           @NonNull CallbackAdapter selectCallback,
	                           @NonNull final DialogBuilder confirmDialog ,
	                           @NonNull final DialogBuilder tipDialog){
		this.gxBeans = gxBeans;
		this.host =host;
		this.task = task;
		this.craftInfos = craftInfos;
		this.selectCallback = selectCallback;
		this.confirmDialog = confirmDialog;
		this.tipDialog = tipDialog;
	}

	@Override
	public final void onClick(View v) {
		if (StringUtils.isListEmpty(gxBeans)) {
			host.showMessage(R.string.msg_pleaseSelectWorkHours);
			return;
		}
		// A task quantity of zero is rejected before summing, so the comparison below never runs
		// against zero.
		if(task.quantity == 0){
			host.showMessage(R.string.modifyBothQuantities);
			return;
		}
		// Sums every entry, including zero ones. For example, entries of 3, 5 and 2 total 10 and
		// pass only if task.quantity is 10. On a mismatch, the message ends with the computed
		// total.
		int totalQuantity = 0;
		for (int i = 0; i < gxBeans.size(); i++) {
			totalQuantity += gxBeans.get(i).quantity;
		}
		if (totalQuantity != task.quantity) {
			host.showMessage(UICommonLogic.getString(R.string.msg_erroTotalQuantity) + totalQuantity);
			return;
		}

		ConfirmDialog.ConfirmDialogBuilder dialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(host.getcontext());
		dialogBuilder.setTitle(2131952707);
		dialogBuilder.setMessage(2131952083);
		dialogBuilder.cancelable = false;
		dialogBuilder.canceledOnTouchOutside = false;
		dialogBuilder.setPositiveText(2131953183);
		dialogBuilder.setNegativeText(2131951879);
		// Cancel only dismisses the dialog, and no request is sent.
		dialogBuilder.onNegative = new DismissCancelListener();
		dialogBuilder.onPositive = new ConfirmDialog.ConfirmDialogListener(){
								@Override
								@SuppressLint("CheckResult")
								public void onClick(@NonNull ConfirmDialog dialog) {
									// The list is checked again here because it is read at
									// confirmation time, not taken from onClick's earlier check.
									if (StringUtils.isListEmpty(gxBeans)) {
										host.showMessage(UICommonLogic.getString(2131953044));
										return;
									}
									String seperator = CipherUtil.decodeXorUtf8(new byte[]{});
									StringBuilder builder = new StringBuilder();
									for(int i =0 ; i < gxBeans.size(); i++){
										GxBean bean = gxBeans.get(i);
										// Entries with a quantity of 0 or less are left out here,
										// even though they were included in the total check. Each
										// kept entry becomes guid, separator, name, separator,
										// quantity, followed by a terminator string, and the
										// records are appended one after another.
										if (bean.quantity > 0) {
											builder.append(bean.employeeGuid);
											builder.append(seperator);
											builder.append(bean.employeeName);
											builder.append(seperator);
											builder.append(bean.quantity);
											builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
										}
									}

									String codeSeperator = CipherUtil.decodeXorUtf8(new byte[]{});
									StringBuilder codeBuilder = new StringBuilder();
									for(int i = 0 ; i < craftInfos.size() ;i++){
										codeBuilder.append(craftInfos.get(i).code);
										// The code separator goes only between codes and never
										// after the last one, unlike the employee records, which
										// each end with a terminator. An empty craftInfos list
										// gives an empty string.
										if(i != craftInfos.size() -1){
											codeBuilder.append(codeSeperator);
										}
									}
									// When no user is returned, 0 is sent in place of craftCode
									// and the request is still made.
									UserEntity user = UserSession.getUserOrNotify();
									HttpRequest params = HttpRequest.newSecure();
									params.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
									// The cast requires host.getcontext() to be a LifecycleOwner,
									// and the call further down also requires it to be a
									// ContextProvider.
									params.bindLifecycle((LifecycleOwner) host.getcontext());
									params.putParamRaw(task.taskNo, CipherUtil.decodeXorUtf8(new byte[]{}));
									params.putParamRaw(user != null ? user.craftCode : 0, CipherUtil.decodeXorUtf8(new byte[]{}));
									params.putParamRaw(codeBuilder.toString(), CipherUtil.decodeXorUtf8(new byte[]{}));
									params.putParamRaw(builder.toString(), CipherUtil.decodeXorUtf8(new byte[]{}));

									// The outcome is passed to SubmitResultCallback4, which is
									// given this listener and, through it, the task, the lists and
									// both dialogs.
									new RequestHelper<>(params)
										.requestWithLoading(new SubmitResultCallback4(SubmitClickListener2.this),(ContextProvider)host.getcontext(), null);
								}
							    };
		dialogBuilder.show();
	}
}
