/*
 * Fills WasherHomePage's job list from the hire list response. A failed result is ignored. Missing
 * data or a missing list hides the article view. An empty list changes nothing. Otherwise the
 * items are added to page.hireItems and the adapter redraws.
 */
package com.ixbezo.washsystem.ui.home.washplatform;

import app.util2.StringUtils;

import android.view.View;

import com.ixbezo.washsystem.ui.news.model.HireItem;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class WasherDataCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final WasherHomePage page;

    public WasherDataCallback(WasherHomePage page) { this.page = page; }

    /**
     * Adds no parameters to the request.
     */
    @Override public final void fillParams(HashMap map) {}

    @Override
    public final void onResult(Object object) {
        BaseObjectDataResult<BaseSimpleListData<HireItem>> baseObject = (BaseObjectDataResult<BaseSimpleListData<HireItem>>) object;

        // The cast relies on the request having used HireListTypeToken.
        if (!baseObject.result.isSuccess()) return;
        if (baseObject.data == null || baseObject.data.list == null) {
            page.articleHome.setVisibility(View.GONE);
            return;
        }

        ArrayList<HireItem> currentItems = baseObject.data.list;
        if (StringUtils.isListEmpty(currentItems)) return;

        // Appends rather than replaces; WasherHomePage clears hireItems before each request, so
        // the list holds one response's items.
        page.hireItems.addAll(currentItems);
        page.adapter.notifyDataSetChanged();
    }
}
