/*
 * Activity for looking up a task by a scanned or typed number and submitting its process items. A
 * task number from the intent, the scanner result or the submit button goes to loadTaskData. That
 * method clears the shared items list, queries GetOperationData and, on status 1, fills the
 * header, the adapter and items. The piece, average and submit-all buttons each work on a copy of
 * items. The first two go through a craft-employee request and a dialog whose success callback
 * reloads the task, while submit-all finishes the page or posts a refresh event.
 */
package com.ixbezo.washsystem.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ScanToAdapter;
import com.ixbezo.washsystem.config.Constans;
import callback.ResponseCallback;
import com.ixbezo.washsystem.entity.AverageEntity;
import com.ixbezo.washsystem.entity.CetCraftInfoEntity;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;
import com.ixbezo.washsystem.entity.RecordNewTime;
import com.ixbezo.washsystem.entity.SuperRequestInfo;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.modle.event.WaitRefureshEvent;
import com.ixbezo.washsystem.entity.WaitDetailResultVo;
import com.ixbezo.washsystem.ui.DynamicTack.DynamicTackDetailPage;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import app.util2.StringUtils;
import com.ixbezo.washsystem.util.DateUtil;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanToSumbitPage extends BaseLoadingEnjectActivity {
    /**
     * Preference key under which onMessageEvent stores the current time; loadTaskData sends the
     * stored value as sDateTime.
     */
    public static final String GetOperationData_sDateTime = "GetOperationData_sDateTime";
    /**
     * Request code checked in onActivityResult: an OK result with it posts a refresh event and
     * closes this page.
     */
    public static final int requestCodexxx = 6889;
    TextView taskNoText;
    TextView quantityText;
    TextView clientNameText;
    TextView clientNoText;
    TextView craftStyleText;
    TextView signFlagText;
    RecyclerView itemList;
    Button submitButton;
    Button scanButton;
    EditText taskNoInput;
    CellTitleBar titleBar;
    Button pieceButton;
    Button averageButton;
    Button submitAllButton;
    ImageView iconView;
    ScanToAdapter adapter;
    /**
     * The adapter is built on this same list object, so loads clear and fill it in place; the
     * submit paths copy it before use.
     */
    ArrayList<ProcessDetailAllEntity> items = new ArrayList<>();
    /**
     * Payload of the last successful GetOperationData reply; null until the first load succeeds,
     * and read by the submit paths for taskInfo.
     */
    WaitDetailResultVo detailResult;
    LinearLayout resultPanel;
    LinearLayout emptyPanel;
    private ArrayList<PictureEntity> pictures;
    /**
     * Quantity of the last loaded task, sent as the data of the refresh event.
     */
    private int taskQuantity;
    /**
     * Chooses which of three sort icons is restored after a load (0, 1, or any other value); in
     * this code it is set only by onMessageEvent, which resets it to 0.
     */
    private int sortMode;
    /**
     * Barcode extra from the scanner, applied to each item's quantities on the next load; emptied
     * before loads started by the submit button, the intent or a successful submit.
     */
    String barcode;
    /**
     * Expand states toggled by taps on the craft style text and the sign text.
     */
    private boolean craftExpanded = false;
    private boolean signExpanded = false;

    @Override
    public int setRootView() {
        return R.layout.scantsubmitpage;
    }

    /**
     * Runs initAdapter before any load because loadTaskData notifies the adapter. With no tNo
     * extra, the scanner opens at once; otherwise the given task is loaded, and the
     * selectCraftCodeList extra is passed to each item's checkSelected.
     */
    @Override
    public void bindViews(Bundle bundle) {
        initAdapter();
        String taskNo = getIntent().getStringExtra("tNo");
        String selectCraftCodeList = getIntent().getStringExtra("selectCraftCodeList");
        if (TextUtils.isEmpty(taskNo)) {
            startScanner();
        } else {
            taskNoInput.setText(taskNo);
            barcode = "";
            loadTaskData(taskNo, selectCraftCodeList);
        }
    }

    @Override
    public String getPageName() {
        return getString(2131951703);
    }

    @Override
    public com.ixbezo.washsystem.view.CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    /**
     * Finds the views, wires the listeners, hides both panels until a task loads and sets the
     * initial button visibility.
     */
    @Override
    public void initData(Bundle param) {
        taskNoText = findViewById(R.id.tv_task_no);
        quantityText = findViewById(R.id.tv_task_quantity);
        clientNameText = findViewById(R.id.tv_task_client_name);
        clientNoText = findViewById(R.id.tv_task_client_no);
        craftStyleText = findViewById(R.id.tv_task_craft_no);
        signFlagText = findViewById(R.id.tv_task_sign);
        itemList = findViewById(R.id.recyclerViewAdd);
        submitButton = findViewById(R.id.btn_submit);
        scanButton = findViewById(R.id.btn_scan);
        titleBar = findViewById(R.id.common_title);
        taskNoInput = findViewById(R.id.et_task_input);
        iconView = findViewById(R.id.circle_imageview);
        submitAllButton = findViewById(R.id.btn_submit_all);
        pieceButton = findViewById(R.id.btn_piece);
        averageButton = findViewById(R.id.btn_average);
        setOnclick(new int[]{R.id.iv_finish});
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScanner();
            }
        });

        // Read once when the listeners are built; the submit button reuses this value for every
        // manual load.
        String selectCraftCodeList = getIntent().getStringExtra("selectCraftCodeList");
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String task = taskNoInput.getText().toString().trim();
                if (TextUtils.isEmpty(task)) {
                    setPanelVisible(false);
                    showMessage(taskNoInput.getHint().toString().trim());
                } else {
                    // Typed task numbers must be exactly 9 characters; for example, "12345678" is
                    // rejected with a message and the panels are hidden.
                    if (task.length() != 9) {
                        showMessage("请输入正确的单号");
                        setPanelVisible(false);
                    } else {
                        // A typed number has no scanned barcode, so a previous scan's quantities
                        // are not applied to this load.
                        barcode = "";
                        loadTaskData(task, selectCraftCodeList);
                    }
                }
            }
        });

        taskNoInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        titleBar.setRight1Icon(R.drawable.camera);
        titleBar.ivRight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds each preview URL as the base URL plus "/uploadFile/" plus the picture's
                // string, then opens the preview at the first photo with no delete button.
                // loadTaskData shows this icon when pictures is non-empty and hides it otherwise.
                String baseUrl = Constans.getPictureBaseUrl();
                ArrayList<String> photos = new ArrayList<>();
                for (int i = 0; i < pictures.size(); i++) {
                    photos.add(baseUrl + "/uploadFile/" + pictures.get(i).getString());
                }
                me.iwf.photopicker.PhotoPreview.Builder previewBuilder = me.iwf.photopicker.PhotoPreview.builder();
                previewBuilder.setPhotos(photos);
                previewBuilder.setCurrentItem(0);
                previewBuilder.setShowDeleteButton(false);
                previewBuilder.start(ScanToSumbitPage.this);
            }
        });
        craftStyleText.setLines(2);
        craftStyleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Texts of two lines or fewer stay fixed; longer ones toggle between showing all
                // their lines and showing two.
                int lineCount = craftStyleText.getLineCount();
                if (lineCount <= 2) {
                    return;
                }
                craftExpanded = !craftExpanded;
                if (craftExpanded) {
                    craftStyleText.setLines(craftStyleText.getLineCount());
                } else {
                    craftStyleText.setLines(2);
                }
            }
        });

        signFlagText.setLines(2);
        signFlagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the craft style text, driven by signExpanded.
                int lineCount = signFlagText.getLineCount();
                if (lineCount <= 2) {
                    return;
                }
                signExpanded = !signExpanded;
                if (signExpanded) {
                    lineCount = signFlagText.getLineCount();
                    signFlagText.setLines(lineCount);
                } else {
                    signFlagText.setLines(2);
                }
            }
        });
        titleBar.setRightText2Visible(false);
        titleBar.tvRight.setVisibility(View.GONE);
        resultPanel = findViewById(R.id.ll_result);
        emptyPanel = findViewById(R.id.ll_no_result);
        setPanelVisible(false);
        pieceButton.setText(2131689635);
        averageButton.setText(2131689908);
        submitAllButton.setText(2131690398);
        pieceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Piece button: for piece-counting users, copies items and hands a non-empty copy
                // to startAverageSubmit; an empty list does nothing.
                if (!SPUtil.getUser().isCraftCodePiece()) {
                    showMessage("该部门不计件");
                    return;
                }
                ArrayList<ProcessDetailAllEntity> selectedItems = new ArrayList<>(items);
                if (selectedItems.size() == 0) {
                    return;
                }
                startAverageSubmit(selectedItems);
            }
        });
        // The average button's handling lives in PieceSubmitClickListener. It runs the same checks
        // as startAverageSubmit but replies through PieceSubmitRequestCallback.
        averageButton.setOnClickListener(new PieceSubmitClickListener(ScanToSumbitPage.this));
        submitAllButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Submits a copy of all items for the loaded task. The helper's plain success
                // closes the page. A Double result of exactly 0 sets RESULT_OK and posts a refresh
                // event without closing.
                ArrayList<ProcessDetailAllEntity> submitItems = new ArrayList<>(items);
                if (submitItems.size() == 0) {
                    return;
                }
                UICommonLogic.submitWaitDetailNewForScanCode_Submit_2021("ScanCode_Submit_2021", ScanToSumbitPage.this,
                        submitItems, detailResult.taskInfo, new UIInteractCommonCallback() {
                            @Override
                            public void success() {
                                finish();
                            }

                            @Override
                            public void fail() {
                            }

                            @Override
                            public void success(Object object) {
                                if(object instanceof Double){
                                  if(((Double) object).doubleValue() == 0){
                                      setResult(RESULT_OK);
                                      postRefreshEvent();
                                  }
                                }

                            }
                        }, "扫码计件_直接结束_a");
            }
        });
        // Evaluated against items as they stand now; the adapter callbacks re-run it after row
        // edits.
        updateActionButtons();
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }


    /**
     * Handles two cases. requestCodexxx with an OK result refreshes and finishes. Request 1 is the
     * scanner, whose taskNo and optional extraInfo barcode drive a new load. Null scanner data
     * leaves the page unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodexxx && resultCode == RESULT_OK) {
            postRefreshEvent();
            finish();
            return;
        }
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            String task = data.getStringExtra("taskNo");
            String barcodeStr = data.getStringExtra("extraInfo");
            // Reset before copying, so a scan without extraInfo does not reuse the previous
            // barcode.
            barcode = "";
            if (!TextUtils.isEmpty(barcodeStr)) {
                barcode = barcodeStr;
            }
            taskNoInput.setText(task);
            String selectCraftCodeList = getIntent().getStringExtra("selectCraftCodeList");
            loadTaskData(task, selectCraftCodeList);
        }
    }

    /**
     * Handles the ids passed to setOnclick, which here is only iv_finish; it hides the soft input,
     * then closes the page.
     */
    @Override
    public void onClick(View v) {
        hideSoftInput();
        int viewId = v.getId();
        if (viewId == R.id.iv_finish) {
            finish();
        }
    }

    /**
     * EventBus handler on the main thread. It resets sortMode to 0, stores the current time under
     * GetOperationData_sDateTime for later loads, and sets the default sort icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecordNewTime recordNewTime) {
        sortMode = 0;
        SPUtil.putString(GetOperationData_sDateTime, DateUtil.getCurrentTimeStringYYYYMMDDHHMMSS());
        titleBar.setRight2Icon(2131165330);
    }


    /**
     * For piece-counting users, shows the piece and average buttons together when there is at most
     * one item or all items share one startQuantity, and hides both otherwise; for example, start
     * quantities 10, 10, 12 hide them. Visibility is only written when it changes, using the piece
     * button as the reference. Other users see only submit-all.
     */
    private void updateActionButtons() {
        UserEntity currentUser = SPUtil.getUser();
        if (currentUser.isCraftCodePiece()) {
            ArrayList<ProcessDetailAllEntity> selectedItems = new ArrayList<>(items);
            int oldVisibility = pieceButton.getVisibility();
            boolean pieceEnable = selectedItems.size() <= 1 || isSingleStartQuantity(selectedItems);
            int visibility = pieceEnable ? View.VISIBLE : View.GONE;
            if (oldVisibility != visibility) {
                pieceButton.setVisibility(visibility);
                averageButton.setVisibility(visibility);
            }
        } else {
            averageButton.setVisibility(View.GONE);
            pieceButton.setVisibility(View.GONE);
            submitAllButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the result panel when at least one item allows user interaction. With no items, or
     * none interactive, it is hidden even after a successful load.
     */
    private void updateResultPanel() {
        boolean enabled = false;
        for (int i = 0; i < items.size(); i++) {
            ProcessDetailAllEntity item = items.get(i);
            if (item.isAllowerUserInteract()) {
                enabled = true;
                break;
            }
        }
        resultPanel.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds the adapter to the items list itself, so later clear and addAll calls on items need
     * only notifyDataSetChanged. The row piece button follows the user's piece-counting flag, and
     * input or state edits in a row re-run updateActionButtons.
     */
    private void initAdapter() {
        if (items == null || items.isEmpty()) {
            items = new ArrayList<>();
        }
        adapter = new ScanToAdapter(items);
        itemList.setAdapter(adapter);

        itemList.setLayoutManager(new LinearLayoutManager(this));
        UserEntity currentUser = SPUtil.getUser();
        adapter.setShowPieceButton(currentUser.isCraftCodePiece());
        adapter.setCallback(new ScanToAdapter.SumbitCallback() {
            @Override
            public void actionWhenChangeInput(ProcessDetailAllEntity entity) {
                updateActionButtons();
            }

            @Override
            public void actionWhenChangeState(ProcessDetailAllEntity entity) {
                updateActionButtons();
            }

            @Override
            public void actionWhenNotAllowed(ProcessDetailAllEntity entity) {
            }
        });
        itemList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging the list hides the soft keyboard; other scroll states do nothing extra.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }
        });
    }

    /**
     * Posts a WaitRefureshEvent on the default EventBus, tagged with GetToDoCraftPage's class name
     * and carrying taskQuantity.
     */
    private void postRefreshEvent() {
        WaitRefureshEvent evt = new WaitRefureshEvent();
        evt.tag = GetToDoCraftPage.class.getName();
        evt.data = taskQuantity;
        EventBus.getDefault().post(evt);
    }

    /** The page's handler, for the submit callbacks of this package. */
    final android.os.Handler pageHandler() {
        return handler;
    }

    /**
     * Collects distinct EndQuantity values and stops as soon as a second distinct value appears.
     * It returns true when all entries share one value, and also for an empty list, since the loop
     * never runs. For example, with 5, 5, 7: after 5, 5 the set is {5}; at 7 it grows to two
     * values and false is returned.
     */
    final boolean isSingleEndQuantity(ArrayList<AverageEntity> selectedItems) {
        ArrayList<Integer> values = new ArrayList<>();
        boolean allStartEq = true;
        boolean exist;
        for (int i = 0; i < selectedItems.size(); i++) {
            AverageEntity item = selectedItems.get(i);
            int newValue = item.EndQuantity;
            exist = false;
            for (int j = 0; j < values.size(); j++) {
                int oldValue = values.get(j);
                if (oldValue == newValue) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                values.add(newValue);
            }
            allStartEq = values.size() == 1;
            if (!allStartEq) {
                break;
            }
        }
        return allStartEq;
    }

    /**
     * Opens the scanner with a manual-entry label under request code 1; the result is handled in
     * onActivityResult.
     */
    private void startScanner() {
        Intent scannerIntent = new Intent(ScanToSumbitPage.this, CustomViewFinderScannerActivity.class);
        // 调用相机的名称
        scannerIntent.putExtra("scanname", "手输单号");
        this.startActivityForResult(scannerIntent, 1);
    }

    /**
     * Shows or hides the empty panel and the result panel together.
     */
    private void setPanelVisible(boolean visible) {
        emptyPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        resultPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Turns the selected items into average entries for the loaded task. If there is nothing to
     * submit, it shows a message; if there is more than one entry and the end quantities differ,
     * it returns silently. Otherwise it fetches craft employees, and AverageSubmitRequestCallback
     * opens the input dialog. Requires detailResult from a successful load.
     */
    private void startAverageSubmit(ArrayList<ProcessDetailAllEntity> selectedItems) {
        TaskEntity taskEntity = detailResult.taskInfo;
        ArrayList<AverageEntity> list = UICommonLogic.toAverageEntitys(selectedItems, taskEntity);
        if(StringUtils.isEmpty(list)){
            showMessage(R.string.no_valued_to_submit);
            return;
        }
        boolean enable = list.size() <= 1 || isSingleEndQuantity(list);
        if(!enable){
            return;
        }
        RequestMaster.getCraftEmployees(new AverageSubmitRequestCallback(ScanToSumbitPage.this,
                taskEntity, list), this);
    }

    /**
     * Clears items and hides the panels before the request, so a pending or failed load shows
     * nothing from the previous task. Sends the craft code, task number, stored sDateTime and
     * employee guid to GetOperationData. On status 1, it stores the data, updates the icon, photo
     * button, header texts and adapter task info, then adds the items; any other status hides the
     * result panel and shows the server message.
     */
    final void loadTaskData(String task, String selectCraftCodeList) {
        items.clear();
        adapter.notifyDataSetChanged();
        setPanelVisible(false);
        UserEntity currentUser = SPUtil.getUser();
        String dateTime = SPUtil.getString(GetOperationData_sDateTime);
        String MethodName = getOperationMethodName();
        SuperRequestInfo builder = SuperRequestInfo.gen().method(MethodName);
        builder.put("iCraftCode", currentUser.craftCode);
        builder.put("sTaskNo", task);
        builder.put("sDateTime", dateTime);
        builder.put("sEmployeeGuid", currentUser.employeeGuid);
        builder.build().execute(new ResponseCallback<CetCraftInfoEntity>(CetCraftInfoEntity.class) {
            @Override
            public void onResponse(CetCraftInfoEntity object) {
                if (object.result.status == 1) {
                    resultPanel.setVisibility(View.VISIBLE);
                    detailResult = object.data;
                    // The GIF icon is visible only when showIcon is true, and tapping it opens the
                    // dynamic detail page for this task number.
                    iconView.setVisibility(detailResult.showIcon() ? View.VISIBLE : View.GONE);
                    Glide.with(ScanToSumbitPage.this).asGif().load(2131165341).into(iconView);
                    iconView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ScanToSumbitPage.this, DynamicTackDetailPage.class);
                            intent.putExtra("taskNo", task);
                            showActivity(ScanToSumbitPage.this, intent);
                        }
                    });
                    pictures = detailResult.picInfo;
                    if (!StringUtils.isEmpty(pictures)) {
                        titleBar.ivRight1.setVisibility(View.VISIBLE);
                    } else {
                        titleBar.ivRight1.setVisibility(View.GONE);
                    }
                    // This also shows the empty panel; updateResultPanel below may hide the result
                    // panel again when no item allows interaction.
                    setPanelVisible(true);
                    // 恢复排序图标
                    titleBar.setRight2Icon(
                            sortMode == 0 ? 2131165330
                                    : sortMode == 1 ? 2131165421 : 2131165420);
                    TaskEntity info = detailResult.taskInfo;
                    taskNoText.setText(info.taskNo);
                    adapter.setTaskInfo(info);
                    taskQuantity = info.quantity;
                    quantityText.setText(taskQuantity + "");
                    clientNameText.setText(info.clientName);
                    clientNoText.setText(info.clientNo);
                    craftStyleText.setText(Html.fromHtml(info.craftStyle));
                    signFlagText.setText(info.signFlag);
                    taskNoText.setTextColor(getResources().getColor(R.color.textpicMsg));
                    quantityText.setTextColor(getResources().getColor(R.color.textpicMsg));
                    clientNameText.setTextColor(getResources().getColor(R.color.textpicMsg));
                    clientNoText.setTextColor(getResources().getColor(R.color.textpicMsg));
                    craftStyleText.setTextColor(getResources().getColor(R.color.textpicMsg));
                    signFlagText.setTextColor(getResources().getColor(R.color.textpicMsg));
                    List<ProcessDetailAllEntity> taskItems = detailResult.itemInfos;
                    // Barcode and selection are applied to each item before it enters items, so
                    // the adapter sees them on the notify that follows.
                    for (ProcessDetailAllEntity item : taskItems) {
                        item.syncBarcodeQuantity(barcode);
                        item.checkSelected(selectCraftCodeList);
                    }
                    items.addAll(taskItems);
                    updateResultPanel();
                    adapter.notifyDataSetChanged();
                } else {
                    resultPanel.setVisibility(View.GONE);
                    showMessage(object.result.message);
                }
            }

            @Override
            public void onError(Exception e) {
                // Request errors are shown as the wrapping Throwable's text; the panels stay
                // hidden from the clear above.
                showMessage(new Throwable(e).toString());
            }
        }, this);
    }

    /**
     * Hides the soft keyboard from the window of the focused view; getCurrentFocus must return a
     * view here.
     */
    private void hideKeyboard() {
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Same distinct-value check as isSingleEndQuantity, applied to each item's
     * itemMajorInfo.startQuantity; returns true for zero or one item.
     */
    private boolean isSingleStartQuantity(ArrayList<ProcessDetailAllEntity> selectedItems) {
        ArrayList<Integer> values = new ArrayList<>();
        boolean allStartEq = true;
        boolean exist;
        for (int i = 0; i < selectedItems.size(); i++) {
            ProcessDetailAllEntity item = selectedItems.get(i);
            int newValue = item.itemMajorInfo.startQuantity;
            exist = false;
            for (int j = 0; j < values.size(); j++) {
                int oldValue = values.get(j);
                if (oldValue == newValue) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                values.add(newValue);
            }
            allStartEq = values.size() == 1;
            if (!allStartEq) {
                break;
            }
        }
        return allStartEq;
    }

    /**
     * Method name of the task lookup request sent by loadTaskData.
     */
    private String getOperationMethodName() {
        return "GetOperationData";
    }
}
