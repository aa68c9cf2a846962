/*
 * Click handler that asks the user to confirm before submitting the process for every DanInfo held
 * by the activity. The negative button only dismisses the dialog. On confirm, it builds two
 * strings from activity.craftInfoList: the joined craft codes and the codes marked deleted. It
 * then runs MakeProcessRequestFunction once per entry of danInfoTempList on an IO thread, collects
 * all replies into one list and hands that list to MakeProcessSubmitConsumer on the main thread.
 */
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
        // With both flags off, back presses and outside taps leave the dialog open, so it closes
        // only through its buttons.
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
                // tnoSb gets every code, with the decoded string between codes, while craftInfoSb
                // gets every name run together for the log line below.
                for (int i = 0; i < activity.craftInfoList.size(); i++) {
                    tnoSb.append(((TaskCraftInfo.DataEntity.CraftInfoEntity) activity.craftInfoList.get(i)).code);
                    craftInfoSb.append(((TaskCraftInfo.DataEntity.CraftInfoEntity) activity.craftInfoList.get(i)).name);
                    if (i != activity.craftInfoList.size() - 1) {
                        tnoSb.append(CipherUtil.decodeXorUtf8(new byte[0]));
                    }
                }

                LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[0]), craftInfoSb.toString());

                StringBuffer sb = new StringBuffer();

                // Each deleted entity adds its code followed by the decoded string, so a non-empty
                // result ends with that string.
                for (int i = 0; i < activity.craftInfoList.size(); i++) {
                    TaskCraftInfo.DataEntity.CraftInfoEntity entity = (TaskCraftInfo.DataEntity.CraftInfoEntity) activity.craftInfoList.get(i);
                    if (entity.isDeleted) {
                        sb.append(entity.code);
                        sb.append(CipherUtil.decodeXorUtf8(new byte[0]));
                    }
                }

                String deleteCraft = sb.toString();
                // A trailing decoded string is trimmed through
                // ViewHelper.substringTrimmed(deleteCraft, 1, 0); when no entity is deleted, the
                // empty string passes through unchanged.
                if (!TextUtils.isEmpty(deleteCraft) && deleteCraft.endsWith(CipherUtil.decodeXorUtf8(new byte[0]))) {
                    deleteCraft = ViewHelper.substringTrimmed(deleteCraft, 1, 0);
                }

                String finalDeleteCraft = deleteCraft;
                GsonHolder gsonHolder = new GsonHolder();
                MakeProcessRequestFunction requestFunction = new MakeProcessRequestFunction(finalDeleteCraft, tnoSb, gsonHolder);
                MakeProcessSubmitConsumer consumer = new MakeProcessSubmitConsumer(activity, dialog, challengeDialog);
                // toList waits for every request before emitting, so the consumer receives all
                // replies at once. The blocking requests run on Schedulers.io, while the consumer
                // runs on the main thread, where it updates dialogs and the activity.
                Observable.fromIterable(activity.danInfoTempList)
                        .map(requestFunction)
                        .toList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(consumer);

            }
        };
        challengeDialogBuilder.show();
    }
}
