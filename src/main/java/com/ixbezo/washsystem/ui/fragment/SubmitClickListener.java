/*
 * Handles the submit in a staff dialog. It requires at least one input row with text and filled
 * craft, employee and panel fields, then posts the values through
 * staffManage.loadBaseResultDataCommon. The request map carries the non-empty row texts and the
 * employee IDs, each joined by a decoded string, plus the first selected craft's code and the
 * staff duty. On success it clears one cached request key, closes the dialog and re-runs the query
 * by clicking staffManage.btnQuery. The server message is shown either way.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.util2.StringUtils;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.StaffModel;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import ui.listener.SelectableText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.HashSet;
import java.util.Iterator;

public final class SubmitClickListener implements android.view.View.OnClickListener {
    public final StaffManage staffManage;
    public final ArrayList inputRows;
    public final BrickLinearLayout.TitleValueViews craftField;
    public final BrickLinearLayout.TitleValueViews employeeField;
    public final BrickLinearLayout.RowViews panel;
    public final DialogBuilder dialog;
    public final ArrayList selectedCrafts;
    public final ArrayList selectedEmployees;
    public final StaffModel staff;

    public SubmitClickListener(StaffManage staffManage, ArrayList inputRows, BrickLinearLayout.TitleValueViews craftField, BrickLinearLayout.TitleValueViews employeeField, BrickLinearLayout.RowViews panel, DialogBuilder dialog, ArrayList selectedCrafts, ArrayList selectedEmployees, StaffModel staff) {
        this.staffManage = staffManage;
        this.inputRows = inputRows;
        this.craftField = craftField;
        this.employeeField = employeeField;
        this.panel = panel;
        this.dialog = dialog;
        this.selectedCrafts = selectedCrafts;
        this.selectedEmployees = selectedEmployees;
        this.staff = staff;
    }

    @Override
    public final void onClick(View v) {
        // The loop acts on the first row with text: it validates and sends once, then returns. If
        // no row has text, control falls through to the message below.
        for (int i = 0; i < inputRows.size(); i++) {
            if (!TextUtils.isEmpty(((SelectableText) inputRows.get(i)).text)) {
                TextView vs[] = new TextView[]{this.craftField.value, this.employeeField.value, this.panel.input};
                // firstEmptyViewHint checks the craft, employee and panel input views; a non-empty
                // result is shown and stops the submit before any request.
                String msg = StringUtils.firstEmptyViewHint(vs);
                if (!TextUtils.isEmpty(msg)) {
                    this.staffManage.showMessage(msg);
                    return;
                }
                this.staffManage.loadBaseResultDataCommon(true, CipherUtil.decodeXorUtf8(new byte[]{}), new com.ixbezo.washsystem.ui.OnObjectCome<BaseResult>() {

                    @Override
                    public final void setRequestMap(Map paras) {
                        // Rows are filtered again here, keeping only those with text, so rows "5",
                        // "" and "3" send "5" and "3" with one decoded string between them.
                        ArrayList crafts = StringUtils.filterSelected(selectedCrafts);
                        StringBuilder det0 = new StringBuilder();
                        // Employee IDs are joined with the decoded string only between entries; an
                        // empty selection sends an empty string.
                        for (int i = 0; i < selectedEmployees.size(); i++) {
                            det0.append(((Employeelist2) selectedEmployees.get(i)).employeeID);
                            if (i != selectedEmployees.size() - 1) {
                                det0.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                            }
                        }

                        ArrayList datas = new ArrayList();
                        for (int i = 0; i < inputRows.size(); i++) {
                            if (!TextUtils.isEmpty(((SelectableText) inputRows.get(i)).text)) {
                                datas.add((SelectableText) inputRows.get(i));
                            }
                        }
                        StringBuilder det1 = new StringBuilder();
                        for (int i = 0; i < datas.size(); i++) {
                            det1.append(((SelectableText) datas.get(i)).text);
                            if (i != datas.size() - 1) {
                                det1.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                            }
                        }
                        paras.put(CipherUtil.decodeXorUtf8(new byte[]{}), det1.toString());
                        // Only the first selected craft's craftCode is sent, or an empty string
                        // when none is selected; duty passes through emptyIfBlank.
                        paras.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.isListEmpty(crafts) ? "" : ((CraftList2) crafts.get(0)).craftCode);
                        paras.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.emptyIfBlank(staff.duty));
                        paras.put(CipherUtil.decodeXorUtf8(new byte[]{}), det0.toString());
                    }

                    @Override
                    public final void onListCome(BaseResult data) {
                        // The key set holds one decoded entry, and each entry is removed through
                        // RequestHelper.removeCachedKey before btnQuery re-runs the query.
                        if (data.result.isSuccess()) {
                            HashSet keys = new HashSet();
                            keys.add(CipherUtil.decodeXorUtf8(new byte[]{}));
                            Iterator iterator = keys.iterator();
                            while (iterator.hasNext()) {
                                RequestHelper.removeCachedKey((String) iterator.next());
                            }

                            dialog.dismissDialog();
                            staffManage.btnQuery.performClick();
                        }
                        // This runs in both branches, so a failure shows data.result.message while
                        // the dialog stays open.
                        staffManage.showMessage(data.result.message);
                    }
                });
                return;
            }
        }

        // This runs only when no input row has text, and it shows a message by resource id.
        staffManage.showMessage(2131952646);
    }
}
