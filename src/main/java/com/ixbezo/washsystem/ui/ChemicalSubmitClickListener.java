/*
 * Submits a chemical task from a bottom sheet. It checks that a task number, a selected employee
 * and at least one jishou entry exist, then builds a craft string from the task's crafts. Each
 * jishou entry is then mapped through a task function on an IO thread. The collected results go to
 * a consumer on the main thread along with the sheet, and errors go to the page's error handler. A
 * failed check shows a message and leaves the sheet open.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public final class ChemicalSubmitClickListener implements View.OnClickListener {
    public final ChemicalSearchPage page;
    public final ChemicalTaskNo task;
    public final BottomSheetDialog bottomSheet;

    public ChemicalSubmitClickListener(ChemicalSearchPage page, ChemicalTaskNo task, BottomSheetDialog bottomSheet) {
        this.page = page;
        this.task = task;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View view) {
        ChemicalSearchPage this$0 = page;
        ChemicalTaskNo chemicalTaskNo = task;
        BottomSheetDialog bottomSheetDialog = bottomSheet;
        // Checked first, so no employee lookup or loading indicator happens without a task number.
        if (TextUtils.isEmpty(chemicalTaskNo.taskNoTemp)) {
            this$0.showMessage(R.string.del_task_no_empty);
            return;
        }
        // Of these selected employees, only the first is passed to the task function below.
        List<SearchEmployeeEntity> latestSelectedEmployees = StringUtils.getSelected(this$0.employees);
        if (StringUtils.isListEmpty(latestSelectedEmployees)) {
            this$0.showMessage(R.string.label_invalid_select_employee);
            return;
        }
        List<SearchEmployeeEntity> jishouEmployees = new ArrayList<>();
        // With the specified-one flag, a single built entry carrying the task's jishu quantity is
        // used; a jishu of zero leaves the list empty, and the submit is rejected below.
        if (chemicalTaskNo.isJishouFromSpecifiedOne) {
            if (chemicalTaskNo.jishu != 0) {
                SearchEmployeeEntity specifiedEmp = new SearchEmployeeEntity();
                specifiedEmp.employeeID = CipherUtil.decodeXorUtf8(new byte[]{});
                specifiedEmp.employeeName = CipherUtil.decodeXorUtf8(new byte[]{});
                specifiedEmp.quantity = chemicalTaskNo.jishu;
                jishouEmployees.add(specifiedEmp);
            }
        } else {
            // Otherwise the selected entries of the page's employee copy list supply the jishou
            // side.
            List<SearchEmployeeEntity> latestCopyEmployees = StringUtils.getSelected(this$0.employeeCopy);
            if (!StringUtils.isListEmpty(latestCopyEmployees)) {
                jishouEmployees.addAll(latestCopyEmployees);
            }
        }
        if (StringUtils.isListEmpty(jishouEmployees)) {
            this$0.showMessage(R.string.label_invalid_select_jishou_person);
            return;
        }
        // Loading is shown only once every check has passed.
        this$0.showLoading(this$0.getString(R.string.ret_server_is_updata_ing), CipherUtil.decodeXorUtf8(new byte[]{}));
        StringBuilder craftBuilder = new StringBuilder();
        SearchEmployeeEntity employee = latestSelectedEmployees.get(0);
        // Each craft is written as guid, name and quantity, crafts joined by a separator
        for (int craftIndex = 0; craftIndex < chemicalTaskNo.gx.size(); craftIndex++) {
            SearchRuleTable2 craft = chemicalTaskNo.gx.get(craftIndex);
            craftBuilder.append(craft.rawGuid).append(CipherUtil.decodeXorUtf8(new byte[]{}));
            craftBuilder.append(craft.rawName).append(CipherUtil.decodeXorUtf8(new byte[]{}));
            craftBuilder.append(craft.codeQty);
            // The last index skips the joiner, so crafts [A, B] give A's three fields, one joiner,
            // then B's three fields with nothing trailing.
            if (craftIndex != chemicalTaskNo.gx.size() - 1) {
                craftBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        try {
            // Each jishou entry is mapped separately with the same task, first employee and craft
            // builder, and toList gathers all results so the consumer runs once with the whole
            // list.
            Observable.fromIterable(jishouEmployees).map(
                    new ChemicalTaskFunction(
                            this$0, chemicalTaskNo, employee, craftBuilder
                    )
            ).toList().toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChemicalSearchConsumer(this$0, bottomSheetDialog), new ChemicalSearchErrorHandler(this$0));
        } catch (Exception e) {
            // Only exceptions thrown while building the chain land here; errors raised during the
            // stream go to the error handler instead.
            e.printStackTrace();
            this$0.showMessage(this$0.getString(R.string.ret_recursive_error) + e.getMessage());
        }
    }
}
