/*
 * Screen that lists contracts filtered by a year-month start date, a chosen client and a keyword,
 * shown either as a text list or as a picture grid. Both adapters share one contracts list:
 * reloadList clears it, swaps the layout manager and adapter for the tab, and has
 * ContractQueryCallback refill it from the server. Clients are loaded once at view creation into
 * the list the client picker reads, and the picked client's Column1 is kept in clientCode.
 * Returning from the contract input screen or from the photo viewer ends with a click on the
 * search button, which reloads the current tab.
 */
package com.ixbezo.washsystem.ui.contract;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import app.base.BaseDataFragment;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.dialog.ParallelRunner;
import app.error.ViewHelper;
import app.gallery.PhotoPicker;
import app.json.GsonHolder;
import text.TextAppender;
import app.util2.StringUtils;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.ContractModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.fragment.adapter.ContractPicAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

public class ContractListFragment extends BaseDataFragment {

    /**
     * Request code for the photo viewer started from the picture grid; its result carries a list
     * of image URLs that is matched against each contract's fullUrl(false).
     */
    static final int REQUEST_STORAGE_ACTION = 7896;
    public static final int INITIAL_TAB = 0;

    public CellTitleBar titleBar;
    public TextView startDateView;
    public TextView clientView;
    public Button searchButton;
    public EditText keywordInput;
    public RecyclerView recyclerView;

    // Tab 0 shows the text list, any other tab the picture grid.
    public static void reloadList(ContractListFragment page, int tabIndex) {
        // The list is cleared and the newly set adapter notified first, so rows from the previous
        // tab or filter disappear while the request runs; ContractQueryCallback then appends the
        // fresh results.
        page.contracts.clear();
        page.recyclerView.setLayoutManager(tabIndex == 0 ? page.linearLayoutManager : page.gridLayoutManager);
        page.recyclerView.setAdapter(tabIndex == 0 ? page.listAdapter : page.picAdapter);
        page.recyclerView.getAdapter().notifyDataSetChanged();
        byte[] bArr = new byte[0];
        // The parameters come from ContractQueryCallback.fillParams, which reads the date,
        // keyword, clientCode and this tab index. The field values at the moment of the click
        // therefore decide the query.
        page.requestList(true, new TypeToken<NewBaseSimpleListResult<ContractModel>>() {}.getType(), CipherUtil.decodeXorUtf8(bArr),
                new ContractQueryCallback(page, tabIndex), true, null );
    }

    public SegmentControl segmentControl;
    /**
     * Set once in initViews. listAdapter, picAdapter, the query callback and the photo result
     * handling all work on this one instance, so it has to be cleared and filled in place rather
     * than reassigned.
     */
    public ArrayList<ContractModel> contracts = null;

    /**
     * Holds the row currently marked selected in the text list, so that row can be unmarked when
     * another row is tapped.
     */
    public ContractModel selectedContract = null;

    public ContractListAdapter listAdapter;

    public ContractPicAdapter picAdapter;
    /**
     * Both layout managers are created once and reused by reloadList on every tab switch; the grid
     * has 4 columns.
     */
    public final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
    public final GridLayoutManager gridLayoutManager = new GridLayoutManager(hostActivity, 4);
    /**
     * Index of the chosen segment, set by the segment control and read by the search button, so a
     * search reloads the tab being shown.
     */
    public int currentTab = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 7989 is the request code used when opening ContractInputPage from the title bar; a
            // successful return reloads the list.
            if (requestCode == 7989) {
                searchButton.performClick();
            } else if (requestCode == REQUEST_STORAGE_ACTION && data != null) {
                byte[] bArr = new byte[0];
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(bArr));
                if (!StringUtils.isListEmpty(stringArrayListExtra)) {
                    showLoading(getString(R.string.zhengzaishangchuan), CipherUtil.decodeXorUtf8(bArr));
                    GsonHolder instance = new GsonHolder();
                    ArrayList<ContractModel> models = new ArrayList<ContractModel>();
                    if (!StringUtils.isListEmpty(this.contracts)) {
                        for (ContractModel contractModel : this.contracts) {
                            // Matching uses the same fullUrl(false) form the picture grid passed
                            // to the viewer. For example, if the grid sent URLs for contracts A, B
                            // and C and the result lists only B's, models holds only B.
                            if (stringArrayListExtra.contains(contractModel.fullUrl(false))) {
                                models.add(contractModel);
                            }
                        }
                    }
                    ParallelRunner.runParallel(models, 3, 0, new ViewHelper(), (failed, error) -> new com.ixbezo.washsystem.entity.BaseResult(), new app.dialog.ResultCallback() {
                        @Override
                        public void onProgress(int count) {
                        }

                        @Override
                        public void onResults(java.util.List results) {
                            dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                            // Only the first unsuccessful result's message is shown, and entries
                            // that are null or have no result are passed over. The list is
                            // reloaded whatever the outcome.
                            for (Object o : results) {
                                com.ixbezo.washsystem.entity.BaseResult r = (com.ixbezo.washsystem.entity.BaseResult) o;
                                if (r != null && r.result != null && !r.result.isSuccess()) {
                                    showMessage(r.result.message);
                                    break;
                                }
                            }
                            searchButton.performClick();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                            showMessage(throwable != null ? throwable.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
                        }
                    });
                }
            }
        }
    }


    @Override
    public View createFallbackView(LayoutInflater inflater) {
        // Inflated with a null parent, so the layout's root is not attached to any container here.
        int v = R.layout.contract_list_frag;
        View inflated = inflater.inflate(v, (ViewGroup) null);
        return inflated;
    }

    @Override
    public String getExtraValue() {
        return getString(R.string.hetongqiandan);
    }

    @Override
    public boolean shouldAttachExtra() {
        return true;
    }


    @Override
    public void onPostCreateView(View rootView) {
        // The date picker starts from the start of today and uses the YEAR_MONTH format, so the
        // date text later read by ContractQueryCallback is in that form.
        long todayStart = DateUtils.getTodayStart(true);
        this.startDateView.setHint(R.string.kaishiriqi);
        TextView textView = this.startDateView;
        DateFormatType dateType = DateFormatType.YEAR_MONTH;
        byte[] bArr = new byte[0];
        DateUtils.showDatePickerWithType(todayStart, textView, getFragmentManager(), (CipherUtil.decodeXorUtf8(bArr)), dateType);
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                reloadList(ContractListFragment.this, currentTab);
            }
        });
        this.clientView.setHint(R.string.xuanzevolei);
        // Clients are loaded here once, with no follow-up action. ClientSelectClickListener loads
        // them again if the list is still empty when the field is tapped.
        RequestMaster.getAllClients(new ClientListCallback2(this, null));
        this.clientView.setOnClickListener(new ClientSelectClickListener(this));
        this.keywordInput.setHint(R.string.shurubiandan);
    }

    @Override
    public void onContentClick(View contentView) {
        
    }

    @Override
    public CellTitleBar getTitleBar() {
        return this.titleBar;
    }

    @Override
    public void initViews(View rootView) {
        this.titleBar = (CellTitleBar) rootView.findViewById(R.id.titlebar);
        this.startDateView = (TextView) rootView.findViewById(R.id.xiugairenyuan);
        this.clientView = (TextView) rootView.findViewById(R.id.riqitian);
        RelativeLayout relativeLayout1 = (RelativeLayout) rootView.findViewById(R.id.jingban);
        RelativeLayout relativeLayout2 = (RelativeLayout) rootView.findViewById(R.id.jianzhu);
        this.searchButton = (Button) rootView.findViewById(R.id.gonghao);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.lv_clothwork);
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.liandan);
        this.keywordInput = (EditText) rootView.findViewById(R.id.bufen);
        segmentControl = rootView.findViewById(R.id.segment_control);
        segmentControl.setText(getString(R.string.liebiao), getString(R.string.tupian));
        segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(AppUpdater.getContext())?16:14);
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                currentTab = index;
                reloadList(ContractListFragment.this, index);
            }
        });
        this.contracts = new ArrayList<ContractModel>();
        listAdapter = new ContractListAdapter(this.contracts);
        final ContractItemClickListener itemClickListener = new ContractItemClickListener(this);
        this.listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                ContractModel contractModel = contracts.get(i);
                // Only one row keeps the selection mark: the previous selectedContract is unmarked
                // unless it is the same row tapped again, then the tapped row is marked and the
                // whole list redrawn before the action sheet opens.
                if (contractModel instanceof BaseSeletable) {
                    if (selectedContract != null && !selectedContract.equals(contractModel)) {
                        selectedContract.setSelected(false);
                    }
                    contractModel.setSelected(true);
                    selectedContract = contractModel;
                    baseQuickAdapter.notifyDataSetChanged();
                }
                itemClickListener.onSimpleItemClick(baseQuickAdapter, view, i);
            }
        });
        // The grid shares the contracts list with the text list and shows each card's client name.
        this.picAdapter = new ContractPicAdapter(R.layout.contract_item_card_new, this.contracts);
        picAdapter.showClientName = true;
        this.picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                
                // Every contract's full URL is passed in list order, so index i in the viewer
                // matches the tapped card. Delete is enabled, and the viewer's result returns
                // through onActivityResult under REQUEST_STORAGE_ACTION.
                ArrayList<String> list = new ArrayList<String>();
                for (int i2 = 0; i2 < contracts.size(); i2++) {
                    list.add(contracts.get(i2).fullUrl(false));
                }
                int none = PhotoPicker.defaultSpan;
                PhotoPicker.Builder builder = new PhotoPicker.Builder();
                builder.setPhotos(list);
                builder.setIndex(i);
                builder.setShowDelete(true);
                builder.enableFlag();
                builder.startFromFragment(hostActivity, ContractListFragment.this, REQUEST_STORAGE_ACTION);
            }
        });
        this.recyclerView.setAdapter(this.listAdapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.hostActivity));
        final CellTitleBar cellTitleBar = this.titleBar;
        cellTitleBar.setInputVisible(true);
        cellTitleBar.setInputHint(getString(R.string.xuanzebiaoshang));
        cellTitleBar.setInputClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                
                // Opens ContractInputPage with request code 7989, which onActivityResult answers
                // by reloading the list.
                Intent intent = new Intent(getcontext(), ContractInputPage.class);
                Activity cx = (Activity) getcontext();
                startActivityForResultWithExtras(7989, intent);
                
            }
        });
    }

    /**
     * Shared with ClientListCallback2, which appends to it, and with ClientSelectClickListener,
     * which hands it to the picker.
     */
    public final ArrayList<ClientModel> clients = new ArrayList<ClientModel>();
    /**
     * Column1 of the picked client, set by ClientSelectClickListener and sent by
     * ContractQueryCallback with every query.
     */
    public String clientCode = "";

}
