/*
 * Repair query screen: the user picks a date range, a client and a document number, typed or
 * scanned, and a paged list of repair records is loaded into a RecyclerView through
 * HeaderedListHelper. Paging goes through RepairListCallback, which copies the search text into
 * keyword and hands a PageLoadCallback to requestTypedObjectNoCache. That callback reads the date
 * views, clientId, keyword and page number as parameters. Tapping a row requests that record's
 * detail list, which RepairDetailCallback shows in a full-screen dialog. The clients list and
 * clientId are shared with ChooseClientClickListener and ClientListCallback.
 */
package com.ixbezo.washsystem.ui.MyRepair;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import app.loadmore.HeaderedListHelper;
import app.util3.DateUtils;
import app.util3.ImageLoader;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.MyRepairQueryAdapter;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.MyRepair.MyRepairQueryModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.RepairQuery.RepairQueryDetailModel;
import com.google.gson.reflect.TypeToken;
import app.dialog.ActionHandler;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import app.callback.ListCallback;

public class MyRepairFragement extends BaseDataFragment {

    public CellTitleBar titleBar;
    public TextView startDateView;
    public TextView endDateView;
    public TextView clientNameView;
    public EditText searchEdit;

    public RecyclerView recyclerView;
    public FrameLayout loadingContainer;
    public MyRepairQueryAdapter adapter;
    public HeaderedListHelper<MyRepairQueryModel> pager;
    public ImageLoader imageLoader;

    /**
     * Copied from searchEdit at the start of each page load, so a request uses the text as it was
     * when loading began.
     */
    public String keyword = "";
    /**
     * Id of the chosen client, sent as a filter with each page request; set by the client dialog
     * and cleared when the selection is cancelled.
     */
    public String clientId = "";
    /**
     * Filled by ClientListCallback and read by the client selection dialog; being final, the
     * listeners and callbacks all work on this one instance.
     */
    public final ArrayList<ClientModel> clients = new ArrayList<>();

    public MyRepairFragement() {
        new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
    }

    @Override
    public final boolean isSpecialFragment() {
        return true;
    }

    @Override
    public final void onContentClick(View view) {

    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final boolean isDeliveryManage() {
        return true;
    }

    @Override
    public final void initViews(View rootView) {
        LinearLayout contentContainer = rootView.findViewById(R.id.contentContainer);
        titleBar = rootView.findViewById(R.id.titleBar);
        LinearLayout ll2 = rootView.findViewById(R.id.ll2);
        startDateView = rootView.findViewById(R.id.startDateView);
        TextView tvDisplayText = rootView.findViewById(R.id.tv_display_text);
        endDateView = rootView.findViewById(R.id.endDateView);
        RelativeLayout searchLayout = rootView.findViewById(R.id.searchLayout);
        clientNameView = rootView.findViewById(R.id.clientNameView);
        LinearLayout llClientName = rootView.findViewById(R.id.ll_client_name);
        searchEdit = rootView.findViewById(R.id.searchEdit);
        Button iconIB = rootView.findViewById(R.id.iconIB);
        Button iconSearch = rootView.findViewById(R.id.iconSearch);
        FrameLayout loadingContaier = rootView.findViewById(R.id.loadingContaier);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        this.loadingContainer = rootView.findViewById(R.id.loadingContaier);

        // Only the search and scan buttons are routed to this fragment's onClick.
        setClickListeners(rootView, new int[]{R.id.iconSearch, R.id.iconIB});

        rootView.findViewById(R.id.loadContainerMain).setVisibility(View.GONE);

        // Clients are fetched up front so the first tap on the client name can open the selection
        // dialog at once.
        RequestMaster.getAllClients(new ClientListCallback(this, null));

        clientNameView.setOnClickListener(new ChooseClientClickListener(this));

        // The default range comes from DateUtils as the start of today and the start of the next
        // day, each bound to its date view.
        long beginDate = DateUtils.getTodayStart(true);
        long endDate = DateUtils.getNextDayStart();

        startDateView.setHint(R.string.str_from_date);
        endDateView.setHint(R.string.str_end_date);

        DateUtils.showDatePicker(beginDate, startDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(endDate, endDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));

        imageLoader = new ImageLoader();
        adapter = new MyRepairQueryAdapter(null, getcontext(), null);
        // The pager calls RepairListCallback.onLoad to load pages, and PageLoadCallback later
        // reads its page counter and items.
        pager = new HeaderedListHelper<>(loadingContainer, new RepairListCallback(this), adapter, recyclerView);

        pager.setup(getcontext(), true);
        searchEdit.setHint(R.string.str_docNo);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is taken from the pager's item list, so the tapped position must match
                // that list.
                final MyRepairQueryModel item = (MyRepairQueryModel) pager.items.get(position);
                // The detail response is parsed as a list of RepairQueryDetailModel;
                // RepairDetailCallback sends the row's reID and opens the dialog.
                requestTypedObject(true, new TypeToken<BaseObjectDataResult<ArrayList<RepairQueryDetailModel>>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}),
                        new RepairDetailCallback(MyRepairFragement.this, item));
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no result data comes back, the search field and the list stay as they were.
        if (data == null) return;
        // The scan result goes into searchEdit, and the refresh then reads it as the keyword
        // through RepairListCallback.
        ColorResolver.setScanResult(new byte[]{}, data, searchEdit);

        pager.refresh();
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iconSearch:
                //搜索
                pager.refresh();
                break;
            case R.id.iconIB:
                //打开扫描页面
                Intent intent = new Intent(getHostActivity(), CustomViewFinderScannerActivity.class);
                // Request code 1; onActivityResult doesn't check it and handles any result that
                // carries data.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_repair_query, parent, false);
    }

    @Override
    public final void onPostCreateView(View root) {

    }

    @Override
    public final String getExtraValue() {
        return "";
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    /**
     * Links the pager to the fragment's request helper and holds no state besides the fragment.
     */
    public static final class RepairListCallback implements app.callback.ListCallback {
        public final MyRepairFragement fragment;

        public RepairListCallback(MyRepairFragement fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onLoad(boolean isRefresh, final HeaderedListHelper pager) {
            final MyRepairFragement fragment = this.fragment;

            // Copying the text here keeps keyword in step with the request about to be sent, since
            // PageLoadCallback.fillParams reads it.
            fragment.keyword = ActionHandler.getTrimmedText(fragment.searchEdit);

            // isRefresh is passed on unchanged. The response is parsed as a simple list of
            // MyRepairQueryModel, and the pager goes to PageLoadCallback so its page number
            // becomes a parameter.
            fragment.requestTypedObjectNoCache(
                    isRefresh,
                    new TypeToken<BaseObjectDataResult<BaseSimpleListData<MyRepairQueryModel>>>() {}.getType(),
                    CipherUtil.decodeXorUtf8(new byte[]{}),
                    new PageLoadCallback(this, pager));
        }

        @Override
        public final void onReset() {

        }
    }
}
