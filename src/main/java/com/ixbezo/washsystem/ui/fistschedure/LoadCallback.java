/*
 * Supplies page request parameters from the fragment's filters and the helper's page number. It
 * turns each page reply into list rows, where every group row is followed by its task rows. When
 * the list is empty it also shows the summary header and sets the total. After adding rows it
 * advances the page and updates the adapter's load-more state; an empty page or onComplete ends
 * loading.
 */
package com.ixbezo.washsystem.ui.fistschedure;

import app.base.BaseDataFragment;

import app.imageupload.ColorResolver;

import app.loadmore.HeaderedListHelper;

import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.BaseStorageTaskListExpandable;
import com.ixbezo.washsystem.entity.StorageDataNewExpand;
import com.ixbezo.washsystem.entity.StorageListExpand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 加载回调，处理列表展平
public final class LoadCallback implements BaseDataFragment.ObjectErrorCallback {
    public final ListPageCallback owner;
    public final HeaderedListHelper helper;

    public LoadCallback(ListPageCallback owner, HeaderedListHelper helper) {
        this.owner = owner;
        this.helper = helper;
    }

    @Override
    public void onError(Exception e) {
        owner.fragment.showMessage(e);
        owner.fragment.adapter.loadMoreFail();
    }

    @Override
    public void fillParams(HashMap params) {
        params.put(ColorResolver.decodeXorUtf8(new byte[]{}) , owner.fragment.keyword);
        params.put(ColorResolver.decodeXorUtf8(new byte[]{}) , owner.fragment.clientId);
        params.put(ColorResolver.decodeXorUtf8(new byte[]{}) , helper.page);
        // Segment index 0 sends 0, and any other index sends 1.
        params.put(ColorResolver.decodeXorUtf8(new byte[]{}) , owner.fragment.segmentIndex == 0 ? 0 : 1);
    }

    @Override
    public void onSuccess(Object ori) {
        StorageDataNewExpand obj = (StorageDataNewExpand) ori;
        if (obj == null) return;

        // An empty item list marks the first page, so the header and total come only from the
        // reply that fills an empty list.
        if (helper.items.size() == 0) {

            helper.showHeader(obj.sumInfo);
            helper.total = obj.sumInfo.tc;
        }

        final ArrayList<StorageListExpand> dataList = obj.list;
        if (!StringUtils.isListEmpty(dataList)) {
            helper.addAll(dataList);
            // each group is followed by its tasks in the flat list
            for (int i=0 ; i<dataList.size() ; i++) {
                StorageListExpand item = dataList.get(i);
                helper.addItem(item);
                // Taken right after the group row is added, so it equals that row's index plus
                // one; for example, a group added at index 3 gives its tasks 4.
                int realPosition = helper.items.size();
                List<BaseStorageTaskListExpandable> workerList = item.taskList;

                for (int j=0 ; j<workerList.size() ; j++) {
                    BaseStorageTaskListExpandable workerItem = workerList.get(j);
                    // Each task records its group's index within this page and its own index
                    // within that group.
                    workerItem.parentIndex = i;
                    workerItem.subIndex = j;
                    workerItem.parentIndexInRealList = realPosition;
                    helper.addItem(workerItem);
                }
            }

            helper.nextPage();
            owner.fragment.adapter.notifyDataSetChanged();
            owner.fragment.adapter.loadMoreComplete();
            // Load-more stays enabled until helper.isAllLoaded() returns true after the page has
            // advanced.
            owner.fragment.adapter.setEnableLoadMore(!helper.isAllLoaded());
        } else {
            owner.fragment.adapter.loadMoreEnd();
        }
    }

    @Override
    public void onComplete() {
        owner.fragment.adapter.loadMoreEnd();
        owner.fragment.adapter.setEnableLoadMore(false);
    }
}
