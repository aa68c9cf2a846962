/*
 * Shows a detail list for one home-screen entry, driven by a JSON string passed in the intent.
 * bindViews parses that string and reads a page type, plus optional summary and list text, from
 * it. It then either builds rows directly from the embedded list JSON or starts a data request
 * whose response type and callback depend on the page type. Each callback is given this page, so
 * it can reach the public view and adapter fields. An absent or unparsable extra leaves every view
 * as the layout created it.
 */
package com.ixbezo.washsystem.ui.homesub;

import app.crypto.CipherUtil;
import app.json.GsonHolder;
import app.util3.DrawableUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSum;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSumList;
import com.ixbezo.washsystem.entity.home.viewdata.HomeUniqe;
import com.ixbezo.washsystem.entity.newhome.NewHomeFull;
import com.ixbezo.washsystem.entity.newhome.NewHomeOver;
import com.ixbezo.washsystem.entity.newhome.NewHomeRsInfo;
import com.ixbezo.washsystem.entity.newhome.TrackerOverStockBean;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

//子列表容器页面
@Route(path = "/home/sub/")
public class HomeSubContainerPage extends ArouterActivity {


    /**
     * Raw JSON text from the intent, copied in by the Autowired injector class; when it is null or
     * empty, bindViews does nothing past the view lookups.
     */
    @Autowired
    public String extrasString;

    /**
     * Chooses which branch bindViews takes; it is reset to empty on each bindViews call before
     * being read from the extras.
     */
    public String pageType;
    public String summaryJson;
    /**
     * List JSON embedded in the extras; only the branch that builds rows locally reads it, and it
     * stays null when the key is missing.
     */
    public String listJson;
    /**
     * Parsed form of extrasString; it stays null when the text is empty or fails to parse, and
     * then the rest of bindViews is skipped.
     */
    public JsonObject extrasJson;
    public CellTitleBar titleBar;
    public RecyclerView recyclerView;

    /**
     * Set to GONE for the locally built list, but only to INVISIBLE before a request is started.
     */
    public TextView hintView;

    /**
     * Assigned in bindViews only when the locally built list has at least one row; otherwise it
     * stays null here.
     */
    public BaseQuickAdapter adapter;

    @Override
    public final void bindViews(Bundle bundle) {
        titleBar = findViewById(R.id.titleBar);
        recyclerView = findViewById(R.id.listview);
        hintView = findViewById(R.id.hint);
        // A parse failure is only logged and extrasJson stays null. Text that is valid JSON but
        // not an object, such as [1,2], makes getAsJsonObject throw and ends the same way.
        try {
            if (!TextUtils.isEmpty(extrasString))
                extrasJson = JsonParser.parseString(extrasString).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (extrasJson != null) {
            hintView.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
            // Each setLineSpacing call replaces both spacing values, so after these two lines the
            // hint uses an extra of -10 pixels with a multiplier of 1.
            hintView.setLineSpacing(0,0.8f);
            hintView.setLineSpacing(-10,1f);
            // Starting from empty strings lets the isEmpty checks below see whether a key supplied
            // a value; a JSON null counts the same as a missing key.
            pageType = "";
            summaryJson = "";
            if (extrasJson.has(CipherUtil.decodeXorUtf8(new byte[]{}))&&!extrasJson.get(CipherUtil.decodeXorUtf8(new byte[]{})).isJsonNull())
                pageType = extrasJson.get(CipherUtil.decodeXorUtf8(new byte[]{})).getAsString();
            // The second key is a fallback, read only when the first key is absent, JSON null or
            // an empty string.
            if (TextUtils.isEmpty(pageType)) {
                if (extrasJson.has(CipherUtil.decodeXorUtf8(new byte[]{}))&&!extrasJson.get(CipherUtil.decodeXorUtf8(new byte[]{})).isJsonNull())
                    pageType = extrasJson.get(CipherUtil.decodeXorUtf8(new byte[]{})).getAsString();
            }
            if (extrasJson.has(CipherUtil.decodeXorUtf8(new byte[]{}))&&!extrasJson.get(CipherUtil.decodeXorUtf8(new byte[]{})).isJsonNull())
                summaryJson = extrasJson.get(CipherUtil.decodeXorUtf8(new byte[]{})).getAsString();
            if (extrasJson.has(CipherUtil.decodeXorUtf8(new byte[]{}))&&!extrasJson.get(CipherUtil.decodeXorUtf8(new byte[]{})).isJsonNull())
                listJson = extrasJson.get(CipherUtil.decodeXorUtf8(new byte[]{})).getAsString();
            // If both lookups leave the page type empty, setup ends with no list and no request.
            if (!TextUtils.isEmpty(pageType)) {
                // This branch needs no request, because its rows come straight from listJson.
                if (pageType.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {

                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    hintView.setVisibility(View.GONE);

                    List<NewHomeRsInfo> list = new ArrayList<>();
                    // Gson returns null for the JSON text null, which the null check below covers;
                    // a missing or empty listJson leaves the empty list, so no adapter is set.
                    if (!TextUtils.isEmpty(listJson)) {
                        Type typ = new TypeToken<ArrayList<NewHomeRsInfo>>() {
                        }.getType();
                        list = GsonHolder.getGson().fromJson(listJson, typ);
                    }

                    if (list != null && !list.isEmpty()) {
                        // A header row goes first, so for example a listJson with three entries
                        // gives the adapter four rows, with the header at position 0.
                        List<NewHomeRsInfo> listWithHeader = new ArrayList<>();
                        listWithHeader.add(NewHomeRsInfo.createHeader());
                        listWithHeader.addAll(list);
                        adapter = new HomeSubRsInfoAdapter(R.layout.item_rsinfo, listWithHeader);
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        recyclerView.setAdapter(adapter);
                    }

                } else {
                    // INVISIBLE rather than GONE keeps the hint's layout space while the request
                    // runs.
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    hintView.setVisibility(View.INVISIBLE);

                    // These eight keys share one response shape, a FlowSumList of NewHomeFull
                    // entries with a FlowSum, and they share one callback class.
                    if (pageType.equals(HomeUniqe.GetHome1_nr)
                            || pageType.equals(HomeUniqe.GetHome1_pr)
                            || pageType.equals(HomeUniqe.GetHome1_ns)
                            || pageType.equals(HomeUniqe.GetHome1_ps)
                            //rs列表放在一起
                            || pageType.equals(HomeUniqe.GetClientHomeRS_ns)
                            || pageType.equals(HomeUniqe.GetClientHomeRS_nr)
                            || pageType.equals(HomeUniqe.GetClientHomeRS_ps)
                            || pageType.equals(HomeUniqe.GetClientHomeRS_pr)) {
                        // The anonymous TypeToken subclass keeps the nested generic type available
                        // at runtime, so the response can be parsed into it; pageType goes to
                        // loadRawObjectData with this type.
                        Type type = new TypeToken<BaseObjectDataResult<FlowSumList<ArrayList<NewHomeFull>,FlowSum>>>() {
                        }.getType();
                        loadRawObjectData(true, type, pageType, new HomeSubSumListCallback(this));
                    } else if (pageType.equals(HomeUniqe.GetHome2_stock_2026)) {
                        Type type = new TypeToken<BaseObjectDataResult<FlowSumList<ArrayList<NewHomeOver>, FlowSum>>>() {
                        }.getType();
                        loadRawObjectData(true, type, pageType, new FlowSumCraftCallback(this));
                    } else if (pageType.equals(HomeUniqe.GetHome2_balance_2026)) {
                        Type type = new TypeToken<BaseObjectDataResult<FlowSumList<ArrayList<NewHomeOver>, FlowSum>>>() {
                        }.getType();
                        loadRawObjectData(true, type, pageType, new FlowSumTaskCallback(this));
                    } else if (pageType.equals(HomeUniqe.GetHome2_over_2026)) {
                        Type type = new TypeToken<BaseObjectDataResult<FlowSumList<ArrayList<NewHomeOver>, FlowSum>>>() {
                        }.getType();
                        loadRawObjectData(true, type, pageType, new FlowSumMultiCallback(this));
                    } else if (pageType.equals(HomeUniqe.GetHome3_raw_2026)) {
                        Type type = new TypeToken<BaseObjectDataResult<FlowSumList<ArrayList<NewHomeOver>, FlowSum>>>() {
                        }.getType();
                        loadRawObjectData(true, type, pageType, new FlowSumGridCallback(this));
                    } else if (pageType.equals(HomeUniqe.GetHome3_rework_2026)) {
                        Type type = new TypeToken<BaseObjectDataResult<FlowSumList<ArrayList<NewHomeOver>, FlowSum>>>() {
                        }.getType();
                        loadRawObjectData(true, type, pageType, new HomeSubContainerTaskCallback(this));
                    } else if (pageType.equals(HomeUniqe.GetHome3_amt_2026)) {
                        Type type = new TypeToken<BaseObjectDataResult<FlowSumList<ArrayList<NewHomeFull>, FlowSum>>>() {
                        }.getType();
                        loadRawObjectData(true, type, pageType, new HomeSubContainerFullCallback(this));
                    } else if (pageType.equals(HomeUniqe.GetHome4_output_2026)) {
                        Type type = new TypeToken<BaseObjectDataResult<FlowSumList<ArrayList<NewHomeOver>, FlowSum>>>() {
                        }.getType();
                        loadRawObjectData(true, type, pageType, new HomeSubContainerOutputCallback(this));
                    } else if (pageType.equals(HomeUniqe.GetManagerHome_stock_first_2026)) {
                        Type type = new TypeToken<BaseObjectDataResult<FlowSumList<ArrayList<NewHomeOver>, FlowSum>>>() {
                        }.getType();
                        loadRawObjectData(true, type, pageType, new HomeSubOverSumCallback(this));
                    } else if (pageType.equals(HomeUniqe.GetManagerHome_stock_no_2026)) {
                        Type type = new TypeToken<BaseObjectDataResult<FlowSumList<ArrayList<NewHomeOver>, FlowSum>>>() {
                        }.getType();
                        loadRawObjectData(true, type, pageType, new HomeSubOverSumFlowCallback(this));
                    } else if (pageType.equals(HomeUniqe.GetClientOver_2026)||pageType.equals(HomeUniqe.GetClientStock_2026)) {
                        Type type = new TypeToken<BaseObjectDataResult<FlowSumList<ArrayList<TrackerOverStockBean>, FlowSum>>>() {}.getType();
                        loadRawObjectData(true, type, pageType, new HomeSubTrackerSumCallback(this));
                    }
                }
            }
        }
    }

    /**
     * Layout resource for this page; bindViews expects it to contain the titleBar, listview and
     * hint ids.
     */
    @Override
    public final int setRootView() {
        return R.layout.activity_page_homesubcontainer;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final String getPageName() {
        return getString(R.string.detail);
    }

    /**
     * Hands the title bar found in bindViews to the base class; it is null until bindViews has
     * run.
     */
    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    /**
     * Clicks routed to this page have no effect.
     */
    @Override
    public void onClick(View v) {

    }
}
