/*
 * Builds a parameter map for a chemical task and sends it synchronously, then returns the first
 * ChemicalTaskNo in the parsed reply. apply receives the employee chosen for this call; the task,
 * a second employee and the detail text come from the constructor, and the session user is added
 * as well. Before the network call it posts a UiUpdateTask to the page's UI thread, because the
 * request itself runs on the thread that calls apply and blocks it. A failed or unparseable reply
 * is thrown as an exception that carries the raw response text.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import app.crypto.CipherUtil;
import app.json.GsonHolder;
import app.task.RequestHelper;
import app.task.RequestParams;
import app.task.UiUpdateTask;
import app.util.function.ThrowingFunction;
import app.util2.StringUtils;
import app.util3.UserSession;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ChemicalTaskFunction implements ThrowingFunction {
    public final ChemicalSearchPage page;
    public final ChemicalTaskNo taskNo;
    public final SearchEmployeeEntity employee;
    /**
     * Read with toString when apply runs, so whatever it holds at that moment is sent.
     */
    public final StringBuilder detail;

    public ChemicalTaskFunction(ChemicalSearchPage chemicalSearchPage, ChemicalTaskNo chemicalTaskNo, SearchEmployeeEntity searchEmployeeEntity, StringBuilder detailBuilder) {
        this.page = chemicalSearchPage;
        this.taskNo = chemicalTaskNo;
        this.employee = searchEmployeeEntity;
        this.detail = detailBuilder;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // The employee chosen for this call, separate from the employee field fixed at
        // construction.
        SearchEmployeeEntity searchEmployeeEntity = (SearchEmployeeEntity) obj;
        // buildCommonParams(true) supplies the shared base parameters; the task fields are added
        // on top of them.
        HashMap params = RequestParams.buildCommonParams(true);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.taskNo.taskNoTemp);
        UserEntity currentUser = UserSession.getCurrentUser();
        // With no logged-in user, both user fields are sent as empty strings instead of failing.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), currentUser == null ? "" : String.valueOf(currentUser.employeeID));
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), currentUser == null ? "" : currentUser.employeeName);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.taskNo.inputDate);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.employee.employeeID);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.employee.employeeName);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), searchEmployeeEntity.employeeID);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), searchEmployeeEntity.employeeName);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(searchEmployeeEntity.quantity));
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.taskNo.unit);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.taskNo.unit);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(this.taskNo.quantity));
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(this.taskNo.duration));
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.formatFixed(this.taskNo.temperature, 3));
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.formatFixed(this.taskNo.dilution, 3));
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), "");
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.detail.toString());
        // The UI update is queued before the blocking request, so the page can react while the
        // call is in progress.
        this.page.runOnUiThread(new UiUpdateTask(2, this, searchEmployeeEntity));
        String response = RequestHelper.requestSync(CipherUtil.decodeXorUtf8(new byte[]{}), params, true, null);
        // The anonymous TypeToken keeps the generic element type, so Gson builds ChemicalTaskNo
        // objects in data rather than untyped maps.
        NewBaseSimpleListResult newBaseSimpleListResult = (NewBaseSimpleListResult) GsonHolder.getGson().fromJson(response, new TypeToken<NewBaseSimpleListResult<ChemicalTaskNo>>() {}.getType());
        // A null parse, as Gson returns for an empty response, or a non-success result is raised
        // as NullPointerException with the raw response as its message.
        if (newBaseSimpleListResult == null || !newBaseSimpleListResult.result.isSuccess()) {
            throw new NullPointerException(response);
        } else if (newBaseSimpleListResult.data == null || newBaseSimpleListResult.data.size() < 1) {
            return new ChemicalTaskNo();
        } else {
            // Only the first element is used; any further rows are ignored.
            return (ChemicalTaskNo) newBaseSimpleListResult.data.get(0);
        }
    }
}
