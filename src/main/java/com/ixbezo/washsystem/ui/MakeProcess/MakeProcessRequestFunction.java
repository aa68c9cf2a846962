/*
 * RxJava mapper that sends one synchronous submit request for a DanInfo and turns the reply into a
 * BaseResult. MakeProcessConfirmClickListener applies it to each entry of danInfoTempList, with
 * the same deleted-code string and joined-code builder for every entry. It never returns null: an
 * empty reply, or one that parses to null, yields a new BaseResult with status 0 and a decoded
 * message.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.text.TextUtils;

import app.crypto.CipherUtil;
import app.json.GsonHolder;
import app.task.RequestHelper;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.DanInfo;

import java.util.HashMap;

public final class MakeProcessRequestFunction implements io.reactivex.functions.Function {
    public final String code;
    public final StringBuilder builder;

    public MakeProcessRequestFunction(String code, StringBuilder builder, GsonHolder gsonHolder) {
        this.code = code;
        this.builder = builder;
    }

    @Override
    public Object apply(Object o) throws Exception {
        DanInfo item = (DanInfo) o;
        String result;
        HashMap params = new HashMap<>();
        params.put(CipherUtil.decodeXorUtf8(new byte[0]), item.taskNo);
        params.put(CipherUtil.decodeXorUtf8(new byte[0]), this.code);
        params.put(CipherUtil.decodeXorUtf8(new byte[0]), CipherUtil.decodeXorUtf8(new byte[0]));
        params.put(CipherUtil.decodeXorUtf8(new byte[0]), CipherUtil.decodeXorUtf8(new byte[0]));
        params.put(CipherUtil.decodeXorUtf8(new byte[0]), item.signFlag);

        // The joined codes are sent only when the builder holds text, so an empty craft list
        // leaves that parameter out of the request.
        if (!TextUtils.isEmpty(builder.toString())) {
            params.put(CipherUtil.decodeXorUtf8(new byte[0]), builder.toString());
        }

        // requestSync blocks until the reply arrives, which is why this mapper is subscribed on
        // the IO scheduler.
        result = RequestHelper.requestSync(CipherUtil.decodeXorUtf8(new byte[0]) , params, true, null);
        BaseResult submitResult=null;
        if(!TextUtils.isEmpty(result)) {
            submitResult = (BaseResult) GsonHolder.fromJson(result, BaseResult.class);
        }

        if(submitResult==null)
        {
            submitResult=new BaseResult();
            submitResult.result.status=0;
            submitResult.result.message=CipherUtil.decodeXorUtf8(new byte[0]);
            return submitResult;
        }
        return submitResult;
    }
}
