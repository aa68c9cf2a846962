/*
 * Handles each page of search results for SearchDetailPage. It appends rows to the page's entities
 * and switches the adapter's load-more on or off. pageIndex goes up on every response, successful
 * or not. The server's Total is stored only on the response that raises pageIndex to 2.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.SearchEntity;
import com.ixbezo.washsystem.entity.SearchResultEntity;
import com.ixbezo.washsystem.entity.SearchResultVo;
import app.error.ViewHelper;
import callback.ResponseCallback;

import java.util.ArrayList;

public final class SearchDetailLoadCallback extends ResponseCallback {
   public final SearchDetailPage page;

   public SearchDetailLoadCallback(SearchDetailPage page) {
      super(SearchResultEntity.class);
      this.page = page;
   }

   @Override
   public final void onFailure(Exception e) {
      String errMsg = ViewHelper.describeException(e);
      this.page.showMessage(errMsg);
      // A failure shows the exception text and turns load-more off, so no more pages are
      // requested.
      this.page.adapter.setEnableLoadMore(false);
   }

   @Override
   public final void onResponse(Object data) {
      SearchResultEntity resultEntity = (SearchResultEntity)data;
      SearchDetailPage page = this.page;
      ++page.pageIndex;
      if (resultEntity.result.isSuccess()) {
         SearchResultVo rb = resultEntity.data;
         if (rb != null) {
            if (page.pageIndex == 2) {
               page.currentPage = rb.Total;
            }

            ArrayList<SearchEntity> list = rb.WorkList;
            ArrayList<SearchEntity> listall = page.entities;
            if (list != null) {
               listall.addAll(list);
            }

            page.adapter.loadMoreComplete();
            // Load-more stops only when the row count equals the stored total. For example, Total
            // 45 with 20 rows loaded re-registers the listener, and 45 rows turn it off.
            if (listall.size() == page.currentPage) {
               page.adapter.setEnableLoadMore(false);
            } else {
               page.adapter.setEnableLoadMore(true);
               page.adapter.setOnLoadMoreListener(new SearchLoadMoreListener(this));
            }

            page.adapter.notifyDataSetChanged();
         }
      } else {
         page.showMessage(resultEntity.result.message);
      }

   }
}
