/*
 * Screen for searching delivery output values by date range, client and keyword. initViews finds
 * the views, hides the scan, reset, hidden and second-input controls, sets up date pickers, starts
 * the all-clients fetch and builds a DeliveryOutputAdapter over outputList. Tapping the client
 * field goes through ClientChooseClickListener, which writes clientList and selectedClientId; the
 * search button copies the keyword, clears outputList and sends a list request whose fillParams
 * reads the dates, selectedClientId and keyword. A scan result from onActivityResult is written
 * into the input field.
 */
package com.ixbezo.washsystem.ui.outputvalue;

import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.google.gson.reflect.TypeToken;
import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import header.HeaderInflater;
import app.imageupload.ColorResolver;
import app.util3.DateUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.DeliveryOutputModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class OutputValueFragment extends BaseDataFragment {
    public static final int DEFAULT_VALUE;
    public @Nullable Button resetButton;
    public @Nullable EditText inputEdit;
    public @Nullable Button scanButton;
    public @Nullable CellTitleBar titleBar;
    public @Nullable EditText secondEdit;
    public @Nullable TextView startDateView;
    public @Nullable TextView endDateView;
    public @Nullable RecyclerView recyclerView;
    public @Nullable TextView clientView;
    public @Nullable TextView hiddenView;
    public @Nullable DeliveryOutputAdapter adapter;
    /**
     * Snapshot of the input text taken on each search tap; fillParams reads this field, not the
     * EditText.
     */
    public @NonNull
    String keyword = "";

    /**
     * Shared with ClientListRequest and the chooser dialog; being final it is only cleared and
     * refilled, never replaced, so every holder sees the current clients.
     */
    public final ArrayList<ClientModel> clientList = new ArrayList<>();
    /**
     * Stays empty until a client is chosen, goes back to empty when the chooser returns none, and
     * is sent with each search as it stands.
     */
    public @NonNull
    String selectedClientId = "";
    /**
     * Backing list given to the adapter; a search clears it and the success callback appends to
     * it.
     */
    public final ArrayList<DeliveryOutputModel> outputList = new ArrayList<>();

    static {
        DEFAULT_VALUE = 0;
    }

    public OutputValueFragment() {
        new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
    }

    @NonNull
    @Override
    public final String getExtraValue() {
        return getString(2131952745);
    }

    @NonNull
    @Override
    public final CellTitleBar getTitleBar() {
        // Holds a view only after initViews has assigned titleBar.
        return this.titleBar;
    }

    @SuppressLint("WrongViewCast")
    @Override
    public final void initViews(@NonNull View rootView) {
        this.recyclerView = rootView.findViewById(R.id.rv_content);
        LinearLayout addLayout = rootView.findViewById(R.id.ll_add);
        titleBar = rootView.findViewById(R.id.header);
        inputEdit = rootView.findViewById(R.id.edit);
        Button searchButton = rootView.findViewById(R.id.btn_search);
        resetButton = rootView.findViewById(R.id.btn_reset);
        scanButton = rootView.findViewById(R.id.btn_scan);
        secondEdit = rootView.findViewById(R.id.hourEdit);
        TextView textView = rootView.findViewById(R.id.txt_start_time);
        this.startDateView = textView;
        textView = rootView.findViewById(R.id.txt_end_time);
        this.endDateView = textView;
        textView = rootView.findViewById(R.id.txt_category);
        this.clientView = textView;
        textView = rootView.findViewById(R.id.hiddenview);
        this.hiddenView = textView;
        TextView tv_filter = rootView.findViewById(R.id.tv_filter);
        LinearLayout orderInfo = rootView.findViewById(R.id.ll_order_info);
        int[] ids = {R.id.btn_search, R.id.btn_scan};
        // Only search and scan are routed to onClick; the client field gets its own listener
        // below.
        this.setClickListeners(rootView, ids);
        this.scanButton.setVisibility(View.GONE);
        this.hiddenView.setVisibility(View.GONE);
        this.secondEdit.setVisibility(View.GONE);
        this.secondEdit.setHint(2131952922);
        // The start picker begins at today's start and the end picker at the next day's start,
        // both as computed by DateUtils.
        long today = DateUtils.getTodayStart(true);
        long nextDay = DateUtils.getNextDayStart();
        this.startDateView.setHint(2131953135);
        this.endDateView.setHint(2131952224);
        DateUtils.showDatePicker(today, this.startDateView, this.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(nextDay, this.endDateView, this.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        this.clientView.setHint(2131951944);
        // Clients are fetched up front so a tap on the client field can open the dialog; until
        // this returns, a tap only refetches.
        RequestMaster.getAllClients(new ClientListRequest(this, null));
        this.clientView.setOnClickListener(new ClientChooseClickListener(this));
        LinearLayout columnLayout = rootView.findViewById(2131362442);

        // The adapter keeps a reference to this fragment and lays its table columns into
        // columnLayout.
        DeliveryOutputAdapter adapter1 = new DeliveryOutputAdapter(this, this.outputList, this.hostActivity, columnLayout);
        adapter1.setEnableLoadMore(false);
        adapter1.setOnLoadMoreListener(null);
        this.adapter = adapter1;

        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity(), RecyclerView.VERTICAL, false));
        recyclerView.addOnItemTouchListener(new EmptyItemClickListener());
        recyclerView.setVerticalScrollBarEnabled(true);

        // The field now refers to adapter1, so both pairs of load-more calls act on one adapter;
        // results arrive as a single list without paging.
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(null);

        resetButton.setVisibility(View.GONE);
        this.inputEdit.setHint(2131952429);
    }



    @Override
    public final void onPostCreateView(@Nullable View rootView) {

    }

    @Override
    public final boolean shouldAttachExtra() {
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves the input untouched.
        if (data == null) {
            return;
        }

        EditText inputEdit = this.inputEdit;
        // Writes the scanned text from the result into the keyword input, where the next search
        // picks it up.
        ColorResolver.setTextFromResult(new byte[]{}, data, inputEdit);
    }

    @Override
    public final void onContentClick(@Nullable View v) {
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_scan:
                Intent intent = new Intent(this.hostActivity, CustomViewFinderScannerActivity.class);
                // Request code 1; onActivityResult does not check the code, so any result carrying
                // data reaches the input field.
                this.startActivityForResult(intent, 1);
                break;
            case R.id.btn_search:
                // The keyword is captured here so fillParams sends the text as it was at the tap.
                this.keyword = String.valueOf(this.inputEdit.getText());
                // Old results are cleared and the emptied list shown before the request, so new
                // results are not mixed with those of an earlier search.
                this.outputList.clear();
                adapter.notifyDataSetChanged();
                this.<DeliveryOutputModel>requestList(true, new TypeToken<NewBaseSimpleListResult<DeliveryOutputModel>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ListCallback<DeliveryOutputModel>() {
                    @Override
                    public void fillParams(@NonNull HashMap param) {
                        // Dates are read from the picker views' text when the parameters are
                        // filled.
                        HeaderInflater.putTextParam(startDateView, param, CipherUtil.decodeXorUtf8(new byte[]{}));
                        HeaderInflater.putTextParam(endDateView, param, CipherUtil.decodeXorUtf8(new byte[]{}));
                        param.put(CipherUtil.decodeXorUtf8(new byte[]{}), selectedClientId);
                        param.put(CipherUtil.decodeXorUtf8(new byte[]{}), keyword);
                    }

                    @Override
                    public void onError(@NonNull Exception e) {
                    }

                    @Override
                    public void onSuccess(@NonNull List<DeliveryOutputModel> data) {
                        // Results are appended to the list cleared at the tap, then the adapter is
                        // refreshed.
                        outputList.addAll(data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                    }
                }, true, null);
                break;
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Focus is cleared each time the page resumes, so the input does not keep focus on return.
        this.inputEdit.clearFocus();
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(2131559090, null);
    }

}
