/*
 * Shows a list of records for the /home/sub/brar route, filled either from injected data or from a
 * request. bindViews takes one of two paths: when dtdetails has entries, they go straight into a
 * DriverTotalAdapter. Otherwise the methods string picks a matching type token and callback, and
 * loadRawObjectData fetches the data and hands the result to a callback holding this page.
 * paramsString, when present, is parsed into paramsMap before that request. An empty or unmatched
 * methods value leaves the list with no layout manager and no request.
 */
package com.ixbezo.washsystem.ui.homesub;

import app.json.GsonHolder;
import app.util2.StringUtils;
import app.util3.DrawableUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.drivertotal.DTRSBean;
import com.ixbezo.washsystem.entity.home.viewdata.HomeUniqe;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.LinkedHashMap;
import java.util.List;

@Route(path = "/home/sub/brar")
public class HomeSubBRARPage extends ArouterActivity {

    @Autowired
    public String methods;
    /**
     * Not injected; it is set only on the request path from paramsString and otherwise stays null.
     */
    public LinkedHashMap<String, String> paramsMap;
    @Autowired
    public String desc;
    @Autowired
    public String paramsString;
    @Autowired
    public LinkedHashMap<String, Object> extraParams;
    /**
     * When this list has entries, it takes precedence over methods and no request is made.
     */
    @Autowired
    public List<DTRSBean> dtdetails;

    public RecyclerView recyclerView;
    public CellTitleBar titleBar;
    public TextView descView;
    public LinearLayout contentLayout;


    @Override
    public final String getPageName() {
        return getString(R.string.rework_undone_records);
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }


    @Override
    public void onClick(View v) {
    }


    @Override
    public final int setRootView() {
        return R.layout.v2_page_rework_undone;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.comm_title);
        recyclerView = findViewById(R.id.rc_data);
        contentLayout = findViewById(R.id.ll_rework_undone_content);
        descView = findViewById(R.id.txt_desc);
        // Shown by default and hidden again only when desc is empty, so the description line takes
        // no space without text.
        descView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
        } else {
            descView.setVisibility(View.GONE);
        }
        descView.setLineSpacing(0, 0.8f);
        // This call replaces the spacing set on the line before, leaving a multiplier of 1.0 with
        // 10 px removed between lines.
        descView.setLineSpacing(-10, 1.0f);
        if(!StringUtils.isListEmpty(dtdetails)){
            DriverTotalAdapter adapter = new DriverTotalAdapter(R.layout.item_drvtotal,dtdetails);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }else {
            // An empty paramsString leaves paramsMap null; otherwise the JSON is parsed into an
            // insertion-ordered String-to-String map.
            if (!TextUtils.isEmpty(paramsString)) {
                paramsMap = GsonHolder.getGson().fromJson(paramsString, new ParamsMapType().getType());
            }
            contentLayout.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
            // With an empty methods value, nothing is requested and the recycler gets no layout
            // manager.
            if (!TextUtils.isEmpty(methods)) {
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                // Each branch pairs a response type with its own callback. The balance, raw,
                // rework and good branches declare the same NewHomeOver type; the amount branch
                // uses NewHomeFull rows.
                if (methods.equals(HomeUniqe.GetHome4_balance_2026)) {
                    BalanceType balanceType = new BalanceType();
                    loadRawObjectData(true, balanceType.getType(), methods, new HomeSubBRARTaskCallback(this));
                } else if (methods.equals(HomeUniqe.GetHome4_raw_2026)) {
                    RawType rawType = new RawType();
                    loadRawObjectData(true, rawType.getType(), methods, new HomeSubBRAROverCallback(this));
                } else if (methods.equals(HomeUniqe.GetHome4_rework_2026)) {
                    ReworkType reworkType = new ReworkType();
                    loadRawObjectData(true, reworkType.getType(), methods, new HomeSubBRARReworkCallback(this));
                } else if (methods.equals(HomeUniqe.GetHome4_amt_2026)) {
                    AmtType amtType = new AmtType();
                    loadRawObjectData(true, amtType.getType(), methods, new HomeSubBRARFullCallback(this));
                } else if (methods.equals(HomeUniqe.GetHome4_good_2026)) {
                    GoodType goodType = new GoodType();
                    loadRawObjectData(true, goodType.getType(), methods, new HomeSubBRARCallback(this));
                }

            }
        }
    }
}
