/*
 * Shows a paged, filterable list of stock records, where each record row is followed by its task
 * rows, and lets the user flag a task as urgent or clear that flag. initData wires the views, the
 * filter controls and a PageLizeRequest whose loadData callback builds the "GetStocks_2021"
 * request from the current filter fields. The keyword, client, normal/rework, process and class
 * filters are kept in fields and are read again on every page load. The class filter runs in two
 * steps: the top-level class picker (request code 7) opens the sub-class picker (request code 8),
 * and both results come back through onActivityResult. A query button press, a scan result, the
 * rework toggle or a StoreRefresh event each start a new paged request.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.StorageAdapter;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.BaseStorageTaskListExpandable;
import com.ixbezo.washsystem.entity.ButtonGroupItem;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.StorageDataNewExpand;
import com.ixbezo.washsystem.entity.StorageListExpand;
import com.ixbezo.washsystem.entity.StoreRefresh;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDataProvider;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDialog;
import com.ixbezo.washsystem.ui.pageLize.PageLizeRequest;
import com.ixbezo.washsystem.ui.pageLize.inter.PageLizable;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import org.angmarch.views.Stringext.NiceSpinnerExt;
import org.angmarch.views.Stringext.StringableExt2;
import org.greenrobot.eventbus.Subscribe;

public class StorageFragmentNew extends BSReturnFragment implements DialogControllerable {

    /**
     * Created in initData before the pager and shared with it; page loads append rows to the
     * pager's lists, then call notifyDataSetChanged and the load-more methods on this adapter.
     */
    protected StorageAdapter mAdapter;

    /**
     * Client cache filled by getClients and handed to ChooseClientDialog by reference. It stays
     * empty until the first successful fetch.
     */
    final ArrayList<ClientModel> clients = new ArrayList<>();
    /**
     * Sent as sClientGuid on every page load. It stays "" until a client is picked and goes back
     * to "" when the picker returns an empty selection.
     */
    protected String clientGuid = "";
    /**
     * Refreshed from the trimmed query box at the start of each loadData, so a scan result placed
     * in etQuery is used by the next request.
     */
    protected String mSkeWord = "";
    /**
     * Top-level classes (classLevel 0) from loadstyle, passed to the picker that is opened with
     * request code 7.
     */
    public ArrayList<StringIdTag> cates = new ArrayList<>();
    /**
     * Every style item whose classLevel is not 0, passed to the sub-class picker that is opened
     * with request code 8.
     */
    public ArrayList<StringIdTag> cateSubs = new ArrayList<>();
    /**
     * Drives paging. newRequest starts a fresh load, and its page index, list size and over flag
     * decide what happens to header data and to load-more.
     */
    private PageLizeRequest pageRequest;

    /**
     * Normal/rework switch. Its checked state maps to iMode "1" and unchecked maps to "0".
     */
    private UnClickCheckBox ucbNormalOrRework;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctbTitle;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.block_storage_real_new, null);
    }

    @Override
    public void initRightsDrawer(LayoutInflater inflater, LinearLayout llrights) {

    }

    Button btnQuery;
    protected Button btnSure;
    CellTitleBar ctbTitle;
    RecyclerView plv;
    EditText etQuery;
    TextView tvClient;
    TextView tvSum;
    LinearLayout llControl;
    FrameLayout llHeader;

    LinearLayout llroot;
    private NiceSpinnerExt spProcessDone;
    private TextView spBigClass;
    /** Names loaded for this page by TaskResponseCallback (kind 3). */
    public final java.util.ArrayList<String> dataList = new java.util.ArrayList<>();
    /**
     * Set from the picker results and sent as ClassIDLst and StyleIDLst. They stay null until a
     * picker returns, and are set to "" when the selection is cleared.
     */
    public String bigClassId;
    public String bigClassName;
    public String smallClassId;
    public String smallClassName;
    RelativeLayout rlEmployee;

    @Override
    public void initData(View mRoot) {
        ctbTitle = mRootView.findViewById(R.id.ctbTitle);
        spProcessDone = mRootView.findViewById(R.id.spProcessDone);
        spBigClass = mRootView.findViewById(R.id.spBigClass);
        etQuery = mRootView.findViewById(R.id.etQuery);
        tvClient = mRootView.findViewById(R.id.tv_employee);
        tvSum = mRootView.findViewById(R.id.tvSum);
        rlEmployee = mRootView.findViewById(R.id.rl_employee);
        btnQuery = mRootView.findViewById(R.id.btn_query);
        btnSure = mRootView.findViewById(R.id.btnSure);
        plv = mRootView.findViewById(R.id.recycler_view);
        llControl = mRootView.findViewById(R.id.llControl);
        llroot = mRootView.findViewById(R.id.llroot);
        llHeader = mRootView.findViewById(R.id.llHeader);

        ucbNormalOrRework = mRootView.findViewById(R.id.ucbNormalOrRework);
        // The handler flips the checked state itself and relabels the box ("正常" when checked, "返工"
        // otherwise). It then clicks the query button so the list reloads at once in the new mode.
        ucbNormalOrRework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ucbNormalOrRework.setChecked(!ucbNormalOrRework.isChecked());
                ucbNormalOrRework.setText(ucbNormalOrRework.isChecked() ? "正常" : "返工");
                btnQuery.performClick();
            }
        });

        // These three ids are routed to onClick. The checkbox and the client label get their own
        // listeners.
        setOnclick(mRoot, new int[]{R.id.btn_query, R.id.btn_scan,R.id.spBigClass});
        // Runs before the pager is built. It needs tvClient to be bound already and starts a
        // client fetch in the background.
        initClient();

        mAdapter = new StorageAdapter();
        // Gives the adapter a callback that holds this fragment, so adapter rows can reach back to
        // it.
        mAdapter.fragmentCallback = new StorageFragmentRefreshCallback(this);
        pageRequest = new PageLizeRequest<StorageDataNewExpand>(llHeader, new PageLizable() {
            @Override
            public void loadData(boolean addEmpty, PageLizeRequest request) {
                // The keyword is read when a page is requested, not when the button is pressed, so
                // later pages of the same query reuse whatever text is in the box at that moment.
                mSkeWord = etQuery.getText().toString().trim();
                loadObjectDataWithNoToast(addEmpty, new TypeToken<BaseObjectDataResult<StorageDataNewExpand>>() {
                        }.getType(), getMethod(),
                        new OnObjectComeWithError<StorageDataNewExpand>() {
                            @Override
                            public void onError(Exception e) {
                                // On failure the message is shown and the adapter's load-more is
                                // marked failed.
                                showMessage(e);
                                mAdapter.loadMoreFail();
                            }

                            @Override
                            public void setRequestMap(BSReturnFragment ctx, Map<String, Object> map) {
                                map.put("sKeyWord", mSkeWord);
                                map.put("sClientGuid", clientGuid);
                                map.put("startTime", "");
                                map.put("endTime", "");
                                map.put("mode", "30");
                                map.put("iPageIndex", request.pageIndex());
                                map.put("iMode", ucbNormalOrRework.isChecked()?"1":"0");
                                // The spinner items are the IdTagEntityCommon objects built
                                // further down, so Id is the part before ':' in the chosen string.
                                map.put("isTask", ((IdTagEntityCommon) spProcessDone.getSelectedItem()).Id);
                                // Both lists go out as plain id strings, and they may be null or
                                // "" when no class is chosen.
                                map.put("ClassIDLst", bigClassId);
                                map.put("StyleIDLst", smallClassId);
                            }

                            @Override
                            public void onListCome() {
                                // This no-argument variant ends load-more for good and switches it
                                // off.
                                mAdapter.loadMoreEnd();
                                mAdapter.setEnableLoadMore(false);
                            }

                            @Override
                            public void onListCome(StorageDataNewExpand data) {
                                if (data == null) {
                                    return;
                                }
                                // Only the first page, while the pager's list is still empty, adds
                                // the summary header and sets the total from sumInfo.tc. Later
                                // pages leave both alone.
                                if (request.listSize() == 0) {
                                    request.addHeaderPartData(data.sumInfo);
                                    request.setTotalQuantity(data.sumInfo.tc);
                                }
                                ArrayList<StorageListExpand> l = data.list;
                                if (!DataUtil.isArrayEmpty(l)) {

                                    // Flattens each record into the pager's list as one parent row
                                    // followed by one row per entry of its taskList. Only the
                                    // parent is also added to the sticky list. For example, two
                                    // records with 3 and 1 tasks give 6 rows: P1, T, T, T, P2, T.
                                    for (int i = 0; i < l.size(); i++) {
                                        StorageListExpand sle = l.get(i);
                                        request.addSticksIntoStickyList(sle);
                                        request.addTablizeIntoList(sle);

                                        List<BaseStorageTaskListExpandable> tts = sle.taskList;

                                        for (int j = 0; j < tts.size(); j++) {
                                            BaseStorageTaskListExpandable tt = tts.get(j);
                                            request.addTablizeIntoList(tt);
                                        }
                                    }
                                    // The raw records are stored as well, and the page index moves
                                    // forward only when the page had rows. An empty page calls
                                    // loadMoreEnd and leaves the index unchanged.
                                    request.addTablizeIntoRawList(l);
                                    request.addPageIndex();
                                    mAdapter.notifyDataSetChanged();
                                    mAdapter.loadMoreComplete();
                                    // Load-more stays on until the pager reports that the list is
                                    // over.
                                    mAdapter.setEnableLoadMore(!request.isListOver());
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        });
            }

            @Override
            public void resetOutterViarbles(PageLizeRequest request) {

            }
        }, mAdapter, plv);

        // Must run after the adapter and the pager both exist.
        pageRequest.init(getcontext());
        mAdapter.setItemClick(new MultiTypeItemSubClick() {

            @Override
            public void subViewClickClick(Tablizable ampEntity, View v) {
                // Only button-group rows react. Their parent is taken to be a task row, and its
                // fFlag decides the dialog text: 0 asks to request urgent handling, any other
                // value asks to cancel it.
                if (!(ampEntity instanceof ButtonGroupItem)) {
                    return;
                }
                ButtonGroupItem bei = (ButtonGroupItem) ampEntity;

                BaseStorageTaskListExpandable item = (BaseStorageTaskListExpandable) bei.parent;
                // autoDismiss(false) keeps the dialog open after the positive button. Only a
                // successful updateJiaji or the negative button closes it.
                new MaterialDialog.Builder(mContext)
                        .title(R.string.confirm_noerror)
                        .content(item.fFlag == 0 ? getString(R.string.requestjiaji) : getString(R.string.cancel) + getString(R.string.requestjiaji))
                        .negativeText(R.string.cancel)
                        .positiveText(R.string.sure)
                        .positiveColor(ContextKeeper.getContext()
                                .getResources().getColor(R.color.colorAccent))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The flag toggles: 0 becomes 1, and any other value becomes 0.
                                // For example, fFlag 1 sends iFirstFlag 0 and fFlag 2 also sends
                                // 0.
                                final int iFirstFlag = item.fFlag == 0 ? 1 : 0;
                                updateJiaji(iFirstFlag, item, dialog);
                            }
                        })

                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        }).autoDismiss(false).show();
            }
        });

        // Builds the process filter from three string resources. Each one is split on ':' into an
        // Id and a tag, so each must contain a ':'. Index 0 is selected at start.
        ArrayList<StringableExt2> list = new ArrayList<>();
        ArrayList<String> strings = new ArrayList<>();
        strings.add(getString(R.string.secondall));
        strings.add(getString(R.string.zeronocraft));
        strings.add(getString(R.string.onehascraft));

        for (int i = 0; i < strings.size(); i++) {
            String[] result = strings.get(i).split(":");
            list.add(new IdTagEntityCommon(result[0], result[1]));
        }
        initProcessDoneBtn(spProcessDone, list, 0);

        // Loads classes once at start, so the first tap on the class field usually opens the
        // picker without a fetch.
        loadstyle(null);

    }

    /**
     * Fetches the style list and splits it by classLevel into cates and cateSubs. The lists are
     * cleared both before the request and on success. The action runs only when the status is 1
     * and the list is not empty, so a failed or empty load never opens a picker through it.
     */
    public void loadstyle(Runnable action) {
        cates.clear();
        cateSubs.clear();

        RequestMaster.getStyleList(new SuperObjectCallback<BaseSimpleListResult<GetStyleItem>>(new TypeToken<BaseSimpleListResult<GetStyleItem>>() {
        }.getType()) {

            @Override
            public void onError(Exception exception) {
                showMessage(exception);
            }

            @Override
            public void onResponse(BaseSimpleListResult<GetStyleItem> ot) {
                ResultEntity entity = ot.result;
                if (entity.status != 1) {
                    showMessage(entity.message);
                } else {

                    cates.clear();
                    cateSubs.clear();
                    BaseSimpleListData<GetStyleItem> data = ot.data;
                    if (data != null && !DataUtil.isArrayEmpty(data.list)) {
                        ArrayList<GetStyleItem> list = ot.data.list;


                        for (int i = 0; i < list.size(); i++) {
                            GetStyleItem si = list.get(i);
                            if (si.classLevel == 0) {
                                cates.add(si.toStringIdTag());
                            } else {
                                cateSubs.add(si.toStringIdTag());
                            }
                        }
                        if (action != null) {
                            action.run();
                        }
                    }

                }
            }
        });
    }

    private void initClient() {
        tvClient.setText(getResources().getString(R.string.chooseclient2));
        getClients(null);
        tvClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                // With no clients cached, a tap only starts the fetch, and the dialog opens on a
                // later tap. The dialog can also reload through loadClient, which passes its own
                // action on to getClients.
                if (DataUtil.isArrayEmpty(clients)) {
                    getClients(null);
                } else {
                    ChooseClientDialog chooseEmployeeDialog = new ChooseClientDialog(new ChooseClientDataProvider() {

                        @Override
                        public ArrayList<ClientModel> getClients() {
                            return clients;
                        }

                        @Override
                        public void loadClient(Runnable action) {
                            StorageFragmentNew.this.getClients(action);
                        }

                        @Override
                        public void onSuccessSelected(ArrayList<ClientModel> list, String sClientIDs) {
                            if (DataUtil.isArrayEmpty(list)) {
                                tvClient.setText("");
                                clientGuid = "";
                            } else {
                                ClientModel em = list.get(0);
                                tvClient.setText(em.ClientName);
                                clientGuid = em.Column1;
                            }

                        }
                    }, getResources().getString(R.string.chooseclient1));

                    chooseEmployeeDialog.show(getFragmentManager(), "ChooseClientDialog");
                }

            }
        });
    }

    /**
     * Uses the cached client endpoint. The action runs only after the list has been replaced.
     */
    void getClients(Runnable action) {
        RequestMaster.GetAllClientWithCache(new SuperObjectCallback<AllClientEntity>(AllClientEntity.class) {
                                       @Override
                                       public void onError(Exception exception) {
                                           showMessage(new Throwable(exception).toString());
                                       }

                                       @Override
                                       public void onResponse(AllClientEntity ot) {
                                           ResultEntity entity = ot.result;
                                           // Clients are replaced only when the status is 1. Any
                                           // other status shows the server message and leaves the
                                           // list unchanged.
                                           if (entity.status == 1) {
                                               clients.clear();
                                               clients.addAll(ot.data.clientList);
                                               if (action != null) {
                                                   action.run();
                                               }
                                           } else {
                                               showMessage(entity.message);
                                           }
                                       }
                                   });
    }

    /**
     * Method name read by every page load. It is public and not final, so a subclass can point the
     * same page at another method.
     */
    @NonNull
    public String getMethod() {
        return "GetStocks_2021";
    }

    /**
     * Both listeners write the chosen item's text back into the spinner. When nothing is selected,
     * the text falls back to the initial index. The selection is applied after the listener is
     * set.
     */
    private void initProcessDoneBtn(NiceSpinnerExt spProcessDone, ArrayList<StringableExt2> list, int selectedIndex) {
        spProcessDone.setVisibility(View.VISIBLE);
        spProcessDone.setBackgroundResource(R.drawable.bg_roundrect_foncol_hei);
        spProcessDone.setTextColor(AppColors.se_hei);
        spProcessDone.itemTextColor = AppColors.se_hei;
        spProcessDone.setItems(list);
        spProcessDone.setSingleLine();
        spProcessDone.setGravity(Gravity.CENTER);
        spProcessDone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spProcessDone.setText(list.get(position).getString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                spProcessDone.setText(list.get(selectedIndex).getString());
            }
        });
        spProcessDone.setSelectedIndex(selectedIndex);
    }

    @Override
    public void initWidget(View mRoot) {
        // Title is set in initWidget, after initData has bound ctbTitle.
        ctbTitle.setCenterText(getString(R.string.storage));
    }

    public String getTimeName() {
        return getString(R.string.receivegoog);
    }


    @Override
    public void widgetClick(View v) {
    }

    @Override
    public boolean isUserDrawer() {
        return true;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Starts a new paged request with the current filters.
            case R.id.btn_query:
                pageRequest.newRequest();
                break;
            case R.id.btn_scan:
                // Request code 1 pairs with the resultCode 1 branch in onActivityResult that takes
                // the scanned text.
                startActivityForResult(new Intent(mContext, CustomViewFinderScannerActivity.class), 1);
                break;
            case R.id.spBigClass:
                // When the classes are not loaded yet, they are loaded first and the picker opens
                // only if the load succeeds. Both paths preselect the current bigClassId and
                // answer with request code 7.
                if (DataUtil.isArrayEmpty(cates)) {
                    loadstyle(new Runnable() {
                        @Override
                        public void run() {
                            ARouter.getInstance()
                                    .build("/picker/stringidtag").withString("title", "选择大类")
                                    .withString("hint", "请选择需要的大类")
                                    .withString("sIds", bigClassId)
                                    .withObject("sizes", cates)
                                    .navigation(getActivity(), 7);
                        }
                    });
                } else {
                    ARouter.getInstance()
                            .build("/picker/stringidtag").withString("title", "选择大类")
                            .withString("hint", "请选择需要的大类")
                            .withString("sIds", bigClassId)
                            .withObject("sizes", cates)
                            .navigation(getActivity(), 7);
                }
                break;
            default:
                break;
        }
    }

    /**
     * EventBus subscriber. A StoreRefresh event reloads the list with the current filters, and any
     * other event is ignored.
     */
    @Subscribe
    @Override
    public void onEvent(Object event) {
        if (event instanceof StoreRefresh) {
            pageRequest.newRequest();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 7) {//大类
                // Stores the chosen top class and clears the sub-class before chaining. The
                // sub-class picker therefore opens with no preselection, and an empty top class
                // ends the flow without a sub-class.
                String bigClassName = data.getStringExtra("selectedName");
                    bigClassId  = data.getStringExtra("selectedId");
                this.bigClassName  = bigClassName;
                spBigClass.setText(bigClassName);

                //接着去选中小类

                smallClassId = "";
                smallClassName  = "";
                if (!TextUtils.isEmpty(bigClassId)) {//如果是有内容的,那么我们将继续选择小类
                        ARouter.getInstance()
                                .build("/picker/stringidtag").withString("title", "选择小类")
                                .withString("hint", "请选择需要的小类")
                                .withString("sIds", smallClassId)
                                .withObject("sizes", cateSubs)
                                .navigation(getActivity(), 8);
                }
            }
            else if(requestCode == 8)
            {
                String smallClassName = data.getStringExtra("selectedName");
                this.smallClassId  = data.getStringExtra("selectedId");
                this.smallClassName  = smallClassName;
                // After a sub-class is picked, the label shows "big-small". For example, big "A"
                // with small "B" reads "A-B".
                if(TextUtils.isEmpty(smallClassName))//如果小类名字为空,那么直接将大类的名称置空
                {
                    this.bigClassId = "";
                    this.bigClassName  = "";
                }

                spBigClass.setText(this.bigClassName  + "-" + this.smallClassName );
            }

        } else if (resultCode == Activity.RESULT_CANCELED) {

            if(requestCode == 8)//之前会从大类的选择跳转到小类的选择,如果小类点了取消,那么要将所有的都清空
            {
                this.bigClassId = "";
                this.bigClassName  = "";
                this.smallClassId = "";
                this.smallClassName  = "";

                // This happens only after a cancel in the sub-class picker, which empties the
                // label. A cancel in the top-class picker (code 7) keeps the earlier selection.
                spBigClass.setText("");
            }

        } else if (resultCode == 1) {//后面的value用来传递扫码的结果等
            // The scanner answers with resultCode 1 rather than RESULT_OK. The scanned text
            // replaces the query box, and the new request reads it through loadData.
            if (requestCode == 1) {
                String result = data.getStringExtra("result");
                etQuery.setText(result);
                pageRequest.newRequest();
            }
        }
    }

    public void setText(TextView tv, String txt) {
        tv.setText(txt);
    }


    /**
     * Sends UpdateFirstFlag with the task number and the new flag. Only a status of 1 closes the
     * dialog, stores the new flag on the row and redraws the adapter. Any other outcome leaves the
     * dialog open and the row unchanged.
     */
    public void updateJiaji(int iFirstFlag, BaseStorageTaskListExpandable item, MaterialDialog dg) {

        loadBaseResultData(true,
                "UpdateFirstFlag", new OnObjectCome<BaseResult>() {
                    @Override
                    public void onListCome(BaseResult data) {
                        if (data != null) {
                            ResultEntity result = data.result;
                            if (result != null && result.status == 1) {
                                dg.dismiss();
                                item.fFlag = iFirstFlag;
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void setRequestMap(BSReturnFragment a, Map<String, Object> map) {
                        map.put("sTaskNo", item.tNo);
                        map.put("iFirstFlag", iFirstFlag);
                    }
                });
    }

}
