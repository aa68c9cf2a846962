/*
 * Builds and sends a chemical task submission, then parses the reply. apply takes a second
 * employee and fills a parameter map from the task number, the logged-in user, the first craft
 * plan, the employee given to the constructor and the note text. It posts a LoadingTextUpdater to
 * the page's UI thread and then blocks on RequestHelper.requestSync. After a reply that parses, it
 * posts a DelayedActionRunnable. It returns the first ChemicalTaskNo of a successful reply and
 * throws with the raw JSON otherwise.
 */
package com.ixbezo.washsystem.ui;

import app.json.GsonHolder;
import app.crypto.CipherUtil;
import app.task.RequestHelper;
import app.task.RequestParams;
import app.util.function.ThrowingFunction;
import app.util2.StringUtils;
import app.util3.UserSession;
import viewanim.DelayedActionRunnable;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.entity.CraftPlanModel;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

//化料任务提交
public final class ChemicalTaskSubmit implements ThrowingFunction {
    public final ChemicalSearchPage chemicalSearchPage;
    public final ChemicalTaskNo taskNo;
    public final ArrayList craftPlans;
    public final SearchEmployeeEntity employee;
    /**
     * Read with toString only when apply runs, so anything appended before then is sent as the
     * note.
     */
    public final StringBuilder remarkBuilder;

    public ChemicalTaskSubmit(ChemicalSearchPage chemicalSearchPage, ChemicalTaskNo taskNo, ArrayList craftPlanModelList, SearchEmployeeEntity staff1, StringBuilder tip) {
        this.chemicalSearchPage = chemicalSearchPage;
        this.taskNo = taskNo;
        this.craftPlans = craftPlanModelList;
        this.employee = staff1;
        this.remarkBuilder = tip;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // The input must be a SearchEmployeeEntity; any other type fails here with
        // ClassCastException before any request is built.
        SearchEmployeeEntity staff2 = (SearchEmployeeEntity) o;
        //提交生产任务
        HashMap<String, String> mapTask = RequestParams.buildCommonParams(true);
        mapTask.put(CipherUtil.decodeXorUtf8(new byte[]{}), taskNo.taskNoTemp);
        UserEntity user = UserSession.getCurrentUser();
        // With no logged-in user, the user ID and name are sent as empty strings rather than
        // failing.
        mapTask.put(CipherUtil.decodeXorUtf8(new byte[]{}), null == user ? "" : String.valueOf(user.employeeID));
        mapTask.put(CipherUtil.decodeXorUtf8(new byte[]{}), null == user ? "" : user.employeeName);

        mapTask.put(CipherUtil.decodeXorUtf8(new byte[]{}), taskNo.inputDate);
        // Only the first craft plan's code and name are sent; an empty list sends empty strings
        // for both.
        mapTask.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.isListEmpty(craftPlans) ? "" : String.valueOf(((CraftPlanModel) craftPlans.get(0)).craftCode));
        mapTask.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.isListEmpty(craftPlans) ? "" : ((CraftPlanModel) craftPlans.get(0)).craftCodeName);
        // Unlike the user, the constructor's employee is not null-checked, so it must be non-null.
        mapTask.put(CipherUtil.decodeXorUtf8(new byte[]{}), employee.employeeID);
        mapTask.put(CipherUtil.decodeXorUtf8(new byte[]{}), employee.employeeName);
        mapTask.put(CipherUtil.decodeXorUtf8(new byte[]{}), staff2.employeeID);
        mapTask.put(CipherUtil.decodeXorUtf8(new byte[]{}), staff2.employeeName);

        mapTask.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(staff2.quantity));
        mapTask.put(CipherUtil.decodeXorUtf8(new byte[]{}), taskNo.unit);
        mapTask.put(CipherUtil.decodeXorUtf8(new byte[]{}), taskNo.unit);
        mapTask.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(taskNo.quantity));
        mapTask.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(taskNo.duration));
        mapTask.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.formatFixed(taskNo.temperature, 3));
        mapTask.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.formatFixed(taskNo.dilution, 3));
        mapTask.put(CipherUtil.decodeXorUtf8(new byte[]{}), "");
        mapTask.put(CipherUtil.decodeXorUtf8(new byte[]{}), remarkBuilder.toString());
        // Posted before the blocking request, so the loading text can show while the call waits.
        chemicalSearchPage.runOnUiThread(new LoadingTextUpdater(this, staff2));

        String json = RequestHelper.requestSync(CipherUtil.decodeXorUtf8(new byte[]{}), mapTask, true, null);
        Type type = new TypeToken<NewBaseSimpleListResult<ChemicalTaskNo>>() {
        }.getType();
        NewBaseSimpleListResult<ChemicalTaskNo> base = GsonHolder.getGson().fromJson(json, type);
        // A reply that parses to null is raised with the raw JSON as the message, so the caller
        // can see what came back.
        if (base == null) throw new NullPointerException(json);
        // Posted after parsing and before the success check, so it runs for failed and successful
        // replies alike, but not when parsing threw or gave null.
        chemicalSearchPage.runOnUiThread(new DelayedActionRunnable(this, 2));
        if (base.result.isSuccess()) {
            ArrayList<ChemicalTaskNo> bases = base.data;
            // A successful reply with data [a, b] returns a; with a null or empty list it returns
            // a new, empty ChemicalTaskNo.
            return bases != null && bases.size() >= 1 ? bases.get(0) : new ChemicalTaskNo();
        }
        // A reply that is not a success is also reported as NullPointerException carrying the
        // JSON.
        throw new NullPointerException(json);
    }
}
