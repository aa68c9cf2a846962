/*
 * Lets the user type or scan a task number and load that task from the server with "GetCommPiece".
 * The task header goes into the description area and its process rows go into a selectable list.
 * The user then submits the chosen quantities with "CommSubmitWork". A query first calls
 * clearData, and handlePiece fills processList and the header before showData reveals them.
 * submitWork reads the selection flags that the list keeps on those same processList rows, checks
 * each quantity, and closes the page once the server reports success.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.CommPieceAdapter;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.CommPiece;
import com.ixbezo.washsystem.entity.DataProcess;
import com.ixbezo.washsystem.entity.RequestInfo;
import com.ixbezo.washsystem.entity.TaskInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import callback.ResponseCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.util.SPUtil;
import app.util2.StringUtils;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class GetCommPiecePage extends BaseLoadingEnjectActivity
    implements AdapterView.OnItemClickListener {
  EditText queryEditText;
  Button queryButton;
  Button scanButton;

  TextView numberText;
  TextView sheetNumberText;
  TextView quantityText;
  TextView clientText;
  TextView styleNoText;
  TextView craftStyleDescText;
  TextView craftStyleText;
  TextView signFlagDescText;
  TextView signFlagText;
  TextView orderDetailText;
  ListView detailListView;
  Button nextButton;
  LinearLayout descLayout;
  CellTitleBar titleBar;

  /**
   * Set from the edit text only when the query button is pressed, then sent as sTaskNo; a scan
   * result alone never changes it.
   */
  private java.lang.String taskNo;

  private CommPieceAdapter adapter;

  /**
   * Rows from the last successful query; submitWork reads their selection state and entered
   * quantities.
   */
  private ArrayList<DataProcess> processList;
  /**
   * Stored from TaskInfo, and in this class only used to fill quantityText.
   */
  private int taskQuantity;

  @Override
  public void initData(Bundle savedInstanceState) {
    queryEditText = (EditText) findViewById(R.id.et_query);
    queryButton = (Button) findViewById(R.id.btn_query);
    scanButton = (Button) findViewById(R.id.btn_scan);
    numberText = (TextView) findViewById(R.id.tv_number);
    sheetNumberText = (TextView) findViewById(R.id.tvSheetNumber);
    quantityText = (TextView) findViewById(R.id.tvQuantity);
    clientText = (TextView) findViewById(R.id.tvClient);
    styleNoText = (TextView) findViewById(R.id.tvStyleNo);
    craftStyleDescText = (TextView) findViewById(R.id.tvCraftStyleDesc);
    craftStyleText = (TextView) findViewById(R.id.tvCraftStyle);
    signFlagDescText = (TextView) findViewById(R.id.tvSignFlagDesc);
    signFlagText = (TextView) findViewById(R.id.tvSignFlag);
    orderDetailText = (TextView) findViewById(R.id.tv_order_detail);
    detailListView = (ListView) findViewById(R.id.lv_wait_detail);
    nextButton = (Button) findViewById(R.id.btn_next);
    descLayout = (LinearLayout) findViewById(R.id.ll_desc);
    titleBar = (CellTitleBar) findViewById(R.id.ctb);
    setOnclick(new int[] {R.id.btn_query, R.id.btn_scan, R.id.btn_next});
    adapter = new CommPieceAdapter(this);
    detailListView.setAdapter(adapter);
    // A numeric keyboard is used because task numbers are entered as digits.
    queryEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    queryEditText.setHint(getResources().getString(R.string.hint_input_number2));
    craftStyleDescText.setText(getResources().getString(R.string.produact));
    // Starts with the description area hidden and the list empty until a query succeeds.
    clearData();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_scan:
        // scan barcode
        Intent in = new Intent(GetCommPiecePage.this, CustomViewFinderScannerActivity.class);
        // Request code 1; the scanned text comes back through onActivityResult.
        showActivityForResult(in, 1);
        break;
      case R.id.btn_query:
        // query
        taskNo = queryEditText.getText().toString();
        // An empty field shows the hint as a message and sends no request.
        if (TextUtils.isEmpty(taskNo)) {
          showMessage(R.string.hint_input_number2);
          return;
        }
        getCommonData();
        break;
      case R.id.btn_next:
        submitWork();
        break;
    }
  }

  private void submitWork() {
    // Submitting needs at least one selected process row.
    if (StringUtils.isEmpty(processList) || StringUtils.filterSelected(processList).isEmpty()) {
      showMessage(R.string.noSelect);
      return;
    }
    ArrayList<DataProcess> list = StringUtils.getSelected(processList);
    boolean inputValid = true;
    for (int i = 0; i < list.size(); i++) {
      DataProcess datap = list.get(i);
      // Every selected row must satisfy 1 <= quantity <= yushu, so with yushu 5 the values 0 and 6
      // are rejected while 5 passes; one bad row blocks the whole submit.
      if (datap.quantity <= 0 || datap.quantity > datap.yushu) {
        inputValid = false;
        break;
      }
    }
    if (!inputValid) {
      showMessage(R.string.inputError);
      return;
    }
    // Rows are encoded as "id||quantity;;" one after another, so ids 12 and 15 with quantities 3
    // and 2 give "12||3;;15||2;;", ending with the ";;" separator.
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < list.size(); i++) {
      DataProcess datap = list.get(i);
      builder
          .append(datap.getProcessID())
          .append("||")
          .append(datap.quantity)
          .append(";;");
    }
    UserEntity user = SPUtil.getUser();
    RequestInfo
        .gen()
        .method("CommSubmitWork")
        .put("sEmployeeName", user.employeeName)
        .put("lstProcessData", builder.toString())
        .put("sEmployeeGuid", user.employeeGuid)
        .build()
        .execute(
            new ResponseCallback(BaseResult.class) {
              @Override
              public void onResponse(Object response) {
                handleSubmitResult((BaseResult) response);
              }

              @Override
              public void onError(Exception e) {
                showMessage(new Throwable(e).toString());
              }

              public void handleSubmitResult(BaseResult result) {
                // Status 1 means success, and the page closes; any other status shows the server's
                // message and keeps the entered data.
                if (result.result.status == 1) {
                  showMessage(R.string.wait_submit_success);
                  finish();
                } else {
                  showMessage(result.result.message);
                }
              }
            },
            this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data == null) {
      return;
    }
    // The scanned text only fills the field, and the user must still press query to load it.
    queryEditText.setText(data.getStringExtra("result"));
  }

  public void getCommonData() {
    UserEntity user = SPUtil.getUser();
    // The old header and rows are hidden before the request, so a failed query leaves nothing
    // stale on screen.
    clearData();
    RequestInfo
        .gen()
        .method("GetCommPiece")
        .put("sTaskNo", taskNo)
        .put("sEmployeeGuid", user.employeeGuid)
        .put("iCraftCode", user.craftCode)
        .build()
        .execute(
            new ResponseCallback(CommPiece.class) {
              @Override
              public void onResponse(Object response) {
                handlePiece((CommPiece) response);
              }

              @Override
              public void onError(Exception e) {
                showMessage(new Throwable(e).toString());
              }

              public void handlePiece(CommPiece piece) {
                if (piece.result.status == 1) {
                  processList = piece.data.getDataProcess();
                  adapter.setmList(processList);
                  adapter.notifyDataSetChanged();
                  TaskInfo taskInfo = piece.data.getTaskInfo();
                  // Without TaskInfo, only a "no task" message is shown and the description area
                  // stays hidden.
                  if (taskInfo != null) {
                    // sheetNumberText
                    sheetNumberText.setText(taskInfo.getTaskNo());
                    // quantityText
                    taskQuantity = taskInfo.getQuantity();
                    quantityText.setText(taskQuantity + "");
                    // clientText
                    clientText.setText(taskInfo.getClientName());
                    // styleNoText
                    styleNoText.setText(taskInfo.getClientNo());
                    // craftStyleText
                    craftStyleText.setText(taskInfo.getStyleName());

                    // The header values are reset to black each time a task loads.
                    craftStyleText.setTextColor(getResources().getColor(R.color.black));
                    clientText.setTextColor(getResources().getColor(R.color.black));
                    styleNoText.setTextColor(getResources().getColor(R.color.black));
                    quantityText.setTextColor(getResources().getColor(R.color.black));
                    // signFlagText
                    signFlagText.setVisibility(View.GONE);
                    // signFlagDescText
                    signFlagDescText.setVisibility(View.GONE);

                    showData();
                  } else {
                    showMessage(R.string.wait_getList_notask);
                  }
                } else {
                  showMessage(piece.result.message);
                }
              }
            },
            this);
  }

  private void showData() {
    descLayout.setVisibility(View.VISIBLE);
    adapter.setmList(processList);
    adapter.notifyDataSetChanged();
  }

  private void clearData() {
    descLayout.setVisibility(View.GONE);
    // Passing null empties the list shown by the adapter, but processList itself is left as it is.
    adapter.setmList(null);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void bindViews(Bundle savedInstanceState) {}

  @Override
  public int setRootView() {
    return R.layout.pg_getcommpiece;
  }

  @Override
  public boolean isSendReturnFlag() {
    return true;
  }

  @Override
  public boolean isShowReturnFlag() {
    return true;
  }

  @Override
  public CellTitleBar getReturnFlagPosition() {
    return titleBar;
  }

  @Override
  public java.lang.String getPageName() {
    return getResources().getString(R.string.main_person_entry);
  }
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
}
