/*
 * A fragment that lists pick notices filtered by a two-segment control, picks a tag through a
 * routed screen, and submits. initViews builds the views, a quick adapter and a
 * CraftOverListHelper. The helper's load callback sends noticeType with the request and appends
 * the returned items. A tap on noticeText navigates with request code 12, calling
 * RequestMaster.getAllClients first when selectedTags is empty. onActivityResult then parses the
 * returned JSON into selectedTag and shows its name. The submit button confirms, then sends
 * selectedTag's id and name together with the search input text.
 */
package com.ixbezo.washsystem.ui.receiveNotice;

import app.dialog.ActionHandler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDataFragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.entity.PickNoticeItem;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.ActionSheetDialog;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import app.core.AppUpdater;

import app.crypto.CipherUtil;

import dialog.ConfirmDialog;

import itemstyle.TagStyle;

import app.click.BaseClickListener;

import app.loadmore.CraftOverListHelper;
import app.loadmore.LoadCallback;

import provider.ContextProvider;

import app.request.HttpRequest;

import app.imageupload.ColorResolver;

import router.RouteNavigator;

import app.task.RequestHelper;

import app.util2.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Pattern;

public class PickNoticeManage extends BaseDataFragment {
   /**
    * The refresh helper fills this adapter, and the item touch listener reads a row's item back
    * from getData() by position.
    */
   public BaseQuickAdapter adapter;
   public CellTitleBar titleBar;
   public EditText searchInput;
   public TextView noticeText;
   public FrameLayout container;
   public CraftOverListHelper<PickNoticeItem> refreshHelper;
   public RecyclerView recyclerView;
   public SegmentControl segmentControl;
   /**
    * This is the first tag from the last routed result, or null when none came back. Navigation
    * sends its idString or "", and the submit request reads its idString and name.
    */
   public StringIdTag selectedTag;
   /**
    * This list is passed to the routed screen as an object. In onActivityResult a local of the
    * same name holds the parsed list, so this field is not changed there.
    */
   public final ArrayList<StringIdTag> selectedTags = new ArrayList<>();
   public static final int DEFAULT_TYPE = 0;
   /**
    * This holds the segment index, 0 or 1 for the two segment texts. It is sent as a request
    * parameter on each load and decides whether the item sheet gets its extra option.
    */
   public int noticeType = 0;

   @Override
   public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
      // The layout is inflated with attachToRoot false, so the host attaches the returned view.
      return layoutInflater.inflate(2131559056, viewGroup, false);
   }

   @Override
   public final boolean shouldAttachExtra() {
      return false;
   }

   @Override
   public final void onContentClick(View view) {
      if (view.getId() == 2131362104) {
         // A click on the view 2131362104 reloads the list through the helper.
         this.refreshHelper.refresh();
      } else if (view.getId() == 2131363435) {
         // The navigation sits in a Runnable so it can run at once when tags are present, or later
         // through ClientListCallback once getAllClients answers.
         Runnable call = new Runnable() {
            @Override
            public final void run() {
               RouteNavigator navigator = RouteNavigator.getInstance();
               Postcard postcard = ColorResolver.buildPostcard(new byte[]{}, navigator);
               String hintKey = CipherUtil.decodeXorUtf8(new byte[]{});
               PickNoticeManage manage = PickNoticeManage.this;
               // This passes noticeText's trimmed hint under one key and an empty string under a
               // second.
               Postcard withHint = postcard.withString(hintKey, manage.noticeText.getHint().toString().trim())
                       .withString(CipherUtil.decodeXorUtf8(new byte[]{}), "");
               String idKey = CipherUtil.decodeXorUtf8(new byte[]{});
               StringIdTag tag = manage.selectedTag;
               // The id is "" before any tag is chosen. Request code 12 is the code that
               // onActivityResult checks.
               withHint.withString(idKey, tag != null ? tag.idString : "")
                       .withObject(CipherUtil.decodeXorUtf8(new byte[]{}), manage.selectedTags)
                       .withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), false)
                       .withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), true)
                       .withInt(CipherUtil.decodeXorUtf8(new byte[]{}), 4)
                       .navigation(manage.hostActivity, 12);
            }
         };
         if (!StringUtils.isListEmpty(this.selectedTags)) {
            call.run();
         } else {
            RequestMaster.getAllClients(new ClientListCallback(this, call));
         }
      }

      // This is a separate if rather than an else-if, but the ids differ, so only one branch runs
      // for a view.
      if (view.getId() == 2131362025) {
         // A non-empty message means noticeText is empty; it is shown and no dialog opens.
         String error = StringUtils.firstEmptyViewHint(new TextView[]{this.noticeText});
         if (!TextUtils.isEmpty(error)) {
            this.showMessage(error);
            return;
         }

         ConfirmDialog.ConfirmDialogBuilder confirmDialog = new ConfirmDialog.ConfirmDialogBuilder(getcontext());
         confirmDialog.setTitle(2131953174);
         // The message joins the notice text, a separator string and the trimmed search input.
         confirmDialog.message = this.noticeText.getText().toString().trim() + CipherUtil.decodeXorUtf8(new byte[]{}) + this.searchInput.getText().toString().trim();
         confirmDialog.setNegativeText(2131951879);
         confirmDialog.setPositiveText(2131953166);
         confirmDialog.setPositiveColor(this.getResources().getColor(2131099745));
         confirmDialog.onPositive = new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public final void onClick(@NonNull ConfirmDialog dialog) {
               // The request is built only on a positive click, so it reads selectedTag and the
               // input as they are at that moment. bindLifecycle ties it to this fragment.
               HttpRequest holdRequest = HttpRequest.newSecure();
               holdRequest.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
               PickNoticeManage manage = PickNoticeManage.this;
               holdRequest.bindLifecycle(manage);
               String idKey = CipherUtil.decodeXorUtf8(new byte[]{});
               // putParamRaw takes the value first and the key second.
               holdRequest.putParamRaw(manage.selectedTag.idString, idKey);
               String nameKey = CipherUtil.decodeXorUtf8(new byte[]{});
               holdRequest.putParamRaw(manage.selectedTag.name, nameKey);
               String inputKey = CipherUtil.decodeXorUtf8(new byte[]{});
               holdRequest.putParamRaw(manage.searchInput.getText().toString().trim(), inputKey);
               // The request runs with a loading indicator and reports to SubmitResultCallback.
               // The dialog is dismissed right after the request starts, without waiting for the
               // result.
               new RequestHelper<>(holdRequest).requestWithLoading(new SubmitResultCallback(manage), (ContextProvider) manage.getcontext(), null);
               dialog.dismiss();
            }
         };
         confirmDialog.onNegative = new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public final void onClick(@NonNull ConfirmDialog dialog) {
               dialog.dismiss();
            }
         };

         confirmDialog.show();
      }

   }

   @Override
   public final String getExtraValue() {
      return getString(2131951682);
   }

   @Override
   public final CellTitleBar getTitleBar() {
      return this.titleBar;
   }

   @Override
   public final void initViews(View view) {
      // These layouts and the button are found only as locals and are not kept.
      LinearLayout headerLayout = (LinearLayout)view.findViewById(2131362826);
      this.titleBar = (CellTitleBar)view.findViewById(2131362209);
      LinearLayout searchLayout = (LinearLayout)view.findViewById(2131362805);
      this.searchInput = (EditText)view.findViewById(2131363566);
      this.noticeText = (TextView)view.findViewById(2131363435);
      Button noticeButton = (Button)view.findViewById(2131362025);
      this.segmentControl = (SegmentControl)view.findViewById(2131363238);
      this.container = (FrameLayout)view.findViewById(2131362732);
      RelativeLayout refreshLayout = (RelativeLayout)view.findViewById(2131363167);
      this.recyclerView = (RecyclerView)view.findViewById(2131363102);
      // Clicks on these three ids reach onContentClick.
      this.setClickListeners(view, new int[]{2131362104, 2131362025, 2131363435});
      this.segmentControl.setText(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
      // The text size is 16 when DeviceInfo2.endsWithLanguage is true for the app context,
      // otherwise 14.
      this.segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(AppUpdater.getContext()) ? 16 : 14);
      this.segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
         @Override
         public final void onSegmentControlClick(int index) {
            PickNoticeManage manage = PickNoticeManage.this;
            // Storing the index before refresh makes the reload send the new type.
            manage.noticeType = index;
            manage.refreshHelper.refresh();
         }
      });
      // The adapter starts with no data; the refresh helper's loads fill it.
      BaseQuickAdapter baseQuickAdapter = this.adapter = new BaseQuickAdapter(2131558611, null) {
         @Override
         public final void convert(@NonNull BaseViewHolder holder, Object data) {
            PickNoticeItem item = (PickNoticeItem) data;
            ImageView done = (ImageView)holder.getView(2131362580);
            TextView clientName = (TextView)holder.getView(2131363394);
            Button imageView = (Button)holder.getView(2131362066);
            TextView items = (TextView)holder.getView(2131363605);
            holder.getView(2131363733);
            // A pickState of 0 colours the main tag 2131099805 and leaves the take info empty. Any
            // other value uses 2131099706 and adds the take time and taker name.
            boolean allNotDone = item.pickState == 0;
            int notice = allNotDone ? 2131099805 : 2131099706;
            clientName.setTextColor(ThemeValues.textColor);
            clientName.setText(String.format(CipherUtil.decodeXorUtf8(new byte[]{}), item.publisherName, item.addTime));
            TagStyle publisher = TagStyle.create(notice,
                    item.clientName + (TextUtils.isEmpty(item.noticeInfo) ? "" : CipherUtil.decodeXorUtf8(new byte[]{})) + item.noticeInfo);
            publisher.gravity = Gravity.CENTER_VERTICAL;
            publisher.bold = true;
            TagStyle takeInfo = TagStyle.create(2131099706, !allNotDone ? CipherUtil.decodeXorUtf8(new byte[]{}) + item.takeTime + item.takerName : "");
            takeInfo.gravity = Gravity.CENTER_VERTICAL;
            takeInfo.bold = true;
            // Both styled parts are joined into one text, main part first.
            items.setText(StringUtils.buildColoredText(Arrays.asList(new TagStyle[]{publisher, takeInfo})));
            clientName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
            // Text matching the pattern becomes a link built from the given scheme prefix,
            // coloured 2131099701 on the next line.
            Linkify.addLinks(items, Pattern.compile(CipherUtil.decodeXorUtf8(new byte[]{})), CipherUtil.decodeXorUtf8(new byte[]{}));
            items.setLinkTextColor(PickNoticeManage.this.getResources().getColor(2131099701));
         }
      };

      (this.refreshHelper = new CraftOverListHelper<>(this.container, new LoadCallback() {
         @Override
         public final void onReset() {
         }

         @Override
         public final void onLoad(boolean isRefresh, CraftOverListHelper refresh) {
            // The TypeToken keeps the generic type, so the response parses as a result wrapping a
            // list of PickNoticeItem.
            Type typePrint = (new TypeToken<BaseObjectDataResult<ArrayList<PickNoticeItem>>>() {
            }).getType();
            String method = CipherUtil.decodeXorUtf8(new byte[]{});
            ObjectErrorCallback callback = new ObjectErrorCallback() {
               @Override
               public final void onError(Exception e) {
                  PickNoticeManage.this.showMessage(e);
               }

               @Override
               public final void fillParams(HashMap params) {
                  // noticeType is read at each load, so the segment picked last is the one sent.
                  params.put(CipherUtil.decodeXorUtf8(new byte[]{}), PickNoticeManage.this.noticeType);
               }

               @Override
               public final void onSuccess(Object object) {
                  ArrayList list = (ArrayList) object;

                  // A null list leaves the helper and the adapter unchanged.
                  if (list == null) {
                     return;
                  }

                  for(int i = 0; i < list.size(); ++i) {
                     PickNoticeItem item = (PickNoticeItem) list.get(i);
                     // Items go through the helper rather than straight to the adapter, and the
                     // adapter is notified once after the loop.
                     refresh.addItem(item);
                  }

                  PickNoticeManage.this.adapter.notifyDataSetChanged();
               }

               @Override
               public final void onComplete() {
               }
            };
            // isRefresh comes from the helper, and the request skips any cache.
            PickNoticeManage.this.requestTypedObjectNoCache(isRefresh, typePrint, method, callback);
         }
      }, baseQuickAdapter, this.recyclerView)).setup(getcontext(), null);
      this.recyclerView.addOnItemTouchListener(new BaseClickListener() {
         @Override
         public final void onItemClick(RecyclerView.Adapter clickedAdapter, View clickedView, int pos) {
            PickNoticeManage manage = PickNoticeManage.this;
            // The position indexes directly into the adapter's data list.
            PickNoticeItem item = (PickNoticeItem) manage.adapter.getData().get(pos);
            ActionSheetDialog.ActionSheetBuilder sheetBuilder = new ActionSheetDialog.ActionSheetBuilder();
            sheetBuilder.addOption(CipherUtil.decodeXorUtf8(new byte[]{}), new CopyNoticeClickListener(manage, item));
            sheetBuilder.addOption(CipherUtil.decodeXorUtf8(new byte[]{}), new ShowNoticeDialogListener(manage, item));
            // The extra option appears only when the second segment, index 1, is active.
            if (manage.noticeType == 1) {
               sheetBuilder.addOption(CipherUtil.decodeXorUtf8(new byte[]{}), new SelectClientClickListener(manage, pos));
            }
            // The last option has no listener.
            sheetBuilder.addOption(CipherUtil.decodeXorUtf8(new byte[]{}), null);
            sheetBuilder.build();
            ActionSheetDialog sheet = sheetBuilder.build();
            sheet.textColor = ThemeValues.textColor;
            sheet.showSafely(manage.getChildFragmentManager());
         }

         @Override
         public final void onItemChildClick(RecyclerView.Adapter adapter, View view, int position) {
         }
      });
      if (!StringUtils.isListEmpty(this.selectedTags)) {
         throw null;
      }
      // With a null Runnable, ClientListCallback has no navigation to run once clients arrive. The
      // refresh after it starts the first load.
      RequestMaster.getAllClients(new ClientListCallback(this, null));
      this.refreshHelper.refresh();
   }

   @Override
   public final void onPostCreateView(View view) {
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only OK results are handled, and only request code 12 with a SerializationService present
      // reaches the parsing.
      if (resultCode == Activity.RESULT_OK) {
         SerializationService serializationService = ActionHandler.findService(SerializationService.class);
         if (requestCode == 12 && serializationService != null) {
            String tagsJson = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            if (!TextUtils.isEmpty(tagsJson)) {
               // A null parse result becomes an empty list, which clears selectedTag below.
               ArrayList selectedTags = (ArrayList) serializationService.parseObject(tagsJson, (new TypeWrapper<ArrayList<StringIdTag>>() {
               }).getType());
               if (selectedTags == null) {
                  selectedTags = new ArrayList<>();
               }
               if (StringUtils.isListEmpty(selectedTags)) {
                  this.selectedTag = null;
               } else {
                  // Only the first tag is kept, even when several come back.
                  this.selectedTag = (StringIdTag) selectedTags.get(0);
               }
               TextView textView = this.noticeText;
               if (this.selectedTag == null) {
                  // With no tag, noticeText is cleared so that submit validation fails until a new
                  // pick.
                  textView.setText("");
               } else {
                  textView.setText(this.selectedTag.name);
               }
            }
         }
      }
   }
}
