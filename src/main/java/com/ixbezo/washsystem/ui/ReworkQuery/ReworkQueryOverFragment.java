package com.ixbezo.washsystem.ui.ReworkQuery;

import app.base.BaseDataFragment;

import app.crypto.CipherUtil;

import app.loadmore.HeaderedListHelper;

import app.util3.DateUtils;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ReworkQueryOverAdapter;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.Reload;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class ReworkQueryOverFragment extends BaseDataFragment {

    public TextView endDateView,startDateView,submitView;
    public RecyclerView recyclerView;
    public FrameLayout container;
    public EditText searchEdit;
    public static final int initialIndex = 0;

    public ReworkQueryOverAdapter adapter;
    public HeaderedListHelper loader;

    @Override
    public final String getExtraValue() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final void onContentClick(View v) {
    }

    public String keyword = "";
    public CellTitleBar titleBar;

    @Override
    public final void initViews(View layout) {
        recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
        titleBar = (CellTitleBar) layout.findViewById(R.id.base_titlebar);
        startDateView = (TextView) layout.findViewById(R.id.tv_begin_time);
        endDateView = (TextView) layout.findViewById(R.id.tv_end_time);
        searchEdit = (EditText) layout.findViewById(R.id.et_search);
        Button searchBt = (Button) layout.findViewById(R.id.bt_search);
        submitView = (TextView) layout.findViewById(R.id.submit);
        container = (FrameLayout) layout.findViewById(R.id.container);

        bindClickListeners(layout, new int[]{R.id.tv_begin_time, R.id.tv_end_time, R.id.bt_search});
        titleBar.setVisibility(View.GONE);
        TextView title = (TextView) layout.findViewById(R.id.textView8);
        title.setText(getString(R.string.reworkquery_FinishedTaskQuery));

        long start = DateUtils.getTodayStart(true);
        long end = DateUtils.getNextDayStart();
        startDateView.setHint(R.string.otherres_BeginTime);
        endDateView.setHint(R.string.productionquery_EndTime);
        DateUtils.showDatePicker(start, startDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(end, endDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));

        layout.findViewById(R.id.segmentControl).setVisibility(View.GONE);
        RequestMaster.getAllClients(new ReworkQueryClientCallback(this, null));
        submitView.setOnClickListener(new ReworkQueryOverClickListener(this));

        searchEdit.clearFocus();
        endDateView.requestFocus();
    }

    public String searchText = "";
    public final ArrayList<ClientModel> clients = new ArrayList<>();

    @Override
    public final void onClick(View v) {
        hideKeyboard();
        int id = v.getId();
        if (id == R.id.bt_search) {
            searchText = searchEdit.getText().toString();
            loader.refresh();
        } else if (id == R.id.iv_back) {
            getHostActivity().finish();
        }
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(Reload reload) {
        loader.refresh();
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_task_over_list, null);
    }

    @Override
    public final void onPostCreateView(View view) {
        adapter = new ReworkQueryOverAdapter();
        loader = new HeaderedListHelper<>(container, new ReworkQueryOverFragment$3(this), adapter, recyclerView);
        loader.setup(getcontext(), true);
    }
}
