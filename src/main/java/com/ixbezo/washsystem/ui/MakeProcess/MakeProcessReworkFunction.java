package com.ixbezo.washsystem.ui.MakeProcess;

import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.EditText;

import app.crypto.CipherUtil;
import app.dialog.ThrowingFunction;
import app.error.ViewHelper;
import app.json.GsonHolder;
import app.task.RequestHelper;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.entity.MakeProcessReworkCompose;
import com.ixbezo.washsystem.entity.ReDanEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * ThrowingFunction that submits one rework request for a DanInfo and wraps the outcome in a
 * MakeProcessReworkCompose. The parameters come from the client guid, the ReDanEntity's
 * isImportHistoryPics flag, the item's taskNo and the EditText content. compose.danInfo is always
 * set. compose.result is set only when the reply parses and reports success, so a null result
 * marks any failure.
 */
public final class MakeProcessReworkFunction implements ThrowingFunction {
    public final TaskDetailDelegate owner;
    public final String guid;
    public final ReDanEntity reDan;
    public final EditText editText;

    public MakeProcessReworkFunction(TaskDetailDelegate owner, String guid, ReDanEntity reDan, EditText editText, GsonHolder gsonHolder) {
        this.owner = owner;
        this.guid = guid;
        this.reDan = reDan;
        this.editText = editText;
    }

    @Override
    public Object compute(Object o) {
         DanInfo item = (DanInfo) o;
        String result;
        BaseResult r;

        String clientguid = guid;
        ReDanEntity redan = reDan;
        EditText edittext = editText;
        DanInfo danInfo = item;

        HashMap params = new HashMap<>();
        params.put(CipherUtil.decodeXorUtf8(new byte[0]), clientguid);
        // The boolean is sent in its string form, "true" or "false".
        params.put(CipherUtil.decodeXorUtf8(new byte[0]), String.valueOf(redan.isImportHistoryPics));
        params.put(CipherUtil.decodeXorUtf8(new byte[0]), danInfo.taskNo);
        ViewHelper.putTrimmedText(edittext, params, CipherUtil.decodeXorUtf8(new byte[0]));
        result = RequestHelper.requestSync(CipherUtil.decodeXorUtf8(new byte[0]), params, true, null);
        Type type = new com.google.gson.reflect.TypeToken<BaseResult>() {}.getType();
        MakeProcessReworkCompose compose = new MakeProcessReworkCompose();
        compose.danInfo = item;
        // An empty reply skips parsing; a reply with no result entity or with a failed status also
        // leaves compose.result null, the same as no reply.
        if (!TextUtils.isEmpty(result)) {
            r = (BaseResult) GsonHolder.fromJson(result, type);


        } else {
            r = null;
        }

        if (r != null) {
            ResultEntity entity = r.result;

            if (entity != null && r.result.isSuccess()) {
                compose.result = r;

            }
        }


        // Pauses the calling thread for 200 ms after every request, so a batch of n items takes at
        // least n times 200 ms longer.
        SystemClock.sleep(200);
        return compose;
    }
}
