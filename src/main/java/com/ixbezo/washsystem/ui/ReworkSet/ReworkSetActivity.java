/*
 * Looks up a task by a typed or scanned number, shows its summary, and lists its rework cards,
 * which the user can finish, reopen, resize, delete or edit. A query runs loadData and loadRecord
 * side by side. loadData stores the first returned task in taskInfo and its employees in empInfo,
 * which addNew needs before it can open the add page. loadRecord refills reworkSets, the list
 * behind mAdapter. The craft flow runs in a fixed order: fetch the card's crafts, merge them into
 * the department catalogue, choose in showChooseCraft, order in showConfirmCraftPriceDialog, then
 * send through submitCrafts. Sequence numbers come from the static counter NewCraft.classIndex,
 * and after each server change the screen reloads using the text still in etQuery.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.quatatia.view.HeadUpDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ReworkSetAdapter;
import com.ixbezo.washsystem.adapter.ReworkSetListAdapter;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.TaskCraftInfoBean;
import com.ixbezo.washsystem.entity.TaskInfo;
import com.ixbezo.washsystem.entity.TaskReworkCraft;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.entity.reworkset.DepartedCrafts;
import com.ixbezo.washsystem.entity.reworkset.NewCraft;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetCraft;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.impl.OnlyAllowSingleClick;
import com.ixbezo.washsystem.network.RanRequestMaster;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.network.listener.GsonParser;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;
import me.iwf.photopicker.PhotoPreview;

/**
 * The fragment is its own drag listener for the craft-ordering list built in
 * showConfirmCraftPriceDialog, so the three drag callbacks at the end of the class only ever see
 * rows from that dialog.
 */
public class ReworkSetActivity extends BSReturnFragment implements OnItemDragListener {
    public static final int DEFAULT_MODE = 0;
    public static final int requestFlag = 0;
    private RecyclerView rcv;
    private FrameLayout llHeader;
    protected ReworkSetAdapter mAdapter;
    /**
     * This list is the one handed to mAdapter at construction and again through setNewData, so
     * loadRecord can clear and refill it in place and then notify the adapter.
     */
    ArrayList<Tablizable> reworkSets = new ArrayList<>();
    public LinearLayout llControlSwitch;


    private CellTitleBar ctb;

    public TextView tvInfo;
    Handler mHandler;

    /**
     * Set only from the first task of a successful loadData reply; an empty or failed reply
     * returns early and leaves the previous task here, and addNew reads whatever is stored at the
     * time it runs.
     */
    public TaskInfo taskInfo;
    /**
     * Created once in initData and refilled on each loadData reply that carries a task; addNew
     * refuses to open the add page while it is empty and sends it on as JSON.
     */
    public ArrayList<CraftList2> empInfo;
    EditText etQuery;
    private Button btnQuery, btnScan;
    private LinearLayout llRcvTop;
    private TextView btnNewAdd;
    private LinearLayout llroot;

    @Override
    public String getPageName() {
        return "返工清单";
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
    }

    /**
     * Runs once the layout is inflated: binds the views, configures mAdapter and attaches every
     * card callback before the RecyclerView receives the adapter, then wires the query, scan, add
     * and title-bar buttons.
     */
    @Override
    public void initData(View view) {
        llroot = view.findViewById(R.id.llroot);

        ctb = view.findViewById(R.id.ctb);
        tvInfo = view.findViewById(R.id.tvInfo);
        llRcvTop = view.findViewById(R.id.llRcvTop);
        btnNewAdd = view.findViewById(R.id.btnEditBasicInfo);

        llHeader = view.findViewById(R.id.llHeader);
        rcv = view.findViewById(R.id.recycler_view);
        mHandler = new Handler();

        empInfo = new ArrayList<>();

        etQuery = view.findViewById(R.id.etQuery);
        btnQuery = view.findViewById(R.id.btn_query);
        btnScan = view.findViewById(R.id.btn_scan);
        llControlSwitch = view.findViewById(R.id.llControlSwitch);

        // Request code 1 is not 35555, so the scanner's answer falls into the else branch of
        // onActivityResult, which copies the "result" extra into etQuery and clicks the query
        // button.
        view.findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, CustomViewFinderScannerActivity.class), 1);
            }
        });
        // Limits the keyboard to digits; a scanned code is written with setText and is not
        // filtered by this input type.
        etQuery.setInputType(InputType.TYPE_CLASS_NUMBER);
        mAdapter = new ReworkSetAdapter(reworkSets);
        mAdapter.showEdit = true;
        mAdapter.expandable = true;
        mAdapter.canEdit = true;
        mAdapter.showPrimary = true;
        // The header container is passed in now but stays without column titles until loadRecord
        // receives a non-empty list and calls setHeaderPart.
        mAdapter.initHeaderPart(llHeader);

        // Quantity changes are blocked on finished cards: a card whose isOver() is true returns
        // without a dialog, and any other card opens showChanegQtyDialog.
        final MultiTypeItemSubClick changeQtyClick = new MultiTypeItemSubClick() {
            @Override
            public void click(Tablizable mainItem) {
                ReworkSet sfItem = (ReworkSet) mainItem;
                if (sfItem.isOver()) {
                    return;
                }
                showChanegQtyDialog(sfItem);
            }

            @Override
            public void subViewClickClick(Tablizable mainItem, View view) {
            }
        };
        // The primary action toggles a card's finished state: a finished card asks to cancel the
        // finish and sends iValid 0, and an unfinished one opens the finish dialog, which sends
        // iValid "1".
        final MultiTypeItemSubClick itemClick = new MultiTypeItemSubClick() {
            @Override
            public void click(Tablizable mainItem) {
                ReworkSet sfItem = (ReworkSet) mainItem;
                if (sfItem.isOver()) {
                    new MaterialDialog.Builder(mContext)
                            .title(R.string.confirm_noerror)
                            .content("取消结束")
                            .negativeText(R.string.cancel).positiveText(R.string.sure)
                            .positiveColor(ContextKeeper.getContext().getResources().getColor(R.color.colorAccent))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The reply handler closes the dialog and reloads the list
                                    // only when status equals 1; any other reply leaves the dialog
                                    // open because autoDismiss is off.
                                    loadBaseResultData(true, "UpdateReworkState", new OnObjectCome<BaseResult>() {
                                        @Override
                                        public void onListCome(BaseResult object) {
                                            if (object != null && object.result != null && object.result.status == 1) {
                                                dialog.dismiss();
                                                // The reload uses the current text of etQuery, so
                                                // editing the field before confirming reloads cards
                                                // for the edited code.
                                                String code = etQuery.getText().toString().trim();
                                                loadRecord(code);
                                            }
                                        }

                                        @Override
                                        public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                                            map.put("reID", sfItem.reID);
                                            map.put("sTaskNo", sfItem.taskNo);
                                            map.put("iValid", 0);
                                        }
                                    });

                                }
                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }).autoDismiss(false).show();
                    return;
                }
                showInputAndConfirmOverDialog(sfItem);
            }

            // Opens the craft chooser for one card in two steps: GetReWorkTaskCraft returns the
            // crafts already on the card, then the cached GetReWorkCraft returns the full
            // catalogue grouped by department, and the two are merged before showChooseCraft runs.
            @Override
            public void subViewClickClick(Tablizable mainItem, View view) {
                if (!(mainItem instanceof ReworkSet)) {
                    return;
                }
                ReworkSet sfItem = (ReworkSet) mainItem;
                loadRawObjectData(true, new TypeToken<BaseObjectDataResult<TaskReworkCraft>>() {
                }.getType(), "GetReWorkTaskCraft", new OnObjectCome<BaseObjectDataResult<TaskReworkCraft>>() {
                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                        map.put("reID", sfItem.reID);
                        map.put("sTaskNo", sfItem.taskNo);
                    }

                    @Override
                    public void onListCome(BaseObjectDataResult<TaskReworkCraft> object) {
                        TaskReworkCraft taskReworkCraft = object.data;
                        // Both values are captured here so the nested catalogue callback can use
                        // them after this reply has been handled.
                        int TaskCraftInfoTotal = taskReworkCraft.TaskCraftInfoTotal;
                        List<TaskCraftInfoBean> TaskCraftInfo = taskReworkCraft.TaskCraftInfo;
                        SuperObjectCallback callback = new SuperObjectCallback<BaseObjectDataResult<ArrayList<DepartedCrafts>>>(new TypeToken<BaseObjectDataResult<ArrayList<DepartedCrafts>>>() {
                        }.getType()) {
                            @Override
                            public void onError(Exception e) {
                                showMessage(e);
                            }

                            @Override
                            public void onResponse(BaseObjectDataResult<ArrayList<DepartedCrafts>> object) {
                                ArrayList<DepartedCrafts> departedCrafts = object.data;
                                // When the card has no crafts yet (total 0), the catalogue goes to
                                // the chooser unchanged, with whatever selection state and prices
                                // it arrived with.
                                if (TaskCraftInfoTotal != 0) {//表示这个任务已经有清单，则数据库匹配一下，把索引号，和可能更新过的工价数据同步
                                    StringBuffer sbc = new StringBuffer();
                                    for (int j = 0; j < TaskCraftInfo.size(); j++) {
                                        sbc.append(TaskCraftInfo.get(j).craftID).append(";");
                                    }
                                    // The ids are joined as "id;" pieces, and the test below puts
                                    // a ';' on both sides, so whole ids match and parts of ids do
                                    // not; for ids 5 and 12 the text ";5;12;" contains ";12;" but
                                    // not ";2;".
                                    String string = sbc.toString();
                                    for (int i = 0; i < departedCrafts.size(); i++) {
                                        DepartedCrafts departedCraft = departedCrafts.get(i);
                                        ArrayList<NewCraft> craft = departedCraft.craft;
                                        for (int j = 0; j < craft.size(); j++) {
                                            NewCraft newCraft = craft.get(j);
                                            newCraft.setSelected((";" + string).contains(";" + newCraft.craftID + ";"));
                                            if (newCraft.isSelected()) {//只对选中的活做同步
                                                int craftID = newCraft.craftID;
                                                // Takes the first card entry with the same craftID,
                                                // copies its sn, and copies its unitPrice only when
                                                // that price is non-zero; for example, a card price
                                                // of 0 keeps the catalogue price while 2.5 replaces
                                                // it.
                                                for (int k = 0; k < TaskCraftInfo.size(); k++) {
                                                    TaskCraftInfoBean taskCraftInfoBean = TaskCraftInfo.get(k);
                                                    if (craftID == taskCraftInfoBean.craftID) {
                                                        newCraft.sn = taskCraftInfoBean.sn;
                                                        double internalUnitPrice = taskCraftInfoBean.unitPrice;
                                                        if (internalUnitPrice != 0) {
                                                            newCraft.unitPrice = internalUnitPrice;
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                showChooseCraft(sfItem, departedCrafts);
                            }
                        };
                        // The request is cached under the key "GetReWorkCraft"; showAddCraftDialog
                        // clears that key after adding a craft so that the next opening fetches
                        // the grown catalogue.
                        RequestInfo newCraftRequest = RequestInfo.instance().method("GetReWorkCraft");
                        RanRequestMaster.cacheRequest("GetReWorkCraft", newCraftRequest, callback, null);
                    }
                });


            }
        };
        // The adapter's primary button finishes a card (or cancels the finish); its edit slot changes the
        // quantity on click and opens the craft chooser from the schedule button.
        mAdapter.primaryListener = itemClick;
        // Delegates to the two listeners above: a plain click goes to the quantity dialog and the
        // sub-view click goes to the craft chooser.
        mAdapter.editListener = new MultiTypeItemSubClick() {
            @Override
            public void click(Tablizable mainItem) {
                changeQtyClick.click(mainItem);
            }

            @Override
            public void subViewClickClick(Tablizable mainItem, View view) {
                itemClick.subViewClickClick(mainItem, view);
            }
        };
        // pic holds comma-separated file names, and each becomes prefix + "/uploadFile/" + name;
        // "a.jpg,b.jpg" gives two URLs and the preview opens on the first one without a delete
        // button.
        mAdapter.imageClick = (new ReworkSetAdapter.ReworkSetImageClick() {
            @Override
            public void imageClick(ReworkSet sfItem) {
                // split(",") on an empty string yields one empty element, so a card with pic ""
                // still produces one URL ending in "/uploadFile/".
                String[] split = sfItem.pic.split(",");
                ArrayList<String> arrayList = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    String str = split[i];
                    arrayList.add(Constans.getPicUrlPrefix() + "/uploadFile/" + str);
                }

                PhotoPreview.builder()
                        .setPhotos(arrayList)
                        .setCurrentItem(0)
                        .setShowDeleteButton(false)
                        .start((Activity) mContext);
            }
        });
        // Removing one craft from a card asks first, then sends DelReworkCraftbyID with the craft
        // row ID, the card's reID and the task number, all read before the dialog opens.
        mAdapter.craftClick = (new ReworkSetListAdapter.OnClick() {
            @Override
            public void onXClick(ReworkSet sfItem, ReworkSetCraft reworkSetCraft) {
                String taskNo = sfItem.taskNo;
                String reID = sfItem.reID;
                int ID = reworkSetCraft.ID;
                String msg = getString(R.string.decidechangecraft) + ": " + reworkSetCraft.craftName + "?";
                new MaterialDialog.Builder(mContext).title(R.string.confirm_noerror).content(msg)
                        .cancelable(false).canceledOnTouchOutside(false)
                        .positiveText(R.string.sure).negativeText(R.string.cancel).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // On success the craft is removed from the card's local list and the
                        // adapter redrawn, without a call to loadRecord; on failure only the
                        // server message is shown.
                        loadBaseResultDataCommon(true, "DelReworkCraftbyID", new com.ixbezo.washsystem.ui.OnObjectCome<BaseResult>() {
                            @Override
                            public void onListCome(BaseResult object) {
                                showMessage(object.result.message);
                                if (object.result.isSuccess()) {
                                    sfItem.craft.remove(reworkSetCraft);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void setRequestMap(Map<String, Object> map) {
                                map.put("ID", ID);
                                map.put("reID", reID);
                                map.put("sTaskNo", taskNo);
                            }
                        });
                        // The confirmation closes as soon as the request is sent, so the outcome
                        // appears only through the message in onListCome.
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        rcv.setAdapter(mAdapter);
        // The expand slot deletes the whole card through DelReworkTask; on status 1 it reruns both
        // loads for the current query, and if the field has been emptied it shows the hint and
        // skips the reload.
        mAdapter.expandListener = (new MultiTypeItemSubClick() {
            @Override
            public void click(Tablizable mainItem) {
                super.click(mainItem);
                if (!(mainItem instanceof ReworkSet)) {
                    return;
                }
                ReworkSet sfItem = (ReworkSet) mainItem;
                loadBaseResultData(true, "DelReworkTask", new OnObjectCome<BaseResult>() {
                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                        map.put("reID", sfItem.reID);
                        map.put("sTaskNo", sfItem.taskNo);
                    }

                    @Override
                    public void onListCome(BaseResult object) {
                        showMessage(object.result.message);
                        ResultEntity result = object.result;
                        if (result != null && result.status == 1) {
                            String query = etQuery.getText().toString().trim();
                            if (TextUtils.isEmpty(query)) {
                                showMessage(etQuery.getHint().toString());
                                return;
                            }
                            loadData(query);
                            loadRecord(query);
                        }
                    }
                });
            }

            @Override
            public void subViewClickClick(Tablizable mainItem, View view) {
            }
        });


        etQuery.setHint(R.string.danhao);
        // The control area is hidden at every query and shown again only by a load that succeeds,
        // so a failed or empty lookup leaves it hidden; the empty-field check comes after the
        // hide.
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etQuery.clearFocus();
                llControlSwitch.setVisibility(View.GONE);
                String query = etQuery.getText().toString().trim();
                if (TextUtils.isEmpty(query)) {
                    showMessage(etQuery.getHint().toString());
                    return;
                }
                // Both requests start together, and nothing orders their replies: loadData fills
                // taskInfo while loadRecord may call addNew 300 ms after an empty reply.
                loadData(query);
                loadRecord(query);
            }
        });
        btnNewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNew();
            }
        });
        // Adds a second right-hand action to the title bar that opens the rework sheet screen
        // through an Intent.
        ctb.setRightText2Visible(true).setRightText2(getString(R.string.reworksheet)).setRightText2Action(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getcontext(), ReworkSetFragment.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.pg_reworkset_addhome, null);
    }

    @Override
    public void initWidget(View parentView) {

    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    /**
     * Needs a task from loadData and at least one employee; the task goes as the "data" extra and
     * the employees as JSON under "emps", and request code 35555 makes onActivityResult reload the
     * cards when the page returns RESULT_OK.
     */
    private void addNew() {
        if (taskInfo == null) {
            return;
        }
        if (DataUtil.isArrayEmpty(empInfo)) {
            showMessage("没有提交，无法开返工卡");
            return;
        }
        Intent intent = new Intent(mContext, ReworkSetAddNewPage.class);
        intent.putExtra("data", taskInfo);
        intent.putExtra("emps", GsonParser.getGson().toJson(empInfo));
        startActivityForResult(intent, 35555);
    }

    /**
     * Fetches the task summary: the callback hides tvInfo on an error, a null reply or a reply
     * without tasks, and otherwise shows the first task and refreshes empInfo.
     */
    public void loadData(String code) {
        SuperObjectCallback<BaseTaskInfoListResult> baseCallBack = new SuperObjectCallback<BaseTaskInfoListResult>(new TypeToken<BaseTaskInfoListResult>() {
        }.getType()) {
            @Override
            public void onError(Exception e) {
                tvInfo.setText("");
                showMessage(e);
                tvInfo.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(BaseTaskInfoListResult object) {
                if (object == null) {
                    tvInfo.setText("");
                    tvInfo.setVisibility(View.GONE);
                    return;
                }
                final ResultEntity result = object.result;
                // A failed result only shows its message, and the data check below still runs, so
                // a reply that carries tasks is displayed even when its result is not a success.
                if (!result.isSuccess()) {
                    showMessage(result.message);
                }
                if (object.data == null || DataUtil.isArrayEmpty(object.data.taskInfo)) {
                    tvInfo.setText("");
                    tvInfo.setVisibility(View.GONE);
                    return;
                }
                taskInfo = object.data.taskInfo.get(0);
                // The summary line is built by DataUtil.chain from six task fields, in this order:
                // task number, client name, quantity, style name, client number and process
                // remarks.
                tvInfo.setText(DataUtil.chain(
                        taskInfo.getTaskNo(), taskInfo.getClientName(), taskInfo.getQuantity(),
                        taskInfo.getStyleName(), taskInfo.getClientNo(), taskInfo.processRemarks));
                tvInfo.setTextColor(AppColors.se_hei);
                // Clearing first means a task without employees leaves empInfo empty, which blocks
                // addNew.
                empInfo.clear();
                if (!DataUtil.isArrayEmpty(object.data.empInfo)) {
                    empInfo.addAll(object.data.empInfo);
                }
                tvInfo.setVisibility(View.VISIBLE);
                llControlSwitch.setVisibility(View.VISIBLE);

            }
        };
        // The request goes through RequestMaster.GetTaskForRepair with the method name
        // "GetTaskForBlame" and the code taken from etQuery.
        RequestMaster.GetTaskForRepair("GetTaskForBlame",this,
                code, baseCallBack);
    }

    /**
     * Clears the card list and redraws it before the request, so old cards disappear even if the
     * new load fails. It then asks GetTaskReworkList for the keyword with checkFlag "2".
     */
    public void loadRecord(final String codeN) {
        reworkSets.clear();
        mAdapter.notifyDataSetChanged();
        BSReturnFragment.OnObjectComeWithError<ArrayList<ReworkSet>> onGoodClothesCome = new OnObjectComeWithError<ArrayList<ReworkSet>>() {
            @Override
            public void onListCome() {
                // The no-argument callback and a null list both schedule addNew 300 ms later; if
                // taskInfo is still null at that moment, addNew returns without opening anything.
                tvInfo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addNew();
                    }
                }, 300);
            }

            @Override
            public void onError(Exception e) {
                showMessage(e);
            }

            @Override
            public void onListCome(ArrayList<ReworkSet> object) {
                if (object == null) {
                    tvInfo.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addNew();
                        }
                    }, 300);
                    return;
                }
                // An empty but non-null list leaves the header and the list blank and does not
                // schedule addNew.
                if (!DataUtil.isArrayEmpty(object)) {
                    // Column titles are set only once at least one card exists: date over
                    // quantity, department over responsible person, reason, and no fourth column.
                    mAdapter.setHeaderPart(new Tablizable() {
                        @Override
                        public String getColumn1() {
                            return getString(R.string.reworkdate) + "\n" + getString(R.string.quantity);
                        }

                        @Override
                        public String getColumn2() {
                            return getString(R.string.reworkdepart) + "\n" + getString(R.string.responsor);
                        }

                        @Override
                        public String getColumn3() {
                            return getString(R.string.reason);
                        }

                        @Override
                        public String getColumn4() {
                            return null;
                        }

                        @Override
                        public int getItemType() {
                            return 0;
                        }
                    }, llHeader);
                    for (int i = 0; i < object.size(); i++) {
                        ReworkSet reworkSet = object.get(i);
                        // Each card has toggleState called exactly once as it arrives, before it
                        // is stored.
                        reworkSet.toggleState();
                        reworkSets.add(reworkSet);
                    }
                    llControlSwitch.setVisibility(View.VISIBLE);
                    // setNewData receives the same list object the adapter already holds, followed
                    // by an explicit redraw.
                    mAdapter.setNewData(reworkSets);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                map.put("sKeyWord", codeN);
                map.put("checkFlag", "2");
            }
        };
        loadObjectData(false, new TypeToken<BaseObjectDataResult<ArrayList<ReworkSet>>>() {
        }.getType(), "GetTaskReworkList", onGoodClothesCome);
    }

    /**
     * Code 35555 (the add page) reloads only the card list, and only when the page returned
     * RESULT_OK. Any other code that carries data, which includes scanner code 1, puts the
     * "result" extra into etQuery and clicks the query button, so both loads rerun.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 35555) {
            if (resultCode == Activity.RESULT_OK) {
                loadRecord(etQuery.getText().toString().trim());
            }
        } else {
            if (data != null) {
                etQuery.setText(data.getStringExtra("result"));
                btnQuery.performClick();
            }
        }
    }

    /**
     * Changes a card's quantity: the field starts with the card's current quantity,
     * DataUtil.checkEts must return an empty message, and UpdateReworkState is sent with iValid
     * "2" and the trimmed text as quantity.
     */
    private void showChanegQtyDialog(ReworkSet sfItem) {
        HeadUpDialog headUpDialog = new HeadUpDialog();
        BrickLinearLayout view = (BrickLinearLayout) LayoutInflater.from(getcontext()).inflate(R.layout.dialog_reworkset, null);
        TextView tvDate = view.findViewById(R.id.tvDate);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.changeQty);
        EditText etJiQuantity3 = view.findViewById(R.id.etJiQuantity3);
        Button btnClose = view.findViewById(R.id.btnClose);
        Button btnSubmit = view.findViewById(R.id.btnSubmit);
        etJiQuantity3.setHint(R.string.reworkquantity);
        btnSubmit.setText(R.string.sure);
        etJiQuantity3.setInputType(InputType.TYPE_CLASS_NUMBER);
        etJiQuantity3.setText(sfItem.quantity);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headUpDialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView[] tvs = new TextView[]{etJiQuantity3};
                String msg = DataUtil.checkEts(tvs);
                if (!TextUtils.isEmpty(msg)) {
                    showMessage(msg);
                    return;
                }

                loadBaseResultData(true, "UpdateReworkState", new OnObjectCome<BaseResult>() {
                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                        map.put("reID", sfItem.reID);
                        map.put("sTaskNo", sfItem.taskNo);
                        map.put("iValid", "2");
                        map.put("quantity",etJiQuantity3.getText().toString().trim());
                    }

                    @Override
                    public void onListCome(BaseResult object) {
                        showMessage(object.result.message);
                        // On success the dialog closes and only loadData runs for the current
                        // code; this handler does not call loadRecord.
                        if (object.result.isSuccess()) {
                            headUpDialog.dismiss();
                            String code = etQuery.getText().toString().trim();

                            loadData(code);
                        }
                    }
                });
            }
        });
        // Full width with content height, pushed up and centred; the third argument to show is
        // false.
        headUpDialog.customView(view).showWay(new HeadUpDialog.ShowWay(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).pushUp().center()).show(getcontext(), null, false);
    }

    /**
     * Adds a new craft to the catalogue: it needs a name, a unit price and exactly one department
     * chip, and on success AddReWorkCraft's reply replaces the chooser's department list in place
     * while keeping earlier selections by craft id.
     */
    private void showAddCraftDialog(DepartedCraftAdapter adapter, List<DepartedCrafts> departedCraftG, List<CraftList2> craft) {
        HeadUpDialog headUpDialog = new HeadUpDialog();
        BrickLinearLayout view = (BrickLinearLayout) LayoutInflater.from(getcontext()).inflate(R.layout.d_addcraft_reworksetaddnew, null);
        view.setPadding(5, 0, 5, 0);
        EditText etCraft = view.findViewById(R.id.etCraft);
        EditText etUnitPrice = view.findViewById(R.id.etUnitPrice);
        FlexboxLayoutManager fm = new FlexboxLayoutManager(mContext);
        fm.setJustifyContent(JustifyContent.CENTER);
        RecyclerView rcvFilter = view.findViewById(R.id.rcvDepart);
        rcvFilter.setLayoutManager(fm);
        ArrayList<IdTagEntity> idTagEntities = new ArrayList<>();
        // Every craft entry is turned into an IdTagEntity with toGroupIdTag, and the chips are
        // built from these; their desc and Id later become departName and departCode.
        for (int i = 0; i < craft.size(); i++) {
            CraftList2 craftList2 = craft.get(i);
            idTagEntities.add(craftList2.toGroupIdTag());
        }
        // A selected chip is drawn with white text on a filled se_juse shape; an unselected one
        // has black text on white with a bg_cash outline, with stroke 1 and corner 50 passed to
        // ViewUtil.getGradientDrawable.
        final BaseQuickAdapter craftFilterAdapter = new BaseQuickAdapter<IdTagEntity, BaseViewHolder>(R.layout.item_text_craftover, idTagEntities) {
            @Override
            protected void convert(BaseViewHolder helper, IdTagEntity item) {
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(item.getString());
                tvTitle.setTextSize(17);
                tvTitle.setTextColor(getResources().getColor(item.isSelected() ? R.color.white : R.color.black));
                int midColor = item.isSelected() ? R.color.se_juse : R.color.white;
                int stkColor = item.isSelected() ? R.color.se_juse : R.color.bg_cash;

                tvTitle.setBackgroundDrawable(ViewUtil.getGradientDrawable(ContextKeeper.getContext().getResources().getColor(midColor), 1, 50, ContextKeeper.getContext().getResources().getColor(stkColor)));


            }
        };
        // The chip adapter and the single-choice touch listener are attached 300 ms after the view
        // is built; the callback body is empty, so OnlyAllowSingleClick alone sets which chip is
        // selected.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                rcvFilter.setAdapter(craftFilterAdapter);
                rcvFilter.addOnItemTouchListener(new OnlyAllowSingleClick<>(new OnlyAllowSingleClick.OnClickCallBack<IdTagEntity>() {
                    @Override
                    public void onSimpleItemClickCallback(BaseQuickAdapter parentAdapter, View view, int position, IdTagEntity idTagEntity) {

                    }
                }));
            }
        }, 300);
        view.addSumbitSectionById(R.id.llBtns).bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {String craftName = etCraft.getText().toString().trim();
                String unitPrice = etUnitPrice.getText().toString().trim();
                // Checks run in order (name, then price, then department), and the first one that
                // is missing shows its own hint and stops the submit.
                if (TextUtils.isEmpty(craftName)) {
                    showMessage(etCraft.getHint().toString().trim());
                } else if (TextUtils.isEmpty(unitPrice)) {
                    showMessage(etUnitPrice.getHint().toString().trim());
                } else {
                    ArrayList<IdTagEntity> idTagEntities1 = DataUtil.filterSelected(idTagEntities);
                    if (DataUtil.isArrayEmpty(idTagEntities1)) {
                        showMessage(R.string.choosedept);
                    } else {//提交
                        // filterSelected may return several entries; only the first one is sent as
                        // the department.
                        IdTagEntity tagEntity = idTagEntities1.get(0);
                        BSReturnFragment.OnObjectCome<BaseObjectDataResult<ArrayList<DepartedCrafts>>> onObjectCome = new OnObjectCome<BaseObjectDataResult<ArrayList<DepartedCrafts>>>() {
                            @Override
                            public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                                map.put("departName", tagEntity.desc);
                                map.put("departCode", tagEntity.Id);
                                map.put("craftName", craftName);
                                map.put("unitPrice", unitPrice);
                            }

                            @Override
                            public void onListCome(BaseObjectDataResult<ArrayList<DepartedCrafts>> object) {
                                if (object.result.isSuccess()) {
                                    ArrayList<DepartedCrafts> data = object.data;
                                    //记录已选择id
                                    StringBuffer sb = new StringBuffer();
                                    sb.append(",");
                                    for (Iterator<DepartedCrafts> iterator1 = departedCraftG.iterator(); iterator1.hasNext(); ) {
                                        ArrayList<NewCraft> craft = iterator1.next().craft;
                                        for (Iterator<NewCraft> iterator2 = craft.iterator(); iterator2.hasNext(); ) {
                                            NewCraft newCraft = iterator2.next();
                                            if (newCraft.isSelected()) {
                                                sb.append(newCraft.craftID).append(",");
                                            }
                                        }
                                    }
                                    // The selected ids are kept as ",id,id," before the list is
                                    // replaced; with crafts 3 and 15 selected, selected is
                                    // ",3,15,", and a reloaded craft 5 tests ",5," and stays
                                    // unselected.
                                    String selected = sb.toString();
                                    // departedCraftG is the same list the chooser adapter
                                    // displays, so clearing and refilling it lets
                                    // notifyDataSetChanged show the new catalogue. An empty reply
                                    // leaves the chooser with no departments, and a newly added
                                    // craft starts unselected because its id is not in selected.
                                    departedCraftG.clear();
                                    if (!DataUtil.isArrayEmpty(data)) {
                                        departedCraftG.addAll(data);
                                        //刷新状态
                                        for (Iterator<DepartedCrafts> iterator1 = departedCraftG.iterator(); iterator1.hasNext(); ) {
                                            ArrayList<NewCraft> craft = iterator1.next().craft;
                                            for (Iterator<NewCraft> iterator2 = craft.iterator(); iterator2.hasNext(); ) {
                                                NewCraft newCraft = iterator2.next();
                                                newCraft.setSelected(selected.contains("," + newCraft.craftID + ","));
                                            }
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                    //记录完毕
                                    //需要更新缓存
                                    RanRequestMaster.clearCacheWithKey("GetReWorkCraft");
                                    // On failure none of this runs and the dialog stays open for
                                    // another try.
                                    headUpDialog.dismiss();
                                }
                            }
                        };
                        loadRawObjectData(true, new TypeToken<BaseObjectDataResult<ArrayList<DepartedCrafts>>>() {
                        }.getType(), "AddReWorkCraft", onObjectCome);

                    }
                }
            }
        }).bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headUpDialog.dismiss();
            }
        });
        headUpDialog.customView(view).showWay(new HeadUpDialog.ShowWay().pushUp().center().fullScreen().outCancel(false).outCancel(true)).show(mContext, null);


    }

    /**
     * Finishes a card: the same layout as the quantity dialog sends UpdateReworkState with iValid
     * "1" and the entered quantity, and on success it closes and reruns both loadData and
     * loadRecord for the current code.
     */
    private void showInputAndConfirmOverDialog(ReworkSet sfItem) {
        HeadUpDialog headUpDialog = new HeadUpDialog();
        BrickLinearLayout view = (BrickLinearLayout) LayoutInflater.from(getcontext()).inflate(R.layout.dialog_reworkset, null);
        TextView tvDate = view.findViewById(R.id.tvDate);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        EditText etJiQuantity3 = view.findViewById(R.id.etJiQuantity3);
        Button btnClose = view.findViewById(R.id.btnClose);
        Button btnSubmit = view.findViewById(R.id.btnSubmit);
        etJiQuantity3.setHint(R.string.reworkquantity);
        etJiQuantity3.setInputType(InputType.TYPE_CLASS_NUMBER);
        etJiQuantity3.setText(sfItem.quantity);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headUpDialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView[] tvs = new TextView[]{etJiQuantity3};
                String msg = DataUtil.checkEts(tvs);
                if (!TextUtils.isEmpty(msg)) {
                    showMessage(msg);
                    return;
                }

                loadBaseResultData(true, "UpdateReworkState", new OnObjectCome<BaseResult>() {
                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                        map.put("reID", sfItem.reID);
                        map.put("sTaskNo", sfItem.taskNo);
                        map.put("iValid", "1");
                        map.put("quantity",etJiQuantity3.getText().toString().trim());
                    }

                    @Override
                    public void onListCome(BaseResult object) {
                        showMessage(object.result.message);
                        if (object.result.isSuccess()) {
                            headUpDialog.dismiss();
                            String code = etQuery.getText().toString().trim();

                            loadData(code);
                            loadRecord(code);
                        }
                    }
                });
            }
        });
        headUpDialog.customView(view).showWay(new HeadUpDialog.ShowWay(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).pushUp().center()).show(getcontext(), null, false);

    }

    /**
     * Starts NewCraft.classIndex, a static counter shared by every NewCraft, at the highest sn
     * found in the merged catalogue. Each craft the user then selects takes the next number, so
     * new picks order after the crafts already on the card: with existing sn 1 and 3 the counter
     * starts at 3, and the next two picks get 4 and 5.
     */
    private void showChooseCraft(ReworkSet item, ArrayList<DepartedCrafts> departedCrafts) {
        NewCraft.classIndex = 0;
        Iterator<DepartedCrafts> iterator1 = departedCrafts.iterator();
        while (iterator1.hasNext()) {
            DepartedCrafts next = iterator1.next();
            ArrayList<NewCraft> craft = next.craft;
            Iterator<NewCraft> iterator2 = craft.iterator();
            while (iterator2.hasNext()) {
                NewCraft next2 = iterator2.next();
                if (NewCraft.classIndex < next2.sn) {
                    NewCraft.classIndex = next2.sn;
                }
            }
        }
        HeadUpDialog headUpDialog = new HeadUpDialog();
        BrickLinearLayout view = new BrickLinearLayout(getcontext(), null);
        BrickLinearLayout.DescButton descButton = view.addTitleAndButton(50, "选择工序", getString(R.string.button_add), 17, getResources().getColor(R.color.black), getResources().getColor(R.color.super_light_gray)).descTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black)).descGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        RecyclerView recyclerView = view.addRecyclerView(new LinearLayoutManager(getcontext()), 1);
        DepartedCraftAdapter adapter = new DepartedCraftAdapter(departedCrafts, new DepartedCraftAdapter.CraftSelectListener() {
            @Override
            public void onCraftSelected(NewCraft newCraft) {
                // Only selection assigns a number; deselecting keeps the old sn and the counter
                // never goes back down, so gaps can appear until the ordering dialog renumbers the
                // crafts.
                if (newCraft.isSelected()) {
                    newCraft.sn = ++NewCraft.classIndex;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The add button loads crafts with their employees through the cached RequestMaster call,
        // then opens showAddCraftDialog bound to this chooser's adapter and department list, so a
        // new craft appears here without reopening.
        descButton.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperObjectCallback<List<CraftList2>> beeNetCallBack = new SuperObjectCallback<List<CraftList2>>() {
                    @Override
                    public void onError(Exception e) {
                        showMessage(e);
                    }

                    @Override
                    public void onResponse(List<CraftList2> object) {

                        showAddCraftDialog(adapter, departedCrafts, object);
                    }
                };
                RequestMaster.GetAllCraftEmployeeWithCache(beeNetCallBack,ReworkSetActivity.this);
            }
        });

        view.addSumbitSection().bindLeft(ContextKeeper.getContext().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headUpDialog.dismiss();   //取消操作
            }
        }).bindRight(ContextKeeper.getContext().getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the selected crafts of every department into one flat list; the branch
                // below depends on whether that list is empty.
                ArrayList<NewCraft> newCrafts = new ArrayList<NewCraft>();
                for (Iterator<DepartedCrafts> iterator = departedCrafts.iterator(); iterator.hasNext(); ) {
                    DepartedCrafts dp = iterator.next();
                    ArrayList<NewCraft> craft = dp.craft;

                    ArrayList<NewCraft> newCraftFilter = DataUtil.filterSelected(craft)
                            ;
                    newCrafts.addAll(newCraftFilter);
                }
                if (DataUtil.isArrayEmpty(newCrafts)) {
                    Collections.sort(newCrafts, new Comparator<NewCraft>() {
                        @Override
                        public int compare(NewCraft newCraft, NewCraft t1) {
                            return newCraft.sn - t1.sn;
                        }
                    });
                    // In this branch the list is empty, so the sort and renumber loops do nothing,
                    // classIndex becomes -1, and submitCraft sends the card with an empty
                    // sCraftCodeList.
                    int size = newCrafts.size();
                    for (int i = 0; i < size; i++) {
                        NewCraft craft2 = newCrafts.get(i);
                        craft2.sn = i;
                    }
                    NewCraft.classIndex = size - 1;
                    submitCraft(headUpDialog, item, departedCrafts);
                } else {
                    // With at least one craft selected, the chooser closes and the ordering dialog
                    // opens on the same department list, whose NewCraft objects still carry their
                    // selection and sn.
                    headUpDialog.dismiss();
                    showConfirmCraftPriceDialog(item, departedCrafts);
                }
            }
        });

        headUpDialog.showWay(new HeadUpDialog.ShowWay(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).center());
        headUpDialog.customView(view);
        headUpDialog.show(getcontext());
    }

    /**
     * Adapts a HeadUpDialog to the shared submit by passing its dismiss as the close action.
     */
    public void submitCraft(HeadUpDialog headUpDialog, ReworkSet item, ArrayList<DepartedCrafts> departedCrafts) {
        submitCrafts(headUpDialog::dismiss, item, departedCrafts);
    }

    /** The same submit from the crafts dialogs built on DialogBuilder. */
    public void submitCrafts(DialogBuilder dialog, ReworkSet item, ArrayList<DepartedCrafts> departedCrafts) {
        // Passes this builder's dismissDialog as the close action for the shared submit.
        submitCrafts(dialog::dismissDialog, item, departedCrafts);
    }

    /**
     * Sends MakeReworkProcess for one card. On success with a non-empty query it reloads the cards
     * and then closes the dialog; if the query is empty it shows the hint and leaves the dialog
     * open, and on failure only the message is shown.
     */
    private void submitCrafts(Runnable closeDialog, ReworkSet item, ArrayList<DepartedCrafts> departedCrafts) {
        //提交
        loadBaseResultData(true, "MakeReworkProcess", new OnObjectCome<BaseResult>() {
            @Override
            public void onListCome(BaseResult object) {
                showMessage(object.result.message);
                if (object.result.isSuccess()) {
                    String query = etQuery.getText().toString().trim();
                    if (TextUtils.isEmpty(query)) {
                        showMessage(etQuery.getHint().toString());
                        return;
                    }
                    loadRecord(query);
                    closeDialog.run();
                }
            }

            @Override
            public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                map.put("reID", item.reID);
                map.put("sTaskNo", item.taskNo);
                // Builds the craft list as departments joined by '|', each written as
                // "departCode:departName-" followed by its selected crafts as
                // "craftID:craftName:unitPrice:sn" joined by ';'. Department D1 "Wash" with craft
                // 7 "Rinse" at 1.5, sn 0, gives "D1:Wash-7:Rinse:1.5:0".
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < departedCrafts.size(); i++) {
                    DepartedCrafts departedCraft = departedCrafts.get(i);
                    ArrayList<NewCraft> craft = departedCraft.craft;
                    ArrayList<NewCraft> crafts = DataUtil.filterSelected(craft);
                    String departCode = departedCraft.departCode;
                    String departName = departedCraft.departName;
                    // Departments with nothing selected add nothing, and the '|' goes only before
                    // the second and later parts; within a department, crafts follow list order
                    // rather than sn order.
                    if (!DataUtil.isArrayEmpty(crafts)) {
                        if (stringBuffer.length() != 0) {
                            stringBuffer.append("|");
                        }
                        stringBuffer.append(departCode).append(":").append(departName).append("-");
                        for (int j = 0; j < crafts.size(); j++) {
                            NewCraft newCraft = crafts.get(j);
                            stringBuffer.append(newCraft.craftID).append(":").append(newCraft.craftName).append(":").append(newCraft.unitPrice).append(":").append(newCraft.sn);
                            if (j != crafts.size() - 1) {
                                stringBuffer.append(";");
                            }
                        }
                    }
                }
                String craftString = stringBuffer.toString();
                map.put("sCraftCodeList", craftString);
            }
        });
    }

    /**
     * Shows the selected crafts sorted by sn in a draggable list so the user can set their order;
     * confirming writes each row's position into sn and submits.
     */
    private void showConfirmCraftPriceDialog(ReworkSet item, ArrayList<DepartedCrafts> departedCrafts) {
        HeadUpDialog headUpDialog = new HeadUpDialog();
        BrickLinearLayout view = new BrickLinearLayout(getcontext(), null);
        view.addTitleText("修改工序", AppColors.se_hei, getResources().getColor(R.color.super_light_gray));
        view.addLine();
        ArrayList<NewCraft> newCrafts = new ArrayList<NewCraft>();
        // The rows are the same NewCraft objects as in departedCrafts, so sn values written here
        // are what submitCrafts reads back from the department list.
        for (Iterator<DepartedCrafts> iterator = departedCrafts.iterator(); iterator.hasNext(); ) {
            DepartedCrafts dp = iterator.next();
            ArrayList<NewCraft> craft = dp.craft;
            ArrayList<NewCraft> newCraftFilter = DataUtil.filterSelected(craft);
            newCrafts.addAll(newCraftFilter);
        }
        Collections.sort(newCrafts, new Comparator<NewCraft>() {
            @Override
            public int compare(NewCraft o1, NewCraft o2) {
                return o1.sn - o2.sn;
            }

        });
        RecyclerView recyclerView = view.addRecyclerView(new LinearLayoutManager(getcontext()), 1);

        // Row text is 15 on phones and 17 otherwise; the final copy is needed because the
        // anonymous adapter captures it.
        int textSize = 17;
        if (DeviceUtil.isPhone()) {
            textSize = 15;
        }
        int finalTextSize = textSize;
        // Each row shows only the craft name, centred in black; the edit field in the row layout
        // is hidden.
        BaseItemDraggableAdapter adapter = new BaseItemDraggableAdapter<NewCraft, BaseViewHolder>(R.layout.item_pieceinput_reworksubmit, newCrafts) {

            @Override
            protected void convert(BaseViewHolder helper, NewCraft item) {
                TextView tv1 = helper.getView(R.id.tv1);
                EditText editText = helper.getView(R.id.tv3);
                tv1.setText(item.craftName);
                tv1.setTextSize(finalTextSize);
                tv1.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black));
                tv1.setGravity(Gravity.CENTER);
                editText.setVisibility(View.GONE);
            }
        };
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter) {

        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // Drag starts from the view with id llRoot in each row, and the adapter reorders newCrafts
        // as rows are moved.
        adapter.enableDragItem(itemTouchHelper, R.id.llRoot, true);

        adapter.setOnItemDragListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is attached 300 ms after the dialog view is built, not at once.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.setAdapter(adapter);
            }
        }, 300);
        view.addSumbitSection().bindLeft(ContextKeeper.getContext().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headUpDialog.dismiss();
            }
        }).bindRight(ContextKeeper.getContext().getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Numbers the crafts by their final position, starting at 0; for rows dragged into
                // the order B, A, C, B gets 0, A 1 and C 2, and classIndex becomes 2 so any later
                // pick continues at 3.
                int size = newCrafts.size();
                for (int i = 0; i < size; i++) {
                    NewCraft craft2 = newCrafts.get(i);
                    craft2.sn = i;
                }
                NewCraft.classIndex = size - 1;
                submitCraft(headUpDialog, item, departedCrafts);
            }
        });

        headUpDialog.showWay(new HeadUpDialog.ShowWay(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).center());
        headUpDialog.customView(view);
        headUpDialog.show(getcontext());
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    /**
     * Marks the dragged row and its name view as selected for the length of the drag;
     * onItemDragEnd clears both.
     */
    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        View view = viewHolder.itemView;
        view.findViewById(R.id.tv1).setSelected(true);
        view.setSelected(true);

    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

        View view = viewHolder.itemView;
        view.findViewById(R.id.tv1).setSelected(false);
        view.setSelected(false);
    }
}
