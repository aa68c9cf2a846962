/*
 * Runs a screen where a worker enters or scans a task code, loads that task's detail and process
 * items from the server, and then attaches pictures or submits the items. A code can come from
 * four places: typed text plus the search button, a hardware scanner read through KeyInputBuffer
 * in dispatchKeyEvent, the camera scanner result in onActivityResult, or the launching intent in
 * bindViews. Each path ends in loadTaskInfo, either directly, through handleSplitCode, or after a
 * server lookup. loadTaskInfo refills itemEntities, which the list adapter shares, and shows or
 * hides the detail and action layouts. updateButtonVisibility chooses the submit buttons from the
 * selected items, and bindViews uses views that initData looks up, so initData must run first.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import app.action.ClickActionHandler;
import app.dialog.ActionHandler;
import app.error.ViewHelper;
import app.gallery.PhotoPicker;
import label.ClientLabelBinder;
import callback.ResponseCallback;
import app.request.HttpRequest;
import app.security.util.SecurityUtils;
import app.task.RequestHelper;
import app.imageupload.ColorResolver;
import app.util2.SessionState;
import app.util2.StringUtils;
import app.util3.DateUtils2;
import app.util3.DeviceInfo2;
import app.util3.LogHelper;
import app.util3.UserSession;
import input.BackgroundSaver;
import input.KeyInputBuffer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.WaitDetailContentAdapter;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.CetCraftInfoEntity;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;
import com.ixbezo.washsystem.entity.RecordNewTime;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.WaitDetailResultVo;
import com.ixbezo.washsystem.entity.event.WaitRefureshEvent;
import com.ixbezo.washsystem.ui.DynamicTack.ResultCallback;
import com.ixbezo.washsystem.ui.GetToDoCraftPage;
import com.ixbezo.washsystem.ui.MakeOrder.adapter.ShowUploadedPicAdapter;
import com.ixbezo.washsystem.ui.ReceiveOrder.MultiTypeDataCallback;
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
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.CraftTodoData;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetDetail;
import app.util3.ThemeValues;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.ProcessDetailChildEntity;

/**
 * Task scan-and-submit page; the ProcessDetailCallback it implements is served by
 * showProcessDetail, which opens a side dialog for one item.
 */
public class ScanToSumbitPage extends BaseLoadingEnjectActivity implements ProcessDetailCallback {
    /**
     * Holds the current code; the search button reads it, and the hardware scanner writes accepted
     * codes into it.
     */
    public EditText codeInput;
    /**
     * Data from the last successful loadTaskInfo and null before the first one; picture deletion
     * in onActivityResult needs its task number.
     */
    public WaitDetailResultVo detailResult;
    /**
     * Passed by reference to scanAdapter in bindViews; loadTaskInfo clears and refills this same
     * list, so replacing the reference later would leave the adapter showing an old list.
     */
    public ArrayList<ProcessDetailAllEntity> itemEntities;
    public TextView taskNoView, quantityView, clientNameView, signFlagView, clientNoView, craftStyleView;
    public RecyclerView itemList;
    public ScanToAdapter scanAdapter;
    public LinearLayout actionLayout, detailLayout;
    /**
     * Collects hardware key events into a whole code; onDestroy drops its pending handler
     * messages.
     */
    public KeyInputBuffer keyHandler;
    /**
     * Quantity of the last loaded task, sent as the event payload when request 6889 returns OK.
     */
    public int taskQuantity;
    public Button searchButton, scanCodeButton;

    /**
     * Gives code outside the page access to the handler the page inherits.
     */
    public static android.os.Handler getHandler(ScanToSumbitPage page) {
        return page.handler;
    }

    /**
     * Digits that follow the first nine of a scanned code; each loaded item receives it through
     * syncBarcodeQuantity, and every new search or intent load resets it to empty.
     */
    public String extraCode;

    public CellTitleBar cellTitleBar;
    public ImageView iconView;
    public Button pickPicButton;
    public RecyclerView picList;
    public LinearLayout picLayout;
    public Button finishButton, pieceSubmitButton, craftCodeButton;
    public ShowUploadedPicAdapter picAdapter;
    /**
     * Backing list of picAdapter; loadPictures clears it, and the deletion flow searches it for
     * matching pictures.
     */
    public ArrayList<PictureEntity> pictureList;
    /**
     * Picture info from the loaded task; the title bar icon is shown only when this list is
     * non-empty and builds its preview URLs from it.
     */
    public ArrayList<PictureEntity> uploadedPictures;

    @Override
    public int setRootView() {
        return R.layout.scantsubmitpage;
    }

    @Override
    public String getPageName() {
        return getString(2131951703);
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
     * Returns the title bar that initData finds, so it is null until initData has run.
     */
    @Override
    public CellTitleBar getReturnFlagPosition() {
        return cellTitleBar;
    }

    /**
     * Finds all views, wires the click listeners, shows the picture area only for permitted users,
     * and sets up the hardware key buffer; no request is sent here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        taskNoView = findViewById(R.id.taskNoView);
        quantityView = findViewById(R.id.quantityView);
        clientNameView = findViewById(R.id.clientNameView);
        clientNoView = findViewById(R.id.clientNoView);
        craftStyleView = findViewById(R.id.craftStyleView);
        signFlagView = findViewById(R.id.signFlagView);
        itemList = findViewById(R.id.itemList);
        searchButton = findViewById(R.id.searchButton);
        scanCodeButton = findViewById(R.id.scanCodeButton);
        cellTitleBar = findViewById(R.id.cellTitlebar);
        codeInput = findViewById(R.id.code);
        iconView = findViewById(R.id.icon);
        pickPicButton = findViewById(R.id.pickPicButton);
        picList = findViewById(R.id.picList);
        picLayout = findViewById(R.id.picLayout);
        finishButton = findViewById(R.id.finishButton);
        pieceSubmitButton = findViewById(R.id.pieceSubmitButton);
        craftCodeButton = findViewById(R.id.craftCodeButton);

        // Sends clicks on the left text to onClick, which closes the page.
        setOnclick(R.id.leftText);
        scanCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScanner();
            }
        });

        // Read once here and captured by the search listener, so every later search uses the human
        // name from the launching intent.
        final String humanName = getIntent().getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every match of a pattern from the trimmed input before any length checks
                // are made.
                String code2 = ActionHandler.getTrimmedText(codeInput).replaceAll(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), "");
                if (!TextUtils.isEmpty(code2) && code2.length() >= 9 || code2.length() <= 15)
                    codeInput.setText(code2);
                // Empty input hides the details and shows the field's own hint as the message.
                if (TextUtils.isEmpty(code2)) {
                    setDetailVisible(false);
                    showMessage(codeInput.getHint().toString().trim());
                    return;
                }
                // A single character is rejected with a length hint; any code of two or more
                // characters goes on.
                if (code2.length() < 2) {
                    showMessage(getString(R.string.string_code_length_tips));
                    setDetailVisible(false);
                    return;
                }
                // Cleared so that a suffix left over from an earlier scan does not carry into this
                // load.
                extraCode = "";
                setDetailVisible(false);
                // A code of exactly nine digits loads directly; anything else, for example "AB12",
                // is first resolved by getLevelMapping.
                if (code2.length() == 9 && TextUtils.isDigitsOnly(code2)) {//标签码是数字
                    loadTaskInfo(code2, humanName, false);
                    return;
                }
                getLevelMapping(code2, humanName);
            }
        });

        cellTitleBar.setActionIconDefault();

        pictureList = new ArrayList<>();

        //权限控制,是否显示接单区
        UserEntity userEntity = UserSession.getCurrentUser();
        // Without a user or the showRxArea permission the picture area is hidden and picAdapter
        // stays null, which is why loadPictures checks it before notifying.
        if(userEntity != null && userEntity.showRxArea()) {
            picLayout.setVisibility(View.VISIBLE);

            picAdapter = new ShowUploadedPicAdapter(R.layout.item_picview, pictureList);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            // Anchors the horizontal strip to its end so the last picture stays in view.
            linearLayoutManager.setStackFromEnd(true);
            picList.setLayoutManager(linearLayoutManager);
            picList.setAdapter(picAdapter);
            picAdapter.setOnItemClickListener(new PicturePreviewItemClickListener(this));

            pickPicButton.setOnClickListener(new ImagePickClickListener(this));
        } else {
            picLayout.setVisibility(View.GONE);
        }

        // Opens a read-only photo viewer at the first picture, built from every uploaded picture
        // as base URL, a path segment and the picture's string; the icon is made visible only when
        // loadTaskInfo found pictures.
        cellTitleBar.actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String localIP = Constans.getLegacyBaseUrl();
                ArrayList<String> array = new ArrayList<>();
                for (int i = 0; i < uploadedPictures.size(); i++) {
                    PictureEntity entity = uploadedPictures.get(i);
                    array.add(ColorResolver.newBuilder(localIP)
                            .append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                            .append(entity.getString()).toString());

                }
                PhotoPicker.Builder builder = new PhotoPicker.Builder();
                builder.setPhotos(array);
                builder.setIndex(0);
                builder.setShowDelete(false);
                builder.start(ScanToSumbitPage.this);
            }
        });

        // Shows two lines until tapped; a tap flips taskLinesExpanded and switches between two
        // lines and the full line count, and does nothing when the text fits in two lines.
        craftStyleView.setLines(2);
        craftStyleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (craftStyleView.getLineCount() <= 2)
                    return;
                taskLinesExpanded = !taskLinesExpanded;
                if (taskLinesExpanded) {
                    craftStyleView.setLines(craftStyleView.getLineCount());
                } else {
                    craftStyleView.setLines(2);
                }
            }
        });
        // Also starts at two lines; a tap flips craftLinesExpanded and sets the line count from
        // it, and does nothing when the text already fits in two lines.
        signFlagView.setLines(2);
        signFlagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signFlagView.getLineCount() <= 2)
                    return;
                craftLinesExpanded = !craftLinesExpanded;
                if (craftLinesExpanded) {
                    signFlagView.setLines(2);
                } else {
                    signFlagView.setLines(signFlagView.getLineCount());
                }
            }
        });
        // Hides the title bar input and keeps details hidden until a task loads successfully.
        cellTitleBar.setInputVisible(false);
        cellTitleBar.actionText.setVisibility(View.GONE);
        detailLayout = findViewById(R.id.detailLayout);
        actionLayout = findViewById(R.id.actionLayout);
        setDetailVisible(false);

        pieceSubmitButton.setText(2131952198);
        craftCodeButton.setText(2131952288);
        finishButton.setText(2131953176);

        UserEntity currentUser = UserSession.getCurrentUser();
        // Users with special piece-submit handling never see craftCodeButton;
        // updateButtonVisibility and loadTaskInfo check this again because they set the button's
        // visibility again.
        if (currentUser != null && currentUser.specialHandleInPieceSubmit()) {
            craftCodeButton.setVisibility(View.GONE);
        }

        pieceSubmitButton.setOnClickListener(new SubmitClickListener(this));
        craftCodeButton.setOnClickListener(new CraftCodeSubmitClickListener(this));
        finishButton.setOnClickListener(new WaitRefreshClickListener(this));
        // Sets the starting button state before any item has been loaded or selected.
        updateButtonVisibility();

        // Receives whole codes that KeyInputBuffer builds from the key events dispatchKeyEvent
        // hands it.
        keyHandler = new KeyInputBuffer(new KeyInputBuffer.InputListener() {
            @Override
            public void onResult(String str) {
                // The raw string, with a prefix, goes to BackgroundSaver before any validation, so
                // rejected codes are passed on too.
                BackgroundSaver.launchInBackground(ScanToSumbitPage.this, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) + str);
                // Shows the field as plain visible text with no keyboard suggestions, so scanned
                // characters are not autocorrected.
                codeInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                // Only 9 to 15 characters are accepted; an 8 or 16 character read clears the field
                // and hides the details.
                if (TextUtils.isEmpty(str) || str.length() < 9 || str.length() > 15) {//不合法
                    codeInput.setText("");
                    setDetailVisible(false);
                    return;
                }
                codeInput.setText(str);
                codeInput.requestFocus();
                codeInput.setSelection(codeInput.getText().toString().trim().length());
                // parseCode pulls a label from the raw string, and that label, not the raw string,
                // is what handleScannedCode splits.
                SessionState lis = SecurityUtils.parseCode(str);
                LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), str);
                handleScannedCode((String) lis.label);
            }
        });
    }

    /**
     * Binds the shared item list to its adapter and starts the first load: with no code in the
     * intent it opens the camera scanner, otherwise it loads that code directly.
     */
    @Override
    public void bindViews(Bundle savedInstanceState) {
        if (itemEntities == null || itemEntities.isEmpty()) {
            itemEntities = new ArrayList<>();
        }
        scanAdapter = new ScanToAdapter(itemEntities);
        scanAdapter.activity = this;
        itemList.setAdapter(scanAdapter);
        itemList.setLayoutManager(new LinearLayoutManager(this));

        UserEntity userEntity = UserSession.getCurrentUser();
        if (userEntity != null) {
            userEntity.isCraftCodePiece();
        }
        // Selection changes in the list are reported through ScanToAdapterCallback, which holds
        // this page.
        scanAdapter.selectionListener = new ScanToAdapterCallback(this);
        // Scrolling the list goes through KeyboardHideScrollListener with this page.
        itemList.setOnScrollListener(new KeyboardHideScrollListener(this));

        String code = getIntent().getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        String humanName = getIntent().getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        // With no code, the scanner result comes back under request code 1 and flows into
        // handleScannedCode.
        if (TextUtils.isEmpty(code)) {
            openScanner();
        } else {
            codeInput.setText(code);
            extraCode = "";
            loadTaskInfo(code, humanName, false);
        }
    }

    public boolean taskLinesExpanded = false;
    public boolean craftLinesExpanded = false;

    /**
     * Request code 1 here must match the branch in onActivityResult; the extra carries the prompt
     * shown by the scanner.
     */
    public void openScanner() {
        Intent i = new Intent(ScanToSumbitPage.this, CustomViewFinderScannerActivity.class);
        i.putExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.string_scan_tips53));
        startActivityForResult(i, 1);
    }

    /**
     * Only craft-code-piece users get piece and craft-code submission; other users see just
     * finishButton. With zero or one selected item all three buttons show. With several selected
     * items craftCodeButton shows only when they all share one startQuantity, for example 10 and
     * 10 show it while 10 and 12 hide it; pieceSubmit and finish stay visible either way.
     */
    public void updateButtonVisibility() {
        UserEntity entity = UserSession.getCurrentUser();
        boolean flag = false;
        if (entity != null) {
            flag = entity.isCraftCodePiece();
        }
        if (flag) {
            ArrayList<ProcessDetailAllEntity> list = StringUtils.filterSelected(itemEntities);
            flag = pieceSubmitButton.getVisibility() == View.VISIBLE;
            if (list.size() > 1) {
                ArrayList<Integer> integers = new ArrayList<>();
                flag = true;
                for (int i = 0; i < list.size(); i++) {
                    int quantity = list.get(i).itemMajorInfo.startQuantity;
                    // Records each distinct startQuantity; when a second distinct value appears
                    // the flag turns false and the loop stops early.
                    int position = integers.indexOf(quantity);
                    if (position == -1) {
                        integers.add(quantity);
                    }
                    flag &= (integers.size() == 1);
                    if (!flag)
                        break;
                }
                if (flag) {
                    craftCodeButton.setVisibility(View.VISIBLE);
                    pieceSubmitButton.setVisibility(View.VISIBLE);
                } else {
                    craftCodeButton.setVisibility(View.GONE);
                    pieceSubmitButton.setVisibility(View.VISIBLE);
                }
                finishButton.setVisibility(View.VISIBLE);
            } else {
                craftCodeButton.setVisibility(View.VISIBLE);
                pieceSubmitButton.setVisibility(View.VISIBLE);
                finishButton.setVisibility(View.VISIBLE);
            }
        } else {
            craftCodeButton.setVisibility(View.GONE);
            pieceSubmitButton.setVisibility(View.GONE);
            finishButton.setVisibility(View.VISIBLE);
        }
        // Applied last so that no branch above can show craftCodeButton to special-handling users.
        if (UserSession.getCurrentUser() != null && UserSession.getCurrentUser().specialHandleInPieceSubmit()) {
            craftCodeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Detail and action layouts are always shown or hidden together here, though loadTaskInfo
     * later sets detailLayout on its own.
     */
    public void setDetailVisible(boolean visible) {
        detailLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        actionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the shared list and hides the details before the request, so a failed or pending load
     * never shows the previous task. It sends the user's craft code (0 when there is no user), the
     * task number, a craft code kept in session storage and the employee guid. On success it fills
     * the header, items and pictures; finishAll closes the page when no item allows interaction,
     * and every call in this page passes false.
     */
    public void loadTaskInfo(final String taskNo, final String humanName, final boolean finishAll) {
        itemEntities.clear();
        scanAdapter.notifyDataSetChanged();

        setDetailVisible(false);
        UserEntity entity = UserSession.getCurrentUser();

        // This craft code comes from session storage under a key, separate from the user's own
        // craftCode sent just below.
        String craftCode = UserSession.getString2(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));

        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        request.putParam(entity != null ? entity.craftCode : 0, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParam(taskNo, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParam(craftCode, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        androidx.appcompat.graphics.drawable.a_2.d(request, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),
                entity == null ? "" : entity.employeeGuid, request)
                .requestWithLoading(new ResponseCallback<CetCraftInfoEntity>(CetCraftInfoEntity.class) {
                    @Override
                    public void onFailure(Exception e) {
                        // On failure, the exception's description is shown as the message and the
                        // cleared list stays empty.
                        String str = ViewHelper.describeException(e);
                        showMessage(str);
                    }

                    @Override
                    public void onSuccess(CetCraftInfoEntity entity) {
                        // Only status 1 counts as success; any other status hides the details and
                        // shows the server's message.
                        if (entity.result.status == 1) {
                            detailLayout.setVisibility(View.VISIBLE);
                            detailResult = entity.data;
                            // The icon shows only when the detail asks for it; it always gets the
                            // placeholder image and opens DetailClickListener for this task
                            // number.
                            iconView.setVisibility(detailResult.showIcon() ? View.VISIBLE : View.GONE);
                            com.bumptech.glide.Glide.with(ScanToSumbitPage.this).load(R.drawable.noimg).into(iconView);
                            iconView.setOnClickListener(new DetailClickListener(ScanToSumbitPage.this, taskNo));
                            uploadedPictures = detailResult.picInfo;
                            if (!StringUtils.isListEmpty(uploadedPictures)) {
                                cellTitleBar.actionIcon.setVisibility(View.VISIBLE);
                            } else {
                                cellTitleBar.actionIcon.setVisibility(View.GONE);
                            }
                            setDetailVisible(true);
                            cellTitleBar.setExtraIcon(R.drawable.rd_clock);
                            TaskEntity taskInfo = detailResult.taskInfo;
                            taskNoView.setText(taskInfo.taskNo);
                            taskQuantity = taskInfo.quantity;
                            quantityView.setText(String.valueOf(taskQuantity));
                            clientNameView.setText(taskInfo.clientName);
                            clientNoView.setText(taskInfo.clientNo);
                            // The craft style is rendered as HTML, so markup from the server is
                            // shown formatted and not as raw text.
                            craftStyleView.setText(Html.fromHtml(taskInfo.craftStyle));
                            signFlagView.setText(taskInfo.signFlag);

                            taskNoView.setTextColor(getResources().getColor(R.color.textpicMsg));
                            quantityView.setTextColor(getResources().getColor(R.color.textpicMsg));
                            clientNameView.setTextColor(getResources().getColor(R.color.textpicMsg));
                            clientNoView.setTextColor(getResources().getColor(R.color.textpicMsg));
                            craftStyleView.setTextColor(getResources().getColor(R.color.textpicMsg));
                            signFlagView.setTextColor(getResources().getColor(R.color.textpicMsg));

                            // Each item applies the scanned suffix and checks its selection
                            // against humanName before it joins the shared list; the adapter is
                            // told afterwards.
                            List<ProcessDetailAllEntity> allEntities = detailResult.itemInfos;
                            for (ProcessDetailAllEntity allEntity : allEntities) {
                                allEntity.syncBarcodeQuantity(extraCode);
                                allEntity.checkSelected(humanName);
                            }
                            itemEntities.addAll(allEntities);

                            scanAdapter.notifyDataSetChanged();
                            // detailLayout stays visible only if at least one item allows
                            // interaction, while actionLayout keeps the visibility that
                            // setDetailVisible(true) gave it.
                            boolean allowerUser = false;
                            for (int i = 0; i < itemEntities.size(); i++) {
                                if (itemEntities.get(i).isAllowerUserInteract()) {
                                    allowerUser = true;
                                    break;
                                }
                            }
                            detailLayout.setVisibility(allowerUser ? View.VISIBLE : View.GONE);

                            if (UserSession.getCurrentUser() != null && UserSession.getCurrentUser().specialHandleInPieceSubmit()) {
                                craftCodeButton.setVisibility(View.GONE);
                            }
                            // Pictures are requested only after the items have loaded, so a failed
                            // task load never fetches pictures.
                            loadPictures(taskNo);
                            // Checks the items again before deciding whether a finishAll load
                            // should close the page.
                            allowerUser = false;
                            for (int i = 0; i < itemEntities.size(); i++) {
                                if (itemEntities.get(i).isAllowerUserInteract()) {
                                    allowerUser = true;
                                    break;
                                }
                            }
                            if (!allowerUser && finishAll)
                                finish();
                        } else {
                            detailLayout.setVisibility(View.GONE);
                            showMessage(entity.result.message);
                        }
                    }
                }, this, null);
    }

    /**
     * Empties the picture strip, then requests the pictures for the task; the
     * list-of-PictureEntity response is handled by ClickActionHandler with this page and code 6.
     */
    public void loadPictures(String taskNo) {
        pictureList.clear();
        if (picAdapter != null) picAdapter.notifyDataSetChanged();
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        request.putParam(taskNo, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));

        request.responseType = new TypeToken<BaseObjectDataResult<ArrayList<PictureEntity>>>() {}.getType();
        request.callback = new ClickActionHandler(this, 6);
        request.execute();
    }

    /**
     * Every click routed here hides the soft keyboard; only the left text also closes the page.
     */
    @Override
    public void onClick(View v) {
        hideSoftInput();
        if (v.getId() == R.id.leftText) {
            finish();
        }
    }


    /**
     * Key events go to the scanner buffer first, and events it consumes never reach the focused
     * view.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyHandler != null && keyHandler.handleKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Handles three request codes: 6889 with RESULT_OK posts a refresh event for GetToDoCraftPage
     * carrying taskQuantity and then closes; 1 is a camera scan result; 36656 returns the picture
     * list from the viewer, and the pictures it matches are sent to the server for deletion.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 6889 && resultCode == RESULT_OK) {
            WaitRefureshEvent refureshEvent = new WaitRefureshEvent();
            refureshEvent.tag = GetToDoCraftPage.class.getName();
            refureshEvent.data = taskQuantity;
            EventBus.getDefault().post(refureshEvent);
            finish();
        } else if (requestCode == 1) {
            if (intent != null) {
                String code = intent.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                handleScannedCode(code);
            }
        } else if (requestCode == 36656) {
            if (intent == null) return;
            ArrayList<String> strs = intent.getStringArrayListExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            if (StringUtils.isListEmpty(strs)) return;
            // Deleting needs a loaded task, because the request is keyed by its task number.
            if (detailResult == null || detailResult.taskInfo == null || TextUtils.isEmpty(detailResult.taskInfo.taskNo)) {
                showMessage(getString(R.string.notask));
                return;
            }
            String taskNo = detailResult.taskInfo.taskNo;
            ArrayList<PictureEntity> temp = new ArrayList<>();
            // Collects the pictures of this page whose checkDelete matches the returned strings.
            for (PictureEntity pictureEntity : pictureList) {
                if(pictureEntity.checkDelete(strs)) {
                    temp.add(pictureEntity);
                }
            }
            // Joins the collected file paths; a separator follows a path only when i differs from
            // the index appendAndLastIndex returns. If no picture matched, the request still goes
            // out with an empty path string.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < temp.size(); i++) {
                // appends the path and returns the last index of the list
                int result2 = ClientLabelBinder.appendAndLastIndex(sb, temp.get(i).filePath, temp, 1);
                if(i != result2) {
                    sb.append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                }
            }
            HttpRequest request = HttpRequest.newSecure();
            request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            request.bindLifecycle(this);
            request.putParam(sb.toString(), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParam(taskNo, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));

            request.responseType = new TypeToken<BaseObjectDataResult<String>>() {}.getType();
            // The string response is handled by MultiTypeDataCallback with this page, the task
            // number and code 2.
            request.callback = new MultiTypeDataCallback(this, taskNo, 2);
            request.execute();
        }
    }

    /**
     * Keeps only the digits of a scanned code and splits them into a nine-digit task part and a
     * suffix. For "A123456789012" the digits are "123456789012", a non-digit was seen, so
     * handleSplitCode gets "123456789" and "012". A code of exactly nine digits loads with no
     * suffix. An all-digit code longer than nine first looks up rework-set detail, and fewer than
     * nine digits shows a message.
     */
    public void handleScannedCode(String code) {
        if (TextUtils.isEmpty(code))
            return;
        if (code.length() < 9) {
            showMessage(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        } else {
            LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}).concat(code));
            String s = "";
            boolean flag = false;
            // keep only the digits of the scanned code
            for (int i = 0; i < code.length(); i++) {
                char c = code.charAt(i);
                LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), i + app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) + c);
                if (c >= '0' && c <= '9') {
                    s += c;
                } else {
                    LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                    flag = true;
                }
            }
            LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) + s);
            // Only digits are counted, so "AB1234567" passes the earlier nine-character check but
            // fails here with seven digits.
            if (s.length() < 9) {
                showMessage(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            } else {
                if (flag)
                    handleSplitCode(s.substring(0, 9), s.substring(9));
                else
                {
                    String taskStr = s.substring(0, 9);
                    String extra = s.substring(9);
                    if(s.length() == 9) {
                        handleSplitCode(taskStr, extra);
                    } else {
                        // For an all-digit code longer than nine, the rework detail lookup goes
                        // first; ReworkDetailLoadCallback receives the suffix and the task part.
                        loadObjectData(true, new TypeToken<BaseObjectDataResult<ReworkSetDetail>>() {}.getType(),
                                app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), new ReworkDetailLoadCallback(this, extra, taskStr));
                    }
                }
            }
        }
    }

    /**
     * Stores the suffix, empty when there is none, so that loadTaskInfo can apply it to each item,
     * then loads the task using the human name from the intent.
     */
    public void handleSplitCode(String taskCode, String extraCode) {
        this.extraCode = "";
        if (!TextUtils.isEmpty(extraCode)) {
            this.extraCode = extraCode;
        }
        loadTaskInfo(taskCode, getIntent().getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})), false);
    }

    /**
     * Resolves a code that is not nine digits through a server lookup, sending the user's craft
     * code and employee ID (empty strings when there is no user) with the code; ResultCallback
     * parses a CraftTodoData result with humanName and code 5.
     */
    private void getLevelMapping(String code, final String humanName) {
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);

        // Parameters go straight into the request's own map, so they are sent with this request.
        Map<String, String> params = request.params;
        Map<String, String> paramstemp = new HashMap<>();
        UserEntity entity = UserSession.getCurrentUser();
        params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), entity == null ? "" : String.valueOf(entity.craftCode));
        params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), entity == null ? "" : String.valueOf(entity.employeeID));
        params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), "");
        params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), code);

        new RequestHelper<>(request).requestWithLoading(
                new ResultCallback(this, new TypeToken<BaseObjectDataResult<CraftTodoData>>() {}.getType(), humanName, 5), this, null);
    }

    /**
     * On the main thread, saves today's date string to session storage and resets the clock icon
     * in the title bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecordNewTime event) {
        UserSession.putString2(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), DateUtils2.todayDateString());
        cellTitleBar.setExtraIcon(R.drawable.rd_clock);
    }

    /**
     * Builds a dialog that slides in from the right, as wide as the screen and wrap-content high.
     * It lists the item's child entries under its craft name, and a two-button row with the right
     * button hidden; both buttons dismiss the dialog.
     */
    @Override
    public void showProcessDetail(final ProcessDetailAllEntity entity) {
        final DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(this, null);
        brickLinearLayout.setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2);
        brickLinearLayout.setLayoutParams(params);
        brickLinearLayout.addDefaultHeader(entity.itemMajorInfo.craftName);
        brickLinearLayout.addDivider();
        RecyclerView recyclerView = brickLinearLayout.addRecyclerView(new LinearLayoutManager(getcontext()), 1);
        WaitDetailContentAdapter adapter = new SizeColorAdapter();
        adapter.setNewData(entity.itemChildInfo);
        recyclerView.setAdapter(adapter);
        BrickLinearLayout.ButtonRowViews buttonRowViews = brickLinearLayout.addTwoButtonRow();
        buttonRowViews.setAllClickListeners(new DismissOnClick(dialogBuilder));
        buttonRowViews.rightLayout.setVisibility(View.GONE);
        dialogBuilder.contentView = brickLinearLayout;
        DialogBuilder.DialogParams dialogParams = ActionHandler.createPopup();
        dialogParams.windowAnimations = R.style.dialog_rightin_l2r;
        dialogParams.gravity = Gravity.RIGHT;
        dialogBuilder.params = dialogParams;
        dialogBuilder.showDialog(getcontext(), null, false);
    }

    /**
     * Drops the key buffer's pending messages before teardown, so delayed key handling cannot
     * reach views that have been destroyed.
     */
    @Override
    public void onDestroy() {
        if (keyHandler != null)
            keyHandler.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Click listener that dismisses the dialog it was built with.
     */
    public static final class DismissOnClick implements View.OnClickListener {
        public final DialogBuilder val$dialogBuilder;

        public DismissOnClick(DialogBuilder dialogBuilder) {
            this.val$dialogBuilder = dialogBuilder;
        }

        @Override
        public final void onClick(View v) {
            this.val$dialogBuilder.dismissDialog();
        }
    }

    /**
     * Binds rows as the base adapter does, then recolors the neck, length and chest size fields
     * with the theme text color.
     */
    public static final class SizeColorAdapter extends WaitDetailContentAdapter {

        @Override
        public final void convert(BaseViewHolder helper, ProcessDetailChildEntity item) {
            super.convert(helper, item);
            TextView sizeNeck = (TextView) helper.getView(R.id.tv_size_neck);
            TextView sizeLengthText = (TextView) helper.getView(R.id.tv_size_length);
            TextView sizeChestText = (TextView) helper.getView(R.id.tv_size_chest);
            sizeNeck.setTextColor(ThemeValues.textColor);
            sizeLengthText.setTextColor(ThemeValues.textColor);
            sizeChestText.setTextColor(ThemeValues.textColor);
        }
    }
}
