/*
 * Searches rules by a task number that is typed or scanned and lists the matches. Tapping an entry
 * opens it in PartRulePage, and a long press opens a dialog that copies that entry's rules onto
 * other tasks. initData finds the views, wires the query and scan buttons, and then calls
 * initAdapter, which binds the shared craftList to the RecyclerView. loadCraftInfo clears
 * craftList and refills it from a "SearchRule" request keyed by the text in et. onActivityResult
 * calls it again after the scanner fills et or after PartRulePage returns RESULT_OK, while the
 * copy dialog keeps its own local list and adapter apart from craftList.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.HeadUpDialog;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.SearchRuleListEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.listener.impl.MultiClick;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

/**
 * 工艺查询
 */
@Deprecated
public class PartRuleList extends BSReturnFragment {

    /**
     * Request code used to start PartRulePage; onActivityResult reloads the list only when a
     * result arrives under this code with RESULT_OK.
     */
    public static final int DTEQOIQWEIIQEO = 0xBCB0;
    /**
     * These views are looked up in initData and stay null until it runs, so no method that touches
     * them may be called earlier.
     */
    CellTitleBar ctb;
    EditText et;
    Button btnQuery, btn_scan;
    TextView tvInfo;
    RecyclerView rcv;
    TextView tvCancel;
    RelativeLayout rlCancel;
    TextView tvSubmit;
    RelativeLayout rlSubmit;
    LinearLayout llQuery,llBtns;
    EditText et_craft;
    Button btnRework;
    /**
     * Built in initAdapter over craftList; filter can hand it a different list, and loadCraftInfo
     * hands craftList back to it.
     */
    private BaseQuickAdapter<SearchRuleListEntity, BaseViewHolder> adapter;
    //用来标记当前操作的Position
    public int removePosition = -1;
    /**
     * Final so the adapter can keep the same list instance across reloads; loadCraftInfo clears it
     * and appends each new result.
     */
    private final ArrayList<SearchRuleListEntity> craftList = new ArrayList<>();


    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated with a null root, so the layout's root parameters are not resolved against any
        // container here.
        return inflater.inflate(R.layout.pg_processformulate, null);
    }

    @Override
    public void initData(View vContent) {
        ctb = (CellTitleBar) vContent.findViewById(R.id.ctb);
        et = (EditText) vContent.findViewById(R.id.et);
        btnQuery = (Button) vContent.findViewById(R.id.btnQuery);
        btn_scan = (Button) vContent.findViewById(R.id.btn_scan);
        tvInfo = (TextView) vContent.findViewById(R.id.tvInfo);
        rcv = (RecyclerView) vContent.findViewById(R.id.rcv);
        tvCancel = (TextView) vContent.findViewById(R.id.tvCancel);
        rlCancel = (RelativeLayout) vContent.findViewById(R.id.rlCancel);
        tvSubmit = (TextView) vContent.findViewById(R.id.tvSubmit);
        rlSubmit = (RelativeLayout) vContent.findViewById(R.id.rlSubmit);
        llQuery = (LinearLayout) vContent.findViewById(R.id.llQuery);
        llBtns = (LinearLayout) vContent.findViewById(R.id.llBtns);
        et_craft = (EditText) vContent.findViewById(R.id.et_craft);
        btnRework = (Button)vContent.findViewById(R.id.btnRework);

        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the query with whatever et holds at that moment, an empty string included.
                loadCraftInfo();
            }
        });

        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CustomViewFinderScannerActivity.class);
                // Request code 1 pairs with the branch in onActivityResult that expects result
                // code 1 and a "result" extra.
                startActivityForResult(intent, 1);
            }
        });

        btnQuery.setText(R.string.wait_query);
        tvCancel.setText(R.string.cancel);
        tvSubmit.setText(R.string.average_next);
        // The button row and info line are hidden on this page; only the search bar and the list
        // are shown.
        llBtns.setVisibility(View.GONE);
        tvInfo.setVisibility(View.GONE);

        // Must come after rcv is found above, because initAdapter sets the layout manager and
        // adapter on it.
        initAdapter();
        et_craft.setVisibility(View.GONE);
    }


    /**
     * Keeps only the first entry whose taskNo equals content exactly, because the loop breaks
     * after one match, so the result holds zero or one item. For example, with taskNos A, B, A and
     * content "A", only the first A is shown. The new list passed to setNewData is no longer
     * craftList.
     */
    private void filter(String content)
    {
        final ArrayList<SearchRuleListEntity> final_craftList = new ArrayList<SearchRuleListEntity>();
        for (int i = 0;i < craftList.size();i++)
        {
            SearchRuleListEntity entity = craftList.get(i);
            if (TextUtils.equals(content,entity.taskNo))
            {
                final_craftList.add(entity);
                break;
            }
        }
        adapter.setNewData(final_craftList);
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<SearchRuleListEntity, BaseViewHolder>(R.layout.item_make_process_noblod, craftList) {
            @Override
            public void convert(BaseViewHolder helper, SearchRuleListEntity item) {
                TextView tv= (TextView)helper.getView(R.id.tvTitle);
                FlexboxLayout fll= (FlexboxLayout) helper.getView(R.id.fll);
                View vLine = helper.getView(R.id.vLine);
                fll.setVisibility(View.GONE);
                vLine.setVisibility(View.VISIBLE);
                tv.setText(item.getString());
                // An isHave of exactly 1 gives black text; any other value marks the entry red.
                int res = item.isHave == 1 ? R.color.black : R.color.google_red;
                tv.setTextColor(getResources().getColor(res));

                // Views are recycled, so the 15dp top and bottom padding is applied only while the
                // bottom padding is still 0. Later binds of the same view skip this step. The left
                // and right padding are set to 0 as well.
                if (tv.getPaddingBottom() == 0) {
                    int dp15 = DeviceUtil.dip2px(15);
                    tv.setPadding(0, dp15, 0, dp15);
                }

                // The single-argument setTextSize takes scaled pixels, so this is 17sp.
                tv.setTextSize(17);
                tv.setGravity(Gravity.CENTER);
            }
        };

        rcv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        rcv.setAdapter(adapter);


        rcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemLongClick(adapter, view, position);
                // The item is taken from the adapter's current data, which may be filter's list
                // rather than craftList.
                SearchRuleListEntity tmp= (SearchRuleListEntity) adapter.getData().get(position);
                showCopyDialog(tmp);
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records which row was opened before PartRulePage starts under the request code;
                // the entity travels in the "taskModel" extra.
                removePosition = position;
                Intent it=new Intent(mContext, PartRulePage.class);
                it.putExtra("taskModel",(SearchRuleListEntity)adapter.getData().get(position));
                showActivityWithResult(getActivity(),it, DTEQOIQWEIIQEO);
            }
        });
    }

    /**
     * Fills the copy dialog's list, not craftList. The keyword is trimmed; if nothing is left, the
     * field's hint is shown as a message and no request is made. The old results are cleared and
     * redrawn before the request, so stale entries vanish while waiting. Unlike the main query,
     * this request also sends iFlag 1.
     */
    private void loadCopyListData(EditText d_et, List<SearchRuleListEntity> d_copylists, BaseQuickAdapter<SearchRuleListEntity, BaseViewHolder> copylist_adapter) {

        String key = d_et.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            showMessage(d_et.getHint().toString());
            return;
        }
        Type type = new TypeToken<NewBaseSimpleListResult<SearchRuleListEntity>>() {
        }.getType();
        d_copylists.clear();
        copylist_adapter.notifyDataSetChanged();
        loadDirectList(true, type, "SearchRule", new OnListCome<SearchRuleListEntity>() {
            @Override
            public void onErrorHappen(Exception e) {}

            @Override
            public void setRequestMap(BSReturnFragment fragment, Map<String, Object> params) {
                params.put("sKeyWord", key);
                params.put("iFlag", 1);
            }

            @Override
            public void onListCome(List<SearchRuleListEntity> list) {
                // Only a non-empty result is appended, so an empty or null list leaves the dialog
                // list empty.
                if (!DataUtil.isArrayEmpty(list)) {
                    d_copylists.addAll(list);
                    copylist_adapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onNoListDataCome() {

            }
        }, true);
    }


    /**
     * Clears the list, hides the keyboard and requests rules keyed by the raw text of et, which is
     * not trimmed.
     */
    private void loadCraftInfo() {
        craftList.clear();
        // Rebinds craftList in case filter left the adapter on another list; otherwise the addAll
        // below would not be displayed.
        adapter.setNewData(craftList);
        adapter.notifyDataSetChanged();
        tvInfo.setText("");
        et.clearFocus();
        hideSoftInput();
        final String taskNo = et.getText().toString();
        Type type = new TypeToken<NewBaseSimpleListResult<SearchRuleListEntity>>() {
        }.getType();

        loadDirectList(true, type, "SearchRule", new OnListCome<SearchRuleListEntity>() {
            @Override
            public void onErrorHappen(Exception e) {}

            @Override
            public void setRequestMap(BSReturnFragment fragment, Map<String, Object> params) {
                params.put("sKeyWord", taskNo);
            }

            @Override
            public void onListCome(List<SearchRuleListEntity> list) {
                // An empty or null result leaves the list empty, and tvInfo stays blank.
                if (!DataUtil.isArrayEmpty(list)) {
                    craftList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onNoListDataCome() {

            }
        }, true);
    }



    /**
     * 专用于拷贝的弹窗
     */
    private void showCopyDialog(final SearchRuleListEntity entity) {
        // Builds a full-screen dialog from dialog_copyguige, with its own search box, result list
        // and close and submit buttons, all separate from the page's fields of the same names.
        final HeadUpDialog show = new HeadUpDialog();
        BrickLinearLayout brick = new BrickLinearLayout(mContext, null);
        brick.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        brick.setLayoutParams(lineParam);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_copyguige, brick);
        TextView tvInfo = (TextView) view.findViewById(R.id.tvInfo);
        TextView tvCraftStyle = (TextView) view.findViewById(R.id.tvCraftStyle);
        LinearLayout llQuery = (LinearLayout) view.findViewById(R.id.llQuery);
        final EditText et = (EditText) view.findViewById(R.id.et);
        Button btnQuery = (Button) view.findViewById(R.id.btnQuery);
        Button btn_scan = (Button) view.findViewById(R.id.btn_scan);
        RecyclerView rcv = (RecyclerView) view.findViewById(R.id.rcv);
        LinearLayout llBtns = (LinearLayout) view.findViewById(R.id.llBtns);
        RelativeLayout rlCancel = (RelativeLayout) view.findViewById(R.id.rlCancel);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        RelativeLayout rlSubmit = (RelativeLayout) view.findViewById(R.id.rlSubmit);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);

        // The header names the source entry as clientName-clientNo-taskNo, for example "X-001-T5".
        tvInfo.setText(getString(R.string.regeneratechemical) + "(" + entity.clientName + "-" + entity.clientNo + "-" + entity.taskNo + ")");
        tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        //都需要使用的列表实例化
        final List<SearchRuleListEntity> copylists = new ArrayList<>();
        // Local to this dialog, so each opening starts with an empty list and its own adapter.
        final BaseQuickAdapter<SearchRuleListEntity, BaseViewHolder> copyAdapter = new BaseQuickAdapter<SearchRuleListEntity, BaseViewHolder>(R.layout.item_checkable_checkbox, copylists) {
            @Override
            public void convert(BaseViewHolder helper, SearchRuleListEntity item) {
                UnClickCheckBox cb = (UnClickCheckBox) helper.getView(R.id.ucb);
                cb.setText(item.getString());
                // A selected entry is drawn red and checked; an unselected one is black and
                // unchecked.
                int res = item.isSelected() ? R.color.google_red : R.color.black;
                cb.setTextColor(getResources().getColor(res));
                cb.setChecked(item.isSelected());
                cb.setTextSize(17);
                cb.setGravity(Gravity.CENTER);
            }
        };
        rcv.setAdapter(copyAdapter);
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        rcv.addOnItemTouchListener(new MultiClick(new MultiClick.OnClickCallBack<SearchRuleListEntity>() {
            @Override
            public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, SearchRuleListEntity data) {
            }
        }));

        //——————————————上部分
        btn_scan.setVisibility(View.GONE);
        // Searching in the dialog replaces copylists with the new matches each time.
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCopyListData(et, copylists, copyAdapter);
            }
        });
        //——————————————下部分
        tvCancel.setText(R.string.close);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing discards the dialog and its local list without copying anything.
                show.dismiss();

            }
        });
        tvSubmit.setText(R.string.submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires at least one selected entry; otherwise the user is told to choose one
                // and nothing is sent.
                final ArrayList<SearchRuleListEntity> selectedlists = DataUtil.filterSelected(copylists);

                if (DataUtil.isArrayEmpty(selectedlists)) {
                    showMessage(getString(R.string.choosecrafttocopy));
                    return;
                }
                // Collects the selected task numbers joined by commas, with separators only
                // between items, so T7 and T9 give "T7,T9". The tip lists the source and each
                // target in the same order.
                final StringBuffer fromTaskNo = new StringBuffer();
                StringBuffer tip = new StringBuffer();
                tip.append(getString(R.string.confirmcopylikebelow));
                tip.append("\r\n");
                tip.append(getString(R.string.from));
                tip.append("\r\n  ");
                tip.append(entity.clientName + "-" + entity.clientNo + "-" + entity.taskNo);
                tip.append("\r\n");
                tip.append(getString(R.string.to));
                tip.append("\r\n  ");
                for (int i = 0; i < selectedlists.size(); i++) {
                    SearchRuleListEntity item = selectedlists.get(i);
                    fromTaskNo.append(item.taskNo);
                    tip.append(item.clientName + "-" + item.clientNo + "-" + item.taskNo);
                    if (i != selectedlists.size() - 1) {
                        fromTaskNo.append(",");
                        tip.append("\r\n  ");
                    }
                }
                tip.append("?");
                // Sends the long-pressed entity's taskNo as the source and the joined string as
                // toTaskNo, with the assembled tip as the confirmation text. The server message is
                // shown in every case, and the dialog closes only on success.
                confirmToloadBaseResultData(true, "CopyRule", new OnObjectCome<BaseResult>() {

                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> params) {
                        params.put("fromTaskNo", entity.taskNo);
                        params.put("toTaskNo", fromTaskNo.toString());
                    }

                    @Override
                    public void onListCome(BaseResult result) {
                        showMessage(result.result.message);
                        if (result.result.isSuccess()) {
                            show.dismiss();
                        }
                    }
                }, tip.toString());
            }
        });
        // Opens full screen, sliding in from the right and anchored at the bottom.
        show.customView(brick).showWay(new HeadUpDialog.ShowWay().fullScreen().rightIn().bottom()).show(mContext, null, true);
    }



    @Override
    public boolean isSendReturnFlag() {
        // Always true for this page.
        return true;
    }

    @Override
    public String getPageName() {
        return getString(R.string.PartRule);
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        // The title bar that the base class receives as the return position.
        return ctb;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget(View foot) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PartRulePage returned RESULT_OK under its request code, so the list is queried again
        // with the current text in et.
        if (requestCode == DTEQOIQWEIIQEO && resultCode == Activity.RESULT_OK)
        {
            loadCraftInfo();
        }
        else if (requestCode == 1 && resultCode == 1 && data != null) {
            // This is the scanner's reply, with result code 1 and a non-null intent; the scanned
            // text replaces et and is used at once as the query keyword.
            String content = data.getStringExtra("result");
            et.setText(content);
            loadCraftInfo();
        }
    }
}
