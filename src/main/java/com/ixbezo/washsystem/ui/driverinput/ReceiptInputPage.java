/*
 * An activity for entering a driver's receipt as an editable list of DriverInputItem rows in a
 * RecyclerView, which are then submitted and printed. initData binds the views and starts requests
 * for clients, style items, class groups and drivers, with callbacks that receive this page. It
 * also seeds one default row and attaches the row adapter; the adapter asks this page to send
 * per-row tag requests. The print, save and cancel buttons commit pending field edits and then
 * validate the rows, the client and the selected images. After that, the complete rows go out
 * through ReceiptSubmitCallback. Printing branches on the printer state: it prints directly,
 * reconnects and retries, or asks the user in a confirm dialog.
 */
package com.ixbezo.washsystem.ui.driverinput;

import com.ixbezo.washsystem.ui.FactoryListAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qr.demo.BTP;
import com.qr.demo.BaseBTPPage;
import com.qr.demo.PrinterState;
import com.qr.demo.SNBCPrintSheet;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.PageResultCallback;
import com.ixbezo.washsystem.ui.ResultHandler;
import com.ixbezo.washsystem.ui.driverinput.adapter.ReceiptInputAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import java.util.ArrayList;

import org.angmarch.views.Stringext.NiceSpinnerExt;

import app.dialog.ActionHandler;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import app.json.GsonHolder;
import app.util2.StringUtils;
import app.request.HttpRequest;
import app.imageupload.ColorResolver;
import app.tracking.ActivityState;
import app.util3.ImageLoader;
import app.util3.LogHelper;
import app.util3.ThemeValues;
import app.util3.UserSession;

public class ReceiptInputPage extends BaseBTPPage {
    public final ArrayList<ClientModel> clients = new ArrayList<>();
    /**
     * FactoryClickListener changes this list directly: it adds new factories at index 0 and leaves
     * only that one selected.
     */
    public final ArrayList<FactoryEntity> factories = new ArrayList<>();
    public CellTitleBar titleBar;
    public TextView totalView;
    public NiceSpinnerExt spinner;
    /**
     * Tapping this view opens client selection, and ClientReselectListener clicks it from code.
     * Its hint text also serves as the message shown when no client is chosen.
     */
    public TextView hintText;
    public EditText hiddenInput;
    /**
     * Submission stops with the hint message while this is null.
     */
    public ClientModel client;
    public Button addButton;
    public ReceiptInputAdapter adapter;
    public RecyclerView itemList;
    /**
     * Backs the row adapter, which is built from this list; each later change here is followed by
     * notifyDataSetChanged.
     */
    public final ArrayList<DriverInputItem> items = new ArrayList<>();
    public EditText barcodeInput;
    public Button printButton;
    public Button saveButton;
    public Button cancelButton;
    public final GsonHolder dataHolder = new GsonHolder();
    /**
     * Submission requires filterSelected to return at least one entry from this list.
     */
    public final ArrayList images = new ArrayList<>();
    public DialogBuilder loadingDialog;
    public FactoryListAdapter factoryAdapter;
    public static final int DEFAULT_INDEX = 0;

    public ReceiptInputPage() {
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    /**
     * Appends one row that is flagged to take focus. Only items changes and no adapter is
     * refreshed; initData calls this before the adapter is built, so the row appears on the first
     * bind.
     */
    public final void addDefaultItem() {
        DriverInputItem item = new DriverInputItem();
        // 以当前用户的 clothsizeFlag 作为默认描述
        UserEntity user = UserSession.getCurrentUser();
        String clothsizeFlag;
        // When there is no user, the flag stays empty and the row's description is left unset.
        if (user == null) {
            clothsizeFlag = "";
        } else {
            clothsizeFlag = user.clothsizeFlag;
        }
        if (!TextUtils.isEmpty(clothsizeFlag)) {
            item.setDesc(clothsizeFlag);
        }
        items.add(item);
        item.requestFocus = true;
    }

    /**
     * Picks a path from the printer state code. Code 2 prints at once. Code 3 calls autoReconnect:
     * its first runnable updates the loading text and prints, and its second runnable calls this
     * method again. Any other code opens a non-cancelable dialog that shows the state's message.
     * Its positive button opens the device list when the captured code is 0 and reconnects
     * otherwise, and both cases carry a PrintConfirmListener for these sheets.
     */
    public final void checkPrinterAndPrint(ArrayList<SNBCPrintSheet> sheets) {
        PrinterState state = BTP.btp().hasPrinterConnectWithReturnStateString();
        int stateCode = state.state;
        if (stateCode == 2) {
            printSheets(sheets);
            return;
        }
        if (stateCode == 3) {
            LogHelper.logDebug(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
            autoReconnect(new Runnable() {
                @Override
                public void run() {
                    LogHelper.logDebug(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    updateLoadingText(getString(2131952102), CipherUtil.decodeXorUtf8(new byte[]{}));
                    printSheets(sheets);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    LogHelper.logDebug(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    // This re-reads the printer state and goes through the same branches again.
                    checkPrinterAndPrint(sheets);
                }
            }, true);
            return;
        }
        LogHelper.logDebug(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
        builder.setTitle(2131952707);
        builder.message = state.string;
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;
        builder.setPositiveText(2131953183);
        builder.setNegativeText(2131951879);
        builder.onNegative = new DismissDialogListener();
        builder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(@NonNull ConfirmDialog dialog) {
                // state is the reading captured when the dialog was built, not a fresh one.
                if (state.state == 0) {
                    LogHelper.logDebug(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    startDeviceList(new LoadingTaskRunnable(new PrintConfirmListener(ReceiptInputPage.this, sheets)), true);
                } else {
                    autoReconnect(new DelayedLoadingRunnable(new PrintConfirmListener(ReceiptInputPage.this, sheets)), true);
                }
                dialog.dismiss();
            }
        };
        builder.show();
    }

    /**
     * After showing a message, each sheet is sent in list order with one call per sheet; an empty
     * list sends nothing.
     */
    public final void printSheets(ArrayList<SNBCPrintSheet> sheets) {
        showMessage(getString(2131952725));
        LogHelper.logDebug(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        for (SNBCPrintSheet sheet : sheets) {
            LogHelper.logDebug(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + sheet.toString());
            BTP.btp().sendSNBCPrintSheet(sheet, null, 1);
        }
    }

    @Override
    public final int setRootView() {
        return R.layout.receipt_input_layout;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public final String getPageName() {
        return getString(R.string.driver_input);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleBar = findViewById(R.id.ctb_page_bar);
        hintText = findViewById(R.id.driver_input_hint_text);
        totalView = findViewById(R.id.driver_input_total);
        addButton = findViewById(R.id.driver_input_op_order_bt);
        Button insertButton = findViewById(R.id.driver_input_op_insert_bt);
        spinner = findViewById(R.id.driver_input_spinner);
        // A one-element array around the spinner; only index 0 is read, when its background is set
        // below.
        NiceSpinnerExt[] spinners = {spinner};
        hiddenInput = findViewById(R.id.driver_input_hidden_input);
        printButton = findViewById(R.id.driver_input_op_print_bt);
        saveButton = findViewById(R.id.driver_input_op_save_bt);
        cancelButton = findViewById(R.id.driver_input_op_cancel_bt);
        LinearLayout operateContainer = findViewById(R.id.driver_input_op_container);
        TextView itemCountHint = findViewById(R.id.driver_input_list_count);
        itemList = findViewById(R.id.driver_input_item_rv);
        barcodeInput = findViewById(R.id.driver_input_hidden_barcode_input);

        // Only the three buttons that share the submit path in onClick are registered here.
        ActivityState.observe(printButton);
        ActivityState.observe(saveButton);
        ActivityState.observe(cancelButton);

        // 移除输入中的指定文本
        barcodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs on the trimmed text. When the marker is found, the field is
                // rewritten as trimmed text with every occurrence removed, and setText runs this
                // watcher again on the new value.
                String text = s.toString().trim();
                if (text.contains(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                    barcodeInput.setText(text.replace(CipherUtil.decodeXorUtf8(new byte[]{}), ""));
                }
            }
        });

        setOnclick(new int[]{});

        // 加载客户信息
        RequestMaster.getAllClients(new ClientListCallback(this, null));
        hintText.setOnClickListener(new ClientPickerClickListener(this));
        hiddenInput.setVisibility(View.GONE);
        // 执行图片插件配置任务
        NineGridView.setImageLoader(new ImageLoader());
        // 加载风格信息
        styleItems.clear();
        // Both style lists are emptied before the default-data request goes out; its
        // PageResultCallback gets this page, StyleItemListTypeToken and the code 3.
        selectedStyles.clear();
        RequestMaster.getDefaultData(new PageResultCallback(this, new StyleItemListTypeToken().getType(), 3));
        // 加载分组（class）信息
        String classMethod = CipherUtil.decodeXorUtf8(new byte[]{});
        // Class groups use a secure request bound to this page's lifecycle, answered by
        // ResultHandler with the code 14.
        HttpRequest classRequest = HttpRequest.newSecure();
        classRequest.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        classRequest.bindLifecycle(this);
        RequestHelper.execute(classMethod, classRequest, new ResultHandler(this, new ClassModelTypeToken().getType(), 14), null, true);
        // 加载驾驶员信息
        RequestMaster.getDrivers(new DriverListCallback(this, new DriverListTypeToken().getType()));
        // 装饰Spinner
        spinners[0].setBackgroundResource(2131230876);
        // Seeds the single starting row before the adapter is created from items.
        addDefaultItem();

        adapter = new ReceiptInputAdapter(R.layout.receipt_input_item, items);
        itemList.setAdapter(adapter);
        // new Handler() binds to the looper of the thread running initData.
        adapter.handler = new Handler();
        // The adapter calls this for a row that needs tags. Each call sends a secure,
        // lifecycle-bound request, and its ColorTagLoadCallback gets the request key, the row item
        // and the TextView to fill. item may be null; the log line guards against that.
        adapter.listener = new ReceiptInputAdapter.ImageRequest() {
            @Override
            public void loadTagsForItem(DriverInputItem item, TextView view) {
                int type = DEFAULT_INDEX;
                Log.i(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + (item == null ? CipherUtil.decodeXorUtf8(new byte[]{}) : item.getString()));
                CipherUtil.decodeXorUtf8(new byte[]{});
                HttpRequest request = HttpRequest.newSecure();
                request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                request.bindLifecycle(ReceiptInputPage.this);
                String method = request.requestKey;
                ColorTagLoadCallback callback = new ColorTagLoadCallback(ReceiptInputPage.this, new StringIdTagListTypeToken().getType(), method, item, view, 1);
                Log.i(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                RequestHelper.execute(CipherUtil.decodeXorUtf8(new byte[]{}), request, callback, null, true);
            }
        };
        adapter.pageCallback = this;
        addButton.setVisibility(View.VISIBLE);
        addButton.setText(R.string.add_text);
        addButton.setTextColor(ThemeValues.accentColor);
        addButton.setOnClickListener(new PicClickListener(this));
        printButton.setEnabled(true);
        printButton.setClickable(true);
    }

    /**
     * Code 26954 in onActivityResult moves the selected entries of pendingDans into selectedDans
     * as clones.
     */
    public final ArrayList<DanInfo> pendingDans = new ArrayList<>();
    public final ArrayList<DanInfo> selectedDans = new ArrayList<>();
    public DanInfoAdapter danAdapter;
    public final ArrayList<GetStyleItem> styleItems = new ArrayList<>();
    public final ArrayList<GetStyleItem> selectedStyles = new ArrayList<>();

    /**
     * Request 1 is handled by the superclass alone; the later branches require RESULT_OK.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            return;
        }
        // For the picture requests, each returned path becomes one ImageInfo. The path serves as
        // both the big and the thumbnail URL, and the uuid is built from a generated id. A null
        // intent is skipped.
        if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 28999)) {
            if (data != null) {
                ArrayList<String> sPicPaths = data
                        .getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                ArrayList<ImageInfo> urls = new ArrayList<>();
                for (int i = 0; i < sPicPaths.size(); i++) {
                    String sPicPath = sPicPaths.get(i);
                    ImageInfo info = new ImageInfo();
                    info.bigImageUrl = sPicPath;
                    info.thumbnailUrl = sPicPath;
                    // 额外UUID
                    StringBuilder builder = new StringBuilder();
                    ColorResolver.appendUniqueId(builder);
                    info.uuid = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, builder);
                    urls.add(info);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 26954) {
            // Each selected entry is removed from pendingDans, and a clone is appended that is
            // unselected but may change selection. For example, pending [a*, b, c*] leaves [b] and
            // adds a', c'. The adapters are null after onDestroy, hence the checks.
            ArrayList<DanInfo> targets = StringUtils.filterSelected(pendingDans);
            for (DanInfo rinfo : targets) {
                pendingDans.remove(rinfo);
                DanInfo clone = rinfo.clone();
                clone.setSelected(false);
                clone.selectStateChangeEnable = true;
                selectedDans.add(clone);
            }
            if (factoryAdapter != null) {
                factoryAdapter.notifyDataSetChanged();
            }
            if (danAdapter != null) {
                danAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Print, save and cancel share one path that ends in the submit request; insert copies the
     * last row.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.driver_input_op_print_bt:
            case R.id.driver_input_op_save_bt:
            case R.id.driver_input_op_cancel_bt:
                hideSoftInput();
                ViewGroup list = itemList;
                int[] stateIds = EditTextValueCommitter.tagIds;
                if (list != null) {
                    // Typed values are committed into their items before validation reads them;
                    // only the row views currently attached to the list are visited.
                    for (int index = 0; index < list.getChildCount(); index++) {
                        EditTextValueCommitter.commitEditTexts(list.getChildAt(index));
                    }
                }
                // 验证条目内容输入
                String error = null;
                ArrayList<DriverInputItem> ok = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    DriverInputItem item = items.get(i);
                    String pre = String.format(getString(R.string.line_title_holder_text), i + 1);
                    if (item.getCate() != null && item.getCateSub() != null && item.getQuantity() != 0) {
                        ok.add(item);
                    } else {
                        if (item.getCate() != null || item.getCateSub() != null || item.getQuantity() != 0) {
                            error = new StringBuilder(pre).append(getString(R.string.item_input_not_qualitied)).toString();
                            break;
                        }
                    }
                }
                if (!TextUtils.isEmpty(error)) {
                    showMessage(error);
                    break;
                }
                // The id goes to ReceiptSubmitCallback along with the complete rows and the
                // barcode text.
                int buttonId = view.getId();
                // 提交
                if (client == null) {
                    // The client view's hint doubles as the prompt.
                    showMessage(hintText.getHint().toString().trim());
                    break;
                }
                // Blank rows were skipped, so this catches input where every row was blank.
                if (StringUtils.isListEmpty(ok)) {
                    showMessage(getString(R.string.please_drive_list));
                    return;
                }
                if (StringUtils.isListEmpty(StringUtils.filterSelected(images))) {
                    showMessage(R.string.please_select_at_least_one_image);
                    return;
                }
                showLoading(getString(R.string.sb), CipherUtil.decodeXorUtf8(new byte[]{}));
                String barcode = ActionHandler.getTrimmedText(barcodeInput);
                if (StringUtils.isListEmpty(StringUtils.filterSelected(images))) {
                    showMessage(R.string.please_select_at_least_one_image);
                    return;
                }
                String method = CipherUtil.decodeXorUtf8(new byte[]{});
                // Here false is passed as loadObjectData's first argument, while the dialog
                // listeners pass true.
                loadObjectData(false, new DanInfoListTypeToken().getType(), method, new ReceiptSubmitCallback(this, ok, buttonId, barcode));
                break;
            case R.id.driver_input_op_insert_bt:
                // The new row copies the last one with quantity 0 and an empty bed, and is
                // appended at the end with focus; for example, quantity 5 becomes 0 while the
                // other fields stay.
                DriverInputItem last = ActionHandler.getFromEnd(1, items);
                DriverInputItem item = last.clone();
                item.setQuantity(0);
                item.setBed("");
                item.requestFocus = true;
                items.add(items.size(), item);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    static
    {
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    /**
     * Drops the adapter and dialog references; onActivityResult checks the two adapters for null
     * before refreshing them.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        factoryAdapter = null;
        danAdapter = null;
        loadingDialog = null;
    }

    /**
     * Holds the page and the sheets for the print confirmation path; checkPrinterAndPrint wraps it
     * in the runnables it hands to the device list and reconnect calls.
     */
    public static final class PrintConfirmListener {
        public final ReceiptInputPage owner;
        public final ArrayList<SNBCPrintSheet> dans;

        public PrintConfirmListener(ReceiptInputPage owner, ArrayList<SNBCPrintSheet> dans) {
            this.owner = owner;
            this.dans = dans;
        }
    }
}
