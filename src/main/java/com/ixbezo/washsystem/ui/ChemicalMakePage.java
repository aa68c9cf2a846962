/*
 * Drives the chemical-use screen. A scan result loads the raw materials for that code and, while
 * still missing, the craft codes and employees; the rule table requested in initViews is kept in
 * selectedRules. The add button sends a fresh ChemicalRaw through prepareRaw, which either opens
 * the flow at once or first loads earlier ChemicalRuleEntity records for the raw's out number.
 * submitRaw clones the rules and copies matching history usages onto them. For outState 0 it then
 * shows a form for times, craft section and taker before the usage dialog; other states go
 * straight to showMakeDialog, which lists the selected rules, lets them be added, edited or
 * removed, and on confirmation builds the rule string handed to ChemicalRawCallback.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.entity.ChemicalRuleEntity;
import com.ixbezo.washsystem.entity.PartCodeGxBean;
import com.ixbezo.washsystem.entity.PartCodeQrCodeEntity;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.entity.SuperTagEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.base.BaseDataFragment;
import app.callback.PageResultCallback;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import ui.listener.ListSelectClickListener;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.DeviceInfo2;
import app.util3.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

/**
 * Fragment holding the scan state and the lists its dialogs share. The static helpers take the
 * page as an argument and use its hostActivity and request methods.
 */
public class ChemicalMakePage extends BaseDataFragment {
    public static final int ZERO = 0;
    public CellTitleBar titleBar;
    public TextView scanButton;
    public LinearLayout resultLayout;
    public TextView hintView;
    public TextView addButton;
    public RecyclerView rawListView;
    /**
     * Latest scan text, overwritten on every successful scan result.
     */
    public String scanCode;
    //界面配置的整个表的所有规则，扫码前获取，用来给单据提供使用规则
    public final ArrayList<SearchRuleTable2> selectedRules = new ArrayList<>();
    /**
     * Backs the flexbox list adapter built in initViews. loadRawsByCode replaces the contents of
     * this list, not the list object, so the adapter keeps a valid reference.
     */
    public final ArrayList<ChemicalRaw> rawItems = new ArrayList<>();
    /**
     * Requested after a scan only while empty. submitRaw clones each entry before marking a
     * selection, so the clones carry the flags set in a dialog and these entries do not.
     */
    public final ArrayList<SearchEmployeeEntity> employees = new ArrayList<>();
    /**
     * Follows the same rule as employees: requested with ChemicalMakeQrCallback only while empty,
     * and cloned before a dialog marks one as selected.
     */
    public final ArrayList<PartCodeGxBean> craftCodes = new ArrayList<>();
    /**
     * Supplies the count suffix in both dialog titles; while this is null the suffix is empty.
     */
    public PartCodeQrCodeEntity partCode = null;

    @Override
    public final void onContentClick(View v) {
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final String getExtraValue() {
        return getString(R.string.wash_use);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final void initViews(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        scanButton = view.findViewById(R.id.tv_scan);
        resultLayout = view.findViewById(R.id.ll_result);
        hintView = view.findViewById(R.id.tv_hint);
        TextView scanResultView = view.findViewById(R.id.tv_scan_result);
        addButton = view.findViewById(R.id.tv_add);
        rawListView = view.findViewById(R.id.recyclerView);
        LinearLayout wholeUsage = view.findViewById(R.id.ll_whole_usage);
        RelativeLayout layout2 = view.findViewById(R.id.rl2);
        TextView wholeUsageView = view.findViewById(R.id.tv_whole_usage);
        RelativeLayout layout3 = view.findViewById(R.id.rl3);
        TextView wholeReturnUsageView = view.findViewById(R.id.tv_whole_return_usage);

        hintView.setVisibility(View.GONE);
        // Request code 1 must match the check in onActivityResult, or the scan result is ignored.
        scanButton.setOnClickListener(v -> {
            startActivityForResult(new Intent(hostActivity, CustomViewFinderScannerActivity.class), 1);
        });
        // The flexbox layout lets raw items wrap across rows instead of forming a single column.
        rawListView.setLayoutManager(new FlexboxLayoutManager(hostActivity));
        // The adapter holds the rawItems reference itself, which is why loads change that list in
        // place.
        rawListView.setAdapter(new TypedItemAdapter(R.layout.item_chemical_make, 0, rawItems));
        rawListView.addOnItemTouchListener(new ChemicalMakeItemClickListener(this));

        // Rules are requested as soon as the views exist, so they are normally ready before
        // submitRaw needs them.
        loadRules();
    }

    /**
     * Fetches the configured rule table and appends it to selectedRules. A failure is reported
     * through showMessage and leaves the list as it was.
     */
    public final void loadRules() {
        ListCallback<SearchRuleTable2> callback = new ListCallback<SearchRuleTable2>() {

            @Override
            final public void fillParams(HashMap params) {
            }

            @Override
            final public void onSuccess(List<SearchRuleTable2> list) {
                // Appends without clearing; submitRaw calls loadRules again only while the list is
                // empty.
                selectedRules.addAll(list);
            }

            @Override
            final public void onError(Exception e) {
                showMessage(e);
            }

            @Override
            final public void onComplete() {

            }
        };
        // RuleTableListType gives the parser the full generic type
        // NewBaseSimpleListResult<SearchRuleTable2>.
        requestList(false, new RuleTableListType().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), callback, true, null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and other request codes fall through untouched, leaving the result
        // layout as it was.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String scanResult = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            scanCode = scanResult;
            // The raw list is reloaded on every scan. Craft codes and employees below are fetched
            // only while their lists are still empty.
            loadRawsByCode(scanResult);
            if (StringUtils.isListEmpty(craftCodes)) {
                requestTypedObject(false, new PartCodeQrType().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ChemicalMakeQrCallback(this, scanResult));
            }
            if (StringUtils.isListEmpty(employees)) {
                UserEntity user = UserSession.getCurrentUser();
                HttpRequest request = HttpRequest.newSecure();
                request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                request.bindLifecycle(this);
                // With no logged-in user, the id falls back to an empty string and the craft code
                // to 0, so the request is still sent.
                request.putParamRaw(user == null ? "" : user.userId, CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParamRaw(user == null ? 0 : user.craftCode, CipherUtil.decodeXorUtf8(new byte[]{}));
                new RequestHelper<>(request).requestWithLoading(new PageResultCallback(this), null, null);
            }
            // The add listener is installed on each successful scan, so the button has no handler
            // before the first scan. Each tap starts from a new ChemicalRaw.
            addButton.setOnClickListener(v -> {
                ChemicalRaw raw = new ChemicalRaw();
                ChemicalMakePage.prepareRaw(ChemicalMakePage.this, raw);
            });
            resultLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the raw items for a scanned code, sending the user's employee id (0 when there is
     * no user) and a fixed 0 parameter. A success replaces rawItems and refreshes the list; errors
     * are dropped and the old items stay.
     */
    public final void loadRawsByCode(final String code) {
        ListCallback<ChemicalRaw> callback = new ListCallback<ChemicalRaw>() {

            @Override
            final public void fillParams(HashMap params) {
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), code);
                UserEntity user = UserSession.getCurrentUser();
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? 0 : user.employeeID);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), 0);
            }

            @Override
            final public void onSuccess(List<ChemicalRaw> list) {
                // Clear followed by addAll keeps the same list object the adapter was built with.
                rawItems.clear();
                rawItems.addAll(list);
                rawListView.getAdapter().notifyDataSetChanged();
            }

            @Override
            final public void onError(Exception e) {
            }

            @Override
            final public void onComplete() {

            }
        };
        requestList(true, new RawListType().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), callback, true, null);
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_chemical_make, null);
    }

    @Override
    public final void onPostCreateView(View view) {
    }

    // Without an out number the dialog opens directly, otherwise the earlier records are loaded first
    public static void prepareRaw(ChemicalMakePage page, ChemicalRaw raw) {
        boolean remarkEmpty = TextUtils.isEmpty(raw.outNumber);
        if (remarkEmpty) {
            // Null records are acceptable here because remarkEmpty is true, which skips history
            // matching in submitRaw.
            page.submitRaw(null, remarkEmpty, raw);
            return;
        }
        // Reaching this point means an out number exists, so ChemicalRuleLoadCallback2 receives
        // remarkEmpty as false, together with the page and the raw.
        page.requestList(true, new RuleEntityListType().getType(), CipherUtil.decodeXorUtf8(new byte[]{}),
                new ChemicalRuleLoadCallback2(page, remarkEmpty, raw), true, null);
    }

    /**
     * Posts the final submission. ChemicalMakeCallback receives both dialogs, the raw, the confirm
     * dialog, the code and the rule string.
     */
    public static void confirmSubmit(DialogBuilder dialog, DialogBuilder originDialog, ChemicalRaw raw, ChemicalMakePage page,
            ConfirmDialog confirmDialog, String code, StringBuffer ruleBf) {
        page.requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}),
                new ChemicalMakeCallback(dialog, originDialog, raw, page, confirmDialog, code, ruleBf));
    }

    /**
     * Builds the dialogs for one raw from selectedRules plus optional history records. craftCodes,
     * employees and partCode are read as they stand at call time.
     */
    public final void submitRaw(List<ChemicalRuleEntity> recordList, boolean remarkEmpty, ChemicalRaw raw) {
        // Without rules nothing is shown: loading is started and the user has to trigger the
        // action again once it finishes.
        if (StringUtils.isListEmpty(selectedRules)) {
            loadRules();
            return;
        }

        // The dialogs work on the objects returned by clone(), so selection and usage changes
        // apply to these rather than to the entries held in selectedRules.
        ArrayList<SearchRuleTable2> rulesClone = new ArrayList<>();
        for (int i = 0; i < selectedRules.size(); i++) {
            SearchRuleTable2 temp = selectedRules.get(i).clone();
            rulesClone.add(temp);
        }

        //根据历史记录去匹配
        if (!remarkEmpty && !StringUtils.isListEmpty(recordList)) {

            // Each record is matched to the first clone with the same rawGuid. That clone takes
            // the record's quantity as smallUsage and is marked selected, and every clone checked
            // before the match gets codeQty from the first record. Example: records [A qty 5] and
            // clones [B, A, C] give B.codeQty = record 0's codeQty and A.smallUsage = 5 with A
            // selected; C is untouched because of the break.
            if (!StringUtils.isListEmpty(recordList)) {
                int codeQty = recordList.get(0).codeQty;
                for (int i = 0; i < recordList.size(); i++) {
                    ChemicalRuleEntity recordRule = recordList.get(i);
                    for (int t = 0; t < rulesClone.size(); t++) {
                        SearchRuleTable2 ruleTemp = rulesClone.get(t);
                        if (TextUtils.equals(recordRule.rawGuid, ruleTemp.rawGuid)) {
                            ruleTemp.smallUsage = recordRule.quantity;
                            ruleTemp.setSelected(true);
                            break;
                        } else {
                            ruleTemp.codeQty = codeQty;
                        }
                    }
                }
            }
        }
        //匹配结束

        if (raw.outState == 0) {
            // For outState 0, a full-screen form for times, craft section and taker opens first,
            // working on a clone of the raw. Other states skip to showMakeDialog with no origin
            // dialog.
            ChemicalRaw cloneRaw = raw.clone();
            int outState = cloneRaw.outState;
            String outNumber = cloneRaw.outNumber;
            ArrayList<PartCodeGxBean> cloneCraftCodes = new ArrayList<>();
            ArrayList<SearchEmployeeEntity> cloneEmployees = new ArrayList<>();
            PartCodeGxBean selectCraftCode = null;
            SearchEmployeeEntity selectEmployee = null;
            // Every craft code equal to the raw's is marked on its clone; if several match, the
            // last one supplies the name shown.
            for (int i = 0; i < craftCodes.size(); i++) {
                PartCodeGxBean bean = craftCodes.get(i).clone();
                if (TextUtils.equals(cloneRaw.craftCode, bean.craftCode)) {
                    bean.setSelected(true);
                    selectCraftCode = bean;
                }
                cloneCraftCodes.add(bean);
            }
            // Employees are matched the same way, comparing the raw's takeId with each employeeID.
            for (int i = 0; i < employees.size(); i++) {
                SearchEmployeeEntity bean = employees.get(i).clone();
                if (TextUtils.equals(cloneRaw.takeId, bean.employeeID)) {
                    bean.setSelected(true);
                    selectEmployee = bean;
                }
                cloneEmployees.add(bean);
            }
            DialogBuilder originDialog = new DialogBuilder();
            BrickLinearLayout viewOperator = new BrickLinearLayout(hostActivity, null);
            viewOperator.setPadding(0, 0, 0, 0);
            // -2 is WRAP_CONTENT, so the form is as wide as the screen and as tall as its rows.
            viewOperator.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));
            //标题
            String title = getString(outState == 0 ? (TextUtils.isEmpty(outNumber) ? R.string.warehouse_gone : R.string.wash_use2) : R.string.return_raw) + CipherUtil.decodeXorUtf8(new byte[]{}) + getString(R.string.wash_out_count) + (partCode == null ? "" : partCode.codeQty);
            viewOperator.addColoredHeader(title, cloneRaw.getTextColor(), getResources().getColor(R.color.basic_white));
            viewOperator.addColoredDivider(getResources().getColor(R.color.divider_color));
            //次数
            BrickLinearLayout.RowViews timesRowViews = viewOperator.addSingleLineInputRow();
            // Times are edited on cloneRaw through TimesListener; the field is seeded with the
            // current value as text.
            timesRowViews.bindPasswordInput(getString(R.string.use_times), getString(R.string.press_input), cloneRaw.times + "", new TimesListener(cloneRaw));
            int white = getResources().getColor(R.color.basic_white);
            timesRowViews.layout.setBackgroundColor(white);
            //工段
            String craftName = selectCraftCode == null ? "" : CipherUtil.decodeXorUtf8(new byte[]{}) + selectCraftCode.craftCodeName;
            // The craft label is the caption plus the selected craft's name, or just the caption
            // when none matched.
            TextView craftNameView = viewOperator.addTextRow(getString(R.string.text_craft_name) + craftName, 16, white);
            //工段列表
            RecyclerView craftCodesRecyclerView = viewOperator.addRecyclerView(null, -1);

            //领用人
            String employeeName = selectEmployee != null ? CipherUtil.decodeXorUtf8(new byte[]{}) + selectEmployee.employeeName : "";
            // The employee label follows the same pattern: the caption alone when no employee
            // matched takeId.
            TextView employeeView = viewOperator.addTextRow(getString(R.string.text_employee_name) + employeeName, 16, white);
            //领用人列表
            RecyclerView employeesRecyclerView = viewOperator.addRecyclerView(null, RecyclerView.VERTICAL);
            //底部按钮
            BrickLinearLayout.ButtonRowViews rowViews = viewOperator.addTwoButtonRow();
            //设置列表
            craftCodesRecyclerView.postDelayed(new ChemicalRecyclerLayoutTask(this, craftCodesRecyclerView), 300L);
            // The adapter is set at once, while ChemicalRecyclerLayoutTask runs 300 ms later on
            // the same list.
            craftCodesRecyclerView.setAdapter(new PartCodeGxAdapter(R.layout.item_part_code_gx, cloneCraftCodes));
            // Craft picks go to ChemicalMakeSelectListener with the label, cloneRaw and the button
            // row. Employee picks below use EmployeeSelectListener with their own label.
            craftCodesRecyclerView.addOnItemTouchListener(new ListSelectClickListener<>(new ChemicalMakeSelectListener(this, craftNameView, cloneRaw, rowViews)));

            employeesRecyclerView.postDelayed(new FlexLayoutRunnable2(this, employeesRecyclerView), 300L);
            employeesRecyclerView.setAdapter(new ChemicalOrEmployeeAdapter(R.layout.item_part_code_gx, 0, cloneEmployees));
            employeesRecyclerView.addOnItemTouchListener(new ListSelectClickListener<>(new EmployeeSelectListener(this, employeeView, cloneRaw)));
            //设置按钮
            rowViews.setLeftText(getString(R.string.cancel), new DismissClickListener(originDialog));
            // Continue is offered only for outState 0; otherwise the right button is hidden and
            // only cancel remains.
            if (outState == 0) {
                // SubmitClickListener receives the working clone, the out number, this form dialog
                // and rulesClone, carrying the form's edits forward.
                rowViews.setRightText(getString(R.string.go_on), new SubmitClickListener(this, cloneRaw, outNumber, originDialog, rulesClone));
            } else {
                rowViews.rightLayout.setVisibility(View.GONE);
            }

            // The scroll view lets the form scroll when its rows are taller than the dialog.
            ScrollView scrollView = new ScrollView(hostActivity, null);
            scrollView.addView(viewOperator, new FrameLayout.LayoutParams(-1, -2));
            originDialog.contentView = scrollView;
            DialogBuilder.DialogParams originParams = new DialogBuilder.DialogParams(-1, -1);
            originParams.windowAnimations = R.style.WindowFullScreenAnim;
            originParams.gravity = Gravity.CENTER;
            originDialog.params = originParams;
            originDialog.showDialog(hostActivity, null, false);
        } else {
            showMakeDialog(raw, rulesClone, null);
        }
    }

    /**
     * Shows the selected rules with their usages in a full-screen dialog. For outState 0, rules
     * can be added from a category picker, edited by tap, removed by long press and submitted;
     * other states get a read-only view with the raw's text. originDialog is null when this is
     * called directly from submitRaw.
     */
    public final void showMakeDialog(ChemicalRaw raw, ArrayList<SearchRuleTable2> rulesClone, DialogBuilder originDialog) {
        int outState = raw.outState;
        String outNumber = raw.outNumber;

        // Only the clones that StringUtils.filterSelected returns from rulesClone become rows, and
        // this list also backs RawUsageAdapter.
        ArrayList<SearchRuleTable2> list = StringUtils.filterSelected(rulesClone);
        DialogBuilder dialog = new DialogBuilder();
        BrickLinearLayout viewOperator = new BrickLinearLayout(hostActivity, null);
        viewOperator.setPadding(0, 0, 0, 0);
        viewOperator.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));
        //标题
        viewOperator.addColoredHeader(
                (outState == 0 ? (TextUtils.isEmpty(outNumber) ? getString(R.string.warehouse_gone) : getString(R.string.wash_use2)) : getString(R.string.return_raw))
                        + CipherUtil.decodeXorUtf8(new byte[]{})
                        + getString(R.string.wash_out_count)
                        + (partCode == null ? "" : partCode.codeQty), raw.getTextColor(), getResources().getColor(R.color.basic_white));
        RawUsageAdapter adapter = new RawUsageAdapter(list);
        viewOperator.addColoredDivider(getResources().getColor(R.color.divider_color));
        // The add-rule row exists only for outState 0; other states show raw.getString() instead.
        if (raw.outState == 0) {
            viewOperator.addPairRowWithTextSize(17
                    , getResources().getColor(R.color.middle_gray)
                    , getResources().getColor(R.color.gray)
                    , getResources().getColor(R.color.basic_white)
                    , getString(R.string.add)
                    , getString(R.string.rule_text)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    //弹出规则拥有的所有分类
                    ArrayList<SuperTagEntity> superTags = new ArrayList<>();
                    // Groups rulesClone by category: indexOf relies on SuperTagEntity.equals, and
                    // each rule joins the existing tag or a new one. When equals treats same-class
                    // tags as equal, classes [X, Y, X] yield tag X with two rules and tag Y with
                    // one.
                    for (int t = 0; t < rulesClone.size(); t++) {
                        SearchRuleTable2 temp = rulesClone.get(t);
                        SuperTagEntity superTagEntity = new SuperTagEntity(temp.classId, temp.className);
                        int index = superTags.indexOf(superTagEntity);
                        if (index < 0) {
                            superTags.add(superTagEntity);
                            superTagEntity.getList().add(temp);
                        } else {
                            superTags.get(index).getList().add(temp);
                        }
                    }
                    DialogBuilder dialogBuilder = new DialogBuilder();
                    BrickLinearLayout viewOperator = new BrickLinearLayout(hostActivity, null);
                    viewOperator.setPadding(0, 0, 0, 0);
                    viewOperator.addDefaultHeader(getString(R.string.rule_type));
                    //二级标题栏
                    RecyclerView headerList = viewOperator.addRecyclerView(null, RecyclerView.HORIZONTAL);
                    viewOperator.addDivider();
                    //主contentList
                    RecyclerView rulesList = viewOperator.addRecyclerView(new GridLayoutManager(hostActivity, 3), RecyclerView.VERTICAL);
                    headerList.postDelayed(new FlexLayoutRunnable3(ChemicalMakePage.this, headerList), 300L);
                    headerList.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    headerList.setMinimumWidth(DeviceInfo2.dpToPx(40.0F));
                    //点击选择对应分类下的线表，点击选择线表到原料使用规则内
                    ArrayList<SearchRuleTable2> openList = new ArrayList<SearchRuleTable2>();
                    // The first category starts selected and its rules fill the grid, which needs
                    // at least one rule in rulesClone.
                    SuperTagEntity superTagEntity = superTags.get(0);
                    superTagEntity.setSelected(true);
                    openList.addAll(superTagEntity.list);
                    MultiTypeItemAdapter headerAdapter = new MultiTypeItemAdapter(R.layout.item_part_code_gx, 0, superTags);
                    RuleAdapter contentAdapter = new RuleAdapter(R.layout.item_chemical_rule, 0, openList);
                    headerList.setAdapter(headerAdapter);
                    rulesList.setAdapter(contentAdapter);
                    // Category taps go to SuperTagClickListener, which receives the tags, the
                    // grid's list and both adapters.
                    headerList.addOnItemTouchListener(new SuperTagClickListener(superTags, openList, headerAdapter, contentAdapter));
                    // State 2 makes the picker read-only: the confirm button is hidden and its
                    // apply listener is never attached.
                    boolean editable = raw.outState != 2;
                    rulesList.addOnItemTouchListener(new ChemicalMakeItemClickListener2(ChemicalMakePage.this, editable));
                    BrickLinearLayout.ButtonRowViews buttonRowViews = viewOperator.addTwoButtonRow();
                    // Every button dismisses the picker. In editable mode the right button also
                    // gets ApplySelectionClickListener, which receives the usage adapter and
                    // rulesClone.
                    buttonRowViews.setAllClickListeners(new DialogDismissClickListener(dialogBuilder));
                    buttonRowViews.rightLayout.setVisibility(!editable ? View.GONE : View.VISIBLE);
                    if (editable) {
                        buttonRowViews.setRightClickListeners(new ApplySelectionClickListener(editable, adapter, rulesClone, dialogBuilder));
                    }
                    dialogBuilder.contentView = viewOperator;
                    DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams();
                    dialogParams.windowAnimations = R.style.WindowCenterAnim;
                    dialogParams.gravity = Gravity.CENTER;
                    dialogParams.makeFullScreen();
                    dialogBuilder.params = dialogParams;
                    dialogBuilder.showInContext(hostActivity);
                }
            });
        } else {
            viewOperator.addTextView(raw.getString(), 17, getResources().getColor(R.color.basic_white));
        }
        RecyclerView recyclerView = viewOperator.addRecyclerView(new LinearLayoutManager(hostActivity), RecyclerView.VERTICAL);
        recyclerView.setAdapter(adapter);
        if (outState == 0) {
            // Tap edits a usage and long press offers removal, both only for outState 0.
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row position indexes the filtered list captured when the dialog was
                    // built.
                    SearchRuleTable2 ruleTable2 = list.get(position);
                    ChemicalMakePage.showUsageDialog(ChemicalMakePage.this, ruleTable2, adapter);
                }

                @Override
                public final void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    super.onItemLongClick(adapter, view, position);
                    // Removal is confirmed first: cancel just dismisses, while confirm passes the
                    // adapter and position to RemoveItemDialogListener.
                    ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(hostActivity);
                    builder.setTitle(R.string.text_alert);
                    builder.setMessage(R.string.text_remove_rule);
                    builder.cancelable = false;
                    builder.canceledOnTouchOutside = false;
                    builder.setPositiveText(R.string.confirm);
                    builder.setNegativeText(R.string.text_cancel);
                    builder.onNegative = new CancelDialogListener();
                    builder.onPositive = new RemoveItemDialogListener(adapter, position);
                    builder.show();
                }
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        BrickLinearLayout.ButtonRowViews buttonRowViews = viewOperator.addTwoButtonRow();
        // Cancel closes only this dialog and leaves any origin form open.
        buttonRowViews.setLeftText(getString(R.string.cancel), new CloseDialogClickListener(dialog));
        if (outState == 0) {
            // The button reads out_submit when there is no out number and text_submit when there
            // is one.
            buttonRowViews.setRightText(TextUtils.isEmpty(outNumber) ? getString(R.string.out_submit) : getString(R.string.text_submit), new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Reads the adapter's current rows, so additions and removals made in this
                    // dialog are included.
                    List<SearchRuleTable2> list = adapter.getData();
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer ruleBf = new StringBuffer();
                    boolean zeroUsage = false;
                    // Each row adds its name, a decoded piece and its usage to the summary, and
                    // its rawGuid, a decoded piece and its usage to ruleBf. A joining piece
                    // follows every row except the last, so three rows get two joins.
                    for (int t = 0; t < list.size(); t++) {
                        SearchRuleTable2 partCodeRecord = list.get(t);
                        stringBuffer.append(partCodeRecord.rawName)
                                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                                .append(partCodeRecord.smallUsage);
                        ruleBf.append(partCodeRecord.rawGuid)
                                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                                .append(partCodeRecord.smallUsage);

                        if (t != list.size() - 1) {
                            stringBuffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                            ruleBf.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                        }
                        // zeroUsage becomes true as soon as any row has usage 0, and stays true.
                        if (!zeroUsage && partCodeRecord.smallUsage == 0) {
                            zeroUsage = true;
                        }
                    }
                    ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(hostActivity);
                    builder.setTitle(R.string.text_alert);
                    // Any zero usage switches the prompt to the zero-usage warning before the
                    // summary; otherwise the check text is used.
                    builder.message = zeroUsage
                            ? androidx.appcompat.graphics.drawable.a_2.g(new byte[]{69}, new StringBuilder().append(getString(R.string.text_sure_submit_with_zero))
                                    .append(CipherUtil.decodeXorUtf8(new byte[]{})).append((Object) stringBuffer))
                            : androidx.appcompat.graphics.drawable.a_2.g(new byte[]{69}, new StringBuilder().append(getString(R.string.text_check))
                                    .append(CipherUtil.decodeXorUtf8(new byte[]{})).append((Object) stringBuffer));
                    builder.cancelable = false;
                    builder.canceledOnTouchOutside = false;
                    builder.setPositiveText(R.string.confirm);
                    builder.setNegativeText(R.string.text_cancel);
                    builder.onNegative = new CloseConfirmListener();
                    // Confirming hands the out number, ruleBf, both dialogs and the raw to
                    // ChemicalRawCallback.
                    builder.onPositive = new ChemicalRawCallback(ChemicalMakePage.this, outNumber, ruleBf, dialog, originDialog, raw);
                    builder.show();
                }
            });
        } else {
            // Non-zero states cannot submit, so only cancel is shown.
            buttonRowViews.rightLayout.setVisibility(View.GONE);
        }
        dialog.contentView = viewOperator;
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(-1, -1);
        params.windowAnimations = R.style.WindowFullScreenAnim;
        params.gravity = Gravity.CENTER;
        dialog.params = params;
        dialog.showDialog(hostActivity, null, false);
    }

    /**
     * Opens a small dialog to edit one rule's usage. Typing goes to a clone through
     * SmallUsageListener. The right button passes the original, the clone, the adapter and the
     * dialog to SelectUsageRuleClick, and every button also gets ExitDialogClick.
     */
    public static void showUsageDialog(ChemicalMakePage page, SearchRuleTable2 ruleStore, BaseQuickAdapter adapter) {
        SearchRuleTable2 ruleTable2 = ruleStore.clone();
        DialogBuilder dialog2 = new DialogBuilder();
        BrickLinearLayout viewOperator2 = new BrickLinearLayout(page.hostActivity, null);
        viewOperator2.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));
        viewOperator2.addDefaultHeader(page.getString(R.string.change_usage));
        //输入框 - 多行
        viewOperator2.addMultilineInputRow(60).bindNumberInput(
                page.getString(R.string.input_usage)
                , page.getString(R.string.input_usage)
                , ruleTable2.smallUsage == 0 ? "" : ruleTable2.smallUsage + ""
                , new SmallUsageListener(ruleTable2)
        );
        //底部带分割线
        BrickLinearLayout.ButtonRowViews rowViews = viewOperator2.addTwoButtonRow();
        rowViews.setAllClickListeners(new ExitDialogClick(dialog2));
        rowViews.setRightClickListeners(new SelectUsageRuleClick(ruleStore, ruleTable2, adapter, dialog2));
        dialog2.contentView = viewOperator2;
        // The width is 80% of the screen, truncated to an int: on a 1080 px screen that is 864 px.
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams((int) (DeviceInfo2.getScreenWidth() * 0.8), -2);
        params.windowAnimations = R.style.WindowCenterAnim;
        params.gravity = Gravity.CENTER;
        dialog2.params = params;
        dialog2.showDialog(page.hostActivity, null, true);
    }
}
