/*
 * Shows a paged list of clearing-submit records and submits the ticked ones. The records are found
 * by a typed code plus a chosen task department and craft. The base list activity loads data
 * through the PagedListLoader built in createDataHolder, whose fillParams reads codeInput,
 * selectedTask and selectedCraft. The search click resets that loader and sends it, and the
 * loader's callbacks keep the submit button hidden until a load returns items. Submitting sends
 * one request per selected record, and each request is answered by its own ResponseHandler.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.request.PagedListLoader;
import app.request.RequestBuilder;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util2.StringUtils;
import app.util3.UserSession;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClearSubmitEntity;
import com.ixbezo.washsystem.entity.MockTaskCraft;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLegacyListActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class ClearSubmitListPage extends BaseLegacyListActivity<ClearSubmitEntity> {

    /**
     * Clickable craft and department hint; its hint text is also the message shown when a search
     * is tried without both selections.
     */
    public TextView hintView;
    public final ArrayList<MockTaskCraft> mockTasks = new ArrayList<>();

    public final ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> craftInfos = new ArrayList<>();
    public CellTitleBar titleBar;
    public EditText codeInput;
    public RecyclerView listView;
    public Button submitButton;
    public static final int initialCount = 0;
    /**
     * Chosen task whose depart.code goes into the search parameters; it must be non-null, together
     * with selectedCraft, before the search click sends anything.
     */
    public MockTaskCraft selectedTask;
    /**
     * Chosen craft whose code is sent with each search; fillParams sends an empty string when it
     * is null, but the search click refuses to run until it is set.
     */
    public TaskCraftInfo.DataEntity.CraftInfoEntity selectedCraft;

    public ClearSubmitListPage() {
        new ArrayList<>();
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final PagedListLoader<ClearSubmitEntity> createDataHolder() {
        // Loader whose callbacks keep submitButton in step with the data: hidden while a message
        // is shown or a search starts, and visible only once a result holds items.
        return new PagedListLoader(this) {
            @Override
            public void onParamsAdded(String key, RequestBuilder p) {
                // Shows the passed text as a message, redraws the list and hides submit, so
                // nothing can be submitted after this callback until a later result brings items.
                showMessage(key);
                adapter.notifyDataSetChanged();
                submitButton.setVisibility(View.GONE);
            }

            @Override
            public void onResultHandled(RequestBuilder p, boolean forSearch) {
                // Cast to reach the loaded items; for example, an empty list keeps submit GONE
                // while three items make it VISIBLE.
                PagedListLoader pp = (PagedListLoader) p;
                adapter.notifyDataSetChanged();
                // 仅在存在数据时显示提交按钮
                submitButton.setVisibility(pp.items.size() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void fillParams(RequestBuilder p, HashMap hashMap) {
                // Three parameters go with every load: the trimmed search code, the task's
                // department code and the craft code, with an empty string sent for a missing
                // selection.
                ViewHelper.putTrimmedText(codeInput, hashMap, CipherUtil.decodeXorUtf8(new byte[]{}));

                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), selectedTask == null ? "" : selectedTask.depart.code);
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), selectedCraft == null ? "" : selectedCraft.code);
            }
        };
    }

    @Override
    public final RecyclerView createRecyclerView() {
        return listView;
    }

    @Override
    public final OnItemClickListener createItemClickListener() {
        return null;
    }

    @Override
    public final BaseQuickAdapter createAdapter(ArrayList data) {
        getcontext();
        return new ClearSubmitItemAdapter(R.layout.item_clear_submit, data);
    }

    @Override
    public final Type type() {
        // The Gson TypeToken subclass keeps the full generic type
        // BaseSimpleListResult<ClearSubmitEntity>, so responses parse into list entries rather
        // than raw maps.
        return new ClearSubmitListTypeToken().getType();

    }

    @Override
    public final String getPageName() {
        return getString(R.string.submit_clean);
    }

    @Override
    public final String method() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final int setRootView() {
        return R.layout.activity_clear_submit_list;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title_bar);
        TextView tvBeginTime = findViewById(R.id.tv_begindate);
        RelativeLayout rlBeginTime = findViewById(R.id.rl_begintime);
        TextView tvEndTime = findViewById(R.id.tv_enddate);
        RelativeLayout rlEndTime = findViewById(R.id.rl_endtime);
        codeInput = findViewById(R.id.et_search_code);
        Button btnSearch = findViewById(R.id.bt_search);
        listView = findViewById(R.id.list_view);
        LinearLayout emptyView = findViewById(R.id.empty_view);
        LinearLayout loadingView = findViewById(R.id.loading_view);
        LinearLayout errorView = findViewById(R.id.error_view);
        LinearLayout connectionErrorView = findViewById(R.id.connection_error_view);
        EditText remarkText = findViewById(R.id.et_remark);
        submitButton = findViewById(R.id.bt_submit);
         hintView = findViewById(R.id.tv_craft_info);

        // Routes both buttons to onClick below.
        setOnclick(new int[]{R.id.bt_search, R.id.bt_submit});

        // Runs after titleBar and listView are assigned, so any use of getReturnFlagPosition or
        // createRecyclerView from the base setup sees them non-null.
        super.initData(savedInstanceState);

        // Empties the title bar's action text.
        titleBar.actionText.setText("");

        hintView.setHint(R.string.choose_craft_and_depart);
        // Task and craft options are requested once at start-up; the response goes to
        // CraftInfoGroupingCallback, which is given this page.
        RequestMaster.getTaskCraft(
                new CraftInfoGroupingCallback(this), this);

        // Tapping the hint is handled by ClearSubmitClickListener, which is given this page.
        hintView.setOnClickListener(new ClearSubmitClickListener(this));

        // Submit stays hidden until a search returns at least one item.
        submitButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.bt_submit) {
            // 校验
            ArrayList<ClearSubmitEntity> selected_entities = StringUtils.filterSelected(dataHolder.items);
            if (StringUtils.isListEmpty(selected_entities)) {
                showMessage(R.string.nothing_selected);
                return;
            }

            // The user is looked up once for all requests; with no user, the employee parameter is
            // sent as an empty string.
            UserEntity user= UserSession.getUserOrNotify();
            // Sends one request per record rather than a batch, each with its own ResponseHandler
            // bound to that item; for example, three selected records give three separate
            // requests.
            for (int i = 0; i < selected_entities.size(); i++) {
                ClearSubmitEntity item = selected_entities.get(i);
                HttpRequest p = HttpRequest.newSecure();
                p.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                // Ties the request to this activity's lifecycle.
                p.bindLifecycle(this);
                p.putParamRaw(item.processID, CipherUtil.decodeXorUtf8(new byte[]{}));
                // Sent as the constant 1 for every record.
                p.putParamRaw(1, CipherUtil.decodeXorUtf8(new byte[]{}));
                p.putParamRaw(user==null?"":user.employeeID, CipherUtil.decodeXorUtf8(new byte[]{}));

                p.putParamRaw(0, CipherUtil.decodeXorUtf8(new byte[]{})); //默认给0

                new RequestHelper<>(p).requestWithLoading(new ResponseHandler(this, item), null, null);
            }

        } else {
            // Search checks run in order. First, the trimmed code must be exactly 9 characters, so
            // " 123456789 " passes and "12345678" fails. Then a task and a craft must both be
            // chosen, otherwise the hint text is shown.
            if (v.getId() == R.id.bt_search) {
                // 按下查询见查询出数据 如果当前没有任務工艺提示选择部门
                if (codeInput.getText().toString().trim().length() != 9) {
                    showMessage(R.string.error_code_incorrect);
                    return;
                }
                if (selectedCraft == null || selectedTask == null) {
                    showMessage(hintView.getHint().toString());
                    return;
                }

                // Before a new search, submit is hidden, the loaded items are cleared and the list
                // is redrawn; then send(true) starts the new load.
                submitButton.setVisibility(View.GONE);
                dataHolder.reset();
                adapter.notifyDataSetChanged();
                dataHolder.send(true);



            }
        }
    }
}
