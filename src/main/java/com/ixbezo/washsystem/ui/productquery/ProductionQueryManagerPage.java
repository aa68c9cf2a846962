/*
 * Activity for a production query. initData wires the date pickers, the order, craft and client
 * pickers, the result list, four tabs and the tag chips, and the query button calls
 * queryProduction(true). queryProduction hides the tabs and sends the request. QueryDataCallback
 * then refills craftItems, clientItems, empItems and departItems, rebuilds tagList when asked, and
 * shows the tabs again. refreshVisibleItems copies the current tab's list into visibleItems, the
 * list the adapter shows, so the lists and adapter must exist first; initData creates them before
 * wiring the button and tabs. queryDetail sends a second request and shows its rows in a
 * full-screen dialog.
 */
package com.ixbezo.washsystem.ui.productquery;

import label.ClientLabelBinder;
import header.HeaderInflater;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import app.error.ViewHelper;
import app.util2.StringUtils;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SegmentTabLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.ProductClientEmpModel;
import com.ixbezo.washsystem.entity.ProductionDetailEntity;
import com.ixbezo.washsystem.entity.ProductionDetailQueryData;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ProductionQueryManagerPage extends BaseLoadingEnjectActivity
{
   /**
    * Set to 0 in the static block; index 0 is the tab that refreshVisibleItems maps to craftItems.
    */
   public static final int DEFAULT_TAB;
   
   /**
    * This list and the other per-tab lists (clientItems, craftItems, departItems) are created in
    * initData and refilled in place by QueryDataCallback, each starting with its fixed All row.
    */
   public ArrayList<ProductClientEmpModel> empItems;
   public final ArrayList ids = new ArrayList<>();
   public final ArrayList selectedIds = new ArrayList<>();
   public ArrayList<ProductClientEmpModel> clientItems;
   
   {
      // the formatter is constructed but not kept
      new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
   }
   
   /**
    * craftPicker is opened from craftView through ShowEmployeeSelectorListener.
    */
   public ChooseDialog craftPicker;
   public TextView craftView;
   /**
    * Starts empty, is sent as-is by QueryDataCallback.fillParams, and is queryDetail's fallback
    * when its craftCode argument is empty.
    */
   public String craftCode = "";
   public ChooseDialog orderPicker;
   public TextView orderView;
   /**
    * Starts empty, is sent as-is with each production query, and is queryDetail's fallback order
    * value.
    */
   public String orderNo = "";
   /**
    * Final so the client dialog's chooser, which returns this same list, always sees the page's
    * current contents; the client field opens the dialog only when it has entries.
    */
   public final ArrayList<ClientModel> clientModels = new ArrayList<>();
   public TextView clientView;
   /**
    * Written by ClientPickerClickListener from the chosen client's Column1 and reset to empty when
    * none is chosen.
    */
   public String clientCode = "";
   public ProductClientEmpAdapter listAdapter;
   public TextView startDateView;
   public TextView endDateView;
   public RecyclerView recyclerView;
   public SegmentTabLayout tabLayout;
   public CellTitleBar titleBar;
   public ArrayList<ProductClientEmpModel> craftItems;
   /**
    * Backing list of listAdapter; refreshVisibleItems refills it in place rather than replacing
    * it, because the adapter keeps this instance.
    */
   public ArrayList<ProductClientEmpModel> visibleItems;
   public ArrayList<ProductClientEmpModel> departItems;
   public Button queryButton;
   public TextView tagFilterView;
   /**
    * Backing list of tagAdapter; QueryDataCallback clears and refills this same instance when a
    * query resets tags.
    */
   public final ArrayList<IdTagEntity> tagList = new ArrayList<>();
   /**
    * Its getData() is read for selected tags by queryProduction and queryDetail, so it must be
    * built before either runs.
    */
   public BaseQuickAdapter tagAdapter;
   
   static
   {
      DEFAULT_TAB = 0;
   }
   
   //------------------------------------------生命周期方法---------------------------------------------
   
   @Override
   public int setRootView()
   {
      return R.layout.product_query_manager_layout;
   }
   
   @Override
   public String getPageName()
   {
      return getResources().getString(R.string.production_query_manager);
   }
   
   @Override
   public boolean isShowReturnFlag()
   {
      return true;
   }
   
   @Override
   public boolean isSendReturnFlag()
   {
      return false;
   }
   
   @Override
   public CellTitleBar getReturnFlagPosition()
   {
      return titleBar;
   }
   
   @Override
   public void initData(Bundle savedInstanceState)
   {
      LinearLayout rootView = findViewById(R.id.rootView);
      tabLayout = findViewById(R.id.tab_layout);
      titleBar = findViewById(R.id.title_bar);
      
      startDateView = findViewById(R.id.start_time);
      endDateView = findViewById(R.id.end_time);
      orderView = findViewById(R.id.order_no);
      craftView = findViewById(R.id.craft_code);
      clientView = findViewById(R.id.client_code);
      queryButton = findViewById(R.id.submit_query);
      recyclerView = findViewById(R.id.multiple_choice_grid);
      tagFilterView = findViewById(R.id.tag_filter_tv);
      
      // These lists must exist before the adapter below takes visibleItems and before any query
      // result arrives.
      craftItems = new ArrayList<>();
      empItems = new ArrayList<>();
      clientItems = new ArrayList<>();
      departItems = new ArrayList<>();
      visibleItems = new ArrayList<>();
      
      // 点击，弹出多选标签页面
      tagFilterView.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            // Builds a full-screen, centred dialog holding a flexbox list of tags and one OK
            // button handled by SelectionConfirmListener.
            ProductionQueryManagerPage page = ProductionQueryManagerPage.this;
            DialogBuilder dialog = new DialogBuilder();
            BrickLinearLayout container = new BrickLinearLayout(page, null);
            container.setPadding(0, DeviceInfo2.dpToPx(10f), 0, DeviceInfo2.dpToPx(5f));
            
            FlexboxLayoutManager test = new FlexboxLayoutManager(page);
            // Value 2 is flexbox's centre justification, so each row of tags is centred.
            test.setJustifyContent(2);
            
            RecyclerView recyclerView = container.addRecyclerView(test, 1);
            recyclerView.setLayoutManager(test);
            // The list setup runs 300 ms later through the tag view's message queue, after
            // showDialog below has started showing the dialog.
            page.tagFilterView.postDelayed(new ResultListSetupRunnable(page, recyclerView), 300);
            container.addTwoButtonRow().setLeftOnlyText(page.getString(R.string.label_ok), new SelectionConfirmListener(page, dialog));
            dialog.contentView = container;
            DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
            params.windowAnimations = R.style.oemRight2LeftAnimation;
            params.gravity = Gravity.CENTER;
            params.makeFullScreen();
            dialog.params = params;
            dialog.showDialog(page, null, false);
         }
      });
      
      //==========================================初始化日期对象====================================
      long startDate = DateUtils.getTodayStart(true);
      // The two default times from DateUtils seed the start and end pickers; the hints show only
      // while a view's text is empty.
      long endDate = DateUtils.getNextDayStart();
      startDateView.setHint(R.string.start_date_hint);
      endDateView.setHint(R.string.end_date_hint);
      
      // Each picker is bound to its own text view, which both queries later read through
      // HeaderInflater.putText.
      DateUtils.showDatePicker(startDate, startDateView, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
      DateUtils.showDatePicker(endDate, endDateView, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
      
      // Its params use the same animation style and full-screen sizing as the other dialogs,
      // anchored to the bottom.
      craftPicker = new ChooseDialog(this, new EmployeeSelector(this));
      //设置显示属性
      DialogBuilder.DialogParams dialogHeaderParams = new DialogBuilder.DialogParams();
      dialogHeaderParams.windowAnimations = R.style.oemRight2LeftAnimation;
      dialogHeaderParams.gravity = Gravity.BOTTOM;
      dialogHeaderParams.makeFullScreen();
      craftPicker.params = dialogHeaderParams;
      
      craftView.setHint(R.string.label_craft_code);
      craftView.setOnClickListener(new ShowEmployeeSelectorListener(this));
      
      // orderPicker follows the same setup and is opened through LoadCraftsClickListener on
      // orderView.
      orderPicker = new ChooseDialog(this, new CraftSelector(this));
      DialogBuilder.DialogParams dialogOrderParams = new DialogBuilder.DialogParams();
      dialogOrderParams.windowAnimations = R.style.oemRight2LeftAnimation;
      dialogOrderParams.gravity = Gravity.BOTTOM;
      dialogOrderParams.makeFullScreen();
      orderPicker.params = dialogOrderParams;
      
      orderView.setHint(R.string.order_code);
      orderView.setOnClickListener(new LoadCraftsClickListener(this));
      
      // Clients are requested once at start with no follow-up runnable, the same call the client
      // field makes when page.clientModels is still empty.
      RequestMaster.getAllClients(new ClientListCallback(this, null));
      clientView.setOnClickListener(new ClientPickerClickListener(this));
      clientView.setHint(R.string.client_opetion);
      
      // The adapter holds visibleItems, so later changes must go through that list and
      // notifyDataSetChanged.
      listAdapter =
         new ProductClientEmpAdapter(R.layout.product_query_cell, visibleItems, getcontext(), null);
      recyclerView.setAdapter(listAdapter);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      // Row taps are handled by ProductQueryItemClickListener.
      recyclerView.addOnItemTouchListener(new ProductQueryItemClickListener(this));
      
      //==========================================初始化标签页====================================
      
      final String[] tabs = new String[]{
         getString(R.string.label_craft), getString(R.string.label_order), getString(R.string.label_client),
         getString(R.string.label_department)};
      // Tab order matters: refreshVisibleItems picks a list by tab index, not by label.
      tabLayout.setTabData(tabs);
      
      // Reselecting also refreshes, so tapping the current tab redraws its rows.
      tabLayout.setOnTabSelectListener(new OnTabSelectListener()
      {
         @Override
         public void onTabReselect(int position)
         {
            ProductionQueryManagerPage.this.refreshVisibleItems();
         }
         
         @Override
         public void onTabSelect(int position)
         {
            ProductionQueryManagerPage.this.refreshVisibleItems();
         }
      });
      
      final Handler uiHandler = new Handler();
      FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
      flexboxLayoutManager.setJustifyContent(2);
      // Chip adapter over tagList: a selected tag gets white text on an accent fill with an accent
      // stroke, and an unselected one gets primary-colour text on white with a divider stroke.
      tagAdapter = new BaseQuickAdapter(R.layout.layout_yw_tag, tagList)
      {
         @Override
         public void convert(BaseViewHolder helper, Object item)
         {
            IdTagEntity entity = (IdTagEntity) item;
            TextView textView = helper.getView(R.id.yw_num);
            textView.setText(entity.getString());
            textView.setTextSize(12);
            textView.setTextColor(ProductionQueryManagerPage.this.getResources()
               .getColor(entity.isSelected() ? R.color.colorWhite : R.color.colorPrimary));
            int solidColor = entity.isSelected() ? R.color.colorAccent : R.color.colorWhite;
            int strokeColor = !entity.isSelected() ? R.color.colorDivide : R.color.colorAccent;
            ViewHelper.setStrokedBackground(textView, strokeColor, ColorResolver.resolve(solidColor), 1, 50);
         }
      };
      // The button always runs a fresh query that resets the tags.
      queryButton.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            queryProduction(true);
         }
      });
      // Both stay hidden until a query result arrives; QueryDataCallback shows the tabs, and shows
      // the tag filter only when crafts came back.
      tagFilterView.setVisibility(View.GONE);
      tabLayout.setVisibility(View.GONE);
   }
   
   @Override
   public void bindViews(Bundle savedInstanceState)
   {
   }
   
   @Override
   public void onClick(View v)
   {
   }
   
   /**
    * Sends the production query. notSelectAll true is a fresh query: no tags are sent, the tag
    * filter is cleared and hidden, and the callback rebuilds tagList. False sends the selected
    * tags' Ids in str and leaves tagList as it is.
    */
   public final void queryProduction(boolean notSelectAll)
   {
      StringBuffer str = new StringBuffer();
      
      if (!notSelectAll)
      {
         // Ids of the selected tags are joined into str; appendAndLastIndex appends each Id, and
         // the separator is skipped only where i equals the index it returns.
         ArrayList list = StringUtils.filterSelected(tagAdapter.getData());
         for (int i = 0; i < list.size(); i++)
         {
            IdTagEntity entity = (IdTagEntity) list.get(i);
            if (i != ClientLabelBinder.appendAndLastIndex(str, entity.Id, list, 1))
            {
               str.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
         }
         
      }
      
      if (notSelectAll)
      {
         tagFilterView.setText("");
         tagFilterView.setVisibility(View.GONE);
      }
      // The tabs are hidden in both cases until the callback shows them again.
      tabLayout.setVisibility(View.GONE);
      
      // str is captured by the callback and read only when it fills the request parameters.
      loadObjectDataWithNoToast(true, new ProductionQueryType().getType(), CipherUtil.decodeXorUtf8(new byte[]{}),
                                new QueryDataCallback(this, notSelectAll, str));
   }
   
   /**
    * Sends the detail query and shows its rows in a dialog. Each argument that is null or empty
    * falls back: orderNo, clientCode and the fourth argument to the page's orderNo, clientCode and
    * craftCode, craftCode2 to the selected tags' Ids, and the last two to empty strings. For
    * example, ("", "C1", null, "", null, null) sends client C1 with the page's order and craft.
    */
   public final void queryDetail(String orderNo, String clientCode, String craftCode2, String craftCode, String orderNo2, String craftCode3)
   {
      
      this.loadObjectData(true, new ProductionDetailQueryType().getType(), CipherUtil.decodeXorUtf8(new byte[]{}),
                          new BaseLoadingEnjectActivity.ObjectCallback()
                          {
                             @Override
                             public void fillParams(HashMap map)
                             {
                                // The tag string is rebuilt from the current selection each time
                                // parameters are filled, in the same way queryProduction builds
                                // it.
                                StringBuffer str = new StringBuffer();
                                ArrayList list = StringUtils.filterSelected(tagAdapter.getData());
                                for (int i = 0; i < list.size(); i++)
                                {
                                   IdTagEntity entity = (IdTagEntity) list.get(i);
                                   if (i != ClientLabelBinder.appendAndLastIndex(str, entity.Id, list, 1))
                                   {
                                      str.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                                   }
                                }
                                
                                HeaderInflater.putText(startDateView, map, CipherUtil.decodeXorUtf8(new byte[]{}));
                                HeaderInflater.putText(endDateView, map, CipherUtil.decodeXorUtf8(new byte[]{}));
                                // Parameters named like the page's fields shadow them, so the
                                // fallbacks read ProductionQueryManagerPage.this explicitly.
                                map.put(CipherUtil.decodeXorUtf8(new byte[]{}),
                                   TextUtils.isEmpty(craftCode) ? ProductionQueryManagerPage.this.craftCode : craftCode);
                                map.put(CipherUtil.decodeXorUtf8(new byte[]{}),
                                   TextUtils.isEmpty(orderNo) ? ProductionQueryManagerPage.this.orderNo : orderNo);
                                map.put(CipherUtil.decodeXorUtf8(new byte[]{}),
                                   TextUtils.isEmpty(clientCode) ? ProductionQueryManagerPage.this.clientCode : clientCode);
                                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(craftCode2) ? str.toString() : craftCode2);
                                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(orderNo2) ? "" : orderNo2);
                                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(craftCode3) ? "" : craftCode3);
                             }
                             
                             @Override
                             public void onResult(Object o)
                             {
                                // data.list is handed directly to ProductionDetailAdapter.
                                ProductionDetailQueryData data = (ProductionDetailQueryData) o;
                                ArrayList<ProductionDetailEntity> details = data.list;
                                DialogBuilder dialog = new DialogBuilder();
                                BrickLinearLayout container = new BrickLinearLayout(ProductionQueryManagerPage.this, null);
                                container.setPadding(0, DeviceInfo2.dpToPx(10f), 0, DeviceInfo2.dpToPx(5f));
                                LinearLayoutManager layoutManager = new LinearLayoutManager(ProductionQueryManagerPage.this);
                                RecyclerView recyclerView = container.addRecyclerView(layoutManager, 1);
                                ProductionDetailAdapter adapter = new ProductionDetailAdapter(ProductionQueryManagerPage.this, details, ProductionQueryManagerPage.this.getcontext());
                                // The adapter is attached 300 ms later, after the dialog below has
                                // been shown.
                                recyclerView.postDelayed(new SetAdapterRunnable(recyclerView, adapter), 300);
                                // The only button closes the dialog through DismissClickListener.
                                container.addTwoButtonRow().setLeftOnlyText(ProductionQueryManagerPage.this.getString(R.string.label_cancel), new DismissClickListener(dialog));
                                dialog.contentView = container;
                                DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
                                params.windowAnimations = R.style.oemRight2LeftAnimation;
                                params.gravity = Gravity.CENTER;
                                params.makeFullScreen();
                                dialog.params = params;
                                dialog.showDialog(ProductionQueryManagerPage.this, null, false);
                             }
                          });
   }
   
   /**
    * Copies the current tab's list into visibleItems and redraws. Index 0 shows craftItems, 1
    * shows clientItems, 2 shows empItems, and any other index shows departItems. Clearing and
    * refilling, rather than assigning, keeps the instance the adapter holds.
    */
   public final void refreshVisibleItems()
   {
      visibleItems.clear();
      int tab = tabLayout.getCurrentTab();
      List targetList = null;
      if (tab == 0)
      {
         targetList = craftItems;
      }
      else if (tab == 1)
      {
         targetList = clientItems;
      }
      else if (tab == 2)
      {
         targetList = empItems;
      }
      else
      {
         targetList = departItems;
      }
      visibleItems.addAll(targetList);
      listAdapter.notifyDataSetChanged();
   }
}
