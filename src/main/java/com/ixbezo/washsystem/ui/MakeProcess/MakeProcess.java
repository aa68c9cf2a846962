/*
 * Activity where a task's process crafts are looked up, chosen and reordered. The flow wired by
 * initData(Bundle) searches a task number that is typed, passed in or scanned. It loads crafts
 * through loadTaskCraftInfo and TaskCraftLoadCallback into mockCrafts for MakeProcessAdapter, and
 * opens a draggable dialog over clones of the selected crafts. The flow started by initData()
 * loads a task with ApiClient, builds craft groups in bindCrafts, and submit() sends the reordered
 * codes and the deleted codes. That flow also holds a rework chooser and image upload. Both flows
 * reset the static CraftInfoEntity.staticIndex and each craft's deleted and colour state before a
 * load and when the page is left.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.quatatia.view.MakeProcessView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.CraftSearchWatcher;
import com.ixbezo.washsystem.adapter.MakeProcessSubmitAdapter;
import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.MockTaskCraftV2;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.TaskCraftInfo.DataEntity.CraftInfoEntity;
import com.ixbezo.washsystem.entity.TaskInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseTaskCraftInfoListResultDone;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.MultiResultCallback;
import com.ixbezo.washsystem.ui.ReDanSearchAdapter;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.util3.ThemeValues;
import app.util3.UserSession;
import app.util3.DeviceInfo2;
import app.util3.LogHelper;
import app.crypto.CipherUtil;
import com.ixbezo.washsystem.view.ListDividerDecoration;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util2.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;
import android.app.Activity;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.quatatia.datastructure.RanArrayMap;
import com.quatatia.view.FlowListChooseView;
import com.quatatia.view.SmartChooseView;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.adapter.MakeProcessAdapter;
import com.ixbezo.washsystem.api.ApiClient;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ClientEntity;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.MockTaskCraft;
import com.ixbezo.washsystem.entity.MultiRequestInfo;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.ReDanEntity;
import com.ixbezo.washsystem.entity.RequestInfo;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.model.ListItem2;
import com.ixbezo.washsystem.net.callback.MultiRequestCallback;
import callback.ResponseCallback;
import com.ixbezo.washsystem.util.Base64Encoder;
import com.ixbezo.washsystem.util.ColorRes;
import com.ixbezo.washsystem.util.FileUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import java.util.Comparator;
import java.util.Map;
import java.util.HashMap;
import selection.SelectableItem2;
import java.util.UUID;
import com.ixbezo.washsystem.ui.CargosPicPage;

public class MakeProcess extends BaseLoadingEnjectActivity implements OnItemDragListener {
    public CellTitleBar titleBar;
    public LinearLayout resultContainer;
    public EditText searchInput;
    public Button searchButton;
    public TextView resultLabel;
    public RecyclerView recyclerView;
    public TextView firstLabel;
    public TextView secondLabel;
    public EditText filterInput;
    public Button selectButton;
    public LinearLayout emptyContainer;
    public TextView singleLineText;
    /**
     * When true, the craft filter row is hidden; read from a boolean intent extra that defaults to
     * false.
     */
    public boolean readOnly = false;
    /**
     * Holds the last dialog built by setupPicker; it is assigned before its params are set and
     * before it is shown.
     */
    public ChooseDialog pickerDialog;

    /**
     * The btnSelect and layCellF4 actions read it (firstFlag, unit price); btnSelect ignores the
     * click while it is null. In the second flow loadTask sets it to the first task returned.
     */
    public TaskInfo taskInfo = null;
    /**
     * Created in initData(Bundle) and given to the adapter as its presenter; TaskCraftLoadCallback
     * adds template crafts to it and indexes the built groups through it.
     */
    public CraftSelectionManager craftSelector;

    public MakeProcessAdapter adapter;
    /**
     * Finds the number part of a craft tag in buildCraftStructs; the found text goes straight to
     * Integer.parseInt, which throws NumberFormatException on text it can't read as an int.
     */
    public final Pattern number = Pattern.compile(CipherUtil.decodeXorUtf8(new byte[]{}));
    /**
     * Every type-2 craft of the loaded task, filled by TaskCraftLoadCallback; a raw list of
     * CraftInfoEntity that is cast on each read.
     */
    public ArrayList allCrafts;
    /**
     * Clones shown in the sort dialog; each sits at the same position as the craft it was cloned
     * from in selectedCrafts.
     */
    public final ArrayList<CraftInfoEntity> copiedCrafts = new ArrayList();
    public final ArrayList<CraftInfoEntity> selectedCrafts = new ArrayList();
    /**
     * Whether singleLineText shows on one line; each tap on that text flips it.
     */
    public boolean singleLine = true;
    public ArrayList singleCrafts;
    /**
     * The adapter's backing list, shared by reference: TaskCraftLoadCallback appends groups here
     * and search() clears it.
     */
    public final ArrayList<MockTaskCraftV2> mockCrafts = new ArrayList();

    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public final String getPageName() {
        // The title is picked by a boolean intent extra that defaults to false.
        return getString(getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), false) ? 2131953263 : 2131952819);
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    /**
     * Groups crafts into CraftStructs by tag name, in first-seen order. A craft whose tag holds a
     * match takes that number as its index, and its name is recomputed from the tag with the
     * number removed. Otherwise the index stays 0 and the craft's own name is used. Each struct
     * keeps the smallest and largest index of its crafts: indexes 4, 2, 7 give start 2 and end 7.
     * A null or empty input gives an empty list.
     */
    public final ArrayList<CraftStruct>buildCraftStructs(ArrayList<CraftInfoEntity>list) {
        ArrayList<CraftStruct> craftStructs = new ArrayList<>();
        if (!StringUtils.isListEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                CraftInfoEntity craftInfoEntity = list.get(i);
                CraftStruct craftStruct2 = null;
                String tag = craftInfoEntity.getString();
                int index = 0;
                String name = craftInfoEntity.name;
                String numStr = "";
                Matcher m = number.matcher(tag);
                if (m.find()) {
                    numStr = m.group();
                    index = Integer.parseInt(numStr);
                    String new_str = String.copyValueOf(tag.toCharArray());
                    // replaceAll treats numStr as a regular expression and drops every occurrence,
                    // so with numStr "12" the tag "12ab12" becomes "ab".
                    new_str = new_str.replaceAll(numStr, "");
                    name = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{34}, new StringBuilder().append(new_str));
                }
                // Linear search for a struct that already has this name; the first match is
                // reused.
                if (!StringUtils.isListEmpty(craftStructs)) {
                    for (int j = 0; j < craftStructs.size(); j++) {
                        CraftStruct temp = craftStructs.get(j);
                        if (TextUtils.equals(name, temp.tagName)) {
                            craftStruct2 = craftStructs.get(j);
                            break;
                        }
                    }
                }
                // A new struct starts as type 1 with both ends of its range at this craft's index;
                // later crafts only widen the range.
                if (craftStruct2 == null) {
                    craftStruct2 = new CraftStruct(1, name);
                    craftStructs.add(craftStruct2);
                    craftStruct2.startIndex = index;
                    craftStruct2.endIndex = index;

                } else {
                    craftStruct2.startIndex = Math.min(index, craftStruct2.startIndex);
                    craftStruct2.endIndex = Math.max(index, craftStruct2.endIndex);

                }
                craftStruct2.addCraft(craftInfoEntity);
                // A selected craft is recorded as the struct's selection; confirmType runs after
                // every addition, not once at the end.
                if (craftInfoEntity.isSelected()) {
                    craftStruct2.setSelectedCraftInfoWhenHaveSubItems(craftInfoEntity);
                }
                craftStruct2.confirmType();
            }
        }
        return craftStructs;
    }

    /**
     * Requests the crafts already recorded for taskNo and hands the reply to a new
     * TaskCraftLoadCallback, which merges it into the given TaskCraftInfo and fills the list. The
     * request goes out through requestWithLoading; after a failure, RetryOnConfirmListener calls
     * this again with the same arguments.
     */
    public final void loadTaskCraftInfo(TaskCraftInfo taskInfo, String taskNo) {
        Type type = new TaskCraftDoneListToken().getType();
        TaskCraftLoadCallback callback = new TaskCraftLoadCallback(this, type, taskInfo, taskNo);
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(RequestMaster.asLifecycleHost(null).getHostLifecycleOwner());
        request.putParamRaw(taskNo, CipherUtil.decodeXorUtf8(new byte[]{}));
        RequestHelper<BaseTaskCraftInfoListResultDone> requestHelper = new RequestHelper<>(request);

        requestHelper.requestWithLoading(callback, null,null);
    }

    /**
     * Clears everything the previous search left before reading the input, so an empty task number
     * still ends on a blank page; in that case the field's hint is shown as the message and
     * nothing is sent. A non-empty number goes to RequestMaster with a MultiResultCallback that
     * parses BaseTaskInfoListResult.
     */
    public final void search() {
        clearCraftSelection();
        resultContainer.setVisibility(View.GONE);
        mockCrafts.clear();
        // mockCrafts is the adapter's own list, so the adapter must be told it was emptied.
        adapter.notifyDataSetChanged();
        resultLabel.setText("");
        resultLabel.setTextSize(18);
        searchInput.clearFocus();
        hideSoftInput();
        String taskNo = searchInput.getText().toString();
        if (TextUtils.isEmpty(taskNo)) {
            String hint = searchInput.getHint().toString();
            showMessage(hint);
            return;
        }

        Type temp = new TaskInfoListToken().getType();
        MultiResultCallback callback = new MultiResultCallback(
                this,
                temp,
                taskNo,
                1
        );
        RequestMaster.requestWithParam(this, taskNo, callback);
    }

    /**
     * Binds the first flow's views and wires its clicks; every id given to setOnclick arrives in
     * onClick. A task number passed by intent is put in the search box and searched at once;
     * otherwise the page waits for input or a scan.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {
        titleBar = (CellTitleBar) findViewById(R.id.titleBar);
        resultContainer = (LinearLayout) findViewById(R.id.layContent);
        searchInput = (EditText) findViewById(R.id.edtToolNo);
        searchButton = (Button) findViewById(R.id.btnSearch);
        resultLabel = (TextView) findViewById(R.id.tvCaption);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        firstLabel = (TextView) findViewById(R.id.txtv_cellf1);
        RelativeLayout layCellF1 = (RelativeLayout) findViewById(R.id.layCellF1);
        secondLabel = (TextView) findViewById(R.id.txtv_cellf4);
        RelativeLayout layCellF4 = (RelativeLayout) findViewById(R.id.layCellF4);
        filterInput = (EditText) findViewById(R.id.edt_filter);
        selectButton = (Button) findViewById(R.id.btnSelect);
        emptyContainer = (LinearLayout) findViewById(R.id.layEmpty);
        singleLineText = (TextView) findViewById(R.id.tv_single_line);
        craftSelector = new CraftSelectionManager();
        this.setOnclick(new int[]{R.id.layCellF1, R.id.btnSearch, R.id.button_back, R.id.btnSelect, R.id.layCellF4});
        // Task number from the caller; null or empty means no automatic search.
        String taskNo = getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        readOnly = getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), false);
        searchButton.setText(2131953277);
        firstLabel.setText(2131951879);
        secondLabel.setText(2131951822);
        searchInput.setText(taskNo);
        findViewById(R.id.layFilter).setVisibility(!readOnly ? View.VISIBLE : View.GONE);
        UserEntity userEntity = UserSession.getCurrentUser();
        // With no logged-in user the craft code is 0.
        adapter = new MakeProcessAdapter(userEntity == null ? 0 : userEntity.craftCode, mockCrafts);
        adapter.presenter = craftSelector;

        // Typing in the filter box filters the adapter through CraftSearchWatcher;
        // AdapterRefreshCallback becomes the adapter's selection listener.
        filterInput.addTextChangedListener(new CraftSearchWatcher(this.adapter));
        adapter.selectionListener = new AdapterRefreshCallback(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        if (!TextUtils.isEmpty(taskNo)) {
            search();
        }
        selectButton.setVisibility(View.VISIBLE);
        filterInput.setHint(2131952922);
        // The title bar's back icon resets the shared selection state before finishing, as
        // onDestroy also does.
        titleBar.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCraftSelection();
                finish();
            }
        });
        singleLineText.setSingleLine(singleLine);
        singleLineText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleLine = !singleLine;
                singleLineText.setSingleLine(singleLine);
            }
        });
        searchInput.setHint(2131952146);
    }

    /**
     * Resets what a craft load leaves behind: the static index counter shared by every
     * CraftInfoEntity, both sort-dialog lists, and each loaded craft's deleted flag and ColorFlag.
     * With ColorFlag at 0, every craft counts as removable the next time the sort dialog clones
     * it. When allCrafts is null or empty only the counter and lists are reset.
     */
    public final void clearCraftSelection() {
        TaskCraftInfo.DataEntity.CraftInfoEntity.staticIndex = 0;
        selectedCrafts.clear();
        copiedCrafts.clear();
        if (!StringUtils.isListEmpty(allCrafts)) {
            for (int i = 0; i < allCrafts.size(); i++) {
                ((CraftInfoEntity) allCrafts.get(i)).isDeleted = false;
                ((CraftInfoEntity) allCrafts.get(i)).ColorFlag = 0;
            }
        }

    }

    /**
     * The scanner is started with request code 1. Any non-null result data, whatever its codes,
     * has its string extra put into the search box and searched; a result with no data does
     * nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        String num = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        searchInput.setText(num);
        search();
    }

    @Override
    public final int setRootView() {
        return 2131559035;
    }

    /**
     * Handles the ids registered by initData(Bundle).
     */
    @Override
    public void onClick(View btn) {
        switch (btn.getId()) {
            case R.id.layCellF1:
                finish();
                break;
            case R.id.btnSearch:
                // The craft-style line is cleared and hidden before searching again.
                singleLineText.setText("");
                singleLineText.setVisibility(View.GONE);
                search();
                break;
            case R.id.button_back:
                // Opens the barcode scanner; its result comes back through onActivityResult.
                Intent intent = new Intent(this, CustomViewFinderScannerActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.btnSelect:
                // The rework list needs a loaded task; without one the click is ignored.
                if (taskInfo == null) {
                    return;
                }
                ReDanLoadCallback cb = new ReDanLoadCallback(this);
                ReDanSelectCallback selectCallback = new ReDanSelectCallback(this);
                loadReDanList(cb, selectCallback);
                break;
            // Opens the full-screen sort dialog for the crafts now selected; nothing happens when
            // no crafts are loaded.
            case R.id.layCellF4:
                if (StringUtils.isListEmpty(allCrafts)) {
                    return;
                }
                selectedCrafts.clear();
                copiedCrafts.clear();
                // Only selected crafts are taken, ordered by CraftIndexComparator before cloning.
                ArrayList<CraftInfoEntity> craftInfos = StringUtils.filterSelected(allCrafts);

                Collections.sort(craftInfos, new CraftIndexComparator());
                for (int i = 0; i < craftInfos.size(); i++) {
                    CraftInfoEntity c = craftInfos.get(i);
                    // The dialog edits clones. A clone is removable only if it is already marked
                    // deleted or has ColorFlag 0 or less, so ColorFlag 2 and not deleted makes it
                    // fixed. selectedCrafts keeps each source craft at its clone's position.
                    CraftInfoEntity copy = c.clone();
                    copy.isDeletable = copy.isDeleted || copy.ColorFlag <= 0;
                    selectedCrafts.add(c);
                    //克隆
                    copiedCrafts.add(copy);
                }
                // With no selected crafts a message is shown and no dialog opens.
                if (StringUtils.isListEmpty(copiedCrafts)) {
                    showMessage(2131951945);
                    return;
                }
                MakeProcessView v = new MakeProcessView(this, null);
                LinearLayoutManager m = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                v.recyclerView.setLayoutManager(m);
                // This local adapter shadows the field, so the main list's adapter is untouched.
                // Rows are dragged by their imv_delete view and report drag start and end to this
                // activity.
                BaseItemDraggableAdapter<CraftInfoEntity, BaseViewHolder> adapter = new MakeProcessSubmitAdapter(copiedCrafts);
                v.recyclerView.setAdapter(adapter);
                v.recyclerView.addOnItemTouchListener(new CraftItemClickListener(this));
                CraftDragCallback dd = new CraftDragCallback(adapter);
                ItemTouchHelper i = new ItemTouchHelper(dd);
                i.attachToRecyclerView(v.recyclerView);
                adapter.enableDragItem(i, R.id.imv_delete, true);
                adapter.setOnItemDragListener(this);
                DialogBuilder builder = new DialogBuilder();
                builder.contentView = v;
                builder.params = new DialogBuilder.DialogParams(-1, -1);
                // The dialog is shown first; the texts, colours and listeners below are set on the
                // already visible view.
                builder.showFullScreen(this, new CraftDismissListener(this));
                v.confirmButton.setText(2131952781);
                v.cancelButton.setTextSize(17);
                v.confirmButton.setOnClickListener(new ConfirmClickListener2(this));
                v.footerLayout.setVisibility(View.VISIBLE);
                v.selectAllCheckBox.setText(getString(2131953256));
                // The check box mirrors taskInfo.firstFlag: checked with one background when it is
                // 1, unchecked with the other otherwise; BorrowEmployeeAdapter receives its
                // clicks.
                v.selectAllCheckBox.setChecked(this.taskInfo.firstFlag == 1);
                v.selectAllCheckBox.setBackgroundColor(this.taskInfo.firstFlag == 1 ? ThemeValues.paddingSmall : ThemeValues.marginLarge);
                v.selectAllCheckBox.setTextColor(ThemeValues.smallTextSize);
                v.selectAllCheckBox.setOnClickListener(new BorrowEmployeeAdapter(this, v));
                v.countText.setVisibility(View.GONE);
                v.contentLayout.setVisibility(View.GONE);

                v.titleBar.backIcon.setOnClickListener(new ManagerDialogListener(builder));
                v.titleBar.titleText.setOnClickListener(new FilterClickListener(builder));
                // The unit-price row appears only when the current user's setting asks for it; a
                // price of 0 shows as an empty field.
                if (UserSession.getCurrentUser() != null && UserSession.getCurrentUser().showUnitPriceWhenMakeProcess()) {
                    v.extraLayout.setVisibility(View.VISIBLE);
                    v.inputEdit.setText(this.taskInfo.unitprice != 0 ? String.valueOf(this.taskInfo.unitprice) : "");
                } else {
                    v.extraLayout.setVisibility(View.GONE);
                }
                // cancelButton gets ConfirmSubmitClickListener, which is given the dialog builder
                // and its view; confirmButton has ConfirmClickListener2.
                v.cancelButton.setOnClickListener(new ConfirmSubmitClickListener(this, builder, v));
                v.titleBar.setSubtitle(getString(2131952210));
                v.titleText.setTextSize(20);
                break;
        }
    }

    /**
     * Clears the static counter and the per-craft flags so they don't carry over into the next
     * instance of the page.
     */
    @Override
    public final void onDestroy() {
        clearCraftSelection();
        super.onDestroy();
    }

    /**
     * Loads the ReDanEntity list through loadDirectList, parsed as
     * NewBaseSimpleListResult<ReDanEntity>. cb and reDanSelectCallback are passed straight on.
     * cacheIt is false here, while loadRecords passes true in the same place.
     */
    public final void loadReDanList(
            BaseLoadingEnjectActivity.ListWithParamsCallback cb,
            ReDanSelectCallback reDanSelectCallback
    ) {
        Type type = new ReDanListToken().getType();
        String api = CipherUtil.decodeXorUtf8(new byte[]{});
        boolean cacheIt = false;
        loadDirectList(
                false,
                type,
                api,
                cb,
                cacheIt,
                reDanSelectCallback);
    }

    /**
     * Builds and shows a centred, full-screen picker for a ReDanEntity list: a ReDanSearchAdapter
     * over data, a detail binder, and a select listener and view callback that share that binder.
     * The dialog is stored in pickerDialog, then its params are applied, then it is shown.
     */
    public static void setupPicker(MakeProcess activity, List data) {

        ReDanSearchAdapter adapter = new ReDanSearchAdapter(2131558667, data);
        ReDanDetailBinder contentView = new ReDanDetailBinder(activity, adapter);
        EmployeeSelectListener listener = new EmployeeSelectListener(activity, contentView);
        ChooseViewCallback chooseViewCallback = new ChooseViewCallback(activity, contentView);
        ChooseDialog dialog = new ChooseDialog(activity, contentView, listener, chooseViewCallback);
        RecyclerView recyclerView = dialog.chooseView.listView;
        // Rows are separated by a ListDividerDecoration.
        RecyclerView.ItemDecoration itemDecoration = new ListDividerDecoration(activity, ThemeValues.marginSmall);
        recyclerView.addItemDecoration(itemDecoration);
        activity.pickerDialog = dialog;
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
        params.windowAnimations = 2132018660;
        params.gravity = Gravity.CENTER;
        params.makeFullScreen();
        activity.pickerDialog.params = params;
        activity.pickerDialog.show(activity);
    }

    /**
     * Marks the dragged row and its position label as selected while the drag lasts; both sort
     * dialogs register this activity as their drag listener.
     */
    @Override
    public final void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        View mTvPos = viewHolder.itemView.findViewById(R.id.mTvPos);
        mTvPos.setSelected(true);
        View view = viewHolder.itemView;
        view.setSelected(true);
    }

    @Override
    public final void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    /**
     * Clears the marks set in onItemDragStart once the row is dropped.
     */
    @Override
    public final void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        View mTvPos = viewHolder.itemView.findViewById(R.id.mTvPos);
        mTvPos.setSelected(false);
        View view = viewHolder.itemView;
        view.setSelected(false);
    }

    /**
     * Fixed answers to the base activity's return-flag hooks: the flag is shown but not sent.
     */
    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    /**
     * Read by TaskCraftLoadCallback as its starting tag order.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Views of the layout bound by the no-argument initData, used by loadTask, bindCrafts and
     * submit.
     */
    EditText taskNoInput;
    Button queryButton;
    TextView infoText;
    TextView cancelText;
    RelativeLayout cancelLayout;
    TextView submitText;
    RelativeLayout submitLayout;
    EditText craftSearchInput;
    TextView craftStyleText;
    Button reworkButton;
    /**
     * The rework chooser; the provider's callbacks read it, and they can only run after it is
     * assigned in showReworkDialog.
     */
    private ChooseDialog chooseDialog;
    /**
     * Hidden as soon as the task has any recorded craft or the user's own group is found in
     * bindCrafts.
     */
    private LinearLayout reworkLayout;
    /**
     * Pictures returned with the task by loadTask.
     */
    private ArrayList<PictureEntity> pictures;
    private ArrayList<ClientEntity> clients = new ArrayList<ClientEntity>();//客户列表
    private boolean hasCrafts;

    /**
     * Reads the isVerify extra, false when absent.
     */
    private boolean isVerifyMode() {
        return getIntent().getBooleanExtra("isVerify", false);
    }

    public void bindViews() {

    }

    /**
     * Setup of the second flow: binds its own views, registers its click ids, and reads the task
     * number and the isFromList extra. isFromList hides the query bar and later makes submit()
     * call submitCraftEdit instead of submitCraftAdd.
     */
    public void initData() {
        titleBar = (CellTitleBar) findViewById(R.id.ctb);
        taskNoInput = (EditText) findViewById(R.id.et);
        queryButton = (Button) findViewById(R.id.btnQuery);
        infoText = (TextView) findViewById(R.id.tvInfo);
        recyclerView = (RecyclerView) findViewById(R.id.rcv);
        cancelText = (TextView) findViewById(R.id.tvCancel);
        cancelLayout = (RelativeLayout) findViewById(R.id.rlCancel);
        submitText = (TextView) findViewById(R.id.tvSubmit);
        submitLayout = (RelativeLayout) findViewById(R.id.rlSubmit);
        craftSearchInput = (EditText) findViewById(R.id.et_craft);
        reworkButton = (Button) findViewById(R.id.btnRework);
        reworkLayout = (LinearLayout) findViewById(R.id.llRework);
        craftStyleText = (TextView) findViewById(R.id.tvCraftStyle);
        setOnclick(new int[]{R.id.btnQuery, R.id.rlCancel, R.id.rlSubmit, R.id.btn_scan, R.id.btnRework});
        String taskNo = getIntent().getStringExtra("sTaskNo");
        isFromList = getIntent().getBooleanExtra("isFromList", false);
        queryButton.setText(R.string.wait_query);
        cancelText.setText(R.string.cancel);
        submitText.setText(R.string.average_next);
        taskNoInput.setText(taskNo);
        findViewById(R.id.llQuery).setVisibility(isFromList ? View.GONE : View.VISIBLE);
        // initAdapter must run before loadTask, which clears mockCraftsV2 and notifies
        // craftAdapter.
        initAdapter();
        if (!TextUtils.isEmpty(taskNo)) {
            loadTask();
        }
        reworkButton.setVisibility(View.VISIBLE);
        initExtras();
        craftSearchInput.setHint(R.string.quick_search);
        // Back resets the index counter and craft flags before leaving.
        titleBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelection();
                finish();
            }
        });
        craftStyleText.setSingleLine(singleLine);
        craftStyleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleLine = !singleLine;
                craftStyleText.setSingleLine(singleLine);
            }
        });
        taskNoInput.setHint(R.string.danhao);
    }

    private void initExtras() {

    }


    /**
     * Shows the camera icon on the given title bar and opens CargosPicPage for the current task.
     * It is added once a task is loaded and again on the submit dialog's bar; taskInfo is read at
     * click time, so the task loaded last is used.
     */
    private void initCameraButton(CellTitleBar titleBar) {
        titleBar.ivRight1.setVisibility(View.VISIBLE);
        titleBar.setRight1Icon(R.drawable.camera);
        titleBar.ivRight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MakeProcess.this, CargosPicPage.class);
                intent.putExtra("taskNo", taskInfo.getTaskNo());
                showActivity(MakeProcess.this, intent);
            }
        });
    }

    private MakeProcessAdapter craftAdapter;
    private ArrayList<MockTaskCraftV2> mockCraftsV2 = new ArrayList<>();

    /**
     * Builds craftAdapter over mockCraftsV2 with the user's craft code; the list is shared by
     * reference, so bindCrafts only appends to it and notifies.
     */
    private void initAdapter() {
        UserEntity userEntity = UserSession.getCurrentUser();
        craftAdapter = new MakeProcessAdapter(userEntity.craftCode, mockCraftsV2);
        craftSearchInput.addTextChangedListener(new CraftSearchWatcher(craftAdapter));
        // After any selection change a non-empty quick-search text is cleared; setText notifies
        // the CraftSearchWatcher added above.
        craftAdapter.selectionListener = new MakeProcessAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged() {
                String key = craftSearchInput.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    craftSearchInput.setText("");
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(craftAdapter);

    }
    /**
     * Loads the rework records for the current task, passing client number, client guid and task
     * number, and opens the chooser with them; flag decides whether the chooser is shown at all.
     * Does nothing before a task is loaded. The post-load callback opens the chooser with an empty
     * list.
     */
    private void showReworkChooser(final boolean flag) {
        if (taskInfo == null) {
            return;
        }
        loadRecords(new DirectListCallback<ReDanEntity>() {
            @Override
            public void onListLoaded(List<ReDanEntity> list) {
                showReworkDialog(list, flag);
            }

            @Override
            public void fillParams(HashMap paramMap) {
                if (taskInfo != null) {
                    paramMap.put("sClientNo", taskInfo.getClientNo());
                    paramMap.put("sClientGuid", taskInfo.ClientGuid);
                    paramMap.put("sTaskNo", taskInfo.getTaskNo());
                }
            }
        }, new PostLoadCallback() {

            @Override
            public void onFinished() {
                ArrayList<ReDanEntity> list = new ArrayList<>();
                showReworkDialog(list, flag);
            }
        });
    }

    /**
     * Fetches ReDanEntity records from the CraftStyleList method, parsed as
     * NewBaseSimpleListResult; the callback fills the request parameters and receives the list.
     */
    private void loadRecords(DirectListCallback<ReDanEntity> callback, PostLoadCallback postCallback) {
        loadDirectList(false, new TypeToken<NewBaseSimpleListResult<ReDanEntity>>() {
        }.getType(), "CraftStyleList", callback, true, postCallback);
    }

    /**
     * Builds the rework chooser over list. It has one text row per record, a search button that
     * reloads records for a typed task number, and a confirm step that opens a form to create a
     * rework task from the first chosen record. The chooser is bottom-aligned and full screen, and
     * is shown only when flag is true.
     */
    private void showReworkDialog(final List<ReDanEntity> list, final boolean flag) {
        BaseSearchableRawObjectListAdapterExt recordAdapter = new BaseSearchableRawObjectListAdapterExt(list) {

            public boolean isShowOneItem() {
                return true;
            }

            @Override
            public void bindText(int position, SelectableItem2 item, TextView tv, BaseViewHolder holder) {
                bindItem(position, (ReDanEntity) item, tv, null, null, null, null, null, holder.itemView);
            }

            // Selected rows are bold and use the selected colour; the others use the unselected
            // colour.
            public void bindItem(int position, ReDanEntity item, TextView tv, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, View rootView) {
                tv.setText(item.getString());
                tv.setSelected(item.isSelected());
                tv.setBackgroundResource(R.drawable.slt_home_tab_top);
                tv.setTextColor(item.isSelected() ? ColorRes.colorSelected : ColorRes.colorUnselected);
                tv.setTextSize(17);
                tv.getPaint().setFakeBoldText(item.isSelected());
            }

        };
        // Provider for the chooser; createAdapter always returns recordAdapter, so every caller
        // works on that one adapter.
        var picker = new ChooseDialog.ChooseProvider<ReDanEntity>() {

            public boolean isSearchEnabled() {
                return false;
            }

            public boolean isMultiSelect() {
                return false;
            }

            @Override
            public RecyclerView.LayoutManager createLayoutManager() {
                return new LinearLayoutManager(MakeProcess.this);
            }

            @Override
            public BaseSearchableRawObjectListAdapterExt createAdapter() {
                return recordAdapter;
            }

            @Override
            public String getTitle() {
                return getString(R.string.samerecord);
            }

            public boolean isCancelable() {
                return true;
            }

            public boolean isShowSelectAll() {
                return true;
            }

            public boolean isAllowEmpty() {
                return false;
            }

            public void onClosed() {

            }

            @Override
            public void onItemSelected(SelectableItem2 item) {
            }

            @Override
            public void applySelection(ArrayList selectedItems) {
            }

            // Only the first chosen record is used. Its task number becomes the previous task
            // number in a new rework form; the attention field is prefilled from the task's
            // signFlag and can be edited.
            @Override
            public void onConfirm() {
                List<ReDanEntity> selectedItems = chooseDialog.selectedItems;
                if (!StringUtils.isListEmpty(selectedItems)) {
                    ReDanEntity redan = selectedItems.get(0);
                    final String reworkNo = redan.TaskNo;
                    final DialogBuilder dialog = new DialogBuilder();
                    final BrickLinearLayout layout = new BrickLinearLayout(getcontext(), (AttributeSet) null);
                    layout.setPadding(DeviceInfo2.dpToPx(15f), 0, DeviceInfo2.dpToPx(15f), 0);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
                    layout.setLayoutParams(layoutParams);
                    layout.addTitleText(getString(R.string.rework));
                    layout.addLine();
                    layout.addChooseSectionCommon().bindTextPart(getString(R.string.tasknobefore), getString(R.string.tasknobefore), reworkNo, null).inputTextWrap().inputGravity(Gravity.CENTER_VERTICAL).inputTextSize(16);
                    BrickLinearLayout.InputSection section = layout.addTextInputSection(90);
                    section.bindTextPart(getString(R.string.Attention), getString(R.string.Attention), taskInfo.signFlag == null ? "" : taskInfo.signFlag, null)
                                    .inputRoundRect();
                    section.inputEt.setSingleLine(false);
                    layout.addChooseSectionCommon().bindTextPart(getString(R.string.receivecraft), getString(R.string.receivecraft), redan.CraftStyle, null).inputTextWrap().inputGravity(Gravity.CENTER_VERTICAL).inputTextSize(16);
                    layout.addChooseSectionCommon().bindTextPart(getString(R.string.sendcraft), getString(R.string.sendcraft), redan.SendCraftStyle, null).inputTextWrap().inputGravity(Gravity.CENTER_VERTICAL).inputTextSize(16);

                    // Left closes the form and hides the keyboard. Right sends AgainTask with the
                    // previous task number, the current task number and the trimmed attention
                    // text, then closes the form without waiting. Any reply shows its message; a
                    // successful one also closes the chooser and finishes with RESULT_OK.
                    layout.addSumbitSection().bindLeft(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissDialog();
                            hideKeyboard(dialog.dialog.getWindow());
                        }
                    }).bindRight(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RequestInfo.gen().method("AgainTask")
                                            .put("sAgainTaskNo", reworkNo)
                                            .put("sTaskNo", taskInfo.getTaskNo())
                                            .put("signFlag", section.inputEt.getText().toString().trim()).build()
                                            .execute(new ResponseCallback<BaseResult>(BaseResult.class) {
                                @Override
                                public void onResponse(BaseResult response) {
                                    handleResult(response);
                                }

                                @Override
                                public void onError(Exception e) {
                                    showMessage(e);
                                }

                                public void handleResult(BaseResult baseResult) {
                                    showMessage(baseResult.result.message);
                                    if (baseResult.result.isSuccess()) {
                                        chooseDialog.dismissDialog();
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }
                                }
                            });
                            dialog.dismissDialog();
                        }
                    });
                    dialog.contentView = layout;
                    dialog.setParams(new DialogBuilder.DialogParams(DeviceInfo2.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT))
                                    .showDialog(getcontext(), null, false);
                }
            }

            public void onItemClick(BaseQuickAdapter adapter1, View view, int position, ReDanEntity item) {

            }

            public void onDataChanged(List<ReDanEntity> datas, List<ReDanEntity> selectedItems) {

            }
        };

        chooseDialog = new ChooseDialog<ReDanEntity>(this, picker, new ChooseDialog.ChooseOptions() {
            public boolean isSearchVisible() {
                return true;
            }

            @Override
            public String getHint() {
                return getString(R.string.hint_input_number);
            }

            @Override
            public String getTitle() {
                return getString(R.string.wait_query);
            }

            @Override
            public View.OnClickListener getClickListener() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chooser stays open while searching; as in the twin chooser (EmployeeSelectListener),
                        // its content header is hidden.
                        chooseDialog.chooseView.contentLayout.setVisibility(View.GONE);
                        final EditText searchInput = chooseDialog.chooseView.searchInput;
                        final String str = searchInput.getText().toString().trim();
                        // An empty search box shows the hint as a message and sends nothing.
                        if (TextUtils.isEmpty(str)) {
                            showMessage(R.string.hint_input_number);
                            return;
                        }
                        searchInput.clearFocus();
                        hideSoftInput();
                        // Results replace recordAdapter's data. The request carries the task's
                        // parameters plus the typed number as skeyTaskNo; no post-load callback is
                        // passed.
                        DirectListCallback<ReDanEntity> cb = new DirectListCallback<ReDanEntity>() {

                            @Override
                            public void onListLoaded(List<ReDanEntity> list) {
                                BaseSearchableRawObjectListAdapterExt adapter = picker.createAdapter();
                                if (adapter != null) {
                                    adapter.setNewData(list);
                                }
                            }

                            @Override
                            public void fillParams(HashMap paramMap) {
                                if (taskInfo != null) {
                                    paramMap.put("sClientNo", taskInfo.getClientNo());
                                    paramMap.put("sClientGuid", taskInfo.ClientGuid);
                                    paramMap.put("sTaskNo", taskInfo.getTaskNo());
                                }
                                paramMap.put("skeyTaskNo", str);
                            }
                        };
                        loadRecords(cb, null);

                    }
                };
            }

            public boolean isSingleChoice() {
                return false;
            }
        }, new SmartChooseView.ChooseListener() {

            @Override
            public void onConfirm() {
                picker.onConfirm();
            }

            @Override
            public void onCancel() {
                // The picker's selection is cleared before the chooser is dismissed.
                chooseDialog.clearSelection(picker, picker.createAdapter());
                picker.onClosed();
                chooseDialog.dismissDialog();
            }
        });
        // The chooser sits at the bottom and is made full screen.
        DialogBuilder.DialogParams chooseParams = new DialogBuilder.DialogParams();
        chooseParams.gravity = Gravity.BOTTOM;
        chooseParams.makeFullScreen();
        chooseDialog.setParams(chooseParams);
        if (flag) {
            chooseDialog.show(this);
        }
    }
    /**
     * Images waiting to be uploaded. uploadImages removes each one whose upload reports status 1,
     * so what remains afterwards are the failures.
     */
    ArrayList<ImageInfo> images = new ArrayList<>();

    /**
     * Gives every image without a uuid a random file name of the form <uuid>.jpg, then uploads all
     * of them. Images that already have a name keep it. An empty list shows a notice and uploads
     * nothing.
     */
    private void assignImageNames() {
        if (images.size() == 0) {
            showTestMessage(getString(R.string.notif_noimg));
            return;
        }
        showLoading(getString(R.string.picture_is_uploading), "");
        StringBuilder allFileNames = new StringBuilder();
        for (int i = 0; i < images.size(); i++) {
            ImageInfo image = images.get(i);
            if (TextUtils.isEmpty(image.uuid)) {
                UUID uuid = UUID.randomUUID();
                String fileName = uuid.toString() + ".jpg";
                allFileNames.append(fileName);
                if (i != images.size() - 1)
                    allFileNames.append(",");
                image.uuid = fileName;
            }
        }
        uploadImages();
    }

    /**
     * Hides the soft keyboard using the focused view's window token; with no focused view it does
     * nothing.
     */
    private void hideKeyboard(Window window) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getcontext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Sends one UploadFile request per image, batched in a MultiRequestInfo, with the image's file
     * name and the task number from the intent. Each request carries its ImageInfo under TAG_FILE,
     * so its reply can find the image it was for. Success of the batch triggers onUploadFinished.
     */
    private void uploadImages() {
        MultiRequestInfo gen = MultiRequestInfo.gen();
        for (int i = 0; i < images.size(); i++) {
            ImageInfo imageInfo = images.get(i);
            RequestInfo requestInfo = RequestInfo.gen().method("UploadFile")
                            .put("sFileName", imageInfo.uuid)
                            .put("sTaskNo", getIntent().getStringExtra("sTaskNo"));
            requestInfo.setKeyedTag(TAG_FILE, imageInfo);
            final RequestInfo request = requestInfo;
            gen.put(requestInfo, new ResponseCallback<BaseResult>(BaseResult.class) {
                @Override
                public void onError(Exception e) {
                }

                @Override
                public void onBeforeThread(com.ixbezo.washsystem.http.RequestInfo requestInfo) {
                    super.onBeforeThread(requestInfo);
                    // 文件内容在发送前才读取
                    if (requestInfo.getBodys().get("sFileContent") == null) {
                        byte[] bytes = FileUtil.getFileBytes(imageInfo.bigImageUrl);
                        requestInfo.put("sFileContent", Base64Encoder.encode(bytes));
                    }
                }

                @Override
                public void onResponse(BaseResult response) {
                    handleResult(response);
                }

                public void handleResult(final BaseResult baseResult) {
                    // Status 1 counts as uploaded: the image tagged on this request is removed
                    // from images.
                    if (baseResult.result.status == 1) {
                        ImageInfo imageInfo = (ImageInfo) request.getTag(TAG_FILE);

                        images.remove(imageInfo);
                    }
                }
            });
        }

        // Only the batch's onSuccess reports the outcome; a failed upload leaves its image in
        // images.
        gen.build().execute(new MultiRequestCallback() {
            @Override
            public void onStart(MultiRequestInfo multi) {
                super.onStart(multi);
            }

            @Override
            public void onSuccess(MultiRequestInfo multi, Object response) {
                super.onSuccess(multi, response);
                onUploadFinished();
            }
        });
    }

    /**
     * Key under which each upload request stores its ImageInfo.
     */
    public static final int TAG_FILE = 6565656;

    /**
     * An empty images list means every upload succeeded; anything left is reported as a partial
     * failure.
     */
    private void onUploadFinished() {
        dismissLoading("");
        if (images.size() == 0) {
            showMessage(getString(R.string.uploadsuccess));
        } else {
            showMessage(getString(R.string.some_image_upload_fail));
        }
    }

    /**
     * Finds the first run of digits in a craft style for groupCrafts.
     */
    Pattern p = Pattern.compile("\\d+");


    /**
     * Second-flow counterpart of search(): clears the old task's crafts and texts first, then
     * fetches the task for a non-empty number. The first task returned becomes taskInfo. Its
     * summary fields are joined into infoText, the camera button is added, and the craft-style
     * line is shown only when non-empty. Its crafts are then loaded with getTaskCraft. A null
     * reply or an error clears infoText.
     */
    private void loadTask() {
        resetSelection();
        mockCraftsV2.clear();
        craftAdapter.notifyDataSetChanged();
        infoText.setText("");
        infoText.setTextSize(18);
        taskNoInput.clearFocus();
        hideSoftInput();
        final String taskNo = taskNoInput.getText().toString();
        if (TextUtils.isEmpty(taskNo)) {
            showMessage(taskNoInput.getHint().toString());
            return;
        }
        ApiClient.getTaskInfo(this, taskNo, new ResponseCallback<BaseTaskInfoListResult>(new TypeToken<BaseTaskInfoListResult>() {
        }.getType()) {

            @Override
            public void onResponse(BaseTaskInfoListResult baseTaskInfoListResult) {
                handleTaskInfo(baseTaskInfoListResult);
            }

            @Override
            public void onError(Exception e) {
                infoText.setText("");
                showMessage(e);
            }

            public void handleTaskInfo(BaseTaskInfoListResult baseTaskInfoListResult) {
                if (baseTaskInfoListResult != null) {
                    // The server message is shown even when no task comes back.
                    showMessage(baseTaskInfoListResult.result.message);
                    if (baseTaskInfoListResult.data != null) {
                        if (!StringUtils.isListEmpty(baseTaskInfoListResult.data.taskInfo)) {
                            taskInfo = baseTaskInfoListResult.data.taskInfo.get(0);
                            pictures = baseTaskInfoListResult.data.picInfo;
                            initCameraButton(titleBar);
                            infoText.setText(StringUtils.joinTrimmed(new Object[]{taskInfo.getTaskNo(), taskInfo.getClientName(), taskInfo.getQuantity(), taskInfo.getStyleName(), taskInfo.getClientNo(), taskInfo.getSignFlag()}));
                            if (TextUtils.isEmpty(taskInfo.craftStyle)) {
                                craftStyleText.setVisibility(View.GONE);
                            } else {
                                craftStyleText.setText(taskInfo.craftStyle);
                                craftStyleText.setVisibility(View.VISIBLE);
                            }
                            getTaskCraft(taskNo);
                        }
                    }
                } else {
                    infoText.setText("");
                }
            }
        });
    }

    /**
     * Two requests in a row: the task's craft catalogue, then the crafts already recorded for it.
     * A recorded list in the second reply replaces data.TaskCraftInfo of the first. If the second
     * request fails, its error is shown and the catalogue is bound with the recorded list it came
     * with. Nothing is bound when the first reply or its data is null.
     */
    public void getTaskCraft(final String taskNo) {
        ApiClient.getTaskCraft(taskNo, new ResponseCallback<TaskCraftInfo>(TaskCraftInfo.class) {
            @Override
            public void onResponse(TaskCraftInfo taskCraftInfo) {
                handleTaskCraft(taskCraftInfo);
            }

            @Override
            public void onError(Exception e) {

            }

            public void handleTaskCraft(final TaskCraftInfo taskCraftInfo) {
                if (taskCraftInfo != null && taskCraftInfo.data != null) {
                    ApiClient.getTaskCraftDone(MakeProcess.this, taskNo, new ResponseCallback<BaseTaskCraftInfoListResultDone>(new TypeToken<BaseTaskCraftInfoListResultDone>() {
                    }.getType()) {
                        @Override
                        public void onResponse(BaseTaskCraftInfoListResultDone baseTaskCraftInfoListResultDone) {
                            handleDone(baseTaskCraftInfoListResultDone);
                        }

                        @Override
                        public void onError(Exception e) {
                            showMessage(e);
                            bindCrafts(taskCraftInfo);
                        }

                        public void handleDone(BaseTaskCraftInfoListResultDone baseTaskCraftInfoListResultDone) {
                            if (baseTaskCraftInfoListResultDone != null && baseTaskCraftInfoListResultDone.data != null) {
                                taskCraftInfo.data.TaskCraftInfo = baseTaskCraftInfoListResultDone.data.TaskCraftInfo;
                            }
                            bindCrafts(taskCraftInfo);
                        }
                    });
                }
            }
        }, this);
    }

    /**
     * normalCrafts holds the type-1 crafts and craftInfos the type-2 crafts of the last bound
     * task; originalCrafts and editedCrafts are the sort dialog's source crafts and clones in
     * submit(), matched by position.
     */
    List<TaskCraftInfo.DataEntity.CraftInfoEntity> normalCrafts, craftInfos, editedCrafts = new ArrayList<>(), originalCrafts = new ArrayList<>();

    /**
     * Fills mockCraftsV2 from the catalogue. It resets staticIndex and every craft's selection,
     * splits crafts by type, marks those the task already has, and makes one MockTaskCraftV2 per
     * type-1 code that matches a type-2 group's typeName. Unlike TaskCraftLoadCallback.onSuccess,
     * it adds no usual-crafts group and links no related structs.
     */
    private void bindCrafts(TaskCraftInfo baseEntity) {
        TaskCraftInfo.DataEntity.CraftInfoEntity.staticIndex = 0;
        List<TaskCraftInfo.DataEntity.CraftInfoEntity> data = baseEntity.data.CraftInfo;
        hasCrafts = StringUtils.isListEmpty(data);
        for (int i = 0; i < data.size(); i++) {
            TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity = data.get(i);
            craftInfoEntity.setSelected(false);
        }

        RanArrayMap<String, ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity>> craftsMapByCraftCode = new RanArrayMap<>();
        RanArrayMap<String, TaskCraftInfo.DataEntity.CraftInfoEntity> craftsMapByDepartName = new RanArrayMap<>();
        normalCrafts = new ArrayList<>();
        craftInfos = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity = data.get(i);
            // Type-1 crafts are keyed by code, and the first one per code is kept; a later
            // duplicate replaces it only when a type-2 group with that code as its typeName
            // appeared earlier in the list.
            if (craftInfoEntity.type == 1) {//3、4不显示
                String craftCode = craftInfoEntity.code;
                if (!craftsMapByDepartName.containsKey(craftCode)) {
                    craftsMapByDepartName.put(craftCode, craftInfoEntity);
                } else {
                    int i1 = craftsMapByCraftCode.indexOfKey(craftCode);
                    if (i1 >= 0) {
                        craftsMapByDepartName.put(craftCode, craftInfoEntity);
                    }
                }
                normalCrafts.add(craftInfoEntity);
            } else if (craftInfoEntity.type == 2) {
                // Type-2 crafts are grouped by typeName in first-seen order.
                String departName = craftInfoEntity.typeName;
                if (!craftsMapByCraftCode.containsKey(departName)) {
                    ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> list = new ArrayList<>();
                    list.add(craftInfoEntity);
                    craftsMapByCraftCode.put(departName, list);
                } else {
                    boolean containsKey = craftsMapByCraftCode.containsKey(departName);
                    int i1 = craftsMapByCraftCode.indexOfKey(departName);
                    if (i1 >= 0) {
                        ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> list = craftsMapByCraftCode.valueAt(i1);
                        list.add(craftInfoEntity);
                    }
                }
                craftInfos.add(craftInfoEntity);
            }
        }

        List<TaskCraftInfo.DataEntity.TaskCraftInfoEntity> temp = baseEntity.data.TaskCraftInfo;
        // Each recorded task craft is matched by code. The craft is flagged as first chosen,
        // counts as deleted when IsAuto is above zero, takes its SerialNumber, ColorFlag and
        // index, and is selected again. staticIndex ends at the largest serial: serials 3, 8, 5
        // give 8.
        for (TaskCraftInfo.DataEntity.TaskCraftInfoEntity taskCraftInfoEntity : temp) {
            for (int i = 0; i < craftInfos.size(); i++) {
                TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity = craftInfos.get(i);
                if (!TextUtils.equals(craftInfoEntity.code, taskCraftInfoEntity.CraftCode)) {
                    continue;
                }
                craftInfoEntity.isOriginalSelected = true;
                craftInfoEntity.isDeleted = taskCraftInfoEntity.IsAuto > 0;
                craftInfoEntity.SerialNumber = taskCraftInfoEntity.SerialNumber;
                craftInfoEntity.ColorFlag = taskCraftInfoEntity.ColorFlag;
                craftInfoEntity.autoSetSelect();
                craftInfoEntity.index = taskCraftInfoEntity.SerialNumber;
                if (TaskCraftInfo.DataEntity.CraftInfoEntity.staticIndex < craftInfoEntity.index) {
                    TaskCraftInfo.DataEntity.CraftInfoEntity.staticIndex = craftInfoEntity.index;
                }
                reworkLayout.setVisibility(View.GONE);
            }
        }

        int craftsCount = craftsMapByDepartName.size();
        List<MockTaskCraftV2> mockCrafts = new ArrayList<>(craftsCount);
        // Groups keep the order in which their type-1 code was first seen. A user craft code of 10
        // or more that equals the group's code moves that group to the front, such as user code 12
        // with group "12".
        int craftCode = UserSession.getCurrentUser().craftCode;

        for (int i = 0; i < craftsCount; i++) {
            TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity = craftsMapByDepartName.valueAt(i);
            String departNameString = craftsMapByDepartName.keyAt(i);

            int departIndex = craftsMapByCraftCode.indexOfKey(departNameString);
            if (departIndex >= 0) {
                ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> ary = craftsMapByCraftCode.valueAt(departIndex);
                ArrayList<CraftStruct> grouped = groupCrafts(ary);
                {
                    MockTaskCraftV2 mockCraftV2 = new MockTaskCraftV2(craftInfoEntity, grouped);
                    // 本部门的工序排在最前
                    if (craftCode >= 10 && TextUtils.equals("" + craftCode, craftInfoEntity.code)) {
                        if (mockCrafts.size() == 0) {
                            mockCrafts.add(mockCraftV2);
                        } else
                            mockCrafts.add(0, mockCraftV2);
                        reworkLayout.setVisibility(View.GONE);
                    } else
                        mockCrafts.add(mockCraftV2);
                }
            }
        }
        // Appends without clearing; loadTask empties mockCraftsV2 before each load.
        mockCraftsV2.addAll(mockCrafts);
        craftAdapter.notifyDataSetChanged();
    }

    /**
      * 根据情况做一下part分类
      */
    private ArrayList<CraftStruct> groupCrafts(ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> crafts) {
        // Crafts whose style holds digits are grouped under the style with those digits removed
        // plus "X", and the digits set the index range: "Rinse2" and "Rinse5" share "RinseX" with
        // start 2 and end 5. Crafts without digits use their name and index 0. A struct becomes
        // type 2 once it holds more than one craft.
        ArrayList<CraftStruct> structs = new ArrayList<>();
        if (!StringUtils.isListEmpty(crafts)) {
            for (int i = 0; i < crafts.size(); i++) {
                TaskCraftInfo.DataEntity.CraftInfoEntity craft = crafts.get(i);
                String craftStyle = craft.getString();
                Matcher m = p.matcher(craftStyle);
                int tempIndex = 0;
                String digit;
                String tagName;
                if (m.find()) {
                    digit = m.group();
                    tempIndex = Integer.parseInt(digit);
                    tagName = String.copyValueOf(craftStyle.toCharArray());
                    // replaceAll removes every occurrence of the first digit run only, so "A12B3"
                    // gives "AB3X" with index 12.
                    tagName = tagName.replaceAll(digit, "") + "X";
                } else {
                    tagName = craft.name;
                }

                CraftStruct craftStruct = findStruct(structs, tagName);
                if (craftStruct == null) {
                    craftStruct = new CraftStruct(1, tagName);
                    structs.add(craftStruct);
                    craftStruct.startIndex = tempIndex;
                    craftStruct.endIndex = tempIndex;
                } else {
                    craftStruct.startIndex = Math.min(tempIndex, craftStruct.startIndex);
                    craftStruct.endIndex = Math.max(tempIndex, craftStruct.endIndex);
                }
                ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> list = craftStruct.getCrafts();
                list.add(craft);
                if (craft.isSelected()) {
                    craftStruct.setSelectedCraftInfoWhenHaveSubItems(craft);//选中情况下,把选中状态取出来
                }
                if (list.size() > 1) {
                    craftStruct.type = 2;
                }
            }
        }
        return structs;
    }

    /**
     * Linear lookup by tag name; returns null when nothing matches.
     */
    private CraftStruct findStruct(ArrayList<CraftStruct> structs, String tagName) {
        if (!StringUtils.isListEmpty(structs)) {
            for (int i = 0; i < structs.size(); i++) {
                if (TextUtils.equals(tagName, structs.get(i).tagName)) {
                    return structs.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Set from the isFromList extra; it hides the query bar and makes submit use submitCraftEdit
     * rather than submitCraftAdd.
     */
    boolean isFromList = false;


    /**
     * Opens the drag-to-sort dialog over clones of every type-2 craft of the task, not only the
     * selected ones, ordered by index. Tapping a clone toggles its deleted mark when allowed.
     * Confirming asks once more, then sends the codes in dragged order plus the deleted codes.
     * Does nothing before crafts are loaded.
     */
    private void submit() {
        if (StringUtils.isListEmpty(craftInfos)) {
            return;
        }
        originalCrafts.clear();
        editedCrafts.clear();
        // The dialog works on clones sorted by index in ascending order. originalCrafts keeps that
        // order while the clones are dragged, which restoreCraftIndexes depends on.
        List<TaskCraftInfo.DataEntity.CraftInfoEntity> tmp_crafts = new ArrayList<>(craftInfos);
        Collections.sort(tmp_crafts, new Comparator<TaskCraftInfo.DataEntity.CraftInfoEntity>() {

            @Override
            public int compare(TaskCraftInfo.DataEntity.CraftInfoEntity o1, TaskCraftInfo.DataEntity.CraftInfoEntity o2) {
                return compareIndex(o1, o2);
            }

            public int compareIndex(TaskCraftInfo.DataEntity.CraftInfoEntity o1, TaskCraftInfo.DataEntity.CraftInfoEntity o2) {
                // Subtraction gives ascending index order; crafts with equal indexes keep their
                // catalogue order because Collections.sort is stable.
                return o1.index - o2.index;
            }
        });

        for (int i = 0; i < tmp_crafts.size(); i++) {
            TaskCraftInfo.DataEntity.CraftInfoEntity item = tmp_crafts.get(i);
            TaskCraftInfo.DataEntity.CraftInfoEntity temp = item.clone();
            // 未删除且已定色的工序不可取消
            temp.isDeletable = temp.isDeleted || temp.ColorFlag <= 0;
            originalCrafts.add(item);
            editedCrafts.add(temp);
        }

        if (StringUtils.isListEmpty(editedCrafts)) {
            showMessage(R.string.choosecraft);
            return;
        }

        final FlowListChooseView view = new FlowListChooseView(this, null);
        view.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        final MakeProcessSubmitAdapter adapter = new MakeProcessSubmitAdapter((ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity>) editedCrafts);
        view.recyclerView.setAdapter(adapter);
        view.recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            // A fixed clone (isDeletable false) only shows a notice. Otherwise the clone's deleted
            // mark flips, and the confirm step later turns the marks into the deleted codes.
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter1, View view, int position) {
                TaskCraftInfo.DataEntity.CraftInfoEntity entity = editedCrafts.get(position);
                if (!entity.isDeletable) {
                    Toast.makeText(getcontext(), R.string.notiufy_uncancel, Toast.LENGTH_LONG).show();
                    return;
                }
                int craftCode = UserSession.getCurrentUser().craftCode;
                if (craftCode >= 10 && !TextUtils.equals("" + craftCode, entity.typeName)) {
                    Toast.makeText(getcontext(), R.string.only_allow_change_self_depart, Toast.LENGTH_SHORT).show();
                    //当员工的craftCode>=10时，只允许修改本部门的工序。
                    return;
                }
                entity.isDeleted = !entity.isDeleted;
                adapter.notifyDataSetChanged();
                craftAdapter.notifyDataSetChanged();//同步来反馈效果
            }
        });

        ItemTouchHelper.Callback callback = new ItemDragAndSwipeCallback(adapter) {
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(view.recyclerView);
        // Rows are dragged by their llRoot view; drag start and end go to this activity.
        adapter.enableDragItem(itemTouchHelper, R.id.llRoot, true);
        adapter.setOnItemDragListener(this);
        final DialogBuilder dialog1 = new DialogBuilder();
        dialog1.contentView = view;
        // The sort dialog is displayed through showLoading.
        dialog1.showLoading(this);
        view.remarkText.setText(R.string.Attention);
        view.confirmText.setTextSize(17);
        // The attention label opens the sign-flag editor for the current task.
        view.remarkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    showSignFlagDialog(taskInfo);
                }
            }
        });
        view.urgentLayout.setVisibility(View.VISIBLE);
        view.urgentCheck.setText(getString(R.string.urgent));
        view.urgentCheck.setChecked(taskInfo.firstFlag == 1);
        view.urgentCheck.setBackgroundColor(taskInfo.firstFlag == 1 ? ColorRes.colorSelected : ColorRes.colorDisabled);
        view.urgentCheck.setTextColor(ColorRes.colorText);
        // Each tap flips firstFlag between 0 and 1 on taskInfo itself, so the change stays even if
        // the dialog is left without submitting; the flag is sent as a string with the submit.
        view.urgentCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskInfo.firstFlag = taskInfo.firstFlag == 1 ? 0 : 1;
                view.urgentCheck.setChecked(taskInfo.firstFlag == 1);
                view.urgentCheck.setBackgroundColor(taskInfo.firstFlag == 1 ? ColorRes.colorSelected : ColorRes.colorDisabled);
            }
        });
        view.confirmButton.setVisibility(View.GONE);
        view.cancelButton.setVisibility(View.GONE);
        // The submit dialog's title bar gets its own camera button.
        initCameraButton(view.titleBar);
        view.titleBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving the sort dialog by the back button gives each original the index of the place
                // its clone was dragged to, so the dragged order survives. The deleted toggles are dropped.
                restoreCraftIndexes();
                dialog1.dismissDialog();
            }
        });
        // Submitting goes through a confirmation dialog that can't be cancelled by back or an
        // outside touch.
        view.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(MakeProcess.this) //
                                .title(R.string.notice) //
                                .content(R.string.confirm_noerror) //
                                .cancelable(false) //
                                .canceledOnTouchOutside(false) //
                                .positiveText(R.string.sure) //
                                .negativeText(R.string.cancel) //
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The codes of all clones are joined with commas in
                                        // dragged order; the names are joined only for the log
                                        // line. Deleted clones are collected separately and the
                                        // trailing comma is cut. For example, A (deleted), B, C
                                        // (deleted) give codes "A,B,C" and deleted "A,C".
                                        StringBuilder craftCode = new StringBuilder();
                                        StringBuilder craftStyle = new StringBuilder();
                                        for (int i = 0; i < editedCrafts.size(); i++) {
                                            craftCode.append(editedCrafts.get(i).code);
                                            craftStyle.append(editedCrafts.get(i).name);
                                            if (i != editedCrafts.size() - 1) {
                                                craftCode.append(",");
                                            }
                                        }
                                        LogHelper.logWarn("BTP", "" + craftStyle.toString());
                                        StringBuffer sbDeletedCodes = new StringBuffer();
                                        for (int i = 0; i < editedCrafts.size(); i++) {
                                            TaskCraftInfo.DataEntity.CraftInfoEntity craftInfo = editedCrafts.get(i);
                                            if (craftInfo.isDeleted) {
                                                sbDeletedCodes.append(craftInfo.code);
                                                sbDeletedCodes.append(",");
                                            }
                                        }
                                        String deleteCodes = sbDeletedCodes.toString();
                                        if (!TextUtils.isEmpty(deleteCodes) && deleteCodes.endsWith(",")) {
                                            deleteCodes = deleteCodes.substring(0, deleteCodes.length() - 1);
                                        }
                                        // The sign flag as last edited in showSignFlagDialog is
                                        // sent as the remark.
                                        String taskRemark = taskInfo.signFlag;
                                        // Both calls take the same arguments. A reply shows its
                                        // message, resets the selection, closes the sort dialog
                                        // and finishes with RESULT_OK; an error is shown and only
                                        // closes the sort dialog.
                                        if (isFromList) {
                                            ApiClient.submitCraftEdit(taskRemark, taskNoInput.getText().toString().trim(), craftCode.toString(), deleteCodes,
                                                            new ResponseCallback<BaseResult>(BaseResult.class) {
                                                                @Override
                                                                public void onResponse(BaseResult response) {
                                                                    handleResult(response);
                                                                }

                                                                @Override
                                                                public void onError(Exception e) {
                                                                    showMessage(e);
                                                                    dialog1.dismissDialog();
                                                                }

                                                                public void handleResult(BaseResult baseResult) {
                                                                    showMessage(baseResult.result.message);
                                                                    resetSelection();
                                                                    dialog1.dismissDialog();
                                                                    setResult(Activity.RESULT_OK);
                                                                    finish();
                                                                }
                                                            }, MakeProcess.this, taskInfo.firstFlag + "");
                                        } else {
                                            ApiClient.submitCraftAdd(taskRemark, taskNoInput.getText().toString().trim(), craftCode.toString(), deleteCodes,
                                                            new ResponseCallback<BaseResult>(BaseResult.class) {
                                                                @Override
                                                                public void onResponse(BaseResult response) {
                                                                    handleResult(response);
                                                                }

                                                                @Override
                                                                public void onError(Exception e) {
                                                                    showMessage(e);
                                                                    dialog1.dismissDialog();
                                                                }

                                                                public void handleResult(BaseResult baseResult) {
                                                                    showMessage(baseResult.result.message);
                                                                    resetSelection();
                                                                    dialog1.dismissDialog();
                                                                    setResult(Activity.RESULT_OK);
                                                                    finish();
                                                                }
                                                            }, MakeProcess.this, taskInfo.firstFlag + "");
                                        }
                                        // The confirmation closes at once; the reply is handled by
                                        // the callbacks above.
                                        dialog.dismiss();
                                    }
                                })
                                .show();
            }
        });
        view.titleBar.setCenterText(getString(R.string.drag_to_sort));
        view.titleText.setTextSize(20);
    }

    /**
     * Edits info.signFlag in place as the user types, and an emptied field is stored as an empty
     * string. Cancel restores the value saved when the dialog opened; confirm keeps the edit and
     * refreshes craftAdapter. The dialog is 90 percent of the screen wide: 972 px on a 1080 px
     * screen.
     */
    private void showSignFlagDialog(final TaskInfo info) {
        final DialogBuilder dialog = new DialogBuilder();
        Activity module = getcontext();
        BrickLinearLayout layout = new BrickLinearLayout(module, (AttributeSet) null);
        layout.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        layout.addLine();
        final String originalSign = info.signFlag;
        final BrickLinearLayout.InputSection section = layout.addTextInputSection(100);
        // submit() passes taskInfo, so there the null check on taskInfo.signFlag and the value
        // read from info look at the same field.
        section.bindTextPart(getString(R.string.Attention), getString(R.string.Attention), taskInfo.signFlag == null ? "" : info.signFlag, new BrickLinearLayout.InputCallback() {
            @Override
            public void afterTextChanged(Object obj) {
                String to = (String) obj;
                info.signFlag = to;
            }

            @Override
            public void afterTextChangedNull() {
                info.signFlag = "";
            }
        }).inputRoundRect();
        section.inputEt.setSingleLine(false);
        // 15 dp margins around the input and its label, converted to pixels.
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) section.inputEt.getLayoutParams();
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) section.desc.getLayoutParams();
        lp1.rightMargin = DeviceInfo2.dpToPx(15f);
        lp1.topMargin = DeviceInfo2.dpToPx(15f);
        lp1.bottomMargin = DeviceInfo2.dpToPx(15f);
        lp2.topMargin = DeviceInfo2.dpToPx(15f);
        lp2.bottomMargin = DeviceInfo2.dpToPx(15f);
        layout.addSumbitSection().bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.signFlag = originalSign;
                dialog.dismissDialog();
                hideKeyboard(dialog.dialog.getWindow());
            }
        }).bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                craftAdapter.notifyDataSetChanged();
                hideKeyboard(dialog.dialog.getWindow());
                dialog.dismissDialog();
            }
        });
        int screenWidth = DeviceInfo2.getScreenWidth();
        dialog.contentView = layout;
        DialogBuilder dialog1 = dialog
                        .setParams(new DialogBuilder.DialogParams((int) (screenWidth * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog1.showDialog(getcontext(), null, true);
    }
    /**
     * Reset for the second flow: zeroes the shared static counter, empties both sort-dialog lists,
     * and clears the deleted mark and ColorFlag of every type-2 craft, which makes each of them
     * removable in the next sort dialog.
     */
    private void resetSelection() {
        TaskCraftInfo.DataEntity.CraftInfoEntity.staticIndex = 0;
        originalCrafts.clear();
        editedCrafts.clear();
        if (!StringUtils.isListEmpty(craftInfos)) {
            for (int i = 0; i < craftInfos.size(); i++) {
                craftInfos.get(i).isDeleted = false;
                craftInfos.get(i).ColorFlag = 0;
            }
        }

    }

    /**
     * Writes the dragged order back to the source crafts. For example, A, B, C with indexes 1, 2,
     * 3 dragged to C, A, B give the clones 1, 2, 3 in that order, so C gets 1, A 2 and B 3. Every
     * source craft with a clone's code takes that clone's index. When the two lists differ in size
     * nothing is written, and both lists are emptied either way.
     */
    private void restoreCraftIndexes() {
        if (originalCrafts.size() == editedCrafts.size()) {
            // originalCrafts is still in index order: the clone dragged to place i takes that place's index
            for (int i = 0; i < editedCrafts.size(); i++) {
                editedCrafts.get(i).index = originalCrafts.get(i).index;
            }
            for (int i = 0; i < editedCrafts.size(); i++) {
                int index = editedCrafts.get(i).index;
                for (TaskCraftInfo.DataEntity.CraftInfoEntity original : originalCrafts) {
                    if (TextUtils.equals(original.code, editedCrafts.get(i).code)) original.index = index;
                }
            }
        }
        originalCrafts.clear();
        editedCrafts.clear();
    }
}
