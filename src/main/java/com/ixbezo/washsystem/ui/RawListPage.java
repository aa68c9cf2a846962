/*
 * Shows a chemical (raw material) list for a date range and an optional supplier. initData finds
 * the views, builds two date pickers and a table-style adapter over the shared chemicalItems list,
 * then starts loadSuppliers. The supplier click handler and ChooseDialog are built only after the
 * supplier list first arrives. Pressing query checks the date range and calls loadRawList, which
 * empties chemicalItems, requests RawListData, and refills the same list the adapter reads.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import selection.SelectableItem2;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.ChooseDialog;
import android.view.Gravity;
import com.quatatia.view.DialogBuilder;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterV2;
import com.ixbezo.washsystem.entity.ChemicalSupplier;
import com.ixbezo.washsystem.entity.SuperRequestInfo;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.boss.chemical.ChemicalData;
import com.ixbezo.washsystem.entity.boss.chemical.ChemicalItem;
import com.ixbezo.washsystem.entity.boss.chemical.ChemicalResult;
import callback.ResponseCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.util.ColorRes;
import com.ixbezo.washsystem.util.DateCancelListener;
import com.ixbezo.washsystem.util.DateConfirmListener;
import com.ixbezo.washsystem.util.DatePicker;
import app.util3.DrawableUtils;
import app.util2.StringUtils;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//化料列表

public class RawListPage extends BaseLoadingEnjectActivity {

  /**
   * Its right-hand text is shown but blanked here and again on every query.
   */
  CellTitleBar titleBar;
  /**
   * 开始时间控件
   */
  TextView startDateView;
  /**
   * 选择供应商
   */
  TextView supplierView;
  /**
   * 结束时间控件
   */
  TextView endDateView;

  RecyclerView recyclerView;

  TextView craftView, employeeView;

  EditText searchEdit;

  /**
   * 开始时间
   */
  private String startDate = "";
  /**
   * 结束时间
   */
  private String endDate = "";
  /**
   * 开始时间选择器
   */
  private DatePicker startDatePicker;

  /**
   * 结束时间选择器
   */
  private DatePicker endDatePicker;

  /**
   * 查询按钮
   */
  Button queryButton;

  /**
   * 化料列表adapter
   */
  private BaseSearchableRawObjectListAdapterV2 rawListAdapter;
  /**
   * 化料列表
   */
  private ArrayList<ChemicalItem> chemicalItems = new ArrayList<>();
  /**
   * 供应商列表
   */
  private ArrayList<ChemicalSupplier> suppliers = new ArrayList<>();

  /**
   * 供应商选择器
   */
  ChooseDialog supplierPicker;

LinearLayout fullLayout;
  /**
   * Supplier filter used by loadRawList; null means no filter and an empty string is sent in its
   * place.
   */
  ChemicalSupplier selectedSupplier;
  @Override
  public void initData(Bundle savedInstanceState) {
    titleBar = findViewById(R.id.ctb);
    startDateView = findViewById(R.id.tv_date_start);
    recyclerView = findViewById(R.id.rcv);
    supplierView = findViewById(R.id.tvChooseSuppier);
    endDateView = findViewById(R.id.tv_date_end);
    queryButton = findViewById(R.id.btn_query);
    craftView = findViewById(R.id.tvCraft);
    employeeView = findViewById(R.id.tvEmployee);
    searchEdit = findViewById(R.id.et_craft);
    fullLayout = findViewById(R.id.layout_full);
    // Only these three ids go through onClick; the supplier view gets its own listener later, once
    // suppliers have loaded.
    setOnclick(new int[]{R.id.tv_date_start, R.id.tv_date_end, R.id.btn_query});//设置点击事件

    titleBar.setCenterText(getResources().getString(R.string.chemicals));
    titleBar.tvRight.setVisibility(View.VISIBLE);
    titleBar.tvRight.setText("");

    //设置开始时间选择器
    startDatePicker = new DatePicker(this);
    startDatePicker.setMode(0);
    startDatePicker.setTitle(getResources().getString(R.string.complete_select_start_time));
    // Both pickers open on the current calendar year.
    startDatePicker.setYear(Calendar.getInstance().get(Calendar.YEAR));
    startDatePicker.setOnCancelListener(new DateCancelListener() {
      @Override
      public void onCancel() {
        dismissMenu();
      }
    });

    // Confirming a start date stores it and shows it without any range check; the query button
    // repeats the check, so a start set after the end date is still caught.
    startDatePicker.setOnConfirmListener(new DateConfirmListener() {
      @Override
      public boolean onConfirm() {
        dismissMenu();
        startDate = startDatePicker.getSelectedDate();
        startDateView.setText(startDatePicker.getSelectedDate());
        return true;
      }
    });
    //设置结束时间选择器

    endDatePicker = new DatePicker(this);
    endDatePicker.setMode(0);
    endDatePicker.setTitle(getResources().getString(R.string.complete_select_end_time));
    endDatePicker.setYear(Calendar.getInstance().get(Calendar.YEAR));
    endDatePicker.setOnCancelListener(new DateCancelListener() {
      @Override
      public void onCancel() {
        dismissMenu();
      }
    });

    endDatePicker.setOnConfirmListener(new DateConfirmListener() {
      @Override
      public boolean onConfirm() {
        dismissMenu();

        // checkDateRange returns an empty string when the range is acceptable and a message
        // otherwise.
        String dateValidationResult = DatePicker.checkDateRange(startDatePicker, endDatePicker, true);

        if(!TextUtils.isEmpty(dateValidationResult)){
          showMessage(dateValidationResult);
          // Returns false without touching endDate, so the previous end date stays in effect.
          return false;
        }

        endDate = endDatePicker.getSelectedDate();
        endDateView.setText(endDatePicker.getSelectedDate());
        return true;
      }
    });

    // The adapter is given the chemicalItems instance itself, so loadRawList only has to change
    // that list and call notifyDataSetChanged; swapping in a new list object would leave the table
    // showing the old one.
    rawListAdapter = new BaseSearchableRawObjectListAdapterV2<ChemicalItem>(RawListPage.this, chemicalItems) {

      @Override
      protected Drawable getBackgroundDrawable(ChemicalItem objItem, int index) {
        return backgroundDraw(objItem, index);
      }

      @Override
      public void onBindView(ChemicalItem e, TextView txt_num, TextView txt_column1, TextView txt_column2, TextView txt_column3, TextView txt_column4, TextView txt_column5, View layoutCoverBack, View layoutCoverFront, UnClickCheckBox checkBox, int searchType) {
        // Delegates to addChemiciItem, which lets the base class bind first and then overwrites
        // the four visible cells.
        this.addChemiciItem(e, txt_num, txt_column1, txt_column2, txt_column3, txt_column4, txt_column5, layoutCoverBack, layoutCoverFront, checkBox, searchType);
      }

      public void addChemiciItem(ChemicalItem e, TextView txt_num, TextView txt_column1, TextView txt_column2, TextView txt_column3, TextView txt_column4, TextView txt_column5, View layoutCoverBack, View layoutCoverFront, UnClickCheckBox checkBox, int searchType) {
        super.onBindView(e, txt_num, txt_column1, txt_column2, txt_column3, txt_column4, txt_column5, layoutCoverBack, layoutCoverFront, checkBox, searchType);
        // First cell is name and unit price on two lines; a unitPrice that will not parse falls
        // back to 0, e.g. "abc" is shown as the formatted form of 0.
        txt_num.setText(e.rawName + "\r\n" + StringUtils.formatNumber(StringUtils.parseDoubleSafe(e.unitPrice, 0)));
        txt_column1.setText(e.quantity + "");
        txt_column2.setText(StringUtils.formatNumber(StringUtils.parseDoubleSafe(e.fee, 0)));
        // Supplier name and input date share one cell, matching the two-line fourth header.
        txt_column3.setText(e.supplierName + "\r\n" + e.inputDate);

        txt_num.setTextSize(17);
        txt_column1.setTextSize(17);
        txt_column2.setTextSize(17);
        txt_column3.setTextSize(17);
        txt_num.setPadding(0,0,0,0);
        txt_column1.setPadding(0,0,0,0);
        txt_column2.setPadding(0,0,0,0);
        txt_column3.setPadding(0,0,0,0);
      }

      @Override
      protected String[] tableTitleColumn1() {
        // Four headers, one per bound cell; the first and last use a line break to match the
        // two-line cells.
        return new String[]{RawListPage.this.getString(R.string.chemicalname)+"\r\n"+ RawListPage.this.getString(R.string.unitprice), RawListPage.this.getString(R.string.quantity),RawListPage.this.getString(R.string.jine), RawListPage.this.getString(R.string.supplier)+"\r\n"+RawListPage.this.getString(R.string.date)};
      }

      @Override
      protected int[] tableColumWeight() {
        // Weights total 10, so name/price and supplier/date each take 30% of the row width,
        // quantity and amount 20% each.
        return new int[]{3, 2, 2, 3};
      }

      @Override
      protected int[] indexArrayForTextView() {

        return new int[]{1, 2, 3, 4};
      }

      protected Drawable backgroundDraw(ChemicalItem objItem, int index) {
        return DrawableUtils.createDefaultDrawable();
      }

      @Override
      public boolean isShowOneItem() {
        return false;
      }

      @Override
      public boolean isTableLize() {
        return true;
      }
    };

    // Text typed in searchEdit is handed to the adapter for searching the loaded rows; the hint is
    // set further down.
    rawListAdapter.bindSearchEdittext(searchEdit);

    LinearLayoutManager target = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(target);
    recyclerView.setAdapter(rawListAdapter);


    // Default range runs from the picker's default date to today, formatted with zero-padded
    // year-month-day like the pickers' output.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    startDate = startDatePicker.getDefaultDate();
    endDate = dateFormat.format(new Date());
    startDateView.setText(startDate);
    endDateView.setText(endDate);
    searchEdit.setHint(R.string.hint_split_search);
    // Only suppliers load on open; chemical rows are not fetched until the query button is
    // pressed.
    loadSuppliers();
  }

  private void loadSuppliers() {
    supplierView.setVisibility(View.VISIBLE);
    supplierView.setHint(R.string.supplier);
    Type type = new TypeToken<NewBaseSimpleListResult<ChemicalSupplier>>() {
    }.getType();
     // Asks for GetSupplierList with no extra parameters.
     loadDirectList(false, type, "GetSupplierList", new DirectListCallback<ChemicalSupplier>() {
      @Override
      public void onListLoaded(List<ChemicalSupplier> list) {
        // Filling only an empty list keeps repeated loads from duplicating suppliers and makes
        // setupSupplierPicker run once, on the first non-empty result.
        if(StringUtils.isEmpty(suppliers)) {
          suppliers.addAll(list);
          setupSupplierPicker();//加载完可选项后再注册事件
        }
      }
      @Override
      public void fillParams(HashMap objMap) {

      }
    },false);
  }
  private void setupSupplierPicker() {
    supplierView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Shows the picker when suppliers exist; otherwise it retries the load, which sets up the
        // picker again once data arrives.
        if(!StringUtils.isEmpty(suppliers)){
          supplierPicker.show(RawListPage.this);
        }else{
          loadSuppliers();
        }
      }
    });

    // The picker's adapter reads the same suppliers list, so suppliers loaded later appear without
    // rebuilding the dialog.
    supplierPicker = new ChooseDialog<ChemicalSupplier>(this, new ChooseDialog.ChooseProvider<ChemicalSupplier>() {
      @Override
      public BaseSearchableRawObjectListAdapterExt createAdapter() {
        return new BaseSearchableRawObjectListAdapterExt<ChemicalSupplier>(suppliers) {

          @Override
          public void bindText(int position, ChemicalSupplier e1, TextView tv, BaseViewHolder helper) {
            this.addSupplierItem(position, e1, tv, null, null, null, null, null, helper.itemView);
          }

          public void addSupplierItem(int position, ChemicalSupplier e1, TextView tv, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, View v) {
            // Selected entries are drawn bold in the selected text colour; the rest use the normal
            // colour.
            tv.setText(e1.getString());
            tv.setSelected(e1.isSelected());
            tv.setBackgroundResource(R.drawable.slt_home_tab_top);
            tv.setTextColor(e1.isSelected() ? ColorRes.selectedTextColor : ColorRes.normalTextColor);
            tv.setTextSize(17);
            tv.getPaint().setFakeBoldText(e1.isSelected());
          }

          public boolean isShowOneItem() {
            return true;
          }
        };
      }

      @Override
      public String getTitle() {
        return RawListPage.this.getResources().getString(R.string.chooseclient1);
      }

      @Override
      public void onItemSelected(SelectableItem2 item) {
      }
      @Override
      public void onConfirm() {
      }
      @Override
      public void applySelection(ArrayList selected) {
        // An empty selection clears the supplier filter and its label; otherwise the first entry
        // is taken, as single choice allows at most one.
        if(StringUtils.isEmpty(selected)){
          dismissMenu();
          supplierView.setText("");
          selectedSupplier = null;
        }else{
          ChemicalSupplier element = (ChemicalSupplier) selected.get(0);
          supplierView.setText(element.getString());
          selectedSupplier = element;
        }
      }

      @Override
      public RecyclerView.LayoutManager createLayoutManager() {
        // Suppliers are laid out three per row.
        return new GridLayoutManager(RawListPage.this, 3);
      }

      public boolean isHideList() {
        //完全影藏清单
        return false;
      }

      public void onDismiss() {

      }

      public void onShow() {

      }

      public boolean isShowSelection() {
        //选中演示
        return false;
      }

      public boolean isConfirmOnChange() {
        //发生改变才会触发确认事件
        return true;
      }

      public boolean isSingleChoice() {
        //强制只有一个元素
        return true;
      }

      public boolean isSelectAll() {
        //默认全选
        return false;
      }
    });


    // The dialog is placed at the bottom of the screen and made full screen.
    DialogBuilder.DialogParams supplierPickerParams = new DialogBuilder.DialogParams();
    supplierPickerParams.gravity = Gravity.BOTTOM;
    supplierPickerParams.makeFullScreen();
    supplierPicker.setParams(supplierPickerParams);
  }

  @Override
  public void bindViews(Bundle savedInstanceState) {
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
  public boolean isSendReturnFlag() {
    return false;
  }

  @Override
  public int setRootView() {
    return R.layout.pg_rawlist;
  }

  @Override
  public String getPageName() {
    // Besides returning the name, this resets the title bar text, so it needs titleBar to be found
    // first.
    String pageName = getResources().getString(R.string.chemicals   );
    titleBar.setCenterText(pageName);
    return pageName;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_date_start:
        dismissMenu();
        startDatePicker.show();
        break;
      case R.id.tv_date_end:
        dismissMenu();
        endDatePicker.show();
        break;
      case R.id.btn_query:
      {
        // Same range check as the end picker, repeated because the start date may have changed
        // after the end date was confirmed.
        String dateValidationResult = DatePicker.checkDateRange(startDatePicker, endDatePicker, true);

        if(!TextUtils.isEmpty(dateValidationResult)){
          showMessage(dateValidationResult);
          return;
        }
        loadRawList();
      }
    }
  }
  private void loadRawList() {
    // Old rows are removed and the table redrawn before the request, so stale results do not stay
    // on screen while loading or after an error.
    chemicalItems.clear();
    titleBar.tvRight.setText("");
    rawListAdapter.notifyDataSetChanged();
    // Sends the stored start and end dates and the selected supplier's guid, or an empty string
    // when none is selected.
    SuperRequestInfo.gen().method("RawListData").put("sStartDate", startDate)
      .put("sEndDate", endDate)
      .put("sSupplierGuid ", selectedSupplier == null?"" : selectedSupplier.SupplierGuid)
    .build().execute(new ResponseCallback<ChemicalResult>(ChemicalResult.class) {

      @Override
      public void onError(Exception e) {
        showMessage(e);
      }

      @Override
      public void onSuccess(ChemicalResult data) {
        // Status 1 means success and its list is appended to the just-cleared chemicalItems; any
        // other status shows the server's message and leaves the table empty.
        if (data.result.status == 1) {
          ChemicalData temp = data.data;
          int total = temp.Total;
          chemicalItems.addAll(temp.list);
          rawListAdapter.notifyDataSetChanged();
        } else
          showMessage(data.result.message);
      }
    },this);
  }
}
