/*
 * On tap, validates and submits a chemical task from ChemicalSearchPage. It requires a task
 * number, at least one selected entry in selectedEmployees, and at least one entry for the second
 * employee list, stopping with a message at the first missing piece. It then shows a loading
 * indicator and joins the task's gx rules into one string. Each employee of the second list is
 * mapped through ChemicalTaskSubmit on an io thread, and the results are collected into one list.
 * ChemicalSearchResetCallback receives that list on the main thread, and PicUploadCallback
 * receives any error.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

// 提交化学任务点击监听：收集选中员工与工艺信息并异步提交
public final class SubmitChemicalTaskClickListener implements View.OnClickListener{
    public final ChemicalSearchPage page;
    public final ChemicalTaskNo taskNo;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public SubmitChemicalTaskClickListener(ChemicalSearchPage page, ChemicalTaskNo taskNo, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.page = page;
        this.taskNo = taskNo;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = this.dialog;
        int flag = ChemicalSearchPage.DEFAULT_FLAG;
        ChemicalSearchPage page = this.page;
        ChemicalTaskNo taskNo = this.taskNo;

        if (TextUtils.isEmpty(taskNo.taskNoTemp)) {
            page.showMessage(R.string.hint_task_number_cannot_null);
            return;
        }

        List<SearchEmployeeEntity> gjEmployees = StringUtils.filterSelected(page.selectedEmployees);

        if (StringUtils.isListEmpty(gjEmployees)) {
            page.showMessage(R.string.gongjian_gongyu_cant_null);
            return;
        }
        List<SearchEmployeeEntity> brEmployees = new ArrayList<>();
        //可以指定一个员工并输入计数，也可以选择多个员工
        if (taskNo.isJishouFromSpecifiedOne) {
            // In specified-employee mode, a jishu of 0 adds nobody, so the empty check below
            // rejects the submit.
            if (taskNo.jishu != 0) {
                SearchEmployeeEntity specifiedGuy = new SearchEmployeeEntity();
                specifiedGuy.employeeID = CipherUtil.decodeXorUtf8(new byte[]{});
                specifiedGuy.employeeName = CipherUtil.decodeXorUtf8(new byte[]{});
                specifiedGuy.quantity = taskNo.jishu;
                brEmployees.add(specifiedGuy);
            }

        } else {
            // Otherwise every selected entry of employeeCopy is submitted.
            List<SearchEmployeeEntity> brSelectedEmployees = StringUtils.filterSelected(page.employeeCopy);
            if (!StringUtils.isListEmpty(brSelectedEmployees)) {
                brEmployees.addAll(brSelectedEmployees);
            }
        }
        if (StringUtils.isListEmpty(brEmployees)) {
            page.showMessage(R.string.inbox_identify_cant_being_null);
            return;
        }

        //规则准备
        page.showLoading(page.getString(R.string.hint_restoring_table_temp), CipherUtil.decodeXorUtf8(new byte[]{}));
        StringBuilder rules = new StringBuilder();

        // Only the first selected employee from the first list is used, and it is passed as
        // backStation to every submission.
        SearchEmployeeEntity backStation = gjEmployees.get(0);

        // Each gx entry contributes rawGuid, rawName and codeQty joined by separators, with an
        // entry separator between entries but not after the last. For example, three entries give
        // two entry separators.
        for (int i = 0; i < taskNo.gx.size(); i++) {
            SearchRuleTable2 table2 = taskNo.gx.get(i);
            rules.append(table2.rawGuid).append(CipherUtil.decodeXorUtf8(new byte[]{}));
            rules.append(table2.rawName).append(CipherUtil.decodeXorUtf8(new byte[]{}));
            rules.append(table2.codeQty);
            if (i != taskNo.gx.size() - 1) {
                rules.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        // Only the selected craftInfo entries are passed on to the submitter.
        ArrayList craftStr = StringUtils.filterSelected(taskNo.craftInfo);
        // 提交任务
        try {
            // map runs ChemicalTaskSubmit once per employee, in list order. toList emits one list
            // only after all of them succeed. The first exception ends the stream and goes to
            // PicUploadCallback.
            Observable.fromIterable(brEmployees).map(new ChemicalTaskSubmit(page, taskNo, craftStr, backStation, rules))
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChemicalSearchResetCallback(page, dialog), new PicUploadCallback(page));
        } catch (Exception e) {
            // Reached only for errors thrown while building or subscribing the stream; errors
            // inside the stream go to the error consumer instead.
            e.printStackTrace();
            page.showMessage(page.getString(R.string.taskNo_submit_error) + e.getMessage());
        }
    }
}
