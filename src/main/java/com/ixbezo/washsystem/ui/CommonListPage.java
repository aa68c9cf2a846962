/*
 * Displays a list of spinner items handed over in the launching intent as a CommonPacket extra.
 * initData binds the views and hides the error view, the filter row and the count line. It then
 * attaches a vertical BaseObjectListAdapter over the shared items list. onPostResume refills that
 * list from the intent each time the activity resumes and shows the item count in the title bar.
 * The return button closes the page.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseObjectListAdapter;
import com.ixbezo.washsystem.entity.CommonPacket;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import spinner.NiceSpinnerItem;

import java.util.ArrayList;

public class CommonListPage extends BaseLoadingEnjectActivity {
    public CellTitleBar titleBar;
    public TextView countView;
    public RecyclerView listView;
    public BaseObjectListAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    public final ArrayList<NiceSpinnerItem> items = new ArrayList<>();
    public LinearLayout emptyView;
    public LinearLayout loadingView;

    /**
     * Runs on every resume, so the list is rebuilt from the intent each time instead of growing.
     * It relies on initData having already set adapter and titleBar.
     */
    @Override
    public final void onPostResume() {
        super.onPostResume();

        // 上次传过来的实际数据
        Intent intent = CommonListPage.this.getIntent();
        CommonPacket packet = (CommonPacket) intent.getSerializableExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        // Without a packet extra, the list keeps whatever it already shows.
        if (packet == null) {
            return;
        }

        items.clear();
        items.addAll(packet.list);
        adapter.notifyDataSetChanged();
        // The title action text shows the count; for example, 4 items give "4".
        titleBar.actionText.setText(items.size()+"");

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
    public final void bindViews(Bundle b){

    }

    @Override
    public final String getPageName() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }


    @Override
    public final int setRootView() {
        return R.layout.activity_common_list;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title_bar);
        EditText codeInput = findViewById(R.id.et_code);
        Button btnSearch = findViewById(R.id.bt_query);
        countView=findViewById(R.id.tv_countinfo) ;
        listView = findViewById(R.id.recycler_view);
        TextView tvReturn = findViewById(R.id.tv_return);
        RelativeLayout rlReturn = findViewById(R.id.title_bar_return);
        TextView tvAction = findViewById(R.id.tv_action);
        RelativeLayout rlAction = findViewById(R.id.title_bar_action_btn);
        emptyView = findViewById(R.id.error_view);
        loadingView = findViewById(R.id.ll_filter);

        // Registers three ids for onClick, which acts on the return one.
        setOnclick(new int[]{R.id.bt_query, R.id.title_bar_return, R.id.title_bar_action_btn});
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        countView.setVisibility(View.GONE);
        adapter =new BaseObjectListAdapter(items);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Return closes the activity.
        if (v.getId() == R.id.title_bar_return) {
            CommonListPage.this.finish();
        }

    }


}
