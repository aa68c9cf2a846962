/*
 * Confirm-dialog handler that submits a task with its chosen employees and crafts in one request.
 * On confirm it stops if the employee list is empty. Otherwise it flattens the GxBean entries and
 * the craft codes into two delimited strings and adds the task number and the user's craft code.
 * It sends the request with a loading indicator, and PageResultCallback receives the outcome. The
 * page's context is cast to both LifecycleOwner and ContextProvider, so it must be both.
 */
package com.ixbezo.washsystem.ui;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import app.crypto.CipherUtil;
import app.callback.PageResultCallback;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util2.StringUtils;
import app.util3.UserSession;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.SelfSubmitTaskModel;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.UserEntity;

import util.task.CallbackAdapter;

import provider.ContextProvider;
import dialog.ConfirmDialog;

import java.util.ArrayList;

public final class SelfSubmitHandler implements ConfirmDialog.ConfirmDialogListener {
    /**
     * Raw list of employees; every element is cast to GxBean when the request is built.
     */
    public final ArrayList gxBeans;
    public final MessageContext page;
    /**
     * Raw list of craft selections; the code of each element joins the item string.
     */
    public final ArrayList craftInfos;
    public final SelfSubmitTaskModel task;
    public final CallbackAdapter callback;


   public SelfSubmitHandler(ArrayList gxBeanList, MessageContext page, ArrayList selectedGx, SelfSubmitTaskModel taskModel, CallbackAdapter callback) {
        this.gxBeans=gxBeanList;
        this.page=page;
        this.craftInfos=selectedGx;
        this.task=taskModel;
        this.callback=callback;
    }

    @SuppressLint("CheckResult")
    @Override
    public final void onClick(@NonNull ConfirmDialog dialog){
            // No employees means no request. An empty craft list is not checked and simply yields
            // an empty item string.
            if (StringUtils.isListEmpty(gxBeans)) {
                page.showMessage(UICommonLogic.getString(R.string.choose_people));
                return;
            }
            // Separator between the fields of one employee entry.
            String d = CipherUtil.decodeXorUtf8(new byte[]{});
            StringBuilder employeeStringBuilder = new StringBuilder();
            for (int i = 0; i < gxBeans.size(); i++) {
                GxBean gx = (GxBean) gxBeans.get(i);
                // Each entry is guid, name and a constant 0 joined by d, then closed by a
                // terminator, so the last entry ends with one too; two employees give two
                // terminated entries.
                employeeStringBuilder.append(gx.employeeGuid).append(d).append(gx.employeeName).append(d).append(0).append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
            String employeeString = employeeStringBuilder.toString();
            StringBuilder itemStringBuilder = new StringBuilder();
            for (int i = 0; i < craftInfos.size(); i++) {
                TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity = (TaskCraftInfo.DataEntity.CraftInfoEntity) craftInfos.get(i);
                // Codes are joined with a separator only between entries; for example, codes A, B
                // and C give A, separator, B, separator, C, with nothing after C.
                itemStringBuilder.append(craftInfoEntity.code);
                //不是最后一个
                if (i != craftInfos.size() - 1) {
                    itemStringBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                }
            }

            // With no signed-in user, the craft code is sent as 0.
            UserEntity user= UserSession.getUserOrNotify();

            HttpRequest params = HttpRequest.newSecure();
            params.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            // This cast assumes the page's context is a LifecycleOwner; any other context throws
            // ClassCastException.
            params.bindLifecycle((androidx.lifecycle.LifecycleOwner) page.getcontext());

            params.putParamRaw(task.taskNo, CipherUtil.decodeXorUtf8(new byte[]{}));
            params.putParamRaw(user != null ? user.craftCode : 0, CipherUtil.decodeXorUtf8(new byte[]{}));
            params.putParamRaw(itemStringBuilder.toString(), CipherUtil.decodeXorUtf8(new byte[]{}));
            params.putParamRaw(employeeString, CipherUtil.decodeXorUtf8(new byte[]{}));

            new RequestHelper<>(params).requestWithLoading(new PageResultCallback(this), (ContextProvider) page.getcontext(), null);
        }
    }
