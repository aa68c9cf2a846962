/*
 * Request callback for one load of the main list. It supplies the date and hour parameters, links
 * each detail entry to its main item, and adds the items to the list helper. It then selects one
 * item and copies its entries into the fragment's shared detail list. Load-more is ended after
 * every response, since the whole list comes from a single request.
 */
package com.ixbezo.washsystem.ui.EveryDayDone;

import app.util2.StringUtils;

import app.base.BaseDataFragment;

import app.loadmore.CraftOverListHelper;

import app.crypto.CipherUtil;

import header.HeaderInflater;

import com.ixbezo.washsystem.entity.everydaydone.EveryDayDoneItem;
import com.ixbezo.washsystem.entity.everydaydone.EveryDayDoneItemSub;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class LoadResultCallback implements BaseDataFragment.ObjectErrorCallback {
    public final PagingCallback paging;
    public final CraftOverListHelper helper;
    public final String hour;

    public LoadResultCallback(PagingCallback paging, CraftOverListHelper helper, String hour) {
        this.paging = paging;
        this.helper = helper;
        this.hour = hour;
    }

    @Override
    public final void onError(Exception e) {
        // A failed request marks load-more as failed on the main adapter; the detail list is left
        // unchanged.
        paging.owner.manageAdapter.loadMoreFail();
    }

    @Override
    public final void fillParams(HashMap params) {
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        // The date parameter is taken from the fragment's dateText at request time, so a date
        // change followed by refresh() sends the new date.
        HeaderInflater.putText(paging.owner.dateText, params, key);
        String hourKey = CipherUtil.decodeXorUtf8(new byte[]{});

        params.put(hourKey, hour);
    }

    @Override
    public final void onSuccess(Object result) {
        ArrayList<EveryDayDoneItem> items = (ArrayList) result;
        if (!StringUtils.isListEmpty(items)) {
            // 默认选中最后一个洗水类型的项，没有则选中第一项
            int talentHeader = 0;

            // The default index is the last item whose typeWash() is true, else 0; example: with
            // three items where only items 0 and 1 are wash type, index 1 is selected.
            for(int k = 0; k < items.size(); ++k) {
                EveryDayDoneItem item = items.get(k);
                if(item.typeWash())
                    talentHeader = k;
                for(EveryDayDoneItemSub sub : item.List)
                {
                    // SubmitCallback later reads this back-reference to get CraftID and empID for
                    // a submission.
                    sub.parent = new WeakReference<>(item);
                }
                helper.addItem(item);
            }

            {
                // Repeats the refill done on a main-list tap, so after loading the detail list
                // shows the default item's entries under the current selectMode.
                final EveryDayDoneItem header = items.get(talentHeader);
                header.setSelected(true);
                this.paging.owner.subItems.clear();
                final EveryDayDoneManage every = this.paging.owner;
                this.paging.owner.subItems.addAll(header.List);
                for(EveryDayDoneItemSub sub : every.subItems)
                {
                    sub.chooseMode = every.selectMode;
                }
                this.paging.owner.subAdapter.notifyDataSetChanged();
            }

            this.paging.owner.manageAdapter.loadMoreEnd();
            this.paging.owner.manageAdapter.notifyDataSetChanged();
        } else {
            paging.owner.manageAdapter.loadMoreEnd();
        }

    }

    @Override
    public final void onComplete() {
        // Disabling load-more stops the helper from requesting further pages.
        paging.owner.manageAdapter.loadMoreEnd();
        paging.owner.manageAdapter.setEnableLoadMore(false);
    }
}
