/*
 * Screen that lists department income records for a date range and a client. initData looks up the
 * views, starts both date pickers from DateUtils.getTodayStart, and shows an input action only to
 * users allowed to see it. It then calls setupList, which fires the client request and attaches
 * the adapter over entities. Pressing the query button clears entities, sends the dates and client
 * in a secure request, and refills entities on success. Returning from the input page with
 * RESULT_OK replays that query by clicking the query button in code.
 */
package com.ixbezo.washsystem.ui.incomedept;

import callback.ResponseCallback;

import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.DateUtils;
import app.util3.UserSession;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.adapter.bosscontrol.IncomeDeptAdapter;
import com.ixbezo.washsystem.entity.ClientEntity2;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.boss.IncomeDeptEntity;
import com.ixbezo.washsystem.ui.PageResultCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

import util.task.CallbackAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * 部门收入页
 */
public class IncomeDeptPage extends BaseLoadingEnjectActivity {
    public CellTitleBar titleBar;
    public TextView startDateView, endDateView, clientView;
    public Button queryButton;
    public RecyclerView recyclerView;
    public IncomeDeptAdapter adapter;
    public static final int DEFAULT_INDEX = 0;


    /**
     * Client options read by ClientFieldClickListener. While this list is empty, a tap on the
     * client field calls setupList instead of opening the dialog.
     */
    public final ArrayList<ClientEntity2> clients = new ArrayList<>();

    /**
     * Sends a secure, lifecycle-bound request with a loading indicator and hands the parsed client
     * list to PageResultCallback. It then builds a fresh adapter over entities and attaches it. A
     * repeat call from the client field therefore replaces the adapter already on recyclerView.
     * noTaskView and recyclerView must already be looked up; initData does this before calling
     * here.
     */
    public final void setupList() {
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);

        RequestHelper requestHelper = new RequestHelper<>(request);

        requestHelper.requestWithLoading(
                new PageResultCallback(this, new TypeToken<BaseSimpleListResult<ClientEntity2>>() {}.getType(), 6), null, null);
        // The adapter wraps the same entities list that onClick fills, so calling
        // notifyDataSetChanged there is enough to redraw it.
        adapter = new IncomeDeptAdapter(2131558619, entities, this, noTaskView);
        CallbackAdapter callbackAdapter = new CallbackAdapter(this, 9);
        adapter.helper = callbackAdapter;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final int setRootView() {
        return 2131559030;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        titleBar = findViewById(2131362208);
        startDateView = findViewById(2131363661);
        endDateView = findViewById(2131363660);
        TextView labelView = findViewById(2131363448);
        clientView = findViewById(2131363486);
        queryButton = findViewById(2131362104);
        recyclerView = findViewById(2131363102);

        LinearLayout searchLayout = findViewById(2131362633);

        // Routes taps on the client view and the query button to this page's click handling.
        // onClick acts only on the query button id.
        setOnclick(new int[]{2131363486, 2131362104});
        titleBar.setSubtitle(getResources().getString(2131952388));

        // Both pickers start from the value getTodayStart returns. The chosen dates are later read
        // back as text from these views when the query is sent.
        long todayStart = DateUtils.getTodayStart(true);
        long todayEnd = DateUtils.getTodayStart(true);
        startDateView.setHint(2131953135);
        endDateView.setHint(2131952224);
        DateUtils.showDatePickerWithType(todayStart, startDateView, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY);
        DateUtils.showDatePickerWithType(todayEnd, endDateView, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY);

        UserEntity user = UserSession.getCurrentUser();
        // The input action appears only when a user is logged in and showIncomeDept allows it.
        // Otherwise the title bar's action text is left untouched.
        if (user != null && user.showIncomeDept()) {
            // 设置自定义标题栏右侧按钮
            titleBar.actionText.setVisibility(View.VISIBLE);
            titleBar.actionText.setText(getString(2131952390));
            titleBar.actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 0x10 is matched in onActivityResult to rerun the query after a
                    // successful input.
                    showActivityForResult(new Intent(IncomeDeptPage.this, IncomeDeptInputPage.class), 0x10);
                }
            });

        }

        noTaskView = findViewById(2131362732);
        // Kept hidden until a query succeeds. onClick hides it again at the start of each new
        // query.
        noTaskView.setVisibility(View.GONE);
        new BaseViewHolder(noTaskView);


        // Must run after noTaskView and recyclerView are found, because setupList passes the
        // former to the adapter and calls setAdapter on the latter.
        setupList();

        // Set last, so a tap on the client field goes to ClientFieldClickListener, which checks
        // clients.
        clientView.setOnClickListener(new ClientFieldClickListener(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the input page started with 0x10 refreshes the list. Any
        // other result leaves it unchanged.
        if (requestCode == 0X10) {
            if (resultCode == RESULT_OK)
                queryButton.performClick();
        }
    }


    /**
     * Client value sent as a query parameter. It starts as an empty string.
     */
    public String client = "";
    public FrameLayout noTaskView;


    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public final String getPageName() {
        return null;
    }


    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    /**
     * Backing list shared with the adapter. Each query clears it and then refills it.
     */
    public final ArrayList<IncomeDeptEntity> entities = new ArrayList<>();


    @Override
    public void onClick(View view) {
        // Only the query button id starts a request. Other clicks routed here do nothing.
        if (view.getId() == 2131362104) {

            // Clearing before the request means old rows never stay on screen if the new request
            // fails or returns a non-success status.
            entities.clear();
            adapter.notifyDataSetChanged();
            noTaskView.setVisibility(View.GONE);


            HttpRequest request = HttpRequest.newSecure();
            request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            request.bindLifecycle(this);
            // The trimmed texts of the two date views are sent as raw parameters.
            request.putParamRaw(startDateView.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParamRaw(endDateView.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
            // The chain ends in requestWithLoading with a BaseSimpleListResult of IncomeDeptEntity
            // as the response type, which is why onSuccess can cast to it.
            androidx.appcompat.graphics.drawable.a_2.d(request, CipherUtil.decodeXorUtf8(new byte[]{}), client, request).requestWithLoading(new ResponseCallback(new TypeToken<BaseSimpleListResult<IncomeDeptEntity>>() {}.getType()) {
                @Override
                public void onFailure(Exception error) {
                    IncomeDeptPage.this.showMessage(error);
                }

                @Override
                public void onSuccess(Object response) {
                    BaseSimpleListResult<IncomeDeptEntity> data = (BaseSimpleListResult<IncomeDeptEntity>) response;
                    // Status 1 means success. Any other status shows the server's message and
                    // leaves entities empty, as cleared above.
                    if (data.result.status == 1) {
                        // A missing data block or list adds nothing, but the adapter is still
                        // refreshed and noTaskView is still shown.
                        ArrayList<IncomeDeptEntity> tmpData = data.data != null ? data.data.list : null;
                        if (tmpData != null) {
                            entities.addAll(tmpData);
                        }
                        adapter.notifyDataSetChanged();
                        // noTaskView becomes visible after every successful query, whether or not
                        // any records arrived.
                        noTaskView.setVisibility(View.VISIBLE);
                    } else {
                        IncomeDeptPage.this.showMessage(data.result.message);
                    }
                }
            }, this, null);
        }
    }
}
