/*
 * HireListBase variant for the done list that supplies a decoded method string and the Gson Type
 * of its paged HireItem response.
 */
package com.ixbezo.washsystem.ui.news.request;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.ui.news.model.HireItem;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

import java.lang.reflect.Type;

import app.crypto.CipherUtil;

public final class HireDoneRequest extends HireListBase {
    @Override
    public final String method()
    {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }


    /**
     * An anonymous TypeToken is used so Gson sees the full generic type
     * BaseSimpleListResult<HireItem>.
     */
    @Override
    public final Type type() {
        return  new TypeToken<BaseSimpleListResult<HireItem>>() {
        }.getType();
    }

}
