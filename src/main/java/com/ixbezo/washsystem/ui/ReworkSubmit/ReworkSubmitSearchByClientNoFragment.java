/*
 * Searches rework groups for a date range, keyword and optional client, shows the paged results in
 * a left list, and shows per-employee detail for a tapped row in a right list. The right list has
 * a revoke button that deletes the rework piece after a confirmation. A query resets the shared
 * paging state (list, pageIndex, total, mSkeWord) and calls loadData. Each successful page appends
 * to list and advances pageIndex, and the load-more listener keeps asking until list reaches
 * total. Picking a client sets clientGuid, which every later search sends. After a successful
 * delete, the query button is clicked in code, so the search restarts from page one.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterNew;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByClientNoDetailModel;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByClientNoModel;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.impl.OnlyAllowSingleClickCanbeUsedInNewRcvPull;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDataProvider;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDialog;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.SuperDateUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReworkSubmitSearchByClientNoFragment extends BSReturnFragment {
    TextView tvDateStart;
    RelativeLayout rlStart;
    TextView tvDateEnd;
    RelativeLayout rlEnd;
    EditText etQuery;
    Button btnQuery;
    TextView tvDetail;
    TextView tvDepart;
    XRecyclerView rcv;
    Button btnRevoke;
    RecyclerView rcv1;
    private TimePickerDialog mStartDialogAll;
    private TimePickerDialog mEndDialogAll;
    /**
     * Row count reported by the server, taken only from the page-one response; 0 means nothing has
     * been counted yet, and load-more keeps requesting while list.size() differs from it.
     */
    int total = 0;

    private final ArrayList<ReworkSubmitSearchByClientNoModel> list = new ArrayList<>();
    private final ArrayList<ReworkSubmitSearchByClientNoDetailModel> detailList = new ArrayList<>();
    private BaseRawObjectListAdapterNew adapter;
    private BaseRawObjectListAdapter adapterDetail;
    /**
     * One-based page number sent as iPageIndex; onQueryButtonClick resets it to 1 and each
     * successful response increments it, even when that page brought no rows.
     */
    private int pageIndex = 1;
    /**
     * Keyword captured when a query starts, so later pages keep using the same keyword even if the
     * text field is edited in between.
     */
    private String mSkeWord = "";

    private final ArrayList<ClientModel> clients = new ArrayList<>();
    /**
     * Column1 of the chosen client, or empty until one is chosen or after the selection is
     * cleared; loadData sends it with every search.
     */
    private String clientGuid = "";

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return null;
    }

    @Override
    public String getPageName() {
        return getString(R.string.checkquery);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_reworksubmit_searchbyclientno, null);
    }

    @Override
    public void initData(View container) {
        tvDateStart = container.findViewById(R.id.tv_date_start);
        rlStart = container.findViewById(R.id.rl_start);
        tvDateEnd = container.findViewById(R.id.tv_date_end);
        rlEnd = container.findViewById(R.id.rl_end);
        etQuery = container.findViewById(R.id.etQuery);
        btnQuery = container.findViewById(R.id.btn_query);
        tvDetail = container.findViewById(R.id.tvDetail);
        tvDepart = container.findViewById(R.id.tvDepart);
        rcv = container.findViewById(R.id.rcv);
        btnRevoke = container.findViewById(R.id.btnRevoke);
        rcv1 = container.findViewById(R.id.rcv1);

        BrickLinearLayout brickLinearLayout = container.findViewById(R.id.layout_full);
        brickLinearLayout.setPadding(0, 0, 0, 0);
        btnRevoke.setVisibility(View.GONE);//默认隐藏，有明细时才显示

        // initLeft's tap handler uses adapterDetail, which only initRight creates; this works
        // because taps can only arrive after initData has finished both.
        initLeft();
        initRight();
        //默认隐藏输入法
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Default range runs from yesterday to today at a default hour. The two TextViews are
        // handed to the pickers, and loadData sends whatever text they show as startTime and
        // endTime.
        long tsTmpStart = SuperDateUtil.yesterdayWithDefaultHour();
        long tsTmpEnd = SuperDateUtil.todayWithDefaultHour();

        tvDateStart.setHint(R.string.starttime);
        tvDateEnd.setHint(R.string.endtime);

        mStartDialogAll = SuperDateUtil.getTimePickerDialogWithType(tsTmpStart, tvDateStart, getFragmentManager(), "start");
        mEndDialogAll = SuperDateUtil.getTimePickerDialogWithType(tsTmpEnd, tvDateEnd, getFragmentManager(), "end");

        // Only the query button and the client field go through onClick below.
        setOnclick(container, new int[]{R.id.btn_query, R.id.tvDepart
        });

        tvDepart.setHint(R.string.chooseclient);

        // Preloads the client list so the chooser can open on the first tap; null means no
        // follow-up action once it arrives.
        getClients(null);
    }

    private void initLeft() {
        // Each result row packs task number, client name and client number on three lines in tv1,
        // and craft and end quantity on two lines in tv2.
        adapter = new BaseRawObjectListAdapterNew<ReworkSubmitSearchByClientNoModel>(R.layout.item_piecesearch_clientno, list) {
            @Override
            public void onBindView(ReworkSubmitSearchByClientNoModel entity, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, View rootView) {
                tv1.setText(MessageFormat.format("{0}\n{1}\n{2}", entity.taskNo, entity.clientName, entity.clientNo));
                tv2.setText(MessageFormat.format("{0}\n{1}", entity.craftName, entity.endQuantity));
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv1.setGravity(Gravity.CENTER_VERTICAL);
                tv2.setGravity(Gravity.CENTER_VERTICAL);
                tv1.setTextColor(getResources().getColor(R.color.black));
                tv2.setTextColor(getResources().getColor(R.color.black));

                // color1 and color2 swap on selection, so a selected row draws the same two
                // colours in reverse roles.
                int color1 = entity.isSelected() ? R.color.bg_cash : R.color.white;
                int color2 = entity.isSelected() ? R.color.white : R.color.bg_cash;
                GradientDrawable gd1 = ViewUtil.getGradientDrawable(ContextKeeper.getContext().getResources().getColor(color1),
                        1, DeviceUtil.dip2px(0), ContextKeeper.getContext().getResources().getColor(color2));
                GradientDrawable gd2 = ViewUtil.getGradientDrawable(ContextKeeper.getContext().getResources().getColor(color1),
                        1, DeviceUtil.dip2px(0), ContextKeeper.getContext().getResources().getColor(color2));

                tv1.setBackground(gd1);
                tv2.setBackground(gd2);

                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rcv.setLayoutManager(layoutManager);

        tvDetail.setBackground(null);//默认先隐藏分配信息区
        // A tap shows a summary of the row in tvDetail and replaces the right-hand list with that
        // group's detail rows.
        rcv.addOnItemTouchListener(new OnlyAllowSingleClickCanbeUsedInNewRcvPull<>(new OnlyAllowSingleClickCanbeUsedInNewRcvPull.OnClickCallBack() {
            @Override
            public void onSimpleItemClickCallback(RecyclerView.Adapter rcvAdapter, View v1, int position, Object item) {
                // Clears the previous group's detail straight away so it never shows beside the
                // newly tapped row while the request is pending.
                detailList.clear();
                adapterDetail.notifyDataSetChanged();

                // position indexes list directly because list is the data behind adapter.
                ReworkSubmitSearchByClientNoModel common = list.get(position);
                //tvDetail展示相关信息
                String p = common.clientName + "-" + common.clientNo + "\r\n" +
                        common.craftName + "-" + common.endQuantity + "\r\n" +
                        common.startTime;
                // Summary has three lines: client name-number, craft-end quantity, then start
                // time, separated by CRLF.
                tvDetail.setText(p);

                int colorId = getResources().getColor(R.color.super_light_gray);
                GradientDrawable gradientDrawable = ViewUtil.getGradientDrawable(colorId);
                tvDetail.setBackgroundDrawable(gradientDrawable);
                tvDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvDetail.setGravity(Gravity.CENTER_VERTICAL);
                tvDetail.setTextColor(getResources().getColor(R.color.black));

                //载入明细信息
                detailList.clear();
                adapterDetail.notifyDataSetChanged();
                // Revoke stays hidden until the detail response brings at least one row.
                btnRevoke.setVisibility(View.GONE);

                // Requests SearchReWorkDetail_Style for the tapped group; the TypeToken tells the
                // callback how to parse the list, and the empty callbacks mean no data and errors
                // leave the cleared detail area as it is.
                loadDirectList(false, new TypeToken<NewBaseSimpleListResult<ReworkSubmitSearchByClientNoDetailModel>>() {
                        }.getType()
                        , "SearchReWorkDetail_Style"
                        , new BSReturnFragment.OnListCome<ReworkSubmitSearchByClientNoDetailModel>() {
                            @Override
                            public void onNoListDataCome() {

                            }

                            @Override
                            public void setRequestMap(BSReturnFragment fragment, Map<String, Object> bodys) {
                                // The group's ID goes out as a string under processID.
                                bodys.put("processID", String.valueOf(common.ID));
                            }

                            @Override
                            public void onListCome(List<ReworkSubmitSearchByClientNoDetailModel> list) {
                                // Appends to the list cleared above. Each response installs a new
                                // click listener on btnRevoke, replacing the previous one, so the
                                // button revokes the group captured by this response.
                                detailList.addAll(list);
                                adapterDetail.notifyDataSetChanged();
                                if (!DataUtil.isArrayEmpty(detailList)) {
                                    btnRevoke.setVisibility(View.VISIBLE);
                                    btnRevoke.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showConfirmDialog(common);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onErrorHappen(Exception e) {

                            }
                        }, false);
            }

        }));

        // Pull-to-refresh is off, but onRefresh would still restart the query if it were
        // triggered.
        rcv.setPullRefreshEnabled(false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rcv.setAdapter(adapter);

        rcv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //不开启下拉刷新
                onQueryButtonClick();
            }

            @Override
            public void onLoadMore() {
                // Fetches the next page while total is still unknown or not yet reached; for
                // example total 45 with 40 rows loaded requests another page, and 45 loaded
                // requests nothing.
                if (total == 0 || list.size() != total)
                    loadData(false);
            }
        });
        // Threshold handed to XRecyclerView that controls when onLoadMore fires near the end of
        // the list.
        rcv.setLimitNumberToCallLoadMore(18);
    }

    private void initRight() {
        // Detail rows show employee name and quantity, laid out 2:1 by setWeight.
        adapterDetail = new BaseRawObjectListAdapter<ReworkSubmitSearchByClientNoDetailModel>(R.layout.item_piecesearch_clientno, detailList) {

            @Override
            public void convertItem(ReworkSubmitSearchByClientNoDetailModel entity, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
                tv1.setText(entity.EmployeeName);
                tv2.setText(MessageFormat.format("{0}", entity.Quantity));
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv1.setGravity(Gravity.CENTER_VERTICAL);
                tv2.setGravity(Gravity.CENTER_VERTICAL);
                tv1.setTextColor(getResources().getColor(R.color.black));
                tv2.setTextColor(getResources().getColor(R.color.black));
                // A recycled view keeps the table background set on its first bind instead of
                // getting new drawables each time.
                if(tv1.getBackground() == null) {
                    tv1.setBackground(ViewUtil.getDefaultTablizeGd());
                    tv2.setBackground(ViewUtil.getDefaultTablizeGd());
                }

                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                setWeight(new View[]{tv1, tv2}, new int[]{2, 1});
            }
        };
        rcv1.setAdapter(adapterDetail);
        rcv1.setLayoutManager(new LinearLayoutManager(mContext));
        // The detail list arrives in one response, so it has no load-more.
        adapterDetail.setEnableLoadMore(false);
    }

    private void showConfirmDialog(final ReworkSubmitSearchByClientNoModel model) {
        // autoDismiss(false) makes each button dismiss the dialog itself; the positive button
        // starts the delete before dismissing, so the request runs even though the dialog closes.
        new MaterialDialog.Builder(getcontext())
                .title(getString(R.string.unassign))
                .content(R.string.hint_canceldivide)
                .negativeText(R.string.cancel)
                .positiveText(R.string.sure)
                .positiveColor(ContextKeeper.getContext().getResources().getColor(R.color.colorAccent))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        doDelPiece(model);
                        dialog.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .autoDismiss(false).show();
    }

    private void doDelPiece(ReworkSubmitSearchByClientNoModel model) {
        // Deletes by group ID and task number; the fragment passed to execute is the same argument
        // a first-page query passes to loadData's request.
        RequestInfo.instance().method("DeleteReworkPiece")
                .put("ID", model.ID)
                .put("taskNo", model.taskNo)
                .build().execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {


            @Override
            public void onError(Exception e) {
                showMessage(e);
            }

            @Override
            public void onResponse(BaseResult o) {
                // The server message shows on success and failure alike. Only success re-runs the
                // search, through performClick, which goes via onClick to onQueryButtonClick and
                // clears the list and the detail panel.
                showMessage(o.result.message);
                if (o.result.isSuccess()) {
                    btnQuery.performClick();
                }
            }
        }, ReworkSubmitSearchByClientNoFragment.this);
    }

    private void getClients(Runnable runnable) {
        // On status 1 the client list is replaced rather than appended to, and the optional
        // runnable then runs; the chooser uses this to refresh itself. On any other status or an
        // error the runnable never runs.
        RequestMaster.GetAllClientWithCache(new SuperObjectCallback<AllClientEntity>(AllClientEntity.class) {

            @Override
            public void onError(Exception e) {
                // Wraps the exception so its toString includes the wrapped exception's
                // description.
                showMessage(new Throwable(e).toString());
            }

            @Override
            public void onResponse(AllClientEntity o) {
                ResultEntity r = o.result;
                if (r.status == 1) {
                    clients.clear();
                    clients.addAll(o.data.clientList);
                    if (runnable != null) {
                        runnable.run();
                    }
                } else {
                    showMessage(r.message);
                }
            }
        });
    }

    @Override
    public void initWidget(View container) {
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        // Keyboard is hidden before either action so it doesn't cover the results or the chooser
        // dialog.
        hideSoftInput();
        switch (v.getId()) {
            case R.id.btn_query:
                onQueryButtonClick();
                break;
            case R.id.tvDepart:
                hideSoftInput();
                // With no clients loaded yet, a tap only fetches them (with no follow-up), so the
                // user has to tap again to open the chooser.
                if (!DataUtil.isArrayEmpty(clients)) {
                    ChooseClientDialog c = new ChooseClientDialog(new ChooseClientDataProvider() {
                        @Override
                        public ArrayList<ClientModel> getClients() {
                            return clients;
                        }

                        @Override
                        public void loadClient(Runnable refresh) {
                            ReworkSubmitSearchByClientNoFragment.this.getClients(refresh);
                        }

                        @Override
                        public void onSuccessSelected(ArrayList<ClientModel> data, final String input) {
                            // An empty selection clears both the label and clientGuid; otherwise
                            // only the first chosen client is used, with its Column1 as the filter
                            // value.
                            if (DataUtil.isArrayEmpty(data)) {
                                tvDepart.setText("");
                                clientGuid = "";
                            } else {
                                ClientModel cm = data.get(0);
                                tvDepart.setText(cm.ClientName);
                                clientGuid = cm.Column1;
                            }
                        }

                    }, getResources().getString(R.string.chooseclient1));
                    c.show(getFragmentManager(), "ChooseClientDialog");
                } else {
                    getClients(null);
                }
                break;
        }
    }

    // =============================== 查詢 ============================================================

    private void onQueryButtonClick() {
        // Snapshot the keyword, empty the result list and rewind paging before requesting page
        // one; setNoMore(false) re-arms load-more after an earlier search reached its total.
        mSkeWord = etQuery.getText().toString();
        list.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        rcv.setNoMore(false);

        btnRevoke.setVisibility(View.GONE);
        // The request is asynchronous, so clearing the detail panel after this call still happens
        // before any response arrives.
        loadData(true);

        tvDetail.setText("");
        tvDetail.setBackground(null);
        detailList.clear();
        adapterDetail.notifyDataSetChanged();
    }

    /**
     * queryMore is true only for a fresh query; it decides whether this fragment or null is passed
     * to execute.
     */
    private void loadData(boolean queryMore) {
        RequestInfo info = RequestInfo.instance();
        info.method("SearchReworkGroup_Style_2020");
        Map<String, String> bodys = info.getBodys();
        bodys.put("sKeyWord", mSkeWord);
        bodys.put("startTime", tvDateStart.getText().toString().trim());
        bodys.put("endTime", tvDateEnd.getText().toString().trim());
        UserEntity u = SPUtil.getUserSafely();
        // Department filter comes from the stored user's craftCode; it is empty if no user is
        // stored.
        bodys.put("departCode", u == null ? "" : String.valueOf(u.craftCode));
        bodys.put("clientGuid", clientGuid);
        bodys.put("iPageIndex", String.valueOf(pageIndex));

        info.build().execute(new SuperObjectCallback<BaseSimpleListResult<ReworkSubmitSearchByClientNoModel>>(new TypeToken<BaseSimpleListResult<ReworkSubmitSearchByClientNoModel>>() {
        }.getType()) {
            @Override
            public void onError(Exception e) {
                showMessage(e);
                // Completing the load-more state on error resets the footer, so scrolling can
                // trigger a retry of the same pageIndex.
                rcv.loadMoreComplete();
            }

            @Override
            public void onResponse(BaseSimpleListResult<ReworkSubmitSearchByClientNoModel> o) {
                if (o.result.isSuccess()) {
                    // total is read only on page one so that later pages cannot change the
                    // stopping point mid-scroll.
                    if (pageIndex == 1) total = o.data.Total;

                    // A null list is tolerated: nothing is appended, but pageIndex still advances.
                    if(o.data.list != null) list.addAll(o.data.list);
                    pageIndex++;
                    // When the loaded count equals total, the footer hint is blanked and
                    // setNoMore(true) stops further loads. For example, with total 45 and 20 rows
                    // per page, this happens after the third page; any other count just re-arms
                    // load-more.
                    if (list.size() == total) {
                        View footView = rcv.getFootView();
                        if (footView instanceof LoadingMoreFooter)
                            ((LoadingMoreFooter) footView).setNoMoreHint("  ");
                        rcv.setNoMore(true);
                    } else {
                        rcv.loadMoreComplete();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }, queryMore ? this : null, true);
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }
}
