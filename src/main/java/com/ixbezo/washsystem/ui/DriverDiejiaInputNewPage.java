/*
 * Runs a driver input form. initData looks up the views and starts requests for clients, style
 * defaults, a class model and drivers. It also wires a nine-grid image picker and a receive-record
 * list. checkLoadComplete counts calls under a class-wide lock. On the third call, if noticeText
 * holds text, it loads the task model and the receive records. Picked image paths come back
 * through onActivityResult and replace the grid contents. loadFactoryList fetches factories for
 * one client and builds a bottom, full-screen picker tied to a view holder. The inner form state
 * object joins its filled fields into one summary string.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.DriverReceiveRecordEntity;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.TaskNoDanziModel;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import selection.SelectableItem2;
import dialog.PickerDialog;
import app.request.HttpRequest;
import spinner.SpinnerItem;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.sample.ClassModel;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

public class DriverDiejiaInputNewPage extends BaseLoadingEnjectActivity {
   public static final int INITIAL_VALUE = 0;

   public TextView actionButton;
   public TextView nameText;
   public NineGridView imageGrid;
   public TextView infoText;
   public TextView clearButton;
   public DriverReceiveRecordAdapter recordAdapter;
   public RecyclerView recordList;
   public CellTitleBar titleBar;
   public ChooseDialog pickerPopup;
   public DriverImageAdapter imageAdapter;

   /**
    * Read from the intent in initData, defaulting to false; when true the clear button is styled
    * and shown, otherwise it is removed from the layout.
    */
   public boolean isEditMode = false;
   /**
    * Only the step to exactly 3 starts the task and record loads, so any fourth or later call does
    * nothing more.
    */
   public int loadCounter = 0;

   public FactoryEntity selectedFactory;
   public ClientModel selectedClient;

   /**
    * Shared with imageAdapter, so changing this list in place is what the grid shows after the
    * adapter is set again.
    */
   public final ArrayList<ImageInfo> images = new ArrayList<>();
   /**
    * Emptied and refilled on each loadFactoryList result, just before a new FactorySelectorPage is
    * built.
    */
   public final ArrayList<FactoryEntity> factories = new ArrayList<>();
   public final DriverDiejiaInputFormState formState = new DriverDiejiaInputFormState();

   /**
    * Each element must be a String that splits into at least two parts: part 0 and part 1 become
    * the IdTagEntityCommon pair and any further parts are dropped. An empty input list gives an
    * empty result.
    */
   public static ArrayList toIdTagList(ArrayList list) {
      ArrayList idTagList = new ArrayList();

      for(int i = 0; i < list.size(); ++i) {
         String[] item = ((String)list.get(i)).split(CipherUtil.decodeXorUtf8(new byte[]{}));
         idTagList.add(new IdTagEntityCommon(item[0], item[1]));
      }

      return idTagList;
   }

   public final void checkLoadComplete() {
      // Locking on the class object makes the increment and the check one step, so two callbacks
      // ending together cannot both see 3 or skip it.
      synchronized (DriverDiejiaInputNewPage.class) {
         // Goes on only at the third call, and only when a receive number was passed in
         if (++this.loadCounter == 3 && !TextUtils.isEmpty(this.formState.noticeText)) {
            // The task model result is handed to DriverFormFiller, which gets this page.
            this.loadObjectData(false, new TypeToken<BaseObjectDataResult<TaskNoDanziModel>>() {}.getType(),
                    CipherUtil.decodeXorUtf8(new byte[]{}),
                    new DriverFormFiller(this));
            // Records load alongside the task model rather than waiting for it.
            this.loadReceiveRecords();
         }
      }
   }

   @Override
   public final String getPageName() {
      return this.getString(2131952192);
   }

   @Override
   public final CellTitleBar getReturnFlagPosition() {
      return this.titleBar;
   }

   @Override
   public final void bindViews(Bundle bundle) {
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
      super.onActivityResult(requestCode, resultCode, intent);
      if (resultCode == Activity.RESULT_OK) {
         if (requestCode == 233 || requestCode == 28999) {
            if (intent != null) {
               // Clearing first makes a new pick replace the old set instead of adding to it.
               this.images.clear();
               ArrayList<String> pickedPaths = intent.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));

               for(int i = 0; i < pickedPaths.size(); ++i) {
                  String path = pickedPaths.get(i);
                  ImageInfo image = new ImageInfo();
                  // The local path serves as both the full image and the thumbnail, since nothing
                  // is uploaded at this point.
                  image.bigImageUrl = path;
                  image.thumbnailUrl = path;
                  StringBuilder sb = new StringBuilder();
                  ColorResolver.appendUniqueId(sb);
                  image.uuid = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{
                  }, sb);
                  this.images.add(image);
               }

               // A pick that returns zero paths hides the grid (GONE) rather than leaving an empty
               // frame.
               if (this.images.size() > 0) {
                  this.imageGrid.setVisibility(View.VISIBLE);
               } else {
                  this.imageGrid.setVisibility(View.GONE);
               }

               // Setting the adapter again makes the grid rebuild from the refilled list.
               this.imageGrid.setAdapter(this.imageAdapter);
            }
         }
      }
   }

   @Override
   public final boolean isSendReturnFlag() {
      return true;
   }

   @Override
   public final boolean isShowReturnFlag() {
      return true;
   }

   @Override
   public final void initData(Bundle bundle) {
      this.titleBar = (CellTitleBar) findViewById(2131362209);
      this.nameText = (TextView) findViewById(2131363621);
      this.infoText = (TextView) findViewById(2131363417);
      this.clearButton = (TextView) findViewById(2131362048);
      this.imageGrid = (NineGridView) findViewById(2131362966);
      this.actionButton = (TextView) findViewById(2131362028);
      this.recordList = (RecyclerView) findViewById(2131363102);
      LinearLayout linearLayout_zhong = (LinearLayout) findViewById(2131362783);
      LinearLayout linearLayout_shang = (LinearLayout) findViewById(2131362725);
      LinearLayout linearLayout_xia = (LinearLayout) findViewById(2131362690);
      // Registers two of the layouts for clicks, but onClick reacts to only one of those ids.
      setOnclick(new int[]{2131362725, 2131362690});
      NineGridView.setImageLoader(new ImageLoader());
      this.imageAdapter = new DriverImageAdapter(this, this.images);
      // The grid gets its mode and a size cap of 3 after its adapter is set.
      this.imageGrid.setMode(3);
      this.imageGrid.setAdapter(this.imageAdapter);
      this.imageGrid.setMaxSize(3);
      this.isEditMode = this.getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), false);
      // INVISIBLE hides the left icon but keeps its space in the title bar.
      this.titleBar.leftIcon.setVisibility(View.INVISIBLE);
      String stringExtra = this.getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
      DriverDiejiaInputFormState formState = this.formState;
      // A null or empty value here means checkLoadComplete never loads the task model or the
      // records.
      formState.noticeText = stringExtra;
      // Emptied before the client request is sent, so an earlier list does not linger.
      formState.clients.clear();
      RequestMaster.getAllClients(new AllClientLoadCallback(this));

      formState.classList.clear();
      formState.smallClassList.clear();
      RequestMaster.getDefaultData(new StyleListResultCallback(this, new TypeToken<BaseSimpleListResult<GetStyleItem>>() {}.getType()));

      // Unlike the other loads, this request is built by hand: a secure request bound to this
      // activity's lifecycle, run through RequestHelper.execute.
      String method = CipherUtil.decodeXorUtf8(new byte[]{});
      HttpRequest request = HttpRequest.newSecure();
      request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
      request.bindLifecycle(this);
      RequestHelper.execute(method, request, new ClassModelCallback(this, new TypeToken<BaseObjectDataResult<ClassModel>>() {}.getType()), null,
              true);
      RequestMaster.getDrivers(new DriverListLoadCallback(this, new TypeToken<BaseSimpleListResult<DriverEntity>>() {}.getType()));
      // The adapter holds formState.records itself, so loadReceiveRecords' in-place refill plus
      // notifyDataSetChanged updates the list.
      this.recordAdapter = new DriverReceiveRecordAdapter(formState.records);
      this.recordList.setAdapter(this.recordAdapter);
      this.recordList.setLayoutManager(new LinearLayoutManager(this));
      // Stroke width 1 with a 15 dp corner radius; the text colour uses the same resource as the
      // drawable's last argument.
      this.actionButton.setBackground(DrawableUtils.createStrokedDrawable(this.getResources().getColor(2131100731), 1, DeviceInfo2.dpToPx(15.0F), this.getResources().getColor(2131099701)));
      this.actionButton.setTextColor(this.getResources().getColor(2131099701));
      if (this.isEditMode) {
         this.clearButton.setBackground(DrawableUtils.createStrokedDrawable(this.getResources().getColor(2131100731), 1, DeviceInfo2.dpToPx(15.0F), this.getResources().getColor(2131099701)));
         this.clearButton.setTextColor(this.getResources().getColor(2131099701));
         this.clearButton.setVisibility(View.VISIBLE);
      } else {
         this.clearButton.setVisibility(View.GONE);
      }

   }

   public final void loadFactoryList(final ClientModel info, final boolean isFilter, final DriverDiejiaInputViewHolder viewHolder) {
      // Removing the listener first means a tap on the selector does nothing until the new picker
      // for this client exists.
      viewHolder.selectorView.setOnClickListener(null);
      this.loadDirectList(false, new TypeToken<NewBaseSimpleListResult<FactoryEntity>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ListWithParamsCallback<FactoryEntity>() {
         @Override
         public final void fillParams(HashMap params) {
            // The request carries the client's Column1 value as its only parameter.
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), info.Column1);
         }

         @Override
         public final void onListLoaded(List<FactoryEntity> list) {
            DriverDiejiaInputNewPage.this.factories.clear();
            DriverDiejiaInputNewPage.this.factories.addAll(list);
            // A new ChooseDialog replaces any earlier one in pickerPopup on every load.
            DriverDiejiaInputNewPage.this.pickerPopup = new ChooseDialog(DriverDiejiaInputNewPage.this, new FactorySelectorPage(DriverDiejiaInputNewPage.this, viewHolder));

            DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
            params.windowAnimations = 2132018660;
            params.gravity = Gravity.BOTTOM;
            // Slides in from the bottom and fills the screen.
            params.makeFullScreen();
            DriverDiejiaInputNewPage.this.pickerPopup.params = params;
            viewHolder.selectorView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  // Reads pickerPopup at tap time, so a tap opens whichever dialog was built last.
                  DriverDiejiaInputNewPage.this.pickerPopup.show(DriverDiejiaInputNewPage.this.getcontext());
               }
            });
            // With isFilter true the picker opens at once after loading; otherwise it waits for a
            // tap on the selector.
            if (isFilter) {
               DriverDiejiaInputNewPage.this.pickerPopup.show(DriverDiejiaInputNewPage.this.getcontext());
            }

         }
      }, true);
   }

   public final void loadReceiveRecords() {
      this.loadDataNoPage(false, new TypeToken<BaseSimpleListResult<DriverReceiveRecordEntity>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ListCallback<DriverReceiveRecordEntity>() {
         @Override
         public final void fillParams(HashMap params) {
            // Sends noticeText together with a second parameter fixed to an empty string.
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), DriverDiejiaInputNewPage.this.formState.noticeText);
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), "");
         }

         @Override
         public final void onListLoaded(List<DriverReceiveRecordEntity> list) {
            // Clearing and adding into the same list keeps the reference that recordAdapter holds.
            DriverDiejiaInputNewPage.this.formState.records.clear();
            DriverDiejiaInputNewPage.this.formState.records.addAll(list);
            DriverDiejiaInputNewPage.this.recordAdapter.notifyDataSetChanged();
         }
      }, false);
   }

   @Override
   public final int setRootView() {
      return 2131558481;
   }

   @Override
   public void onClick(View view) {
      // Only one clicked id opens the PickerDialog; every other view returns at once.
      if (view.getId() != 2131362690) {
         return;
      }
      new PickerDialog().show(this.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
   }

   /**
    * Acts as a SpinnerItem whose text is a summary of the form, built by getString.
    */
   public final class DriverDiejiaInputFormState implements SpinnerItem {
      public ArrayList<SelectableItem2> classList = new ArrayList<>();
      public GetStyleItem selectedClass;
      public ArrayList<SpinnerItem> touFlagList = new ArrayList<>();
      public ArrayList<ClientModel> clients = new ArrayList<>();
      public ArrayList<SelectableItem2> smallClassList = new ArrayList<>();
      public String noticeText;
      public ArrayList<SpinnerItem> modes = new ArrayList<>();
      public ArrayList records = new ArrayList<>();
      public GetStyleItem selectedSmallClass;
      public String supplier;
      public String clientNo;
      public String processRemarks;
      /**
       * -1 means no client chosen; getString then uses an empty client name.
       */
      public int clientIndex = -1;
      /**
       * Both indexes start at 0, so getString reads item 0 of modes and touFlagList. Both lists
       * must hold at least one IdTagEntityCommon when getString runs.
       */
      public int modeIndex = 0;
      public int touFlagIndex = 0;
      public ArrayList<DriverEntity> drivers = new ArrayList<>();
      public TaskNoDanziModel taskModel;
      public String brand;
      @Deprecated
      public String inputText;
      @Deprecated
      public int legacyCount;
      /** The type id sent first by DriverDiejiaSubmitListener. */
      public String typeId;

      @Override
      public final String getString() {
         // With clientIndex 2 this reads clients.get(2); with -1 it reads nothing and client stays
         // null.
         ClientModel client = this.clientIndex == -1 ? null : this.clients.get(this.clientIndex);
         // The casts need every item in modes and touFlagList to be an IdTagEntityCommon.
         IdTagEntityCommon worker = (IdTagEntityCommon)this.modes.get(this.modeIndex);
         IdTagEntityCommon driver = (IdTagEntityCommon)this.touFlagList.get(this.touFlagIndex);
         String text1 = this.brand;
         if (TextUtils.isEmpty(text1)) {
            text1 = "";
         }

         String text3 = this.processRemarks;
         String text2;
         if (TextUtils.isEmpty(text3)) {
            text2 = "";
         } else {
            text2 = text3;
         }

         String text4 = this.clientNo;
         String text5;
         if (TextUtils.isEmpty(text4)) {
            text5 = "";
         } else {
            text5 = text4;
         }

         String text6 = this.supplier;
         if (TextUtils.isEmpty(text6)) {
            text6 = "";
         }

         GetStyleItem style = this.selectedClass;
         String styleName = "";
         if (style != null) {
            styleName = style.className;
         }

         GetStyleItem subStyle = this.selectedSmallClass;
         String subStyleName = "";
         if (subStyle != null) {
            subStyleName = subStyle.className;
         }

         String clientName = "";
         if (client != null) {
            clientName = client.ClientName;
         }

         String workerName = "";
         if (worker != null) {
            workerName = worker.desc;
         }

         String driverName = "";
         if (driver != null) {
            driverName = driver.desc;
         }

         // Every null or empty field has already become "", so with only brand set to "X", all
         // eight other arguments are "".
         return StringUtils.joinNonEmpty(text1, text2, text5, text6, styleName, subStyleName, clientName, workerName, driverName);
      }
   }

   /**
    * Plain holder of one row's views; loadFactoryList sets the picker click listener on
    * selectorView.
    */
   public final class DriverDiejiaInputViewHolder {
      public FlexboxLayout tagLayout;
      public Button confirmButton;
      public TextView titleView;
      public TextView selectorView;
      public TextView labelView;
      public EditText firstInput;
      public EditText secondInput;
      public Button cancelButton;
      public TextView valueView;
      /** The remark sent by DriverDiejiaSubmitListener. */
      public EditText remarkEdit;
   }
}
