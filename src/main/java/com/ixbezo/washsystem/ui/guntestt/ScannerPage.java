/*
 * Activity where the user types or scans a task code, loads that task's process details into a
 * selectable list, and then saves, records or submits the selected rows. Input comes from the
 * search button or from a KeyInputBuffer fed by dispatchKeyEvent. Scanned data is reduced to
 * digits and split into a nine-digit task code plus an optional piece code. requestSubmit empties
 * the list and sends the lookup, and CraftInfoCallback handles the reply. Selection changes
 * reported by ScanToAdapter re-run updateButtonVisibility, and a finished submission or a matching
 * activity result posts a WaitRefureshEvent carrying dataId.
 */
package com.ixbezo.washsystem.ui.guntestt;

import provider.ContextProvider;
import callback.ResponseCallback;
import app.util2.StringUtils;
import app.dialog.ActionHandler;
import app.gallery.PhotoPicker;
import input.BackgroundSaver;
import input.KeyInputBuffer;
import app.request.HttpRequest;
import app.request.RequestCallback;
import app.task.RequestHelper;
import app.util3.DateUtils2;
import app.util3.DeviceInfo2;
import app.util3.LogHelper;
import app.util3.ThemeValues;
import app.util3.UserSession;

import com.quatatia.view.DialogBuilder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.WaitDetailContentAdapter;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.AverageEntity;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;
import com.ixbezo.washsystem.entity.ProcessDetailChildEntity;
import com.ixbezo.washsystem.entity.RecordNewTime;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.WaitDetailResultVo;
import com.ixbezo.washsystem.entity.event.WaitRefureshEvent;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.ClientLoadTask;
import com.ixbezo.washsystem.ui.UICommonLogic;
import com.ixbezo.washsystem.ui.UIInteractCommonCallback;
import com.ixbezo.washsystem.ui.GetToDoCraftPage;
import com.ixbezo.washsystem.ui.MessageContext;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.ProcessDetailCallback;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.adapter.ScanToAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetDetail;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.CraftTodoData;

public class ScannerPage extends BaseLoadingEnjectActivity implements ProcessDetailCallback, ScanToAdapter.SelectionChangeListener {

    /**
     * Rows shown by the adapter; the save, next and submit buttons only act on the entries
     * StringUtils.filterSelected picks from it.
     */
    public ArrayList<ProcessDetailAllEntity> processDetails;

    public TextView titleText;
    /**
     * Its taskInfo is read by the save, next and submit handlers, so it must be set before any of
     * those buttons is tapped.
     */
    public WaitDetailResultVo waitDetail;
    public TextView codeText;
    public TextView dateText;
    public TextView quantityText;
    public TextView descriptionText;
    public TextView remarkText;

    public ImageView pictureView;
    public CellTitleBar titleBar;
    public RecyclerView recyclerView;

    public KeyInputBuffer barcodeScanner;
    public EditText inputEdit;
    public Button searchButton;
    public Button cancelButton;
    public Button saveButton;
    public Button submitButton;

    public Button nextButton;
    public ScanToAdapter adapter;

    public LinearLayout topLayout;
    public LinearLayout bottomLayout;
    public ArrayList<PictureEntity> pictures;
    /**
     * Expanded state of the description text; it is flipped only when the text lays out over more
     * than two lines.
     */
    public boolean description = false;
    public boolean remark = false;

    /**
     * Piece code from the latest scan; the search button and submitScannedCode reset it to empty
     * before storing a new value.
     */
    public String pieceCode;
    /**
     * Sent as the data of every WaitRefureshEvent this page posts.
     */
    public int dataId;

    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
        app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
    }

    /**
     * Returns the page's handler; getHandlerOfPage does the same and is what the next button
     * passes to the piece input dialog.
     */
    public static Handler getPageHandler(ScannerPage page) {
        return page.handler;
    }

    public static Handler getHandlerOfPage(ScannerPage page) {
        return page.handler;
    }

    @Override
    public final int setRootView() {
        return R.layout.scanner_page;
    }

    @Override
    public final String getPageName() {
        return getString(R.string.menu_scan_to_submit);
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // All views are looked up here, so bindViews, which uses recyclerView, depends on this
        // method having run first.
        titleText = findViewById(R.id.taskNo);
        codeText = findViewById(R.id.processCode);
        dateText = findViewById(R.id.taskDate);
        quantityText = findViewById(2131363603);
        descriptionText = findViewById(R.id.processDescription);
        remarkText = findViewById(R.id.taskRemark);
        recyclerView = findViewById(R.id.rv_list);
        searchButton = findViewById(R.id.btn_search);
        cancelButton = findViewById(R.id.btn_cancel);
        titleBar = findViewById(R.id.page_title);
        inputEdit = findViewById(R.id.et_code);
        EditText pieceInputEdit = findViewById(R.id.et_piece_code);
        pictureView = findViewById(R.id.imgExpand);
        submitButton = findViewById(R.id.submitButton);
        saveButton = findViewById(R.id.saveButton);
        nextButton = findViewById(R.id.nextButton);

        // Registers the close image so taps on it reach onClick, which finishes the page.
        setOnclick(new int[]{R.id.imgClose});

        // The search button starts hidden, so at first task codes arrive through the barcode
        // scanner.
        searchButton.setVisibility(View.GONE);

        // Original task number from the launching intent, handed to RequestCallback and to
        // requestSubmit as the original task code.
        final String taskNo = getIntent().getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        // 搜索按钮点击事件
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String taskCode = ActionHandler.getTrimmedText(inputEdit);
                // 验证输入
                if (TextUtils.isEmpty(taskCode)) {
                    setLayoutsVisible(false);
                    showMessage(inputEdit.getHint().toString().trim());
                    return;
                }
                // Codes shorter than two characters are rejected with a message before any request
                // is made.
                if (taskCode.length() < 2) {
                    showMessage(getString(R.string.craft_code_trace));
                    setLayoutsVisible(false);
                    return;
                }
                // A typed code carries no piece part, so any piece code left from an earlier scan
                // is cleared.
                pieceCode = "";
                setLayoutsVisible(false);
                // Exactly nine digits, such as 123456789, goes straight to requestSubmit; any
                // other code, such as 12345 or AB1234567, is looked up through this separate
                // request first.
                if (taskCode.length() != 9 || !TextUtils.isDigitsOnly(taskCode)) {
                    HttpRequest request = HttpRequest.newSecure();
                    request.bindLifecycle(ScannerPage.this);
                    request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                    final Map<String, String> params = request.params;
                    UserEntity user = UserSession.getCurrentUser();
                    // When no user is logged in, the user-based parameters are sent as empty
                    // strings instead of failing.
                    params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? "" : String.valueOf(user.craftCode));
                    params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                    params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? "" : String.valueOf(user.employeeID));
                    params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                    params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), "");
                    params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), taskCode);
                    // The reply is parsed as BaseObjectDataResult of CraftTodoData and handled by
                    // RequestCallback, which also receives the original task number.
                    new RequestHelper<>(request)
                            .requestWithLoading(new RequestCallback(ScannerPage.this, new TypeToken<BaseObjectDataResult<CraftTodoData>>() {}.getType(), taskNo, 7), ScannerPage.this, null);
                } else
                    requestSubmit(taskCode, taskNo, false);
            }
        });

        titleBar.setActionIconDefault();
        titleBar.actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each picture URL is built by joining the legacy base URL, a fixed separator and
                // the picture entity's string, then the list opens in PhotoPicker at the first
                // photo with deleting turned off.
                String key = Constans.getLegacyBaseUrl();
                ArrayList<String> pic = new ArrayList<>();
                for (int i = 0; i < pictures.size(); i++) {
                    PictureEntity entity = pictures.get(i);
                    pic.add(new StringBuilder(key).append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})).append(entity.getString()).toString());
                }
                PhotoPicker.Builder builder = new PhotoPicker.Builder();
                builder.setPhotos(pic);
                builder.setIndex(0);
                builder.setShowDelete(false);
                builder.start(ScannerPage.this);

            }
        });

        // The description starts clamped to two lines; a tap expands it to its full line count and
        // a second tap clamps it again.
        descriptionText.setLines(2);
        descriptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取TextView的行数
                int lineCount = descriptionText.getLineCount();

                // Text of two lines or fewer ignores taps, so the flag only changes when there is
                // something to expand.
                if (lineCount > 2) {
                    description = !description;
                    if (description) {
                        descriptionText.setLines(descriptionText.getLineCount());
                    } else {
                        descriptionText.setLines(2);
                    }
                }
            }
        });
        remarkText.setLines(2);  // 初始设置为2行
        remarkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取TextView的行数
                int lineCount = remarkText.getLineCount();
                // 如果实际行数大于2行
                if (lineCount > 2) {
                    // 切换行数，点击后展开，再点击恢复2行
                    remark = !remark;
                    // Same toggle as the description: the remark flag picks between its full line
                    // count and the two-line clamp.
                    if (remark) {
                        remarkText.setLines(remarkText.getLineCount());
                    } else {
                        remarkText.setLines(2);
                    }
                }
            }
        });
        // The title bar's input field and extra icon are hidden on this page.
        titleBar.setInputVisible(false);
        titleBar.extraIcon.setVisibility(View.GONE);

        topLayout = findViewById(R.id.linearLayout1);
        bottomLayout = findViewById(R.id.linearLayout2);
        // Detail layouts stay hidden until a lookup succeeds; every new search or scan hides them
        // again first.
        setLayoutsVisible(false);
        saveButton.setText(R.string.save);
        nextButton.setText(R.string.map_record);
        submitButton.setText(R.string.submit_sumbit);
        UserEntity currentUser = UserSession.getCurrentUser();
        // Users with special piece-submit handling never see the record button;
        // updateButtonVisibility applies the same rule again.
        if (currentUser != null && currentUser.specialHandleInPieceSubmit()) {
            nextButton.setVisibility(View.GONE);
        }
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-null user without piece mode is stopped with a message; when
                // getUserOrNotify returns null, the code carries on.
                UserEntity user = UserSession.getUserOrNotify();
                if (user != null && !user.isCraftCodePiece()) {
                    showMessage(R.string.craft_not_pieceCode);
                    return;
                }
                // With nothing selected the tap only logs a warning and does nothing visible.
                ArrayList<ProcessDetailAllEntity> filtered = StringUtils.filterSelected(processDetails);
                if (filtered.size() == 0) {
                    LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                    return;
                }
                TaskEntity taskInfo = waitDetail.taskInfo;
                ArrayList<AverageEntity> entities = UICommonLogic.toAverageEntitys(filtered, taskInfo);
                // Selected rows that produce no AverageEntity show the list_two_selected message
                // instead.
                if (StringUtils.isListEmpty(entities)) {
                    showMessage(R.string.list_two_selected);
                    return;
                }
                if (entities.size() <= 0) {
                    LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                    return;
                }
                // Loads the craft's employees and lets ClientLoadTask continue with the task info
                // and the converted entries.
                RequestMaster.getCraftEmployees(new ClientLoadTask(ScannerPage.this, taskInfo, entities, 3), (ContextProvider) ScannerPage.this.getcontext());
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserEntity user = UserSession.getUserOrNotify();
                if (user != null && !user.isCraftCodePiece()) {
                    showMessage(R.string.craft_not_pieceCode);
                    return;
                }
                TaskEntity taskInfo = waitDetail.taskInfo;
                ArrayList<ProcessDetailAllEntity> details = StringUtils.filterSelected(processDetails);
                // Selected rows are converted with the task info, in the same way as in the save
                // handler.
                final ArrayList<AverageEntity> entities = UICommonLogic.toAverageEntitys(details, taskInfo);
                if (StringUtils.isListEmpty(entities))
                    showMessage(R.string.list_two_selected);
                else {
                    // Returns without a message when more than one entry is selected and
                    // isModelQuantitySameWithAverageEntity reports that they differ; one entry, or
                    // several with the same quantity, goes on.
                    if (entities.size() > 1 && (entities.size() <= 1 || !UICommonLogic.isModelQuantitySameWithAverageEntity(entities)))
                        return;
                    // A failed employee lookup is ignored, so no dialog opens.
                    RequestMaster.getCraftEmployees(new ResponseCallback<List<NewCraftEntity>>() {
                        @Override
                        public final void onFailure(Exception e) {
                        }

                        @Override
                        public final void onSuccess(List<NewCraftEntity> employees) {
                            // Opens the piece-average input dialog with the employees and entries;
                            // ReloadAfterSuccessCallback receives the task info for use after a
                            // successful entry.
                            UICommonLogic.showPieceAvgInputDialogWithMultiSameListNewForScanCode_Submit_2021(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), ScannerPage.this, getHandlerOfPage(ScannerPage.this), employees, new ReloadAfterSuccessCallback(ScannerPage.this, taskInfo), entities);
                        }
                    }, (ContextProvider) ScannerPage.this.getcontext());
                }
            }
        });
        // 提交
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting with no selected rows does nothing.
                ArrayList<ProcessDetailAllEntity> details = StringUtils.filterSelected(processDetails);
                if (details.size() == 0)
                    return;
                UICommonLogic.submitWaitDetail(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), ScannerPage.this, details, waitDetail.taskInfo, new UIInteractCommonCallback() {
                    @Override
                    public final void success() {
                    }

                    @Override
                    public final void success(Object object) {
                        // The instanceof test guards the unboxing cast; only a Double result equal
                        // to zero posts the refresh event for GetToDoCraftPage.
                        if (object instanceof Double && (double) object == 0d) {
                            WaitRefureshEvent event = new WaitRefureshEvent();
                            event.tag = GetToDoCraftPage.class.getName();
                            event.data = dataId;
                            EventBus.getDefault().post(event);
                        }
                        // The page reports RESULT_OK to its caller and reloads the same task with
                        // recall set to true.
                        ScannerPage.this.setResult(RESULT_OK);
                        requestSubmit(waitDetail.taskInfo.taskNo, "", true);
                    }

                    @Override
                    public final void fail() {
                    }
                }, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));

            }
        });

        // Buttons are set up once here, and again on every selection change through
        // onSelectionChanged.
        updateButtonVisibility();
        cancelButton.setVisibility(View.GONE);

        // Collects scanner key input passed in by dispatchKeyEvent and delivers each finished scan
        // to onResult.
        barcodeScanner = new KeyInputBuffer(new KeyInputBuffer.InputListener() {
            @Override
            public final void onResult(String data) {
                LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), data);

                // The field is reset and focused before the scan is handled, so a scan that gets
                // rejected below still leaves it empty.
                inputEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                inputEdit.setText("");
                inputEdit.requestFocus();
                BackgroundSaver.launchInBackground(ScannerPage.this, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) + data);
                // An empty scan stops here, after being logged and handed to BackgroundSaver.
                if (TextUtils.isEmpty(data)) return;
                LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) + data);
                StringBuilder filteredCode = new StringBuilder();
                boolean isFiltered = false;
                // Keeps digits only: ASCII digits are copied as they are, other Unicode digits are
                // replaced by Character.getNumericValue, and any other character is dropped and
                // sets isFiltered. For example, 12345678901A becomes 12345678901 with isFiltered
                // set to true.
                for (int i = 0; i < data.length(); i++) {
                    char c = data.charAt(i);
                    if (Character.isDigit(c)) {
                        if (c >= '0' && c <= '9')
                            filteredCode.append(c);
                        else
                            filteredCode.append(Character.getNumericValue(c));
                    } else
                        isFiltered = true;
                }
                // From here on, data holds only the kept digits.
                data = filteredCode.toString();

                LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) + data);
                inputEdit.setText(data);

                // A scan with fewer than nine digits is thrown away and the field is cleared.
                if (data.length() < 9) {
                    LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                    inputEdit.setText("");
                    return;
                }
                // The first nine digits are the task code and the rest is the piece code;
                // 12345678901 gives task 123456789 and piece 01. This local pieceCode shadows the
                // field.
                String taskCode = data.substring(0, 9);
                String pieceCode = data.substring(9);

                // A scan that had non-digit characters removed is always submitted directly,
                // whatever its length.
                if (isFiltered) {
                    submitScannedCode(taskCode, pieceCode);
                } else {
                    // A clean scan of exactly nine digits has an empty piece code and is submitted
                    // directly.
                    if (data.length() == 9) {
                        submitScannedCode(taskCode, pieceCode);
                    } else {
                        // A clean scan longer than nine digits is first loaded as a
                        // ReworkSetDetail, and ReworkSubmitLauncher receives the piece and task
                        // codes to carry on.
                        loadObjectData(true, new TypeToken<BaseObjectDataResult<ReworkSetDetail>>() {}.getType(), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), new ReworkSubmitLauncher(ScannerPage.this, pieceCode, taskCode));
                    }
                }
            }
        });
    }

    /**
     * Shows or hides the top and bottom detail layouts together.
     */
    public final void setLayoutsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        bottomLayout.setVisibility(visibility);
        topLayout.setVisibility(visibility);
    }

    /**
     * Starts a lookup for taskNo. The list is emptied, the adapter refreshed and the layouts
     * hidden before the request, so an old task's rows never stay on screen while the new one
     * loads.
     */
    public final void requestSubmit(String taskNo, String oriTaskCode, final boolean recall) {
        processDetails.clear();
        adapter.notifyDataSetChanged();
        setLayoutsVisible(false);
        UserEntity currentUser = UserSession.getCurrentUser();
        // The department code comes from the user session, not from the user entity.
        String deptCode = UserSession.getString2(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        String requestKey = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(requestKey);
        request.bindLifecycle(this);
        String craftCodeKey = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        // When there is no current user, craft code 0 is sent.
        request.putParamRaw(currentUser != null ? currentUser.craftCode : 0, craftCodeKey);
        request.putParamRaw(taskNo, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(deptCode, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        // CraftInfoCallback receives the task number, the original task code and the recall flag
        // to handle the reply.
        androidx.appcompat.graphics.drawable.a_2.d(request, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), currentUser.employeeGuid, request)
                .requestWithLoading(new CraftInfoCallback(this, taskNo, oriTaskCode, recall), null, null);
    }

    /**
     * Stores a non-empty piece code in the field, or clears it, then looks up task code s1 using
     * the intent's extra as the original task code.
     */
    public final void submitScannedCode(String s1, String s2) {
        pieceCode = "";
        if (!TextUtils.isEmpty(s2))
            pieceCode = s2;
        requestSubmit(s1, getIntent().getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})), false);
    }

    @Override
    public final void onSelectionChanged() {
        updateButtonVisibility();
    }

    /**
     * Piece-mode users always see save, and see next only when at most one row is selected or all
     * selected rows share the same model quantity; for example, three selected rows with different
     * quantities hide next. Other users see neither button.
     */
    public final void updateButtonVisibility() {
        UserEntity user = UserSession.getCurrentUser();
        if (user != null && user.isCraftCodePiece()) {
            ArrayList<ProcessDetailAllEntity> selected = StringUtils.filterSelected(processDetails);
            int size = selected.size();
            nextButton.setVisibility(size <= 1 || ProcessDetailAllEntity.checkModelQuantitySame(selected) ? View.VISIBLE : View.GONE);
            saveButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }
        // Submit stays visible for every user, whatever is selected.
        submitButton.setVisibility(View.VISIBLE);
        // Special piece-submit handling overrides the rule above and always hides next.
        if (UserSession.getCurrentUser() != null && UserSession.getCurrentUser().specialHandleInPieceSubmit()) {
            nextButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        // Any null or empty list is replaced by a new list before it is handed to the adapter.
        if (processDetails == null || processDetails.isEmpty()) {
            processDetails = new ArrayList<>();
        }
        // The adapter gets the activity so it can call showProcessDetail, and the selection
        // listener so it can call onSelectionChanged.
        adapter = new ScanToAdapter(processDetails);
        adapter.activity = this;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        UserEntity user = UserSession.getCurrentUser();
        if (user != null) {
            user.isCraftCodePiece();
        }
        adapter.selectionListener = this;
        // Scrolling the list hides the soft keyboard.
        recyclerView.addOnScrollListener(new HideKeyboardOnScrollListener(this));
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The scanner sees every key event first; when it consumes one, super is skipped, so
        // focused views never receive scanner keystrokes.
        if (barcodeScanner != null && barcodeScanner.handleKeyEvent(event))
            return true;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 6889 is handled; any other result is ignored.
        if (requestCode != 6889)
            return;
        if (resultCode != RESULT_OK)
            return;
        // Asks GetToDoCraftPage to refresh the entry with this dataId, then closes the page.
        WaitRefureshEvent event = new WaitRefureshEvent();
        event.tag = GetToDoCraftPage.class.getName();
        event.data = dataId;
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * Runs on the main thread because it changes the title bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecordNewTime event) {
        // Stores today's date string in the session, then sets the title bar's extra icon to the
        // no-record drawable.
        UserSession.putString2(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), DateUtils2.todayDateString());
        titleBar.setExtraIcon(R.drawable.no_record_color);
    }

    @Override
    public void onClick(View v) {
        // The soft keyboard is hidden on every registered click, not only on close.
        hideSoftInput();
        if (v.getId() == R.id.imgClose)
            finish();
    }

    @Override
    public final void onDestroy() {
        // Pending scanner messages are dropped before the activity is torn down, so buffered input
        // cannot call onResult on a destroyed page.
        if (barcodeScanner != null)
            barcodeScanner.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void showProcessDetail(ProcessDetailAllEntity detail) {
        // Builds a right-side popup listing the child entries of one process detail, headed by its
        // craft name.
        DialogBuilder dialog = new DialogBuilder();
        BrickLinearLayout layout = new BrickLinearLayout(this, null);
        layout.setPadding(0, 0, 0, 0);
        // The content is given the full screen width.
        layout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addDefaultHeader(detail.itemMajorInfo.craftName);
        layout.addDivider();
        RecyclerView recyclerView = layout.addRecyclerView(new LinearLayoutManager(getcontext()), LinearLayout.VERTICAL);
        // DetailContentAdapter binds like WaitDetailContentAdapter but recolors the quantity
        // labels.
        WaitDetailContentAdapter adapter = new DetailContentAdapter();
        adapter.setNewData(detail.itemChildInfo);
        recyclerView.setAdapter(adapter);
        BrickLinearLayout.ButtonRowViews views = layout.addTwoButtonRow();
        // Every button in the row dismisses the dialog; hiding the right side leaves one visible
        // button.
        views.setAllClickListeners(new DismissClickListener(dialog));
        views.rightLayout.setVisibility(View.GONE);
        dialog.contentView = layout;
        // The popup slides in from the right and sits against the right edge.
        DialogBuilder.DialogParams params = ActionHandler.createPopup();
        params.windowAnimations = R.style.anim_right_to_center;
        params.gravity = Gravity.RIGHT;
        dialog.params = params;
        // contentView and params must be set before this call, because showDialog uses what the
        // builder holds at this point.
        dialog.showDialog(getcontext(), null, false);
    }

    /**
     * Child-entry adapter for the detail popup.
     */
    public static final class DetailContentAdapter extends WaitDetailContentAdapter {

        @Override
        public final void convert(BaseViewHolder viewHolder, ProcessDetailChildEntity itemChildInfo) {
            // The base class binds the row first, so the color set below overrides its text
            // colors.
            super.convert(viewHolder, itemChildInfo);
            TextView modelQuantityRecordTitle = viewHolder.getView(R.id.modelQuantityRecordTitle);
            TextView modelQuantityRecord = viewHolder.getView(R.id.modelQuantityRecord);
            TextView labelFinishQty = viewHolder.getView(R.id.labelFinishQty);
            // Three labels take the current theme's text color.
            int color = ThemeValues.textColor;
            modelQuantityRecordTitle.setTextColor(color);
            modelQuantityRecord.setTextColor(color);
            labelFinishQty.setTextColor(color);

        }
    }

    /**
     * Closes the detail popup when its button row is tapped.
     */
    public static final class DismissClickListener implements View.OnClickListener {
        public final DialogBuilder dialog;

        public DismissClickListener(DialogBuilder dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
            // Dismisses only the dialog given to the constructor.
            dialog.dismissDialog();
        }
    }
}
