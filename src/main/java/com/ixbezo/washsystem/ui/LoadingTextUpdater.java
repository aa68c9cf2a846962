/*
 * A Runnable that sets ChemicalSearchPage's loading dialog text to a string resource followed by
 * the employee's name.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.SearchEmployeeEntity;

import app.crypto.CipherUtil;

/** 更新加载对话框的文字，附上员工姓名。 */
public final class  LoadingTextUpdater implements Runnable {

    public final ChemicalTaskSubmit owner;
    public final SearchEmployeeEntity employee;

    public LoadingTextUpdater(ChemicalTaskSubmit owner, SearchEmployeeEntity employee) {
        this.owner = owner;
        this.employee=employee;
    }

    @Override
    public void run() {
        // The name is appended directly, with no separator.
        owner.chemicalSearchPage.updateLoadingText(owner.chemicalSearchPage.getString(2131952406) + employee.employeeName, CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
