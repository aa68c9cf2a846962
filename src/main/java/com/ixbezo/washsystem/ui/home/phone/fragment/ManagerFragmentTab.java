/*
 * Manager home tab that fills a header line, lists home data in a multi-type RecyclerView, and
 * routes item clicks to other pages or dialogs. initViews either builds the header from session
 * data (employee, craft and selected department name) or sends a device-info request, then wires
 * the adapter over itemList and the pull-to-refresh listener, and calls loadHomeData. onResume
 * clears a cached request key and loads again. onEvent handles EventMultiItemClick: a StringIdTag
 * opens a routed fragment inside a FragmentDialog keyed by a tag, while a TapableText either opens
 * a detail route with the selected department's list and the clicked index, or turns its extra
 * info into JSON and routes only when one of two counters is non-zero.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import app.base.BaseDataFragment;
import app.callback.PageResultCallback;
import com.quatatia.datastructure.RanArrayMap;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import com.ixbezo.washsystem.ui.home.event.EventMultiItemClick;
import com.ixbezo.washsystem.ui.Velnedor.fragment.ResponseHandler;
import app.request.HttpRequest;
import app.imageupload.ColorResolver;
import router.RouteNavigator;
import app.task.RequestHelper;
import app.dialog.ActionHandler;
import app.util3.DeviceInfo2;
import app.util3.UserSession;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.home.ManagerHomeData;
import com.ixbezo.washsystem.entity.newhome.DeptManagerWaitFinishData;
import com.ixbezo.washsystem.entity.newhome.DeptManagerWaitFinishItem;
import com.ixbezo.washsystem.entity.newhome.NewHomeBasic;
import com.ixbezo.washsystem.entity.newhome.NewHomeRsInfo;
import com.ixbezo.washsystem.entity.newhome.TapableText;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.base.FragmentDialog;
import com.ixbezo.washsystem.ui.home.phone.adapter.ManagerHomeAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ManagerFragmentTab extends BaseDataFragment {
    /**
     * Given its value of 0 in the static block below rather than at the declaration.
     */
    public static final int defaultIndex;
    public RecyclerView recyclerView;
    public RelativeLayout contentLayout;
    public TextView infoText;
    public ManagerHomeAdapter adapter;
    public ArrayList<MultiItemEntity> itemList;
    public ManagerHomeData homeData;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Gson needs this captured generic type to read the stored value back as
     * ArrayList<IdTagEntity>, because erasure would otherwise leave only a raw ArrayList.
     */
    public final Type listType = new TypeToken<ArrayList<IdTagEntity>>() {
    }.getType();

    static {
        defaultIndex = 0;
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558590, container);
    }


    @Override
    public final void onPostCreateView(View view) {

    }

    @Override
    public final void initViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        infoText = view.findViewById(R.id.infoText);
        contentLayout = view.findViewById(R.id.contentLayout);
        recyclerView.setVisibility(View.VISIBLE);
        final Context context = getcontext();
        // Nothing in this block runs if the fragment has no context or is not attached, but the
        // adapter setup after it still runs.
        if (context != null && isAdded()) {
            if (!DeviceInfo2.endsWithLanguage(context)) {
                // The stored department list is read back through listType, so its elements come
                // out as IdTagEntity objects.
                ArrayList<IdTagEntity> deptList = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), listType);
                String deptId = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
                String selectedDeptName = "";
                // Takes the desc of the first entry whose Id equals the stored department id.
                // TextUtils.equals treats two nulls as equal, and if no entry matches,
                // selectedDeptName stays "" and the header shows an empty department slot.
                for (IdTagEntity item : deptList) {
                    if (TextUtils.equals(item.Id, deptId)) {
                        selectedDeptName = item.desc;
                        break;
                    }
                }
                String infoFormat = context.getString(2131952320);
                UserEntity user = UserSession.getCurrentUser();
                // With no current user the header text is not set and keeps whatever the layout
                // gives it.
                if (user != null) {
                    String info = String.format(infoFormat, user.employeeName, user.craftName, selectedDeptName);
                    infoText.setText(info);
                }
            } else {
                // In this branch the local header is skipped and a lifecycle-bound request
                // carrying device id, app version and language is sent. Its result goes to a
                // PageResultCallback that holds this fragment.
                HttpRequest request = HttpRequest.newSecureFor(CipherUtil.decodeXorUtf8(new byte[]{}));
                request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                request.bindLifecycle(this);
                request.putParamRaw(DeviceInfo2.getDeviceId(context), CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParamRaw(DeviceInfo2.getAppVersion(context), CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParamRaw(DeviceInfo2.getLanguage(), CipherUtil.decodeXorUtf8(new byte[]{}));
                new RequestHelper<>(request).requestWithLoading(new PageResultCallback(this), null, new TimeoutPolicy(0));
            }
        }
        // The adapter gets this same list instance, so anything later added to itemList is what
        // the adapter shows.
        itemList = new ArrayList<>();
        adapter = new ManagerHomeAdapter(itemList);
        // Maps each item type number to the layout it inflates. Type 9 is also the number passed
        // to ResponseHandler in loadHomeData.
        adapter.addItemType(1, 2131558607);
        adapter.addItemType(3, 2131558698);
        adapter.addItemType(2, 2131558699);
        adapter.addItemType(9, 2131558613);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Pull-to-refresh is handled by ManagerRefreshListener, which holds a reference to this
        // fragment.
        refreshLayout.setOnRefreshListener(new ManagerRefreshListener(this));
        loadHomeData();
    }

    /**
     * Builds a secure, lifecycle-bound request and hands it with a ResponseHandler to the network
     * RequestHelper. The TypeToken keeps the generic BaseObjectDataResult<ManagerHomeData> type so
     * the handler can parse the wrapped home data.
     */
    public final void loadHomeData() {
        String url = CipherUtil.decodeXorUtf8(new byte[]{});
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        Type type = new TypeToken<BaseObjectDataResult<ManagerHomeData>>() {
        }.getType();
        ResponseHandler requestHandler = new ResponseHandler(this, type, 9);
        com.ixbezo.washsystem.network.RequestHelper.execute(url, request, requestHandler, null, true);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        // Returning null means this tab supplies no CellTitleBar of its own.
        return null;
    }

    @Override
    public final String getExtraValue() {
        // The same string resource is passed as an extra on every route opened from onEvent.
        return getString(2131951801);
    }

    @Override
    public final void onEvent(Object data) {
        super.onEvent(data);
        if (data instanceof EventMultiItemClick) {
            Object obj = ((EventMultiItemClick) data).data;
            if (obj instanceof StringIdTag) {
                StringIdTag idTag = (StringIdTag) obj;
                String idString = idTag.idString;
                StringBuilder builder = new StringBuilder();
                // The tag is built from a decoded prefix followed by idString. It is used both to
                // look up an existing child fragment and to show the dialog, so a second click on
                // the same entry while its dialog is up finds the fragment and opens nothing new.
                final String tag = ActionHandler.appendDecoded(new byte[]{}, builder, idString);

                Fragment page = getChildFragmentManager().findFragmentByTag(tag);

                if (page == null) {
                    // Three of the ids build a fragment through the router and show it in a
                    // dialog. The fourth navigates directly and leaves page null, so the dialog
                    // step below is skipped for it.
                    if (idString.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                        page = (Fragment) ColorResolver.buildRoute(new byte[]{}, RouteNavigator.getInstance())
                                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), getString(2131951801))
                                .navigation();
                    } else if (idString.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                        page = (Fragment) ColorResolver.buildRoute(new byte[]{}, RouteNavigator.getInstance())
                                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), getString(2131951801))
                                .navigation();
                    } else if (idString.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                        page = (Fragment) ColorResolver.buildRoute(new byte[]{}, RouteNavigator.getInstance())
                                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), getString(2131951801))
                                .navigation();
                    } else if (idString.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                        // this entry opens a full page instead of a dialog
                        RouteNavigator.getInstance().build(CipherUtil.decodeXorUtf8(new byte[]{}))
                                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), getString(2131951801))
                                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), getString(2131951801))
                                .navigation();
                    }


                    if (page != null) {
                        FragmentDialog dialog = new FragmentDialog();
                        // The routed fragment is hosted inside FragmentDialog and added to the
                        // child fragment manager under the same tag used for the lookup above.
                        dialog.fragment = page;
                        dialog.show(getChildFragmentManager(), tag);
                    }
                }
            } else if (obj instanceof TapableText) {
                TapableText info = (TapableText) obj;
                Object data2 = info.dataSource.get();
                if (data2 instanceof DeptManagerWaitFinishItem) {
                    DeptManagerWaitFinishItem item = (DeptManagerWaitFinishItem) data2;
                    // When homeData or the selected department data is null, the click does
                    // nothing.
                    if (homeData != null) {
                        // The clicked item gets its url before the list is passed on, so the
                        // target page sees it in the list.
                        item.setUrl(info.getUrl());
                        DeptManagerWaitFinishData item2 = homeData.getSelectedDeptManagerWaitFinishData();
                        if (item2 != null) {
                            ArrayList<DeptManagerWaitFinishItem> list = item2.list;
                            // indexOf relies on equals and gives -1 if the item is not in the
                            // selected department's list. That index goes into the route, which
                            // also carries the whole list, so the target can start at the clicked
                            // entry.
                            int index = list.indexOf(item);
                            DeptManagerWaitFinishData choices = homeData.getSelectedDeptManagerWaitFinishData();
                            if (choices != null) {
                                RouteNavigator.getInstance().build(CipherUtil.decodeXorUtf8(new byte[]{}))
                                        .withString(CipherUtil.decodeXorUtf8(new byte[]{}), choices.descRaw)
                                        .withString(CipherUtil.decodeXorUtf8(new byte[]{}), getString(2131951801))
                                        .withObject(CipherUtil.decodeXorUtf8(new byte[]{}), list)
                                        .withInt(CipherUtil.decodeXorUtf8(new byte[]{}), index)
                                        .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{})).navigation();
                            }
                        }

                    }

                } else if (data2 instanceof NewHomeBasic || data2 instanceof NewHomeRsInfo) {
                    // Numbers, booleans and strings become JSON primitives, and any other non-null
                    // value is turned into a Gson tree. Null values are skipped, so their keys are
                    // absent from the object rather than JsonNull.
                    RanArrayMap extraInfo = info.extraInfo;
                    // copy the extra info into a JSON object
                    JsonObject jobj = new JsonObject();
                    for (int index = 0; index < extraInfo.size(); index++) {
                        String key = (String) extraInfo.keyAt(index);
                        Object value = extraInfo.valueAt(index);
                        if (value instanceof Number) {
                            jobj.addProperty(key, (Number) value);
                        } else if (value instanceof Boolean) {
                            jobj.addProperty(key, (Boolean) value);
                        } else if (value instanceof String) {
                            jobj.addProperty(key, (String) value);
                        } else if (value != null) {
                            jobj.add(key, new Gson().toJsonTree(value));
                        }
                    }
                    // Both counters default to 0, so a missing key or a JsonNull value counts as
                    // zero.
                    int re1 = 0, re2 = 0;
                    try {
                        if (jobj.has(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                            JsonElement value = jobj.get(CipherUtil.decodeXorUtf8(new byte[]{}));
                            // getAsInt on a JsonNull throws, so null values are filtered out
                            // before the read.
                            if(!(value instanceof JsonNull)){
                                re1 = jobj.get(CipherUtil.decodeXorUtf8(new byte[]{})).getAsInt();
                            }
                        }

                        if (jobj.has(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                            JsonElement value = jobj.get(CipherUtil.decodeXorUtf8(new byte[]{}));
                            if(!(value instanceof JsonNull)){
                                re2 = jobj.get(CipherUtil.decodeXorUtf8(new byte[]{})).getAsInt();
                            }
                        }
                    } catch (Exception ex) {
                        // A value that cannot be read as an int makes getAsInt throw. It is caught
                        // here, so any counter not yet read stays 0.
                        ex.printStackTrace();
                    }

                    // Navigation happens only when at least one counter is non-zero. For example,
                    // re1 = 3 and re2 = 0 opens the page, while both 0 (or both keys absent) shows
                    // the message instead.
                    if (re1 == 0 && re2 == 0) {
                        showMessage(2131952683);
                    } else {
                        RouteNavigator.getInstance().build(CipherUtil.decodeXorUtf8(new byte[]{}))
                                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), AppUpdater.getContext().getString(2131951801))
                                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), getString(2131952380))
                                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), jobj.toString())
                                .navigation();
                    }
                }
            }
        }
    }

    @Override
    public final void onContentClick(View v) {

    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The cached key is removed before loadHomeData runs, so the request sent on every resume
        // starts without that cached entry.
        com.ixbezo.washsystem.network.RequestHelper.removeCachedKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        loadHomeData();
    }
}
