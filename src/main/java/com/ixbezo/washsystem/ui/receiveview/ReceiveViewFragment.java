/*
 * Routed screen that shows received figures for a chosen month in three lists side by side.
 * onBeforeInit looks up the views, onAfterInit builds the adapters and wires the two toggle boxes,
 * and onPostCreateView sets up the month picker and loads. That order is needed, because each step
 * uses fields set by the step before it. reload empties everything and requests ReceiveViewData.
 * refreshLists fills the three lists from either the amount series or the quantity series,
 * depending on which box is checked.
 */
package com.ixbezo.washsystem.ui.receiveview;

import app.util2.StringUtils;

import com.ixbezo.washsystem.ui.receiveview.view.utils.PercentCalculator;

import app.util3.DateUtils;
import app.util3.ThemeValues;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;
import app.date.DateFormatType;
import picker.DatePickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSArouterFragment;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.ReceiveViewAmt;
import com.ixbezo.washsystem.entity.ReceiveViewQty;
import com.ixbezo.washsystem.ui.receiveview.adapter.ReceiveViewAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

@Route(path = "/home/boss/rank/receive")
public class ReceiveViewFragment extends BSArouterFragment {

  /**
   * Set by the generated injector from the route arguments. When it is empty, reload uses a
   * fallback function name.
   */
  @Autowired
  public String method;

  public CellTitleBar titleBar;
  public UnClickCheckBox firstCheckBox;
  public UnClickCheckBox secondCheckBox;
  //三列数据
  public RecyclerView firstList;
  public RecyclerView thirdList;
  public RecyclerView secondList;

  public TextView dateText;

  /**
   * Each adapter is bound to one of firstItems, secondItems or thirdItems. Rows are changed by
   * editing those final lists and calling notifyDataSetChanged, never by replacing the lists.
   */
  public ReceiveViewAdapter firstAdapter;
  public ReceiveViewAdapter secondAdapter;
  public ReceiveViewAdapter thirdAdapter;

  /**
   * The series that refreshLists copies from. Only indexes 0, 1 and 2 of each are read, one per
   * column, and reload empties both.
   */
  public final ArrayList<ReceiveViewAmt>amts = new ArrayList<>();
  public final ArrayList<ReceiveViewQty>qtys = new ArrayList<>();

  public final ArrayList<BaseSeletable>firstItems = new ArrayList<>();
  public final ArrayList<BaseSeletable>secondItems = new ArrayList<>();
  public final ArrayList<BaseSeletable>thirdItems = new ArrayList<>();

  public static final int INDEX_ALL = 0;

  public PercentCalculator calculator;
  @Override
  public final void onContentClick(View view) {
  }

  @Override
  public final void onAfterInit() {
    calculator = new PercentCalculator(30, ThemeValues.paddingMedium, ThemeValues.strokeWidth);
    firstAdapter = new ReceiveViewAdapter(R.layout.list_item_receivement_view,firstItems);
    secondAdapter = new ReceiveViewAdapter(R.layout.list_item_receivement_view,secondItems);
    thirdAdapter = new ReceiveViewAdapter(R.layout.list_item_receivement_view,thirdItems);

    // Each adapter gets the header layout of its own column as its container.
    firstAdapter.container = rootView.findViewById(R.id.layout_header_list1);
    secondAdapter.container = rootView.findViewById(R.id.layout_header_list2);
    thirdAdapter.container = rootView.findViewById(R.id.layout_header_list3);

    secondList.setAdapter(secondAdapter);
    secondList.setLayoutManager(new LinearLayoutManager(getcontext()));

    firstList.setAdapter(firstAdapter);
    firstList.setLayoutManager(new LinearLayoutManager(getcontext()));

    thirdList.setAdapter(thirdAdapter);
    thirdList.setLayoutManager(new LinearLayoutManager(getcontext()));

    // The screen starts on quantities: firstCheckBox is checked, and its handler passes needPay
    // false.
    secondCheckBox.setChecked(false);
    firstCheckBox.setChecked(true);

    // Each handler sets both boxes itself, so exactly one stays checked, and then rebuilds the
    // lists. The second box shows amounts (needPay true), and the first shows quantities.
    secondCheckBox.setOnClickListener(v1 -> {
      secondCheckBox.setChecked(true);
      firstCheckBox.setChecked(false);
      refreshLists(this, true);
    });

    firstCheckBox.setOnClickListener(v1 -> {
      secondCheckBox.setChecked(false);
      firstCheckBox.setChecked(true);
      refreshLists(this, false);
    });

    Button btn = (Button) rootView.findViewById(R.id.button1);
    btn.setText(getString(R.string.action_return));
    btn.setVisibility(View.VISIBLE);
    btn.setOnClickListener(v -> goBack());
  }

  /**
   * Rebuilds the three columns from amts or qtys. It first empties and notifies every adapter and
   * clears each selected header, so old rows never stay on screen. Only when both series hold at
   * least three entries does column n get the list of entry n, with that entry as its selected
   * item. Example: amts with 3 entries and qtys with 2 leaves every column empty, even when
   * amounts are asked for. A fourth entry in either series is ignored.
   */
  public static void refreshLists(ReceiveViewFragment fragment, boolean needPay) {
    fragment.firstItems.clear();
    fragment.secondItems.clear();
    fragment.thirdItems.clear();

    fragment.firstAdapter.notifyDataSetChanged();
    fragment.secondAdapter.notifyDataSetChanged();
    fragment.thirdAdapter.notifyDataSetChanged();

    fragment.firstAdapter.setSelectedItem(null);
    fragment.secondAdapter.setSelectedItem(null);
    fragment.thirdAdapter.setSelectedItem(null);

    if (!StringUtils.isListEmpty(fragment.amts) && !StringUtils.isListEmpty(fragment.qtys)) {
      if(fragment.amts.size() >= 3 && fragment.qtys.size() >= 3) {
        if (needPay) {
          fragment.firstItems.addAll(fragment.amts.get(0).list);
          fragment.secondItems.addAll(fragment.amts.get(1).list);
          fragment.thirdItems.addAll(fragment.amts.get(2).list);

          fragment.firstAdapter.setSelectedItem(fragment.amts.get(0));
          fragment.secondAdapter.setSelectedItem(fragment.amts.get(1));
          fragment.thirdAdapter.setSelectedItem(fragment.amts.get(2));

        } else {
          fragment.firstItems.addAll(fragment.qtys.get(0).list);
          fragment.secondItems.addAll(fragment.qtys.get(1).list);
          fragment.thirdItems.addAll(fragment.qtys.get(2).list);

          fragment.firstAdapter.setSelectedItem(fragment.qtys.get(0));
          fragment.secondAdapter.setSelectedItem(fragment.qtys.get(1));
          fragment.thirdAdapter.setSelectedItem(fragment.qtys.get(2));
        }

        // A second notify is needed, because the backing lists were refilled after the first one.
        fragment.firstAdapter.notifyDataSetChanged();
        fragment.secondAdapter.notifyDataSetChanged();
        fragment.thirdAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public final void onBeforeInit() {
    LinearLayout layout = rootView.findViewById(R.id.resizeLayout);

    titleBar = rootView.findViewById(R.id.cellTitleBar);
    firstCheckBox = rootView.findViewById(R.id.checkbox1);
    secondCheckBox = rootView.findViewById(R.id.checkbox2);
    firstList = rootView.findViewById(R.id.list1);
    thirdList = rootView.findViewById(R.id.list3);
    secondList = rootView.findViewById(R.id.list2);
    dateText = rootView.findViewById(R.id.layout_title_middle);
  }

  /**
   * Empties both series, the selected headers and the visible rows before it requests, so the
   * screen is blank while a month loads and a failed reply leaves nothing old on screen. The reply
   * is typed by ReceiveViewTypeToken and handed to ReceiveViewCallback together with this
   * fragment.
   */
  public final void reload() {
    amts.clear();
    qtys.clear();
    this.firstAdapter.setSelectedItem(null);
    this.secondAdapter.setSelectedItem(null);
    this.thirdAdapter.setSelectedItem(null);

    firstItems.clear();
    secondItems.clear();
    thirdItems.clear();

    firstAdapter.notifyDataSetChanged();
    secondAdapter.notifyDataSetChanged();
    thirdAdapter.notifyDataSetChanged();

    // TextUtils.isEmpty treats null and empty alike, so a missing route argument also takes the
    // fallback name.
    String functionName = TextUtils.isEmpty(method) ? CipherUtil.decodeXorUtf8(new byte[]{}) : method;
    this.requestTypedObjectWithError(true,(new ReceiveViewTypeToken()).getType(),
        functionName, new ReceiveViewCallback(this));
  }

  @Override
  public final boolean shouldAttachExtra() {
    return false;
  }

  @Override
  public final String getExtraValue() {
    // Uses the route name when it is present, otherwise the received-menu string resource.
    return !TextUtils.isEmpty(name) ? name : getString(R.string.menu_received);
  }

  @Override
  public final CellTitleBar getTitleBar() {
    return titleBar;
  }

  @Override
  public final View createFallbackView(LayoutInflater inflater) {
    return inflater.inflate(R.layout.activity_rank, null);
  }

  @Override
  public final void onPostCreateView(View createdView) {
    dateText.setHint(getString(R.string.Date));
    long todayDate = DateUtils.getTodayStart(true);
    DateUtils.showDatePickerWithListener(todayDate,dateText,getFragmentManager(),CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH, new DatePickListener() {
      @Override
      public final void onDatePicked(long timeInMills) {
        String formatted = DateUtils.formatDate(timeInMills, DateFormatType.YEAR_MONTH);
        dateText.setText(formatted);
        ReceiveViewFragment.this.reload();
      }
    });
    // The first load runs at once, without waiting for a pick. It relies on the adapters that
    // onAfterInit created.
    reload();
  }
}
