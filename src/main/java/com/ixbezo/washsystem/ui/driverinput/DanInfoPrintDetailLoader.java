/*
 * Fetches the print detail for one task synchronously and returns its first entry. The task number
 * of the given DanInfo is sent as a request parameter, and the reply is parsed as a list result.
 * An empty reply, a failed result or an empty list all yield a new ProcessPrintDetail whose taskNo
 * is an empty string, so these cases return a placeholder instead of null.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.process.ProcessPrintDetail;

import app.crypto.CipherUtil;
import app.dialog.ThrowingFunction;
import app.json.GsonHolder;
import app.task.RequestHelper;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DanInfoPrintDetailLoader implements ThrowingFunction {
    public final ReceiptInputPage page;

    public DanInfoPrintDetailLoader(ReceiptInputPage receiptInputPage) {
        this.page = receiptInputPage;
    }

    @Override // app.dialog.ThrowingFunction
    public final Object compute(Object obj) {
        DanInfo danInfo = (DanInfo) obj;
        int i = ReceiptInputPage.DEFAULT_INDEX;
        HashMap map = new HashMap();
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), danInfo.taskNo);
        // The reply string is returned from this call directly, with no callback.
        String strRequestSync = RequestHelper.requestSync(CipherUtil.decodeXorUtf8(new byte[]{}), map, true, null);
        // An empty reply skips parsing and is treated the same as a failed result.
        BaseObjectDataResult baseObjectDataResult = TextUtils.isEmpty(strRequestSync) ? null : (BaseObjectDataResult) GsonHolder.fromJson(strRequestSync, new ProcessPrintDetailListTypeToken().getType());
        ProcessPrintDetail processPrintDetail = new ProcessPrintDetail();
        processPrintDetail.taskNo = "";
        return (baseObjectDataResult == null || !baseObjectDataResult.result.isSuccess() || StringUtils.isListEmpty((List) baseObjectDataResult.data)) ? processPrintDetail : (ProcessPrintDetail) ((ArrayList) baseObjectDataResult.data).get(0);
    }
}
