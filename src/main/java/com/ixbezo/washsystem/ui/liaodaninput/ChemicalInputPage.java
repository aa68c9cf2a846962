/*
 * Shows a screen for choosing chemicals and preparing them as a task. A rule list is fetched, or
 * reused when allRules already holds rules, and grouped into tags by class. The grid shows the
 * chosen tag's rules, narrowed by the search box, and tapping a grid item opens a quantity dialog.
 * pickedItems backs the selected list and becomes the gx list of the draft edited in the submit
 * bottom sheet. submitChemicalTask validates such a draft, posts it and on success resets the
 * picks. refreshTagsAndItems needs bindViews to have found the recyclers and the search box first.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qr.demo.BTP;
import com.qr.demo.BaseBTPPage;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.adapter.BaseSearchableListAdapter;
import com.ixbezo.washsystem.adapter.ChemicalInputAdapter;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.entity.ChemicalTaskNoTableData;
import com.ixbezo.washsystem.entity.CraftPlanModel;
import com.ixbezo.washsystem.entity.LiaodanEmpEntity;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.entity.SuperTagEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.ChemicalSearchPage;
import com.ixbezo.washsystem.ui.MultiResultCallback;
import com.ixbezo.washsystem.ui.PageResultCallback;
import com.ixbezo.washsystem.ui.ReceiveOrder.MultiTypeDataCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.fragment.commu.DriverRuleAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import ui.listener.ListSelectClickListener;

import app.crypto.CipherUtil;
import app.date.DateFormatType;
import dialog.ConfirmDialog;
import app.imageupload.ColorResolver;
import app.request.HttpRequest;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.util3.DateUtils;
import app.util3.DateUtils2;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.LogHelper;
import app.util3.ThemeValues;
import app.util3.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

public class ChemicalInputPage extends BaseBTPPage {
    /**
     * Starting tag index; 0 is the combined tag that refreshTagsAndItems always places first in
     * tagList.
     */
    public static final int INITIAL_TAG_INDEX;
    public TagAdapter tagAdapter;
    public BrickLinearLayout sheetLayout;
    public DriverRuleAdapter selectedAdapter;
    public ChemicalInputAdapter chemicalAdapter;
    public RecyclerView tagRecycler;
    public RecyclerView chemicalRecycler;
    public Button closeButton;
    public EditText searchInput;
    public Button submitButton;
    public RecyclerView selectedRecycler;
    /**
     * Master rule list; refreshTagsAndItems builds everything from it, and bindViews sends the
     * rule request only while it is empty.
     */
    public final ArrayList allRules = new ArrayList();
    /**
     * Copies of allRules made with clone(), rebuilt on each refresh; the combined tag and a tap on
     * tag 0 both show these copies.
     */
    public final ArrayList selectedRules = new ArrayList();
    /**
     * The grid adapter is constructed with this list, so it is only changed in place with clear
     * and addAll and never replaced, which keeps the adapter and this field in step.
     */
    public final ArrayList visibleRules = new ArrayList();
    /**
     * Chemicals picked for the task; backs selectedAdapter and is assigned to the draft as gx, so
     * the sheet and the selected list work on the same list object.
     */
    public final ArrayList pickedItems = new ArrayList();
    /**
     * Tags for the tag strip, backing tagAdapter; each tag holds its rules in getList(), and index
     * 0 holds all of them.
     */
    public final ArrayList<SuperTagEntity> tagList = new ArrayList<>();
    /**
     * Index of the chosen tag; the tag click updates it and the next refresh marks that tag
     * selected again.
     */
    public int selectedTagIndex = INITIAL_TAG_INDEX;

    static {
        INITIAL_TAG_INDEX = 0;
    }

    /**
     * Sends the employee request, with the parse type from LiaodanEmpResultType and ctx handed to
     * MultiResultCallback; bindViews passes null, while the submit sheet passes a context holding
     * its lists, draft and section.
     */
    public final void loadEmployees(ChemicalInputContext ctx) {
        CipherUtil.decodeXorUtf8(new byte[]{});
        MultiResultCallback callback = new MultiResultCallback(this, new LiaodanEmpResultType().getType(), ctx, 7);
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        RequestHelper.execute(CipherUtil.decodeXorUtf8(new byte[]{}), request, callback, null, true);
    }

    /**
     * Rebuilds the copies, the tags and the grid contents from allRules, and creates the tag and
     * grid adapters and their click listeners only on the first call; later calls only notify the
     * adapters.
     */
    public final void refreshTagsAndItems() {
        ArrayList arrayList = selectedRules;
        if (!StringUtils.isListEmpty(arrayList)) {
            arrayList.clear();
        }
        // Each rule is copied with clone() before grouping, so the tags and the grid hold the
        // copies rather than the allRules entries.
        for (int i = 0; i < allRules.size(); i++) {
            selectedRules.add(((SearchRuleTable2)this.allRules.get(i)).clone());
        }
        this.tagList.clear();
        // The combined tag comes first and receives every copy.
        SuperTagEntity allTag = new SuperTagEntity<>(CipherUtil.decodeXorUtf8(new byte[]{}), getString(2131951787));
        allTag.getList().addAll(arrayList);
        this.tagList.add(allTag);
        // Groups copies by class: tagList.indexOf relies on SuperTagEntity's equals, so if equals
        // matches on the class fields, rules A (class 1), B (class 2) and C (class 1) give the
        // tags combined [A, B, C], 1 [A, C] and 2 [B], in first-seen order.
        for (int i = 0; i < selectedRules.size(); i++) {
            SearchRuleTable2 rule = (SearchRuleTable2)selectedRules.get(i);
            String classId = rule.classId;
            String className = rule.className;
            SuperTagEntity tagEntity = new SuperTagEntity<>(classId, className);
            int idx = this.tagList.indexOf(tagEntity);
            if (idx >= 0) {
                this.tagList.get(idx).getList().add(rule);
            } else {
                this.tagList.add(tagEntity);
                tagEntity.getList().add(rule);
            }
        }
        // The stored index must lie inside tagList; the combined tag guarantees at least one
        // entry, so index 0 always works.
        SuperTagEntity initialTag = this.tagList.get(selectedTagIndex);
        initialTag.setSelected(true);
        // The tag adapter, its flexbox layout and its click listener are set up once, when the
        // adapter is still null.
        if (this.tagAdapter == null) {
            this.tagAdapter = new TagAdapter(2131558701, tagList);
            this.tagRecycler.setLayoutManager(new FlexboxLayoutManager(this));
            this.tagRecycler.setAdapter(this.tagAdapter);
            this.tagRecycler.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public final void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Finds the tag currently marked selected, leaving -1 when none is.
                    int selectedIndex = -1;
                    for (int i2 = 0; i2 < ChemicalInputPage.this.tagList.size(); i2++) {
                        if (tagList.get(i2).isSelected()) {
                            selectedIndex = i2;
                            break;
                        }
                    }
                    // Tapping the tag that is already selected changes nothing except recording
                    // the index again.
                    if (i != selectedIndex) {
                        if (selectedIndex != -1) {
                            tagList.get(selectedIndex).setSelected(false);
                        }
                        SuperTagEntity entity = tagList.get(i);
                        entity.setSelected(true);
                        boolean isFirst = (i == 0);
                        // The search box is emptied so the new tag's list is not shown through the
                        // previous query.
                        searchInput.setText("");
                        visibleRules.clear();
                        // Tag 0 shows all copies; any other tag shows only its own group.
                        visibleRules.addAll(isFirst ? selectedRules : entity.getList());
                        tagAdapter.notifyDataSetChanged();
                        chemicalAdapter.notifyDataSetChanged();
                    }
                    selectedTagIndex = i;
                }
                });
        }
        // The grid starts with the initially selected tag's rules.
        this.visibleRules.addAll(initialTag.list);
        if (this.chemicalAdapter == null) {
            this.chemicalAdapter = new ChemicalInputAdapter(this.visibleRules);
            this.chemicalRecycler.setLayoutManager(new GridLayoutManager(this, 5));
            // Hooks the adapter's filter to the search box
            BaseSearchableListAdapter searchableAdapter = this.chemicalAdapter;
            // Removing the watcher before adding it keeps it from being registered twice on the
            // same EditText.
            if (searchInput != null) {
                TextWatcher watcher = searchableAdapter.searchWatcher;
                if (watcher != null) {
                    searchInput.removeTextChangedListener(watcher);
                }
                searchInput.addTextChangedListener(watcher);
            }
            this.chemicalRecycler.setAdapter(this.chemicalAdapter);
            this.chemicalRecycler.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public final void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Position i indexes visibleRules, the list showRuleDialog reads the rule
                    // from.
                    baseQuickAdapter.getData();
                    showRuleDialog(ChemicalInputPage.this, i);
                }

            });
        }
        this.chemicalAdapter.notifyDataSetChanged();
        this.tagAdapter.notifyDataSetChanged();
    }

    /**
     * Checks the draft in a fixed order (task number, at least one selected operator, at least one
     * worker, input date), showing a message and returning at the first failure so no request is
     * sent; then it builds the chemical record and posts all fields through loadRawObjectData.
     */
    @SuppressLint({"CheckResult"})
    public final void submitChemicalTask(ChemicalTaskNo draft, BottomSheetDialog dialog, boolean printAfter, ArrayList<LiaodanEmpEntity> liaodan, ArrayList<LiaodanEmpEntity> forStep) {
        int index;
        if (TextUtils.isEmpty(draft.taskNoTemp)) {
            showMessage(2131952146);
            return;
        }
        ArrayList operators = StringUtils.filterSelected(liaodan);
        if (StringUtils.isListEmpty(operators)) {
            showMessage(2131951979);
            return;
        }
        final ArrayList finalWorkers = new ArrayList<>();
        // With isJishouFromSpecifiedOne set, one entry with eId 1 carries draft.jishu as its
        // quantity, and a jishu of 0 adds nothing, so the empty-worker check below stops the
        // submit; otherwise the selected entries of forStep are used.
        if (draft.isJishouFromSpecifiedOne) {
            if (draft.jishu != 0) {
                LiaodanEmpEntity workerEntry = new LiaodanEmpEntity();
                workerEntry.eId = 1;
                workerEntry.eName = CipherUtil.decodeXorUtf8(new byte[]{});
                workerEntry.quantity = draft.jishu;
                finalWorkers.add(workerEntry);
            }
        } else {
            ArrayList selectedStepWorkers = StringUtils.filterSelected(forStep);
            if (!StringUtils.isListEmpty(selectedStepWorkers)) {
                finalWorkers.addAll(selectedStepWorkers);
            }
        }
        if (StringUtils.isListEmpty(finalWorkers)) {
            showMessage(2131951933);
            return;
        }
        if (TextUtils.isEmpty(draft.inputDate)) {
            showMessage(2131952156);
            return;
        }
        // One record per picked chemical: guid, name and quantity
        StringBuilder takeRecord = new StringBuilder();
        // Only the first selected operator is sent.
        final LiaodanEmpEntity liaodanWorker = (LiaodanEmpEntity)operators.get(0);
        // Each picked chemical adds guid, name and quantity joined by decoded separators, with the
        // record separator left off after the last; two picks give guid1, name1, qty1, separator,
        // guid2, name2, qty2.
        for (index = 0; index < draft.gx.size(); ++index) {
            SearchRuleTable2 rule = draft.gx.get(index);
            takeRecord.append(rule.rawGuid);
            takeRecord.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            takeRecord.append(rule.rawName);
            takeRecord.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            takeRecord.append(rule.codeQty);
            if (index != this.pickedItems.size() - 1) {
                takeRecord.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        // Only the first selected craft step is sent; with none selected, its code and name go out
        // as empty strings.
        final ArrayList craftSteps = StringUtils.filterSelected(draft.craftInfo);
        this.loadRawObjectData(true, new ChemicalTaskNoResultType().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
            @Override
            public final void fillParams(HashMap hashMap) {
                String str = CipherUtil.decodeXorUtf8(new byte[]{});
                hashMap.put(str, draft.taskNoTemp);
                UserEntity currentUser = UserSession.getCurrentUser();
                // When no user is logged in, the employee id is sent as an empty string.
                String valueOf = currentUser == null ? "" : String.valueOf(currentUser.employeeID);
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), valueOf);
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), currentUser.employeeName);
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.isListEmpty(craftSteps) ? "" : String.valueOf(((CraftPlanModel)craftSteps.get(0)).craftCode));
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.isListEmpty(craftSteps) ? "" : ((CraftPlanModel)craftSteps.get(0)).craftCodeName);
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), draft.inputDate);
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(liaodanWorker.eId));
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), liaodanWorker.eName);
                // Each worker adds eId, name and quantity, each followed by a separator, so unlike
                // the chemical record this string ends with a separator.
                StringBuilder helper = new StringBuilder();
                for (int i = 0; i < finalWorkers.size(); ++i) {
                    LiaodanEmpEntity entry = (LiaodanEmpEntity)finalWorkers.get(i);
                    helper.append(entry.eId);
                    helper.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    helper.append(entry.eName);
                    helper.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    helper.append(entry.quantity);
                    helper.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                }
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.toString());
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), draft.unit);
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(draft.duration));
                // Temperature and dilution are formatted with StringUtils.formatFixed with 3
                // before sending.
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.formatFixed(draft.temperature, 3));
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.formatFixed(draft.dilution, 3));
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), draft.stepName);
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), "");
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), takeRecord.toString());
            }

            @Override
            public final void onResult(Object result) {
                NewBaseSimpleListResult simpleResult = (NewBaseSimpleListResult) result;
                // The server's message is shown for success and failure alike.
                showMessage(simpleResult.result.message);
                if (simpleResult.result.isSuccess()) {
                    // Each returned row becomes a ChemicalTaskNo stamped with the draft's task
                    // number.
                    ArrayList returnedData = simpleResult.data;
                    ArrayList taskNumbers = new ArrayList();
                    for (int i = 0; i < returnedData.size(); ++i) {
                        ChemicalTaskNoTableData row = (ChemicalTaskNoTableData) returnedData.get(i);
                        ChemicalTaskNo taskNo = row.toChemicalTaskNo();
                        taskNo.taskNo = draft.taskNoTemp;
                        taskNumbers.add(taskNo);
                    }
                    // On success the sheet closes, sheetLayout is dropped so onActivityResult
                    // ignores later results, and every pick is reset.
                    dialog.dismiss();
                    sheetLayout = null;
                    ChemicalInputPage.clearPickedItems(ChemicalInputPage.this);
                    if (!printAfter) {
                        LogHelper.logError(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                        showLoading(getString(2131953136), CipherUtil.decodeXorUtf8(new byte[]{}));
                        ChemicalPrintJob printJob = new ChemicalPrintJob(taskNumbers);
                        ChemicalPrintStateListener stateListener = new ChemicalPrintStateListener(ChemicalInputPage.this, taskNumbers);
                        BTP.btp().sendPrintJob(printJob, ChemicalInputPage.this, stateListener);
                    }
                }
            }
        });
    }

    /**
     * Fills a sheet list section with a CraftPlanAdapter on a flexbox layout, lets
     * ListSelectClickListener handle taps on it, and hides the section footer.
     */
    public static void setupFlexAdapter(ChemicalInputPage page, BrickLinearLayout.ListSectionViews ls, ArrayList it) {
        CraftPlanAdapter adapter = new CraftPlanAdapter(page, it);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(page);
        layoutManager.setJustifyContent(2);
        ls.list.setLayoutManager(layoutManager);
        ls.list.addOnItemTouchListener(new ListSelectClickListener<>());
        ls.list.setAdapter(adapter);
        ls.footer.setVisibility(View.GONE);
    }

    /**
     * Opens a centered dialog for one grid rule: a header with its class and name, a quantity
     * input bound to RuleCodeQtyCallback, and a two-button row whose listeners get the page, the
     * rule and the dialog.
     */
    public static void showRuleDialog(ChemicalInputPage page, int position) {
        final DialogBuilder dialog = new DialogBuilder();

        BrickLinearLayout layout = new BrickLinearLayout(page, null);
        layout.setPadding(0, 0, 0, 0);
        layout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));

        SearchRuleTable2 rule = (SearchRuleTable2) page.visibleRules.get(position);

        layout.addDefaultHeader(rule.className + CipherUtil.decodeXorUtf8(new byte[]{}) + rule.rawName);
        layout.addDivider();

        // Quantity before any edit in this dialog, handed to the preset listener.
        final double originalQty = rule.codeQty;
        BrickLinearLayout.RowViews qtyRow = layout.addMultilineInputRow(65);
        // A quantity of 0.0 is shown as an empty field rather than as 0.0.
        qtyRow.bindPasswordInput(page.getString(2131953257), page.getString(2131953257), rule.codeQty == 0.0 ? "" : String.valueOf(rule.codeQty), new RuleCodeQtyCallback(rule));

        BrickLinearLayout.ButtonRowViews buttonRow = layout.addTwoButtonRow();
        buttonRow.setAllClickListeners(new RuleCodeQtyPresetClickListener(page, rule, originalQty, dialog));
        buttonRow.setRightClickListeners(new RuleToggleClickListener(page, dialog, rule));

        dialog.contentView = layout;
        // The dialog is 400 dp wide and takes its height from its content (-2 is WRAP_CONTENT).
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(DeviceInfo2.dpToPx(400.0F), -2);
        params.windowAnimations = 2132018610;
        params.gravity = Gravity.CENTER;
        dialog.params = params;
        dialog.showDialog(page, null, true);
    }

    /**
     * Hides the soft keyboard using the focused view's window token; when no view has focus
     * nothing happens.
     */
    public static void hideKeyboard(ChemicalInputPage page) {
        if (page.getCurrentFocus() != null) {
            ((InputMethodManager) page.getcontext()
                    .getSystemService(CipherUtil.decodeXorUtf8(new byte[]{})))
                    .hideSoftInputFromWindow(page.getCurrentFocus().getWindowToken(), 2);
        }
    }

    /**
     * Sets each picked rule's quantity to 0 and clears its selected flag before emptying the list,
     * then redraws both the selected list, which pickedItems backs, and the grid.
     */
    public static void clearPickedItems(ChemicalInputPage page) {
        for (int i = 0; i < page.pickedItems.size(); i++) {
            ((SearchRuleTable2) page.pickedItems.get(i)).codeQty = 0.0;
            ((SearchRuleTable2) page.pickedItems.get(i)).setSelected(false);
        }
        page.pickedItems.clear();
        page.selectedAdapter.notifyDataSetChanged();
        page.chemicalAdapter.notifyDataSetChanged();
    }

    /**
     * Finds the views, wires the search page button and the submit bottom sheet, loads employees,
     * then either requests rules or builds the tags and grid from rules already held, and sets up
     * the picked list and the close and clear-all buttons.
     */
    @Override
    public final void bindViews(Bundle savedInstanceState) {
        tagRecycler = (RecyclerView) findViewById(2131363141);
        chemicalRecycler = (RecyclerView) findViewById(2131363138);
        selectedRecycler = (RecyclerView) findViewById(2131363135);
        submitButton = (Button) findViewById(2131362081);
        closeButton = (Button) findViewById(2131362030);
        searchInput = (EditText) findViewById(2131362376);

        int radius = DeviceInfo2.dpToPx(20.0F);
        searchInput.setBackground(
                DrawableUtils.createStrokedDrawable(
                        ColorResolver.resolveColor(2131100731),
                        1,
                        radius,
                        ColorResolver.resolveColor(2131099703)
                )
        );

        searchInput.setHint(2131952923);

        findViewById(2131362103).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(ChemicalInputPage.this, ChemicalSearchPage.class);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), "");
                showActivity(ChemicalInputPage.this, intent);
            }
        });

        loadEmployees(null);

        this.submitButton.setText(2131951822);
        this.submitButton.setOnClickListener(view -> {
            // The bottom sheet opens only when at least one chemical is picked.
            if (StringUtils.isListEmpty(pickedItems)) {
                showMessage(2131951939);
                return;
            }
            BottomSheetDialog dialog = new BottomSheetDialog(ChemicalInputPage.this);

            this.sheetLayout =
                    (BrickLinearLayout)(LayoutInflater.from(ChemicalInputPage.this).inflate(2131558552, null));
            this.sheetLayout.setPadding(DeviceInfo2.dpToPx(20.0F), 0, DeviceInfo2.dpToPx(20.0F), 0);
            this.sheetLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));
            String title = ChemicalInputPage.this.getString(2131952285);
            TextView titleView = (TextView) this.sheetLayout.findViewById(2131363629);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(-1.0F), ScreenUtils.dpToPx(30));
            titleView.setGravity(Gravity.CENTER);
            titleView.setText(title);
            titleView.setTextColor(this.sheetLayout.getResources().getColor(2131099706));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
            titleView.setLayoutParams(titleParams);

            // Each sheet gets a fresh draft whose gx is pickedItems itself, not a copy, so the
            // draft always reflects the current picks.
            final ChemicalTaskNo draft = new ChemicalTaskNo();
            draft.takeId = "";
            draft.gx = pickedItems;

            BrickLinearLayout.RowViews rowViews =
                   ChemicalInputPage.this.sheetLayout.findEditRow(2131362714);
            rowViews.bindTextInput(
                            ChemicalInputPage.this.getString(2131952146),
                            ChemicalInputPage.this.getString(2131952146),
                            TextUtils.isEmpty(draft.taskNoTemp) ? "" : draft.taskNoTemp,
                            new TaskNoCallback(draft));
            rowViews.setEditBackground();
            rowViews.setDefaultPadding();
            rowViews.setEditGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            TextView rowLabel = rowViews.label;
            if (rowLabel != null) {
                rowLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            // The task number field accepts digits only.
            rowViews.input.setInputType(InputType.TYPE_CLASS_NUMBER);

            BrickLinearLayout.ListSectionViews listSectionViews = sheetLayout.findListSection(2131362713);
            String craftTitle = getString(2131953281);
            TextView craftTitleView = listSectionViews.titleView;
            if (craftTitleView != null) {
                craftTitleView.setText(craftTitle);
            }
            listSectionViews.setTitleSize();
            listSectionViews.centerList();
            listSectionViews.footer.setText(getString(2131953281));
            BrickLinearLayout.ListSectionViews listSectionViews1 = sheetLayout.findListSection(2131362703);
            String ticketTitle = getString(2131951924);
            TextView ticketTitleView = listSectionViews1.titleView;
            if (ticketTitleView != null) {
                ticketTitleView.setText(ticketTitle);
            }
            listSectionViews1.setTitleSize();
            listSectionViews1.centerList();
            listSectionViews1.footer.setText(getString(2131951924));
            TextView dateText = (TextView) sheetLayout.findViewById(2131362392);
            // The input date starts as the current date-time, so the date check in
            // submitChemicalTask passes unless it is changed; MultiTypeDataCallback receives the
            // draft for date picks.
            draft.inputDate = DateUtils2.nowDateTimeString();
            DateUtils.showDatePickerWithListener(DateUtils.getTodayStart(true), dateText, getSupportFragmentManager(),
                    CipherUtil.decodeXorUtf8(new byte[]{}),
                    DateFormatType.YEAR_MONTH_DAY,
                    new MultiTypeDataCallback(3, dateText, draft));
            final View barcodeScan = sheetLayout.findViewById(2131362104);
            sheetLayout.findViewById(2131362077).setOnClickListener(new ScanClickListener(ChemicalInputPage.this));
            final TextView takeId = (TextView) sheetLayout.findViewById(2131363619);
            // onActivityResult also clicks this button after writing a returned value into the
            // sheet.
            barcodeScan.setOnClickListener(new TaskNoLookupClickListener(ChemicalInputPage.this, takeId, listSectionViews, draft));
            final ArrayList liaodanSelectedList = new ArrayList();
            final ArrayList stepSelectedList = new ArrayList();
            BrickLinearLayout.ListSectionViews liaodanSection = ChemicalInputPage.this.sheetLayout.findListSection(2131362747);
            liaodanSection.setTitleSize();
            liaodanSection.centerList();
            TextView liaodanFooter = liaodanSection.footer;
            final TextView all = (TextView)ChemicalInputPage.this.sheetLayout.findViewById(2131362357);
            all.setTextSize(17.0F);
            // This employee request carries the sheet's label, both selection lists, the draft and
            // the section, unlike the call with null in bindViews.
            final ChemicalInputContext ctx = new ChemicalInputContext(ChemicalInputPage.this, all,
                    stepSelectedList, liaodanSelectedList, draft, liaodanSection);
            ChemicalInputPage.this.loadEmployees(ctx);
            liaodanFooter.setText(2131951933);
            BrickLinearLayout.RowViews jishuRow = ChemicalInputPage.this.sheetLayout.findEditRow(2131362746);
            jishuRow.bindPasswordInput(ChemicalInputPage.this.getString(2131952423),
                    ChemicalInputPage.this.getString(2131952422),
                    draft.jishu != 0 ? String.valueOf(draft.jishu) : "",
                    new JishuCallback(draft));
            jishuRow.setDefaultPadding();
            TextView jishuLabel = jishuRow.label;
            if (jishuLabel != null) {
                jishuLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            jishuRow.input.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Each new sheet starts with isJishouFromSpecifiedOne false, which selects the step
            // worker path in submitChemicalTask.
            draft.isJishouFromSpecifiedOne = false;
            // Further setup of the sections, the count row and the picks runs 400 ms after
            // posting, not right away.
            ChemicalInputPage.this.sheetLayout.postDelayed(new ChemicalInputLayoutSetup(ChemicalInputPage.this, liaodanSection,
                    draft, jishuRow, stepSelectedList, dialog, listSectionViews1, pickedItems), 400L);
            LinearLayout stepLabelContainer = (LinearLayout)ChemicalInputPage.this.sheetLayout.findViewById(2131362727);
            final TextView stepName = (TextView)ChemicalInputPage.this.sheetLayout.findViewById(2131363596);
            final EditText temperature = (EditText)ChemicalInputPage.this.sheetLayout.findViewById(2131362391);
            final EditText duration = (EditText)ChemicalInputPage.this.sheetLayout.findViewById(2131362388);
            final EditText dilution = (EditText)ChemicalInputPage.this.sheetLayout.findViewById(2131362397);
            stepName.setOnClickListener(new StepPickerClickListener(ChemicalInputPage.this, stepName));
            // Three buttons: the left one dismisses the sheet, and the right and middle ones get
            // the field views, the draft, the dialog and both selection lists.
            BrickLinearLayout.ThreeButtonRowViews buttonRow = ChemicalInputPage.this.sheetLayout.addThreeButtonRow(55, 40);
            String leftButtonText = ChemicalInputPage.this.getString(2131952272);
            DismissDialogClickListener leftClickListener = new DismissDialogClickListener(ChemicalInputPage.this, dialog);
            buttonRow.setLeftText(leftButtonText, leftClickListener);
            String rightButtonText = ChemicalInputPage.this.getString(2131953175);
            SaveTaskClickListener rightClickListener = new SaveTaskClickListener(ChemicalInputPage.this, temperature,
                    dilution, duration, stepName, draft, dialog, liaodanSelectedList, stepSelectedList);
            buttonRow.setRightText(rightButtonText, rightClickListener);
            String middleButtonText = ChemicalInputPage.this.getString(2131953173);
            SaveAndFinishClickListener finishClickListener = new SaveAndFinishClickListener(ChemicalInputPage.this, temperature,
                    dilution, duration, stepName, draft, dialog, liaodanSelectedList, stepSelectedList);
            buttonRow.middleText.setText(middleButtonText);
            buttonRow.middleLayout.setOnClickListener(finishClickListener);
            // setContentView must come first, because BottomSheetBehavior is looked up on the
            // sheet's parent; the screen-sized layout and a peek height equal to the screen height
            // let the sheet open at full height.
            dialog.setContentView(ChemicalInputPage.this.sheetLayout);
            ChemicalInputPage.this.sheetLayout.setLayoutParams(
                    new FrameLayout.LayoutParams(DeviceInfo2.getScreenWidth(), DeviceInfo2.getScreenHeight()));
            ChemicalInputPage.this.sheetLayout.setBackgroundColor(ThemeValues.disabledColor);
            BottomSheetBehavior.from((View) sheetLayout.getParent()).setPeekHeight(DeviceInfo2.getScreenHeight());
            dialog.show();
        });
        this.loadEmployees(null);
        
        // Rules are requested only while allRules is empty; otherwise the tags and grid are built
        // at once.
        if (StringUtils.isListEmpty(this.allRules)) {
            CipherUtil.decodeXorUtf8(new byte[]{});
            PageResultCallback callback = new PageResultCallback(this, new SearchRuleResultType().getType(), 7);
            HttpRequest request = HttpRequest.newSecure();
            request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            request.bindLifecycle(this);
            RequestHelper.execute(CipherUtil.decodeXorUtf8(new byte[]{}), request, callback, this, true);
        } else {
            this.refreshTagsAndItems();
        }

        // The picked list adapter is created once; on later calls it is only notified.
        if (this.selectedAdapter == null) {
            this.selectedAdapter = new DriverRuleAdapter(2131558778, 1, pickedItems);
            this.selectedRecycler.setAdapter(this.selectedAdapter);

            this.selectedRecycler.setLayoutManager(new LinearLayoutManager(this));
            this.selectedRecycler.addOnItemTouchListener(new ItemSelectClickListener(this));
        } else {
            this.selectedAdapter.notifyDataSetChanged();
        }

        this.closeButton.setOnClickListener(view -> {
            finish();
        });

        // Clear-all asks for confirmation first, and only the positive button resets the picks.
        findViewById(2131362038).setOnClickListener(view -> {
            ConfirmDialog.ConfirmDialogBuilder build = new ConfirmDialog.ConfirmDialogBuilder(ChemicalInputPage.this);
            build.setTitle(2131952707);
            build.setMessage(2131953185);
            build.setNegativeText(2131951879);
            build.setPositiveText(2131953166);
            build.setPositiveColor(ChemicalInputPage.this.getResources().getColor(2131099745));
            build.onPositive = new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public final void onClick(@NonNull ConfirmDialog dialog) {

                    ChemicalInputPage.clearPickedItems(ChemicalInputPage.this);
                    dialog.dismiss();
                }
            };
            build.onNegative = new DismissListener();
            build.show();
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final int setRootView() {
        return 2131558997;
    }

    @Override
    public final boolean getOrietation() {
        return false;
    }

    @Override
    public final String getPageName() {
        return getString(2131951678);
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
        return null;
    }

    /**
     * For request code 1 while the sheet is open, the returned text goes into a sheet field and
     * the lookup button is clicked, so a returned value runs the same lookup as a tap; once the
     * sheet is closed and sheetLayout is null, results are ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null && this.sheetLayout != null) {
            View triggerView = this.sheetLayout.findViewById(2131362104);
            EditText editText = (EditText) this.sheetLayout.findViewById(2131362326);
            editText.setText(data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})));
            triggerView.performClick();
        }
    }

    /**
     * Unless landscape (0) is requested, the page is set to portrait (1), using the ActivityInfo
     * orientation constants.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (getRequestedOrientation() != 0) {
            setRequestedOrientation(1);
        }
    }

}
