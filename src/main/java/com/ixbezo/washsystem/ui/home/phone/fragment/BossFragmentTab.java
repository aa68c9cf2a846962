/*
 * Shows a home tab as a list of items of several types, reloads its data each time it resumes, and
 * opens other screens when an item is tapped. initViews finds the views, fills a greeting either
 * from session data or by starting a request, registers item layouts on the adapter, and attaches
 * a pull-to-refresh listener and a child fragment result listener. onEvent takes item-click
 * events. A StringIdTag payload goes to showTagFragment, which wraps a routed fragment in a
 * FragmentDialog. Any other payload is treated as a TapableText, and its extraInfo map is turned
 * into one of three route navigations or a "no link target" message.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import app.base.BaseDataFragment;
import com.quatatia.datastructure.RanArrayMap;
import app.core.AppUpdater;
import app.dialog.ActionHandler;
import com.ixbezo.washsystem.ui.home.event.EventMultiItemClick;
import app.imageupload.ColorResolver;
import app.json.GsonHolder;
import app.request.HttpRequest;
import app.request.ResponseCallback;
import router.RouteNavigator;
import app.util3.DeviceInfo2;
import app.util3.LogHelper;
import app.util3.UserSession;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.newhome.BossHomeData;
import com.ixbezo.washsystem.entity.newhome.TapableText;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.PageCallback;
import com.ixbezo.washsystem.ui.base.FragmentDialog;
import com.ixbezo.washsystem.ui.home.ConstantTimingPolicy;
import com.ixbezo.washsystem.ui.home.phone.adapter.BossHomeTabAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The view fields stay null until initViews assigns them, so any code that touches them must run
 * after initViews.
 */
public class BossFragmentTab extends BaseDataFragment {

   public RecyclerView recyclerView;
   public RelativeLayout rootLayout;
   public CellTitleBar titleBar;
   public ImageView headerImage;
   public TextView infoText;
   /**
    * Built in initViews around the items list, with one layout registered per supported item type.
    */
   public BossHomeTabAdapter adapter;
   public BossHomeData data;
   /**
    * Final, so the list handed to the adapter constructor stays the same object for the fragment's
    * whole life.
    */
   public final ArrayList<MultiItemEntity> items = new ArrayList<>();
   /**
    * Item type that initViews maps to the plain item_base layout.
    */
   public static final int DEFAULT_TYPE = 0;

   public SwipeRefreshLayout refreshLayout;

   /**
    * The anonymous TypeToken subclass keeps the ArrayList<IdTagEntity> generic argument that
    * erasure would drop, so UserSession.getObject can rebuild the element type when it reads the
    * stored list.
    */
   public final Type listType =
         new TypeToken<ArrayList<IdTagEntity>>(){}.getType();

   static {
      // Runs once when the class is loaded, and its return value is discarded.
      app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
   }

   /**
    * Starts the home-data request: a secure request with a fixed request key, bound to this
    * fragment, whose response the callback parses as a BaseObjectDataResult wrapping BossHomeData;
    * onResume calls it on every resume.
    */
   public final void loadHomeData() {
      HttpRequest request = HttpRequest.newSecure();
      request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
      request.bindLifecycle(this);

      // Both the wrapper and its BossHomeData payload must be captured in the Type, or the
      // callback could not build the inner object.
      Type dataType = new TypeToken<BaseObjectDataResult<BossHomeData>>(){}.getType();
      ResponseCallback callback = new ResponseCallback(this, dataType, 5);

      RequestHelper.execute(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), request, callback, null, true);
   }




   /**
    * Turns a tapped tag into a dialog. It derives a per-id fragment tag, returns early if that
    * dialog is already attached, then checks the id against a chain of constants. The first match
    * builds a route whose extras always include the oms_qry2 string. If no constant matches, f
    * stays null and nothing is shown.
    */
   public final void showTagFragment(StringIdTag tag) {
      // The tag is built from the item's idString, so taps on the same id look up the same tag and
      // taps on different ids never collide.
      String tag2 = ActionHandler.concat(new byte[]{}, new StringBuilder(), tag.idString);

      // 如果 dialog 已存在则不重复创建
      if (getChildFragmentManager().findFragmentByTag(tag2) != null) return;

      String id = tag.idString;
      // Stays null unless a branch below matches; the check after the chain relies on that.
      Fragment f = null;
      if (id.equals(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))) {
         f = (Fragment) ColorResolver.buildRoute(new byte[]{}, RouteNavigator.getInstance())
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.oms_qry2))
               .navigation();
      } else if (id.equals(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))) {
         // Unlike the shorter branches, this one adds a second constant string, an int extra of 0
         // and one more string before navigating.
         f = (Fragment) ColorResolver.buildRoute(new byte[]{}, RouteNavigator.getInstance())
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.oms_qry2))
               .withInt(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), 0)
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
               .navigation();
      } else if (id.equals(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))) {
         f = (Fragment) ColorResolver.buildRoute(new byte[]{}, RouteNavigator.getInstance())
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.oms_qry2))
               .navigation();
      } else if (id.equals(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))) {
         f = (Fragment) ColorResolver.buildRoute(new byte[]{}, RouteNavigator.getInstance())
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.oms_qry2))
               .navigation();
      } else if (id.equals(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))) {
         f = (Fragment) ColorResolver.buildRoute(new byte[]{}, RouteNavigator.getInstance())
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.oms_qry2))
               .navigation();
      } else if (id.equals(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))) {
         // This branch has the same longer shape as the second branch: three string extras, an int
         // of 0 and a trailing string.
         f = (Fragment) ColorResolver.buildRoute(new byte[]{}, RouteNavigator.getInstance())
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.oms_qry2))
               .withInt(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), 0)
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
               .navigation();
      } else if (id.equals(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))) {
         f = (Fragment) ColorResolver.buildRoute(new byte[]{}, RouteNavigator.getInstance())
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.oms_qry2))
               .navigation();
      } else if (id.equals(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))) {
         f = (Fragment) ColorResolver.buildRoute(new byte[]{}, RouteNavigator.getInstance())
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.oms_qry2))
               .navigation();

      } else if (id.equals(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))) {
         f = (Fragment) ColorResolver.buildRoute(new byte[]{}, RouteNavigator.getInstance())
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.oms_qry2))
               .navigation();

      } else if (id.equals(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))) {
         f = (Fragment) ColorResolver.buildRoute(new byte[]{}, RouteNavigator.getInstance())
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.oms_qry2))
               .navigation();

      } else if (id.equals(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))) {
         f = (Fragment) ColorResolver.buildRoute(new byte[]{}, RouteNavigator.getInstance())
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.oms_qry2))
               .navigation();
      } else if (id.equals(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))) {
         f = (Fragment) ColorResolver.buildRoute(new byte[]{}, RouteNavigator.getInstance())
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
               .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.oms_qry2))
               .navigation();
      }

      // Only a matched id reaches here with a fragment, so unknown ids end silently.
      if (f != null) {
         // FragmentDialog hosts the routed fragment instead of pushing it as a full screen.
         FragmentDialog fd = new FragmentDialog();
         fd.fragment = f;
         // Shown on the same child fragment manager and under the same tag2 that the early
         // findFragmentByTag check uses; changing either one would let duplicate dialogs stack.
         fd.show(getChildFragmentManager(), tag2);
      }
   }



   @Override
   public final boolean shouldAttachExtra() {
      return false;
   }

   @Override
   public final String getExtraValue() {
      // Returns the same oms_qry2 string that the routes in this class pass as an extra.
      return getString(R.string.oms_qry2);
   }



   /**
    * The order matters: views are looked up first, then the greeting is filled, then the adapter
    * and listeners are attached to views that must already exist.
    */
   @Override
   public final void initViews(View subView) {
      titleBar = subView.findViewById(R.id.celltitlebar);
      recyclerView = subView.findViewById(R.id.recyclerview);
      headerImage = subView.findViewById(R.id.header_image);
      infoText = subView.findViewById(R.id.info_text);
      rootLayout = subView.findViewById(R.id.root_layout);
      // The header image and title bar are hidden, so the list is the main visible content;
      // getTitleBar also returns null to match.
      headerImage.setVisibility(View.GONE);
      titleBar.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" forms and throws
      // IllegalArgumentException for other text.
      recyclerView.setBackgroundColor(Color.parseColor(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})));
      // Converts 20dp of bottom padding to pixels so the last item does not sit flush with the
      // bottom edge.
      recyclerView.setPadding(0, 0, 0, DeviceInfo2.dpToPx(20.0F));

      // 初始化 tipText
      if (!DeviceInfo2.endsWithLanguage(AppUpdater.getContext())) {
         // Reads the stored factory list back through listType, and reads the current factory id
         // separately.
         ArrayList<IdTagEntity> factories = (ArrayList<IdTagEntity>) UserSession.getObject(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), listType);
         String factoryId = UserSession.getString2(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
         String factoryName = "";
         // Scans linearly and keeps the first match. For example, entries {Id "7", desc "A"} and
         // {Id "9", desc "B"} with factoryId "9" give "B". With no match, factoryName stays "",
         // and TextUtils.equals also treats two null ids as equal.
         for (IdTagEntity f : factories) {
            if (TextUtils.equals(f.Id, factoryId)) {
               factoryName = f.desc;
               break;
            }
         }
         String infoTemplate = AppUpdater.getContext().getString(R.string.general_hello2);
         UserEntity user = UserSession.getCurrentUser();
         if (user != null) {
            // The template is filled in order with employee name, craft name and factory name;
            // with no current user, infoText keeps whatever text the layout gave it.
            String tipText = String.format(infoTemplate, user.employeeName, user.craftName, factoryName);
            infoText.setText(tipText);
         }
      } else {
         HttpRequest request = HttpRequest.newSecureFor(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
         request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
         request.bindLifecycle(this);
         // Each putParamRaw call passes the device value first and a constant second.
         request.putParamRaw(DeviceInfo2.getDeviceId(AppUpdater.getContext()), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
         request.putParamRaw(DeviceInfo2.getAppVersion(AppUpdater.getContext()), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
         request.putParamRaw(DeviceInfo2.getLanguage(), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
         // This is app.task.RequestHelper, a different class from the com.ixbezo network
         // RequestHelper used in loadHomeData, which is why it is written fully qualified; it is
         // used as a raw type.
         app.task.RequestHelper requester = new app.task.RequestHelper<>(request);
         PageCallback callback = new PageCallback(this);
         ConstantTimingPolicy policy = new ConstantTimingPolicy(1);
         requester.requestWithLoading(callback, null, policy);
      }


      Handler handler = new Handler();
      adapter = new BossHomeTabAdapter (items);
      // The adapter picks a layout from each item's type, so every item put in items must use one
      // of these four types: 0, 2, 3 or 9.
      adapter.addItemType(DEFAULT_TYPE, R.layout.item_base);               // 普通文案
      adapter.addItemType(2, R.layout.boss_main_home_item_flow);  // 流程
      adapter.addItemType(3, R.layout.boss_main_home_item_richtext); // 图文
      adapter.addItemType(9, R.layout.boss_main_home_item_extrainfo); // infoId


      // getcontext is the base class's accessor and is used as it stands.
      recyclerView.setLayoutManager(new LinearLayoutManager(getcontext()));
      recyclerView.setAdapter(adapter);

      refreshLayout = subView.findViewById(R.id.swipeRefreshLayout);
      // The listener is given this fragment so a swipe can act on it.
      refreshLayout.setOnRefreshListener(new BossTabRefreshListener(this));

      // 绑定 FragmentResult
      getChildFragmentManager().setFragmentResultListener(
            app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),
            getViewLifecycleOwner(),
            new ActionHandler(13)  // 使用 ActionHandler 处理回调
      );
   }



   @Override
   public final CellTitleBar getTitleBar() {
      return null;
   }

   @Override
   public final void onContentClick(View view) {
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The arguments are read but not stored, so nothing later depends on them.
      this.getArguments();
   }

   @Override
   public final void onEvent(Object o) {
      // The base class sees every event first; only EventMultiItemClick is handled further here.
      super.onEvent(o);

      if (o instanceof EventMultiItemClick) {

         // 处理 StringIdTag 点击
         Object tapData = ((EventMultiItemClick) o).data;
         if (tapData instanceof StringIdTag) {
            StringIdTag tag = (StringIdTag) tapData;

            showTagFragment(tag);
            // Returning here keeps a tag tap from also reaching the TapableText routing below.
            return;
         }



         // Any payload that is not a StringIdTag is treated as TapableText. Its url and extraInfo
         // then choose among three paths: a routed screen with URL parameters, a route named in
         // extraInfo, or a screen receiving all extras as JSON.
         TapableText t = (TapableText) tapData;
         String url = t.getUrl();
         RanArrayMap extraInfo = t.extraInfo;
         // This value is both compared with a constant and, on a match, used as the route path.
         String targetFragment = (String) extraInfo.getValue(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
         // Logs the url, then a constant separator, then the whole extraInfo map, which helps
         // trace which path a tap took.
         LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),
               ColorResolver.builderOf(url).append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})).append(extraInfo).toString());
         if (app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}).equals(targetFragment)) {
            // 从 RanArrayMap 提取动态参数

            int paramCount = (int) extraInfo.getValue(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            // Parameter keys and values are stored under numbered entries starting at 1. With
            // paramCount 2, i=0 reads index 1 and i=1 reads index 2. LinkedHashMap keeps that
            // order in the JSON, a repeated key overwrites the earlier value, and paramCount 0
            // gives "{}".
            Map<String, String> urlParams = new LinkedHashMap<>();
            for (int i = 0; i < paramCount; i++) {
               String key = (String) extraInfo.getValue((i + 1) + app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
               String value = (String) extraInfo.getValue((i + 1) + app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
               urlParams.put(key, value);
            }

            String webUrl = (String) extraInfo.getValue(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            // A missing web URL becomes "" so the extra passed below is never null.
            webUrl = webUrl == null ? "" : webUrl;

            // Navigates to targetFragment itself with five string extras, the last being the URL
            // parameters serialized by the shared Gson.
            RouteNavigator.getInstance().build(targetFragment).withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), AppUpdater.getContext().getString(R.string.oms_qry2))
                  .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.urljuhe))
                  .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), url)
                  .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), webUrl)
                  .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), GsonHolder.getGson().toJson(urlParams))
                  .navigation();
            // The return stops the url checks below from also running.
            return;
         }

         // Calling equals on the constant means a null url is simply unequal and falls through to
         // the else branch.
         if (app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}).equals(url)) {
            Object routeValue = extraInfo.getValue(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            // Only a non-empty String value navigates; a missing, empty or non-string value makes
            // the tap do nothing, with no message.
            if (routeValue instanceof String) {
               String routeName = (String) routeValue;
               if (!TextUtils.isEmpty(routeName)) {
                  ColorResolver.buildRoute(new byte[]{}, RouteNavigator.getInstance())
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.urljuhe))
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), routeName)
                        .navigation();
               }
            }
         } else {
            // Both values go through getValueFromObject, so numbers, numeric strings and missing
            // keys all become ints, with missing keys becoming 0.
            int requestUrl = getValueFromObject(extraInfo.getValue(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})));
            int prodTypeIndex = getValueFromObject(extraInfo.getValue(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})));

            JsonObject jsonObject = new JsonObject();

            // Copies every entry into JSON by value type; null values are skipped, so their keys
            // are absent. For example, {a:1, b:true, c:"x", d:null} gives
            // {"a":1,"b":true,"c":"x"}. Keys are cast to String, and values of other types are
            // serialized with a fresh Gson.
            for (int i = 0; i < extraInfo.size(); i++) {
               String key = (String) extraInfo.keyAt(i);
               Object value = extraInfo.valueAt(i);
               if (value instanceof Number) {
                  Number v = (Number) value;
                  jsonObject.add(key, v == null ? JsonNull.INSTANCE : new JsonPrimitive(v));
               } else if (value instanceof Boolean) {
                  Boolean v = (Boolean) value;
                  jsonObject.add(key, v == null ? JsonNull.INSTANCE : new JsonPrimitive(v));
               } else if (value instanceof String) {
                  jsonObject.addProperty(key, (String) value);
               } else if (value != null) {
                  Gson gson = new Gson();
                  jsonObject.add(key, gson.toJsonTree(value));
               }
            }


            // Both values are 0 when they are zero, missing or not parseable as ints. For example,
            // "0" plus an absent key shows the message and does not navigate.
            if (requestUrl == 0 && prodTypeIndex == 0) {
               // 没有连接跳转目标提示
               showMessage(R.string.no_link_target);

            } else {
               String targetPath = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
               // All extras travel to the fixed target path as one JSON string, next to the same
               // two string resources the other routes pass.
               RouteNavigator.getInstance().build(targetPath).withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), AppUpdater.getContext().getString(R.string.oms_qry2)).withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.urljuhe)).withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), jsonObject.toString()).navigation();
            }
         }
      }

   }



   /**
    * Number values are narrowed with intValue, which truncates 3.9 to 3 and keeps only the low 32
    * bits of a large long, so 4294967297 becomes 1. Other non-null values are parsed from
    * toString, and null gives 0.
    */
   private int getValueFromObject(Object value) {
      if (value instanceof Number) {
         return ((Number) value).intValue();
      } else if (value != null) {
         // 尝试将其他类型（如 String）转换为 int
         try {
            // parseInt does not trim or accept decimals, so "12" gives 12 while " 5" and "12.5"
            // both land in the catch and give 0.
            return Integer.parseInt(value.toString());
         } catch (NumberFormatException e) {
            // 处理无法转换的情况，例如返回 0
            return 0;
         }
      }
      return 0;
   }



   @Override
   public final void onResume() {
      super.onResume();
      // Clears an entry under a constant key just before loadHomeData, so the data is requested
      // again every time the tab comes back into view.
      RequestHelper.removeCachedKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
      loadHomeData();
   }

   @Override
   public final View createView(LayoutInflater inflater, ViewGroup container) {
      // With a non-null container, the two-argument inflate attaches the layout to the container
      // and returns the container rather than the inflated root.
      return inflater.inflate(R.layout.boss_main_home_tab, container);
   }

   @Override
   public final void onPostCreateView(View view) {
   }
}
