/*
 * Lets the user pick a date range, a craft and an employee, then asks the backend method
 * GetDailyGroup for production totals grouped by employee and craft, and lists them with an
 * overall count. Crafts come from GetMainCraft when the page opens, and each carries its own
 * employee list. Choosing a craft copies that list into the shared employees list that backs the
 * employee picker, so the employee picker only opens after a craft with employees is chosen. The
 * pickers write the startDate, endDate, craftCode and employeeId fields, and the query reads them.
 * Tapping a result row loads that group's detail rows through GetDailyGroup_detail and shows them
 * in a bottom dialog with a keyword filter and a dropdown of the distinct craft names.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.ChooseDialog;
import android.view.Gravity;
import com.quatatia.view.DialogBuilder;
import com.reginald.editspinner.EditSpinner;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.adapter.UserAdapter;
import com.ixbezo.washsystem.adapter.bosscontrol.ProductAdapter;
import com.ixbezo.washsystem.entity.ProducationEntity;
import com.ixbezo.washsystem.entity.RequestInfo;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.boss.production.CraftData;
import com.ixbezo.washsystem.entity.boss.production.CraftList;
import com.ixbezo.washsystem.entity.boss.production.CraftResult;
import com.ixbezo.washsystem.entity.boss.production.Employeelist;
import com.ixbezo.washsystem.entity.boss.production.GroupList;
import com.ixbezo.washsystem.entity.boss.production.ListItem;
import com.ixbezo.washsystem.entity.boss.production.ProductResult;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.model.ListItem2;
import callback.ResponseCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.ColorRes;
import com.ixbezo.washsystem.util.DateCancelListener;
import com.ixbezo.washsystem.util.DateConfirmListener;
import com.ixbezo.washsystem.util.DatePicker;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util2.StringUtils;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import selection.SelectableItem2;
import com.chad.library.adapter.base.BaseViewHolder;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 生产报表查询
 */
public class ProductionQueryManagerPage extends BaseLoadingEnjectActivity {

    /**
     * These views are assigned in initData, not in the empty bindViews, so they are null until
     * initData has run.
     */
    CellTitleBar titleBar;//顶部TitleBar
    TextView startDateView;//选择开始时间
    TextView numberView;//总结
    TextView endDateView;//选择结束时间
    TextView craftView;//选择工艺
    TextView employeeView;//选择员工
    Button queryButton;//查询
    ListView listView;//列表


    private DatePicker startPicker;//选择开始时间
    private DatePicker endPicker;//选择结束
    private ChooseDialog<Employeelist> employeePicker;//选择员工
    private ChooseDialog<CraftList> craftPicker;//选择工艺
    /**
     * Row adapter for listView, given the groups list in initData; query handlers change groups in
     * place and then call notifyDataSetChanged.
     */
    private ProductAdapter adapter;

    /**
     * Request parameters for both queries. The date pickers and the two choose dialogs write them.
     * initData resets both dates to today, while craftCode and employeeId stay empty until a
     * selection is made and are emptied again whenever that selection is cleared or the craft
     * changes.
     */
    private String startDate = "";
    private String endDate = "";
    private String employeeId = "";
    private String craftCode = "";

    /**
     * Filled by loadCrafts and read by the craft picker's adapter, so it must be changed in place
     * rather than replaced.
     */
    List<CraftList> crafts = new ArrayList<>();
    /**
     * The same instance backs the employee picker's adapter; the craft callback clears it and
     * refills it from the chosen craft, then refreshes the picker.
     */
    List<Employeelist> employees = new ArrayList<>();
    /**
     * Rows shown in listView; a row's position in the list is its index here, which the row-click
     * handler relies on.
     */
    ArrayList<GroupList> groups = new ArrayList<>();
    /**
     * Detail records from the last successful query; they are posted as a sticky event when the
     * summary button in the title bar is tapped.
     */
    ArrayList<ListItem> items = new ArrayList<>();
    /**
     * Detail rows for the one group being shown; showGroupDetail clears and refills it, and the
     * dialog adapter reads it.
     */
    private ArrayList<ProducationEntity> producations = new ArrayList<>();

    @Override
    public int setRootView() {
        return R.layout.page_getdailygroup;
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.ctb);
        startDateView = findViewById(R.id.tv_date_start);
        numberView = findViewById(R.id.tv_number);
        endDateView = findViewById(R.id.tv_date_end);
        craftView = findViewById(R.id.tvCraft);
        employeeView = findViewById(R.id.tvEmployee);
        queryButton = findViewById(R.id.btn_query);
        listView = findViewById(R.id.rcv);

        // These ids are exactly the cases handled in onClick below.
        setOnclick(new int[]{
                R.id.tv_date_start,
                R.id.tv_date_end,
                R.id.tvCraft,
                R.id.tvEmployee,
                R.id.btn_query});

        titleBar.setCenterText(getResources().getString(R.string.production));
        startPicker = new DatePicker(this);
        startPicker.setMode(0);
        startPicker.setTitle(getResources().getString(R.string.complete_select_start_time));
        // Only the year is preset on the pickers; the initial dates shown on screen are set
        // further down from today's date.
        startPicker.setYear(Calendar.getInstance().get(Calendar.YEAR));

        startPicker.setOnCancelListener(new DateCancelListener() {
            @Override
            public void onCancel() {
                dismissMenu();
            }
        });
        // The start date is stored without any range check; the check happens when the end date is
        // confirmed and again when the query runs.
        startPicker.setOnConfirmListener(new DateConfirmListener() {
            @Override
            public boolean onConfirm() {
                dismissMenu();
                startDate = startPicker.getSelectedDate();
                startDateView.setText(startPicker.getSelectedDate());
                return true;
            }
        });
        endPicker = new DatePicker(this);
        endPicker.setMode(0);
        endPicker.setTitle(getResources().getString(R.string.complete_select_end_time));
        endPicker.setYear(Calendar.getInstance().get(Calendar.YEAR));

        endPicker.setOnCancelListener(new DateCancelListener() {
            @Override
            public void onCancel() {
                dismissMenu();
            }
        });
        endPicker.setOnConfirmListener(new DateConfirmListener() {
            @Override
            public boolean onConfirm() {
                dismissMenu();
                // The third argument true picks the check used while the end date is confirmed. A
                // non-empty message means the range is rejected, so the message is shown and false
                // is returned, leaving endDate and its label unchanged.
                String message = DatePicker.checkDateRange(startPicker, endPicker, true);
                if (!TextUtils.isEmpty(message)) {
                    showMessage(message);
                    return false;
                }
                endDate = endPicker.getSelectedDate();
                endDateView.setText(endPicker.getSelectedDate());
                return true;
            }
        });

        // Both choose dialogs must exist before any craft can be chosen, because the craft
        // callback calls employeePicker.refresh().
        initEmployeePicker();
        initCraftPicker();
        adapter = new ProductAdapter(this);
        adapter.setmList(groups);
        listView.setAdapter(adapter);
        // Rows do nothing when tapped until a successful query installs the listener that opens
        // group details.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Loading crafts right away means the craft picker usually has data by the first tap;
        // onClick retries the load if the list is still empty.
        loadCrafts();

        // Both parameters and labels start at today's date in yyyy-MM-dd form, so a query run
        // without opening either picker covers that one day.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

        startDate = f.format(new Date());
        endDate = f.format(new Date());

        startDateView.setText(f.format(new Date()));
        endDateView.setText(f.format(new Date()));

        craftView.setHint(R.string.choosedept);
        employeeView.setHint(R.string.chooseemp);


        // The right title button opens the detail page and then posts items as a sticky event.
        // EventBus keeps a sticky event, so the new page can receive it when it registers after
        // starting.
        titleBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(ProductionQueryManagerPage.this, ProductDetailPage.class);
                EventBus eventBus = EventBus.getDefault();
                eventBus.postSticky(items);
            }
        });
    }

    /**
     * Supplies the craft ChooseDialog with its title, a three-column grid, an adapter over crafts,
     * and its behaviour flags. applySelection is where a choice takes effect.
     */
    ChooseDialog.ChooseProvider<CraftList> craftCallback = new ChooseDialog.ChooseProvider<CraftList>() {
        @Override
        public String getTitle() {
            return getString(R.string.choosedept);
        }

        @Override
        public void onConfirm() {
        }

        @Override
        public void applySelection(ArrayList selectedItems) {
            // Either branch also clears the chosen employee, because the employee list belongs to
            // the previous craft. For example, choosing craft A with employees [x, y] fills
            // employees with [x, y]; switching to craft B replaces them and resets employeeId to
            // empty.
            if (StringUtils.isEmpty(selectedItems)) {
                craftView.setText("");
                craftCode = "";
                employees.clear();
                employeePicker.refresh();
                employeeView.setText("");
                employeeId = "";

            } else {
                // The picker is single-select (isMultiSelect returns false), so only the first
                // element is used.
                CraftList craftList = (CraftList) selectedItems.get(0);
                employees.clear();
                craftView.setText(craftList.craftName);
                craftCode = craftList.craftCode;
                // The chosen craft's employees are copied into the shared list that the employee
                // picker's adapter already holds, and refresh() makes the picker redraw them.
                employees.addAll(craftList.employeelist);
                employeePicker.refresh();
                employeeView.setText("");
                employeeId = "";
            }
        }

        @Override
        public void onItemSelected(SelectableItem2 item) {

        }

        @Override
        public RecyclerView.LayoutManager createLayoutManager() {
            GridLayoutManager manager = new GridLayoutManager(ProductionQueryManagerPage.this, 3);
            return manager;
        }

        @Override
        public BaseSearchableRawObjectListAdapterExt createAdapter() {
            return new BaseSearchableRawObjectListAdapterExt(crafts) {
                @Override
                public void bindText(int position, SelectableItem2 item, TextView textView1, BaseViewHolder helper) {
                    // Only the first text view is filled; the remaining slots of bindCraft are
                    // passed as null and never touched.
                    bindCraft(position, (CraftList) item, textView1, null, null, null, null, null, helper.itemView);
                }

                public void bindCraft(int position, CraftList item1, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, View view
                ) {
                    // The selected state drives the selector background, the text colour and the
                    // fake bold, so the chosen craft stands out in the grid.
                    textView1.setText(item1.getString());
                    textView1.setSelected(item1.isSelected());
                    textView1.setBackgroundResource(R.drawable.slt_home_tab_top);
                    textView1.setTextColor(item1.isSelected() ? ColorRes.colorSelected : ColorRes.colorUnselected);
                    textView1.setTextSize(17);
                    textView1.getPaint().setFakeBoldText(item1.isSelected()); //加粗
                }

                public boolean isShowOneItem() {
                    return true;
                }
            };
        }

        public void onShow() {

        }

        public void onDismiss() {

        }


        // The flags below give the dialog a search field and a confirm button, single selection,
        // no auto-dismiss, and not cancelable.
        public boolean isShowSearch() {
            return true;
        }

        public boolean isShowConfirm() {
            return true;
        }

        public boolean isMultiSelect() {
            return false;
        }

        public boolean isAutoDismiss() {
            return false;
        }

        public boolean isCancelable() {
            return false;
        }
    };

    /**
     * Built once in initData; the dialog sits at the bottom of the screen and fills its width and
     * height.
     */
    private void initCraftPicker() {
        craftPicker = new ChooseDialog<>(this, craftCallback);
        DialogBuilder.DialogParams craftPickerParams = new DialogBuilder.DialogParams();
        craftPickerParams.gravity = Gravity.BOTTOM;
        craftPickerParams.makeFullScreen();
        craftPicker.setParams(craftPickerParams);
    }


    /**
     * Same shape as the craft provider, but its list is the employees list filled from the chosen
     * craft, and a choice only sets employeeId and its label.
     */
    ChooseDialog.ChooseProvider<Employeelist> employeeCallback = new ChooseDialog.ChooseProvider<Employeelist>() {
        @Override
        public String getTitle() {
            return getString(R.string.chooseemp);
        }

        @Override
        public void onConfirm() {
        }

        @Override
        public void applySelection(ArrayList selectedItems) {
            if (StringUtils.isEmpty(selectedItems)) {
                employeeView.setText("");
                employeeId = "";
            } else {
                Employeelist d = (Employeelist) selectedItems.get(0);
                employeeView.setText(d.getString());
                // Concatenating with "" turns the employee id into the string sent as sEmployeeID,
                // so an id of 42 becomes "42".
                employeeId = "" + d.employeeId;
            }
        }

        @Override
        public void onItemSelected(SelectableItem2 item) {

        }

        @Override
        public RecyclerView.LayoutManager createLayoutManager() {
            GridLayoutManager manager = new GridLayoutManager(ProductionQueryManagerPage.this, 3);
            return manager;
        }

        @Override
        public BaseSearchableRawObjectListAdapterExt createAdapter() {
            // This adapter holds the employees list that the craft callback clears and refills,
            // which is why that callback calls employeePicker.refresh() after each change.
            return new BaseSearchableRawObjectListAdapterExt(employees) {
                @Override
                public void bindText(int position, SelectableItem2 item, TextView textView1, BaseViewHolder helper) {
                    bindEmployee(position, (Employeelist) item, textView1, null, null, null, null, null, helper.itemView);
                }

                public boolean isShowOneItem() {
                    return true;
                }

                public void bindEmployee(int position, Employeelist item2, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, View view) {
                    textView1.setText(item2.getString());
                    textView1.setSelected(item2.isSelected());
                    textView1.setBackgroundResource(R.drawable.slt_home_tab_top);
                    textView1.setTextColor(item2.isSelected() ? ColorRes.colorSelected : ColorRes.colorUnselected);
                    textView1.setTextSize(17);
                    textView1.getPaint().setFakeBoldText(item2.isSelected()); //加粗
                }
            };
        }

        public void onShow() {

        }

        public void onDismiss() {

        }

        public boolean isShowSearch() {
            return true;
        }

        public boolean isShowConfirm() {
            return true;
        }

        public boolean isMultiSelect() {
            return false;
        }

        public boolean isAutoDismiss() {
            return false;
        }

        public boolean isCancelable() {
            return false;
        }
    };

    private void initEmployeePicker() {
        employeePicker = new ChooseDialog<>(this, employeeCallback);
        DialogBuilder.DialogParams employeePickerParams = new DialogBuilder.DialogParams();
        employeePickerParams.gravity = Gravity.BOTTOM;
        employeePickerParams.makeFullScreen();
        employeePicker.setParams(employeePickerParams);
    }

    /**
     * 查询大类索引
     */
    private void loadCrafts() {
        // Clearing first keeps repeated calls, such as the retry from a craft tap, from adding the
        // same crafts twice.
        crafts.clear();
        RequestInfo.gen().method("GetMainCraft").build().execute(new ResponseCallback(CraftResult.class) {
            @Override
            public void onResponse(Object response) {
                CraftResult craftResult = (CraftResult) response;
                handleCraftResult(craftResult);
            }

            @Override
            public void onError(Exception ex) {
                showMessage(ex);
            }

            public void handleCraftResult(CraftResult craftResult) {
                // A status of 1 means success and appends data.list to crafts; any other status
                // shows the server's message and leaves crafts empty.
                if (craftResult.result.status == 1) {
                    CraftData data = craftResult.data;// 获取数据data
                    crafts.addAll(data.list);
                } else {
                    showMessage(craftResult.result.message);
                }
            }
        }, this);
    }


    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public String getPageName() {
        return getResources().getString(R.string.production);
    }


    /**
     * Handles every id registered in initData; each date label dismisses any open menu before
     * showing its picker.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date_start:
                dismissMenu();
                startPicker.show();
                break;
            case R.id.tv_date_end:
                dismissMenu();
                endPicker.show();
                break;
            case R.id.tvCraft://选择工艺
                // While crafts is still empty, for example because the first load failed or has
                // not returned yet, a tap starts another load instead of opening the picker, so
                // the user has to tap again once it arrives.
                if (crafts == null || crafts.isEmpty()) {
                    loadCrafts();
                } else {
                    craftPicker.show(this);
                }
                break;
            case R.id.tvEmployee://选择员工
                // With no craft chosen, or a craft with no employees, the tap is ignored without
                // any message.
                if (employees != null && !employees.isEmpty()) {
                    employeePicker.show(this);
                }
                break;
            case R.id.btn_query://查询
                // Old results, the total and the summary button are cleared before validation, so
                // a rejected date range leaves an empty screen rather than stale rows.
                items.clear();
                groups.clear();
                adapter.notifyDataSetChanged();
                numberView.setVisibility(View.GONE);
                titleBar.tvRight.setText(R.string.sumup);
                titleBar.tvRight.setVisibility(View.GONE);

                // The two-argument form re-checks the range at query time, which catches a start
                // date changed after the end date was confirmed.
                String message = DatePicker.checkDateRange(startPicker, endPicker);
                if (!TextUtils.isEmpty(message)) {
                    showMessage(message);
                    return;
                }

                // An empty craftCode or employeeId is sent as an empty string, not omitted.
                RequestInfo.gen()
                        .method("GetDailyGroup")
                        .put("sStartDate", startDate)
                        .put("sEndDate", endDate)
                        .put("sCraftCode", craftCode)
                        .put("sEmployeeID", employeeId)
                        .build().execute(new ResponseCallback(ProductResult.class) {
                    @Override
                    public void onResponse(Object response) {
                        ProductResult productResult = (ProductResult) response;
                        handleProductResult(productResult);
                    }

                    @Override
                    public void onError(Exception ex) {
                        showMessage(ex);
                    }

                    public void handleProductResult(ProductResult productResult) {
                        // On status 1 the lists are appended to after being cleared on the tap.
                        // Total is shown as the count, and any other status shows the server's
                        // message.
                        if (productResult.result.status == 1) {
                            int taskCount = productResult.data.Total;
                            groups.addAll(productResult.data.groupList);
                            items.addAll(productResult.data.list);
                            adapter.notifyDataSetChanged();
                            // The row-click listener is installed again on each success. The
                            // tapped position indexes groups directly because groups backs the
                            // adapter's rows.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    GroupList groupList = groups.get(position);
                                    showGroupDetail(groupList, position);
                                }
                            });
                            numberView.setText(taskCount + "");
                            numberView.setVisibility(View.VISIBLE);
                            // The summary button appears only when at least one group came back,
                            // so an empty result never posts an empty items list.
                            if (!StringUtils.isEmpty(groups)) {
                                titleBar.tvRight.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showMessage(productResult.result.message);
                        }
                    }
                }, this);


                break;
        }
    }

    /**
     * Groups with an empty EmployeeName open nothing. Otherwise the group's detail rows are loaded
     * and the dialog is shown once they arrive.
     */
    private void showGroupDetail(final GroupList producationEntity, final int position) {
        if (TextUtils.isEmpty(producationEntity.EmployeeName)) {
            return;
        }
        // Cleared before loading so the dialog lists only this group's rows, not those of a group
        // opened earlier.
        producations.clear();

        // The TypeToken keeps the generic type NewBaseSimpleListResult<ProducationEntity>
        // available at runtime; without it Gson could not tell the element type, because Java
        // erases generics.
        loadDirectList(true, new TypeToken<NewBaseSimpleListResult<ProducationEntity>>() {
        }.getType(), "GetDailyGroup_detail", new DirectListCallback<ProducationEntity>() {
            @Override
            public void onListLoaded(List<ProducationEntity> pageList) {
                producations.addAll(pageList);
                showGroupDialog(producationEntity);
            }

            @Override
            public void fillParams(HashMap paramMap) {
                // The dates come from the page, but the craft and employee come from the tapped
                // group rather than from the selected filters. A query over all crafts that
                // returns a group with CraftID "C1" sends sCraftCode "C1" here.
                paramMap.put("sStartDate", startDate);
                paramMap.put("sEndDate", endDate);
                paramMap.put("sCraftCode", producationEntity.CraftID);
                paramMap.put("sEmployeeID", producationEntity.EmployeeID);
            }
        }, true);

    }


    /**
     * Builds the dialog by hand: title, divider, keyword field with a dropdown, a list of the
     * detail rows, and a Close button. It reads producations, which showGroupDetail filled just
     * before.
     */
    private void showGroupDialog(GroupList groupList) {
        final DialogBuilder builder = new DialogBuilder();
        final BrickLinearLayout layout = new BrickLinearLayout(this, null);
        layout.setPadding(0, DeviceInfo2.dpToPx(5), 0, DeviceInfo2.dpToPx(5));
        layout.addTitleText(groupList.toString());
        layout.addLine();
        //添加搜索栏
        final EditSpinner spinner = new EditSpinner(ProductionQueryManagerPage.this, null);
        // -1 is MATCH_PARENT, so the keyword field spans the dialog's width at a fixed height of
        // 40dp.
        layout.addView(spinner, new LinearLayout.LayoutParams(-1, DeviceInfo2.dpToPx(40)));
        spinner.a(getResources().getDrawable(R.drawable.yincang_xiala), DeviceInfo2.dpToPx(15), DeviceInfo2.dpToPx(15));
        spinner.setBackground(getResources().getDrawable(R.drawable.edt_login));
        spinner.setHint(getString(R.string.keywordfilter));
        final RecyclerView re = layout.addRecyclerView(new LinearLayoutManager(this), 1);

        // 收集所有不重复的craftCodeName，生成IdTag列表
        final ArrayList<IdTagEntity> entities = new ArrayList<>();
        // Builds the distinct craft names in first-seen order with a linear search, adding a name
        // only when no existing entry's getString() equals it. For example, rows named Wash, Dye
        // and Wash give two entries: Wash, then Dye.
        for (int i = 0; i < producations.size(); i++) {
            String craftCodeName = producations.get(i).craftCodeName;
            IdTagEntity entity = null;
            for (int j = 0; j < entities.size(); j++) {
                if (entities.get(j).getString().equals(craftCodeName)) {
                    entity = entities.get(j);
                    break;
                }
            }
            if (entity == null) {
                entities.add(new IdTagEntity(craftCodeName, craftCodeName));
            }
        }
        // The distinct names feed the dropdown attached to the keyword field.
        UserAdapter userAdapter = new UserAdapter(entities, this);
        userAdapter.setOnClearClick(new UserAdapter.OnClearClicked() {
            @Override
            public void onClear() {
                // Clearing puts the first distinct craft name back into the field instead of
                // leaving it blank, unless there are no names at all.
                if(StringUtils.isEmpty(entities)){
                    spinner.setText("");
                }else {
                    IdTagEntity idTagEntity = entities.get(0);
                    spinner.setText(idTagEntity.desc);
                }
            }
        });
        userAdapter.setOnItemClick(new UserAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // Picking a dropdown entry writes that name into the field, using the entry's
                // desc.
                IdTagEntity idTagEntity = entities.get(position);
                spinner.setText(idTagEntity.desc);
                spinner.d();
            }
        });
        spinner.a(userAdapter);
        // 设置适配器（用ProducationEntity，内容用bindProduction）
        BaseSearchableRawObjectListAdapterExt adapter = new BaseSearchableRawObjectListAdapterExt(producations) {
            @Override
            public void bindText(int position, SelectableItem2 item, TextView textView1, BaseViewHolder helper) {
                // col2 is made visible on every bind because it carries the style, craft and
                // quantity cell.
                TextView textView2 = helper.getView(R.id.col2);
                textView2.setVisibility(View.VISIBLE);
                bindProduction(position, (ProducationEntity) item, textView1, textView2, (TextView) helper.getView(R.id.col3), (TextView) helper.getView(R.id.col4), (TextView) helper.getView(R.id.col5), (TextView) helper.getView(R.id.col6), helper.itemView);
            }
            //绑定生产列表
            public void bindProduction(int position, ProducationEntity item2, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, View view) {
                // 拼接三行内容
                textView1.setText(item2.taskNo + "\r\n" + item2.clientName + "\r\n" + item2.clientNo);
                // Each cell holds several lines separated by \r\n. The second shows style, craft
                // and quantity times price, so endQuantity 10 and price 2.5 display as "10*2.5",
                // and the third shows the formatted amount.
                textView2.setText(item2.styleName + "\r\n" + item2.craftCodeName + "\r\n" + item2.endQuantity + "*" + item2.price);
                textView3.setText(StringUtils.formatNumber(item2.amount));
                textView1.setTextSize(17.0f);
                textView2.setTextSize(17.0f);
                textView3.setTextSize(17.0f);
                // Only three columns are used: col4 and col5 are hidden, and col6 is passed in but
                // never changed.
                textView4.setVisibility(View.GONE);
                textView5.setVisibility(View.GONE);
                // Each cell gets its own drawable instance, built with the same arguments, instead
                // of sharing one.
                GradientDrawable drawable1 = DrawableUtils.createStrokedDrawable(ContextKeeper.getContext().getResources().getColor(R.color.white), 1, DeviceInfo2.dpToPx(0), ContextKeeper.getContext().getResources().getColor(R.color.bg_cash));
                GradientDrawable drawable2 = DrawableUtils.createStrokedDrawable(ContextKeeper.getContext().getResources().getColor(R.color.white), 1, DeviceInfo2.dpToPx(0), ContextKeeper.getContext().getResources().getColor(R.color.bg_cash));
                GradientDrawable drawable3 = DrawableUtils.createStrokedDrawable(ContextKeeper.getContext().getResources().getColor(R.color.white), 1, DeviceInfo2.dpToPx(0), ContextKeeper.getContext().getResources().getColor(R.color.bg_cash));
                textView1.setBackground(drawable1);
                textView2.setBackground(drawable2);
                textView3.setBackground(drawable3);
            }

        };
        re.setAdapter(adapter);
        // The list adapter is bound to the same EditSpinner as its search field, so text put there
        // by the dropdown handlers reaches this adapter too.
        adapter.bindSearchEdittext(spinner);
        // Only the left button is used, and it closes the dialog; the right half of the section is
        // hidden.
        final BrickLinearLayout.SubmitSection section = layout.addSumbitSection();
        section.bindLeft(getString(R.string.close), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismissDialog();
            }
        });
        section.rightParent.setVisibility(View.GONE);
        // The dialog uses the same bottom, full-screen placement as the two choose dialogs and is
        // shown in this activity.
        builder.contentView = layout;
        DialogBuilder.DialogParams builderParams = new DialogBuilder.DialogParams();
        builderParams.gravity = Gravity.BOTTOM;
        builderParams.makeFullScreen();
        builder.setParams(builderParams);
        builder.showInContext(this);
    }
}
