/*
 * Serves as the loading callback for HomeSubBRARPage. fillParams copies the page's query
 * parameters into the outgoing request. onResult turns a successful FlowSumList response into a
 * summary line plus a HomeSubOverAdapter in mode 0. On failure it shows the server message when
 * there is one.
 */
package com.ixbezo.washsystem.ui.homesub;

import android.text.TextUtils;
import android.view.View;

import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSum;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSumList;
import com.ixbezo.washsystem.entity.newhome.NewHomeOver;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class HomeSubBRARCallback implements BaseLoadingEnjectActivity.LoadingCallback {
    public final HomeSubBRARPage page;

    public HomeSubBRARCallback(HomeSubBRARPage page) {
        this.page = page;
    }


    @Override
    public final void fillParams(HashMap myParams) {
        // The page may not have built its parameter map yet. When it is null, no extra parameters
        // are added and the request goes out with only what myParams already held.
        LinkedHashMap<String, String> paramsMap = page.paramsMap;
        if(paramsMap != null) {
            myParams.putAll(paramsMap);
        }
    }

    @Override
    public final void onResult(Object o) {
        BaseObjectDataResult baseObjectDataResult = (BaseObjectDataResult) o;
        // On success, data must be a FlowSumList whose list holds NewHomeOver items and whose sum
        // is a FlowSum, or the casts below throw.
        if (baseObjectDataResult.result.isSuccess()) {
            FlowSumList sumList = (FlowSumList) baseObjectDataResult.data;
            ArrayList list = (ArrayList) sumList.list;
            FlowSum sum = (FlowSum) sumList.sum;
            page.descView.setVisibility(View.VISIBLE);
            // The summary text is built from the page's methods value, so the same response can
            // render differently depending on that page field.
            page.descView.setText(sum.spanById(page.methods));
            ArrayList itemArrayList = new ArrayList<>();
            for (NewHomeOver bean : (ArrayList<NewHomeOver>) list) {
                // Each entry gets autoLoadList called on it before it reaches the adapter, so
                // whatever it sets up is in place when the rows bind.
                bean.autoLoadList();
                itemArrayList.add(bean);
            }
            // A new adapter is created and set on every successful result, replacing earlier rows
            // instead of appending to them.
            HomeSubOverAdapter adapter2 = new HomeSubOverAdapter(itemArrayList, 0);
            page.recyclerView.setAdapter(adapter2);
        } else {
            // An empty or null message is not shown, so a failure without a message leaves the
            // page unchanged.
            if (!TextUtils.isEmpty(baseObjectDataResult.result.message)) {
                page.showMessage(baseObjectDataResult.result.message);
            }
        }
    }
}
