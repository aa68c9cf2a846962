/*
 * Screen for recording raw chemicals taken out for weighing: it loads the raw list from
 * "GetRawList" into a three-column grid, and tapping an item opens a dialog where the user enters
 * a quantity and a machine count. The machine count is the static RawChemicalEntity.jishu, so one
 * value applies to every item, and an item joins selectedList while its quantity times that count
 * is non-zero. Submitting checks the date, the employee chosen in the "GetSFEmployeeList" picker
 * and the count, then shows a confirmation list. Confirming posts "RawOut" and, on the result,
 * resets every item, the count and the employee.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.ChooseDialog;
import android.view.Gravity;
import com.quatatia.view.DialogBuilder;
import com.quatatia.view.FlowListChooseView;
import com.quatatia.view.RatioInputView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.adapter.InputRawOutConfirmAdapter;
import com.ixbezo.washsystem.adapter.WeightListAdapter;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.Employee3Entity;
import com.ixbezo.washsystem.entity.RawChemicalEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.model.DataSource;
import com.ixbezo.washsystem.model.ListItem2;
import selection.SelectableItem2;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.ColorRes;
import com.ixbezo.washsystem.util.DateCancelListener;
import com.ixbezo.washsystem.util.DateConfirmListener;
import com.ixbezo.washsystem.util.DatePicker;
import com.ixbezo.washsystem.util.DateUtil;
import app.util2.StringUtils;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.InputDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeightControlPage extends BaseLoadingEnjectActivity implements DataSource{

    CellTitleBar titleBar;
    TextView dateStartText;
    RelativeLayout startLayout;
    EditText queryEdit;
    EditText craftEdit;

    RelativeLayout endLayout;

    TextView employeeText;
    LinearLayout conditionLayout;

    Button scanButton;
    RecyclerView recyclerView;
    Button submitButton;
    LinearLayout rootLayout;
    protected BaseSearchableRawObjectListAdapterExt adapter;
    DatePicker timePicker;
    private ChooseDialog employeeChooser;
    /**
     * Items whose quantity times jishu is non-zero, kept without duplicates by updateSelection and
     * emptied by skip or by a submit result; it is null until initData runs, so every path that
     * reads it must come after initData.
     */
    protected ArrayList<RawChemicalEntity> selectedList = null;
    private ArrayList<Employee3Entity> employeeList = new ArrayList<>();

    /**
     * Backing list of the grid adapter, shared by reference, so the click position from
     * createItemTouchListener indexes straight into it; fetchRawList appends to it and nothing
     * shown clears it.
     */
    private ArrayList<RawChemicalEntity> rawList = new ArrayList<>();
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar = (CellTitleBar) findViewById(R.id.ctbTitle);
        dateStartText = (TextView) findViewById(R.id.tv_date_start);
        startLayout = (RelativeLayout) findViewById(R.id.rl_start);
        queryEdit = (EditText) findViewById(R.id.et_query);
        craftEdit = (EditText) findViewById(R.id.et_craft);
        endLayout = (RelativeLayout) findViewById(R.id.rl_end);
        employeeText = (TextView) findViewById(R.id.tv_employee);
        conditionLayout = (LinearLayout) findViewById(R.id.llCondition);
        scanButton = (Button) findViewById(R.id.btn_scan);
        recyclerView = (RecyclerView) findViewById(R.id.swipeToLoadLayout);
        submitButton = (Button) findViewById(R.id.btn_submit);
        rootLayout = (LinearLayout) findViewById(R.id.llRoot);
        setOnclick(new int[]{R.id.btn_submit});
        // getRecyclerView returns the field assigned just above, so the view from findViewById is
        // kept unless a subclass overrides getRecyclerView.
        recyclerView = getRecyclerView();
        selectedList = new ArrayList<>();

        // Each raw item is drawn as a tab-style cell whose selected flag drives its background
        // state, its colour and fake-bold text, so every selection change needs
        // notifyDataSetChanged to show up.
        adapter = new BaseSearchableRawObjectListAdapterExt(rawList) {

            @Override
            public void bindText(int position, SelectableItem2 object, TextView tv1, BaseViewHolder parentBg) {
                bindItem(position, (RawChemicalEntity) object, tv1, null, null, null, null, null, parentBg.itemView);
            }
            public void bindItem(int position, final RawChemicalEntity item, TextView textView, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, View parentBg) {
                textView.setText(item.getString());
                textView.setSelected(item.isSelected());
                textView.setBackgroundResource(R.drawable.slt_home_tab_top);
                textView.setTextColor(item.isSelected()?ColorRes.selectedTextColor: ColorRes.normalTextColor);
                textView.setTextSize(17);
                textView.getPaint().setFakeBoldText(item.isSelected());
            }

            public boolean isShowOneItem() {
                return true;
            }
        };
        // Ties the craft text field to this adapter's search support, so what the user types there
        // is handed to the adapter.
        adapter.bindSearchEdittext(craftEdit);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        OnItemClickListener sc = createItemTouchListener();
        // The null check lets a subclass return null from createItemTouchListener to turn off the
        // quantity dialog.
        if (sc != null) recyclerView.addOnItemTouchListener(sc);
        // The raw list arrives asynchronously; the grid starts empty and is refreshed in
        // onListLoaded.
        initRawList();
        setupEmployeePicker();
        setupDatePicker();
        employeeText.setHint(getString(R.string.requester));
        submitButton.setText(R.string.submit);
    }

    private void setupDatePicker() {
        // The picker is bound to dateStartText, and the submit handler only checks that this text
        // is not empty.
        timePicker = new DatePicker(this,true, false);
        timePicker.setMode(0);
        timePicker.setTargetView(dateStartText);
        timePicker.setTitle(getResources().getString(R.string.complete_select_start_time));
        timePicker.setYear(Calendar.getInstance().get(Calendar.YEAR));
        timePicker.setOnCancelListener(new DateCancelListener() {
            @Override
            public void onCancel() {
                dismissMenu();
            }
        });
        timePicker.setOnConfirmListener(new DateConfirmListener() {
            @Override
            public boolean onConfirm() {
                dismissMenu();
                return true;
            }
        });

        // Any open menu is dismissed first so the picker is not shown on top of it.
        dateStartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissMenu();
                timePicker.show();
            }
        });

    }

    /**
     * Loads all raw chemicals in one unpaged request with no extra parameters and appends them to
     * rawList; calling it again would add a second copy of every item.
     */
    private void fetchRawList() {
        loadDataNoPage(false, new TypeToken<BaseSimpleListResult<RawChemicalEntity>>(){}.getType(),
                "GetRawList", new DataLoadCallback<RawChemicalEntity>() {
                    @Override
                    public void onListLoaded(List<RawChemicalEntity> data) {
                        rawList.addAll(data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fillParams(HashMap params) {

                    }
                });
    }

    protected OnItemClickListener createItemTouchListener() {
        return new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                //弹出一个浮动窗口，用户输入数量，选择原料
                final RawChemicalEntity item = rawList.get(i);
                showRatioDialog(item);
            }
        };
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Builds a WeightListAdapter over the given list; the grid in initData uses its own anonymous
     * adapter instead.
     */
    public BaseQuickAdapter<RawChemicalEntity, BaseViewHolder> getAdapter(final ArrayList<RawChemicalEntity> data) {
        return new WeightListAdapter(data);
    }

    /**
     * The dialog is created by builder.show(), its fields and listeners are filled by
     * setupRatioDialog, and only then is the view shown, so the listeners are in place before the
     * user types.
     */
    private void showRatioDialog(final RawChemicalEntity entity) {
        RatioInputView view = new RatioInputView(this, null);
        InputDialog.Builder builder = new InputDialog.Builder(this);
        builder.customView(view);
        final InputDialog dialog = builder.show();
        setupRatioDialog(dialog, view, entity);
        dialog.show(view);
    }



    private void setupRatioDialog(final InputDialog dialog, final RatioInputView view, final RawChemicalEntity entity) {
        view.tvName.setText(entity.getString());

        // A quantity of "0" is shown as an empty field so the user types a fresh value; any other
        // quantity is shown as it is stored.
        view.etSpeed.setText(TextUtils.equals(entity.quantity,"0")?"":"" +entity.quantity);
        // jishu is static, so this field shows and edits the one count shared by every item on the
        // page.
        view.etHour.setText("" + RawChemicalEntity.jishu);
        view.etSpeed.setHint(R.string.quantity);
        view.etHour.setHint(R.string.hint_machinecount);

        view.tvSpeedTitle.setText(R.string.quantity);
        view.tvHourTitle.setText(R.string.jishu);
        view.tvOthersTitle.setVisibility(View.GONE);
        view.etOthers.setVisibility(View.GONE);

        // Shows the total before any edit, e.g. quantity "2.5" with jishu 2 gives 5.0.
        double num = Double.parseDouble(entity.quantity) * RawChemicalEntity.jishu;
        view.tvQuantity.setText("" + num);

        view.etSpeed.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        view.etHour.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        view.etSpeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // keeps one decimal place, turns a lone "." into "0." and drops leading zeros
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than one digit after the point is cut back to one, e.g. "1.25" becomes
                // "1.2", with the cursor moved to the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 1 + 1);
                        view.etSpeed.setText(s);
                        view.etSpeed.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the point, so the stored quantity
                // can still be parsed.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    view.etSpeed.setText(s);
                    view.etSpeed.setSelection(2);
                }

                // A leading zero not followed by a point is cut back to "0", e.g. "05" becomes "0"
                // while "0.5" is kept; setText fires this watcher again, so the return stops work
                // on the old text.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        view.etSpeed.setText(s.subSequence(0, 1));
                        view.etSpeed.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field leaves entity.quantity as it was, so clearing the box does not
                // deselect the item; only a non-empty value is stored and recounted.
                String text = s.toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    entity.quantity = text;
                    updateSelection(view, entity);
                }

            }
        });

        view.etHour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that will not parse is ignored, and a parsed count is truncated to int,
                // e.g. "2.7" sets jishu to 2.
                String text = s.toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    double count;
                    try {
                        count = Double.parseDouble(text);
                    } catch (NumberFormatException e) {
                        // e.g. a lone "." while typing
                        return;
                    }
                    // Changing the shared count changes the total of every selected item, which is
                    // why the whole grid is refreshed, though only the open entity's selection is
                    // recomputed.
                    RawChemicalEntity.jishu = (int) count;
                    updateSelection(view, entity);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        view.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm marks the entity selected for the grid; membership in selectedList is
                // left to updateSelection as the fields change.
                dialog.dismiss();
                entity.setSelected(true);
                adapter.notifyDataSetChanged();
            }
        });

        view.btnSkip.setText(R.string.buyong);
        view.btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip zeroes the quantity and drops the entity from both the selected flag and
                // selectedList, so it is not sent on submit.
                dialog.dismiss();
                entity.quantity = "0";
                entity.setSelected(false);
                selectedList.remove(entity);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Recomputes the total from the stored quantity and the shared count and shows it; a zero
     * total, e.g. quantity "0" or jishu 0, deselects and removes the entity, any other total adds
     * it once, with the contains check stopping duplicates.
     */
    private void updateSelection(RatioInputView view, RawChemicalEntity entity) {
        double num = Double.parseDouble(entity.quantity) * RawChemicalEntity.jishu;
        view.tvQuantity.setText("" + num);
        if (num == 0) {
            entity.setSelected(false);
            selectedList.remove(entity);
        } else {
            if (!selectedList.contains(entity))selectedList.add(entity);
            entity.setSelected(true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public String getPageName() {
        return getString(R.string.weightinput);
    }
    private void initRawList(){
        fetchRawList();
    }
    /**
     * Builds a single-choice employee chooser shown full width at the bottom in a three-column
     * grid, with no search box or confirm button; the chosen employee's name is written into
     * employeeText.
     */
    private void setupEmployeePicker() {
        employeeChooser = new ChooseDialog<>(this, new ChooseDialog.ChooseProvider<Employee3Entity>() {


            @Override
            public BaseSearchableRawObjectListAdapterExt createAdapter() {
                return new BaseSearchableRawObjectListAdapterExt(employeeList) {
                    @Override
                    public void bindText(int position, SelectableItem2 object, TextView tv1, BaseViewHolder parentBg) {
                        bindItem(position, (Employee3Entity) object, tv1, null, null, null, null, null, parentBg.itemView);
                    }
                    public void bindItem(int position, final Employee3Entity item, TextView textView, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, View parentBg) {
                        textView.setText(item.getString());
                        textView.setSelected(item.isSelected());
                        textView.setBackgroundResource(R.drawable.slt_home_tab_top);
                        textView.setTextColor(item.isSelected()?ColorRes.selectedTextColor: ColorRes.normalTextColor);
                        textView.setTextSize(17);
                        textView.getPaint().setFakeBoldText(item.isSelected());
                    }

                    public boolean isShowOneItem() {
                        return true;
                    }
                };
            }

            public boolean isShowAll() {
                return true;
            }

            public boolean isDismissOnChoose() {
                return true;
            }

            public boolean isShowSearch() {
                return false;
            }

            public boolean isShowConfirm() {
                return false;
            }

            public boolean isMultiChoice() {
                return false;
            }

            public void onShow() {
            }

            public void onDismiss() {
            }

            @Override
            public String getTitle() {
                return getString(R.string.requester);
            }

            @Override
            public void applySelection(ArrayList selected) {
                // Passes the chooser's selection to onChosen, which only uses the first employee.
                onChosen(selected, null);
            }

            public void onChosen(List<Employee3Entity> t, List<Employee3Entity> second) {
                // An empty selection clears the employee label, so the submit check then falls
                // back to the hint message.
                if (StringUtils.isEmpty(t)) {
                    employeeText.setText("");
                } else {
                    Employee3Entity nor = t.get(0);
                    employeeText.setText(nor.EmployeeName);
                }
            }

            @Override
            public RecyclerView.LayoutManager createLayoutManager() {
                return new GridLayoutManager(WeightControlPage.this, 3);
            }

            @Override
            public void onItemSelected(SelectableItem2 item) {
                // isDismissOnChoose always returns true, so every pick closes the chooser at once.
                if (isDismissOnChoose()) {
                    employeeChooser.dismissDialog();
                }
            }

            @Override
            public void onConfirm() {
            }

            public void onItemClick(BaseQuickAdapter adapter, View parent, final int position, Employee3Entity item) {

            }
        }, 0);


        DialogBuilder.DialogParams employeeChooserParams = new DialogBuilder.DialogParams();
        employeeChooserParams.gravity = Gravity.BOTTOM;
        employeeChooserParams.makeFullScreen();
        employeeChooser.setParams(employeeChooserParams);
        // Employees are requested at setup so the list is usually ready by the first tap; a tap
        // while it is still empty refetches instead of opening the chooser.
        fetchEmployees();

        employeeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden first so it does not cover the bottom-anchored chooser.
                hideSoftInput();
                if (!StringUtils.isEmpty(employeeList)) {
                    employeeChooser.show(WeightControlPage.this);
                } else {
                    fetchEmployees();
                }
            }
        });
    }

    /**
     * Replaces the contents of employeeList, so overlapping or repeated loads never add an
     * employee twice.
     */
    private void fetchEmployees() {
        loadDataNoPage(false, new TypeToken<BaseSimpleListResult<Employee3Entity>>() {
                }.getType(), "GetSFEmployeeList",
                new DataLoadCallback<Employee3Entity>() {

                    @Override
                    public void fillParams(HashMap params) {
                    }

                    @Override
                    public void onListLoaded(List<Employee3Entity> data) {
                        employeeList.clear();
                        employeeList.addAll(data);
                    }
                });
    }


    /**
     * Checks run in order, date, then employee, then machine count, and the first failure shows
     * that field's hint or message and stops before the confirmation.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            String beginTime = dateStartText.getText().toString().trim();
            if (TextUtils.isEmpty(beginTime)) {
                showMessage(dateStartText.getHint().toString());
                return;
            }

            // The employee comes from the chooser's own selection, not from employeeText, so the
            // label and the submitted employee stay in step only through onChosen.
            ArrayList<Employee3Entity> empList = employeeChooser.selectedItems;
            Employee3Entity emp = StringUtils.isEmpty(empList)?null:empList.get(0);
            if (emp == null) {
                showMessage(employeeText.getHint().toString());
                return;
            }

            // The count string is taken before the check; a count of 0 or less never reaches the
            // confirmation.
            String jishuStr = "" + RawChemicalEntity.jishu;
            if (RawChemicalEntity.jishu <= 0) {
                showMessage(ContextKeeper.getContext().getString(R.string.hint_machinecount));
                return;
            }
            // The query field's text is passed on as the task number.
            showConfirmDialog(jishuStr, emp, beginTime, queryEdit.getText().toString().trim(), selectedList);
        }
    }

    /**
     * Refuses to open when selectedList is empty, then lists rawItems, the same list, through
     * InputRawOutConfirmAdapter so the user can check items and quantities before sending.
     */
    private void showConfirmDialog(final String machineCount, final Employee3Entity employee,
                                   final String outDate, final String taskNo, final ArrayList<RawChemicalEntity> rawItems) {
        if (StringUtils.isEmpty(selectedList)) { showMessage(getString(R.string.no_request_data)); return; }
        final FlowListChooseView chooser = new FlowListChooseView(this, null);
        chooser.contentLayout.setVisibility(View.VISIBLE);
        chooser.titleBar.setCenterText(getString(R.string.suretosumbit));

        // The heading joins the employee name, today's date and the chemical label; tapping it
        // repeats the full text as a message in case it is cut off.
        chooser.titleText.setText(StringUtils.joinTrimmed(new Object[]{employee.EmployeeName, DateUtil.getCurrentTimeStringYYYYMMDD(), getString(R.string.getchemical) + ":"}));
        chooser.titleBar.tvTitle.setText(getString(R.string.suretosumbit));
        chooser.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        chooser.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMessage(chooser.titleText.getText().toString());
            }
        });
        chooser.recyclerView.setAdapter(new InputRawOutConfirmAdapter(rawItems));
        final DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.contentView = chooser;
        dialogBuilder.showLoading(this);
        chooser.urgentLayout.setVisibility(View.GONE);

        chooser.confirmButton.setText(R.string.submit);
        chooser.confirmButton.setTextSize(17);
        chooser.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismissDialog();
            }
        });
        chooser.countText.setVisibility(View.GONE);
        chooser.titleBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.dismissDialog();
            }
        });

        // The request is started and the dialog closed at once; the page reset happens later in
        // onResult.
        chooser.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRawOut(machineCount, employee, outDate, taskNo);
                dialogBuilder.dismissDialog();
            }
        });
        // This later call replaces the centre text set when the dialog was first built.
        chooser.titleBar.setCenterText(getString(R.string.sure_to_sumbit));
        chooser.titleText.setTextSize(20);
    }

    /**
     * times is the machine count as text, sent beside the per-item quantities rather than
     * multiplied into them.
     */
    private void submitRawOut(final String times, final Employee3Entity employee,
                              final String outDate,
                              final String taskNo) {
        loadBaseResultData(true, "RawOut", new LoadingCallback<BaseResult>() {
                    @Override
                    public void onResult(BaseResult t) {
                        // Resets the page once the result arrives without inspecting t: count back
                        // to 1, every raw item zeroed and deselected, selection, employee and task
                        // number cleared, while the date text is kept.
                        RawChemicalEntity.jishu = 1;
                        for (int i = 0 ; i < rawList.size(); i++) {
                            RawChemicalEntity item = rawList.get(i);
                            item.quantity = "0";
                            item.setSelected(false);
                        }
                        selectedList.clear();
                        adapter.notifyDataSetChanged();
                        employeeChooser.clearSelection(employeeChooser.provider, employeeChooser.adapter);
                        employeeText.setText("");
                        queryEdit.setText("");
                    }

                    @Override
                    public void fillParams(HashMap params) {
                        // Encodes each selected item as guid:name:quantity joined by "|", e.g. two
                        // items give "g1:A:2|g2:B:1.5" with no trailing separator.
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < selectedList.size(); i++) {
                            RawChemicalEntity item = selectedList.get(i);
                            sb.append(item.rawGuid)
                                    .append(":")
                                    .append(item.rawName).append(":")
                                    .append(item.quantity);
                            if (i != selectedList.size() - 1)
                                sb.append("|");
                        }
                        params.put("sRawList",sb.toString());
                        params.put("sOutDate",outDate);
                        params.put("sEmployeeID", employee.employeeID);
                        params.put("sEmployeeName", employee.EmployeeName);

                        // The logged-in user from SPUtil is sent as the person entering the
                        // record, apart from the chosen employee.
                        UserEntity userEntity = SPUtil.getUser();
                        params.put("sInputID",userEntity.employeeID);
                        params.put("sInputName",userEntity.employeeName);
                        params.put("sTaskNo",taskNo);
                        params.put("sTimes",times);
                    }
                });
    }

    @Override
    public int setRootView() {
        return R.layout.block_weight_control;
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }



}
