/*
 * Shows a filtered list of cash records with balance, expense and income totals, and lets the user
 * add a record through a dialog. The two segment tabs share one RecyclerView: switchTab attaches
 * either cashLoader with a vertical LinearLayoutManager or workFlowLoader with a four-column
 * GridLayoutManager, then refreshes it. Filter values are read only when a request is built: the
 * cash request reads the date views, type spinner, class spinner and search text, and the workflow
 * request reads the dates and its page number. The search button re-runs switchTab for the stored
 * tabIndex. Class items fetched by loadClassItems feed the class spinner and the add dialog's
 * choices. imageInfos is shared between the dialog's preview adapter and onActivityResult, which
 * fills it from the picker result and starts the upload.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.quatatia.get.RatioInputViewNew;
import com.quatatia.view.DialogBuilder;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClassItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.bosscontrol.cash.CashData;
import com.ixbezo.washsystem.entity.bosscontrol.cash.CashItem;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.fragment.adapter.ManualFacturePicAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.DecimalTextWatcher;

import callback.ResponseCallback;
import app.util2.StringUtils;
import app.imageupload.ColorResolver;
import app.imageupload.ImageSyncHandler;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.loadmore.HeaderedListHelper;
import model.BaseSelectableItem;
import app.callback.ListCallback;
import app.request.HttpRequest;
import spinner.SpinnerItem;
import util.task.CallbackAdapter;
import upload.ImageUploader;
import app.util3.DateUtils;
import app.util3.DrawableUtils;
import app.util3.LogHelper;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import app.error.ViewHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.angmarch.views.Stringext.NiceSpinnerExt;

public class CashListPage extends BaseLoadingEnjectActivity {
   public TextView totalBalanceView;
   public TextView betweenBalanceView;
   public TextView totalExpenseView;
   public TextView totalIncomeView;
   public TextView betweenExpenseView;
   public TextView betweenIncomeView;

   /**
    * Shared with ClassSelectClickListener, which adds a tag here and then clears the cached
    * response for every tag in the set before reloading the class items.
    */
   public final HashSet<String> requestTags = new HashSet();
   public CashDeleteAdapter cashAdapter;
   public HeaderedListHelper cashLoader;
   public RecyclerView recyclerView;
   public LinearLayout resultLayout;
   public ImagePreviewAdapter imageAdapter;
   public ManualFacturePicAdapter picAdapter;
   public HeaderedListHelper workFlowLoader;
   public LinearLayout emptyLayout;
   public CellTitleBar titleBar;
   public SegmentControl segmentControl;

   /**
    * Both managers are created once in initData, and switchTab swaps them into the shared
    * recyclerView to match the active tab.
    */
   public LinearLayoutManager linearLayoutManager;
   public GridLayoutManager gridLayoutManager;

   /**
    * The list is cleared each time the add dialog opens and refilled by onActivityResult; the
    * dialog's ImagePreviewAdapter is built over this same list, so it sees the new entries after a
    * notify.
    */
   public final ArrayList<ImageInfo> imageInfos = new ArrayList<>();

   /**
    * Index 0 selects the cash list in a linear layout and shows emptyLayout; any other index
    * selects the workflow grid.
    */
   public static final int INITIAL_TAB = 0;

   @Override
   public final boolean isSendReturnFlag() {
      return false;
   }

   @Override
   public final boolean isShowReturnFlag() {
      return true;
   }

   @Override
   public final int setRootView() {
      return R.layout.activity_cashlist;
   }

   @Override
   public final String getPageName() {
      // Setting the subtitle here means titleBar must already be bound when this is called,
      // otherwise it throws NullPointerException.
      String s = this.getResources().getString(R.string.text_cashlist);
      titleBar.setSubtitle(s);
      return s;
   }

   @Override
   public final CellTitleBar getReturnFlagPosition() {
      return titleBar;
   }

   /**
    * View lookups are done in initData instead, so this hook is left empty.
    */
   @Override
   public final void bindViews(Bundle savedInstanceState) {
   }

   public TextView startDateView, endDateView;
   public NiceSpinnerExt classSpinner, typeSpinner;
   public EditText searchEdit;
   public Button searchButton;


   /**
    * Filled only by loadClassItems, which clears it first; until a successful response arrives, it
    * is empty and the add dialog offers no classes.
    */
   public ArrayList<ClassItem> classItems;

   /**
    * Binds and styles every widget, builds both list loaders, and wires the tab, search and
    * add-record actions. The cash loader is set up near the end, before the class items request
    * starts.
    */
   @Override
   public final void initData(Bundle savedInstanceState) {
      classItems = new ArrayList<>();
      LinearLayout main = findViewById(R.id.main);
      titleBar = findViewById(R.id.titleBar);
      startDateView = findViewById(R.id.startDateView);
      endDateView = findViewById(R.id.endDateView);

      classSpinner = findViewById(R.id.classSpinner);
      TextView classSeletView = findViewById(R.id.classSeletView);
      searchEdit = findViewById(R.id.searchEdit);
      typeSpinner = findViewById(R.id.typeSpinner);
      searchButton = findViewById(R.id.searchButton);
      emptyLayout = findViewById(R.id.emptyLayout);
      resultLayout = findViewById(R.id.resultLayout);
      totalBalanceView = findViewById(R.id.totalBalanceView);
      totalExpenseView = findViewById(R.id.totalExpenseView);
      totalIncomeView = findViewById(R.id.totalIncomeView);
      betweenBalanceView = findViewById(R.id.betweenBalanceView);
      betweenExpenseView = findViewById(R.id.betweenExpenseView);
      betweenIncomeView = findViewById(R.id.betweenIncomeView);
      recyclerView = findViewById(R.id.recyclerView);
      // The header cells are looked up inside resultLayout, so they appear and disappear along
      // with the totals block.
      final View resultTitleView = resultLayout;
      int borderColor = ColorResolver.getColor(R.color.borderGray);
      int borderWidth = DeviceInfo2.dpToPx(0);
      int fillColor = ColorResolver.getColor(R.color.colorNormalBg);

      TextView titleTime2 = resultTitleView.findViewById(R.id.titleTime);
      TextView titleRole2 = resultTitleView.findViewById(R.id.titleRole);
      TextView titleContent2 = resultTitleView.findViewById(R.id.titleContent);

      titleTime2.setText(getString(2131952156));
      titleRole2.setText(getString(2131953333));
      titleContent2.setText(getString(2131952419));

      titleRole2.setGravity(Gravity.CENTER);

      titleTime2.getPaint().setFakeBoldText(true);
      titleRole2.getPaint().setFakeBoldText(true);
      titleContent2.getPaint().setFakeBoldText(true);

      View[] titleView = new View[]{titleTime2, titleRole2, titleContent2};
      // With weights 3, 5 and 2 the header row splits 3/10, 5/10 and 2/10 of its width when the
      // children's widths are weight-driven. The cast below requires each cell's parent to be a
      // LinearLayout, and cells without layout params keep their size.
      int[] titleWeight = new int[]{3, 5, 2};
      for (int i = 0; i < titleView.length; i++) {
         View view1 = titleView[i];
         int weight = titleWeight[i];
         view1.setVisibility(View.VISIBLE);
         LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view1.getLayoutParams();
         if (params != null) {
            params.weight = weight;
            view1.setLayoutParams(params);
         }
      }

      titleTime2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
      titleRole2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
      titleContent2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

      titleTime2.setBackgroundDrawable(DrawableUtils.createStrokedDrawable(borderColor, 1, borderWidth, fillColor));
      titleRole2.setBackgroundDrawable(DrawableUtils.createStrokedDrawable(borderColor, 1, borderWidth, fillColor));
      titleContent2.setBackgroundDrawable(DrawableUtils.createStrokedDrawable(borderColor, 1, borderWidth, fillColor));
      linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
      // Used only by the second tab, which lays items out four per row.
      int spanCount = 4;
      gridLayoutManager = new GridLayoutManager(this, spanCount);
      segmentControl = findViewById(R.id.segmentControl);
      segmentControl.setText(this.getString(R.string.text_cashitem), this.getString(R.string.text_cashsummary));
      // Tablets get 16 and phones 14 as the segment text size.
      int textSize = DeviceInfo2.isTablet(ContextKeeper.getContext()) ? 16 : 14;
      segmentControl.setTextSize(textSize);
      // Clicks on these ids go to onClick, which acts only on the search button.
      setOnclick(new int[]{R.id.searchEdit, R.id.searchButton});
      titleBar.setSubtitle(this.getResources().getString(R.string.text_cashlist));
      // The action is hidden while setup runs and shown again with the add-record handler at the
      // end of this method.
      titleBar.actionText.setVisibility(View.GONE);
      // Default range: the start picker opens at the start of yesterday, and the end picker opens
      // at getTodayStart(true).
      long startDate = DateUtils.getYesterdayStart();
      long endDate = DateUtils.getTodayStart(true);
      startDateView.setHint(R.string.text_workflow3);
      endDateView.setHint(R.string.text_workflow4);
      DateUtils.showDatePickerWithType(startDate, startDateView, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY);
      DateUtils.showDatePickerWithType(endDate, endDateView, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY);
      totalBalanceView.setHint("");
      totalExpenseView.setHint("");
      totalIncomeView.setHint("");


      betweenBalanceView.setHint("");
      betweenExpenseView.setHint("");
      betweenIncomeView.setHint("");


      // Border width and fill colour for the six total views are resolved once here and reused in
      // the loop that styles them.
      int borderWidth1 = 0;
      int fillColor1 = R.color.colorNormalBg;
      borderWidth1 = DeviceInfo2.dpToPx(borderWidth1);
      fillColor1 = ColorResolver.getColor(fillColor1);

      // The ids and display names are paired by position, so both arrays must keep the same length
      // and order. onLoad casts the selected item back to IdTagEntityCommon, so every item in this
      // spinner must be of that type.
      String[] strItems = new String[]{CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{})};
      String[] names = new String[]{this.getString(R.string.common_type_all23), this.getString(R.string.text_workflow51), this.getString(R.string.text_workflow56)};
      ArrayList<SpinnerItem> temp = new ArrayList<>();
      for (int i = 0; i < strItems.length; i++) {
         IdTagEntityCommon entityCommon = new IdTagEntityCommon(strItems[i], names[i]);
         temp.add(entityCommon);
      }


      cashAdapter = new CashDeleteAdapter(CashListPage.this);
      cashLoader = new HeaderedListHelper<>(null, new app.callback.ListCallback() {
         public void onStart() {

         }

         @Override
         public void onLoad(boolean needDialog, HeaderedListHelper helper) {
            // A spinner with no adapter yields null here, for example the class spinner before
            // loadClassItems succeeds; fillParams then sends a fixed fallback for that key instead
            // of an id.
            IdTagEntityCommon typeEntity = typeSpinner.getAdapter() == null ? null : (IdTagEntityCommon) typeSpinner.getSelectedItem();
            ClassItem parentItem = classSpinner.getAdapter() == null ? null : (ClassItem) classSpinner.getSelectedItem();
            loadObjectDataWithNoToast(needDialog, new TypeToken<BaseObjectDataResult<CashData>>() {
               }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ObjectDataCallback() {


                  @Override
                  public void onResult(Object o) {
                     CashData data = ((CashData) o);
                     // A null payload returns before the totals, the list and the result block are
                     // touched.
                     if (data == null) return;
                     CipherUtil.decodeXorUtf8(new byte[]{});
                     // Each total is written with its localized label as prefix; the
                     // flushToTextView helper combines the label and the value into the target
                     // view.
                     ViewHelper.flushToTextView(new StringBuilder().append(getString(R.string.text_finalbalance2)).append(CipherUtil.decodeXorUtf8(new byte[]{})), data.totalBalance, totalBalanceView);
                     ViewHelper.flushToTextView(new StringBuilder().append(getString(R.string.text_pay)).append(CipherUtil.decodeXorUtf8(new byte[]{})), data.totalExpense, totalExpenseView);
                     ViewHelper.flushToTextView(new StringBuilder().append(getString(R.string.text_income)).append(CipherUtil.decodeXorUtf8(new byte[]{})), data.totalIncome, totalIncomeView);


                     ViewHelper.flushToTextView(new StringBuilder().append(getString(R.string.text_time)).append(CipherUtil.decodeXorUtf8(new byte[]{})), data.betweenBalance, betweenBalanceView);
                     ViewHelper.flushToTextView(new StringBuilder().append(getString(R.string.text_pay)).append(CipherUtil.decodeXorUtf8(new byte[]{})), data.betweenExpense, betweenExpenseView);
                     ViewHelper.flushToTextView(new StringBuilder().append(getString(R.string.text_income)).append(CipherUtil.decodeXorUtf8(new byte[]{})), data.betweenIncome, betweenIncomeView);
                     List<CashItem> cashItems = data.list;
                     // Only on the first page, when the helper holds no items yet, is the header
                     // shown and the total set to the size of this response. For example, 12
                     // records set total to 12, and an absent list sets it to 0.
                     if (helper.items.size() == 0) {
                        helper.showHeader(null);
                        helper.total = cashItems == null ? 0 : cashItems.size();
                     }

                     // A non-empty page is stored, the page counter advances, and load-more is
                     // then turned off, so each refresh shows a single response. An empty or
                     // absent list only ends load-more.
                     if (!StringUtils.isListEmpty(cashItems)) {

                        helper.addAll(cashItems);

                        for (int i = 0; i < cashItems.size(); i++) {
                           CashItem item = cashItems.get(i);
                           helper.addItem(item);
                        }
                        helper.nextPage();

                        cashAdapter.notifyDataSetChanged();
                        cashAdapter.loadMoreComplete();

                        cashAdapter.setEnableLoadMore(false);
                     } else {
                        cashAdapter.loadMoreEnd();
                     }

                     // The totals block becomes visible again only here, after switchTab has
                     // hidden it.
                     resultLayout.setVisibility(View.VISIBLE);

                  }

                  @Override
                  public void onFailed() {
                     // A failed response ends paging and keeps load-more disabled.
                     cashAdapter.loadMoreEnd();
                     cashAdapter.setEnableLoadMore(false);
                  }

                  @Override
                  public void onException(Exception e) {
                     // An exception shows the message and marks the load as failed instead of
                     // ended.
                     showMessage(e);
                     cashAdapter.loadMoreFail();
                  }

                  @Override
                  public void fillParams(HashMap map) {
                     // Dates are sent as the text currently shown in the date views. The search
                     // text is trimmed by the helper, and the class is sent as its boxed integer
                     // ID.
                     map.put(CipherUtil.decodeXorUtf8(new byte[]{}), startDateView.getText().toString());
                     map.put(CipherUtil.decodeXorUtf8(new byte[]{}), endDateView.getText().toString());

                     ViewHelper.putTrimmedText(searchEdit, map, CipherUtil.decodeXorUtf8(new byte[]{}));
                     map.put(CipherUtil.decodeXorUtf8(new byte[]{}), typeEntity == null ? CipherUtil.decodeXorUtf8(new byte[]{}) : typeEntity.Id);
                     map.put(CipherUtil.decodeXorUtf8(new byte[]{}), parentItem == null ? CipherUtil.decodeXorUtf8(new byte[]{}) : Integer.valueOf(parentItem.ID));
                  }
               }


            );
         }


      }, cashAdapter, recyclerView);


      (picAdapter = new ManualFacturePicAdapter(false)).setOnItemClickListener(new WorkFlowItemClickListener(CashListPage.this));

      // Unlike the cash list, this loader pages: it sends helper.page and keeps load-more on until
      // the helper reports that everything is loaded.
      workFlowLoader = new HeaderedListHelper<>(null, new app.callback.ListCallback() {
         @Override
         public void onLoad(boolean needDialog, HeaderedListHelper helper) {
            Type type = new TypeToken<BaseObjectDataResult<BaseSimpleListData<WorkFlowEntity>>>() {
            }.getType();
            String url = CipherUtil.decodeXorUtf8(new byte[]{});
            loadObjectDataWithNoToast(needDialog, type, url, new ObjectDataCallback() {
               @Override
               public void onResult(Object o) {
                  BaseSimpleListData<WorkFlowEntity> simpleListData = ((BaseSimpleListData<WorkFlowEntity>) o);
                  if (simpleListData == null) return;
                  if (helper.items.size() == 0) {
                     // The total comes from the server's Total on the first page. isAllLoaded can
                     // then compare the loaded count against it on later pages.
                     helper.total = simpleListData.Total;
                  }

                  ArrayList<WorkFlowEntity> entities = simpleListData.list;
                  if (!StringUtils.isListEmpty(entities)) {
                     helper.addAll(entities);
                     for (int i = 0; i < entities.size(); i++) {
                        WorkFlowEntity item = entities.get(i);
                        helper.addItem(item);
                     }
                     helper.nextPage();
                     picAdapter.notifyDataSetChanged();
                     picAdapter.loadMoreComplete();
                     // Load-more stays enabled while items remain; for example, Total 25 with 10
                     // loaded keeps it on.
                     picAdapter.setEnableLoadMore(!helper.isAllLoaded());
                  } else {
                     picAdapter.loadMoreEnd();
                  }
                  // The log records only whether the recycler is currently showing picAdapter and
                  // has no effect on the list.
                  RecyclerView.Adapter ada = recyclerView.getAdapter();
                  LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), ada == picAdapter ? CipherUtil.decodeXorUtf8(new byte[]{}) : CipherUtil.decodeXorUtf8(new byte[]{}));
               }

               @Override
               public void onFailed() {
                  picAdapter.loadMoreEnd();
                  picAdapter.setEnableLoadMore(false);
               }

               @Override
               public void onException(Exception e) {
                  showMessage(e);
                  picAdapter.loadMoreFail();
               }

               @Override
               public void fillParams(HashMap map) {
                  // The page number comes from the helper, which nextPage advances after each
                  // non-empty response.
                  map.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
                  map.put(CipherUtil.decodeXorUtf8(new byte[]{}), startDateView.getText().toString());
                  map.put(CipherUtil.decodeXorUtf8(new byte[]{}), endDateView.getText().toString());
               }
            });
         }

         public void onStart() {

         }
      }, picAdapter, recyclerView);

      // Only the cash loader is set up at startup; the workflow loader is attached when switchTab
      // selects the second tab.
      cashLoader.setup(getcontext(), true);

      segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
         @Override
         public void onSegmentControlClick(int index) {
            // Storing the index lets the search button later refresh the same tab.
            tabIndex = index;
            switchTab(tabIndex);
         }
      });

      // The listener is empty because the selected type is read directly from the spinner when the
      // cash request is built.
      setupSpinner(typeSpinner, temp, new RatioInputViewNew.ValueListener<Integer>() {
         @Override
         public void onValueSelected(Integer value) {
         }
      });
      // All six total views share one stroked background built from the values resolved earlier.
      TextView[] texts = {totalBalanceView, totalExpenseView, totalIncomeView, betweenBalanceView, betweenExpenseView, betweenIncomeView};
      for (int i = 0; i < texts.length; i++) {
         texts[i].setBackgroundDrawable(DrawableUtils.createStrokedDrawable(ColorResolver.getColor(R.color.borderGray), 1, borderWidth1, fillColor1));
      }
      // The request is asynchronous; the class spinner gets its items only when the response
      // succeeds.
      loadClassItems();
      titleBar.actionText.setVisibility(View.VISIBLE);
      titleBar.actionText.setText(getString(R.string.text_cashlist5));
      // Each click builds a fresh dialog and a new CashItem. The listeners attached below write
      // the user's choices into that item, and the save listener receives it.
      titleBar.actionText.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
            DialogBuilder dialog = new DialogBuilder();
            CashItem cashItem = new CashItem();
            BrickLinearLayout layout = (BrickLinearLayout) LayoutInflater.from(getcontext()).inflate(R.layout.dialog_addcash, null);
            TextView classView = layout.findViewById(R.id.classView);
            Button addImageButton = layout.findViewById(R.id.addImageButton);
            Button cancel = layout.findViewById(R.id.cancel);
            Button save = layout.findViewById(R.id.save);
            RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
            TextView date = layout.findViewById(R.id.date);
            RadioGroup radioGroup = layout.findViewById(R.id.radioGroup);
            RadioButton radioButton = layout.findViewById(R.id.income);
            EditText money = layout.findViewById(R.id.money);
            EditText editText2 = layout.findViewById(R.id.cashNo);
            // The shared image list is emptied and given a new adapter, so a new dialog never
            // shows images from an earlier one.
            imageAdapter = null;
            imageInfos.clear();
            imageAdapter = new ImagePreviewAdapter(CashListPage.this, imageInfos);

            recyclerView.setLayoutManager(new GridLayoutManager(CashListPage.this, 3));
            recyclerView.setAdapter(imageAdapter);
            // The class items are cloned and deselected, so the dialog's picker starts with no
            // class selected.
            ArrayList<BaseSelectableItem> arr = new ArrayList<>();
            for (ClassItem classItem : classItems) {
               BaseSelectableItem baseSelectableItem = classItem.clone();
               baseSelectableItem.setSelected(false);
               arr.add(baseSelectableItem);
            }
            classView.setOnClickListener(new CashItemClickListener2(CashListPage.this, cashItem, arr, classView));
            addImageButton.setText(R.string.text_itemstart5);
            addImageButton.setOnClickListener(new CashImageClickListener(CashListPage.this));
            long start = DateUtils.getTodayStart(true);

            // The date is stored on the item now, so a record saved without touching the picker
            // still carries today's date.
            cashItem.cashDate = DateUtils.formatDate(start, DateFormatType.YEAR_MONTH_DAY);
            DateUtils.showDatePickerWithListener(start, date, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, new CashDateListener(CashListPage.this, date, cashItem));
            radioGroup.setOnCheckedChangeListener(new CashTypeCheckListener(cashItem));
            // The income button is checked and jiedai is set to 1 directly, so the item has this
            // value even if no change callback runs.
            radioButton.setChecked(true);
            cashItem.jiedai = 1;
            String hint = getString(2131952419);
            CashExpenseListener listener = new CashExpenseListener(cashItem);

            // amount field: decimal number input
            if (money != null) {
               if (!TextUtils.isEmpty(hint)) {
                  money.setHint(hint);
               }
               TextUtils.equals("", CipherUtil.decodeXorUtf8(new byte[]{}));
               money.setText("");
               money.setSelection(0);
               // Input is limited to numbers with a decimal point, and DecimalTextWatcher passes
               // each edit on to the listener holding cashItem.
               money.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
               money.addTextChangedListener(new DecimalTextWatcher(money, listener));
            }
            BrickLinearLayout.bindEditText(editText2, getString(2131953333), "", new CashSummaryListener(cashItem));

            cancel.setOnClickListener(new DialogDismissClickListener3(dialog));
            save.setOnClickListener(new CashSaveClickListener(CashListPage.this, date, classView, money, cashItem, dialog));
            dialog.contentView = layout;
            // The dialog is 90% of the screen width, so a 1080 px wide screen gives 972 px; its
            // height wraps the content.
            DialogBuilder.DialogParams params = new DialogBuilder.DialogParams((int) (DeviceInfo2.getScreenWidth() * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
            params.windowAnimations = R.style.Dialog2;
            params.gravity = Gravity.CENTER;
            dialog.params = params;
            dialog.showDialog(getcontext(), null, false);
         }
      });
   }

   /**
    * Clears the cached list before sending, then refills it and rebuilds the class spinner from a
    * successful response. It is also called after a new class is added in the dialog.
    */
   public final void loadClassItems() {
      classItems.clear();
      String url = CipherUtil.decodeXorUtf8(new byte[]{});
      HttpRequest params = HttpRequest.newSecure();
      params.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
      // Binding the request to this activity ties it to the page's lifecycle.
      params.bindLifecycle(this);
      String reqId = params.requestId;
      ResponseCallback<BaseObjectDataResult<ArrayList<ClassItem>>> callback = new ResponseCallback(
              new TypeToken<BaseObjectDataResult<ArrayList<ClassItem>>>() {
              }.getType()) {

         @Override
         public void onResult(Object o) {
            BaseObjectDataResult<ArrayList<ClassItem>> result = (BaseObjectDataResult<ArrayList<ClassItem>>) o;
            // An unsuccessful result shows the server message and leaves classItems empty.
            if (result.result.isSuccess()) {
               ArrayList<ClassItem> collection = result.data;
               classItems.addAll(collection);

               // The items are copied into a SpinnerItem list because setupSpinner takes that
               // element type; this requires ClassItem to be a SpinnerItem.
               ArrayList<SpinnerItem> arrayList = new ArrayList<>();
               arrayList.addAll(collection);
               setupSpinner(classSpinner, arrayList, new ValueChangeListener());
            } else showMessage(result.result.message);
         }

         @Override
         public void onError(Exception e) {
            showMessage(e);
            // The loading indicator is dismissed by this request's id, so only this request's
            // indicator is cleared.
            dismissLoading(reqId);
         }
      };
      RequestHelper.execute(url, params, callback, null, true);
   }

   public int tabIndex = INITIAL_TAB;

   /**
    * Hides the totals and clears their text, so stale figures never show while the new request
    * runs. It then attaches the loader for the chosen tab with its own layout manager and
    * refreshes it. The totals block becomes visible again only when a cash response arrives.
    */
   public final void switchTab(int index) {
      emptyLayout.setVisibility(index == INITIAL_TAB ? View.VISIBLE : View.GONE);
      resultLayout.setVisibility(View.GONE);
      totalBalanceView.setText("");
      totalExpenseView.setText("");
      totalIncomeView.setText("");
      betweenBalanceView.setText("");
      betweenExpenseView.setText("");
      betweenIncomeView.setText("");
      if (index == INITIAL_TAB) {
         cashLoader.setupWithManager(false, this.linearLayoutManager);
         cashLoader.refresh();

      } else {
         workFlowLoader.setupWithManager(false, this.gridLayoutManager);
         workFlowLoader.refresh();
      }
   }


   /**
    * Fills the spinner and mirrors each selection's text onto it. The callback receives the list
    * position, not an item id.
    */
   public static void setupSpinner(NiceSpinnerExt spinner, ArrayList<SpinnerItem> items, RatioInputViewNew.ValueListener<Integer> listener) {
      spinner.setTextColor(ThemeValues.textColor);
      spinner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
      spinner.setItems(items);
      spinner.setSingleLine();
      spinner.setGravity(Gravity.CENTER);


      spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            SpinnerItem key = items.get(i);
            String s = key.getString();
            spinner.setText(s);
            listener.onValueSelected(i);
         }

         @Override
         public void onNothingSelected(AdapterView<?> adapterView) {
            // With nothing selected the spinner falls back to the first item's text, so the list
            // must not be empty when this fires, or get(0) throws IndexOutOfBoundsException.
            SpinnerItem key = items.get(0);
            String s = key.getString();
            spinner.setText(s);
         }
      });
      spinner.setBackgroundResource(R.drawable.shape_spinner);
   }


   /**
    * Only a RESULT_OK reply with request code 233 is handled; the picked paths replace the shared
    * image list and are uploaded.
    */
   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (resultCode == RESULT_OK) {
         switch (requestCode) {
            case 233:
               // 获取选择器返回的数据
               if (data != null) {
                  imageInfos.clear();

                  ArrayList<String> images = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                  // A local file path serves as both the full-size and the thumbnail address until
                  // the upload runs.
                  for (int i = 0; i < images.size(); i++) {
                     String filePath = images.get(i);
                     ImageInfo imageInfo = new ImageInfo();
                     imageInfo.bigImageUrl = filePath;
                     imageInfo.thumbnailUrl = filePath;
                     imageInfos.add(imageInfo);
                  }
                  if (!StringUtils.isListEmpty(imageInfos)) {
                     for (ImageInfo imageInfo : imageInfos) {
                        // Only images without a uuid get one, built from a freshly appended unique
                        // id.
                        if (TextUtils.isEmpty(imageInfo.uuid)) {
                           StringBuilder builder = new StringBuilder();
                           ColorResolver.appendUniqueId(builder);
                           imageInfo.uuid = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, builder);
                        }
                     }
                     // The loading message is shown before the upload starts; the CallbackAdapter
                     // created with this activity handles the result.
                     showLoading(getString(R.string.text_complaint3), CipherUtil.decodeXorUtf8(new byte[]{}));
                     ImageUploader.upload(imageInfos, null, new ImageSyncHandler(0), new CallbackAdapter(this, 1));
                  }
                  // The preview adapter exists only after the add dialog has been opened at least
                  // once.
                  if (imageAdapter != null) {
                     imageAdapter.notifyDataSetChanged();

                  }


               }
               break;

         }
      }
   }


   @Override
   public void onClick(View v) {
      // Only the search button is handled: it re-runs the current tab with the present filter
      // values.
      switch (v.getId()) {
         case R.id.searchButton:
            switchTab(tabIndex);
      }
   }
}
