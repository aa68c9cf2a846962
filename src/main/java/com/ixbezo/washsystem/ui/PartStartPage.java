/*
 * Lists work items ready to start and lets the user start chosen process steps on one of them.
 * getWaitList sends the search text and the stored user's craft code as "GetCodeStartList" and
 * refills the shared list behind mAdapter. Each item shows its steps in a nested list coloured by
 * colorFlag. Tapping an item title or a step calls onTaskStart, which offers only the colorFlag 0
 * steps in a dialog; submitting them, after a confirmation, posts their ids as
 * "SumbitProcessCodeStart" and reloads the list. The query button and a returned scan both go
 * through onQueryClick, and isInRequest keeps one list request in flight at a time.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.HeadUpDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.CraftDataListEntity;
import com.ixbezo.washsystem.entity.CraftGxEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

/**
 * 开工
 * 已废弃
 */
@Deprecated
public class PartStartPage extends BSReturnFragment {
    EditText etQuery;
    Button btnQuery;
    Button btnScan;
    TextView tvNumber;
    RecyclerView lvWait;
    CellTitleBar ctb;
    CheckBox cbDoing;
    CheckBox cbIsALL;

    /**
     * Set while a GetCodeStartList request is in flight; getWaitList drops any call made in that
     * window, and both the error and the response callback clear it again.
     */
    private boolean isInRequest = false;
    private BaseQuickAdapter mAdapter;
    /**
     * Backing list shared by mAdapter and getWaitList; it is cleared and refilled in place and
     * only assigned once in initAdapter, so the adapter keeps pointing at the same instance.
     */
    private List<CraftDataListEntity> list;
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    private final CraftDataListEntity lastItem = null;
    @Override
    public String getPageName() {
        return getString(R.string.PartStart);
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public void initData(View view) {
        etQuery = (EditText)view.findViewById( R.id.etQuery );
        btnQuery = (Button)view.findViewById( R.id.btn_query );
        btnScan = (Button) view.findViewById(R.id.btn_scan);
        tvNumber = (TextView)view.findViewById( R.id.tv_number );
        lvWait = (RecyclerView)view.findViewById( R.id.swipe_target );
        ctb = (CellTitleBar)view.findViewById( R.id.ctb );
        cbDoing = (CheckBox)view.findViewById( R.id.cbDoing );
        cbIsALL = (CheckBox)view.findViewById( R.id.cbIsALL );

        setOnclick(view, new int[]{R.id.btn_query, R.id.btn_scan});
        // The adapter and list must exist before getWaitList runs, because its response clears the
        // list and notifies mAdapter.
        initAdapter();
        cbDoing.setVisibility(View.GONE);
        cbIsALL.setVisibility(View.GONE);
        getWaitList();
    }

    /**
     * Loads the items to start for the keyword in etQuery and the user's craft code, sending 0
     * when no user is stored. A call made while another is pending returns at once and is not
     * queued.
     */
    private void getWaitList()
    {
        if(isInRequest)
            return;
        isInRequest = true;
        UserEntity user = SPUtil.getUserSafely();
        RequestInfo r = RequestInfo.instance()
                .method("GetCodeStartList");

        r.put("sKeyWord", etQuery.getText().toString());
        r.put("iCraftID", user == null ? 0:user.craftCode);
        r.build().execute(new SuperObjectCallback<NewBaseSimpleListResult<CraftDataListEntity>>(new TypeToken<NewBaseSimpleListResult<CraftDataListEntity>>(){}.getType())
        {
            @Override
            public void onError(Exception e) {
                // Wrapping the exception in a Throwable gives a text form of the error to show;
                // the flag is then cleared so later queries can run.
                showMessage(new Throwable(e).toString());
                isInRequest = false;
            }

            @Override
            public void onResponse(NewBaseSimpleListResult<CraftDataListEntity> response) {
                // The list is cleared before success is checked, so a failed response leaves an
                // empty list on screen along with the server message.
                isInRequest = false;
                list.clear();
                if(response.result.isSuccess())
                {

                   ArrayList<CraftDataListEntity> tmp = response.data;
                    list.addAll(tmp);
                }
                else
                {
                    showMessage(response.result.message);
                }
                mAdapter.notifyDataSetChanged();
            }
        },this);
    }

    /**
     * Builds the outer adapter over list: one row per item with a numbered title, an expand arrow
     * and a nested list of the item's steps (gx).
     */
    private void initAdapter()
    {
        if(list == null)
            list = new ArrayList<>();
        this.mAdapter = new BaseQuickAdapter<CraftDataListEntity, BaseViewHolder>(R.layout.item_wait_qrcode_start, list) {
            @Override
            public void convert(BaseViewHolder holder, CraftDataListEntity item) {
                // Subtracting the header count gives a 0-based index into the data; with no
                // header, layout position 2 is shown as "3、".
                final int position = holder.getLayoutPosition() - this.getHeaderLayoutCount();
                TextView tvNumber = holder.getView(R.id.tv_title_number);
                TextView tv_title = holder.getView(R.id.tv_title);
                ImageView v = holder.getView(R.id.iv_right);
                RecyclerView recyclerView = holder.getView(R.id.rcv_process1);
                tvNumber.setText((position + 1) + "、");
                tv_title.setText(DataUtil.getHtmlText(item.Title));
                // A new inner adapter backed directly by item.gx is created on every bind of the
                // outer row, so the steps always show the item's current state.
                BaseQuickAdapter recyclerViewAdapter = new BaseQuickAdapter<CraftGxEntity, BaseViewHolder>(R.layout.item_wait_process, item.gx) {
                    @Override
                    public void convert(BaseViewHolder helper, final CraftGxEntity gxItem) {
                        final int position2 = helper.getLayoutPosition() - this.getHeaderLayoutCount();
                        TextView tv_title_2 = helper.getView(R.id.tv_title);
                        TextView tvTitle = helper.getView(R.id.tv_title_content);
                        tvTitle.setVisibility(View.GONE);
                        tv_title_2.setText(gxItem.toString());
                        // 颜色取自工序自身的 colorFlag
                        tv_title_2.setTextColor(getResources().getColor(gxItem.colorFlag == 0 ? R.color.gray : gxItem.colorFlag == 1 ? R.color.google_red : R.color.blue));
                        tv_title_2.setHeight(DeviceUtil.dip2px(43));
                        tv_title_2.setGravity(Gravity.CENTER_VERTICAL);
                        // Tapping a step opens the start dialog with that step preselected;
                        // position2 is its index in item.gx, so the third step passes 2.
                        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onTaskStart(position2, item, null, mAdapter);
                            }
                        });
                    }
                };
                recyclerView.setAdapter(recyclerViewAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // Tapping the title opens the same dialog with pos -1, so no step is preselected.
                tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTaskStart(-1, item, null, mAdapter);
                    }
                });
                // The arrow icon and the nested list follow item.isShow, which lives on the entity
                // and so survives rebinding and scrolling.
                if (item.isShow) {
                    v.setImageResource(R.drawable.icon_arrow_open);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    v.setImageResource(R.drawable.icon_arrow_close);
                    recyclerView.setVisibility(View.GONE);
                }

                // The toggle only works when the item has steps; otherwise the listener is set to
                // null so a recycled row does not keep a handler from an earlier item.
                if (!DataUtil.isArrayEmpty(item.gx)) {
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            item.isShow = !item.isShow;
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    v.setOnClickListener(null);
                }
            }
        };

        lvWait.setAdapter(mAdapter);
        lvWait.setLayoutManager(new LinearLayoutManager(mContext));
    }


    /**
     * Empties the visible list before fetching so old rows disappear at once; if a request is
     * already pending, getWaitList returns and that request's response refills the list.
     */
    private void onQueryClick()
    {
        list.clear();
        mAdapter.notifyDataSetChanged();
        getWaitList();
    }


    /**
     * Shows a dialog of the item's unfinished steps (colorFlag 0) for the user to pick and submit.
     * pos indexes the full taskEntity.gx, not the filtered list, and -1 preselects nothing.
     */
    private void onTaskStart(int pos, CraftDataListEntity taskEntity, BaseQuickAdapter<CraftGxEntity, BaseViewHolder> adapter2, BaseQuickAdapter mAdapter)
    {
        final List<CraftGxEntity> gx = new ArrayList<>();
        for(int i = 0; i < taskEntity.gx.size();i++)
        {
            CraftGxEntity gxTmp = taskEntity.gx.get(i);
            //只显示未完工的
            if(gxTmp.colorFlag == 0) {
                gx.add(gxTmp);
            }
            // Every step's selection is reset first, so choices from an earlier dialog do not
            // carry over; then only index pos is marked. With pos 1 on steps A, B and C, only B is
            // selected.
            gxTmp.setSelected(false);
            if(pos >= 0 && i == pos)
                gxTmp.setSelected(true);
        }
        // When no step has colorFlag 0 a message is shown and the dialog is not opened.
        if(DataUtil.isArrayEmpty(gx))
        {
            showMessage(getString(R.string.nocrafttostart));
            return;
        }
        final HeadUpDialog dialog = new HeadUpDialog();

        LayoutInflater factory = LayoutInflater.from(mContext);

        View textEntryView = factory.inflate(R.layout.dialog_qrcode_start, null);

        final TextView tvJiName = textEntryView.findViewById(R.id.tvJiName);
        TextView tvT = textEntryView.findViewById(R.id.tvTitle);
        RecyclerView rcv = textEntryView.findViewById(R.id.rcv);
        Button btn_cancel = textEntryView.findViewById(R.id.btn_cancel);
        Button btn_center = textEntryView.findViewById(R.id.btn_center);
        Button btn_next = textEntryView.findViewById(R.id.btn_next);

        rcv.setLayoutManager(new LinearLayoutManager(mContext));

        btn_center.setText(R.string.selectall);

        BaseQuickAdapter<CraftGxEntity, BaseViewHolder> adapter = new BaseQuickAdapter<CraftGxEntity, BaseViewHolder>(R.layout.item_wait_detail_title, gx) {
            @Override
            public void convert(final BaseViewHolder helper, final CraftGxEntity item) {
                ImageView iv_select = helper.getView(R.id.iv_select);
                TextView tv_title = helper.getView(R.id.tv_process);
                EditText et_number = helper.getView(R.id.et_number);
                TextView tv_employee = helper.getView(R.id.tv_employee);
                et_number.setVisibility(View.GONE);
                tv_employee.setVisibility(View.GONE);
                tv_title.setText(item.craftCodeName);
                if(item.isSelected())
                    iv_select.setImageResource(R.drawable.choice_selected);
                else
                    iv_select.setImageResource(R.drawable.choice_none);
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap flips the flag stored on the step entity and redraws the list,
                        // so filterSelected later sees the same state.
                        item.setSelected(!item.isSelected());
                        notifyDataSetChanged();
                    }
                });

            }
        };
        rcv.setAdapter(adapter);

        btn_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all marks only the steps in the filtered list; steps left out because of
                // their colorFlag are not touched.
                for(int i = 0; i < gx.size(); i++)
                    gx.get(i).setSelected(true);
                adapter.notifyDataSetChanged();
            }
        });
        tvT.setText(R.string.choosecraftToStart);
        btn_next.setText(R.string.submit);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // filterSelected reads from gx, the filtered list, so only steps shown in the
                // dialog can be submitted.
                final List<CraftGxEntity> gxNext = DataUtil.filterSelected(gx);
                if (DataUtil.isArrayEmpty(gxNext)) {
                    showMessage(R.string.choosecraftToStart);
                    return;
                }

                // Names are joined with ";" and process ids with "||", with no separator after the
                // last entry; ids 5, 7 and 9 give "5||7||9".
                StringBuffer sb = new StringBuffer();
                StringBuffer idSb = new StringBuffer();
                for (int i = 0; i < gxNext.size(); i++) {
                    CraftGxEntity item = gxNext.get(i);
                    sb.append(item.craftCodeName);
                    idSb.append(item.processId);
                    if (i != gxNext.size() - 1) {
                        sb.append(";");
                        idSb.append("||");
                    }
                }

                new MaterialDialog.Builder(mContext)
                        .title(getString( R.string.kindNotice))
                        .content(R.string.confirm_noerror)
                        .negativeText( R.string.cancel )
                        .positiveText(R.string.submit)
                        .positiveColor(getResources().getColor(R.color.colorAccent))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog confirmDialog, @NonNull DialogAction which) {

                                // Posts the selected ids, the task number and the stored user's id
                                // and name, sending 0 and empty text when no user is stored. When
                                // a result arrives, the list reloads and the step dialog closes.
                                loadObjectData(true, new TypeToken<BaseObjectDataResult<String>>(){}.getType(),"SumbitProcessCodeStart",new OnObjectCome<String>(){
                                    @Override
                                    public void setRequestMap(BSReturnFragment fg, Map<String, Object> map) {
                                        UserEntity user = SPUtil.getUserSafely();
                                        map.put("iEmployeeID", user == null ? 0 : user.employeeID);
                                        map.put("sEmployeeName", user == null ? "" : user.employeeName);
                                        map.put("sTaskNo", taskEntity.taskNo);
                                        map.put("idList", idSb.toString());
                                    }

                                    @Override
                                    public void onListCome(String list) {
                                        getWaitList();
                                        dialog.dismiss();
                                    }
                                });

                                // The confirm dialog closes as soon as the request starts, without
                                // waiting for its result; the step dialog stays open until
                                // onListCome runs.
                                confirmDialog.dismiss();
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();

            }
        });


        // The dialog's root view is given the full screen width before it is handed to
        // HeadUpDialog.
        textEntryView.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(),LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.customView(textEntryView).showWay(new HeadUpDialog.ShowWay(-1, -1).leftIn().center())
                .show(getActivity(), null,false);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pg_part_start,null);
        return view;
    }

    public static class ViewHolder
    {
        TextView tvTitle;
        TextView tvTitleContent;
    }

    @Override
    public void initWidget(View view) {

    }

    @Override
    public void widgetClick(View view) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null){
            // 处理扫描结果（在界面上显示）
            if (resultCode == REQUEST_CODE_QRCODE_PERMISSIONS) {
                // Acts only on returned data where both the result code and the request code equal
                // 1. It puts the "result" extra into the search field and reruns the query.
                if (requestCode == 1){
                    etQuery.setText(data.getStringExtra("result"));
                    onQueryClick();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query:
                onQueryClick();
                break;
            case R.id.btn_scan:
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(new Intent(mContext, CustomViewFinderScannerActivity.class), 1);
                break;
            default:
                break;
        }
    }
}
