/*
 * A tab fragment that shows a home list loaded over the network, a line of user info above it,
 * pull-to-refresh, and navigation when a table cell is tapped. initViews fills the info text in
 * one of two ways, depending on DeviceInfo2.endsWithLanguage. On one branch it builds the text
 * from values stored in UserSession; on the other it sends a request with device details.
 * initViews then sets up the adapter with three item types, attaches the refresh listener, and
 * calls loadData. loadData is called again on every resume after a cache key is removed. onEvent
 * turns a tapped cell's extra info into JSON, and uses two ids read from it to decide between
 * showing a message and navigating.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import app.base.BaseDataFragment;
import app.callback.PageResultCallback;
import com.quatatia.datastructure.RanArrayMap;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import com.ixbezo.washsystem.ui.home.event.EventMultiItemClick;
import app.request.HttpRequest;
import router.RouteNavigator;
import app.util3.DeviceInfo2;
import app.util3.UserSession;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.home.DanTrackerHomeData;
import com.ixbezo.washsystem.entity.newhome.NewHomeBasic;
import com.ixbezo.washsystem.entity.newhome.NewHomeRsInfo;
import com.ixbezo.washsystem.entity.newhome.TapableText;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.Velnedor.fragment.ResponseHandler;
import com.ixbezo.washsystem.ui.home.phone.adapter.DanTrackerHomeAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DanTrackerFragmentTab extends BaseDataFragment {

    public RecyclerView recyclerView;
    public DanTrackerHomeAdapter homeAdapter;
    /**
     * This is the same list instance passed to homeAdapter, so the adapter displays whatever this
     * list holds.
     */
    public ArrayList<MultiItemEntity> items;
    public DanTrackerHomeData homeData;
    public SwipeRefreshLayout refreshLayout;
    public RelativeLayout rootLayout;
    public TextView infoText;
    /**
     * A Gson type for ArrayList<IdTagEntity>, used to read the stored tag list back from
     * UserSession.
     */
    public final Type listType = new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.ixbezo.washsystem.entity.sample.IdTagEntity>>() {
    }.getType();

    public static final int defaultValue;
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558590, container);
    }

    @Override
    public final void setupViews(View contentView) {

    }

    @Override
    public final void initViews(View contentView) {
        recyclerView  = contentView.findViewById(2131363102);

        infoText = contentView.findViewById(2131363608);
        rootLayout = contentView.findViewById(2131363166);
        recyclerView.setVisibility(View.VISIBLE);

        // When there is no context or the fragment is not added, neither info branch runs. The
        // list, refresh listener and first load are still set up below.
        Context context = getcontext();
        if (context != null && isAdded()) {
            boolean isEn = DeviceInfo2.endsWithLanguage(context);
            if (!isEn) {
                ArrayList<IdTagEntity> list = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), listType);
                String idTag = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
                String result = "";
                // A linear search keeps the desc of the first tag whose Id equals the stored id.
                // If nothing matches, result stays empty.
                for (IdTagEntity tag : list) {
                    if (TextUtils.equals(tag.Id, idTag)) {
                        result = tag.desc;
                        break;
                    }
                }

                // The format string is filled with the employee name, craft name and matched
                // description, in that order. With no current user, infoText is left unchanged.
                String formatter = context.getString(2131952320);
                UserEntity bean = UserSession.getCurrentUser();
                if (bean != null) {
                    String name = bean.employeeName;
                    String faName = bean.craftName;

                    String result2 = String.format(formatter,name,faName,result);
                    infoText.setText(result2);
                }

            } else {
                // This branch does not set the info text itself. It sends device id, app version
                // and language as raw parameters and hands the result to a PageResultCallback
                // holding this fragment.
                HttpRequest request = HttpRequest.newSecureFor(CipherUtil.decodeXorUtf8(new byte[]{}));
                request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                request.bindLifecycle(this);
                request.putParamRaw(DeviceInfo2.getDeviceId(context),CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParamRaw(DeviceInfo2.getAppVersion(context),CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParamRaw(DeviceInfo2.getLanguage(),CipherUtil.decodeXorUtf8(new byte[]{}));
                new app.task.RequestHelper<>(request).requestWithLoading(new PageResultCallback(this), null, new TimeoutPolicy(0));

           
            }
        }

        items = new ArrayList<>();
        homeAdapter = new DanTrackerHomeAdapter(items);
        // View types 1, 3 and 2 are mapped to their layouts here. Only these three types get an
        // inflated layout in this adapter.
        homeAdapter.addItemType(1,2131558607);
        homeAdapter.addItemType(3,2131558698);
        homeAdapter.addItemType(2,2131558699);
        recyclerView.setAdapter(homeAdapter);
        // The adapter holds a reference back to this fragment.
        homeAdapter.fragment = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));

        refreshLayout = contentView.findViewById(2131363306);
        // The refresh listener holds this fragment, so pulling to refresh leads back into the
        // fragment.
        refreshLayout.setOnRefreshListener(new DanTrackerRefreshListener(this));


        // This is the first load; onResume reloads again each time the fragment resumes.
        loadData();

    }

    @Override
    public final void onPostCreateView(View contentView) {

    }

    public final void loadData() {
        final String url = CipherUtil.decodeXorUtf8(new byte[]{});
        // Tag 8 is passed to ResponseHandler along with the type used to parse the response,
        // BaseObjectDataResult<DanTrackerHomeData>.
        final int tag = 8;
        ResponseHandler handler = new ResponseHandler(this, new TypeToken<BaseObjectDataResult<DanTrackerHomeData>>() {
        }.getType(), tag);
        HttpRequest builder = HttpRequest.newSecure();
        builder.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        builder.bindLifecycle(this);
        RequestHelper.execute(url,  builder, handler, null,true);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
    }

    @Override
    public final void onEvent(Object object) {
        // The base class handles the event first; only EventMultiItemClick gets extra handling
        // here.
        super.onEvent(object);
        if (object instanceof EventMultiItemClick) {
            EventMultiItemClick event = (EventMultiItemClick) object;
            TapableText tapableText = (TapableText) event.data;
            // The tapped text must come from a NewHomeBasic or NewHomeRsInfo source. Taps from any
            // other source are ignored.
            Object innerObject = tapableText.dataSource.get();
            //比对消息来源
            if (innerObject instanceof NewHomeBasic || innerObject instanceof NewHomeRsInfo) {
                RanArrayMap map = tapableText.extraInfo;

                // Each map entry becomes a JSON property: numbers and booleans as primitives,
                // strings as string properties, and other non-null values through a Gson tree.
                // Null values are skipped, so a map of a=1, b="x", c=null gives {"a":1,"b":"x"}.
                JsonObject result = new JsonObject();
                for (int i = 0; i < map.size(); i++)
                {
                    String s = (String) map.keyAt(i);
                    Object value = map.valueAt(i);
                    if (value instanceof Number) {
                        Number number = (Number) value;
                        result.add(s, number == null ? JsonNull.INSTANCE : new JsonPrimitive(number));
                    } else if (value instanceof Boolean) {
                        Boolean bool = (Boolean) value;
                        result.add(s, bool == null ? JsonNull.INSTANCE : new JsonPrimitive(bool));
                    } else if (value instanceof String) {
                        result.addProperty(s, (String)value);
                    } else if (value != null) {
                        Gson gson = new Gson();
                        result.add(s, gson.toJsonTree(value));
                    }
                }

                // Both ids start at 0. A missing key or a JSON null leaves an id at 0. A value
                // that cannot be read as an int throws, and the catch leaves the remaining ids at
                // 0; if the first read throws, the second is never attempted.
                int firstId = 0;
                int secondId = 0;
                try {
                    if (result.has(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                        firstId = result.get(CipherUtil.decodeXorUtf8(new byte[]{})) instanceof JsonNull ? 0 : result.get(CipherUtil.decodeXorUtf8(new byte[]{})).getAsInt();
                    }
                    if (result.has(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                        secondId = result.get(CipherUtil.decodeXorUtf8(new byte[]{})) instanceof JsonNull ? 0 : result.get(CipherUtil.decodeXorUtf8(new byte[]{})).getAsInt();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only when both ids are 0 does the user get a message instead of navigation. One
                // non-zero id is enough to continue.
                if (firstId == 0 && secondId == 0) {
                    showMessage(2131952683);
                    return;
                }
                 {
                    // The route carries two resource strings and the full JSON built above, so the
                    // target screen gets every extra-info entry, not just the two ids.
                    String path = CipherUtil.decodeXorUtf8(new byte[]{});
                    RouteNavigator.getInstance();
                    RouteNavigator.build(path).
                            withString(CipherUtil.decodeXorUtf8(new byte[]{}), AppUpdater.getContext().getString(2131951801)).
                            withString(CipherUtil.decodeXorUtf8(new byte[]{}),getString(2131952380)).
                            withString(CipherUtil.decodeXorUtf8(new byte[]{}), result.toString()).
                            navigation();
                   

                     }
            }

        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A cached key in RequestHelper is removed before reloading, so every resume asks for the
        // home data again.
        RequestHelper.removeCachedKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        loadData();
    }

    @Nullable
    @Override
    public final CellTitleBar getTitleBar() {
        // The fragment supplies no title bar of its own.
        return null;
    }

    @Override
    public final String getExtraValue() {
        return getString(2131951801);
    }

    @Override
    public final boolean shouldAttachExtra() {
        // Returns false, so the extra value string above is not to be attached.
        return false;
    }

    @Override
    public final void onContentClick(View view) {

    }

    static {

        // The constant is set in the static initializer rather than where it is declared.
        defaultValue = 0;
        CipherUtil.decodeXorUtf8(new byte[]{});
    }
}
