/*
 * Builds and applies one contract list query for ContractListFragment. fillParams puts the start
 * date, the trimmed keyword, the client code and the tab index given at construction into the
 * request map. onSuccess appends the returned contracts to the fragment's shared list and redraws
 * whichever adapter the recycler view currently holds.
 */
package com.ixbezo.washsystem.ui.contract;

import android.widget.EditText;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.ContractModel;

import java.util.HashMap;
import java.util.List;

public final class ContractQueryCallback implements BaseDataFragment.ListCallback<ContractModel> {

    public final ContractListFragment page;
    /**
     * The tab index the query was started for; reloadList passes the tab it is switching to.
     */
    public final int mode;

    public ContractQueryCallback(ContractListFragment page, int mode) {
        this.page = page;
        this.mode = mode;
    }

    @Override
    public void fillParams(HashMap params) {
        byte[] bArr = new byte[0];
        byte[] bArr2 = new byte[0];
        byte[] bArr3 = new byte[0];
        byte[] bArr4 = new byte[0];
        String firstKey = CipherUtil.decodeXorUtf8(bArr);
        ContractListFragment page = this.page;
        String dateStr = page.startDateView.getText().toString();
        params.put(firstKey, dateStr);
        String keywordKey = CipherUtil.decodeXorUtf8(bArr2);
        EditText editText = page.keywordInput;
        ViewHelper.putTrimmedText(editText, params, keywordKey);
        params.put(CipherUtil.decodeXorUtf8(bArr3), page.clientCode);
        params.put(CipherUtil.decodeXorUtf8(bArr4), this.mode);
    }

    @Override
    
    public void onSuccess(List<ContractModel> list) {
        ContractListFragment page = this.page;
        List<ContractModel> contracts = page.contracts;
        // Results are appended, and reloadList clears the list before each request, so a single
        // query fills the list from empty.
        contracts.addAll(list);
        page.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    
    public void onError(Exception exception) {
        page.showMessage(exception);
    }

    @Override
    public void onComplete() {
    }
}
