/*
 * Queries contract records for one month, a keyword and an optional client, and shows them as
 * either a text list or a picture grid, picked by a two-tab segment control. Both adapters read
 * the same list, so whichever one is attached shows the latest results. search empties that list,
 * attaches the layout manager and adapter for the tab, then requests "GetHandList" and appends the
 * rows it gets back. Tapping a row opens a menu with details and a "DeleteHand" deletion. Tapping
 * a picture opens a photo preview, and the photos returned from it are deleted through batched
 * "RSDelFile" calls. After an upload or a deletion the page queries again by clicking its own
 * query button.
 */
package com.ixbezo.washsystem.ui.contract;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.quatatia.util.BatchExecutor.BatchCallback;
import com.quatatia.util.BatchExecutor.BatchTaskManager;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.ContractModel;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.network.listener.GsonParser;
import com.ixbezo.washsystem.newnetwork.SuperWebServiceTask;
import com.ixbezo.washsystem.ui.OnObjectCome;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDataProvider;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDialog;
import com.ixbezo.washsystem.ui.fragment.adapter.ContractPicAdapter;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.SuperDateUtil;
import com.ixbezo.washsystem.view.BottomMenuDialog;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPreview;

public class ContractQueryNew extends BSReturnFragment {

    CellTitleBar ctb;

    Type type;
    TextView tvDateStart;

    TextView tvClient;


    RelativeLayout rlStart;

    RelativeLayout rlClient;


    Button btnQuery;

    protected BaseQuickAdapter<ContractModel, BaseViewHolder> adapter;
    private TimePickerDialog mStartDialogAll;
    RecyclerView rcv;
    /**
     * Shared by the text adapter, the picture adapter and every click handler, which index it
     * directly with adapter positions. It is cleared and refilled in place and never replaced, so
     * both adapters keep pointing at it.
     */
    protected ArrayList<ContractModel> list = null;
    /**
     * Holds the only row marked as selected, so a tap on a different row can unmark the previous
     * one.
     */
    protected BaseSeletable lastClickedItem = null;
    LinearLayout llroot;
    EditText etQuery;
    /**
     * Last tab chosen: 0 is the text list and 1 is the picture grid. The query button repeats the
     * search with this value.
     */
    int defaultIndex=0;
    private BaseQuickAdapter mPicAdapter;
    /**
     * Client cache filled by getClients. The chooser dialog is handed this same instance, so a
     * reload shows up in an open dialog.
     */
    private final ArrayList<ClientModel> clients = new ArrayList<>();
    /**
     * Client filter sent with each query. An empty string means no client is selected, and it is
     * reset to empty when the chooser returns nothing.
     */
    private String sClientGuid= "";
    private final ArrayList<ImageInfo> picInfoToSend = new ArrayList<>();
    private SegmentControl segment;
    /**
     * Kept as fields so that switching tabs reuses one vertical list manager and one 4-column grid
     * manager instead of building new ones each time.
     */
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
    }

    @Override
    public void initData(View ui) {
        ctb = mRootView.findViewById(R.id.ctbTitle);
        tvDateStart = mRootView.findViewById(R.id.tv_date_start);
        tvClient = mRootView.findViewById(R.id.tvClient);
        rlStart = mRootView.findViewById(R.id.rl_start);
        rlClient = mRootView.findViewById(R.id.rlClient);
        btnQuery = mRootView.findViewById(R.id.btn_query);
        rcv = mRootView.findViewById(R.id.swipeToLoadLayout);
        llroot = mRootView.findViewById(R.id.llroot);
        etQuery = mRootView.findViewById(R.id.etQuery);
        segment = mRootView.findViewById(R.id.segment);
        // Tab order matches the index used everywhere else: the first label gives 0 (list), the
        // second gives 1 (pictures).
        segment.setText(getString(R.string.list), getString(R.string.wait_detail_picture));
        // Chinese locales get 16 and all others 14, which leaves room for longer translated
        // labels.
        segment.setTextSize(DeviceUtil.isZh(ContextKeeper.getContext()) ? 16 : 14);
        segment.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Saved before searching, so a later press of the query button or a refresh after
                // deletion stays on the same tab.
                defaultIndex = index;
                search(index);
            }
        });
        list = new ArrayList<>();
        adapter = new BaseRawObjectListAdapter<ContractModel>(list) {
            @Override
            public int getTextSize() {
                return 15;
            }

            @Override
            public boolean isComplete() {
                return true;
            }

            @Override
            public String[] getColumnTitles() {
                // Three columns with blank titles, matching the three cells filled in convertItem.
                return new String[]{"", "", ""};
            }

            @Override
            public void convertItem(ContractModel model, TextView tvColumn1, TextView tvColumn2, TextView tvColumn3, TextView tvColumn4, TextView tvColumn5, TextView tvColumn6) {
                tvColumn1.setText(model.handYM);
                tvColumn2.setText(model.clientName);
                tvColumn3.setText(model.handMemo);
                // Weights 1:1:3 give the memo three fifths of the row, with month and client one
                // fifth each.
                setWeights(new TextView[]{tvColumn1, tvColumn2, tvColumn3}, new int[]{1, 1, 3});
            }
        };
        // Built once and captured here. It opens the detail/delete menu after the selection
        // highlight has been updated.
        OnItemClickListener onItemClick = getOnItemClick();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                ContractModel object = list.get(position);
                if (object instanceof BaseSeletable) {
                    // The earlier item is unmarked only when it differs by equals, so tapping the
                    // same row twice leaves it selected.
                    if (lastClickedItem != null && !lastClickedItem.equals(object)) {
                        lastClickedItem.setSelected(false);
                    }
                    object.setSelected(true);
                    lastClickedItem = object;
                    // The whole list is redrawn because both the old and the new selected rows
                    // change how they look.
                    adapter1.notifyDataSetChanged();
                }
                if (onItemClick != null) {
                    onItemClick.onSimpleItemClick(adapter1, view, position);
                }
            }
        });
        mPicAdapter = new ContractPicAdapter(R.layout.contract_item_card_new, list);
        mPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // URLs are added in list order, so the tapped position also points to the same
                // photo inside the preview.
                ArrayList<String> stringList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    ContractModel model = list.get(i);
                    stringList.add(model.fullUrl(false));
                }
                // Request code 7896 brings the preview's result back to onActivityResult. The
                // delete button lets the user mark photos, and those marked photos are then
                // removed on the server.
                PhotoPreview.builder()
                        .setPhotos(stringList)
                        .setCurrentItem(position)
                        .setShowDeleteButton(true)
                        .setAutoHandleThumnail(true)
                        .start(mContext, ContractQueryNew.this, 7896);
            }
        });

        // The page starts in list mode. getLayoutManager gives a new manager here, not the
        // linearLayoutManager field that search uses later.
        rcv.setAdapter(adapter);
        rcv.setLayoutManager(getLayoutManager());


        ctb.setRightText2Visible(true)
                .setRightText2(getString(R.string.uploadcontract))
                .setRightText2Action(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 7989 makes a successful upload trigger a new query in
                        // onActivityResult.
                        Intent intent = new Intent(getcontext(), ContractInputPage.class);
                        //等待回调
                        showActivityWithResult((Activity) getcontext(), intent, 7989);
                    }
                });
    }

    /**
     * Runs a query for the given tab. The list is cleared and the adapter notified before the
     * request goes out, so old rows disappear at once. Rows are added only when the response
     * arrives.
     */
    private void search(int index) {
        list.clear();
        // Index 0 pairs the list manager with the text adapter. Any other index pairs the grid
        // with the picture adapter.
        rcv.setLayoutManager(index==0?linearLayoutManager:gridLayoutManager);
        rcv.setAdapter(index==0?adapter:mPicAdapter);
        rcv.getAdapter().notifyDataSetChanged();
        loadDirectList(true, new TypeToken<NewBaseSimpleListResult<ContractModel>>() {
        }.getType(), "GetHandList", new BSReturnFragment.OnListCome<ContractModel>() {
            @Override
            public void onErrorHappen(Exception e) {
                showMessage(e);
            }

            @Override
            public void onNoListDataCome() {

            }

            @Override
            public void onListCome(List<ContractModel> listObject) {
                // Appends to the list emptied at the start of search, so results from earlier
                // queries do not pile up.
                list.addAll(listObject);
                rcv.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                // Reads the view's text, not its hint, so if no month has been picked this sends
                // an empty string.
                map.put("sSelectYM", tvDateStart.getText().toString());
                map.put("sKeyWord", etQuery.getText().toString().trim());
                map.put("sClientGuid", sClientGuid);
                // The tab index also goes to the server as iFlag, so the list and the picture
                // views can ask for different record sets.
                map.put("iFlag", index);
            }
        },true);
    }

    /**
     * Public so that a subclass can supply a different initial layout. search still switches to
     * the field managers afterwards.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.pg_contract, null);
    }


    /**
     * 列表条目点击：弹出查看详情/删除合约菜单
     *
     * @return 条目点击事件
     */
    public OnItemClickListener getOnItemClick() {
        return new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // The model is read when the menu opens, so both menu actions work on the row that
                // was tapped, even if the list reloads in the meantime.
                ContractModel contractModel = list.get(position);
                BottomMenuDialog.BottomMenuBuilder builder = new BottomMenuDialog.BottomMenuBuilder();
                builder.addItem(getString(R.string.contractdetail), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int keyId = contractModel.keyId;
                                Intent starter = new Intent(getcontext(), ContractPreviewPage.class);
                                starter.putExtra("keyId", keyId);
                                showActivity(getActivity(), starter);
                            }
                        }).addItem(getString(R.string.deletecontact), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //删除合约
                                loadBaseResultDataCommon(true, "DeleteHand", new com.ixbezo.washsystem.ui.OnObjectCome<BaseResult>() {
                                    @Override
                                    public void setRequestMap(Map<String, Object> map) {
                                        map.put("iKeyId",contractModel.keyId);
                                    }

                                    @Override
                                    public void onListCome(BaseResult t) {
                                        // The server message is shown whether or not deletion
                                        // worked. A new query runs only on success.
                                        showMessage(t.result.message);
                                        if(t.result.isSuccess())
                                        {
                                            btnQuery.performClick();
                                        }
                                    }

                                });
                            }
                        })
                        .addItem(getString(R.string.cancel), null)
                        .build();
                BottomMenuDialog items = builder.build();
                items.setTextColor(AppColors.se_hei);
                items.show(getFragmentManager());
            }
        };
    }

    /**
     * Loads the client list through the cached request. On status 1 the shared cache is replaced
     * and run is called. On any other status only the message is shown, and run is not called.
     */
    private void getClients(Runnable run) {
        RequestMaster.GetAllClientWithCache(new SuperObjectCallback<AllClientEntity>(AllClientEntity.class) {
            @Override
            public void onError(Exception e) {
                // The exception is wrapped so that its toString gives a readable class-and-message
                // text.
                showMessage(new Throwable(e).toString());

            }

            @Override
            public void onResponse(AllClientEntity response) {
                ResultEntity resultEntity = response.result;

                if (resultEntity.status == 1) {
                    ArrayList<ClientModel> cs = response.data.clientList;
                    // The list that the dialog reads directly is replaced with the new clients.
                    clients.clear();
                    clients.addAll(cs);
                    // run is null when this only preloads the cache, for example from initClient
                    // or a click made while the cache was empty.
                    if (run != null) {
                        run.run();
                    }

                } else {
                    showMessage(resultEntity.message);
                }
            }
        });
    }

    /**
     * 初始化客户选择
     */
    private void initClient() {
        // Starts loading clients at once so the cache is usually filled by the first tap.
        tvClient.setHint(R.string.chooseclient2);
        getClients(null);
        tvClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                v.requestFocus();
                // If the cache is still empty, this tap only starts a reload and returns, so the
                // user has to tap again to open the chooser.
                if (DataUtil.isArrayEmpty(clients)) {
                    getClients(null);
                    return;
                }
                ChooseClientDialog dialog = new ChooseClientDialog(new ChooseClientDataProvider() {

                    @Override
                    public ArrayList<ClientModel> getClients() {
                        return clients;
                    }

                    @Override
                    public void loadClient(Runnable run) {
                        ContractQueryNew.this.getClients(run);
                    }

                    @Override
                    public void onSuccessSelected(ArrayList<ClientModel> result, String selectedKeyStr2) {
                        if (DataUtil.isArrayEmpty(result)) {
                            tvClient.setText("");
                            sClientGuid = "";
                        } else {
                            // Only the first selected client is used. Its Column1 value becomes
                            // the client filter.
                            ClientModel c = result.get(0);
                            tvClient.setText(c.ClientName);
                            sClientGuid = c.Column1;
                        }
                    }
                }, getResources().getString(R.string.chooseclient1));
                dialog.show(getFragmentManager(), "ChooseClientDialog");
            }

        });
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public String getPageName() {
        return getString(R.string.ContractView);
    }

    @Override
    public void initWidget(View root) {
        // Yesterday at the default hour is the picker's starting value. The field shows only its
        // hint until a month is picked.
        long dateGMT0 = SuperDateUtil.yesterdayWithDefaultHour();

        tvDateStart.setHint(R.string.starttime);
        // The picker works at year-month precision and writes its value into tvDateStart, which
        // search then sends as sSelectYM.
        mStartDialogAll = SuperDateUtil.getTimePickerDialogWithType(dateGMT0, tvDateStart, getFragmentManager(), "start", com.jzxiang.pickerview.data.Type.YEAR_MONTH);

        // This listener is what performClick calls when the upload result, a successful delete or
        // the end of a photo deletion triggers a new query.
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(defaultIndex);
            }
        });
        initClient();
        etQuery.setHint(R.string.kuanhao);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 7989) {
                btnQuery.performClick();
            } else if(requestCode==7896) {
                if(data!=null)
                {
                    // Paths of the photos the user marked in the preview, in the same
                    // fullUrl(false) form used to build the preview list.
                    ArrayList<String> photos =
                            data.getStringArrayListExtra("SELECTED_PHOTOS");
                    startDelete(photos);
                }
            }
        }
    }

    /**
     * Matches the returned photo URLs to list rows by the same fullUrl(false) string, then deletes
     * each matched file on the server in a batch. Photos that match no row are skipped.
     */
    private void startDelete(ArrayList<String> photos) {
        if(DataUtil.isArrayEmpty(photos))
        {
            return;
        }
        // The tag "startDelete" pairs this loading indicator with the dismissLoading calls in both
        // callbacks.
        showLoading(getString(R.string.picture_is_deleteing),"startDelete");
        //开始删除文件：RSDelFile

        GsonParser parser = new GsonParser();
        ArrayList<ContractModel> selected = new ArrayList<>();
        if(!DataUtil.isArrayEmpty(list))
        {
            for(ContractModel model:list)
            {
                if(photos.contains(model.fullUrl(false)))
                {
                    selected.add(model);
                }
            }
        }
        BatchTaskManager.execute(selected, 3, contractModel -> {
                Map<String, String> request = new HashMap<>();
                // Each request carries the stored file path plus the record's keyId as the task
                // number.
                request.put("sFileName",contractModel.filePath);
                request.put("sTaskNo",String.valueOf(contractModel.keyId));
                // A blocking web-service call whose string reply is parsed into BaseResult.
                String strResult = SuperWebServiceTask.execute("RSDelFile", request, false);
                BaseResult baseResult = parser.strToObject(strResult, BaseResult.class);
                if (baseResult != null) {
                    // The model is attached to the result so each outcome can be traced back to
                    // its record.
                    baseResult.result.extra=contractModel;
                }
                return baseResult;
        }, new BatchCallback<ContractModel, BaseResult>() {
            @Override
            public void onStart(int total) {

            }

            @Override
            public void onProgress(int completed, int total) {

            }

            @Override
            public void onComplete(List<BaseResult> results) {
                // Null results, from replies that could not be parsed, are skipped. Only the first
                // failure message is kept and shown.
                String error="";
                for(BaseResult res:results)
                {
                    if(res==null)
                    {
                        continue;
                    }
                    if(!res.result.isSuccess())
                    {
                        error=res.result.message;
                        break;
                    }
                }
                if(!TextUtils.isEmpty(error))
                {
                    showMessage(error);
                }
                // The list is reloaded even after a partial failure, so rows that were deleted
                // disappear.
                btnQuery.performClick();
                dismissLoading("startDelete");
            }

            @Override
            public void onError(Throwable t) {
                // On a batch error the indicator is closed but no new query runs, so the list
                // stays as it was.
                dismissLoading("startDelete");
                showMessage(t.getMessage());
            }
        });
    }

}
