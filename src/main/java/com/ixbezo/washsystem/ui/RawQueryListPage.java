/*
 * Runs a query screen for raw-material records and lists the results as rows of name, total and
 * count. The user sets a start date, an end date, one employee and a task number, then presses the
 * query button. setRequestMap reads those controls each time a request is built, and onSuccess
 * redraws the rows and puts the loaded row count in the title bar. Tapping a row opens
 * CommonListPage with that row's detail list. The employee choices are fetched separately into
 * workerList, which is the same list the selector dialog's adapter shows.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.CommonPacket;
import com.ixbezo.washsystem.entity.Employee3Entity;
import com.ixbezo.washsystem.entity.RawQueryEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.model.ListItem2;
import selection.SelectableItem2;
import com.ixbezo.washsystem.http.RawGenericPageTotalQueryer;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.base.BaseLoadingListPage;
import com.ixbezo.washsystem.util.ColorRes;
import com.ixbezo.washsystem.util.DateCancelListener;
import com.ixbezo.washsystem.util.DateConfirmListener;
import com.ixbezo.washsystem.util.DatePicker;
import app.util2.StringUtils;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields list, adapter and request used below are not declared here, so they come from
 * BaseLoadingListPage. That base class also calls the overridden hooks type, getRequest,
 * getAdapter and getRcv.
 */
public class RawQueryListPage extends BaseLoadingListPage<RawQueryEntity> {
    /**
     * 上或左时间
     */
    TextView startDateView;
    /**
     * 上或左时间控件
     */
    RelativeLayout startDateLayout;
    /**
     * 下或右时间
     */
    TextView endDateView;
    /**
     * 下或右时间
     */
    RelativeLayout endDateLayout;
    EditText queryInput;
    TextView employeeView;
    RelativeLayout employeeLayout;
    Button queryButton;
    RecyclerView recyclerView;
    TextView totalView;
    LinearLayout rootLayout;
    CellTitleBar titleBar;
    /**
     * 是否显示到时
     */
    boolean timeEnabled=false; 
    /**
     * Only btn_query is registered through setOnclick, so this handler serves the query button
     * alone. Calling reset before loadData clears the paging state of the previous query, so
     * results for the new filters start from the beginning.
     */
    @Override
    public void onClick(View v) {
        //点击查询按钮 重头刷新请求数据
        request.reset();
        request.loadData(true);

    }
    /**
     * The pickers and the employee selector are built during initData. They are then read on every
     * request by setRequestMap.
     */
    DatePicker startPicker;
    DatePicker endPicker;
    ChooseDialog<Employee3Entity> employeeSelector;
 @Override
    public Type type() {
        // An anonymous TypeToken subclass keeps the full generic type through erasure, so the
        // response is parsed as a BaseSimpleListResult of RawQueryEntity.
        return new TypeToken<BaseSimpleListResult<RawQueryEntity>>() {
        }.getType();
    }

    @Override
    public OnItemClickListener getOnItemClick() {
        return new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
             // The position indexes list directly, so the adapter must stay backed by the same
             // list the pager fills.
             RawQueryEntity entity
                     = list.get(position);
                // The row's details are copied into a fresh CommonPacket under the extra key
                // "packet". The receiving page must read that same key, and the packet must be
                // Serializable or Parcelable for putExtra to accept it.
                Intent intent = new Intent(RawQueryListPage.this, CommonListPage.class);
                CommonPacket commonPacket = new CommonPacket();
                commonPacket.list.addAll(entity.detailList);
                intent.putExtra("packet", commonPacket);
                showActivity(RawQueryListPage.this, intent);
            }
        };
    }

    @Override
    public RecyclerView getRcv() {
        return recyclerView;
    }

    @Override
    public RawGenericPageTotalQueryer<RawQueryEntity> getRequest() {
        // The queryer is an anonymous subclass whose callbacks run on this page. They reach the
        // page's pickers, selector, input field, list and adapter directly.
        return new RawGenericPageTotalQueryer<RawQueryEntity>(this) {
            @Override
            public void setRequestMap(RawGenericPageTotalQueryer provider, Map<String, Object> params) {
                // Dates are read from the pickers when each request is built, so whatever they
                // show at that moment is sent, in the text form that getSelectedDate returns.
                String beginDate = startPicker.getSelectedDate();
                String endDate = endPicker.getSelectedDate();
                params.put("sBeginDate", beginDate);
                params.put("sEndDate", endDate);   
                ArrayList<Employee3Entity> selectedEmployees = employeeSelector.selectedItems;
                Employee3Entity currentWorker = null;
                // The selector is single-select, so only the first selected employee is used. With
                // nothing selected, sEmployeeID is sent as an empty string.
                if (!StringUtils.isEmpty(selectedEmployees)) {
                    currentWorker = selectedEmployees.get(0);
                }
                // String concatenation turns the numeric id into text, so an employeeID of 12 is
                // sent as "12".
                params.put("sEmployeeID", currentWorker == null ? "" : "" + currentWorker.employeeID);
                String no = queryInput.getText().toString().trim();
                // The input is trimmed first, so an entry made only of spaces is sent as "".
                params.put("sTaskNo", TextUtils.isEmpty(no) ? "" : no);
            }

            @Override
            public void onError(String error, RawGenericPageTotalQueryer provider) {
                showMessage(error);
            }

            @Override
            public void onSuccess(RawGenericPageTotalQueryer provider, boolean firstTime) {
               // The title bar shows list.size(), which is the number of rows loaded so far and
               // not a server-side total. For example, 25 loaded rows display "25".
               adapter.notifyDataSetChanged();
                titleBar.setRightText("" + list.size());
            }
        };
    }

    @Override
    public BaseQuickAdapter<RawQueryEntity, BaseViewHolder> getAdapter(ArrayList<RawQueryEntity> data) {
      // The adapter is created with a raw type, which is why convertItem takes an Object and casts
      // it back to RawQueryEntity.
      BaseRawObjectListAdapter<RawQueryEntity> adapter=new BaseRawObjectListAdapter(data,this,null){
        @Override
        public void convertItem(Object v, TextView c1, TextView c2, TextView c3, TextView c4, TextView c5, TextView c6) {
          // A null root is passed because bindRow never uses its root parameter.
          bindRow((RawQueryEntity) v,c1,c2,c3,c4,c5,c6,null);
        }

        // Only c1 to c3 are filled, one for each of the three header ids from getColumnIds. The c4
        // to c6 cells are left untouched.
        public void bindRow(RawQueryEntity entity, TextView c1, TextView c2, TextView c3, TextView c4, TextView c5, TextView c6, View root) {
          c1.setText(entity.rawName);
          c2.setText("" + entity.total);
          c3.setText("" + entity.count);
          // Each row's text size is set again every time it is bound, so recycled views always
          // come back to 17sp.
          c1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
          c2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
          c3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }

        @Override
        public int[] getColumnIds() {
          // The header order here must match the order in bindRow: name in c1, total in c2, count
          // in c3.
          return new int[]{R.string.name2,R.string.apply_count,R.string.apply_times};
        }

        public boolean isShowLine() {
          return false;
        }

        @Override
        public boolean isSelectable() {
          return false;
        }

        @Override
        public boolean isComplete() {
          return true;
        }
      };
      // Load-more is turned off on the adapter, so BaseQuickAdapter shows no load-more footer and
      // starts no paging when the list is scrolled to the end.
      adapter.setEnableLoadMore(false);
      return adapter;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public String getPageName() {
        return getString(R.string.weight_query);
    }

    @Override
    public int setRootView() {
        return R.layout.pg_weight_query;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The views are looked up before super.initData and before the pickers and selector are
        // set up, because both of those attach listeners to these views and target them.
        titleBar=findViewById(R.id.ctb);
        startDateView = findViewById(R.id.tv_date_start);
        startDateLayout = findViewById(R.id.rl_start);
        endDateView = findViewById(R.id.tv_date_end);
        endDateLayout = findViewById(R.id.rl_end);
        queryInput = findViewById(R.id.et_query);
        employeeView = findViewById(R.id.tv_employee);
        employeeLayout = findViewById(R.id.rl_employee);
        queryButton = findViewById(R.id.btn_query);
        recyclerView = findViewById(R.id.lv_order);
        totalView = findViewById(R.id.tv_total);
        rootLayout = findViewById(R.id.llRoot);
        setOnclick(
                R.id.btn_query
        );
        super.initData(savedInstanceState);
        initDatePickers(timeEnabled);
        initEmployeeSelector();
    // The title count stays blank until the first successful query, and the total view is hidden
    // throughout.
    titleBar.setRightText("");
      totalView.setVisibility(View.GONE);
      queryInput.setHint(R.string.danhao);
    }
    /**
     * The selector's adapter is given this same list instance. loadWorkers appends to it and then
     * calls refresh, and the dialog shows those entries. The list is appended to and never
     * cleared.
     */
    List<Employee3Entity> workerList=new ArrayList<>();
    private void initEmployeeSelector() {
        employeeSelector = new ChooseDialog<Employee3Entity>(this, new ChooseDialog.ChooseProvider<Employee3Entity>() {
            @Override
            public BaseSearchableRawObjectListAdapterExt createAdapter() {
                return new BaseSearchableRawObjectListAdapterExt(
                        workerList) {
                  @Override
                  public void bindText(int position, SelectableItem2 item, TextView c1, BaseViewHolder helper) {
                    bindItem(position,(Employee3Entity) item,c1,null,null,null,null,null,helper.itemView);
                  }

                  public void bindItem(int i, Employee3Entity entity, TextView c1, TextView c2, TextView c3, TextView c4, TextView c5, TextView c6, View root) {
                    c1.setText(entity.getString());
                    c1.setSelected(entity.isSelected());
                    c1.setBackgroundResource(R.drawable.slt_home_tab_top);
                    c1.setTextColor(entity.isSelected()? ColorRes.textSelected :ColorRes.textNormal);
                    c1.setTextSize(17);
                    c1.getPaint().setFakeBoldText(entity.isSelected());
                  }

                  public boolean isShowOneItem() {
                    return true;
                  }
                };
            }

            @Override
            public String getTitle() {
                // The dialog title is taken from the hint of the employee field.
                return employeeView.getHint().toString().trim();
            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void applySelection(ArrayList selected) {
                // An empty selection closes any open menu and clears the label. Otherwise the
                // label shows the first chosen employee's name. The request itself reads
                // employeeSelector.selectedItems, not this label.
                if (StringUtils.isEmpty(selected)) {
                    dismissMenu();
                    employeeView.setText("");
                } else {
                    Employee3Entity currentEmployee = (Employee3Entity) selected.get(0);
                    employeeView.setText(currentEmployee.EmployeeName);
                }
            }

            public boolean isMultiSelect() {
                return false;
            }

            public boolean isShowSearch() {
                return false;
            }

            @Override
            public void onItemSelected(SelectableItem2 item) {

            }

            public boolean isDismissOnSelect() {
                return true;
            }

            public boolean isCancelable() {
                return true;
            }

            public boolean isShowConfirm() {
                return false;
            }

            public void onDismiss() {

            }

            public void onCancel() {

            }

            @Override
            public RecyclerView.LayoutManager createLayoutManager() {
                // Employees are shown in a three-column grid.
                return new GridLayoutManager(RawQueryListPage.this, 3);
            }
        });
        // The dialog is placed at the bottom of the screen and made full screen.
        DialogBuilder.DialogParams employeeSelectorParams = new DialogBuilder.DialogParams();
        employeeSelectorParams.gravity = Gravity.BOTTOM;
        employeeSelectorParams.makeFullScreen();
        employeeSelector.setParams(employeeSelectorParams);
        // Workers are fetched once during setup. If the list is still empty when the field is
        // tapped, the tap starts another fetch instead of opening an empty dialog.
        loadWorkers();
        employeeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(workerList)) {
                    employeeSelector.show(RawQueryListPage.this);
                } else {
                    loadWorkers();
                }
            }
        });
    }
private void initDatePickers(boolean timeEnabled) {
        //************************时间控件: BEGIN************************
        /**
         * 初始化时间选择器 //可设置为只选择日期
         */
        startPicker = new DatePicker(this, timeEnabled, true);
        // The third constructor argument is true for the start picker and false for the end
        // picker. Both pickers are then set up the same way, with mode 0 and the current year.
        startPicker.setMode(0);
        // The picker writes the chosen date into this view. setRequestMap later reads the date
        // back through getSelectedDate.
        startPicker.setTargetView(startDateView);
        startPicker.setTitle(getResources().getString(R.string.complete_select_start_time));
        startPicker.setYear(Calendar.getInstance().get(Calendar.YEAR));
        startPicker.setOnCancelListener(new DateCancelListener() {
            @Override
            public void onCancel() {
                dismissMenu();
            }
        });
        startPicker.setOnConfirmListener(new DateConfirmListener() {
            @Override
            public boolean onConfirm() {
                dismissMenu();
                //点击后选择完成后关闭弹框,自动调用设置时间程序
                return true;
            }
        });
        // Both startDateView and startDateLayout open the start picker, while the end picker opens
        // only from endDateLayout. Each handler closes any open menu first.
        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMenu();
                startPicker.show();
            }
        });
        endPicker = new DatePicker(this, timeEnabled, false);
        endPicker.setMode(0);
        endPicker.setTargetView(endDateView);
        endPicker.setTitle(getResources().getString(R.string.complete_select_start_time));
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
                //点击后选择完成后关闭弹框,自动调用设置时间程序
                return true;
            }
        });
        startDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMenu();
                startPicker.show();
            }
        });
        endDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMenu();
                endPicker.show();
            }
        });
        //************************时间控件: OVER************************
    }

    /**
     * Fetches the full employee list without paging from GetSFEmployeeList. fillParams adds
     * nothing, so no extra parameters are sent. Each result is appended to workerList, and refresh
     * updates the open selector.
     */
    public void loadWorkers(){
        loadDataNoPage(false, new TypeToken<BaseSimpleListResult<Employee3Entity>>() {
        }.getType(), "GetSFEmployeeList", new BaseLoadingEnjectActivity.DataLoadCallback<Employee3Entity>() {
            @Override
            public void onListLoaded(List<Employee3Entity> list) {
                workerList.addAll(list);
                employeeSelector.refresh();
            }

            @Override
            public void fillParams(HashMap map) {

            }
        });
    }

    /**
     * Both flags are true, so the return flag is shown and sent, and it sits at the title bar that
     * getReturnFlagPosition returns.
     */
    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    /**
     * Gives the server method name for the row query. Its results are parsed with the type that
     * type() returns.
     */
    @Override
    public String method() {
        return "GetRawOutList";
    }
}
