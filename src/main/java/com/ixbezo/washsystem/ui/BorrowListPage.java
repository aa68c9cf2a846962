/*
 * Activity that lists borrow records for a chosen date range and lets the user add a self-borrow
 * entry through a dialog. initData binds the views and sets both date fields to today's start with
 * pickers. It attaches BorrowAdapter to borrowItems, builds the employee chooser, starts
 * loadEmployees, and fires a request whose non-empty WorkEmployee list replaces the static
 * selectedEmployees. In onClick, tapping the search field opens the chooser, loading employees
 * first when that list is empty. Tapping the query button clears borrowItems, requests the records
 * and appends the ones returned. The title bar's action text rebuilds the self-borrow dialog on
 * every tap.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ResponseCallback;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util2.StringUtils;
import app.util3.DateUtils;
import app.util3.DateUtils2;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.bosscontrol.BorrowAdapter;
import com.ixbezo.washsystem.entity.Employee2Entity;
import com.ixbezo.washsystem.entity.SearchEmpEntityResult;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.SearchEmployeeResultVo;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.boss.borrow.BorrowItem;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

public class BorrowListPage
  extends BaseLoadingEnjectActivity
{
  /**
   * Chooser built in initData around EmployeeSearchHelper and given bottom-anchored, full-screen
   * params; onClick shows it when the query field is tapped.
   */
  public ChooseDialog dialog;
  /**
   * Emptied at the start of each loadEmployees call; onClick treats an empty list as not yet
   * loaded and reloads before showing the chooser.
   */
  public final ArrayList<Employee2Entity> employees=new ArrayList();
  /**
   * Backing list handed to BorrowAdapter, so it is cleared and appended in place followed by
   * notifyDataSetChanged; the adapter keeps this same instance.
   */
  public final ArrayList<BorrowItem> borrowItems=new ArrayList();
  public BorrowAdapter adapter;
  public Button confirmButton;
  public TextView employeeSearchView;
  /**
   * Starts empty and is sent with the query request when btnQuery is tapped.
   */
  public String keyword = "";
  public TextView endDateView;
  public RecyclerView recyclerView;
  /**
   * Static, so it is shared by every instance of this page and outlives a single activity. It is
   * replaced only by a non-empty WorkEmployee response, and the self-borrow dialog casts its
   * entries to SearchEmployeeEntity.
   */
  public static final ArrayList selectedEmployees = new ArrayList();
  public TextView startDateView;
  public CellTitleBar titleBar;

  /**
   * Empties employees, then starts a secure request bound to this page's lifecycle with a loading
   * indicator. onLoaded goes to the RequestCallback and may be null: initData passes null, while
   * onClick passes a runnable that shows the chooser.
   */
  public final void loadEmployees(Runnable onLoaded)
  {
    employees.clear();
    HttpRequest request = HttpRequest.newSecure();
    request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
    request.bindLifecycle(this);

    new RequestHelper<>(request).requestWithLoading(new app.request.RequestCallback(this, onLoaded), this, null);
  }



  @Override
  public String getPageName() {
    return this.getResources().getString(R.string.borrow_list);
  }

  @Override
  public CellTitleBar getReturnFlagPosition() {
    return titleBar;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    this.titleBar = findViewById(R.id.titleBar);
    this.startDateView = (TextView) findViewById(R.id.startDateView);
    this.endDateView = (TextView) findViewById(R.id.endDateView);
    TextView textView = findViewById(R.id.queryText);
    this.employeeSearchView = (TextView) findViewById(R.id.query);
    this.confirmButton = (Button) findViewById(R.id.btnQuery);
    this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    LinearLayout linearLayout = (LinearLayout) findViewById(R.id.addLayout);
    this.titleBar = (CellTitleBar) findViewById(R.id.titleBar);
    int[] id = new int[]{R.id.query, R.id.btnQuery};
    for (int i : id) {
      findViewById(i).setOnClickListener(this);
    }
    this.titleBar.setSubtitle(this.getResources().getString(R.string.borrow_list));
    // Both date fields start at today's start. The last setupDatePicker argument is one day in
    // milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
    long startTime = DateUtils.getTodayStart(true);
    long endTime = DateUtils.getTodayStart(true);
    this.startDateView.setHint(R.string.start_day);
    this.endDateView.setHint(R.string.end_date);
    DateUtils.setupDatePicker(startTime, this.startDateView, this.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, DateFormatType.YEAR_MONTH_DAY, null, 24L * 60L * 60L * 1000L);
    DateUtils.setupDatePicker(endTime, this.endDateView, this.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, DateFormatType.YEAR_MONTH_DAY, null, 24L * 60L * 60L * 1000L);
    this.adapter = new BorrowAdapter(borrowItems, this, null);
    this.recyclerView.setAdapter(this.adapter);
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this));

    // The chooser is created and employee loading started before its display params are assigned a
    // few lines below.
    this.dialog = new ChooseDialog<>(this, new EmployeeSearchHelper(this));
    loadEmployees(null);
    DialogBuilder dialogBuilder1 = this.dialog;
    DialogBuilder.DialogParams chooseParams = new DialogBuilder.DialogParams();
    chooseParams.windowAnimations = R.style.Animation_AppCompat_DialogBuilder;
    chooseParams.gravity = Gravity.BOTTOM;
    chooseParams.makeFullScreen();
    dialogBuilder1.params = chooseParams;

    titleBar.actionText.setVisibility(View.VISIBLE);
    titleBar.actionText.setText(this.getcontext().getResources().getString(R.string.self_borrow));
    // Each tap builds a new DialogBuilder and BorrowItem, so values typed into a cancelled dialog
    // are not carried into the next one.
    titleBar.actionText.setOnClickListener(v -> {
      DialogBuilder dialogBuilder = new DialogBuilder();
      BorrowItem borrowItem = new BorrowItem();
      BrickLinearLayout brickLinearLayout = new BrickLinearLayout(this.getcontext(), null);
      brickLinearLayout.addDefaultHeader(this.getcontext().getResources().getString(R.string.self_borrow));
      // Resets the selection flag on every shared employee, so the picker opened from this dialog
      // starts with nothing selected.
      for (SearchEmployeeEntity employee : (ArrayList<SearchEmployeeEntity>) selectedEmployees){
        employee.setSelected(false);
      }
      BrickLinearLayout.TitleValueViews selectEmployeeTvs = brickLinearLayout.getSelectSectionCmmon();
      selectEmployeeTvs.title.setText(this.getcontext().getResources().getString(R.string.lending_person));
      selectEmployeeTvs.value.setHint(this.getcontext().getResources().getString(R.string.lending_person));
      selectEmployeeTvs.value.setOnClickListener(new BorrowEmployeePickListener(this, borrowItem, dialogBuilder, selectEmployeeTvs));
      if (selectEmployeeTvs.value != null) {
        selectEmployeeTvs.value.setBackgroundResource(2131230876);
      }
      if (selectEmployeeTvs.value != null) {
        selectEmployeeTvs.value.setGravity(Gravity.CENTER_VERTICAL);
      }
      selectEmployeeTvs.value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
      selectEmployeeTvs.value.setTextColor(ThemeValues.smallTextSize);
      BrickLinearLayout.RowViews rowViews = brickLinearLayout.addSingleLineInputRow();
      // An amount of 0 is shown as empty text rather than "0"; BorrowAmountListener writes edits
      // back into borrowItem.
      rowViews.bindPasswordInput(this.getcontext().getResources().getString(R.string.self_borrow_amount), this.getcontext().getResources().getString(R.string.self_borrow_amount), borrowItem.borrowAmount == 0 ? "" : String.valueOf(borrowItem.borrowAmount), new BorrowAmountListener(borrowItem));
      rowViews.setEditBackground();
      BrickLinearLayout.TitleValueViews titleValueViews = brickLinearLayout.getSelectSectionCmmon();
      titleValueViews.title.setText(R.string.lending_date);
      titleValueViews.value.setHint(R.string.lending_date);
      titleValueViews.value.setTextColor(ThemeValues.smallTextSize);
      if (titleValueViews.value != null) {
        titleValueViews.value.setBackgroundResource(2131230876);
      }
      if (titleValueViews.value != null) {
        titleValueViews.value.setGravity(Gravity.CENTER_VERTICAL);
      }
      // The lending date picker opens at today's start, and BorrowDateListener records the picked
      // date on borrowItem and its value view.
      DateUtils.showDatePickerWithListener(DateUtils.getTodayStart(true), titleValueViews.value, this.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, new BorrowDateListener(this, titleValueViews, borrowItem));
      // addTime is stamped when the dialog is built, not when it is submitted.
      borrowItem.addTime = DateUtils2.nowDateTimeString();
      BrickLinearLayout.RowViews rowViews2 = brickLinearLayout.addSingleLineInputRow();
      rowViews2.bindTextInput(this.getcontext().getResources().getString(R.string.input_memo), this.getcontext().getResources().getString(R.string.input_memo2), borrowItem.memo == null ? "" : borrowItem.memo, new BorrowMemoListener(borrowItem));
      rowViews2.setEditBackground();
      BrickLinearLayout.ButtonRowViews buttonRowViews = brickLinearLayout.addTwoButtonRow();
      buttonRowViews.setLeftText(this.getString(R.string.cancel_btn), new DialogDismissClick(dialogBuilder));
      // The submit handler receives the employee views, the amount row, the item being filled and
      // the dialog.
      buttonRowViews.setRightClickListeners(new BorrowSubmitClick(this, selectEmployeeTvs, rowViews, borrowItem, dialogBuilder));
      dialogBuilder.contentView = brickLinearLayout;
      // Width is 90% of the screen; for example, 1080 px gives (int) 972.0 = 972.
      DialogBuilder.DialogParams params = new DialogBuilder.DialogParams((int) (DeviceInfo2.getScreenWidth() * 0.9), -2);
      params.windowAnimations = R.style.Animation_AppCompat_DialogBuilder;
      params.gravity = Gravity.CENTER;
      dialogBuilder.params = params;
      dialogBuilder.showDialog(this.getcontext(), null, false);
    });

    // Second request started during initData to fetch work employees. Its requestId is captured so
    // the success handler can dismiss that request's loading indicator.
    final HttpRequest request = HttpRequest.newSecure();
    request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
    request.bindLifecycle(this);
    final String requestId = request.requestId;
    request.putParamRaw("", CipherUtil.decodeXorUtf8(new byte[]{}));
    request.putParamRaw(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
    new RequestHelper<>(request).requestWithLoading(new ResponseCallback(SearchEmpEntityResult.class) {
      @Override
      public void onFailure(Exception e) {
        BorrowListPage.this.showMessage(e);
      }

      @Override
      public void onSuccess(Object o) {
        SearchEmpEntityResult result = (SearchEmpEntityResult) o;
        BorrowListPage.this.dismissLoading(requestId);
        // Only a successful response with a non-empty WorkEmployee list replaces
        // selectedEmployees; otherwise the previous contents stay.
        if (result.result.isSuccess()) {
          SearchEmployeeResultVo data = result.data;
          if (!StringUtils.isListEmpty(data.WorkEmployee)) {
            selectedEmployees.clear();
            selectedEmployees.addAll(data.WorkEmployee);
          }
        }
      }
    }, null, null);
  }

  @Override
  public void onClick(View view) {
    // Loads employees first when none are cached, showing the chooser only after loading, so it
    // does not open on an empty list.
    if (view.getId() == R.id.query) {
      if (StringUtils.isListEmpty(employees)) {
        loadEmployees(() -> this.dialog.show(this));
      } else {
        this.dialog.show(this);
      }
      return;
    }

    // Any other clicked view is ignored.
    if (view.getId() != R.id.btnQuery) return;

    // Rows are cleared before the request, so old results disappear even if the query fails.
    borrowItems.clear();
    adapter.notifyDataSetChanged();
    final HttpRequest request = HttpRequest.newSecure();
    request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
    request.bindLifecycle(this);
    // The date texts are sent as displayed, in the YEAR_MONTH_DAY format set up in initData.
    request.putParamRaw(startDateView.getText().toString(), CipherUtil.decodeXorUtf8(new byte[]{}));
    request.putParamRaw(endDateView.getText().toString(), CipherUtil.decodeXorUtf8(new byte[]{}));
    androidx.appcompat.graphics.drawable.a_2.d(request, CipherUtil.decodeXorUtf8(new byte[]{}), this.keyword, request).requestWithLoading(new ResponseCallback(new BorrowListResultType().getType()) {
      @Override
      public void onFailure(Exception e) {
        BorrowListPage.this.showMessage(e);
      }

      @Override
      public void onSuccess(Object o) {
        BaseSimpleListResult result = (BaseSimpleListResult) o;
        // A successful response with a list appends its rows. A successful response without data
        // or a list leaves the view empty, and an unsuccessful one shows the server message.
        if (result.result.isSuccess()) {
          BaseSimpleListData data = result.data;
          if (data != null && data.list != null) {
            BorrowListPage.this.borrowItems.addAll(data.list);
            BorrowListPage.this.adapter.notifyDataSetChanged();
            return;
          }

          return;
        }

        BorrowListPage.this.showMessage(result.result.message);
      }
    }, this, null);
  }


  public int setRootView() {
    return R.layout.activity_borrow_list2;
  }

  public boolean isShowReturnFlag() {
    return true;
  }

  public boolean isSendReturnFlag() {
    return false;
  }

  @Override
  public void bindViews(Bundle bundle) {
  }
}
