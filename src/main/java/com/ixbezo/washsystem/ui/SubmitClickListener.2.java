package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

import app.base.BaseDataFragment;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SubmitClickListener implements View.OnClickListener {
    public final ChemicalMakePage page;
    public final ChemicalRaw raw;
    public final String code;
    public final DialogBuilder dialog;
    public final ArrayList selectedList;

    public SubmitClickListener(ChemicalMakePage page, ChemicalRaw cloneRaw, String outNumber, DialogBuilder originDialog, ArrayList rulesClone) {
        this.page = page;
        this.raw = cloneRaw;
        this.code = outNumber;
        this.dialog = originDialog;
        this.selectedList = rulesClone;
    }

    @Override
    public final void onClick(View v) {
        ChemicalRaw raw = this.raw;
        if (TextUtils.isEmpty(raw.takeName)) {
            this.page.showMessage(R.string.text_please_select_employee);
            return;
        }
        if (!TextUtils.isEmpty(raw.outNumber) && TextUtils.isEmpty(raw.craftCodeName)) {
            this.page.showMessage(R.string.text_craft_name);
            return;
        }
        if (raw.times == 0) {
            this.page.showMessage(R.string.use_times);
            return;
        }
        if (TextUtils.isEmpty(raw.craftCodeName)) {
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this.page.hostActivity);
            builder.setTitle(R.string.text_alert);
            builder.setMessage(R.string.text_notify);
            builder.cancelable = false;
            builder.canceledOnTouchOutside = false;
            builder.setPositiveButton(R.string.confirm);
            builder.setNegativeButton(R.string.text_cancel);
            builder.negativeListener = new DismissDialogListener();
            builder.positiveListener = new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public final void onAction(@NonNull ConfirmDialog dialog) {
                    StringBuffer ruleBf = new StringBuffer();
                    ChemicalMakePage.confirmSubmit(SubmitClickListener.this.dialog, SubmitClickListener.this.dialog, SubmitClickListener.this.raw
                            , page, dialog, code, ruleBf);
                }
            };
            builder.show();
            return;
        }
        Type type = new SelectedRuleListType().getType();
        BaseDataFragment.ListCallback<SearchRuleTable2> callback = new BaseDataFragment.ListCallback<SearchRuleTable2>() {

            @Override
            final public void fillParams(HashMap params) {
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.partCode.taskNo);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), raw.craftCode);
            }

            @Override
            final public void onSuccess(List<SearchRuleTable2> list) {
                for (int i = 0; i < page.selectedRules.size(); i++) {
                    SearchRuleTable2 tempRule = page.selectedRules.get(i);
                    tempRule.setSelected(false);
                }
                if (!StringUtils.isListEmpty(list)) {
                    double codeQty = list.get(0).codeQty;
                    for (int i = 0; i < list.size(); i++) {
                        SearchRuleTable2 tempRule = list.get(i);
                        for (int t = 0; t < selectedList.size(); t++) {
                            SearchRuleTable2 ruleClone = (SearchRuleTable2) selectedList.get(t);
                            if (TextUtils.equals(tempRule.rawGuid, ruleClone.rawGuid)) {
                                String qty_flag = page.partCode.qtyFlag;
                                if (TextUtils.equals(qty_flag, CipherUtil.decodeXorUtf8(new byte[]{}))) {
                                    ruleClone.smallUsage = tempRule.largeUsage;
                                } else if (TextUtils.equals(qty_flag, CipherUtil.decodeXorUtf8(new byte[]{}))) {
                                    ruleClone.smallUsage = tempRule.mediumUsage;
                                } else {
                                    ruleClone.smallUsage = tempRule.smallUsage;
                                }
                                ruleClone.setSelected(true);
                                break;
                            } else {
                                ruleClone.codeQty = codeQty;
                            }
                        }
                    }
                }
                page.showMakeDialog(raw, selectedList, dialog);
            }

            @Override
            final public void onError(Exception e) {
                page.showMessage(e);
            }

            @Override
            final public void onComplete() {
                page.showMakeDialog(raw, selectedList, dialog);
            }
        };
        page.requestList(true, type, CipherUtil.decodeXorUtf8(new byte[]{}), callback, false, null);
    }
}
