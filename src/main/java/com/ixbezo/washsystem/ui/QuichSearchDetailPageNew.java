/*
 * Runs a paged search for work groups by task number and date range, and shows details for the
 * group a user taps. The query button, or the XRecyclerView callback that calls search, resets
 * paging and fetches page 1 of "SearchWorkGroup_Style". The other callback fetches the next page
 * while fewer rows than the reported total are held. Tapping a group shows its summary in tvDetail
 * and loads its "SearchWorkDetail_Style" rows. The view named detailRecyclerView lists the groups,
 * and styleRecyclerView lists the details. Start and end dates default to today and change through
 * two DatePicker dialogs.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterNew;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupDetailEntity;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupEntity;
import com.ixbezo.washsystem.entity.RequestInfo;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import callback.ResponseCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DateCancelListener;
import com.ixbezo.washsystem.util.DateConfirmListener;
import com.ixbezo.washsystem.util.DatePicker;
import com.ixbezo.washsystem.util.UIUtil;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.widget.RecyclerItemClickListener;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuichSearchDetailPageNew extends BaseLoadingEnjectActivity {
  TextView tvDateStart;
  RelativeLayout rlStart;
  RelativeLayout rlEmployee;
  TextView tvDateEnd;
  RelativeLayout rlEnd;
  EditText etQuery;
  Button btnQuery;
  TextView tvDetail;
  CellTitleBar titleBar;
  XRecyclerView detailRecyclerView;
  RecyclerView styleRecyclerView;

  /**
   * Used only to dismiss its menu before a picker opens and when a picker is confirmed or
   * cancelled.
   */
  private UIUtil datePickerHelper;
  private DatePicker               startDatePicker;
  private DatePicker               endDatePicker;
  private ArrayList<PieceSearchStyleGroupEntity> styleList = new ArrayList<>();
  private ArrayList<PieceSearchStyleGroupDetailEntity> detailList = new ArrayList<>();
  /**
   * Next page to request. When it is 1, the response sets totalCount, and each successful response
   * adds one.
   */
  private int pageIndex = 1;
  private BaseRawObjectListAdapterNew styleAdapter;
  private BaseRawObjectListAdapter detailAdapter;
  /**
   * Total row count reported by the page-1 response. It stays 0 until then, and the second
   * XRecyclerView callback treats 0 as still loadable.
   */
  int totalCount = 0;
  /**
   * Both dates start as today in "yyyy-MM-dd" form; after a confirmed pick they hold whatever
   * getSelectedDate returned, and they are sent unchanged as sStartDate and sEndDate.
   */
  private String startDate = "";
  private String endDate = "";
  private String taskNo = "";

  @Override public void onClick(View v) {
    // The keyboard is hidden before any registered view's tap is handled.
    hideSoftInput();
    switch (v.getId()) {
      case R.id.rl_start:
        datePickerHelper.dismissMenu();
        startDatePicker.show();
        break;
      case R.id.rl_end:
        datePickerHelper.dismissMenu();
        endDatePicker.show();
        break;
      case R.id.btn_query:
        search();
        break;
    }
  }

  /**
   * Captures the query text, empties the group list and restarts at page 1 before requesting,
   * because loadStyles appends to styleList and reads pageIndex. The detail panel and detail rows
   * are also cleared, since the selected group may no longer be listed.
   */
  private void search() {
    taskNo = etQuery.getText().toString();
    styleList.clear();
    styleAdapter.notifyDataSetChanged();
    pageIndex = 1;
    loadStyles(true);

    tvDetail.setText("");
    tvDetail.setBackground(null);
    detailList.clear();
    detailAdapter.notifyDataSetChanged();
  }

  @Override public void bindViews(Bundle savedInstanceState) {
    tvDateStart = (TextView) findViewById(R.id.tv_date_start);
    rlStart = (RelativeLayout) findViewById(R.id.rl_start);
    rlEmployee = (RelativeLayout) findViewById(R.id.rl_employee);
    tvDateEnd = (TextView) findViewById(R.id.tv_date_end);
    rlEnd = (RelativeLayout) findViewById(R.id.rl_end);
    etQuery = (EditText) findViewById(R.id.et_query);
    btnQuery = (Button) findViewById(R.id.btn_query);
    tvDetail = (TextView) findViewById(R.id.tvDetail);
    titleBar = (CellTitleBar) findViewById(R.id.ctb);
    detailRecyclerView = (XRecyclerView) findViewById(R.id.rcv);
    styleRecyclerView = (RecyclerView) findViewById(R.id.rcv1);
    BrickLinearLayout full = (BrickLinearLayout) findViewById(R.id.layout_full);
    full.setPadding(0,0,0,0);

    initStyleList();
    initDetailList();

    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    datePickerHelper = new UIUtil(this);
    initDatePickers();
    // The same date fills both fields and both labels, so a search run without picking dates
    // covers the current day only.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    startDate = format.format(new Date());
    endDate = format.format(new Date());
    tvDateStart.setText(format.format(new Date()));
    tvDateEnd.setText(format.format(new Date()));

    setOnclick(new int[] {R.id.rl_start, R.id.rl_end, R.id.btn_query, R.id.rl_employee});
    titleBar.tvRight.setText("");
    rlEmployee.setVisibility(View.GONE);
  }

  private void initDatePickers() {
    startDatePicker = new DatePicker(this);
    startDatePicker.setMode(0);
    startDatePicker.setTitle(getResources().getString(R.string.complete_select_start_time));
    startDatePicker.setYear(Calendar.getInstance().get(Calendar.YEAR));
    startDatePicker.setOnCancelListener(new DateCancelListener() {
      @Override public void onCancel() {
        datePickerHelper.dismissMenu();
      }
    });
    // The start date is accepted without any check; only the end picker compares the two dates.
    startDatePicker.setOnConfirmListener(new DateConfirmListener() {
      @Override public boolean onConfirm() {
        datePickerHelper.dismissMenu();
        startDate = startDatePicker.getSelectedDate();
        tvDateStart.setText(startDatePicker.getSelectedDate());
        return true;
      }
    });
    endDatePicker = new DatePicker(this);
    endDatePicker.setMode(0);
    endDatePicker.setTitle(getResources().getString(R.string.complete_select_end_time));
    endDatePicker.setYear(Calendar.getInstance().get(Calendar.YEAR));
    endDatePicker.setOnCancelListener(new DateCancelListener() {
      @Override public void onCancel() {
        datePickerHelper.dismissMenu();
      }
    });
    endDatePicker.setOnConfirmListener(new DateConfirmListener() {
      @Override public boolean onConfirm() {
        datePickerHelper.dismissMenu();
        // checkDateRange returns a message when the pair is not acceptable. Showing it and
        // returning false leaves endDate and its label at their earlier values.
        String msg = DatePicker.checkDateRange(startDatePicker, endDatePicker);
        if (!TextUtils.isEmpty(msg)) {
          showMessage(msg);
          return false;
        }
        endDate = endDatePicker.getSelectedDate();
        tvDateEnd.setText(endDatePicker.getSelectedDate());
        return true;
      }
    });
  }

  @Override public void initData(Bundle savedInstanceState) {

  }

  @Override public CellTitleBar getReturnFlagPosition() {
    return titleBar;
  }

  @Override public boolean isSendReturnFlag() {
    return false;
  }

  @Override public boolean isShowReturnFlag() {
    return true;
  }

  @Override public String getPageName() {
    return getString(R.string.checkquery);
  }

  @Override public int setRootView() {
    return R.layout.dialog_quichsearch_new;
  }

  /**
   * Detail rows use two of the six text cells, employee name and quantity, weighted 2 to 1; the
   * other four are hidden.
   */
  private void initDetailList() {
    detailAdapter = new BaseRawObjectListAdapter<PieceSearchStyleGroupDetailEntity>(
        R.layout.item_cash_wrao, detailList) {
      @Override
      public void convertItem(PieceSearchStyleGroupDetailEntity entity, TextView tv0, TextView tv1, TextView tv2,
          TextView tv3, TextView tv4, TextView tv5) {
        tv0.setText(entity.EmployeeName);
        tv1.setText(entity.Quantity + "");
        tv0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv0.setGravity(Gravity.CENTER_VERTICAL);
        tv1.setGravity(Gravity.CENTER_VERTICAL);
        tv0.setTextColor(getResources().getColor(R.color.black));
        tv1.setTextColor(getResources().getColor(R.color.black));

        // A recycled row keeps the background set on its first bind, so these drawables are
        // created once per view rather than on every bind.
        if (tv0.getBackground() == null) {
          tv0.setBackground(DrawableUtils.createDefaultDrawable());
          tv1.setBackground(DrawableUtils.createDefaultDrawable());
        }
        tv0.setVisibility(View.VISIBLE);
        tv1.setVisibility(View.VISIBLE);
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        tv4.setVisibility(View.GONE);
        tv5.setVisibility(View.GONE);
        setWeights(new View[]{tv0, tv1}, new int[]{2,1});
      }
    };
    styleRecyclerView.setAdapter(detailAdapter);
    styleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Detail rows arrive in one request per tapped group, so the adapter's load-more is turned
    // off.
    detailAdapter.setEnableLoadMore(false);
  }

  private void initStyleList() {
    styleAdapter = new BaseRawObjectListAdapterNew<PieceSearchStyleGroupEntity>(R.layout.item_cash, styleList) {
      @Override public void onBindView(
          PieceSearchStyleGroupEntity entity, TextView tv0, TextView tv1,
          TextView tv2, TextView tv3, TextView tv4, TextView tv5, View clCell) {
        tv0.setText(entity.taskNo + "\r\n" + entity.clientName);
        tv1.setText(entity.clientNo + "\r\n"  + entity.craftCodeName);
        tv0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv0.setGravity(Gravity.CENTER_VERTICAL);
        tv1.setGravity(Gravity.CENTER_VERTICAL);
        tv0.setTextColor(getResources().getColor(R.color.black));
        tv1.setTextColor(getResources().getColor(R.color.black));

        int bc = entity.isSelected() ? R.color.bg_cash : R.color.white;
        int bs = entity.isSelected() ? R.color.bg_cash : R.color.bg_cash;
        bs = entity.isSelected() ? R.color.white : bs;
        GradientDrawable d0 = DrawableUtils.createStrokedDrawable(
            ContextKeeper.getContext().getResources().getColor(bc),
            1, DeviceInfo2.dpToPx(0f),
            ContextKeeper.getContext().getResources().getColor(bs)
        );
        GradientDrawable d1 = DrawableUtils.createStrokedDrawable(
            ContextKeeper.getContext().getResources().getColor(bc),
            1, DeviceInfo2.dpToPx(0f),
            ContextKeeper.getContext().getResources().getColor(bs)
        );
        tv0.setBackground(d0);
        tv1.setBackground(d1);
        tv0.setVisibility(View.VISIBLE);
        tv1.setVisibility(View.VISIBLE);
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        tv4.setVisibility(View.GONE);
        tv5.setVisibility(View.GONE);
      }
    };

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    detailRecyclerView.setLayoutManager(layoutManager);
    tvDetail.setBackground(null);
    detailRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener<PieceSearchStyleGroupEntity>(
        new RecyclerItemClickListener.OnItemClick() {
          // position is used as an index into styleList, the list the style adapter shows.
          @Override public void onItemClick(RecyclerView.Adapter adapter, View view, int position, Object data) {
            // The old detail rows are cleared at once, so they are not shown beside the new
            // summary while the request runs.
            detailList.clear();
            detailAdapter.notifyDataSetChanged();
            final PieceSearchStyleGroupEntity entity = styleList.get(position);
            String tvStr =
                  entity.clientName + "-" + entity.clientNo + "\r\n"
                + entity.craftCodeName + "-" + entity.endQuantity + "\r\n"
                + entity.startTime;
            tvDetail.setText(tvStr);

            int bc = getResources().getColor(R.color.super_light_gray);
            tvDetail.setBackgroundDrawable(DrawableUtils.createFilledDrawable(bc));
            tvDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tvDetail.setGravity(Gravity.CENTER_VERTICAL);
            tvDetail.setTextColor(getResources().getColor(R.color.black));

            Type t = new TypeToken<NewBaseSimpleListResult<PieceSearchStyleGroupDetailEntity>>() {}.getType();
            loadDirectList(true, t, "SearchWorkDetail_Style",
                new BaseLoadingEnjectActivity.DirectListCallback<PieceSearchStyleGroupDetailEntity>() {
              @Override public void onListLoaded(List<PieceSearchStyleGroupDetailEntity> list) {
                detailList.clear();
                detailList.addAll(list);
                detailAdapter.notifyDataSetChanged();
              }

              @Override public void fillParams(HashMap bodys) {
                // The tapped group's ID is sent as processID; entity is final so this callback can
                // read it.
                bodys.put("processID", entity.ID);
              }
            }, true);
          }
        }
    ));
    detailRecyclerView.b(false);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    detailRecyclerView.setAdapter(styleAdapter);
    detailRecyclerView.a(new XRecyclerView.b_2() {
      // Runs search, which restarts from page 1 with the current query and dates.
      @Override public void a() {
        search();
      }

      // Requests the next page unless the page-1 total is known and already reached.
      @Override public void b() {
        // With a total of 45, holding 40 rows loads again and holding 45 does not. With a total of
        // 0, it always loads again.
        if (totalCount == 0 || styleList.size() != totalCount) {
          loadStyles(false);
        }
      }
    });
    detailRecyclerView.a(18);
  }

  private void loadStyles(final boolean showResult) {
    // The body keys sTaskNo, sStartDate, sEndDate and iPageIndex carry the current query, date
    // range and page.
    RequestInfo hr = RequestInfo.gen();
    hr.method("SearchWorkGroup_Style");
    Map<String, Object> map = hr.bodys;
    map.put("sTaskNo", taskNo);
    map.put("sStartDate", startDate);
    map.put("sEndDate", endDate);
    map.put("iPageIndex", pageIndex);
    ResponseCallback<BaseSimpleListResult<PieceSearchStyleGroupEntity>> callback =
        new ResponseCallback<BaseSimpleListResult<PieceSearchStyleGroupEntity>>(
            new TypeToken<BaseSimpleListResult<PieceSearchStyleGroupEntity>>(){}.getType()
        ) {
          @Override public void onResponse(BaseSimpleListResult<PieceSearchStyleGroupEntity> res) {
            handleResult(res);
          }

          // On failure the error is shown and detailRecyclerView.b() is called, as for an
          // unsuccessful result. pageIndex is left unchanged, so the next call asks for the same
          // page again.
          @Override public void onError(Exception err) {
            showMessage(err);
            detailRecyclerView.b();
          }

          public void handleResult(BaseSimpleListResult<PieceSearchStyleGroupEntity> res) {
            // showResult is true only for calls from search, so the server message appears for
            // user searches and not when paging.
            if (showResult) showMessage(res.result.message);
            if(res.result.isSuccess()) {
              // Only page 1 sets totalCount; later pages are compared against that first total.
              if (pageIndex == 1) {
                totalCount = res.data.Total;
              }
              // A null list adds nothing but still advances pageIndex.
              if (res.data.list != null) {
                styleList.addAll(res.data.list);
              }
              pageIndex++;
              // With a total of 3, a page 1 holding 3 rows makes the size equal the total, so the
              // footer text is set before a(true). A total of 0 with an empty page takes this
              // branch too.
              if (styleList.size() == totalCount) {
                View footer = detailRecyclerView.a();
                if(footer instanceof LoadingMoreFooter) {
                  ((LoadingMoreFooter) footer).a("  ");
                }
                detailRecyclerView.a(true);
              } else {
                detailRecyclerView.b();
              }
              styleAdapter.notifyDataSetChanged();
            } else {
              detailRecyclerView.b();
            }
          }
        };
    // showResult also decides whether this activity is passed to execute, so paging calls pass
    // null.
    hr.build().execute(callback, showResult ? this : null, true);
  }
}
