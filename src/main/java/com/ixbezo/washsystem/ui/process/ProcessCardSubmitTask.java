/*
 * Submits one input unit with a blocking request built from the page's type, client and date plus
 * the unit's own field values. The outcome is written into the unit itself. keyId holds the
 * returned id on success. It is null on an empty response or on a result that is missing or
 * unsuccessful. Callers therefore read keyId rather than catching errors.
 */
package com.ixbezo.washsystem.ui.process;

import app.dialog.ThrowingFunction;

import header.HeaderInflater;

import app.json.GsonHolder;

import app.task.RequestHelper;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import com.ixbezo.washsystem.entity.ProcessCardInputUnit;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.HashMap;

public final class ProcessCardSubmitTask implements ThrowingFunction
{

    public final ProcessCardInputPageNew page;

    public ProcessCardSubmitTask(ProcessCardInputPageNew page, GsonHolder gsonHolder)
    {
        this.page = page;
    }

    @Override
    public final Object compute(Object item)
    {
        ProcessCardInputUnit unit = (ProcessCardInputUnit) item;
        // 构建请求参数
        HashMap params = new HashMap<>();
        // 基础参数
        params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        // A missing type sends an empty string rather than failing.
        params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), page.selectedType == null ? "" : page.selectedType.typeName);
        // selectedClient is read without a null check. onClick only submits after clientView has
        // text, and the client picker sets that text together with selectedClient.
        params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), page.selectedClient.Column1);
        params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), page.selectedClient.ClientName);
        HeaderInflater.putText(page.dateView, params, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), unit.ybkhValue());
        // An acceptQty equal to NO_FLAG (0) sends a fixed string from CipherUtil.decodeXorUtf8
        // instead of "0", while 12 would be sent as "12".
        params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), unit.acceptQty == ProcessCardInputPageNew.NO_FLAG ? app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) : String.valueOf(unit.acceptQty));
        params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), unit.ksValue());
        params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), unit.bzValue());
        params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), unit.cbkhValue());
        // 扩展参数
        params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), unit.gylcValue());
        params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), unit.brandValue());
        params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), unit.deptValue());
        params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), unit.agentManValue());
        // 同步提交
        String result = RequestHelper.requestSync(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), params, true, null);
        // A blank response from the blocking request marks the unit as failed by leaving keyId
        // null.
        if (TextUtils.isEmpty(result))
        {
            unit.keyId = null;
            return unit;
        }
        BaseObjectDataResult resultEntity = (BaseObjectDataResult) GsonHolder.fromJson(result, new TypeToken<BaseObjectDataResult<String>>()
        {
        }.getType());
        // A success result's data is stored as keyId through a String cast, which matches the
        // BaseObjectDataResult<String> type token used for parsing.
        if (resultEntity == null || resultEntity.result == null || !resultEntity.result.isSuccess())
        {
            unit.keyId = null;
            return unit;
        }
        // 保存返回的工单ID
        unit.keyId = (String) resultEntity.data;
        return unit;
    }
}
