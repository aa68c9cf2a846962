/*
 * Shows a stock preview list for one chosen date and the OutAll or OutParticipation radio choice,
 * and opens a detail screen for client rows. initData wires the views and listeners. Changing the
 * radio choice records it in chooseId and presses the search button. The search handler clears the
 * list, sends a request built from the date field and chooseId, and on a successful non-empty
 * reply refills items, numbers the client rows and shows the header. bindViews attaches a date
 * picker to the date field, and StocksPreviewTablizable reads that field through the public date
 * member.
 */
package com.ixbezo.washsystem.ui.StocksPreview;

import app.crypto.CipherUtil;

import app.date.DateFormatType;

import app.error.ViewHelper;

import app.util2.StringUtils;

import app.util3.DateUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ListData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.stockspreview.StocksPreview;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class StocksPreviewPage extends BaseLoadingEnjectActivity {

    public StocksPreviewAdapter adapter;
    /**
     * Rows shown by the list. The page clears and refills this list and then notifies the adapter,
     * so it must stay the instance handed to the adapter.
     */
    public ArrayList<StocksPreview> items;
    public RecyclerView list;
    public EditText date;
    public Button search;
    public FrameLayout headFrame;
    public CellTitleBar title;
    public RadioGroup rg;
    public RadioButton outAllButton;
    /**
     * Id of the checked radio button, starting at OutAll to match the check made in initData.
     * fillParams compares it with OutAll to pick the request code.
     */
    public int chooseId = com.ixbezo.washsystem.R.id.OutAll;

    @Override
    public final void initData(Bundle p1) {
        LinearLayout ll = findViewById(com.ixbezo.washsystem.R.id.mainCard);
        headFrame = findViewById(R.id.headframe);
        title = findViewById(com.ixbezo.washsystem.R.id.CBT);
        date = findViewById(com.ixbezo.washsystem.R.id.our);
        search = findViewById(com.ixbezo.washsystem.R.id.apiButton);
        rg = findViewById(R.id.rg_group);
        outAllButton = findViewById(R.id.OutAll);
        RadioButton outButton = findViewById(R.id.OutParticipation);
        // Records the new choice and reruns the query through the search button, so the list
        // follows the current radio selection once search is wired.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            chooseId = checkedId;
            search.performClick();
        });
        // The listener is already attached, so this check fires it if OutAll was not yet checked.
        // The search button gets its click listener only further down, so that performClick does
        // not start a query.
        outAllButton.setChecked(true);
        LinearLayout cbLay = findViewById(R.id.cbLay);
        items = new ArrayList<>();
        list = findViewById(com.ixbezo.washsystem.R.id.orderlist);
        adapter = new StocksPreviewAdapter(items, getcontext(), headFrame);
        adapter.initHeaderPart(headFrame);
        adapter.setOnItemClickListener((baseAdapter, v, position) -> {
                    StocksPreview item = items.get(position);
                    // Only rows with both a client name and a client number open the detail
                    // screen; other rows ignore the tap. The client guid, client number and style
                    // guid are passed as extras under decoded keys.
                    if (!TextUtils.isEmpty(item.clientName) && !TextUtils.isEmpty(item.clientNo)) {
                        Intent intent = new Intent(StocksPreviewPage.this, StocksPreviewDetail.class);
                        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), item.clientGuid);
                        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), item.clientNo);
                        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), item.StyleGuid);
                        showActivity(StocksPreviewPage.this, intent);
                    }
                }
        );


        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the list and hides the header before the request, so a failed or empty
                // reply leaves an empty list with no header instead of the previous results.
                items.clear();
                adapter.notifyDataSetChanged();
                headFrame.setVisibility(View.INVISIBLE);
                // The type token makes the reply parse into a BaseObjectDataResult wrapping a
                // ListData of StocksPreview, and a decoded string is passed along with it.
                // fillParams supplies the form values and onResult handles the parsed reply.
                loadRawObjectData(false, new TypeToken<BaseObjectDataResult<ListData<StocksPreview>>>() {
                }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ObjectCallback<BaseObjectDataResult<ListData<StocksPreview>>>() {
                    @Override
                    public void fillParams(HashMap data) {
                        // The trimmed date text goes in under one decoded key. A second key
                        // carries one of two decoded codes: the first when OutAll is checked, the
                        // second for any other checked id.
                        ViewHelper.putTrimmedText(date, data, CipherUtil.decodeXorUtf8(new byte[]{}));
                        data.put(CipherUtil.decodeXorUtf8(new byte[]{}), chooseId == R.id.OutAll ? CipherUtil.decodeXorUtf8(new byte[]{74}) : CipherUtil.decodeXorUtf8(new byte[]{75}));
                    }

                    @Override
                    public void onResult(BaseObjectDataResult<ListData<StocksPreview>> o) {
                        // Only a successful result with data and a non-empty list changes the
                        // screen; anything else keeps the list cleared and the header hidden.
                        if (o.result.isSuccess() && o.data != null) {
                            if (!StringUtils.isListEmpty(o.data.list)) {

                                ArrayList<StocksPreview> data = o.data.list;
                                items.clear();
                                items.addAll(data);
                                // Numbers client rows in runs. The counter restarts at 0 on any
                                // row missing a client name or number, and such rows get no index,
                                // so rows A, B, blank, C get 1, 2, none, 1. The rows were added to
                                // items by reference just above, so setting itemIndex here also
                                // changes what the list shows.
                                int index = 0;
                                for (int i = 0; i < data.size(); i++) {
                                    StocksPreview item = data.get(i);
                                    if (TextUtils.isEmpty(item.clientName) || TextUtils.isEmpty(item.clientNo)) {
                                        index = 0;
                                    } else {
                                        index++;
                                        item.itemIndex = String.valueOf(index);
                                    }
                                }
                                // Builds the header from a StocksPreviewTablizable that reads this
                                // page's date, then shows the header frame that was hidden when
                                // the search started.
                                adapter.setHeaderPart(new StocksPreviewTablizable(StocksPreviewPage.this), headFrame);
                                headFrame.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns the title bar found in initData; title stays null until initData has run.
     */
    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return title;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final String getPageName() {
        return getString(R.string.stockpreview);
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        // Attaches a date picker to the date field, starting from the start of today, in
        // year-month-day format and with a decoded tag. StocksPreviewTablizable later splits this
        // field's text.
        DateUtils.showDatePickerWithType(DateUtils.getTodayStart(true), date, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY);
    }

    @Override
    public final int setRootView() {
        return R.layout.stockspreviewlayout;
    }
}
