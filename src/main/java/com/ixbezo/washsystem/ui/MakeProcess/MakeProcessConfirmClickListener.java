package com.ixbezo.washsystem.ui.MakeProcess;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import app.error.ViewHelper;
import app.json.GsonHolder;
import app.util3.LogHelper;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.concurrent.TimeUnit;

public final class MakeProcessConfirmClickListener implements View.OnClickListener {
    public final MakeProcessInDriverInput activity;
    public final DialogBuilder dialog;

    public MakeProcessConfirmClickListener(MakeProcessInDriverInput activity, DialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog.ConfirmDialogBuilder challengeDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(activity);
        challengeDialogBuilder.setTitle(2131952707);
        challengeDialogBuilder.setMessage(2131952083);
        challengeDialogBuilder.cancelable = false;
        challengeDialogBuilder.canceledOnTouchOutside = false;
        challengeDialogBuilder.setPositiveText(2131953183);
        challengeDialogBuilder.setNegativeText(2131951879);
        challengeDialogBuilder.onNegative = new DismissDialogListener();
        challengeDialogBuilder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(@NonNull ConfirmDialog challengeDialog) {
                StringBuilder tnoSb = new StringBuilder();
                StringBuilder craftInfoSb = new StringBuilder();
                for (int i = 0; i < activity.craftInfoList.size(); i++) {
                    tnoSb.append(((TaskCraftInfo.DataEntity.CraftInfoEntity) activity.craftInfoList.get(i)).craftCode);
                    craftInfoSb.append(((TaskCraftInfo.DataEntity.CraftInfoEntity) activity.craftInfoList.get(i)).craftName);
                    if (i != activity.craftInfoList.size() - 1) {
                        tnoSb.append(CipherUtil.decodeXorUtf8(new byte[0]));
                    }
                }

                LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[0]), craftInfoSb.toString());

                StringBuffer sb = new StringBuffer();

                for (int i = 0; i < activity.craftInfoList.size(); i++) {
                    TaskCraftInfo.DataEntity.CraftInfoEntity entity = (TaskCraftInfo.DataEntity.CraftInfoEntity) activity.craftInfoList.get(i);
                    if (entity.isDeleted) {
                        sb.append(entity.craftCode);
                        sb.append(CipherUtil.decodeXorUtf8(new byte[0]));
                    }
                }

                String deleteCraft = sb.toString();
                if (!TextUtils.isEmpty(deleteCraft) && deleteCraft.endsWith(CipherUtil.decodeXorUtf8(new byte[0]))) {
                    deleteCraft = ViewHelper.substringTrimmed(deleteCraft, 1, 0);
                }

                String finalDeleteCraft = deleteCraft;
                GsonHolder gsonHolder = new GsonHolder();
                TimeUnit unit = TimeUnit.MILLISECONDS;
                k5.e intervalScheduler = A5.a_2.b;
                C5.f_2.k(unit, "unit is null");
                C5.f_2.k(intervalScheduler, "scheduler is null");
                new t5.k_2(Math.max(0L, 0L), Math.max(0L, 100L), intervalScheduler);
                t5.j_2 danInfoSource = k5.b.f(activity.danInfoList);
                MakeProcessRequestFunction requestFunction = new MakeProcessRequestFunction(finalDeleteCraft, tnoSb, gsonHolder);
                k5.b request = new t5.m_2<>(danInfoSource, requestFunction)
                        .j()
                        .a()
                        .i(A5.a_2.c)
                        .g(l5.a_2.a());
                MakeProcessSubmitConsumer consumer = new MakeProcessSubmitConsumer(activity, dialog, challengeDialog);
                q5.a_2.g_2 errorConsumer = q5.a_2.d;
                request.c(new s5.h_2<>(consumer, errorConsumer));

            }
        };
        challengeDialogBuilder.show();
    }
}
