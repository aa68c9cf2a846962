/*
 * Lets a user enter or scan a task code, loads that task's process entries into a selectable list
 * and submits selected entries by quick, per-piece or batch submit. Codes from the input field,
 * the scanner result (request code 1) or an intent extra all reach loadCraftData, which empties
 * processDetails, hides the detail layouts and sends the request handled by
 * PublicCraftInfoCallback; typed codes that are not nine digits first go through a lookup handled
 * by MultiResultCallback. Submit handlers read waitDetail.taskInfo and on success reload with
 * isRefresh true. updateButtons picks the visible submit buttons from the user's piece mode and
 * the selection.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import callback.ResponseCallback;
import app.util3.DateUtils2;
import app.util3.DeviceInfo2;
import app.util3.UserSession;
import app.crypto.CipherUtil;
import app.gallery.PhotoPicker;
import app.util2.StringUtils;
import com.ixbezo.washsystem.util.DataUtil;
import provider.ContextProvider;
import app.request.HttpRequest;
import app.imageupload.ColorResolver;
import app.task.RequestHelper;
import app.dialog.ActionHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.AverageEntity;
import com.ixbezo.washsystem.entity.CraftTodoData;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;
import com.ixbezo.washsystem.entity.RecordNewTime;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.WaitDetailResultVo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.event.WaitRefureshEvent;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.ClientLoadTask;
import com.ixbezo.washsystem.ui.UICommonLogic;
import com.ixbezo.washsystem.ui.UIInteractCommonCallback;
import com.ixbezo.washsystem.ui.GetToDoCraftPage;
import com.ixbezo.washsystem.ui.MessageContext;
import com.ixbezo.washsystem.ui.MultiResultCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.adapter.ScanToAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanToSumbitPageInPublicSubmit extends BaseLoadingEnjectActivity implements ProcessDetailCallback{

    public static final int NO_FLAG = 0;

    public TextView cellNameText;
    public TextView orderNoText;
    public TextView qtyText;
    public TextView statusText;
    public TextView craftNameText;
    public TextView remarkText;
    public RecyclerView recyclerView;
    public Button confirmButton;
    public ImageView pictureView;
    public Button quickSubmitButton;
    public Button pieceSubmitButton;
    public Button batchSubmitButton;

    public LinearLayout topLayout;
    public LinearLayout bottomLayout;

    public Button scanButton;
    public CellTitleBar titleBar;
    public EditText codeInput;

    @Override
    public final int setRootView() {
        return R.layout.activity_scantosubmitinpublicsubmitpage;
    }

    /**
     * Both accessors return the same handler; the batch submit dialog gets it through
     * getActivityHandler.
     */
    public static Handler getHandler(ScanToSumbitPageInPublicSubmit page) {
        return page.handler;
    }

    public static Handler getActivityHandler(ScanToSumbitPageInPublicSubmit page) {
        return page.handler;
    }

    /**
     * Extra value returned by the scanner alongside the code; reset to an empty string before
     * every manual, intent or scan load and set again only when a scan supplies a non-empty value.
     */
    public String lastCode;

    /**
     * Opens the scanner with request code 1, which onActivityResult matches to read the scanned
     * code and load it; the screen title is passed as an extra.
     */
    public final void launchScanner() {
        Intent intent = new Intent(this, CustomViewFinderScannerActivity.class);
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.titlescantosubmit));
        startActivityForResult(intent, 1);
    }

    public WaitDetailResultVo waitDetail;

    /**
     * Whether the craft name and remark texts are currently expanded past their two-line collapsed
     * height.
     */
    public boolean craftNameExpanded = false;
    public boolean remarkExpanded = false;

    /**
     * Looks up the views and wires every click handler; bindViews uses recyclerView and codeInput
     * found here, so this must run before it.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {
        cellNameText = findViewById(R.id.textviewcellname);
        orderNoText = findViewById(R.id.textvieworderno);
        qtyText = findViewById(R.id.textviewqty);
        statusText = findViewById(R.id.textviewstatus);
        craftNameText = findViewById(R.id.textviewcraftname);
        remarkText = findViewById(R.id.textviewremark);
        recyclerView = findViewById(R.id.recyclerview);
        confirmButton = findViewById(R.id.confirm);
        scanButton = findViewById(R.id.btnScan);
        titleBar = findViewById(R.id.include_title);
        codeInput = findViewById(R.id.code);
        pictureView = findViewById(R.id.imageviewpic);
        quickSubmitButton = findViewById(R.id.quicksubmit);
        pieceSubmitButton = findViewById(R.id.piecesubmit);
        batchSubmitButton = findViewById(R.id.batchsubmit);


        findViewById(R.id.addtaskImg).setVisibility(View.GONE);

        setOnclick(R.id.returnimg);
        scanButton.setOnClickListener(v -> {
            launchScanner();
        });
        // Read once from the launching intent and reused by every confirm click as the extra
        // passed on with the code.
        String extraValue = getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        confirmButton.setOnClickListener(v -> {
            String content = DataUtil.getText(codeInput).trim();
            // An empty entry hides the details and shows the field's own hint as the message.
            if (TextUtils.isEmpty(content)) {
                setDetailVisible(false);
                String hint = codeInput.getHint().toString().trim();
                showMessage(hint);
                return;
            }
            // A one-character code such as "7" is rejected before any request is made.
            if (content.length() < 2) {
                showMessage(getString(R.string.hintinputcodelengthvalidate));
                setDetailVisible(false);
                return;
            }
            lastCode = "";
            // A nine-digit numeric code such as "123456789" is loaded directly as a task number;
            // anything else, such as "A12345" or a ten-digit number, goes through the lookup
            // request below.
            if (content.length() == 9 && TextUtils.isDigitsOnly(content)) {
                loadCraftData(content, extraValue, false);
            } else {
                // The lookup sends the current user's craft code (empty when no user is signed
                // in), the employee ID and the typed code, along with fixed values.
                HttpRequest request = HttpRequest.newPlain();
                request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                request.bindLifecycle(this);
                Map<String, String> params = request.params;
                new HashMap<>();
                UserEntity currentUser = UserSession.getCurrentUser();
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}),
                        currentUser == null ? "" : String.valueOf(currentUser.craftCode));
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(currentUser.employeeID));
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), "");
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), content);
                // MultiResultCallback gets the expected result type, the intent extra and mode 4,
                // and takes over what happens with the lookup result.
                new RequestHelper<>(request)
                .requestWithLoading(new MultiResultCallback(this, new TypeToken<BaseObjectDataResult<CraftTodoData>>(){}.getType(), extraValue, 4), this, null);
            }
        });


        titleBar.setActionIconDefault();
        // Builds one full URL per entry in pictures by joining the legacy base URL, a fixed path
        // segment and the picture's string, then opens the viewer at the first photo with deletion
        // turned off.
        titleBar.actionIcon.setOnClickListener(v -> {
            String baseUrl = Constans.getLegacyBaseUrl();
            ArrayList<String> photos = new ArrayList();
            for (int i = 0; i < pictures.size(); i++) {

                PictureEntity pictureEntity = pictures.get(i);
                photos.add(ColorResolver.newBuilder(baseUrl).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(pictureEntity.getString()).toString());
            }
            PhotoPicker.Builder builder = new PhotoPicker.Builder();
            builder.setPhotos(photos);
            builder.setIndex(0);
            builder.setShowDelete(false);
            builder.start(ScanToSumbitPageInPublicSubmit.this);
        });

        // Both texts start collapsed to two lines; a tap toggles only when the laid-out text has
        // more than two lines, e.g. a five-line text expands to five and a second tap returns it
        // to two.
        craftNameText.setLines(2);
        craftNameText.setOnClickListener(v -> {
            if (craftNameText.getLineCount() <= 2) return;
            craftNameExpanded = !craftNameExpanded;
            if (craftNameExpanded) {
                craftNameText.setLines(craftNameText.getLineCount());
            } else {
                craftNameText.setLines(2);
            }
        });
        remarkText.setLines(2);
        remarkText.setOnClickListener(v -> {
            if (remarkText.getLineCount() <= 2) return;
            remarkExpanded = !remarkExpanded;
            if (remarkExpanded) {
                int lineCount = remarkText.getLineCount();
                remarkText. setLines(lineCount);
            } else {
                remarkText.setLines(2);
            }
        });
        titleBar.setInputVisible(false);
        titleBar.actionText.setVisibility(View.GONE);
        topLayout = findViewById(R.id.top_layout);
        bottomLayout = findViewById(R.id.bottom_layout);
        setDetailVisible(false);

        pieceSubmitButton.setText(R.string.piecesubmit);
        batchSubmitButton.setText(R.string.batch_submit_title);
        quickSubmitButton.setText(R.string.quicksubmit);

        // Per-piece submit works only for users in piece mode; others just get an input error
        // message.
        pieceSubmitButton.setOnClickListener(v -> {
            UserEntity currentUser = UserSession.getUserOrNotify();
            if (currentUser != null && currentUser.isCraftCodePiece()) {
                // 按件计薪，获取选中内容
                ArrayList<ProcessDetailAllEntity> selectedItems = DataUtil.filterSelected(processDetails);
                // With nothing selected the click does nothing and shows no message.
                if (selectedItems.size() == 0) {
                    return;
                }

                // Selected entries are turned into AverageEntity items for the current task; an
                // empty result asks the user to complete the entry info instead of submitting.
                ArrayList<AverageEntity> average = UICommonLogic.toAverageEntitys(selectedItems, waitDetail.taskInfo);
                if (StringUtils.isListEmpty(average)) {
                    showMessage(R.string.completecurrentinfo);
                    return;
                }

                if (average.size() > 0) {
                    // ClientLoadTask, built with the task, the averages and mode 2, is the
                    // callback for the craft employee request.
                    ClientLoadTask task = new ClientLoadTask(this, waitDetail.taskInfo, average, 2);
                    RequestMaster.getCraftEmployees(task, (ContextProvider) getcontext());
                }

            } else {
                showMessage(R.string.inputerrorhint);
            }
        });

        // Batch submit also needs a piece-mode user; unlike per-piece submit it has no separate
        // empty-selection check and relies on the empty-average check.
        batchSubmitButton.setOnClickListener(v -> {
            // 按件计薪，获取选中内容
            UserEntity currentUser = UserSession.getUserOrNotify();
            if (currentUser != null && currentUser.isCraftCodePiece()) {
                ArrayList<ProcessDetailAllEntity> selectedItems = DataUtil.filterSelected(processDetails);
                boolean samecount = true;
                TaskEntity taskEntity = waitDetail.taskInfo;
                ArrayList<AverageEntity> average = UICommonLogic.toAverageEntitys(selectedItems, taskEntity);
                if (StringUtils.isListEmpty(average)) {
                    showMessage(R.string.completecurrentinfo);
                    return;
                }
                // batch submit only goes on when all entries share one end quantity
                if (average.size() > 1 && average.size() > 1) {

                    List<Integer> counts = new ArrayList<>();
                    samecount = true;
                    for (int i = 0; i < average.size(); i++) {
                        int endQuantity = average.get(i).EndQuantity;
                        boolean found = false;
                        for (int j = 0; j < counts.size(); j++) {
                            // counts.get(j) is unboxed here, so values are compared as ints and
                            // not as Integer references.
                            if (counts.get(j) == endQuantity) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            counts.add(endQuantity);

                        }
                        samecount = counts.size() == 1;
                        if (!samecount) {
                            break;
                        }
                    }
                }
                if (!samecount) {
                    return;
                }

                // On success the employee list is passed, with the averages, to the shared average
                // input dialog; an error ends the flow with no message.
                RequestMaster.getCraftEmployees(new ResponseCallback() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        String key = CipherUtil.decodeXorUtf8(new byte[]{});
                        ScanToSumbitPageInPublicSubmit page = ScanToSumbitPageInPublicSubmit.this;
                        UICommonLogic.showPieceAvgInputDialogWithMultiSameListNewForScanCode_Submit_2021(key, page, getActivityHandler(page), list, new com.ixbezo.washsystem.ui.UIInteractCallback() {
                            @Override
                            public void success() {
                                // After the dialog reports success the page marks its result OK
                                // and reloads the same task with isRefresh true and no extra.
                                setResult(Activity.RESULT_OK);
                                loadCraftData(waitDetail.taskInfo.taskNo, "", true);
                            }

                            @Override
                            public void fail() {
                            }
                        }, average);
                    }
                }, (ContextProvider) getcontext());
            } else {
                showMessage(R.string.inputerrorhint);
            }
        });
        // Quick submit has no piece-mode check and also ignores an empty selection.
        quickSubmitButton.setOnClickListener(v -> {
            ArrayList<ProcessDetailAllEntity> selectedItems = DataUtil.filterSelected(processDetails);
            if (selectedItems.size() == 0) return;
            UIInteractCommonCallback ex = new UIInteractCommonCallback() {
                @Override
                public void fail() {
                }

                @Override
                public void success() {
                }

                @Override
                public void success(Object object) {
                    // A Double result of exactly 0, e.g. 0.0, also posts a refresh event for
                    // GetToDoCraftPage carrying taskId; any other result, e.g. 3.5, or a
                    // non-Double skips the event. Either way the page reloads the task.
                    if (object instanceof Double) {
                        double value = ((Double) object).doubleValue();
                        if (value == 0) {
                            WaitRefureshEvent refureshEvent = new WaitRefureshEvent();
                            refureshEvent.tag = GetToDoCraftPage.class.getName();
                            refureshEvent.data = taskId;
                            EventBus.getDefault().post(refureshEvent);
                        }
                    }
                    setResult(Activity.RESULT_OK);
                    loadCraftData(waitDetail.taskInfo.taskNo, "", true);
                }
            };
            UICommonLogic.submitWaitDetailNewForScanCode_Submit_2021(CipherUtil.decodeXorUtf8(new byte[]{}), this, selectedItems, waitDetail.taskInfo, ex, CipherUtil.decodeXorUtf8(new byte[]{}));
        });

        updateButtons();
    }

    /**
     * Task id sent as the data of the refresh events posted after quick submit and after request
     * 6889 returns OK.
     */
    public int taskId;


    /**
     * Called at the end of initData; for piece-mode users it shows or hides only the batch button,
     * for others it leaves quick submit as the sole visible button.
     */
    public final void updateButtons() {
        UserEntity user = UserSession.getCurrentUser();
        if (user != null && user.isCraftCodePiece()) {
            ArrayList<ProcessDetailAllEntity> selectedItems = DataUtil.filterSelected(processDetails);
            int visibility = pieceSubmitButton.getVisibility();
            boolean needShow = true;
            // the batch button shows only when all selected items share one start quantity
            if (selectedItems.size() > 1) {

                if (selectedItems.size() > 1) {
                    List<Integer> counts = new ArrayList<>();
                    boolean samecount = true;
                    for (int i = 0; i < selectedItems.size(); i++) {
                        int nowQty = selectedItems.get(i).itemMajorInfo.startQuantity;
                        boolean found = false;
                        for (int j = 0; j < counts.size(); j++) {
                            if (counts.get(j) == nowQty) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            counts.add(nowQty);

                        }
                        samecount = counts.size() == 1;
                        if (!samecount) {
                            break;
                        }
                    }
                    needShow = samecount;
                } else needShow = false;
            }
            int visibility1 = needShow ? View.VISIBLE : View.GONE;
            if (visibility != visibility1) {batchSubmitButton.setVisibility(visibility1);}
        } else {
            batchSubmitButton.setVisibility(View.GONE);
            pieceSubmitButton.setVisibility(View.GONE);
            quickSubmitButton.setVisibility(View.VISIBLE);
        }
        // Checked after both branches, so users needing special piece handling never see the batch
        // button, whatever the selection.
        if (UserSession.getCurrentUser() != null && UserSession.getCurrentUser().specialHandleInPieceSubmit()) {
            batchSubmitButton.setVisibility(View.GONE);
        }
    }

    /**
     * Top and bottom detail layouts always share one visibility.
     */
    public final void setDetailVisible(boolean visible) {
        topLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the list and hides the details before sending, so rows from a previous code are gone
     * while the new request loads; PublicCraftInfoCallback gets isRefresh, taskNo and extraValue
     * to handle the response. Needs adapter and processDetails from bindViews.
     */
    public final void loadCraftData(String taskNo, String extraValue, boolean isRefresh) {
        processDetails.clear();
        adapter.notifyDataSetChanged();
        setDetailVisible(false);

        UserEntity currentUser = UserSession.getCurrentUser();
        String sessionValue = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));

        HttpRequest request = HttpRequest.newPlain();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        // A missing user sends craft code 0; the task number and the session value read above
        // follow.
        request.putParamRaw(currentUser != null ? currentUser.craftCode : 0, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(taskNo, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(sessionValue, CipherUtil.decodeXorUtf8(new byte[]{}));
        // The request, a fixed key and the current user's employeeGuid are passed to a_2.d, and
        // requestWithLoading is called on what it returns.
        androidx.appcompat.graphics.drawable.a_2.d(request,
                CipherUtil.decodeXorUtf8(new byte[]{}), currentUser.employeeGuid, request)
        .requestWithLoading(new PublicCraftInfoCallback(this, isRefresh, taskNo, extraValue), this, null);

    }
    public ArrayList<PictureEntity> pictures;

    public ArrayList<ProcessDetailAllEntity> processDetails;

    /**
     * Sets up the list and then either starts the scanner or loads the code given by the launching
     * intent.
     */
    @Override
    public final void bindViews(Bundle savedInstanceState) {
        // A non-empty existing list is kept; a null or empty one is replaced by a new list that
        // the adapter is built on.
        if (processDetails == null || processDetails.isEmpty()) {
            processDetails = new ArrayList<>();
        }
        // The adapter is built on this same processDetails field that loadCraftData clears and the
        // submit handlers filter, and gets the activity reference and a selection listener bound
        // to this page.
        adapter = new ScanToAdapter(processDetails);
        adapter.activity = this;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        UserEntity currentUser = UserSession.getCurrentUser();
        if (currentUser != null) {
            currentUser.isCraftCodePiece();
        }
        adapter.selectionListener = new ScanToSubmitPageCallback(this);
        recyclerView.setOnScrollListener(new HideKeyboardOnScrollListener(this));

        String codeExtra = getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        String extraValue = getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        // Without a code extra the scanner opens at once; with one, the code is shown in the input
        // and loaded directly, bypassing the confirm button's length and lookup checks.
        if (TextUtils.isEmpty(codeExtra)) {
            launchScanner();
        } else {
            codeInput.setText(codeExtra);
            lastCode = "";
            loadCraftData(codeExtra, extraValue, false);
        }
    }

    public ScanToAdapter adapter;

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    /**
     * Runs on the main thread for each RecordNewTime event: stores today's date string under a
     * session key and switches the title bar's extra icon to the red flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecordNewTime recordNewTime) {
        UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), DateUtils2.todayDateString());
        titleBar.setExtraIcon(R.drawable.icon_flag_red);
    }

    /**
     * Handles two request codes; any other result is left to the superclass call.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 6889 returning OK tells the to-do page to refresh with taskId and closes this
        // page.
        if (requestCode == 6889 && resultCode == Activity.RESULT_OK) {
            WaitRefureshEvent refureshEvent = new WaitRefureshEvent();
            refureshEvent.tag = GetToDoCraftPage.class.getName();
            refureshEvent.data = taskId;
            EventBus.getDefault().post(refureshEvent);
            finish();
            return;
        }
        // A scan result is handled whenever data is present, whatever the result code; the code is
        // shown in the input and loaded with the launching intent's extra, bypassing the confirm
        // button's checks.
        if (requestCode == 1 && data != null) {
            String code = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            String scanExtra = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            lastCode = "";
            if (!TextUtils.isEmpty(scanExtra)) {
                lastCode = scanExtra;
            }

            codeInput.setText(code);
            String extraValue = getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            loadCraftData(code, extraValue, false);
            return;
        }

    }

    /**
     * The keyboard is hidden on any click sent here; only the return image, registered through
     * setOnclick in initData, finishes the page.
     */
    @Override
    public void onClick(View view) {
        hideSoftInput();
        if (view.getId() == R.id.returnimg) {
            finish();
        }
    }

    @Override
    public final String getPageName() {
        return getString(R.string.publicsubmitcraft);
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    /**
     * Shows one entry's child rows in a screen-wide popup placed at the right: craft name header,
     * divider, a list bound by ChildDetailAdapter, and a button row whose right part is hidden and
     * whose buttons all dismiss the dialog.
     */
    @Override
    public final void showProcessDetail(ProcessDetailAllEntity processDetail) {
        DialogBuilder dialog = new DialogBuilder();
        BrickLinearLayout brick = new BrickLinearLayout(ScanToSumbitPageInPublicSubmit.this, null);
        brick.setPadding(0, 0, 0, 0);
        brick.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        brick.addDefaultHeader(processDetail.itemMajorInfo.craftName);
        brick.addDivider();
        RecyclerView recyclerView = brick.addRecyclerView(new LinearLayoutManager(getcontext()), 1);
        ChildDetailAdapter adapter = new ChildDetailAdapter();
        adapter.setNewData(processDetail.itemChildInfo);
        recyclerView.setAdapter(adapter);
        BrickLinearLayout.ButtonRowViews buttonRowViews = brick.addTwoButtonRow();
        buttonRowViews.setAllClickListeners(new DismissClickListener(dialog));
        buttonRowViews.rightLayout.setVisibility(View.GONE);
        dialog.contentView = brick;
        // Window parameters come from ActionHandler.createPopup and are then given this page's
        // popup animation style and right gravity.
        DialogBuilder.DialogParams params = ActionHandler.createPopup();
        params.windowAnimations = R.style.popupwin_anim_style;
        params.gravity = Gravity.RIGHT;
        dialog.params = params;
        dialog.showDialog(getcontext(), null, false);
    }
    static {
        CipherUtil.decodeXorUtf8(new byte[]{});
    }
}
