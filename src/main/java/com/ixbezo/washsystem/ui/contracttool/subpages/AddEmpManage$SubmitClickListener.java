package com.ixbezo.washsystem.ui.contracttool.subpages;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.crypto.CipherUtil;
import dialog.ActionDialog;
import app.request.HttpRequest;
import task.RequestRunner;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.EditTextBean;
import com.ixbezo.washsystem.entity.ManagerBean;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.DynamicTack.ReplyTaskCallback;

import java.util.ArrayList;

public final  class AddEmpManage$SubmitClickListener implements View.OnClickListener{
    public final AddEmpManage activity;
    public AddEmpManage$SubmitClickListener(AddEmpManage activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {

        AddEmpManage activity1 = this.activity;

        // 获取人员代码字符串
        String finalEmpList = EditTextBean.getEmpList(activity1.empEditTexts);
        String managersovle = activity1.tempTag==null? "":activity1.tempTag.extraField;
        String managers = ManagerBean.toManagers(activity1.managers);

        String ilegaletip = "";
        if (TextUtils.isEmpty(finalEmpList)) {
            ilegaletip = CipherUtil.decodeXorUtf8(new byte[]{});
        } else if (TextUtils.isEmpty(managersovle)) {
            ilegaletip = CipherUtil.decodeXorUtf8(new byte[]{});
        } else if (TextUtils.isEmpty(managers)) {
            ilegaletip = CipherUtil.decodeXorUtf8(new byte[]{});
        }

        if (!TextUtils.isEmpty(ilegaletip)) {
            Toast.makeText(this.activity.getcontext(), ilegaletip, Toast.LENGTH_LONG).show();
            return;
        }

        ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(this.activity.getcontext());
        builder.setTitle(CipherUtil.decodeXorUtf8(new byte[]{}));
        builder.message = CipherUtil.decodeXorUtf8(new byte[]{});
        builder.addAction(2131951879, 1, new com.qmuiteam.qmui.widget.dialog.b.a_2() {
            @Override
            public final void d(ActionDialog dialog) {
                // 直接关闭对话框即可
                dialog.dismiss();
            }
        });

        com.qmuiteam.qmui.widget.dialog.b.a_2 action = new com.qmuiteam.qmui.widget.dialog.b.a_2() {
            @Override
            public final void d(ActionDialog dialog) {
                dialog.dismiss();

                AddEmpManage aam = activity;
                HttpRequest request = HttpRequest.newSecure();
                request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                request.bindLifecycle(aam);
                request.putParam(managers, CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParam(finalEmpList, CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParam(aam.tempTag.extraField, CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParam(aam.tempTag.name, CipherUtil.decodeXorUtf8(new byte[]{}));
                RequestRunner requestRunner = new RequestRunner(request);
                requestRunner.requestWithLoading(new ReplyTaskCallback(aam, new TypeToken<BaseObjectDataResult<ArrayList<ManagerBean>>>(){}.getType(),4),aam,null);

            }
        };
        builder.addAction(2131953183, 2, action);
        builder.create().show();
    }
}
