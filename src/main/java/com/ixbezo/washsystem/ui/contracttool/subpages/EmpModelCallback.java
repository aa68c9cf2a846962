/*
 * Handles the response to a request for one employee's model on EditEmpPage. A successful result
 * stores the EmpModelBean on the page and then starts a follow-up request keyed by the current
 * user's craftCode. That request's list of ManagerBean is parsed and handed to a ResponseHandler
 * for the same page. An unsuccessful result only shows its message as a long toast, and onFailure
 * does nothing, so transport failures give the page no feedback.
 */
package com.ixbezo.washsystem.ui.contracttool.subpages;

import callback.ResponseCallback;
import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.util3.UserSession;

import android.widget.Toast;

import com.ixbezo.washsystem.entity.EmpModelBean;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.Velnedor.fragment.ResponseHandler;

import java.lang.reflect.Type;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import com.ixbezo.washsystem.entity.ManagerBean;

public final class EmpModelCallback extends ResponseCallback {
    public final EditEmpPage page;

    public EmpModelCallback(EditEmpPage page, Type type) {
        super(type);
        this.page = page;
    }

    @Override
    public final void onSuccess(Object data) {
        BaseObjectDataResult msg = (BaseObjectDataResult) data;

        ResultEntity result = msg.result;
        EditEmpPage page = this.page;
        if(result.isSuccess()) {
            page.empModel = (EmpModelBean) msg.data;
            ResponseHandler responseHandler = new ResponseHandler(page, new TypeToken<BaseObjectDataResult<ArrayList<ManagerBean>>>() {}.getType(), 6);
            String url = CipherUtil.decodeXorUtf8(new byte[]{});
            UserEntity cache = UserSession.getCurrentUser();
            HttpRequest request = HttpRequest.newSecure();
            request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            request.bindLifecycle(page);
            // With no logged-in user the parameter value falls back to 0 instead of craftCode.
            request.putParam(cache == null ? 0 : cache.craftCode, CipherUtil.decodeXorUtf8(new byte[]{}));
            // Cached responses may be used unless the page sets notUseCacheRequest.
            RequestHelper.execute(url, request, responseHandler, page, !page.notUseCacheRequest);
            return;
        }

        Toast.makeText(page.getcontext(), result.message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onFailure(Exception e) {}
}
